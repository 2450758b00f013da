/*
 * Fetches the news ticker list in the background by posting "newsticker" through
 * JSON.sendPostRequest and stores its ids and texts in MainActivity's static arrays. It then posts
 * one step to the UI thread that joins the texts into a single string. That step also sizes the
 * ticker bar of Gallery_LiveTv_First_Fragment for the screen and starts the scrolling text. A
 * response that fails to parse is caught and printed before the UI step is posted, so the ticker
 * is then left as it was.
 */
package com.mivebex.aradanatv;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tickersroll extends AsyncTask<Void, Integer, Void> {
	private Context context;

	private ProgressDialog dialog;
	private Activity activity;

	private String id;

	/**
	 * The activity is kept for runOnUiThread, its resources and its window manager.
	 */
	public Tickersroll(Activity activity) {
		this.activity = activity;
		context = activity;
		dialog = new ProgressDialog(context);
	}

	/**
	 * Fetches the news ticker entries and shows them in the scrolling ticker.
	 * */
	@Override
	protected Void doInBackground(Void... params) {

		String response = JSON.sendPostRequest("newsticker", "");
		JSONArray Data;
		try {
			final JSONObject Jobject = new JSONObject(response);

			// getJSONArray throws if the key is missing, which ends the load in the catch below.
			Data = Jobject.getJSONArray("newsticker");
			// The arrays are sized from the response, so an empty list leaves them empty and the
			// ticker text blank.
			MainActivity.Name = new String[Data.length()];
			MainActivity.Id = new String[Data.length()];

			Log.i("ticker", "group " + String.valueOf(Data.length()));

			for (int i = 0; i < Data.length(); i++) {

				JSONObject Object = Data.getJSONObject(i);

				// getString throws if any entry lacks "id" or "news_ticker", abandoning the whole
				// load before anything reaches the screen.
				MainActivity.Id[i] = Object.getString("id");
				MainActivity.Name[i] = Object.getString("news_ticker");
				Log.i("test", "group " + MainActivity.Name[i]);
			}

			// Views may only be changed on the UI thread, so all ticker updates are posted there.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					// Each load starts the ticker afresh, so its entries show once each.
					MainActivity.value = "";
					// Prepend each entry, last to first, to the ticker text
					for (int i = Data.length() - 1; i >= 0; i--) {

						// For names ["A", "B"], index 1 gives "B --- " and then index 0 gives "A
						// --- B --- ".
						if (MainActivity.Name[i] != null) {
							MainActivity.newsticker = MainActivity.Name[i]
									+ " --- " + MainActivity.value;

							MainActivity.value = MainActivity.newsticker;

							// The screen size bucket picks the bar height and text size; the same
							// sizing is applied again for each entry.
							int screenSize = activity.getResources()
									.getConfiguration().screenLayout
									& Configuration.SCREENLAYOUT_SIZE_MASK;

							Gallery_LiveTv_First_Fragment.layout_scroll
									.setVisibility(View.VISIBLE);

							switch (screenSize) {
							case Configuration.SCREENLAYOUT_SIZE_SMALL:
								Gallery_LiveTv_First_Fragment.layout_scroll
										.getLayoutParams().height = 25;
								Gallery_LiveTv_First_Fragment.scrolltext
										.setTextSize(14);

								break;
							case Configuration.SCREENLAYOUT_SIZE_NORMAL:

								WindowManager wm = activity
										.getWindowManager();
								Display display = wm.getDefaultDisplay();
								int width = display.getWidth();
								int height = display.getHeight();

								Gallery_LiveTv_First_Fragment.scrolltext
										.setTextSize(16);
								Log.i("test", "height " + String.valueOf(height));
								Log.i("test", "width " + String.valueOf(width));
								// Normal screens are matched on exact pixel sizes; a width of 720
								// matches any height, and every other normal screen gets height 45
								// and text size 14.
								if (width == 480 && height == 854) {
									Gallery_LiveTv_First_Fragment.layout_scroll
											.getLayoutParams().height = 50;
									Gallery_LiveTv_First_Fragment.scrolltext
											.setTextSize(16);
								} else if (width == 720) {

									Gallery_LiveTv_First_Fragment.layout_scroll
											.getLayoutParams().height = 50;
									Gallery_LiveTv_First_Fragment.scrolltext
											.setTextSize(16);

								} else if (width == 1080 && height == 1920) {

									Gallery_LiveTv_First_Fragment.layout_scroll
											.getLayoutParams().height = 100;
									Gallery_LiveTv_First_Fragment.scrolltext
											.setTextSize(16);

								} else if (width == 480 && height == 800) {
									Gallery_LiveTv_First_Fragment.layout_scroll
											.getLayoutParams().height = 50;
									Gallery_LiveTv_First_Fragment.scrolltext
											.setTextSize(16);

								} else {

									Gallery_LiveTv_First_Fragment.layout_scroll
											.getLayoutParams().height = 45;
									Gallery_LiveTv_First_Fragment.scrolltext
											.setTextSize(14);
								}

								break;

							case Configuration.SCREENLAYOUT_SIZE_LARGE:
								Gallery_LiveTv_First_Fragment.layout_scroll
										.getLayoutParams().height = 70;
								Gallery_LiveTv_First_Fragment.scrolltext
										.setTextSize(16);

								break;
							case Configuration.SCREENLAYOUT_SIZE_XLARGE:
								Gallery_LiveTv_First_Fragment.layout_scroll
										.getLayoutParams().height = 100;
								Gallery_LiveTv_First_Fragment.scrolltext
										.setTextSize(24);

								break;
							}
							// Index 0 is handled last, so its entry decides the final value of val
							// and whether the bar stays visible.
							MainActivity.val = true;

						}else{
							// A missing entry hides the ticker bar.
							Log.i("ticker", "group " + MainActivity.value);
							MainActivity.val = false;
							Gallery_LiveTv_First_Fragment.layout_scroll
									.setVisibility(View.GONE);
						}
					}
					Log.i("ticker", "group " + MainActivity.value);
					Gallery_LiveTv_First_Fragment.scrolltext
							.setText(MainActivity.value);
					// The text is drawn white, set after the text so the scroll starts with the
					// finished string.
					Gallery_LiveTv_First_Fragment.scrolltext
							.setTextColor(Color.parseColor("#ffffff"));
					Gallery_LiveTv_First_Fragment.scrolltext.startScroll();
				}
			});

		} catch (Throwable t) {
			t.printStackTrace();
		}

		// Nothing is returned; onPostExecute adds nothing beyond the superclass.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}
}
