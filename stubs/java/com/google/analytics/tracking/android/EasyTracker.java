// Stand-in for EasyTracker of Google Analytics SDK v3 for Android (not served by Maven Central): sends
// nothing over the network, only logs activity starts, stops and events.
package com.google.analytics.tracking.android;

import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {

	private static final String TAG = "EasyTracker";
	private static EasyTracker sInstance = new EasyTracker();

	public static EasyTracker getInstance(Context context) {
		// Context ignored; the real tracker loads its settings through it.
		return sInstance;
	}

	public void activityStart(Activity activity) {
		Log.i(TAG, "start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "stop " + activity.getClass().getSimpleName());
	}

	public void send(Map<String, String> params) {
		Log.i(TAG, "event " + params);
	}
}
