/*
 * Answers whether the device has an active, connected network.
 */
package com.mivebex.aradanatv;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// Null means no active network; one still connecting is not yet connected, so both give
		// false.
		return info != null && info.isConnected();
	}
}
