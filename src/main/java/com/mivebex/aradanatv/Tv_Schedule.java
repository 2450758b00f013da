/*
 * Shows a week of TV listings. Seven day buttons are labelled from today onward with the first
 * highlighted, and GetSchedule is started for the chosen day's short name and its dd-MM-yyyy date.
 * The list view, loading label and listing arrays are static so code outside the activity can
 * reach them. Alarm_set schedules or cancels a reminder broadcast to ReminderService at a
 * program's start time, keyed by that minute.
 */
package com.mivebex.aradanatv;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Tv_Schedule extends SherlockActivity {

	Button[] btn;
	static TextView loading;
	/**
	 * The listing arrays start empty, so readers see length zero before any schedule has loaded.
	 */
	static String ID[] = new String[0];
	static String title[] = new String[0];
	static String time[] = new String[0];
	static String date[] = new String[0];
	static String day[] = new String[0];
	static String month[] = new String[0];
	public static boolean open = true;
	public static DatabaseHandler dh;
	/**
	 * Ordered Monday to Sunday; the index of today's name here gives the first button's label.
	 */
	String[] dateArray = { "mon", "tue", "wed", "thu", "fri", "sat", "sun" };
	int[] btnID = { R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5,
			R.id.day6, R.id.day7 };
	int j = 0;

	// List view
	static ListView list_package;
	RelativeLayout back;
	int currentid;
	ImageView image;
	public static String[] data_alram_day = new String[0];
	public static String[] data_alram_time = new String[0];
	public static String[] data_alram_time_Id = new String[0];

	TextView title_head;

	Button playaa;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_fragment);
		
		list_package = (ListView) findViewById(R.id.list);
		loading = (TextView) findViewById(R.id.empty);
	
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
				getSupportActionBar().setDisplayOptions(
						ActionBar.DISPLAY_SHOW_CUSTOM);
				getSupportActionBar().setCustomView(R.layout.detail_action_layout);
				image = (ImageView) findViewById(R.id.imageView1);
						title_head = (TextView) findViewById(R.id.content_title);
				title_head.setText("TV LISTING");
						image.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();
							}
						});
					dh = new DatabaseHandler(this);
					// English day names, to match dateArray
					SimpleDateFormat outFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);
					// Gives a short day name such as "Wed", matched without case against dateArray
					// below.
					String today = outFormat.format(new Date());
					Calendar dateCal = Calendar.getInstance();
					SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
					// This local shadows the static date array for the rest of onCreate.
					String date = df.format(dateCal.getTime());
					// Nothing is loaded without a network; the buttons are labelled all the same,
					// so a day can be loaded once the network is back.
					if (Utils.isNetworkAvailable(this))
						new GetSchedule(Tv_Schedule.this, today.toLowerCase(), date)
								.execute();
					else
						Toast.makeText(this,
								"please check the internet connection",Toast.LENGTH_SHORT).show();
					int i = 0;
					// For today "wed" the loop stops at i = 2.
					for (String string : dateArray) {
						if (string.equalsIgnoreCase(today)) {
							break;
						}
						i++;
					}
					Log.i("posstion", "posstion " + String.valueOf(i));

					// Label the buttons with the week days starting from today
					btn = new Button[dateArray.length];
					// i wraps from 7 back to 0, so with i = 2 the buttons read wed, thu, fri, sat,
					// sun, mon, tue.
					for (int j = 0; j <= 6; j++) {
						btn[j] = (Button) findViewById(btnID[j]);
						btn[j].setText(dateArray[i]);

						if (++i == 7) {
							i = 0;
						}
					}
					// The first button is always today, so it starts highlighted.
					btn[0].setBackgroundColor(getResources().getColor(R.color.forscedule));
					btn[0].setTextColor(Color.parseColor("#ffffff"));
			}
	
	public void dayClickFn(View v) {
		if (Utils.isNetworkAvailable(this)) {
			
			System.out.println("Button tag=" + v.getTag());
			// The tag must be an integer from 1 to 7; after the decrement it is both the button
			// index and the day offset, so tag "3" loads the day two days after today.
			int i = Integer.parseInt(v.getTag().toString());
			i--;
			// Every button is reset to its plain look before the chosen one is highlighted below.
			for (int j = 0; j < 7; j++) {
				btn[j].setBackgroundResource(R.drawable.bg_cell_alarm);
				btn[j].setTextColor(Color.parseColor("#000000"));
			}
			Calendar dateCal = Calendar.getInstance();
			dateCal.add(Calendar.DAY_OF_YEAR, i);
			SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
			String formattedDate = df.format(dateCal.getTime());

			// The button's label, lowercased, is sent as the day name, for example "Fri" becomes
			// "fri".
			new GetSchedule(Tv_Schedule.this, btn[i].getText().toString()
					.toLowerCase(), formattedDate).execute();
			btn[i].setBackgroundColor(getResources().getColor(R.color.forscedule));
			btn[i].setTextColor(Color.parseColor("#ffffff"));
			loading.setVisibility(View.VISIBLE);
		}
		else {
			Toast.makeText(this,
					"please check the internet connection",Toast.LENGTH_SHORT).show();

		}
		
	}

	// flag 1 schedules the reminder alarm, flag 2 cancels it
	static public void Alarm_set(Context context, int day_l, int month_l,
			int year_l, int hour_l, int minute_l, String title, String time,
			int flag) {

		// Each program time has its own request code, so reminders at the same minute on other
		// days stay apart.
		int code = (int) (new GregorianCalendar(year_l, month_l - 1, day_l, hour_l, minute_l)
				.getTimeInMillis() / 60000);
		// The request code and action are the same in both branches, so the cancel case matches
		// the pending broadcast set for that program time.
		switch (flag) {
		case 1:

			Intent intentsOpen = new Intent(context, ReminderService.class);

			intentsOpen.setAction("com.mivebex.aradanatv.ACTION");
			intentsOpen.putExtra("pgm", title.toString());

			intentsOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// FLAG_UPDATE_CURRENT replaces the extras of a pending broadcast with the same code,
			// so setting the same minute again updates the title.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
					code, intentsOpen, PendingIntent.FLAG_UPDATE_CURRENT);

			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			// month_l is 1-based while the calendar counts from 0, so March passed as 3 becomes 2.
			GregorianCalendar calendar = new GregorianCalendar(year_l, month_l - 1 , day_l,
					hour_l, minute_l);
			long alarm_time = calendar.getTimeInMillis();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// RTC_WAKEUP fires at that wall clock time even if the device is asleep.
			alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time,
					pendingIntent);
			break;

		case 2:
			Intent intentsOpen2 = new Intent(context, ReminderService.class);
			intentsOpen2.setAction("com.mivebex.aradanatv.ACTION");
			intentsOpen2.putExtra("pgm", title.toString());

			intentsOpen2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context,
					code, intentsOpen2, PendingIntent.FLAG_UPDATE_CURRENT);

			AlarmManager alarmManager2 = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);

			GregorianCalendar calendar2 = new GregorianCalendar(year_l, month_l - 1 , day_l,
					hour_l, minute_l);
			calendar2.setTimeInMillis(System.currentTimeMillis());
			// Both the PendingIntent and any alarm holding it are cancelled.
			pendingIntent2.cancel();
			alarmManager2.cancel(pendingIntent2);

			break;

		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;

		switch (item.getItemId()) {

		case android.R.id.home:

			// A currentid of 1 returns to MainActivity; any other value closes this screen.
			switch (currentid) {
			case 1:
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				break;
			default:
				finish();
				break;
			}
			ret = false;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}

		return ret;
	}

	

	@Override
	public void onBackPressed() {

		finish();

	}

	
	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so analytics sees each visit to this screen.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
