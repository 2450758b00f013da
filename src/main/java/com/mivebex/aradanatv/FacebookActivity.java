/*
 * Screen with a black action bar that shows only a custom layout, whose image closes the screen.
 * Two text links each open Gallery_Web_View with a fixed address in the "link" extra. Analytics
 * tracking starts and stops with the activity's onStart and onStop.
 */
package com.mivebex.aradanatv;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.EasyTracker;

public class FacebookActivity extends SherlockPreferenceActivity {
	
	
	ImageView  image;
	TextView title_head;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);	 
	
	// Now inflate the main activity layout which we have created above.
	setContentView(R.layout.facebook);
	
	ActionBar bar = getSupportActionBar();
	bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
	
	
	// Setting DISPLAY_SHOW_CUSTOM alone clears the other display flags, so the bar shows only the
	// custom layout rather than a title or home icon.
	getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	getSupportActionBar().setCustomView(R.layout.detail_action_layout);
	
	
	image = (ImageView) findViewById(R.id.imageView1);
	title_head=(TextView) findViewById(R.id.content_title);
	title_head.setText("FACEBOOK");
	
	image.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
			
		}
	});
	
	TextView facebook_page=(TextView) findViewById(R.id.page_tv_id);
	TextView aradana_website=(TextView) findViewById(R.id.like_tv_id);
	
	facebook_page.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Both link handlers build the same intent and differ only in the "link" extra they
			// pass to Gallery_Web_View.
			Intent fb = new Intent(getApplicationContext(), Gallery_Web_View.class);

			fb.putExtra("link", "https://www.facebook.com/SampleChannel");
			
			startActivity(fb);
			
		}
	});
	aradana_website.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent web = new Intent(getApplicationContext(), Gallery_Web_View.class);

			web.putExtra("link", "http://www.channel.example/home.html");
			
			startActivity(web);
			
		}
	});
	
	
	}
	 
	

	@Override
	public void onStart(){
		super.onStart();
	    // Pairs with activityStop in onStop, so the tracker sees each period this screen is
	    // visible.
	    EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop(){
		super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
}
