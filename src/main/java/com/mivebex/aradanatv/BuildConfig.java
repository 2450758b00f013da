package com.mivebex.aradanatv;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
