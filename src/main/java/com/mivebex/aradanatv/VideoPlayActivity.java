/*
 * Opens a fixed HLS stream URL in the layout's VideoView and starts playback as soon as the screen
 * is created, with no media controller attached.
 */
package com.mivebex.aradanatv;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class VideoPlayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_view);

		String path1 = "http://stream.example:1935/8586/8586/playlist.m3u8";

		Uri uri = Uri.parse(path1);
		VideoView video = (VideoView) findViewById(R.id.VideoView01);
		video.setVideoURI(uri);
		video.start();

	}

}
