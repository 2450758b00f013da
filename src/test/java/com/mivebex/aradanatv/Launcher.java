package com.mivebex.aradanatv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of starting the app (run by stubs/start, left out of mvn test): builds the launcher activity
 * Mainsplash, lets its splash task finish, starts the MainActivity it asks for, then prints what the home screen
 * shows and writes target/home.png. The backend stand-in must be running.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		Activity splash = Robolectric.buildActivity(Mainsplash.class).setup().get();
		Intent home = null;
		// Polls up to 100 times at 100 ms, about 10 s in all. The real sleep gives the splash's
		// background work time, and idle runs what it posted.
		for (int i = 0; i < 100 && home == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		// Uses the exact intent the splash sent, so its extras reach MainActivity.
		Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
		// About 3 s more of idling lets network loads fill the ticker before anything is printed.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Splash finished: " + splash.isFinishing());
		System.out.println("Title: " + MainActivity.tvTitle.getText());
		System.out.println("Ticker: " + Gallery_LiveTv_First_Fragment.scrolltext.getText());
		ListView entries = (ListView) main.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
		for (int i = 0; i < entries.getCount(); i++) {
			System.out.println("Menu: " + entries.getItemAtPosition(i));
		}
		// getLatestAlertDialog assumes the latest dialog is an AlertDialog.
		if (ShadowDialog.getLatestDialog() != null) {
			System.out.println("Dialog shown: " + shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
		View root = main.getWindow().getDecorView();
		// Native graphics mode makes draw produce real pixels. createBitmap throws if the decor
		// view has zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must already
		// exist.
		FileOutputStream out = new FileOutputStream("target/home.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/home.png");
	}
}
