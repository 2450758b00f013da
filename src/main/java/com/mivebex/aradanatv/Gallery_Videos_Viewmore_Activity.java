/*
 * Full-screen version of the video list, with its own action bar. onCreate sets a custom black bar
 * whose image closes the screen, finds the list and the progress bar, and starts the inner
 * GetVideos task. That task posts a "videos" request off the main thread and parses title, id,
 * thumbnail, url and creation_time into the static arrays. Back on the main thread, it hides the
 * progress bar, binds names and thumbnails to the list, and opens the player for a tapped row.
 */
package com.mivebex.aradanatv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.mivebex.aradanatv.adapter.Youtube_VideoAdapter;
import com.mivebex.aradanatv.helperclass.YouTubePlayerActivity;
import com.google.analytics.tracking.android.EasyTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gallery_Videos_Viewmore_Activity extends SherlockFragmentActivity {
	static ListView packages;
	static Activity activity;
	static String Name[] = {}, Url[] = {}, Date[] = {}, Id[] = {},
			Thumb[] = {};
	static DatabaseHandler dh;
	static ProgressBar pb;

	ImageView image;
	TextView title_head;

	GetVideo_Youtube_Uploaded task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videos_fragment_video);
		activity = Gallery_Videos_Viewmore_Activity.this;
		ActionBar ab = getSupportActionBar();
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		// With DISPLAY_SHOW_CUSTOM as the only option, the title and home icon are hidden and only
		// the custom view set next is shown.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar_viewmorexml);
		image = (ImageView) findViewById(R.id.imageView1);
		title_head = (TextView) findViewById(R.id.content_title);
		
		
		title_head.setText("VIDEOS");
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		packages = (ListView) findViewById(R.id.listView1);

		pb = (ProgressBar) findViewById(R.id.progressBar1);

		try {
			new GetVideos(this).execute();
		} catch (Throwable t) {
			Log.e("result news", t.getMessage(), t);
			Toast.makeText(
					Gallery_Videos_Viewmore_Activity.this,
					"necessary connection internet", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);

	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	public class GetVideos extends AsyncTask<Void, Integer, Void> {

		private ProgressDialog dialog;

		private Activity activity;

		public GetVideos(Activity context) {
			this.activity = context;
			dialog = new ProgressDialog(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Offline, nothing is fetched and the static arrays keep what they held (empty on the
			// first run), so the list shows the previous rows or none.
			if (Utils.isNetworkAvailable(activity)) {
				try {
					JSON m_json = new JSON();
					String result = m_json.sendPostRequest("videos", "");

					Log.i("result video", "result video" + result);

					JSONObject job = new JSONObject(result);
					JSONArray Data = job.getJSONArray("videos");

					// All five arrays are reallocated to the reply's length, so index i always
					// fits. If one item lacks a key, the JSONException stops the loop. Example:
					// with 5 videos and item 3 missing "url", rows 0 to 2 are complete, row 3 has
					// its title, id and thumbnail but no url, and row 4 stays null.
					Id = new String[Data.length()];
					Name = new String[Data.length()];
					Thumb = new String[Data.length()];
					Url = new String[Data.length()];
					Date = new String[Data.length()];

					for (int i = 0; i < Data.length(); i++) {

						JSONObject Object = new JSONObject(Data.getJSONObject(
								i).toString());

						Name[i] = Object.getString("title");
						Id[i] = Object.getString("id");
						Thumb[i] = Object.getString("thumbnail");
						Url[i] = Object.getString("url");
						Date[i] = Object.getString("creation_time");

					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// This runs on the main thread, which is why the view changes are made here and not in
			// doInBackground.
			pb.setVisibility(View.INVISIBLE);
			if (activity != null) {
				Youtube_VideoAdapter adapter = new Youtube_VideoAdapter(activity, Name,
						Thumb);
				packages.setAdapter(adapter);
				// Moves the list so the sixth row, at position 5, is selected first.
				packages.setSelection(5);
			}
			packages.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					if (Utils.isNetworkAvailable(activity)) {
						// The position indexes Url, which is filled in the same loop as Name, the
						// array the adapter was built from, so the tapped row and its link match.
						String videoId = YouTubePlayerActivity
								.getYouTubeVideoId(Url[position]);

						Intent intent = new Intent(activity,
								YouTubePlayerActivity.class);
						intent.putExtra("video_id", videoId);
						// NO_HISTORY keeps the player out of the back stack once the user leaves
						// it.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						activity.startActivity(intent);
					} else {
						AlertDialog alertDialog = new AlertDialog.Builder(
								activity).create();
						alertDialog.setMessage("No network connection!");
						// The button does nothing itself; tapping it just closes the dialog.
						alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						      public void onClick(DialogInterface dialog, int which) {
						      return;
						   } }); 

						alertDialog.show();
					}
				}
			});

		}
	}

}
