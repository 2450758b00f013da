/*
 * Maps a font file name to its loaded Typeface in a static table shared by all callers.
 */
package com.mivebex.aradanatv.helperclass;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Typefaces from assets/font, each created once.
 */
public class FontCache {

	private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

	public static Typeface get(String name, Context context) {
		Typeface tf = fontCache.get(name);
		if (tf == null) {
			// For example get("a.ttf", context) reads "font/a.ttf" on the first call; later calls
			// get the same object back.
			tf = Typeface.createFromAsset(context.getAssets(), "font/" + name);
			fontCache.put(name, tf);
		}
		return tf;
	}
}
