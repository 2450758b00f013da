/*
 * Loads the TV schedule for one week key into the static arrays of Tv_Schedule, then removes
 * passed entries from its stored reminders. With a network connection it requests "schedule" and
 * reads the array under the week key, or puts in a single "No Schedules" row when that value is
 * missing or the response is null. If the requested date is today, it reads the stored times for
 * "Tv_schedule"+week from Tv_Schedule.dh and deletes those whose time has already passed.
 * onPostExecute hides the loading view and binds a ScheduleAdapter built from the title and time
 * arrays.
 */
package com.mivebex.aradanatv;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSchedule extends AsyncTask<Void, Integer, Void> {

	/**
	 * week is both the JSON key and the suffix of the stored table key; date is compared with
	 * today as a dd-MM-yyyy string.
	 */
	private String week,date;
	private Activity activity;

	private String[] database_get_date;
	
	/**
	 * These fields hold the parsed hour and minute of the stored time being checked in the pruning
	 * loop.
	 */
	int minute_l,hour_l;
	AlertDialog alert;
	
	public GetSchedule(Activity activity,String week ,String date) {
		this.activity = activity;
		this.week=week;
		this.date=date;
		
	
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		
	}

	@Override
	protected Void doInBackground(Void... params) {

		if (Utils.isNetworkAvailable(activity)) {

			try {

				JSON jParser = new JSON();
				
					String requestId = "";

					 
					 String json = jParser.sendPostRequest("schedule",
					 requestId);

					Log.i("result news", "result news" + json);

					
					if(json!=null) {

						JSONObject jsonObject = new JSONObject(json);

						Object object = jsonObject.opt(week);

						// The value under the week key is expected to be a JSONArray; any other
						// type, or no value at all, is treated as "no schedules".
						if (object instanceof JSONArray) {

						JSONArray Data = jsonObject.getJSONArray(week);

						String classNameOfThing = Data.getClass().getName();
						Log.i("thing is a", "thing is a" + classNameOfThing);

						// The six arrays are parallel, one index per programme, and they replace
						// any earlier contents.
						Tv_Schedule.ID = new String[Data.length()];

						Tv_Schedule.title = new String[Data.length()];

						Tv_Schedule.date = new String[Data.length()];

						Tv_Schedule.time = new String[Data.length()];

						Tv_Schedule.month = new String[Data.length()];

						Tv_Schedule.day = new String[Data.length()];

						
						for (int i = 0; i < Data.length(); i++) {
							JSONObject Object = Data.getJSONObject(i);

							Tv_Schedule.ID[i] = Object.getString("id");

							Tv_Schedule.title[i] = Object.getString("title");

							Tv_Schedule.date[i] = Object.getString("date");

							Tv_Schedule.month[i] = Object.getString("month");

							Tv_Schedule.time[i] = Object.getString("time");

							Tv_Schedule.day[i] = Object.getString("day");

							Log.i("test", "title " + Tv_Schedule.title[i]);

						}
					}

						else {
							Log.i("no data", "no data ");
							// Placeholder with a single row: only title and time are set, and the
							// other four arrays keep a single null slot.
							Tv_Schedule.ID = new String[1];

							Tv_Schedule.title = new String[1];

							Tv_Schedule.date = new String[1];

							Tv_Schedule.time = new String[1];

							Tv_Schedule.month = new String[1];

							Tv_Schedule.day = new String[1];

							Tv_Schedule.title[0] = "No Schedules";
							Tv_Schedule.time[0] = "00";

							
						}

					}
					
				
			else {
  			  // Same placeholder, used when the request returns no response at all.
  			  Log.i("no data", "no data ");
  			Tv_Schedule.ID = new String[1];

				Tv_Schedule.title = new String[1];

				Tv_Schedule.date = new String[1];

				Tv_Schedule.time = new String[1];

				Tv_Schedule.month = new String[1];

				Tv_Schedule.day = new String[1];

				Tv_Schedule.title[0] = "No Schedules";
				Tv_Schedule.time[0] = "00";

  		  }
			}
				catch (Throwable t) {
					// Any failure is only logged; the date check and pruning below still run
					// afterwards, inside the network check.
					Log.e("result news", t.getMessage(), t);
				}

		      Calendar cal = Calendar.getInstance();

		      // This pattern must match the format of the date passed to the constructor, or the
		      // equals test below never succeeds.
		      SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		      
		 	 String formattedDate = df.format(cal.getTime());
		 	 
		       int hourofday = cal.get(Calendar.HOUR_OF_DAY);

			        int minute = cal.get(Calendar.MINUTE);
	

		      // for today's schedule, drop the stored entries whose time has already passed
		      if(date.equals(formattedDate))
		      {
		            	  
		   
			        List<String> Data_time = new ArrayList<String>();

			        // The values stored at index 3 are read as clock strings such as "9:05 PM",
			        // and each is copied into data_alram_time.
			        Data_time= Tv_Schedule.dh.getData(3,"Tv_schedule"+week);

			        
			  
			        Tv_Schedule.data_alram_time=new String[Data_time.size()];
			        
			        
			        for(int i=0;i<Data_time.size();i++)
			        {
			        	
			        	Tv_Schedule.data_alram_time[i]=Data_time.get(i);
			        	
			        }
			  
			        	
			        	for(int j=0;j<Tv_Schedule.data_alram_time.length;j++)
			        	{
			        		String time_l=Tv_Schedule. data_alram_time[j].toString();
			        		// The minute is the two characters after the colon: "9:05 PM" gives
			        		// "05", which is 5.
			        		minute_l=Integer.parseInt(time_l.substring(time_l.indexOf(":")+1, time_l.indexOf(":")+3));
			        		
			        		
			        		
			        		// 12-hour to 24-hour conversion: "9:05 PM" becomes 21, "12:30 PM"
			        		// stays 12, "12:15 AM" becomes 0 and "7:00 AM" stays 7.
			        		if(time_l.contains("PM"))
			        		{
			        			
			        			hour_l=Integer.parseInt(time_l.substring(0, time_l.indexOf(":")));

			        			if(hour_l==12)
			        			{
			        				hour_l=hour_l;
			        			}
			        			else
			        			{
			        			 hour_l=hour_l+12;
			        			}
			        			
			        		}
			        		else
			        		{
			        			hour_l=Integer.parseInt(time_l.substring(0, time_l.indexOf(":")));
			        			if(hour_l==12)
			        			{
			        				hour_l=0;
			        			}
			        		}
			        		
			        		 // An entry has passed when its hour is earlier, or when the hour is
			        		 // the same and its minute has been reached: at 21:45, "9:30 PM"
			        		 // (21:30) is deleted and "10:00 PM" is kept.
			        		 if(hourofday>=hour_l)
			        		 {
			        			 
			        			 if(hourofday>hour_l || minute>=minute_l)
			        			 
			        			 
			        			 {
			        			  
			        			// The stored time string itself and the week table key are what
			        			// identify the row passed to dh.delete.
			        			Tv_Schedule.dh.delete(Tv_Schedule.data_alram_time[j],"Tv_schedule"+week); 
			        			 }

			        		 }
      
			        	}
		      }
		}
		return null;
			

	}



	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		Tv_Schedule.loading.setVisibility(View.GONE);
		// Only the title and time arrays go to the adapter, together with the date and week of
		// this request.
		ScheduleAdapter adapter2 = new ScheduleAdapter(activity,Tv_Schedule.title, Tv_Schedule.time,date,week);
		Tv_Schedule.list_package.setAdapter(adapter2);

		

	}

}
