/*
 * String keys for the video playback intent action and its URL and encryption-key extras.
 */
package com.mivebex.aradanatv;

public class AppConstants {
	final public static String VIDEO_PLAY_ACTION = "com.ffmpegtest.VIDEO_PLAY_ACTION";
	final public static String VIDEO_PLAY_ACTION_EXTRA_URL = "url";
	final public static String VIDEO_PLAY_ACTION_EXTRA_ENCRYPTION_KEY = "encryption_key";
}
