/*
 * Loads a video feed from MainActivity.Youtube_api into the static arrays of
 * Gallery_Videos_Fragment and makes each entry open in YouTubePlayerActivity. doInBackground reads
 * data.items, skips the first item, and fills the parallel Id, Name, Thumb, Date and Url arrays; a
 * null response or no network shows an offline toast. onPostExecute hides the spinner, binds a
 * Youtube_VideoAdapter built from Name and Thumb, and sets a click listener that turns the tapped
 * entry's Url into a video id. GetVideos fills the same arrays, so whichever task finishes last
 * decides what is shown.
 */
package com.mivebex.aradanatv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.mivebex.aradanatv.adapter.Youtube_VideoAdapter;
import com.mivebex.aradanatv.helperclass.YouTubePlayerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVideo_Youtube_Uploaded extends
AsyncTask<Void, Integer, Void> {

	private Activity activity;
	
	private ProgressDialog dialog;
	

	public GetVideo_Youtube_Uploaded(Activity activity) {
		this.activity = activity;
		
		dialog = new ProgressDialog(activity);
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		
	}

	@Override
	protected Void doInBackground(Void... params) {

		if (Utils.isNetworkAvailable(activity)) {
		
			try {
	
				JSON_Youtube jParser = new JSON_Youtube();

				String json = jParser
						.sendPostRequest(MainActivity.Youtube_api);
				Log.i("result video", "result video" + json);
				
				if(json!=null) {
				JSONObject jsonObject = new JSONObject(json);
				
				JSONObject jsonObject1 = jsonObject.getJSONObject("data");

				// With an empty items array the size below is -1, so the allocation throws
				// NegativeArraySizeException, which the general catch only logs.
				JSONArray Data = jsonObject1.getJSONArray("items");

				// the first item of the feed is skipped
				Gallery_Videos_Fragment.Id = new String[Data.length()-1];
				Gallery_Videos_Fragment.Name = new String[Data.length()-1];
				Gallery_Videos_Fragment.Thumb = new String[Data.length()-1];
				Gallery_Videos_Fragment.Date = new String[Data.length()-1];
				Gallery_Videos_Fragment.Url = new String[Data.length()-1];

				for (int i = 0; i < Data.length()-1; i++) {
					// Item i+1 is read, so with N items the N-1 slots take items 1 to N-1.
					JSONObject Object = new JSONObject(Data.getJSONObject(i+1).toString());
					

					Gallery_Videos_Fragment.Name[i] = Object.getString("title");

					Gallery_Videos_Fragment.Id[i] = Object.getString("id");
					
					Gallery_Videos_Fragment.Date[i] = Object.getString("updated");
				
					
					JSONObject thumbnail = Object.getJSONObject("thumbnail");

					// The thumbnail and the playable URL are nested objects here:
					// thumbnail.hqDefault and player.mobile.
					Gallery_Videos_Fragment.Thumb[i] = thumbnail.getString("hqDefault");

					JSONObject Object_url = Object.getJSONObject("player");
					
					Gallery_Videos_Fragment.Url[i] = Object_url.getString("mobile");

				}
				}
				
				else{
					// No response with the network up gives the same toast as having no network at
					// all.
					toastOffline();
				}

				 

			}

			catch (JSONException e) {
				e.printStackTrace();
			}
			
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{
			toastOffline();
			
		}
		return null;
	}

	// Toasts need the UI thread, so the offline message is posted there.
	private void toastOffline() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, "Please check your internet connection.",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		// The adapter is built from the arrays as they stand, so after a failed load it shows the
		// previous contents.
		Gallery_Videos_Fragment.pb.setVisibility(View.INVISIBLE);
		
		if(activity!=null){
	
		Youtube_VideoAdapter adapter = new Youtube_VideoAdapter(
				activity, Gallery_Videos_Fragment.Name, Gallery_Videos_Fragment.Thumb);

		Gallery_Videos_Fragment.packages.setAdapter(adapter);

		
		}
		Gallery_Videos_Fragment.packages.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				 if(Utils.isNetworkAvailable(activity)){
				  
				  // position indexes Url the same way that Name and Thumb index the adapter rows,
				  // since all are filled from the same loop.
				  String videoId= YouTubePlayerActivity. getYouTubeVideoId(Gallery_Videos_Fragment.Url[position]);
					
		        	 Intent youtube = new Intent(activity,YouTubePlayerActivity .class);
		        	 
		        	 youtube.putExtra("video_id", videoId);
		        	 
		        	 // NO_HISTORY keeps the player activity out of the back stack once the user
		        	 // leaves it.
		        	 youtube.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		        	 activity.startActivity(youtube);
				
				 }
				
				 else{
					 
						
					       // Offline taps show a dialog whose OK listener is empty, so the button
					       // only closes it.
					       AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
					       
					       alertDialog.setMessage("No network connection!");
					      
					        
					  	alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

					 			@Override
					 			public void onClick(DialogInterface dialog,
					 					int which) {
					 				
					 				
					 			}
					 									});
					 	alertDialog.show();

					
							}
				

			}
		});

		

	}

}
