/*
 * Exercises the latest videos screen, menu position 1 of MainActivity: its news ticker, the slide
 * pager, the first list row with its horizontal strip of videos, the play and view-more taps, a
 * failed first load, the offline cache and the live slide's fallback order. Tests share static
 * fields of Gallery_Latest_Video_First_Fragment and MainActivity, so some tests empty those arrays
 * first to force a fresh fetch or a cache read. Which video plays is read from the video_id extra
 * of the YouTubePlayerActivity intent.
 */
package com.mivebex.aradanatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivebex.aradanatv.adapter.PlaceSlidesFragmentAdapter_Hardcode;
import com.mivebex.aradanatv.helperclass.YouTubePlayerActivity;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LatestVideosTest {

	/**
	 * Taps menu entry 1, waits until a row title view exists, and returns the first rendered row
	 * of listView1.
	 */
	static View open(Activity main) throws Exception {
		((ListView) main.findViewById(R.id.menu_frame).findViewById(android.R.id.list)).performItemClick(null, 1, 1);
		TestSupport.idleUntil(() -> main.findViewById(R.id.tittle_first_id) != null);
		return ((ListView) main.findViewById(R.id.listView1)).getChildAt(0);
	}

	/**
	 * Consumes the next started activity, so each call needs a new tap before it.
	 */
	static String played(Activity main) {
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(YouTubePlayerActivity.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra("video_id");
	}

	@Test
	public void latestVideosShowAndPlay() throws Exception {
		TestSupport.backend();
		Activity main = LiveTvTest.home();
		// Waits for the Live TV ticker to fill first, so its load has finished before the latest
		// videos screen is opened.
		TestSupport.idleUntil(() -> Gallery_LiveTv_First_Fragment.scrolltext.getText().length() > 0);
		View row = open(main);
		TestSupport.idleUntil(() -> Gallery_Latest_Video_First_Fragment.scrolltext.getText().length() > 0);
		// the second load shows each entry once
		assertEquals("Welcome to Live TV --- Evening prayer live at 7:30 PM --- New videos every week --- ",
				Gallery_Latest_Video_First_Fragment.scrolltext.getText().toString());
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertTrue(pager.getAdapter() instanceof PlaceSlidesFragmentAdapter_Hardcode);
		// The hardcoded slide adapter serves three slides.
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(main.findViewById(R.id.indicator) instanceof CirclePageIndicator);
		assertEquals("Morning Prayer", ((TextView) row.findViewById(R.id.tittle_first_id)).getText().toString());
		assertEquals("Prayer for the new day", ((TextView) row.findViewById(R.id.description_first_id)).getText().toString());
		ViewGroup strip = (ViewGroup) row.findViewById(R.id.horizontallistview_id);
		// The strip holds four videos: the row's own image plays sampleVid01, and strip children 0
		// and 3 play sampleVid02 and sampleVid05.
		assertEquals(4, strip.getChildCount());
		row.findViewById(R.id.imageView3).performClick();
		assertEquals("sampleVid01", played(main));
		strip.getChildAt(0).performClick();
		assertEquals("sampleVid02", played(main));
		strip.getChildAt(3).performClick();
		assertEquals("sampleVid05", played(main));
		row.findViewById(R.id.viewmore_new_id).performClick();
		assertEquals(Gallery_Videos_Viewmore_Activity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	// the first load, with the server answering an error, leaves the list empty
	@Test
	public void failedFirstLoadShowsNoVideos() throws Exception {
		TestSupport.backend();
		final Activity main = LiveTvTest.home();
		TestSupport.idleUntil(() -> Gallery_LiveTv_First_Fragment.scrolltext.getText().length() > 0);
		// Emptying the static arrays keeps the fragment from reusing what the previous load left
		// in memory, so it has to fetch.
		Gallery_Latest_Video_First_Fragment.Name = Gallery_Latest_Video_First_Fragment.Description = new String[0];
		Gallery_Latest_Video_First_Fragment.Image = Gallery_Latest_Video_First_Fragment.video_url = new String[0];
		Gallery_Latest_Video_First_Fragment.latest_len = 4;
		String base = MainActivity.BaseUrl;
		// BaseUrl is restored in finally so later tests use the normal address even if the wait
		// below fails.
		MainActivity.BaseUrl = "http://api.example/dashboard/index.php/missing/";
		try {
			((ListView) main.findViewById(R.id.menu_frame).findViewById(android.R.id.list)).performItemClick(null, 1, 1);
			// The progress bar turning GONE marks the load as finished.
			TestSupport.idleUntil(() -> main.findViewById(R.id.progressBar1) != null
					&& main.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		} finally {
			MainActivity.BaseUrl = base;
		}
		assertEquals(0, ((ListView) main.findViewById(R.id.listView1)).getChildCount());
	}

	// the system recreates a slide from its arguments
	@Test
	public void recreatedSlideKeepsItsImageAndRole() throws Exception {
		// Position 1 is a slide without the live role: after the host is recreated, the fragment
		// found again by its tag must still show slide_2 and keep its click_livetv_id view hidden.
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		FragmentManager fm = host.get().getSupportFragmentManager();
		fm.beginTransaction().add(android.R.id.content, new PlaceSlidesFragmentAdapter_Hardcode(host.get(), fm).getItem(1), "slide")
				.commit();
		host.recreate();
		View slide = host.get().getSupportFragmentManager().findFragmentByTag("slide").getView();
		assertEquals(R.drawable.slide_2, shadowOf(((ImageView) slide.findViewById(R.id.imageView3)).getDrawable()).getCreatedFromResId());
		assertTrue(slide.findViewById(R.id.click_livetv_id).getVisibility() != View.VISIBLE);
	}

	@Test
	public void offlineShowsCachedLatestVideos() throws Exception {
		TestSupport.backend();
		Activity main = LiveTvTest.home();
		open(main);
		TestSupport.network(false);
		// as after a restart: nothing in memory but the cache
		Gallery_Latest_Video_First_Fragment.Name = Gallery_Latest_Video_First_Fragment.Description = new String[0];
		View row = open(main);
		assertEquals(View.INVISIBLE, Gallery_Latest_Video_First_Fragment.layout_scroll.getVisibility());
		assertEquals("Morning Prayer", ((TextView) row.findViewById(R.id.tittle_first_id)).getText().toString());
		assertEquals(4, ((ViewGroup) row.findViewById(R.id.horizontallistview_id)).getChildCount());
	}

	@Test
	public void liveSlidePlaysYoutubeElseStreamElseToasts() throws Exception {
		TestSupport.backend();
		Activity main = LiveTvTest.home();
		open(main);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		View slide = null;
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).findViewById(R.id.click_livetv_id).getVisibility() == View.VISIBLE)
				slide = pager.getChildAt(i).findViewById(R.id.imageView3);
		MainActivity.youtube_livetv_url = "https://www.youtube.com/watch?v=sampleLive1";
		MainActivity.android_livetv_url = "http://media.example/live/stream.mp4";
		slide.performClick();
		assertEquals("sampleLive1", played(main));
		MainActivity.youtube_livetv_url = "";
		slide.performClick();
		Intent stream = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, stream.getAction());
		assertEquals("http://media.example/live/stream.mp4", stream.getDataString());
		MainActivity.android_livetv_url = "";
		slide.performClick();
		assertEquals("This feaure not active now!!", ShadowToast.getTextOfLatestToast());
	}
}
