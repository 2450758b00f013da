/*
 * Receives the GCM callbacks for this app: a new registration id is posted with the device's
 * Google account address to the app server, other events are shown through
 * CommonUtilities.displayMessage, and each push message is also posted as a system notification
 * that opens Mainsplash with the text.
 */
package com.mivebex.aradanatv;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";

	public GCMIntentService() {
		super(CommonUtilities.SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "Device registered");
		// GCM callbacks run on the service's worker thread, so the blocking HTTP post in register
		// does not hold the main thread.
		ServerUtilities.register(context, new UserEmailFetcher().getEmail(context), registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
		CommonUtilities.displayMessage(context, "Device unregistered");
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		CommonUtilities.displayMessage(context, message);
		generateNotification(context, message);
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		CommonUtilities.displayMessage(context, "Error: " + errorId);
	}

	@SuppressWarnings("deprecation")
	private static void generateNotification(Context context, String message) {
		int icon = R.drawable.ic_launcher;
		long when = System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Built with the deprecated constructor and setLatestEventInfo, which the annotation on
		// this method silences.
		Notification notification = new Notification(icon, message, when);

		String title = context.getString(R.string.app_name);

		// Mainsplash hands "push" on to MainActivity, which shows it in a dialog.
		Intent notificationIntent = new Intent(context, Mainsplash.class);
		notificationIntent.putExtra("push", message);
		// SINGLE_TOP with CLEAR_TOP reuses a Mainsplash already on top of its task, or clears the
		// activities above an existing one, instead of stacking a new copy.
		notificationIntent
		.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Request code 1 keeps this apart from the reminders' PendingIntent (code 0), and
		// UPDATE_CURRENT puts the newest message in it.
		PendingIntent intent = PendingIntent.getActivity(context, 1,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(context, title, message, intent);

		// AUTO_CANCEL removes the notification when it is tapped; the defaults add the system
		// sound and vibration.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

		// Id 1, so a push does not replace a reminder shown with id 0.
		notificationManager.notify(1, notification);
	}
}
