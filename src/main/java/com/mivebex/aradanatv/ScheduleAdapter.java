/*
 * An ArrayAdapter that draws one row per TV program for a chosen day, with its title, its time and
 * a reminder toggle. getView reloads the week's saved reminders from Tv_Schedule.dh into
 * Tv_Schedule's static arrays and checks the toggle when one matches the day and the row's time.
 * On today's list it also hides the toggle for programs already started. Tapping the toggle
 * converts the row's 12-hour time to 24-hour values, then either sets a reminder with
 * Tv_Schedule.Alarm_set and records it with addfav, or cancels it and deletes the record.
 * dialogbox confirms either action.
 */
package com.mivebex.aradanatv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScheduleAdapter extends ArrayAdapter<String> 
{	
	private final Context context;
	/**
	 * Parallel arrays indexed by row position; a Time of "00" marks a row with no program, which
	 * gets plain text and no toggle.
	 */
	private final String[] Title;
	private final String[] Time;
	/**
	 * The day this list shows, in the same dd-MM-yyyy form as the formatted current date it is
	 * compared with; it is also split into day, month and year for Alarm_set.
	 */
	final String today_date;
	/**
	 * Appended to "Tv_schedule" to name the store read by getData and written by addfav and
	 * delete.
	 */
	final String week;
	int pass_value = 0;

	/**
	 * The row's time in 24-hour form; these are fields shared by all rows and rewritten by each
	 * getView and each toggle tap.
	 */
	int minute_l, hour_l;

	DisplayImageOptions options;
	ImageLoader loader;

	public ScheduleAdapter(Context context, String[] Title, String[] Time,
			String date, String week) {
		super(context, R.layout.row_schedule, Title);
		this.context = context;
		this.Title = Title;
		this.Time = Time;
		this.today_date = date;
		this.week = week;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.row_schedule, parent, false);
		final ImageView schedule_alarm_indicator = (ImageView) rowView.findViewById(R.id.alarm_ind_id);
		ImageView view = (ImageView) rowView.findViewById(R.id.imageView1);
		TextView title = (TextView) rowView.findViewById(R.id.textView2);
		TextView time = (TextView) rowView.findViewById(R.id.textView1);
		final ToggleButton toggle_change_state = (ToggleButton) rowView.findViewById(R.id.toggleButton1);
		

		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());

		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		// Today in dd-MM-yyyy, used to tell whether this list shows the current day.
		final String date = df.format(c.getTime());

		Calendar cal = Calendar.getInstance();
		// current date of month
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// current month.
		int month = cal.get(Calendar.MONTH);
		// current year.
		int year = cal.get(Calendar.YEAR);
		// current minute
		final int minute = cal.get(Calendar.MINUTE);
		// current hour
		int hour12hr = cal.get(Calendar.HOUR);
		// current hour in 24 hrs format
		final int hour = cal.get(Calendar.HOUR_OF_DAY);

		List<String> Data_date = new ArrayList<String>();
		List<String> Data_time = new ArrayList<String>();
		// getData with 2 gives the saved reminder dates and with 3 their times; every getView call
		// rebuilds Tv_Schedule's static arrays from them.
		Data_date = Tv_Schedule.dh.getData(2, "Tv_schedule"+week);
		Data_time = Tv_Schedule.dh.getData(3, "Tv_schedule"+week);
		Tv_Schedule.data_alram_day = new String[Data_date.size()];
		Tv_Schedule.data_alram_time = new String[Data_time.size()];

		for (int i = 0; i < Data_date.size(); i++) {
			Tv_Schedule.data_alram_day[i] = Data_date.get(i);

			Log.i("database", "database" + Tv_Schedule.data_alram_day[i]);

		}

		for (int i = 0; i < Data_time.size(); i++) {
			Tv_Schedule.data_alram_time[i] = Data_time.get(i);

		}

		// Parsed here so the click listener can pass them to Alarm_set; a today_date without three
		// numeric dash-separated parts throws.
		final int dayOnClk = Integer.parseInt(today_date.split("-")[0]);
		final int monthOnClk = Integer.parseInt(today_date.split("-")[1]);
		final int yearOnClk = Integer.parseInt(today_date.split("-")[2]);

		Log.i("dayOnClk", "dayOnClk" + dayOnClk);
		Log.i("monthOnClk", "monthOnClk" + monthOnClk);
		Log.i("yearOnClk", "yearOnClk" + yearOnClk);

		// The toggle is checked only when a saved reminder has both today_date and the row's time;
		// a saved date and the time at the same index belong to one reminder.
		if (Tv_Schedule.data_alram_day.length != 0) {
			// Every entry dated today_date rewrites the title and time, and setChecked(true) is
			// never undone by a later non-matching entry, so one match is enough.
			for (int k = 0; k < Tv_Schedule.data_alram_day.length; k++)

				if (Tv_Schedule.data_alram_day[k].equals(today_date)) {

					String saved_time = Tv_Schedule.data_alram_time[k];

						if (saved_time.equals(Time[position])) {

							if(!Time[position].equals("00")){
							   // For a time such as "07:30 PM", characters 5 to 8 are " PM", drawn
							   // at half size; a string shorter than 8 characters would make
							   // setSpan throw, so "00" rows skip the span.
							   SpannableString ss1=  new SpannableString(Time[position]);
					           ss1.setSpan(new RelativeSizeSpan(0.5f), 5,8 , 0); 
					           title.setText(Title[position]);
					           time.setText(ss1);  
					           toggle_change_state.setChecked(true);
							  }else{
								  title.setText(Title[position]);
								  time.setText(Time[position]);
								  toggle_change_state.setChecked(true);
							  }
							
							} else {

								if (!Time[position].equals("00")) {
									SpannableString ss2 = new SpannableString(
											Time[position]);
									ss2.setSpan(new RelativeSizeSpan(0.5f), 5, 8,
											0);
									title.setText(Title[position]);
									time.setText(ss2);
								} else {
									title.setText(Title[position]);
									time.setText(Time[position]);
								}

							}
				} else {
					
					 if (!Time[position].equals("00")) {
						 SpannableString ss2=  new SpannableString(Time[position]);
				           ss2.setSpan(new RelativeSizeSpan(0.5f), 5,8 , 0); 
				           title.setText(Title[position]);
				           time.setText(ss2);  
				  } else {
					  	title.setText(Title[position]);
						time.setText(Time[position]);
				  }

				}

		} else {
			if (!Time[position].equals("00")) {
				SpannableString ss1 = new SpannableString(Time[position]);
				ss1.setSpan(new RelativeSizeSpan(0.5f), 5, 8, 0);
				title.setText(Title[position]);
				time.setText(ss1);
			} else {
				title.setText(Title[position]);
				time.setText(Time[position]);
			}
			
		}
// To hide toggle button and alarm bell indicator for null data
		if (Time[position] == "00") {
			toggle_change_state.setVisibility(View.INVISIBLE);
			
		} else {

			String time_l = Time[position].toString();
			
			// The minutes are the two characters after the colon: "07:30 PM" gives 30.
			minute_l = Integer.parseInt(time_l.substring(time_l.indexOf(":") + 1, time_l.indexOf(":")+ 3));
			
	
			// 12-hour to 24-hour: 12 PM stays 12, other PM hours gain 12 ("07:30 PM" gives 19), 12
			// AM becomes 0, and other AM hours are kept.
			if (time_l.contains("PM")) {

				hour_l = Integer.parseInt(time_l.substring(0, time_l.indexOf(":")));
				if (hour_l == 12) {
					hour_l = hour_l;

				} else {
					hour_l = hour_l + 12;
				}

			} else {
				hour_l = Integer.parseInt(time_l.substring(0, time_l.indexOf(":")));
            if (hour_l == 12) {
					hour_l = 0;
				}

			}
			
	      Log.i("today_date", "today_date  "+ today_date);
	      Log.i("date", "date  "+ date);
			
	      
			// Only today's list compares the row with the clock; rows on other days keep the
			// toggle shown.
			if (today_date.equals(date)) {
				
				Log.i("hour_l", "hour_l" + hour_l);
				Log.i("hour", "hour" + hour);
				Log.i("minute_l", "minute_l" + minute_l);
				Log.i("minute", "minute" + minute);

				// Trace at 14:20: a 14:20 row hides only the toggle; 14:05 or 13:50 hides the
				// toggle and the bell; 14:45 or 15:00 leaves both shown.
				if (hour_l == hour && minute_l == minute) {
					toggle_change_state.setVisibility(View.INVISIBLE);

				} else if (hour_l >= hour) {

					if (hour_l == hour && minute_l <= minute) {

						toggle_change_state.setVisibility(View.INVISIBLE);
						schedule_alarm_indicator.setVisibility(View.INVISIBLE);

					}
				} else if (hour_l <= hour) {
					if (hour_l == hour) {

						if (minute_l < minute) {
							toggle_change_state.setVisibility(View.INVISIBLE);
							schedule_alarm_indicator.setVisibility(View.INVISIBLE);

						}
					} else {

						toggle_change_state.setVisibility(View.INVISIBLE);
						schedule_alarm_indicator.setVisibility(View.INVISIBLE);

					}

				}
				
				
			} else {
				
				Log.i("hour_l", "hour_l" + hour_l);
				Log.i("hour", "hour" + hour);
				Log.i("minute_l", "minute_l" + minute_l);
				Log.i("minute", "minute" + minute);
				
				
			}
			
			

		}

		// The row's time is parsed again at tap time, because hour_l and minute_l are shared
		// fields that later rows overwrite.
		toggle_change_state.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(Time[position] != "00")
				{

				String time_l = Time[position].toString();

				minute_l = Integer.parseInt(time_l.substring(time_l.indexOf(":") + 1,
						time_l.indexOf(":") + 3));
				if (time_l.contains("PM")) {

					hour_l = Integer.parseInt(time_l.substring(0, time_l.indexOf(":")));

					if (hour_l == 12) {
						hour_l = hour_l;

					} else {
						hour_l = hour_l + 12;
					}

				} else {
					hour_l = Integer.parseInt(time_l.substring(0, time_l.indexOf(":")));

					if (hour_l == 12) {
						hour_l = 0;
					}

				}
				
				 Log.i("today_date", "today_date  "+ today_date);
			     Log.i("date", "date  "+ date);
				 // On today's list a tap acts only for a time still ahead of the clock. An earlier
				 // hour does nothing, an earlier minute in the current hour shows a "past" toast,
				 // and the current minute does nothing.
				 if (today_date.equals(date)) {

				Log.i("hour_l", "hour_l" + hour_l);
				Log.i("hour", "hour" + hour);
				Log.i("minute_l", "minute_l" + minute_l);
				Log.i("minute", "minute" + minute);

				// nothing happens when the program starts this very minute
				if (hour_l != hour || minute_l != minute) {

				if (hour_l >= hour) {

					if (hour_l == hour) {

						if (minute_l > minute) {

							// A ToggleButton flips its state before onClick runs, so checked means
							// the user just turned the reminder on: Alarm_set with 1, a
							// confirmation and addfav. Unchecked passes 2, confirms the removal
							// and deletes the entry.
							if (toggle_change_state.isChecked() == true) {

								Tv_Schedule.Alarm_set(context, dayOnClk, monthOnClk, yearOnClk,
										hour_l, minute_l, Title[position],
										Time[position], 1);
								dialogbox(Title[position], Time[position],today_date, 1);
								// Saves today_date with the row's time, the pair getView later
								// matches to check this toggle.
								Tv_Schedule.dh.addfav(1, today_date, Time[position], null,"Tv_schedule"+week);

							} else {
								Tv_Schedule.Alarm_set(context, dayOnClk, monthOnClk, yearOnClk,
										hour_l, minute_l, Title[position],
										Time[position], 2);
								dialogbox(Title[position], Time[position],today_date, 2);
								// delete receives only the time and the week's store name, not the
								// date.
								Tv_Schedule.dh.delete(Time[position], "Tv_schedule"+week);

							}

						} else {

							
							Toast.makeText(context, "The program is past ",
									Toast.LENGTH_SHORT).show();

						}

					} else if (hour_l > hour) {

						if (toggle_change_state.isChecked() == true) {
							Tv_Schedule.Alarm_set(context, dayOnClk, monthOnClk, yearOnClk,
									hour_l, minute_l, Title[position],
									Time[position], 1);
							dialogbox(Title[position], Time[position],today_date, 1);
							Tv_Schedule.dh.addfav(1, today_date, Time[position], null,"Tv_schedule"+week);

						} else {
							Tv_Schedule.Alarm_set(context, dayOnClk, monthOnClk, yearOnClk,
									hour_l, minute_l, Title[position],
									Time[position], 2);
							dialogbox(Title[position], Time[position],today_date, 2);
							Tv_Schedule.dh.delete(Time[position], "Tv_schedule"+week);

						}

					}

				}
				}
				} else {

					// On any other day there is no clock check, so each tap sets or removes the
					// reminder.
					Log.i("hour_l", "hour_l" + hour_l);
					Log.i("hour", "hour" + hour);
					Log.i("minute_l", "minute_l" + minute_l);
					Log.i("minute", "minute" + minute);
					if (toggle_change_state.isChecked() == true) {
						Tv_Schedule.Alarm_set(context, dayOnClk, monthOnClk, yearOnClk,
								hour_l, minute_l, Title[position],
								Time[position], 1);
						dialogbox(Title[position], Time[position],today_date, 1);
						Tv_Schedule.dh.addfav(1, today_date, Time[position], null,"Tv_schedule"+week);

					} else {
						Tv_Schedule.Alarm_set(context, dayOnClk, monthOnClk, yearOnClk,
								hour_l, minute_l, Title[position],
								Time[position], 2);
						dialogbox(Title[position], Time[position],today_date, 2);
						Tv_Schedule.dh.delete(Time[position], "Tv_schedule"+week);

					}

				}
				
			}
				

			}
		});

		return rowView;
	}
	
	

	/**
	 * A value of 1 shows the "set" message with the time and date, 2 shows the "removed" message,
	 * and any other value shows nothing. setCancelable(false) leaves Ok as the only way to close
	 * the dialog.
	 */
	public void dialogbox(String Title, String Time,String ToDay_date, int value) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		switch (value) {
		case 1:
			alertDialogBuilder.setTitle(Title);
			alertDialogBuilder
					.setMessage("Program Reminder Set At " + Time + " On " + ToDay_date)
					.setCancelable(false)
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							
							dialog.cancel();
						}
					});

			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();
			break;

		case 2:
			alertDialogBuilder.setTitle(Title);
			alertDialogBuilder.setMessage("Program Reminder Removed!")
					.setCancelable(false)
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							
							dialog.cancel();

						}
					});

			AlertDialog alertDialog_ok = alertDialogBuilder.create();

			alertDialog_ok.show();
			break;
		}
	}

}
