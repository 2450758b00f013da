/*
 * Robolectric tests for the settings screen, the push-notification prompt and the GCM message
 * path. They share the "pushdialog" preferences through the push field. The open helper clicks a
 * view, checks which activity that click starts and with which extra, then builds that activity
 * from the captured intent. Each registration or message test first starts the test backend and
 * switches the network on. It then runs GCMIntentService by hand from the intent the app started,
 * polls the main looper until the result shows, and reads the backend's /state JSON to check what
 * was stored.
 */
package com.mivebex.aradanatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsPushTest {

	final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Preferences file read by the app, holding the "pushenabled" and "dialog" flags that these
	 * tests set before acting and check afterwards.
	 */
	final SharedPreferences push = app.getSharedPreferences("pushdialog", 0);

	static String text(Activity a, int id) {
		// Throws ClassCastException if the view is not a TextView, and NullPointerException if the
		// id is not in the activity's layout.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the activity the click opened, already created, started and resumed by setup(). If
	 * the click starts nothing, getNextStartedActivity() is null and the next line fails with
	 * NullPointerException. The extra is compared with equals on the boxed value, so an int 1
	 * matches only an Integer extra, not a Long.
	 */
	static Activity open(Activity from, int id, Class<? extends Activity> to, String extra, Object value) {
		from.findViewById(id).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		assertEquals(value, next.getExtras().get(extra));
		return Robolectric.buildActivity(to, next).setup().get();
	}

	@Test
	public void settingsShowPushFlagAndOpenAboutAndContact() throws Exception {
		// Written before the activity is built, so the checkbox starts out checked.
		push.edit().putBoolean("pushenabled", true).commit();
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		CheckBoxPreference box = (CheckBoxPreference) s.findPreference("checkboxPref");
		assertTrue(box.isChecked());
		ListView list = s.getListView();
		// Clicking row 0 of the preference list toggles the checkbox.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertFalse(box.isChecked());
		// The default here is true, so this passes only if false was actually written, not merely
		// because the key is absent.
		assertFalse(push.getBoolean("pushenabled", true));
		// switched on again, the device registers with the account's address
		TestSupport.backend();
		TestSupport.network(true);
		// Adds an account of type "com.google" so the app has an address to send; the check on
		// "email" below expects exactly this account's name.
		shadowOf(AccountManager.get(app)).addAccount(new Account("viewer@mail.example", "com.google"));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Robolectric does not run a started service on its own, so the test takes the intent the
		// settings screen started and runs the service's onStartCommand with flags 0 and startId
		// 1.
		Robolectric.buildIntentService(GCMIntentService.class, shadowOf(s).getNextStartedService()).create().startCommand(0, 1);
		// The backend call runs on a real thread, so this polls up to 300 times, 50 ms apart
		// (about 15 s), before failing.
		TestSupport.idleUntil(() -> GCMRegistrar.isRegisteredOnServer(s));
		JSONArray registrations = TestSupport.state().getJSONArray("registrations");
		// The last entry is taken because the backend is started once per test JVM and keeps
		// registrations from earlier tests.
		JSONObject last = registrations.getJSONObject(registrations.length() - 1);
		assertEquals(GCMRegistrar.getRegistrationId(s), last.getString("regId"));
		assertEquals("viewer@mail.example", last.getString("email"));

		// The same MoreActivities class serves both pages: extra "about" = 1 shows the about
		// block, 0 shows the contact text with that block GONE.
		Activity about = open(s, R.id.aboutus_tv_id, MoreActivities.class, "about", 1);
		assertEquals("ABOUT US", text(about, R.id.content_title));
		assertEquals(View.VISIBLE, about.findViewById(R.id.aboutus_ll_id).getVisibility());
		assertTrue(text(about, R.id.textView_about1_id).startsWith("SAMPLE TV is"));
		Activity contact = open(s, R.id.contactus_tv_id, MoreActivities.class, "about", 0);
		assertEquals("CONTACT US", text(contact, R.id.content_title));
		assertEquals(View.VISIBLE, contact.findViewById(R.id.textView4).getVisibility());
		assertTrue(text(contact, R.id.textView4).contains("Landline"));
		assertEquals(View.GONE, contact.findViewById(R.id.aboutus_ll_id).getVisibility());
	}

	@Test
	public void facebookLinksOpenTheirPagesInTheWebView() throws Exception {
		Activity f = Robolectric.buildActivity(FacebookActivity.class).setup().get();
		String[] links = { "https://www.facebook.com/SampleChannel", "http://www.channel.example/home.html" };
		int[] ids = { R.id.page_tv_id, R.id.like_tv_id };
		// Each link view opens Gallery_Web_View with its URL in the "link" extra, and the web view
		// must have loaded exactly that URL.
		for (int i = 0; i < 2; i++) {
			Activity web = open(f, ids[i], Gallery_Web_View.class, "link", links[i]);
			assertEquals(links[i], shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
		}
	}

	@Test
	public void answeringYesRegistersTheDeviceOnTheBackend() throws Exception {
		TestSupport.backend();
		TestSupport.network(true);
		// An intent carrying an empty "push" extra makes MainActivity ask the enable question
		// checked below.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("push", "")).setup().get();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to enable push notifications?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the click handler, so the flag and the started service can be
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(push.getBoolean("pushenabled", false));
		Intent registration = shadowOf(main).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		// The registration id comes from the extra of the started service intent and is checked
		// again once the service has run.
		String regId = registration.getStringExtra("registration_id");
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().startCommand(0, 1);
		TestSupport.idleUntil(() -> GCMRegistrar.isRegisteredOnServer(main));
		assertEquals(regId, GCMRegistrar.getRegistrationId(main));
		// Searches the raw JSON text for the id in quotes rather than parsing each registration
		// entry.
		assertTrue(TestSupport.state().getJSONArray("registrations").toString().contains("\"" + regId + "\""));
	}

	@Test
	public void pushMessageNotifiesAndOpensTheAppShowingIt() throws Exception {
		TestSupport.backend();
		TestSupport.network(true);
		push.edit().putBoolean("dialog", true).commit();
		// A broadcast with the GCM receive action and a "message" extra; the service it leads to
		// is started from the application context, so it is read from the application shadow, not
		// from an activity.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Live at 7"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent message = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildIntentService(GCMIntentService.class, message).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polls until exactly one notification is posted.
		TestSupport.idleUntil(() -> shadowOf(nm).size() == 1);
		// Unwraps the notification's PendingIntent to the Intent saved inside it.
		Intent splash = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(Mainsplash.class.getName(), splash.getComponent().getClassName());
		assertEquals("Live at 7", splash.getStringExtra("push"));
		Activity s = Robolectric.buildActivity(Mainsplash.class, splash).setup().get();
		// A one-element array so the lambda can store the intent; a lambda may only capture
		// effectively final locals.
		Intent[] home = new Intent[1];
		TestSupport.idleUntil(() -> (home[0] = shadowOf(s).getNextStartedActivity()) != null);
		assertEquals("Live at 7", home[0].getStringExtra("push"));
		Robolectric.buildActivity(MainActivity.class, home[0]).setup();
		// The message travels from notification to splash to MainActivity as the "push" extra and
		// ends up as the text of the dialog.
		assertEquals("Live at 7", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
