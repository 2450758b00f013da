/*
 * Tests the photo albums screen, menu position 3: the album list loaded from the server, a tap
 * that starts PhotoViewActivity with the album's titles, descriptions and image URLs, and the
 * viewer's pager. Offline, albums and photos already loaded come from the cache with a toast,
 * while anything never loaded raises a "No network connection!" alert. open and click are also
 * used by PollTest.
 */
package com.mivebex.aradanatv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivebex.aradanatv.helperclass.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

	/**
	 * Builds MainActivity with an empty push text and at once opens the given menu entry.
	 */
	static MainActivity open(int entry) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("push", "")).setup().get();
		click(main, entry);
		return main;
	}

	/**
	 * One idle of the main looper runs the tap's posted work; loads may still be running, so
	 * callers wait with idleUntil.
	 */
	static void click(MainActivity main, int entry) {
		ListView menu = (ListView) main.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
		menu.performItemClick(null, entry, entry);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView albums(MainActivity main) throws Exception {
		final ListView list = (ListView) main.findViewById(R.id.listView1);
		// Waits for an adapter and exactly two rendered rows, the two albums the checks below
		// expect.
		TestSupport.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
		assertEquals("Convention 2013", ((TextView) list.getChildAt(0).findViewById(R.id.text_title_article_item)).getText().toString());
		assertEquals("Inside the studio", ((TextView) list.getChildAt(1).findViewById(R.id.text_desc_article_item)).getText().toString());
		return list;
	}

	/**
	 * Taps a row, polls until an activity has started, then checks its extras. Current is the
	 * string "0", so the viewer opens on the first photo.
	 */
	static Intent tap(final MainActivity main, ListView list, int row) throws Exception {
		list.performItemClick(null, row, row);
		final Intent[] started = new Intent[1];
		TestSupport.idleUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(PhotoViewActivity.class.getName(), started[0].getComponent().getClassName());
		assertArrayEquals(new String[] { "Opening", "Choir" }, started[0].getStringArrayExtra("Title"));
		assertArrayEquals(new String[] { "The opening prayer", "The choir on stage" }, started[0].getStringArrayExtra("Des"));
		assertArrayEquals(new String[] { "http://media.example/dashboard/photo1.png", "http://media.example/dashboard/photo2.png" },
				started[0].getStringArrayExtra("Image"));
		assertEquals("0", started[0].getStringExtra("Current"));
		return started[0];
	}

	/**
	 * Returns the page whose left edge equals the pager's scroll offset, the one on screen, or
	 * null if none lines up. It idles first so a page change has been laid out.
	 */
	static View page(ViewPager pager) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void albumsOpenThePhotoViewer() throws Exception {
		TestSupport.backend();
		MainActivity main = open(3);
		Intent photos = tap(main, albums(main), 0);
		// Current is changed to "1" so the viewer opens on the second photo, Choir.
		PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, photos.putExtra("Current", "1")).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.photo_pager);
		assertEquals("Choir", ((TextView) page(pager).findViewById(R.id.photo_title)).getText().toString());
		// Without smooth scrolling the jump is immediate, so page() sees it after one idle.
		pager.setCurrentItem(0, false);
		View first = page(pager);
		assertEquals("Opening", ((TextView) first.findViewById(R.id.photo_title)).getText().toString());
		assertEquals("The opening prayer", ((TextView) first.findViewById(R.id.photo_des)).getText().toString());
	}

	@Test
	public void offlineShowsCachedAlbumsAndPhotosOrAnAlert() throws Exception {
		TestSupport.backend();
		TestSupport.network(false);
		MainActivity main = open(3);
		// Kept so a later wait can tell when a different alert is shown.
		AlertDialog nothingCached = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No network connection!", shadowOf(nothingCached).getMessage());
		TestSupport.network(true);
		click(main, 3);
		// Loading the list and album 0 online is what puts them in the cache for the offline steps
		// below.
		tap(main, albums(main), 0);
		TestSupport.network(false);
		click(main, 3);
		assertEquals("No network connection.You are viewing offline data", ShadowToast.getTextOfLatestToast());
		ListView cached = albums(main);
		tap(main, cached, 0);
		// Album 1 was never opened online, so it has no cached photos; the wait ends once an alert
		// other than the first one is the latest.
		cached.performItemClick(null, 1, 1);
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != nothingCached);
		assertEquals("No network connection!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
