/*
 * Shows either a contact page or an about page, chosen by the integer "about" extra, using the
 * contact_us_page layout. onCreate sets a black action bar with a custom view and applies a light
 * font to body text and a medium font to the headings. It then fills in the title and HTML text of
 * the chosen section. A tap on the image finishes the activity.
 */
package com.mivebex.aradanatv;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.mivebex.aradanatv.helperclass.FontCache;

/**
 * The annotations let Honeycomb-level calls such as android.app.ActionBar.DISPLAY_SHOW_CUSTOM pass
 * lint on lower minimum SDKs.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB) @SuppressLint("NewApi")
public class MoreActivities extends SherlockActivity{
  int about;
  ImageView image;
  TextView title_head,textview_contact1,textview_contact3,textView_about1,textView_about2,titleview,contact_heading1,contact_heading4;
  
  Typeface Roboto_light,Roboto_medium;
  LinearLayout aboutus_ll;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
							
		super.onCreate(savedInstanceState);
		
		final ListView lv = (ListView) findViewById(R.id.list);
		
		setContentView(R.layout.contact_us_page);
		textview_contact1=(TextView)findViewById(R.id.textView4);
		textview_contact3=(TextView)findViewById(R.id.textView7);
		contact_heading1=(TextView)findViewById(R.id.textView2);
		contact_heading4=(TextView)findViewById(R.id.textView5);
		aboutus_ll=(LinearLayout)findViewById(R.id.aboutus_ll_id);
		textView_about1=(TextView)findViewById(R.id.textView_about1_id);
		textView_about2=(TextView)findViewById(R.id.textView_about2_id);
		// Setting only DISPLAY_SHOW_CUSTOM clears the other display options, so
		// detail_action_layout replaces the default title and icon.
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.detail_action_layout);
		
		    image=(ImageView)findViewById(R.id.imageView1);
		    title_head=(TextView)findViewById(R.id.content_title);
		    
	        // The image works as the back control: finishing returns to whichever screen started
	        // this one.
	        image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

				
			}
		});
	        // Both fonts come from FontCache with the application context; the light font goes on
	        // the four body texts and the medium font on the two contact headings.
	        Roboto_medium=FontCache.get("Roboto-Medium.ttf",getApplicationContext());
	        Roboto_light=FontCache.get("Roboto-Light.ttf",getApplicationContext());
	       
	        textview_contact1.setTypeface(Roboto_light);
	        textview_contact3.setTypeface(Roboto_light);
	        textView_about1.setTypeface(Roboto_light);
	        textView_about2.setTypeface(Roboto_light);
	        contact_heading1.setTypeface(Roboto_medium);
	        contact_heading4.setTypeface(Roboto_medium);
	        
	       
	       
	        // 0 shows the contact page, 1 the about page
	        about = getIntent().getIntExtra("about", 0);
				
			// Only this branch makes the contact headings and texts visible, and only the about
			// branch shows aboutus_ll. Any value other than 0 or 1 leaves the title unset and
			// changes no visibility.
			if (about==0) {
				title_head.setText("CONTACT US");
				contact_heading1.setVisibility(View.VISIBLE);
				contact_heading4.setVisibility(View.VISIBLE);
			    textview_contact3.setVisibility(View.VISIBLE);
				textview_contact1.setVisibility(View.VISIBLE);
				// Html.fromHtml turns each <br /> into a line break, which puts the address lines
				// and phone numbers one per line.
				textview_contact1.setText(Html.fromHtml("Sample Broadcasting Intn'l Pvt. Ltd.  <br /> Plot No.1, Sample Nagar <br />  Near Example Point, (Sample Village) <br /> Sample City - 000 000 <br /> Sample State - India <br /> <br /> Landline   : +91 00 00000001 <br /> Mobile   : +91 00000 00002 <br /> Telefax  : +91 00 00000003"));
				textview_contact3.setText(Html.fromHtml("Sample Broadcasting Intn'l Pvt. Ltd. <br /> Plot No.2, Sample Enclave <br /> 100, Example Road, <br /> Near Example Point, (Sample Village) <br /> Sample City - 000 000 <br /> Sample State - India <br /> <br /> Mobile: +91 00000 00002 <br /> Telefax: +91 00 00000003 <br /> <br /> Email: contact@sampletv.example <br /> Website: www.sampletv.example"));
			}else if(about==1){
				title_head.setText("ABOUT US");
				aboutus_ll.setVisibility(View.VISIBLE);
				
				// Both about texts use the same <br /> breaks; the double breaks in
				// textView_about2 leave a blank line between its points.
				textView_about1.setText(Html.fromHtml(" SAMPLE TV is India's Leading Christian Satellite Channel that presents Bible based inspirational programmes 24/7 in Telugu, Hindi and English languages to the community of faith in India. And, to the Non Resident Indians and their respective communities around the world; the sole objective is to telecast subjects relevant to Christian Faith and serve as a global edutorial window of faith to the vast majority of Telugu Christians and non-Christians around the world.  <br />  <br />  SAMPLE TV is multi-lingual, multi-cultural and inter-denominational in nature."));
				textView_about2.setText((Html.fromHtml("Based in Hyderabad.  <br /><br /> Reaches more than 75% of Telugu population. <br /><br /> 24 hours Satellite Television Channel focussed on reaching every Telugu person.  <br /><br /> Our avowed vision and mission is to lift the tumbled tossed and torn at heart with the excellency of the Word of God found in Bible in ways that strongly appeal to every man, woman and child.  <br /><br />  Helps interpret world events from the Biblical point of view.  <br /> <br /> Telecasting Faith-based interviews and Testimonials from well-known Ministers, Celebrities and Sports figures.  <br /><br />  Apart from broadcasting via satellite, Sample TV is also broadcasting the Channel content through Internet by using State of the Art-CDN technology, where Telugu viewers from all over the world are able to log on to www.sampletv.example and view all the programs.")));
			}
	
}
}
