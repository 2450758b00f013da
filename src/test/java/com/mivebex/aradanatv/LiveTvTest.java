/*
 * Checks the Live TV home fragment: online, the ticker fills with news text and the live tile
 * opens the stream with an ACTION_VIEW intent; offline, the ticker layout is hidden with zero
 * height and the tile only shows a toast. home() is shared with LatestVideosTest as its way to
 * start MainActivity.
 */
package com.mivebex.aradanatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

	/**
	 * Builds and sets up MainActivity with an empty push text and, unlike HomeTest.home, no
	 * activity_action extra.
	 */
	static Activity home() {
		return Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("push", "")).setup().get();
	}

	@Test
	public void tickerShowsNewsAndTileOpensStream() throws Exception {
		TestSupport.backend();
		Activity main = home();
		// The ticker fills asynchronously, so the test waits for non-empty text; startsWith allows
		// more items after the three checked.
		TestSupport.idleUntil(() -> Gallery_LiveTv_First_Fragment.scrolltext.getText().length() > 0);
		assertTrue(Gallery_LiveTv_First_Fragment.scrolltext.getText().toString().startsWith("Welcome to Live TV --- "
				+ "Evening prayer live at 7:30 PM --- New videos every week --- "));
		assertEquals(View.VISIBLE, Gallery_LiveTv_First_Fragment.layout_scroll.getVisibility());
		main.findViewById(R.id.livetv_rl_id).performClick();
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("http://stream.example:1935/8586/8586/playlist.m3u8", play.getDataString());
	}

	@Test
	public void offlineTileToastsAndTickerHidden() throws Exception {
		// an earlier test's ticker load may still be posting to the shared ticker views
		TestSupport.settle();
		TestSupport.network(false);
		Activity main = home();
		assertEquals(View.INVISIBLE, Gallery_LiveTv_First_Fragment.layout_scroll.getVisibility());
		// Zero height as well as INVISIBLE, so the hidden ticker takes no space in the layout.
		assertEquals(0, Gallery_LiveTv_First_Fragment.layout_scroll.getLayoutParams().height);
		main.findViewById(R.id.livetv_rl_id).performClick();
		assertEquals("You are in Offline mode. Please check your Internet Connecition", ShadowToast.getTextOfLatestToast());
		// Offline the tile starts nothing.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}
}
