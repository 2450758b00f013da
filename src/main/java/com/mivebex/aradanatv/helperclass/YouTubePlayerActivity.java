package com.mivebex.aradanatv.helperclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivebex.aradanatv.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the YouTube video of the "video_id" extra through YouTube's embed page in a WebView.
 */
public class YouTubePlayerActivity extends Activity {

	WebView web;

	/**
	 * The id in watch?v=ID, youtu.be/ID, embed/ID and details?v=ID&feature=... addresses, or null
	 * when the address has none.
	 */
	public static String getYouTubeVideoId(String url) {
		Matcher m = Pattern.compile("(?:[?&]v=|youtu\\.be/|embed/)([\\w\\-]+)").matcher(url);
		return m.find() ? m.group(1) : null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.youtube_player);
		web = (WebView) findViewById(R.id.webView1);
		web.getSettings().setJavaScriptEnabled(true);
		// HTML5 video asks the chrome client for its poster and full screen view
		web.setWebChromeClient(new WebChromeClient());
		// video_id must be the bare id, not a full address; getYouTubeVideoId extracts one.
		web.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("video_id"));
	}

	@Override
	protected void onDestroy() {
		// stops the playback with the screen
		web.destroy();
		super.onDestroy();
	}
}
