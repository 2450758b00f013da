package com.mivebex.aradanatv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.BackendServer;

/**
 * What the tests share: the backend stand-in on port 80 (the surefire setting -Djdk.net.hosts.file=stubs/hosts points
 * the app's hosts at it, as the start does), waiting for the app's background tasks, and the network switch.
 */
public class TestSupport {

	/** Starts the backend stand-in once per test JVM; a second start finds the port taken and keeps the first. */
	static void backend() {
		// A failed bind means a server from an earlier test holds the port; its counts and stored
		// entries carry over.
		try {
			BackendServer.start(80, "stubs/backend/data.json");
		} catch (IOException alreadyRunning) {
		}
	}

	/** Runs the main looper until the condition holds (background tasks run on real threads). */
	static void idleUntil(Callable<Boolean> done) throws Exception {
		// 300 rounds of 50 ms give about 15 seconds before failing.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}

	/** Lets the background tasks in flight finish and their results reach the main looper. */
	static void settle() throws Exception {
		// Always 20 rounds of 50 ms, about one second, with no early exit.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the app sees being offline.
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** What the backend stand-in holds now: counted votes, views and shares, stored requests and registrations. */
	static JSONObject state() throws Exception {
		InputStream in = new URL("http://api.example/state").openStream();
		try {
			// "\A" matches only at input start, so the whole body is one token.
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} finally {
			in.close();
		}
	}
}
