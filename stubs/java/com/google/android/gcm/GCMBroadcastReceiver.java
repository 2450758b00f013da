// Stand-in for GCMBroadcastReceiver of the GCM client library (gcm.jar, not served by Maven Central): passes
// GCM's broadcasts on to the app's GCMIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		// No wake lock, unlike GCM's.
		context.startService(intent);
	}
}
