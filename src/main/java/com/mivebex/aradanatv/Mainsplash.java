/*
 * Plays a frame animation while a background task waits a fixed time. When online, the task also
 * replaces the stored live TV URLs with those fetched from the server. It then opens MainActivity
 * with any push message and closes itself. The JSON response goes into DatabaseHandler under
 * "livetv", where MainActivity reads it back.
 */
package com.mivebex.aradanatv;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mainsplash extends Activity {

	static DatabaseHandler dh;
	static String[] CatName=new String[0];
	static String[] CatId=new String[0];
	public static String[] Slide_id = new String[0];
	public static String[] Slide_name = new String[0];
	public static String[] Slide_image = new String[0];
	String push_message;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		
		dh = new DatabaseHandler(Mainsplash.this);
		
		
		// The task is started before the "push" extra is read; push_message is only used in
		// onPostExecute on the main thread, which runs after onCreate returns.
		new LoadViewTask().execute();
		
		Bundle extras = getIntent().getExtras();
	     if(extras ==null) {
	    	 push_message= "";
	     } else {
	    	 push_message= extras.getString("push", "");
	     }
	}
						
	private class LoadViewTask extends AsyncTask<Void, Integer, Void> {
	        // Before running code in separate thread
	    
	    @Override
	    protected void onPreExecute()
	    {
	    	ImageView myAnimation = (ImageView) findViewById(R.id.myanimation);
			final AnimationDrawable myAnimationDrawable = (AnimationDrawable) myAnimation.getDrawable();
			// Posting to the view delays the start until the view is attached, so the animation
			// runs on the laid-out screen.
			myAnimation.post(new Runnable() {
				public void run() {
				myAnimationDrawable.start();
			      }
			});
	    }
	 
	    // The code to be executed in a background thread.
	    @Override
	    protected Void doInBackground(Void... params)
	    {
	        if (Utils.isNetworkAvailable(Mainsplash.this)) {
		
	        	
	        	
			   try {
				   synchronized (this) {
				   int counter = 0;
			    // The counter runs from 0 to 4, so there are five waits: 400 ms each, about 2
			    // seconds, when online, and 600 ms each, about 3 seconds, when offline. The
			    // progress values 25 to 125 are published, but onProgressUpdate ignores them.
			    while(counter <= 4) {
			    	this.wait(400);
			    	counter++;
			    	publishProgress(counter*25);
			    }
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	        // Old entries are cleared before the request, so a failed request or bad JSON, caught
	        // below, leaves no stored URLs. When offline, the store is left untouched.
	        dh.clearall("livetv");
	        // Fetch live TV URLs in background
			
		 	String result = null;
			try {
				result = JSON.sendPostRequest("livetv","");
				Log.i("result news","result news"+result);
				if (result != null) {
					JSONObject jObject = new JSONObject(result);
					// Expects a "URL" array whose items each have "youtube_url" and "android_url".
					// A missing key throws and stops the loop, keeping the rows already added.
					JSONArray Data = jObject.getJSONArray("URL");
					
					if (Data.length()!=0){
					
					String[] youtube_url=new String[Data.length()];
					String[] android_url=new String[Data.length()];
					
					
					for (int i = 0; i < Data.length(); i++) {
						JSONObject Object = Data.getJSONObject(i);						
						
						youtube_url[i] = Object.getString("youtube_url");
						android_url[i] = Object.getString("android_url");
						
						
						dh.addfav(1, youtube_url[i], android_url[i],"none", "livetv");
									

					}
					}else{
						// An empty array still stores one blank pair, so MainActivity finds
						// exactly one entry and sets both URLs to empty strings.
						dh.addfav(1, "", "","none", "livetv");
						
					}}
				}	
			catch (Throwable t) {
				Log.e("result news", t.getMessage(),t);
			}
			
	        }else{
	        	try {
		            synchronized (this) {
		                int counter = 0;
		                while(counter <= 4) {
		                    this.wait(600);
		                    counter++;
		                    publishProgress(counter*25);
		                }
		            }
		        } catch (InterruptedException e) {
		        	e.printStackTrace();
		        }
	        }
	        return null;
	    }
	 
	    @Override
	    protected void onProgressUpdate(Integer... values)
	    {
	    }
	 
	    // after executing the code in the thread
	    @Override
	    protected void onPostExecute(Void result) {
	    	Intent intent = new Intent(Mainsplash.this, MainActivity.class);
			// Always sets "push", using "" when the splash had no "push" extra, because
			// MainActivity reads this extra without a null check.
			intent.putExtra("push", push_message);
			intent.putExtra("activity_action", 1);
			startActivity(intent);
			// Finishing removes the splash from the back stack, so Back from MainActivity does not
			// return to it.
			Mainsplash.this.finish();
	    	
	    	
	    }
	}
	
	@Override  
	public void onPause(){
		super.onPause();
	} 

	@Override  
	public void onDestroy() {
		super.onDestroy();
	}
}
