package com.mivebex.aradanatv.adapter;

import android.app.Activity;

/**
 * Thumbnails of the latest videos strip; the caller passes the thumbnail array twice, the first
 * one is shown.
 */
public class VideoAdapter_New extends Videoadapter_livetv {

	public VideoAdapter_New(Activity activity, String[] Images, String[] Thumbnails) {
		// Thumbnails is ignored; only Images reaches the superclass.
		super(activity, Images);
	}
}
