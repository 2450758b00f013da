/*
 * Home tab showing a ticker strip, a pager of fixed slides and a one-row list of the newest video.
 * GetVideos_latest_videos fetches up to five videos into static arrays and caches them, or when
 * offline reads the cache back. Its onPostExecute then copies only the first entry into the
 * *_In_First arrays that the list adapter shows. The static fields are shared with other code: the
 * ticker views are also written into Gallery_LiveTv_First_Fragment, and latest_len carries the
 * loaded count from the task to the list.
 */
package com.mivebex.aradanatv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivebex.aradanatv.adapter.PlaceSlidesFragmentAdapter_Hardcode;
import com.mivebex.aradanatv.adapter.Video_Adapter_Latest_Videos;
import com.mivebex.aradanatv.helperclass.FontCache;
import com.mivebex.aradanatv.helperclass.ScrollTextView;
import com.google.analytics.tracking.android.EasyTracker;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Gallery_Latest_Video_First_Fragment extends Fragment   {

	/**
	 * These hold the single video shown in the list; they are sized to latest_len, but only index
	 * 0 is filled.
	 */
	public static String[] Image_In_First; 
	public static String[] Name_In_First;
    public static String[] Description_In_First;
	public static final String TAG = "detailsFragment";
	public static String[] Id = {}; 
	public static String[] Image = {};
	GetVideos_latest_videos task;
	static String[] Name = {}; 
	static String[] Description = {}; 
	public static String[] video_url = {};
	public static ScrollTextView scrolltext;
	static DatabaseHandler dh;
	static RelativeLayout layout_scroll;
	static TextView livetv_text;
	ViewPager mPager;
	CirclePageIndicator mIndicator;
	ListView list;
	ProgressBar pb;
	Animation animBlink;	
	Typeface Roboto_medium;
	static String[] First_Name = new String[1];		
	 /**
	  * Count of loaded videos, capped at five. Every path of doInBackground sets it before
	  * onPostExecute reads it, the offline path through its posted runnable.
	  */
	 public static int latest_len = 4;	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.latest_videos_home, container, false);
			
			// The same views are stored in Gallery_LiveTv_First_Fragment's static fields, so that
			// class's references point at this fragment's ticker views.
			layout_scroll = Gallery_LiveTv_First_Fragment.layout_scroll = (RelativeLayout)v.findViewById(R.id.linearLayout_scroll);
			scrolltext = Gallery_LiveTv_First_Fragment.scrolltext = (ScrollTextView)v.findViewById(R.id.scrolltext);
			
			scrolltext.setTypeface(FontCache.get("Roboto-Medium.ttf", getActivity()));
			
			
			if(Utils.isNetworkAvailable(getActivity()))
			{
				 new Tickersroll(getActivity()).execute();
			}else
			{
				// When offline, MainActivity.val is cleared and the ticker strip is collapsed to
				// zero height as well as hidden, so it takes no space.
				MainActivity.val=false;
				layout_scroll.getLayoutParams().height = 0;
				layout_scroll.setVisibility(View.INVISIBLE);
				}
			
			 dh=new DatabaseHandler(getActivity());
			 mPager = (ViewPager)v.findViewById(R.id.pager);
			 // The slides adapter is created here and again in onResume.
			 PlaceSlidesFragmentAdapter_Hardcode mAdapter = new PlaceSlidesFragmentAdapter_Hardcode(getActivity(),getFragmentManager());
			 mPager.setAdapter(mAdapter);
			mIndicator = (CirclePageIndicator)v.findViewById(R.id.indicator);
		    mIndicator.setViewPager(mPager);
			// Snap makes the indicator move to the new page only when a swipe settles, instead of
			// sliding along with it.
			mIndicator.setSnap(true);
			
			
			 // The listener is set on the indicator rather than the pager, so the indicator keeps
			 // receiving page events; its callbacks are left empty.
			 mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				    @Override
				    public void onPageSelected(int position) {
				    	 
				    }
				    
				    @Override
				    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				    }
				    
				    @Override
				    public void onPageScrollStateChanged(int state) {
				    }
				});
		    
			list = (ListView)v.findViewById(R.id.listView1);
			pb = (ProgressBar)v.findViewById(R.id.progressBar1);
			
			livetv_text = (TextView)v.findViewById(R.id.livetv_text_id);
			TextView tittle_near_live =(TextView)v.findViewById(R.id.tittle_near_live_id);
			
			animBlink = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
			livetv_text.startAnimation(animBlink); 
			
			Roboto_medium = FontCache.get("Roboto-Medium.ttf", getActivity());
			tittle_near_live.setTypeface(Roboto_medium);
			
		return v;
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        dh=new DatabaseHandler(getActivity());
		// First_Name is the one-item header text that the list adapter receives with the first
		// video.
		First_Name[0]="Latest Videos";
					
			// A Throwable from starting the task is logged and shown as a toast, and the spinner
			// is hidden because onPostExecute will not run for it.
			try {
				new GetVideos_latest_videos(getActivity()).execute();
				}
				catch(Throwable t){
					Log.e("result news", t.getMessage(), t);
					Toast.makeText(getActivity(), "This feature not active now !!", Toast.LENGTH_SHORT).show();
					pb.setVisibility(View.GONE);
					
				}
	
	}
	@Override
	public void onResume() {
		super.onResume();
		 // The pager adapter is rebuilt on every resume so the slides are created again with the
		 // current fragment manager, once the transaction that resumed this fragment has run.
		 final PlaceSlidesFragmentAdapter_Hardcode mAdapter = new PlaceSlidesFragmentAdapter_Hardcode(getActivity(),getFragmentManager());
		 mPager.post(new Runnable() {
			 public void run() {
				 mPager.setAdapter(mAdapter);
			 }
		 });
	}
	
	@Override
	public void onStart(){
		super.onStart();
	    EasyTracker.getInstance(getActivity()).activityStart(getActivity());
	}
	
	@Override
	public void onStop(){
		super.onStop();
	    EasyTracker.getInstance(getActivity()).activityStop(getActivity());
	}
	
	/**
	 * Loads the latest videos. Results go to the outer fragment's static arrays and latest_len
	 * rather than through the task's result, which is always null.
	 */
	public class GetVideos_latest_videos extends AsyncTask<Void, Integer, Void> {

        private Activity activity;
        
        private ProgressDialog dialog;

        private Context context;

        /**
         * activity and context refer to the same object; activity is the one used for the network
         * check and for posting to the UI thread.
         */
        public GetVideos_latest_videos(Activity activity) {
        	
            this.activity = activity;
            this.context = activity;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
             
        }
 
        @Override
        protected Void doInBackground(Void... arg0) {

            if(Utils.isNetworkAvailable(activity)){
            	
                try{

                	JSON json = new JSON();

                    // Posts the "videos" request; a null reply skips parsing and falls through to
                    // the reset of latest_len below.
                    String result = json.sendPostRequest("videos", "");

                   Log.i("result news", "result news"+result);
                    

                    if(result != null){
                        JSONArray Data = new JSONObject(result).getJSONArray("videos");
                            
                        
                        // Caps the count at five, e.g. eight videos give a latest_len of 5 and
                        // three give 3.
                        if(Data.length()>=5){
                        	latest_len=5;
                        }  
                        else{
                        	latest_len = Data.length();
                        }  
                        // The cache is cleared only once a reply has been read, so a failed
                        // request or parse keeps the cached latest videos.
                        dh.clearall("latest_db");
                       	Id = new String[latest_len];
	                	Name = new String[latest_len];
	                	Image = new String[latest_len];
	                	Description = new String[latest_len];
	                	video_url = new String[latest_len];
                       
	                    // Each video fills the same index in all five arrays and is written to
	                    // "latest_db", where the offline branch reads it back.
	                    for(int i = 0; i < latest_len; i++)
                        {
                            JSONObject Object = Data.getJSONObject(i);
                             
                            Name[i] = Object.getString("title");
                            Image[i] = Object.getString("thumbnail");
                            Id[i] = Object.getString("id");
                            video_url[i] = Object.getString("url");
                            Description[i] = Object.getString("description");
                             
                            dh.addfav(1,Name[i], Description[i], Image[i],"latest_db");
                        }
                        // Returning here skips the reset below, so a completed load keeps its
                        // count.
                        return null;
                    }

                }catch(Throwable t){
					Log.e("result news", t.getMessage(), t);
				}
                // A failed load keeps the arrays it found, so the count follows them.
                latest_len = Name.length;
            }
            else
			{
				// To run on UI thread
				activity.runOnUiThread(new Runnable() {
					// The database read and array replacement run on the main thread. The runnable
					// is queued before the task posts its result, so onPostExecute sees the cached
					// values.
					public void run() {

						List<String> Data_Title = new ArrayList<String>();
						List<String> Data_Dec = new ArrayList<String>();
						List<String> Data_Image = new ArrayList<String>();

					    Data_Title = dh.getData(2,"latest_db");
						Data_Dec = dh.getData(3,"latest_db");
						Data_Image = dh.getData(4,"latest_db");
						// With no cached rows latest_len becomes 0, and onPostExecute then leaves
						// the *_In_First arrays unchanged.
						latest_len=Data_Title.size();
						Name = new String[Data_Title.size()];
						Description = new String[Data_Dec.size()];
						Image = new String[Data_Image.size()];
						video_url = new String[Data_Image.size()];

						for (int i = 0; i < Data_Title.size(); i++) {
							Name[i] = Data_Title.get(i);
							
						}
						for (int i = 0; i < Data_Dec.size(); i++) {
							Description[i] = Data_Dec.get(i);
							
						}
						for (int i = 0; i < Data_Image.size(); i++) {
							Image[i] = Data_Image.get(i);
							
						}
						for (int i = 0; i < Data_Image.size(); i++) {
							video_url[i] = Data_Image.get(i);
							
						}
	                }
				});
		
			}
            return null;
    }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
          
          // A count of zero skips the copy. Otherwise index 0 of each loaded array fills the only
          // set slot, e.g. a latest_len of 5 leaves slots 1 to 4 null.
          if(Gallery_Latest_Video_First_Fragment.latest_len!=0)
          {
          	Name_In_First=new String[Gallery_Latest_Video_First_Fragment.latest_len];
          	Description_In_First=new String[Gallery_Latest_Video_First_Fragment.latest_len];
          	Image_In_First=new String[Gallery_Latest_Video_First_Fragment.latest_len];
          	
          	Name_In_First[0]=Gallery_Latest_Video_First_Fragment.Name[0];
          	Description_In_First[0]=Gallery_Latest_Video_First_Fragment.Description[0];
          	Image_In_First[0]=Gallery_Latest_Video_First_Fragment.Image[0];
          	
          }
          
          // The spinner is hidden whatever was loaded, before the adapter is built.
          pb.setVisibility(View.GONE);
          
          // Failures while building or setting the adapter are only printed, and the list keeps
          // whatever adapter it had.
          try{
	           Video_Adapter_Latest_Videos adapter = new Video_Adapter_Latest_Videos(getActivity(), First_Name, Name_In_First, Description_In_First, Image_In_First);
	           list.setAdapter(adapter); 
          }
          catch(Exception e)
          {
              e.printStackTrace();
          }
        }
}
	
}
