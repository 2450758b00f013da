/*
 * Loads the photos of one album and opens them in PhotoViewActivity. With a network connection,
 * doInBackground requests "album/"+id, fills the static Sub* arrays on Gallery_Image_Fragment and
 * stores each photo through dh under "images-sub"+id. onPostExecute checks the network again: if
 * it is offline, it rebuilds the Sub* arrays from the rows stored under that key, or shows a
 * dialog when none exist; if it is online, it opens the viewer with the arrays filled earlier. It
 * also sets the album list clickable again, which ends the guard that GetAlbum sets before
 * starting this task.
 */
package com.mivebex.aradanatv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mivebex.aradanatv.helperclass.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetImage extends AsyncTask<Void, Integer, Void> {

	
	
	private Activity activity;
	/**
	 * The album id serves both as part of the request path and as the suffix of the dh storage
	 * key.
	 */
	private String id;
	boolean running=true;

	
	
	public GetImage(Activity activity, String id) {
		this.activity=activity;
		this.id=id;
		
	}
		
	  @Override
	 protected void onPreExecute() {

	  super.onPreExecute();
	    Gallery_Image_Fragment.pb . setVisibility(View.VISIBLE);
	    // The spinner and the overlay are both hidden first thing in onPostExecute.
	    Gallery_Image_Fragment.loading_overlay.setVisibility(View.VISIBLE);
	    Log.i("Hotel Images", "Hotel Images "); 
	    	
	    }

	  @Override
		protected void onCancelled() {
			 
			 running=false;
			 
			     Log.i("Cancelled", "Cancelled");
			 
		}
	 
	  @Override
	  protected Void doInBackground(Void... params) {
	      
		  if(Utils.isNetworkAvailable(activity)){
			  JSON jParser = new JSON();	
			  // This runs before the request, so it happens even when the request or parsing then
			  // fails.
			  Gallery_Image_Fragment.dh.clearall("images-sub"+id);
				try {

					String requestId = "";
					
					String	json = jParser.sendPostRequest("album/"+id,
							requestId);

					Log.i("Getting subimages", "Getting subimages "+id);
					if(json!=null) {
					JSONObject jsonObject = new JSONObject(json);
					
					// Photos sit under album.photos, not at the top level as albums do in
					// GetAlbum.
					JSONArray Data = jsonObject.getJSONObject("album").getJSONArray("photos");

					Gallery_Image_Fragment.SubImage = new String[Data.length()];
					Gallery_Image_Fragment.SubName = new String[Data.length()];
					Gallery_Image_Fragment.SubDes=new String[Data.length()];
					Gallery_Image_Fragment.SubId=new String[Data.length()];
					
						for (int j = 0; j < Data.length(); j++) {
							JSONObject SubObject = Data.getJSONObject(j);

							Gallery_Image_Fragment.SubImage[j] ="http://media.example/dashboard/"+ SubObject.getString("path");
							Log.i("subresult", "subresult"+Gallery_Image_Fragment.SubImage[j]);

							Gallery_Image_Fragment.SubName[j] = SubObject
									.getString("title");
							Gallery_Image_Fragment.SubDes[j] = SubObject
									.getString("description");
							Gallery_Image_Fragment.SubId[j] = SubObject
									.getString("pid");
							// Stored by pid, which must parse as an int, under the same per-album
							// key that the offline path below reads back.
							Gallery_Image_Fragment.dh.addfav(Integer.parseInt(Gallery_Image_Fragment.SubId[j]), Gallery_Image_Fragment.SubName[j],Gallery_Image_Fragment.SubDes[j], Gallery_Image_Fragment.SubImage[j], "images-sub"+id);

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
			
			// Re-enabled before branching, so every branch leaves the album list tappable.
			Gallery_Image_Fragment.albums.setClickable(true);
			Gallery_Image_Fragment.pb.setVisibility(View.INVISIBLE);
			Gallery_Image_Fragment.loading_overlay.setVisibility(View.INVISIBLE); 
			
			
			if(!isCancelled()){
				
			
			// This is a second check, made at UI time, and it need not match the result seen in
			// doInBackground.
			if(!Utils.isNetworkAvailable(activity)){
				
				List<String> Id = new ArrayList<String>();
				List<String> Name=new ArrayList<String>();
				List<String> Des=new ArrayList<String>();
				List<String> Image=new ArrayList<String>();
				
				  // The four reads use column indexes 1 to 4 of the rows stored under this album's
				  // key and go into the id, name, description and image lists.
				  Id=Gallery_Image_Fragment.dh.getData(1,"images-sub"+id);
				  Name=Gallery_Image_Fragment.dh.getData(2,"images-sub"+id);
				  Des=Gallery_Image_Fragment.dh.getData(3,"images-sub"+id);
				  Image=Gallery_Image_Fragment.dh.getData(4,"images-sub"+id);
			
			   
			   // Only the name list decides whether offline data exists; an empty list leads to
			   // the "No network connection!" dialog instead.
			   if(Name.size()!=0){
			   
			   Toast.makeText(activity, "No network connection.You are viewing offline data",
						Toast.LENGTH_LONG).show(); 
			 
			  
			   // All four arrays take the name count, and each loop below copies its own list up
			   // to that list's length.
			   Gallery_Image_Fragment.SubName=new String[Name.size()]; 
			   Gallery_Image_Fragment.SubImage=new String[Name.size()];
			   Gallery_Image_Fragment.SubDes=new String[Name.size()];
			   Gallery_Image_Fragment.SubId=new String[Name.size()];

				for(int i=0;i<Name.size();i++){
					
					Gallery_Image_Fragment.SubName[i]=Name.get(i);
				}
				for(int i=0;i<Des.size();i++){
					
					Gallery_Image_Fragment.SubDes[i]=Des.get(i);
				}
				
				for(int i=0;i<Image.size();i++){
					
					Gallery_Image_Fragment.SubImage[i]=Image.get(i);
				}
				for(int i=0;i<Id.size();i++){
					
					Gallery_Image_Fragment.SubId[i]=Id.get(i);
				}
					
					
					 Gallery_Image_Fragment.albums.setClickable(true);
					  Gallery_Image_Fragment.pb.setVisibility(View.INVISIBLE);
     	        
            		
            	        
            	        // The viewer receives the three parallel arrays and a start index of "0",
            	        // passed as a string.
            	        Intent photoview = new Intent(activity, PhotoViewActivity.class);
            	        photoview.putExtra("Image", Gallery_Image_Fragment.SubImage);
            	        photoview.putExtra("Des", Gallery_Image_Fragment.SubDes);
            	        photoview.putExtra("Title", Gallery_Image_Fragment.SubName);
            	        photoview.putExtra("Current", "0");
            	        
            	        activity.startActivity(photoview);
					
            	        Gallery_Image_Fragment.albums.setClickable(true);
				}
			   
			   else{ 
				  
				     AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
				       alertDialog.setMessage("No network connection!");
				      
				       // The OK listener is empty, so the button only closes the dialog.
				       alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
								
							}
				       });

				       alertDialog.show();	

				   }
			
			}
			else{
				
				  // Online branch: the viewer opens with the arrays that doInBackground filled, or
				  // with whatever an earlier run left in them if this request failed.
				  Intent photoview = new Intent(activity, PhotoViewActivity.class);
	  	        photoview.putExtra("Image", Gallery_Image_Fragment.SubImage);
	  	        photoview.putExtra("Des", Gallery_Image_Fragment.SubDes);
	  	        photoview.putExtra("Title", Gallery_Image_Fragment.SubName);
	  	        photoview.putExtra("Current", "0");
	  	        
	  	        activity.startActivity(photoview);
	  	      Gallery_Image_Fragment.albums.setClickable(true);
			}
	  }
		}
	
	}
