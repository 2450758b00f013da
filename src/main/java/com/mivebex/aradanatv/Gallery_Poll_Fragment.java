/*
 * Runs a three-choice poll (yes, no, can't say) and shows its result rows. onCreateView fills the
 * static view references and the static activity, then starts Get_Poll_Question. Each button
 * stores its choice in vote_select and in the "onetimevote" preferences, reveals the result rows
 * and calls Send_Poll_Details, which posts the vote and starts Get_Poll_Question again. A vote is
 * refused only when the stored "voteid" equals the current Get_Poll_Question.poll_id, so a new
 * poll id opens voting again. Send_Poll_Details is static and reads activity, so it must not run
 * before onCreateView has set it.
 */
package com.mivebex.aradanatv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class Gallery_Poll_Fragment extends Fragment {
	/**
	 * Last choice, one of "yes", "no" or "cantsay", assigned right before each Send_Poll_Details
	 * call.
	 */
	public static String vote_select;
	public static ProgressBar yes_pb, no_pb, cant_pb;
	public static LinearLayout main_poll_layout;
	public static TextView tv2, tv3, tv4, que_tv1;
	Button yesButton, noButton, maybeButton;
	public static ScrollView poll_scrollview;
	public static ProgressBar poll_progressbar;
	public static TextView yescount_tv, nocount_tv, cantcount_tv;
	public static String old_poll_id = "robin";
	RelativeLayout poll_yesll, poll_noll, poll_cantll;
	RelativeLayout back;
	public static ImageView nopoll;

	TextView title_head;

	/**
	 * The running post task; it is reset to null once that task finishes.
	 */
	static AsyncTask<Void, Void, Void> mRegistermail;
	/**
	 * Shared host activity, set in onCreateView and read by the static Send_Poll_Details and by
	 * the click handlers; a newer fragment instance replaces it.
	 */
	public static Activity activity;

	String vote;
	RadioButton vote_rb;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.poll, container, false);
		activity = getActivity();

		nopoll = (ImageView) v.findViewById(R.id.nopoll_id);
		poll_scrollview = (ScrollView) v
				.findViewById(R.id.poll_scrollview_id);
		poll_progressbar = (ProgressBar) v
				.findViewById(R.id.poll_progressbar_id);

		yescount_tv = (TextView) v.findViewById(R.id.poll_yescount_id);
		nocount_tv = (TextView) v.findViewById(R.id.poll_nocount_id);
		cantcount_tv = (TextView) v
				.findViewById(R.id.poll_cantcount_id);

		new Get_Poll_Question(activity).execute();

		poll_yesll = (RelativeLayout) v.findViewById(R.id.poll_yesll_id);
		poll_noll = (RelativeLayout) v.findViewById(R.id.poll_noll_id);
		poll_cantll = (RelativeLayout) v
				.findViewById(R.id.poll_cantll_id);

		main_poll_layout = (LinearLayout) v
				.findViewById(R.id.main_polling_ll);
		yesButton = (Button) v.findViewById(R.id.yesbuttonpressed);
		noButton = (Button) v.findViewById(R.id.nobuttonpressed);
		maybeButton = (Button) v.findViewById(R.id.maybebuttonpressed);

		que_tv1 = (TextView) v.findViewById(R.id.poll_que_tv);
		// The bold font is read straight from the assets each time the view is built.
		Typeface typeFace = Typeface.createFromAsset(activity.getAssets(),
				"font/Roboto-Bold.ttf");
		que_tv1.setTypeface(typeFace);

		yes_pb = (ProgressBar) v.findViewById(R.id.yes_pb_id);
		no_pb = (ProgressBar) v.findViewById(R.id.no_pb_id);
		cant_pb = (ProgressBar) v.findViewById(R.id.cant_pb_id);
		return v;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		yesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mode 0 is MODE_PRIVATE. "vote" marks that a vote was ever given on this device,
				// and "voteid" names the poll it was given for.
				SharedPreferences sp = activity.getSharedPreferences(
						"onetimevote", 0);
				// First vote on this device: both keys are committed before sending, so a second
				// tap while the post is running already sees the poll as voted.
				if (!sp.getBoolean("vote", false)) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("vote", true);
					// The vote is recorded locally before it is sent; Send_Poll_Details drops the
					// poll id again when nothing could be sent.
					editor.putString("voteid", Get_Poll_Question.poll_id);
					editor.commit();
					vote_select = "yes";

					main_poll_layout.setVisibility(View.VISIBLE);
					poll_yesll.setVisibility(View.VISIBLE);
					poll_noll.setVisibility(View.VISIBLE);
					poll_cantll.setVisibility(View.VISIBLE);
					Send_Poll_Details();
					
				} else {

					// A vote exists, so this choice is allowed only for a different poll. Example:
					// the stored "voteid" is "12" and the current poll id is "13", so the vote
					// goes through and "13" is stored. When the id was removed after a failed
					// send, the "null" default differs from the current id and voting opens again.
					if (!sp.getString("voteid", "null").equals(Get_Poll_Question.poll_id)) {
						SharedPreferences.Editor editor = sp.edit();
						editor.putBoolean("vote", true);
						editor.putString("voteid", Get_Poll_Question.poll_id);
						editor.commit();
						vote_select = "yes";

						main_poll_layout.setVisibility(View.VISIBLE);
						poll_yesll.setVisibility(View.VISIBLE);
						poll_noll.setVisibility(View.VISIBLE);
						poll_cantll.setVisibility(View.VISIBLE);
						Send_Poll_Details();
						
					} else {
						// Same poll already voted on: only a notice is shown, but the analytics
						// event below is still sent.
						Toast.makeText(activity,
								"Thank you, we have already counted your vote.",
								Toast.LENGTH_LONG).show();
					}

				}
				EasyTracker easyTracker = EasyTracker
						.getInstance(getActivity());
				// MapBuilder.createEvent().build() returns a Map of event fields and values
				// that are set and sent with the hit.
				easyTracker.send(MapBuilder
				    .createEvent("Poll",    // Event category (required)
				                 "Yes_Vote", // Event action (required)
				                 " ",        // Event label
				                 null)       // Event value
				    .build()
				);

			}

		});
		noButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences sp = activity.getSharedPreferences(
						"onetimevote", 0);
				if (!sp.getBoolean("vote", false)) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("vote", true);
					editor.putString("voteid", Get_Poll_Question.poll_id);
					editor.commit();
					vote_select = "no";

					main_poll_layout.setVisibility(View.VISIBLE);
					poll_yesll.setVisibility(View.VISIBLE);
					poll_noll.setVisibility(View.VISIBLE);
					poll_cantll.setVisibility(View.VISIBLE);
					Send_Poll_Details();
					
				} else {
					// Unlike the yes handler, this branch rewrites only "voteid". "vote" is
					// already true whenever this branch runs, so the stored state ends the same.
					if (!sp.getString("voteid", "null").equals(Get_Poll_Question.poll_id)) {
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("voteid", Get_Poll_Question.poll_id);
						editor.commit();
						vote_select = "no";

						main_poll_layout.setVisibility(View.VISIBLE);
						poll_yesll.setVisibility(View.VISIBLE);
						poll_noll.setVisibility(View.VISIBLE);
						poll_cantll.setVisibility(View.VISIBLE);
						Send_Poll_Details();
						
					} else {
						Toast.makeText(activity,
								"Thank you, we have already counted your vote.",
								Toast.LENGTH_LONG).show();
					}

				}
				EasyTracker easyTracker = EasyTracker
						.getInstance(getActivity());
				// MapBuilder.createEvent().build() returns a Map of event fields and values
				// that are set and sent with the hit.
				easyTracker.send(MapBuilder
				    .createEvent("Poll",    // Event category (required)
				                 "No_Vote", // Event action (required)
				                 " ",        // Event label
				                 null)       // Event value
				    .build()
				);

			}

		});
		maybeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences sp = activity.getSharedPreferences(
						"onetimevote", 0);
				if (!sp.getBoolean("vote", false)) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("vote", true);
					editor.putString("voteid", Get_Poll_Question.poll_id);
					editor.commit();
					vote_select = "cantsay";

					main_poll_layout.setVisibility(View.VISIBLE);
					poll_yesll.setVisibility(View.VISIBLE);
					poll_noll.setVisibility(View.VISIBLE);
					poll_cantll.setVisibility(View.VISIBLE);
					Send_Poll_Details();
					
				} else {

					if (!sp.getString("voteid", "null").equals(Get_Poll_Question.poll_id)) {
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("voteid", Get_Poll_Question.poll_id);
						editor.commit();
						vote_select = "cantsay";

						main_poll_layout.setVisibility(View.VISIBLE);
						poll_yesll.setVisibility(View.VISIBLE);
						poll_noll.setVisibility(View.VISIBLE);
						poll_cantll.setVisibility(View.VISIBLE);
						Send_Poll_Details();
						
					} else {
						Toast.makeText(activity,
								"Thank you, we have already counted your vote.",
								Toast.LENGTH_LONG).show();
					}

				}

				EasyTracker easyTracker = EasyTracker
						.getInstance(getActivity());
				// MapBuilder.createEvent().build() returns a Map of event fields and values
				// that are set and sent with the hit.
				easyTracker.send(MapBuilder
				    .createEvent("Poll",    // Event category (required)
				                 "Maybe_Vote", // Event action (required)
				                 " ",        // Event label
				                 null)       // Event value
				    .build()
				);
			}

		});

		// When a vote was ever given, the result rows are shown at once and the poll is fetched
		// again, so a returning voter sees the counts without tapping.
		SharedPreferences sp1 = activity.getSharedPreferences("onetimevote", 0);
		if (sp1.getBoolean("vote", false)) {

			new Get_Poll_Question(activity).execute();
			main_poll_layout.setVisibility(View.VISIBLE);
			poll_yesll.setVisibility(View.VISIBLE);
			poll_noll.setVisibility(View.VISIBLE);
			poll_cantll.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Posts the vote in vote_select in the background, then fetches the poll again to refresh the
	 * counts. Offline, or when the post fails, the stored poll id is dropped so the vote can be
	 * given again.
	 */
	public static void Send_Poll_Details() {

		// Offline, nothing is posted and "voteid" is removed at once, undoing the lock the click
		// handler has just written.
		if (Utils.isNetworkAvailable(activity)) {

			mRegistermail = new AsyncTask<Void, Void, Void>() {

				String result;

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
				}

				@Override
				protected Void doInBackground(Void... params) {
					Log.i("result mail started", "result mail started");
					JSON json = new JSON();
					// Calling a Function to sent request and get response
					result = json.send_Post_poll();
					Log.i("result postcmail", "result postmail" + result);

					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					// Cleared so the static field no longer points at a finished task.
					mRegistermail = null;
					// this.result is the String field filled in doInBackground, not the Void
					// parameter, which is always null. A null reply removes "voteid", so the next
					// tap counts as a new vote.
					if (this.result == null)
						activity.getSharedPreferences("onetimevote", 0).edit().remove("voteid").commit();

				}

			};

			// The three nulls fill the Void varargs; the task itself takes no input.
			mRegistermail.execute(null, null, null);

			// The refresh is started right after the post is started, without waiting for the
			// post's onPostExecute.
			new Get_Poll_Question(activity).execute();
		} else
			activity.getSharedPreferences("onetimevote", 0).edit().remove("voteid").commit();

	}

	@Override
	public void onStart() {
		super.onStart();
		// The tracker session is tied to the host activity, so this start pairs with the stop in
		// onStop.
		EasyTracker.getInstance(getActivity()).activityStart(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(getActivity()).activityStop(getActivity());
	}
}
