/*
 * Keeps a Context so callers can ask Utils whether an active network is connected.
 */
package com.mivebex.aradanatv;

import android.content.Context;

public class ConnectionDetector {

	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		return Utils.isNetworkAvailable(context);
	}
}
