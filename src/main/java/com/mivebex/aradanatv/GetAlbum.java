/*
 * Loads the photo album list for the image gallery screen and binds it to the album list view.
 * doInBackground runs only when the network is available; it requests "albums", fills four
 * parallel static arrays on Gallery_Image_Fragment and saves each album through its dh helper
 * under the "images" key. onPostExecute then hides the spinner, builds an AlbumsAdapter from those
 * arrays and installs a click listener that starts a GetImage task for the tapped album's id.
 */
package com.mivebex.aradanatv;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.mivebex.aradanatv.adapter.AlbumsAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAlbum extends  AsyncTask<Void, Integer, Void> {
	
	/**
	 * Used for the network check, the adapter and the GetImage tasks; onPostExecute skips building
	 * the adapter when it is null.
	 */
	private Activity activity;
	
	public GetAlbum(Activity activity) {
		this.activity=activity;
	}
		
	  @Override
	 protected void onPreExecute() {

	        super.onPreExecute();
	        // Runs on the UI thread before doInBackground; the spinner stays visible until
	        // onPostExecute hides it.
	        Gallery_Image_Fragment.pb .setVisibility(View.VISIBLE);
	    	
	    }

	 
	  @Override
	  protected Void doInBackground(Void... params) {
	      
		  if(Utils.isNetworkAvailable(activity)){
			  JSON jParser = new JSON();	
	         // dh.clearall is called for the "images" key before the request is sent, so it runs
	         // even when the request or parsing then fails.
	         Gallery_Image_Fragment.dh.clearall("images");
				try {

					String requestId = "";
					
					String	json = jParser.sendPostRequest("albums", requestId);

					
					Log.i("result", "result"+json);
					if(json!=null) {
					JSONObject jsonObject = new JSONObject(json);
					
					JSONArray Data = jsonObject.getJSONArray("albums");

					// The four arrays are parallel: index i describes the same album in each, so
					// the adapter and the click handler can share one position.
					Gallery_Image_Fragment.Id = new String[Data.length()];
					Gallery_Image_Fragment.Name = new String[Data.length()];
					Gallery_Image_Fragment.Thumb= new String[Data.length()];
					Gallery_Image_Fragment.Des= new String[Data.length()];

					for (int i = 0; i < Data.length(); i++) {
						JSONObject Object = Data.getJSONObject(i);

						Gallery_Image_Fragment.Name[i] = Object.getString("title");
						Gallery_Image_Fragment.Id[i] =Object.getString("id");
						Gallery_Image_Fragment.Thumb[i] ="http://media.example/dashboard/"+Object.getString("path");
						Gallery_Image_Fragment.Des[i]= Object.getString("description");
						// The album id must parse as an int here.
						Gallery_Image_Fragment.dh.addfav(Integer.parseInt(Gallery_Image_Fragment.Id[i]), Gallery_Image_Fragment.Name[i],Gallery_Image_Fragment.Des[i], Gallery_Image_Fragment.Thumb[i], "images");
						
					}
					}
						
						}
				
					catch (JSONException e) {
						e.printStackTrace();
					}
		  }
		return null;
	  }
	
	  @Override
	  protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// onPostExecute runs whether or not anything was fetched, so the adapter gets whatever
			// the arrays hold, from this run or an earlier one.
			Gallery_Image_Fragment.pb.setVisibility(View.INVISIBLE);

	    	if(activity!=null){
			
			    AlbumsAdapter adapter = new AlbumsAdapter(activity, Gallery_Image_Fragment.Name,
			    		Gallery_Image_Fragment.Thumb,Gallery_Image_Fragment.Des);
			    Gallery_Image_Fragment.albums.setAdapter(adapter);
		}
			
			Gallery_Image_Fragment.albums.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {

					 if(Utils.isNetworkAvailable(activity)){
					    	// The clickable flag is a guard: it is cleared here and set again in
					    	// GetImage.onPostExecute, so further taps while a GetImage task is
					    	// running start nothing.
					    	if(Gallery_Image_Fragment.albums.isClickable()==true){
							
							Gallery_Image_Fragment.albums.setClickable(false);
							new GetImage(activity,Gallery_Image_Fragment.Id[position]).execute();
							
							}
					    }
					    else
					    {
					    	// Offline taps bypass the guard and still start GetImage, which then
					    	// skips the download and falls back to stored rows.
					    	Gallery_Image_Fragment.albums.setClickable(false);
							new GetImage(activity,Gallery_Image_Fragment.Id[position]).execute();
							
					    }

				}
			});

			Log.i("Yes", "Yes");
		}
	
	}
