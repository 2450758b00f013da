/*
 * Shows a list of albums. With a network connection it starts a GetAlbum task; otherwise it
 * rebuilds the list from rows cached under "images" in DatabaseHandler. Album fields live in
 * static arrays shared by every instance, and the offline click handler maps a tapped row back to
 * Id by position to start a GetImage task. A GetAlbum task still running is cancelled when the
 * fragment is destroyed, and analytics tracking follows onStart and onStop.
 */
package com.mivebex.aradanatv;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.mivebex.aradanatv.adapter.AlbumsAdapter;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;

public class Gallery_Image_Fragment extends Fragment {

	// declaring variables
	static ListView albums;
	static ListView loading_overlay;
	public static ActionBar bar;
	static DatabaseHandler dh;
	
	/**
	 * Static album columns that start empty; Name, Des, Thumb and Id are index-aligned, so
	 * position i refers to the same album in each.
	 */
	static String[] Name = {}; 
	static String[] Des = {}; 
	static String[] Id = {}; 
	static String[] SubName = {}; 
	static String[] SubImage = {};
	static String[] SubDes = {};
	static String[] SubId = {};
	static String[] Thumb = {};
	static ProgressBar pb;
	GetAlbum task;
	ImageView image;
	TextView title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.images_fragment_new, container, false);
		
		return v;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		dh=new DatabaseHandler(getActivity());
		pb = (ProgressBar)view.findViewById(R.id.progressBar1);
		albums = (ListView)view.findViewById(R.id.listView1);
		loading_overlay = (ListView)view.findViewById(R.id.button1);
		
		// In this method only the offline branch hides the progress bar and sets the adapter.
		if (Utils.isNetworkAvailable(getActivity())) {
			task = new GetAlbum(getActivity());
		    task.execute();
			
		}
		else
		{
			List<String> Data_Id=new ArrayList<String>();
			List<String> Data_Title=new ArrayList<String>();
			List<String> Data_Des=new ArrayList<String>();
			List<String> Data_Image=new ArrayList<String>();
			
			 // Each call returns one list from the "images" store, selected by index 1 to 4; the
			 // arrays below are all sized by the title count.
			 Data_Id=dh.getData(1,"images");
			 Data_Title=dh.getData(2,"images");
			 Data_Des=dh.getData(3,"images");
			 Data_Image=dh.getData(4,"images");
			 
			 // With no cached titles there is nothing to show, so the else branch only shows an
			 // alert.
			 if(Data_Title.size()!=0)
			 {
			     Toast.makeText(getActivity(), "No network connection.You are viewing offline data", Toast.LENGTH_SHORT).show();
			    
				 Name=new String[Data_Title.size()];
				 Thumb=new String[Data_Title.size()];
				 Des=new String[Data_Title.size()];
				 Id=new String[Data_Title.size()];
				 
				 for(int i=0;i<Data_Title.size();i++)
				 {
					 Name[i]=Data_Title.get(i);
				 }
				 for(int i=0;i<Data_Des.size();i++)
				 {
					 Des[i]=Data_Des.get(i);
				 }
				 for(int i=0;i<Data_Image.size();i++)
				 {
					 Thumb[i]=Data_Image.get(i);
				 }
				 for(int i=0;i<Data_Id.size();i++)
				 {
					 Id[i]=Data_Id.get(i);
				 }
				  
				 pb.setVisibility(View.INVISIBLE);
	        	 // The adapter gets Name, Thumb and Des in that order; Id is not passed to it and
	        	 // is read only in the click handler.
	        	 AlbumsAdapter adapter = new AlbumsAdapter(getActivity(), Name, Thumb, Des);
	        	 albums.setAdapter(adapter);
	        	 albums.setClickable(true);
	        	 albums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	                 @Override
	                 public void onItemClick(AdapterView<?> parent, View view,
	                         int position, long id) {
	                     
	                     // The tapped row's position indexes Id directly, e.g. tapping the third
	                     // row starts GetImage with Id[2].
	                     GetImage task = new GetImage(getActivity(),Id[position]);
	                     task.execute();
	                     albums.setClickable(true);
	                     
	                 }
	    		});
				 }
			 else
			 {
				 AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		         alertDialog.setMessage("No network connection!");
		        
		         // The OK handler is empty, so tapping it only dismisses the dialog.
		         alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		             @Override
		             public void onClick(DialogInterface dialog, int which) {
		                  
		          } });
		  
		     // Showing Alert Message
		     alertDialog.show();
			 }
			
		 
		}
		
		
		
			
		}

	
	

	
	@Override
    public void onDestroy() {
        // Cancelling with interruption allowed stops a GetAlbum that is still loading after the
        // view is gone; task is null when the offline branch ran, so nothing is cancelled then.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
        Log.i("Destroyed","Destroyed");
        super.onDestroy();
    }
	 
	@Override
    public void onPause() {
        super.onPause();
    }

	@Override
	public void onStart(){
		super.onStart();
	    // Analytics start and stop go through the host activity, so they need the fragment to be
	    // attached.
	    EasyTracker.getInstance(getActivity()).activityStart(getActivity());
	}
	
	@Override
	public void onStop(){
		super.onStop();
	    EasyTracker.getInstance(getActivity()).activityStop(getActivity());
	}
	 
}
