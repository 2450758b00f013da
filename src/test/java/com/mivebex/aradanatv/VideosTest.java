/*
 * Robolectric tests for the video lists: the videos section of the main screen reached through the
 * side menu, the view-more activity, the uploads feed, and the view and share counters on the
 * backend. The list helper waits for loading to finish and assertRows checks titles in order.
 * Playback is checked through LatestVideosTest.played, and offline behaviour through
 * TestSupport.network(false).
 */
package com.mivebex.aradanatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

	/**
	 * Loading runs off the main thread and the list view may not be inflated yet, so this polls
	 * until listView1 exists and holds exactly the given number of rows, failing after about 15 s.
	 */
	static ListView list(Activity main, int rows) throws Exception {
		TestSupport.idleUntil(() -> main.findViewById(R.id.listView1) != null
				&& ((ListView) main.findViewById(R.id.listView1)).getCount() == rows);
		return (ListView) main.findViewById(R.id.listView1);
	}

	/**
	 * Renders each row through the adapter and compares its textView2 text. Only the first
	 * titles.length rows are checked, so extra rows go unnoticed.
	 */
	static void assertRows(ListView list, String... titles) {
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView2)).getText().toString());
	}

	static ListView videos(Activity main) throws Exception {
		((ListView) main.findViewById(R.id.menu_frame).findViewById(android.R.id.list)).performItemClick(null, 2, 2);
		return list(main, 6);
	}

	@Test
	public void videosListPlaysAndAlertsOffline() throws Exception {
		TestSupport.backend();
		Activity main = LiveTvTest.home();
		ListView list = videos(main);
		assertRows(list, "Morning Prayer", "Sunday Service", "Choir Songs", "Bible Study", "Healing Prayer", "Christmas Message");
		list.performItemClick(null, 1, 1);
		assertEquals("sampleVid02", LatestVideosTest.played(main));
		TestSupport.network(false);
		// With the network off, the click must show the alert and start no activity.
		list.performItemClick(null, 2, 2);
		assertEquals("No network connection!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void viewMoreListsPlaysAndGoesBack() throws Exception {
		TestSupport.backend();
		Gallery_Videos_Viewmore_Activity more = Robolectric.buildActivity(Gallery_Videos_Viewmore_Activity.class).setup().get();
		ListView list = list(more, 6);
		assertRows(list, "Morning Prayer", "Sunday Service", "Choir Songs", "Bible Study", "Healing Prayer", "Christmas Message");
		list.performItemClick(null, 5, 5);
		assertEquals("sampleVid06", LatestVideosTest.played(more));
		// The back image in the action bar's custom view finishes the activity.
		more.getSupportActionBar().getCustomView().findViewById(R.id.imageView1).performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void uploadsFeedFillsVideosList() throws Exception {
		TestSupport.backend();
		// A static field, so it must be set before the uploads task reads it; it points the task
		// at the backend's uploads path.
		MainActivity.Youtube_api = "http://api.example/feeds/api/users/sampleuser/uploads?v=2&alt=jsonc";
		Activity main = LiveTvTest.home();
		videos(main);
		new GetVideo_Youtube_Uploaded(main).execute();
		// After the task runs, the list holds three rows instead of six, so the uploads replace
		// the videos.
		ListView list = list(main, 3);
		assertRows(list, "Upload Two", "Upload Three", "Upload Four");
		list.performItemClick(null, 1, 1);
		assertEquals("sampleUpl03", LatestVideosTest.played(main));
		TestSupport.network(false);
		new GetVideo_Youtube_Uploaded(main).execute();
		// The offline toast appears after the task's background step, hence the polling.
		TestSupport.idleUntil(() -> "Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
	}

	static long count(String id, String key) throws Exception {
		JSONObject counts = TestSupport.state().getJSONObject("video_counts");
		// An id the backend has never counted reads as 0, since the backend creates the entry on
		// its first count.
		return counts.has(id) ? counts.getJSONObject(id).getLong(key) : 0;
	}

	@Test
	public void viewAndShareAreCounted() throws Exception {
		TestSupport.backend();
		// Baselines are read first because the counts live in the backend for the whole JVM and
		// may include earlier calls.
		long views = count("3", "views"), shares = count("3", "shares");
		JSON.send_view_share_click("3", "view");
		// Checked right after the call with no polling, so send_view_share_click is expected to
		// complete its request before returning.
		assertEquals(views + 1, count("3", "views"));
		// A view leaves the share count unchanged, and a share below leaves the view count
		// unchanged.
		assertEquals(shares, count("3", "shares"));
		JSON.send_view_share_click("3", "share");
		assertEquals(views + 1, count("3", "views"));
		assertEquals(shares + 1, count("3", "shares"));
	}
}
