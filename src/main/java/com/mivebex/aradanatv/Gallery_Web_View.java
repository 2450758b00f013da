/*
 * Opens a web page from the "link" extra in a full screen WebView under a black action bar whose
 * custom title shows the page's host and whose image button closes the screen.
 */
package com.mivebex.aradanatv;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

/**
 * Shows the page whose address is in the "link" extra; links followed there stay in this view.
 */
public class Gallery_Web_View extends SherlockActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_web_view);
		String link = getIntent().getStringExtra("link");

		// Only DISPLAY_SHOW_CUSTOM is set, so the custom layout replaces the bar's own title and
		// icon.
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(R.layout.detail_action_layout);
		TextView title_head = (TextView) findViewById(R.id.content_title);
		title_head.setText(Uri.parse(link).getHost());
		ImageView image = (ImageView) findViewById(R.id.imageView1);
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		WebView web = (WebView) findViewById(R.id.webView1);
		// JavaScript is on so pages that need scripts run.
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(link);
	}
}
