/*
 * A broadcast receiver that turns an alarm broadcast into a status-bar reminder. onReceive takes
 * the program text from the "pgm" extra and hands it to generateNotification, which builds a
 * notification with a fixed title, that text, a custom sound and vibration. Tapping it opens
 * Mainsplash with the same text under "content".
 */
package com.mivebex.aradanatv;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ReminderService extends BroadcastReceiver {
	private static final int NOTIF_ID = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra gives null, which is passed on as the notification text.
		String program = intent.getStringExtra("pgm");

		generateNotification(context, program);
	}

	@SuppressWarnings("deprecation")
	private void generateNotification(Context context, String body) {
		int icon = R.drawable.ic_launcher;
		long when = System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(icon, body, when);

		String title = context.getString(R.string.alarm_reminder);
		String message = body;

		// SINGLE_TOP with CLEAR_TOP brings a running Mainsplash to the front, finishing activities
		// above it, instead of starting a second copy.
		Intent notificationIntent = new Intent(context, Mainsplash.class);
		notificationIntent.putExtra("content", body);
		notificationIntent
		.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |  Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Every reminder shares request code 0; FLAG_UPDATE_CURRENT puts this reminder's extras
		// on it, as its notification replaces the earlier one.
		PendingIntent intent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(context, title, message, intent);
		
		
		// Points at the raw alarm_ringtone resource through an android.resource URI built from the
		// package name and resource id.
		notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm_ringtone);
		
		// Auto-cancel dismisses the notification once tapped; vibration is added to the defaults
		// alongside the custom sound.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		
		notificationManager.notify(0, notification);
		
	}

}
