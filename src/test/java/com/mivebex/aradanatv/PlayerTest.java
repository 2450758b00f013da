/*
 * Checks the two players and the YouTube id parser: YouTubePlayerActivity loads the embed URL for
 * its video_id extra into a WebView, VideoPlayActivity puts the live stream into its VideoView and
 * starts it, and getYouTubeVideoId takes the id from watch, short, embed and query forms of a URL.
 */
package com.mivebex.aradanatv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.VideoView;

import com.mivebex.aradanatv.helperclass.YouTubePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Test
	public void playersPlayTheVideoAndTheStream() {
		Activity player = Robolectric.buildActivity(YouTubePlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				YouTubePlayerActivity.class).putExtra("video_id", "sampleVid04")).setup().get();
		assertEquals("https://www.youtube.com/embed/sampleVid04",
				shadowOf((WebView) player.findViewById(R.id.webView1)).getLastLoadedUrl());
		// Built with no extras, so the stream URL comes from the activity itself.
		Activity stream = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
		ShadowVideoView video = shadowOf((VideoView) stream.findViewById(R.id.VideoView01));
		assertEquals("http://stream.example:1935/8586/8586/playlist.m3u8", video.getVideoURIString());
		// START means playback was started, not only that the URI was set.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}

	@Test
	public void videoIdFromEachUrlForm() {
		assertEquals("sampleVid01", YouTubePlayerActivity.getYouTubeVideoId("https://www.youtube.com/watch?v=sampleVid01"));
		assertEquals("sampleVid02", YouTubePlayerActivity.getYouTubeVideoId("http://youtu.be/sampleVid02"));
		assertEquals("sampleVid03", YouTubePlayerActivity.getYouTubeVideoId("http://www.youtube.com/embed/sampleVid03"));
		// The v parameter is found even with other parameters after it.
		assertEquals("sampleUpl01", YouTubePlayerActivity.getYouTubeVideoId(
				"https://m.youtube.com/details?v=sampleUpl01&feature=youtube_gdata_player"));
		// It is also found after other parameters, with hyphens, underscores and digits kept.
		assertEquals("a-b_C9", YouTubePlayerActivity.getYouTubeVideoId("http://www.youtube.com/watch?feature=share&v=a-b_C9"));
	}
}
