/*
 * Checks that the splash activity, once the backend is up, stores the live TV link through
 * DatabaseHandler and then starts MainActivity with a "push" extra that is empty when the splash
 * was launched without one. Both tests poll the main looper because the splash's network work runs
 * on real threads.
 */
package com.mivebex.aradanatv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashStoresLiveTvLinksAndOpensHome() throws Exception {
		TestSupport.backend();
		final Mainsplash splash = Robolectric.buildActivity(Mainsplash.class).setup().get();
		final Intent[] home = new Intent[1];
		// Polls up to about 15 s until the splash has started its next activity, keeping that
		// intent in the array.
		TestSupport.idleUntil(() -> (home[0] = shadowOf(splash).getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), home[0].getComponent().getClassName());
		// Empty string, not null, when the launching intent had no extras at all.
		assertEquals("", home[0].getStringExtra("push"));
		DatabaseHandler dh = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// Exactly one link must be stored under "livetv", the one from the backend data file.
		assertEquals(Arrays.asList("http://media.example/live/stream.mp4"), dh.getData(3, "livetv"));
	}

	// a reminder's notification opens the splash with extras but no "push"
	@Test
	public void splashFromReminderForwardsEmptyPush() throws Exception {
		TestSupport.backend();
		final Mainsplash splash = Robolectric.buildActivity(Mainsplash.class,
				new Intent().putExtra("content", "Youth Hour")).setup().get();
		final Intent[] home = new Intent[1];
		TestSupport.idleUntil(() -> (home[0] = shadowOf(splash).getNextStartedActivity()) != null);
		assertEquals("", home[0].getStringExtra("push"));
	}
}
