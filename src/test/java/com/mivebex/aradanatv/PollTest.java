/*
 * Tests the poll screen, menu position 4: the question loaded from the server, the results panel
 * shown after a vote, the rule of one counted vote kept in the "onetimevote" preferences, and the
 * offline case. Vote counts are read back from TestSupport.state(), and the percentages expected
 * on screen are computed from those same counts.
 */
package com.mivebex.aradanatv;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PollTest {

	/**
	 * The first entry of the "poll" array in the state JSON.
	 */
	static JSONObject poll() throws Exception {
		return TestSupport.state().getJSONArray("poll").getJSONObject(0);
	}

	/**
	 * One answer's share, rounded to a whole percent: yes 3, no 1, cantsay 0 gives round(75.0) and
	 * "75%". With all counts zero the division yields NaN, which Math.round turns into 0, so "0%".
	 */
	static String percent(JSONObject p, String key) throws Exception {
		return Math.round(100.0 * p.getLong(key) / (p.getLong("yes") + p.getLong("no") + p.getLong("cantsay"))) + "%";
	}

	@Test
	public void pollShowsSharesAndCountsOneVote() throws Exception {
		TestSupport.backend();
		final JSONObject before = poll();
		final MainActivity main = PhotosTest.open(4);
		TestSupport.idleUntil(() -> ((TextView) main.findViewById(R.id.poll_que_tv)).getText().length() > 0);
		assertEquals("Do you watch our live TV every day?", ((TextView) main.findViewById(R.id.poll_que_tv)).getText().toString());
		// Results stay hidden until a vote is given.
		assertEquals(View.GONE, main.findViewById(R.id.main_polling_ll).getVisibility());
		main.findViewById(R.id.yesbuttonpressed).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_polling_ll).getVisibility());
		// The server count must rise by exactly one, so the vote reached it once.
		TestSupport.idleUntil(() -> poll().getLong("yes") == before.getLong("yes") + 1);
		main.findViewById(R.id.nobuttonpressed).performClick();
		// A second vote is refused with a toast; the unchanged "no" count below shows it was never
		// sent.
		assertEquals("Thank you, we have already counted your vote.", ShadowToast.getTextOfLatestToast());
		// Reopening the screen after voting shows the results panel filled with percentages.
		PhotosTest.click(main, 4);
		final TextView yes = (TextView) main.findViewById(R.id.poll_yescount_id);
		TestSupport.idleUntil(() -> yes.getText().length() > 0);
		JSONObject after = poll();
		assertEquals(before.getLong("no"), after.getLong("no"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_polling_ll).getVisibility());
		assertEquals(percent(after, "yes"), yes.getText().toString());
		assertEquals(percent(after, "no"), ((TextView) main.findViewById(R.id.poll_nocount_id)).getText().toString());
		assertEquals(percent(after, "cantsay"), ((TextView) main.findViewById(R.id.poll_cantcount_id)).getText().toString());
	}

	// a vote given offline, or one the server never got, is not counted and can be given again
	@Test
	public void voteThatWasNotSentCanBeGivenAgain() throws Exception {
		// The offline tap must not keep the vote. The next tap goes to port 1, where the send
		// fails, and the wait ends once the "voteid" key is gone. A third tap on the normal
		// address is then counted once.
		TestSupport.backend();
		final JSONObject before = poll();
		final MainActivity main = PhotosTest.open(4);
		TestSupport.idleUntil(() -> ((TextView) main.findViewById(R.id.poll_que_tv)).getText().length() > 0);
		TestSupport.network(false);
		main.findViewById(R.id.yesbuttonpressed).performClick();
		TestSupport.network(true);
		final SharedPreferences votes = main.getSharedPreferences("onetimevote", 0);
		String base = MainActivity.BaseUrl;
		MainActivity.BaseUrl = "http://api.example:1/dashboard/index.php/api/";
		try {
			main.findViewById(R.id.yesbuttonpressed).performClick();
			TestSupport.idleUntil(() -> !votes.contains("voteid"));
		} finally {
			MainActivity.BaseUrl = base;
		}
		main.findViewById(R.id.yesbuttonpressed).performClick();
		TestSupport.idleUntil(() -> poll().getLong("yes") == before.getLong("yes") + 1);
	}

	@Test
	public void noPollShownWhenOffline() throws Exception {
		// Offline, the screen shows its no-poll view and a toast.
		TestSupport.network(false);
		final MainActivity main = PhotosTest.open(4);
		TestSupport.idleUntil(() -> main.findViewById(R.id.nopoll_id).getVisibility() == View.VISIBLE);
		assertEquals("This Feature is not Active Now !", ShadowToast.getTextOfLatestToast());
	}
}
