/*
 * Loads the video list from the "videos" endpoint into the static arrays of
 * Gallery_Videos_Fragment and binds it to the list view. doInBackground fills six parallel arrays,
 * one slot per video, with no network check of its own; onPostExecute hides the spinner, builds a
 * Youtube_VideoAdapter from Name and Thumb, and sets a listener that opens YouTubePlayerActivity
 * for the tapped entry's Url. These arrays are the same ones GetVideo_Youtube_Uploaded fills.
 */
package com.mivebex.aradanatv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

public class GetVideos extends
AsyncTask<Void, Integer, Void> {

	private Activity activity;
	private ProgressDialog dialog;
	private Context context;

	public GetVideos(Activity activity) {
		this.activity = activity;
		this.context = activity;
		dialog = new ProgressDialog(context);
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	
	}

	@Override
	protected Void doInBackground(Void... params) {
			// There is no network check here: a null response makes the parsing below throw, and
			// one of the two catches only logs it, leaving the arrays as they were.
			try {

				JSON jParser = new JSON();

				String json = jParser
						.sendPostRequest("videos", "");
				Log.i("result video", "result video" + json);

				JSONObject jsonObject = new JSONObject(json);

				JSONArray Data = jsonObject.getJSONArray("videos");

				// Unlike the feed task, every item is kept and Des is also filled; index i is the
				// same video in all six arrays.
				Gallery_Videos_Fragment.Id = new String[Data.length()];
				Gallery_Videos_Fragment.Name = new String[Data.length()];
				Gallery_Videos_Fragment.Thumb = new String[Data.length()];
				Gallery_Videos_Fragment.Des = new String[Data.length()];
				Gallery_Videos_Fragment.Url = new String[Data.length()];

				Gallery_Videos_Fragment.Date = new String[Data.length()];

				for (int i = 0; i < Data.length(); i++) {
					JSONObject Object = new JSONObject(Data.getJSONObject(i).toString());
					
					Gallery_Videos_Fragment.Name[i] = Object.getString("title");

					Gallery_Videos_Fragment.Id[i] = Object.getString("id");

					// Here the thumbnail is a plain string field, not a nested object.
					Gallery_Videos_Fragment.Thumb[i] = Object.getString("thumbnail");
										
					Gallery_Videos_Fragment.Des[i] = Object.getString("description");

					Gallery_Videos_Fragment.Url[i] = Object.getString("url");

					Gallery_Videos_Fragment.Date[i] = Object.getString("creation_time");

				}

				 

			}

			catch (JSONException e) {
				e.printStackTrace();
			}
			
			catch (Exception e) {
				e.printStackTrace();
			}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		// The adapter only uses Name and Thumb; the other arrays are read only by the click
		// handler.
		Gallery_Videos_Fragment.pb.setVisibility(View.INVISIBLE);
		
	if(activity!=null){
		
		Youtube_VideoAdapter adapter = new Youtube_VideoAdapter(
				activity, Gallery_Videos_Fragment.Name, Gallery_Videos_Fragment.Thumb);

		Gallery_Videos_Fragment.packages.setAdapter(adapter);

		
		}
		Gallery_Videos_Fragment.packages
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						     
						 if(Utils.isNetworkAvailable(activity)){
						  // Any failure in extracting the id or starting the player ends in a
						  // short error toast instead of leaving the handler.
						  try{
							  String videoId= YouTubePlayerActivity. getYouTubeVideoId(Gallery_Videos_Fragment.Url[position]);
								
					        	 Intent youtube = new Intent(activity,YouTubePlayerActivity .class);
					        	 
					        	 youtube.putExtra("video_id", videoId);
					        	 
					        	 youtube.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					        	 activity.startActivity(youtube);
							    }catch(Exception e){
							    	   e.printStackTrace();
							    	   
							    	   Toast.makeText(activity,"There was an error initializing the YouTubePlayer", Toast.LENGTH_SHORT).show();
							    	   
							       }
						  
						  
							
						 }
						
						 else{
							 
								
							       // Offline taps show a dialog whose OK listener is empty, so the
							       // button only closes it.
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
