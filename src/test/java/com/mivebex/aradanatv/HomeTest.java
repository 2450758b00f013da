/*
 * Drives MainActivity through Robolectric to check the home screen: the Live TV fragment and
 * title, the push message and push prompt dialogs, the slide menu, the back-press exit flow, each
 * menu entry's screen, and how stored "livetv" rows feed MainActivity's static live TV URL fields.
 * Each test calls TestSupport.backend() and sets the network state before building an activity,
 * because the activity reads them during setup. Assertions read MainActivity's static fields
 * (tvTitle, menu, keyboard, the URLs) directly, so they reflect the activity built last.
 */
package com.mivebex.aradanatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Builds a MainActivity through create, start and resume with the given push text and an
	 * activity_action extra of 1, so any dialog raised during setup is already shown when this
	 * returns.
	 */
	static MainActivity home(String push) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		return Robolectric.buildActivity(MainActivity.class, i.putExtra("push", push).putExtra("activity_action", 1))
				.setup().get();
	}

	/**
	 * Collects the message of every dialog Robolectric recorded as shown in this test, in order of
	 * showing. Dialogs from earlier activities built in the same test stay in the list, which lets
	 * a test count prompts across several starts. The cast means any non-AlertDialog fails the
	 * test.
	 */
	static List<CharSequence> shownMessages() {
		List<CharSequence> m = new ArrayList<CharSequence>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			m.add(shadowOf((AlertDialog) d).getMessage());
		}
		return m;
	}

	/**
	 * A new handler on the application context on each call; tests use it to seed or read tables
	 * such as "livetv" around activity starts.
	 */
	static DatabaseHandler db() {
		return new DatabaseHandler(RuntimeEnvironment.getApplication());
	}

	@Test
	public void homeShowsLiveTvMenuPushMessageAndBack() throws Exception {
		TestSupport.backend();
		TestSupport.network(true);
		MainActivity a = home("Hello viewers");
		assertTrue(MainActivity.tvTitle.isShown());
		assertEquals("Live TV", MainActivity.tvTitle.getText().toString());
		assertTrue(a.getSupportFragmentManager().findFragmentById(
				R.id.activity_main_content_fragment) instanceof Gallery_LiveTv_First_Fragment);
		// The push text from the intent is shown before the push prompt, so the order of this list
		// is part of the check.
		assertEquals(Arrays.asList("Hello viewers", "Do you want to enable push notifications?"), shownMessages());
		a.findViewById(R.id.activity_main_content_button_menu).performClick();
		assertTrue(MainActivity.menu.isMenuShowing());
		a.findViewById(R.id.activity_main_content_button_menu).performClick();
		assertFalse(MainActivity.menu.isMenuShowing());
		// Opening the menu and then pressing back only closes the menu: the count stays at the two
		// dialogs from startup, so no exit prompt was raised.
		a.findViewById(R.id.activity_main_content_button_menu).performClick();
		a.onBackPressed();
		assertFalse(MainActivity.menu.isMenuShowing());
		assertEquals(2, shownMessages().size());
		// With the menu already closed, back raises the exit confirmation instead.
		a.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the positive button before isFinishing is read.
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
	}

	@Test
	public void pushPromptOnlyOnFirstOnlineStart() throws Exception {
		TestSupport.backend();
		TestSupport.network(false);
		home("");
		assertTrue(shownMessages().isEmpty());
		TestSupport.network(true);
		home("");
		assertEquals(Arrays.asList("Do you want to enable push notifications?"), shownMessages());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		home("");
		assertEquals(1, shownMessages().size());
	}

	@Test
	public void storedLiveTvUrlsUsedOnlyForOneRow() throws Exception {
		TestSupport.backend();
		TestSupport.network(false);
		db().clearall("livetv");
		db().addfav(1, "https://www.youtube.com/watch?v=one", "http://media.example/one.mp4", "none", "livetv");
		home("");
		assertEquals("https://www.youtube.com/watch?v=one", MainActivity.youtube_livetv_url);
		assertEquals("http://media.example/one.mp4", MainActivity.android_livetv_url);
		db().addfav(1, "https://www.youtube.com/watch?v=two", "http://media.example/two.mp4", "none", "livetv");
		home("");
		assertEquals("https://www.youtube.com/watch?v=one", MainActivity.youtube_livetv_url);
		assertEquals("http://media.example/one.mp4", MainActivity.android_livetv_url);
	}

	@Test
	public void menuEntriesOpenTheirScreens() throws Exception {
		TestSupport.backend();
		TestSupport.network(true);
		MainActivity a = home("");
		InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		ShadowInputMethodManager ime = shadowOf(imm);
		ListView entries = (ListView) a.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
		Class<?>[] screens = { Gallery_LiveTv_First_Fragment.class, Gallery_Latest_Video_First_Fragment.class,
				Gallery_Videos_Fragment.class, Gallery_Image_Fragment.class, Gallery_Poll_Fragment.class,
				Prayer_Request.class, Gallery_Mail_Fragment.class, Tv_Schedule.class, FacebookActivity.class,
				SettingsActivity.class };
		// The menu must hold exactly these ten screens, in this order.
		assertEquals(screens.length, entries.getCount());
		for (int i = 0; i < screens.length; i++) {
			// The keyboard value left by the previous entry, read before the menu button is
			// pressed.
			int open = MainActivity.keyboard;
			imm.showSoftInput(entries, 0);
			a.findViewById(R.id.activity_main_content_button_menu).performClick();
			// only a form (keyboard 1 or 2) hides the keyboard
			assertEquals(open == 0, ime.isSoftInputVisible());
			assertTrue(MainActivity.menu.isMenuShowing());
			entries.performItemClick(null, i, i);
			TestSupport.settle();
			assertFalse(MainActivity.menu.isMenuShowing());
			assertEquals(i == 5 ? 1 : i == 6 ? 2 : 0, MainActivity.keyboard);
			if (i < 7) {
				assertEquals(screens[i], a.getSupportFragmentManager()
						.findFragmentById(R.id.activity_main_content_fragment).getClass());
				assertEquals(entries.getItemAtPosition(i), MainActivity.tvTitle.getText().toString());
				// A fragment entry must not start any activity.
				assertNull(shadowOf(a).getNextStartedActivity());
			} else {
				// getNextStartedActivity consumes the intent it returns, so each activity entry is
				// checked against its own start only.
				assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	@Test
	public void offlineSplashOpensHomeAndKeepsLiveTvRows() throws Exception {
		TestSupport.backend();
		TestSupport.network(false);
		db().clearall("livetv");
		db().addfav(1, "https://www.youtube.com/watch?v=kept", "http://media.example/kept.mp4", "none", "livetv");
		final Mainsplash splash = Robolectric.buildActivity(Mainsplash.class).setup().get();
		final Intent[] home = new Intent[1];
		// The array lets the lambda keep the intent it polled; idleUntil repeats until the splash
		// has started an activity.
		TestSupport.idleUntil(() -> (home[0] = shadowOf(splash).getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), home[0].getComponent().getClassName());
		assertEquals(Arrays.asList("https://www.youtube.com/watch?v=kept"), db().getData(2, "livetv"));
		assertEquals(Arrays.asList("http://media.example/kept.mp4"), db().getData(3, "livetv"));
	}
}
