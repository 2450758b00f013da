/*
 * A pager slide built from a drawable resource instead of a URL, with the resource id and slot
 * index kept in the fragment arguments for recreation. Only the slide in slot 0 shows the live-TV
 * label and reacts to taps. When the network is up, a tap opens the YouTube live link in the
 * in-app player. If that link is empty it opens the Android stream link in any app handling
 * ACTION_VIEW, and if both are empty it shows a toast. Each tap on that slide also sends a
 * WatchLiveTv analytics event.
 */
package com.mivebex.aradanatv.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivebex.aradanatv.MainActivity;
import com.mivebex.aradanatv.R;
import com.mivebex.aradanatv.Utils;
import com.mivebex.aradanatv.helperclass.FontCache;
import com.mivebex.aradanatv.helperclass.YouTubePlayerActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public final  class PlaceSlideFragment_Hardcode extends Fragment{
	int imageResourceId;
 Typeface Roboto_Bold;
	int Position;

	public PlaceSlideFragment_Hardcode(int Slide_image,int position){

		imageResourceId = Slide_image;
		Position = position;
		// Kept as arguments too, which the system hands back to a fragment it recreates.
		Bundle args = new Bundle();
		args.putInt("Slide_image", Slide_image);
		args.putInt("position", position);
		setArguments(args);
	}
	
	/**
	 * When the system recreates a fragment it calls this no-argument constructor; onCreateView
	 * then reads imageResourceId and Position from the arguments.
	 */
	public PlaceSlideFragment_Hardcode(){

	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The values are read back from the arguments, because the empty constructor used on
		// recreation sets no fields.
		imageResourceId = getArguments().getInt("Slide_image");
		Position = getArguments().getInt("position");

		View imageLayout = inflater.inflate(R.layout.row_videos_horzntl_livetv,
				container, false);
		
		ImageView imageView = (ImageView) imageLayout
				.findViewById(R.id.imageView3);
		// The drawable comes straight from resources, so no image loader or network is involved in
		// showing it.
		imageView.setImageResource(imageResourceId);
		
		Roboto_Bold = FontCache.get("Roboto-Bold.ttf", getActivity());
		
		TextView click_livetv = (TextView) imageLayout
				.findViewById(R.id.click_livetv_id);
		// The bold style is requested on top of the Roboto-Bold face fetched from FontCache.
		click_livetv.setTypeface(Roboto_Bold, Typeface.BOLD);
		
		// Other slots leave the label as inflated and get no click handler.
		if(Position == 0){
			
			click_livetv.setVisibility(View.VISIBLE);
			
            imageView.setOnClickListener(new View.OnClickListener() 
            {
                public void onClick(View v) 
                {
                	try {

                		if(Utils.isNetworkAvailable(getActivity()))
                		{
                			
                			// The YouTube URL is checked first. The Android URL is used only when
                			// the YouTube one is empty; for example, "" plus a stream address
                			// launches a viewer for that address.
                			if(!MainActivity.youtube_livetv_url.equals("")){

                				String video_url = MainActivity.youtube_livetv_url;
                				// The video id is extracted from the configured URL and passed to
                				// the player as the "video_id" extra.
                				String video_id = YouTubePlayerActivity.getYouTubeVideoId(video_url);

                				Intent intent = new Intent(getActivity(), YouTubePlayerActivity.class);
                				intent.putExtra("video_id", video_id);
                				// NO_HISTORY keeps the player activity out of the back stack once
                				// the user leaves it.
                				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                				startActivity(intent);

                			}else if(!MainActivity.android_livetv_url.equals("")){

                				// ACTION_VIEW with the stream URI lets the system pick an
                				// installed app that can open it.
                				Intent iPlayer = new Intent(Intent.ACTION_VIEW);
                				iPlayer
                				.setData(Uri
                						.parse(MainActivity.android_livetv_url));
                				startActivity(iPlayer);
                				
                			}else{

                				Toast.makeText(getActivity() ,
                						"This feaure not active now!!",
										Toast.LENGTH_SHORT).show();
                			}
			}
            else
            {
            	Toast.makeText(getActivity() ,
						"You are in Offline mode. Please check your Internet Connecition" ,
						Toast.LENGTH_SHORT).show();
                
                 
            }
                	} catch (Exception e) {

					}
                	
        			//EasyTracker for Google Analytics           
        			EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
        			// The event is sent after the try block, so it is recorded on every tap of the
        			// slide, including offline taps and taps where nothing launched.
        			easyTracker.send(MapBuilder
        			    .createEvent("WatchLiveTv",
        			                 "WatchLiveTv_Click",
        			                 " ",
        			                 null)
        			    .build()
        			);
                }
            });
            
		}
		return imageLayout;
	}
	
	
}
