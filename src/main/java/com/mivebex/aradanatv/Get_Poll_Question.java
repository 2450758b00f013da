/*
 * Loads the current poll off the UI thread and fills the poll screen's static views with its
 * question and answer percentages. doInBackground calls JSON.sendPostRequest_Poll_question_get and
 * copies the first poll object into instance fields. onPostExecute then reads those fields on the
 * UI thread, and a null quest means no poll was loaded. The poll id is also stored in the
 * "onetimevote" preferences, so a newly seen id can hide the main poll layout.
 */
package com.mivebex.aradanatv;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Get_Poll_Question extends AsyncTask<Void, Integer, Void> {

	String vote_count;
	String quest;
	String date;
	String yes;
	String no;
	String cannot_say;
	/**
	 * Static, so the last loaded id stays readable after this task ends.
	 */
	public static String poll_id;

	private Activity activity;

	public Get_Poll_Question(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (Utils.isNetworkAvailable(activity)) {
			JSON json = new JSON();
			try {
				String result = json.sendPostRequest_Poll_question_get();

				Log.i("result", "result" + result);

				// A failed request returns null.
				if (result != null) {
					JSONObject jObject = new JSONObject(result);
					JSONArray jArray = jObject.getJSONArray("poll");
					// Only the first poll is read; an empty array makes getJSONObject throw
					// JSONException, which leaves every field null.
					JSONObject ob = jArray.getJSONObject(0);

					// getString throws on a missing key, so fields after it stay null. For
					// example, with no "yes" key, quest is set but yes, no, cannot_say and poll_id
					// stay null, and the "0" defaults below cover the counts.
					vote_count = ob.getString("total_poll");
					quest = ob.getString("question");
					date = ob.getString("datetime");
					yes = ob.getString("yes");
					no = ob.getString("no");
					cannot_say = ob.getString("cantsay");
					poll_id = ob.getString("id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// quest is null when there is no network, the request fails, or parsing stops before
		// "question". The static fragment views must already exist when this runs.
		if(quest==null){
			Gallery_Poll_Fragment.nopoll.setVisibility(View.VISIBLE);
			Gallery_Poll_Fragment.poll_progressbar.setVisibility(View.INVISIBLE);
			Toast.makeText(activity, "This Feature is not Active Now !", Toast.LENGTH_SHORT).show();
		}
		else{
			Gallery_Poll_Fragment.que_tv1.setText(quest);
			Gallery_Poll_Fragment.poll_progressbar.setVisibility(View.INVISIBLE);
			Gallery_Poll_Fragment.poll_scrollview.setVisibility(View.VISIBLE);

			SharedPreferences pref = activity.getSharedPreferences("onetimevote", 0);

			// With no vote recorded, the stored id is synced here, so the next check matches. The
			// layout is hidden only when vote is true and the stored id differs from this poll's
			// id.
			if (!pref.getBoolean("vote", false)) {
				Editor editor = pref.edit();
				editor.putString("voteid_visible", poll_id);
				editor.commit();
			}
			if (!pref.getString("voteid_visible", "null").equals(poll_id)) {
				Editor editor = pref.edit();
				editor.putString("voteid_visible", poll_id);
				editor.commit();
				Gallery_Poll_Fragment.main_poll_layout.setVisibility(View.INVISIBLE);
			}

			/************* Calculating Percentage ***************************/
			if (vote_count == null)
				vote_count = "0";

			if (yes == null)
				yes = "0";

			if (no == null)
				no = "0";

			if (cannot_say == null)
				cannot_say = "0";

			double total_get = Double.parseDouble(vote_count);
			double yes_get = Double.parseDouble(yes);
			double no_get = Double.parseDouble(no);
			double cant_get = Double.parseDouble(cannot_say);

			// With total 40 and yes 10, the result is 10/40*100 = 25.0, rounded and shown as
			// "25%". The second Math.round only turns the rounded double into a long.
			double yes_calc = Math.round((yes_get / total_get) * 100);
			double no_calc = Math.round((no_get / total_get) * 100);
			double cant_calc = Math.round((cant_get / total_get) * 100);

			long yes_set = Math.round(yes_calc);
			long no_set = Math.round(no_calc);
			long cant_set = Math.round(cant_calc);

			Gallery_Poll_Fragment.yescount_tv.setText(String.valueOf(yes_set) + "%");
			Gallery_Poll_Fragment.nocount_tv.setText(String.valueOf(no_set) + "%");
			Gallery_Poll_Fragment.cantcount_tv.setText(String.valueOf(cant_set) + "%");

			// Setting Progress Bar

			Gallery_Poll_Fragment.yes_pb.setMax(100);
			Gallery_Poll_Fragment.yes_pb.setProgress((int) yes_set);
			Gallery_Poll_Fragment.no_pb.setMax(100);
			Gallery_Poll_Fragment.no_pb.setProgress((int) no_set);

			Gallery_Poll_Fragment.cant_pb.setMax(100);
			Gallery_Poll_Fragment.cant_pb.setProgress((int) cant_set);
		}

	}

}
