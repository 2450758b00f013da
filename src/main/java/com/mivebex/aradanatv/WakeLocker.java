/*
 * Holds one partial wake lock, which keeps the CPU running while the screen may turn off, between
 * acquire and release.
 */
package com.mivebex.aradanatv;

import android.content.Context;
import android.os.PowerManager;

public class WakeLocker {

	private static PowerManager.WakeLock wakeLock;

	public static void acquire(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakeLock");
		wakeLock.acquire();
	}

	public static void release() {
		wakeLock.release();
		wakeLock = null;
	}
}
