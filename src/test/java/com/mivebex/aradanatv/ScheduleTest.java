/*
 * Tests Tv_Schedule: seven day buttons starting from today, each day's program list built from the
 * "schedule" JSON in TestSupport.state(), reminder toggles that set or cancel an alarm and store
 * the date and time in the "Tv_schedule" + day table, the pruning of today's past reminders, and
 * the notification a fired reminder posts. Expectations are derived from the current date and
 * clock, so day indexes are relative: button k shows the day k days after today. The static
 * Tv_Schedule.loading view is polled to tell when a day has finished loading.
 */
package com.mivebex.aradanatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	/**
	 * Monday is index 0, matching how today is computed.
	 */
	static final String[] DAYS = { "mon", "tue", "wed", "thu", "fri", "sat", "sun" };
	static final int[] BTN = { R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7 };
	/**
	 * DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7; adding 5 modulo 7 maps Monday (2) to 0
	 * and Sunday (1) to 6.
	 */
	final int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
	/**
	 * Shadow of the application's AlarmManager, where the reminder alarms set by Tv_Schedule can
	 * be read.
	 */
	final ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.ALARM_SERVICE));

	/**
	 * Opens with the network on and waits until the first load has hidden the progress view.
	 */
	static Tv_Schedule open() throws Exception {
		TestSupport.backend();
		TestSupport.network(true);
		Tv_Schedule s = Robolectric.buildActivity(Tv_Schedule.class).setup().get();
		TestSupport.idleUntil(() -> Tv_Schedule.loading.getVisibility() == View.GONE);
		return s;
	}

	/**
	 * Taps button k (0 is today), waits for the load, and returns the adapter, which must be read
	 * again after each load.
	 */
	static ListAdapter day(Tv_Schedule s, int k) throws Exception {
		s.findViewById(BTN[k]).performClick();
		TestSupport.idleUntil(() -> Tv_Schedule.loading.getVisibility() == View.GONE);
		return Tv_Schedule.list_package.getAdapter();
	}

	/**
	 * Builds a new row view without a recycled one, so it shows the adapter's current state.
	 */
	static View row(ListAdapter rows, int i) {
		return rows.getView(i, null, Tv_Schedule.list_package);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * The date k days from today as dd-MM-yyyy, the form reminders are stored and announced in; a
	 * negative k gives a past date.
	 */
	static String date(int daysAhead) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, daysAhead);
		return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
	}

	/**
	 * Parses a date and a 12-hour time into epoch milliseconds: "07:30 PM" gives 19:30 and "12:00
	 * AM" gives 00:00 of that date.
	 */
	static long at(String date, String time) throws Exception {
		return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).parse(date + " " + time).getTime();
	}

	static String dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void dayButtonsShowProgramsAndToggleSetsThenRemovesReminder() throws Exception {
		Tv_Schedule s = open();
		JSONObject week = TestSupport.state().getJSONObject("schedule");
		int k = 0, none = 0;
		// Counting down from 6 to 1, k ends at the nearest coming day whose value is a program
		// array and none at the nearest coming day whose value is not; either stays 0, today, if
		// no such day exists.
		for (int j = 6; j > 0; j--) {
			if (week.get(DAYS[(today + j) % 7]) instanceof JSONArray) {
				k = j;
			} else {
				none = j;
			}
		}
		for (int j = 0; j < 7; j++) {
			// The button labels start at today and wrap around the week.
			assertEquals(DAYS[(today + j) % 7], text(s.getWindow().getDecorView(), BTN[j]));
		}
		String key = DAYS[(today + k) % 7], table = "Tv_schedule" + key;
		JSONArray programs = week.getJSONArray(key);
		ListAdapter rows = day(s, k);
		assertEquals(programs.length(), rows.getCount());
		for (int i = 0; i < programs.length(); i++) {
			assertEquals(programs.getJSONObject(i).getString("title"), text(row(rows, i), R.id.textView2));
			assertEquals(programs.getJSONObject(i).getString("time"), text(row(rows, i), R.id.textView1));
		}
		String title = programs.getJSONObject(0).getString("title"), time = programs.getJSONObject(0).getString("time");
		View toggle = row(rows, 0).findViewById(R.id.toggleButton1);
		// The first click sets a broadcast alarm to ReminderService carrying the program title,
		// shows a confirmation and stores the date in column 2 and the time in column 3.
		toggle.performClick();
		Intent reminder = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
		assertTrue(shadowOf(alarms.peekNextScheduledAlarm().operation).isBroadcast());
		assertEquals(ReminderService.class.getName(), reminder.getComponent().getClassName());
		assertEquals(title, reminder.getStringExtra("pgm"));
		assertEquals("Program Reminder Set At " + time + " On " + date(k), dialog());
		DatabaseHandler dh = new DatabaseHandler(s);
		assertEquals(Arrays.asList(date(k)), dh.getData(2, table));
		assertEquals(Arrays.asList(time), dh.getData(3, table));
		// A newly built row shows the toggle checked, so the checked state is taken from the
		// stored reminder.
		assertTrue(((ToggleButton) row(rows, 0).findViewById(R.id.toggleButton1)).isChecked());

		// A second click on the same toggle cancels the alarm, deletes the row and reports the
		// removal.
		toggle.performClick();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals("Program Reminder Removed!", dialog());
		assertTrue(dh.getData(3, table).isEmpty());

		rows = day(s, none);
		assertEquals(1, rows.getCount());
		// A day whose value is not a program array gets a single placeholder row with its toggle
		// hidden.
		assertEquals("No Schedules", text(row(rows, 0), R.id.textView2));
		assertEquals(View.INVISIBLE, row(rows, 0).findViewById(R.id.toggleButton1).getVisibility());
	}

	// 12 AM is hour 0, 12 PM hour 12, other PM hours add 12: every program of the coming days
	@Test
	public void reminderAlarmsFallAtTheProgramsTwentyFourHourTime() throws Exception {
		// Each program of the coming days is toggled on, its trigger time compared with its date
		// and 12-hour time parsed by at(), then toggled off so the next peek sees only the new
		// alarm. The time text is the failure message.
		Tv_Schedule s = open();
		JSONObject week = TestSupport.state().getJSONObject("schedule");
		for (int k = 1; k < 7; k++) {
			Object programs = week.get(DAYS[(today + k) % 7]);
			if (programs instanceof JSONArray) {
				ListAdapter rows = day(s, k);
				for (int i = 0; i < rows.getCount(); i++) {
					String time = ((JSONArray) programs).getJSONObject(i).getString("time");
					View toggle = row(rows, i).findViewById(R.id.toggleButton1);
					toggle.performClick();
					assertEquals(time, at(date(k), time), alarms.peekNextScheduledAlarm().triggerAtTime);
					toggle.performClick();
				}
			}
		}
	}

	// reminders stored around now: those not later than this minute go (12 AM is hour 0, PM hours add 12)
	@Test
	public void todaysPastRemindersArePrunedAndPastProgramsLoseTheirToggle() throws Exception {
		String table = "Tv_schedule" + DAYS[today];
		DatabaseHandler dh = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// Now truncated to the whole minute, the same precision as the stored times.
		long now = Calendar.getInstance().getTimeInMillis() / 60000 * 60000;
		SimpleDateFormat hm = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
		List<String> kept = new ArrayList<>();
		// Seeds four of today's reminders and keeps those later than now by the same parse: at
		// 10:15 AM, "12:00 AM" and "10:13 AM" are pruned, while "10:17 AM" and "11:59 PM" stay.
		for (String time : new String[] { "12:00 AM", hm.format(new Date(now - 120000)),
				hm.format(new Date(now + 120000)), "11:59 PM" }) {
			dh.addfav(1, date(0), time, null, table);
			if (at(date(0), time) > now) {
				kept.add(time);
			}
		}
		// Pruning happens when the schedule opens, so it has to come after the seeding.
		open();
		assertEquals(kept, dh.getData(3, table));
		Object programs = TestSupport.state().getJSONObject("schedule").get(DAYS[today]);
		ListAdapter rows = Tv_Schedule.list_package.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// A toggle is visible only for a program after the current minute; if today has no
			// program array, the placeholder row must hide it.
			boolean future = programs instanceof JSONArray
					&& at(date(0), ((JSONArray) programs).getJSONObject(i).getString("time")) > now;
			assertEquals(future ? View.VISIBLE : View.INVISIBLE,
					row(rows, i).findViewById(R.id.toggleButton1).getVisibility());
		}
	}

	@Test
	public void reminderAlarmPostsNotificationWithProgramAndSound() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		// As the counts below show, a last argument of 1 sets a reminder and 2 cancels the
		// matching one.
		Tv_Schedule.Alarm_set(c, 1, 6, 2031, 19, 30, "Youth Hour", "07:30 PM", 1);
		// the same minute on another day is a reminder of its own, set and removed alone
		Tv_Schedule.Alarm_set(c, 3, 6, 2031, 9, 30, "Morning Hour", "09:30 AM", 1);
		assertEquals(2, alarms.getScheduledAlarms().size());
		Tv_Schedule.Alarm_set(c, 3, 6, 2031, 9, 30, "Morning Hour", "09:30 AM", 2);
		assertEquals(1, alarms.getScheduledAlarms().size());
		// Firing the one remaining alarm and idling lets its broadcast post the notification,
		// which carries the program title and the app's raw alarm_ringtone sound.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		Notification n = shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals("Youth Hour", shadowOf(n).getContentText().toString());
		assertEquals(Uri.parse("android.resource://" + c.getPackageName() + "/" + R.raw.alarm_ringtone), n.sound);
		// the next reminder's notification opens with its own program
		Tv_Schedule.Alarm_set(c, 3, 6, 2031, 9, 30, "Morning Hour", "09:30 AM", 1);
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		n = shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("Morning Hour", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("content"));
	}

	// opened offline, a day loads once the network is back; a reminder counts only on its own date;
	// a week missing from the reply shows "No Schedules"
	@Test
	public void offlineOpenedScheduleLoadsDaysWithTheirOwnReminders() throws Exception {
		TestSupport.backend();
		JSONObject week = TestSupport.state().getJSONObject("schedule");
		int k = 1;
		// Finds the nearest coming day with programs, starting from tomorrow.
		while (!(week.get(DAYS[(today + k) % 7]) instanceof JSONArray)) {
			k++;
		}
		String key = DAYS[(today + k) % 7];
		DatabaseHandler dh = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// Two reminders in the same weekday table: one at the first program's time but dated a
		// week earlier, one on the right date at a time the checks treat as no listed program.
		// Neither may check the first row's toggle.
		dh.addfav(1, date(k - 7), week.getJSONArray(key).getJSONObject(0).getString("time"), null, "Tv_schedule" + key);
		dh.addfav(1, date(k), "11:11 AM", null, "Tv_schedule" + key);
		TestSupport.network(false);
		// Built offline; the network is back before the day is tapped, so that day loads from the
		// server.
		Tv_Schedule s = Robolectric.buildActivity(Tv_Schedule.class).setup().get();
		TestSupport.network(true);
		ListAdapter rows = day(s, k);
		assertEquals(week.getJSONArray(key).length(), rows.getCount());
		assertFalse(((ToggleButton) row(rows, 0).findViewById(R.id.toggleButton1)).isChecked());
		// Made visible again so the wait below tracks this GetSchedule and not the load that has
		// already finished.
		Tv_Schedule.loading.setVisibility(View.VISIBLE);
		// A key the reply has no week for, run with the coming date, fills the shared list with
		// the placeholder row.
		new GetSchedule(s, "holiday", date(k)).execute();
		TestSupport.idleUntil(() -> Tv_Schedule.loading.getVisibility() == View.GONE);
		assertEquals("No Schedules", text(row(Tv_Schedule.list_package.getAdapter(), 0), R.id.textView2));
	}
}
