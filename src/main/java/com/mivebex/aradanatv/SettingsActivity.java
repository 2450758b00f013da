/*
 * Shows the settings screen: a custom action bar, links to the about and contact pages, and a
 * checkbox that turns push messages on or off. The checkbox starts from the "pushenabled" flag in
 * the "pushdialog" preferences file, and its change listener writes that flag back. Switching on
 * runs the GCMRegistrar device and manifest checks and registers MainActivity's message receiver.
 * It then either starts a GCM registration or, when an id exists that the server does not know,
 * posts the id and the user's email through ServerUtilities on a background task. onDestroy
 * releases the receiver, and getInstance hands out the last created screen.
 */
package com.mivebex.aradanatv;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gcm.GCMRegistrar;

public class SettingsActivity extends SherlockPreferenceActivity {
	ImageView image;
	TextView title, titleview;
	ConnectionDetector cd;
	public String version;
	TextView title_head, newton;
	AsyncTask<Void, Void, Void> mRegisterTask;
	public static String name, email;
	private static SettingsActivity instance;
	public TextView about_us, contact_us;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));

		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.detail_action_layout);
		// Replaces the black background set a few lines above, so the bar ends up white.
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		image = (ImageView) findViewById(R.id.imageView1);
		title_head = (TextView) findViewById(R.id.content_title);
		title_head.setText("SETTINGS");
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});

		// Stored statically so getInstance can hand this screen to other classes; it is null until
		// the first onCreate.
		instance = this;
		// Must run before findPreference below, because the checkbox is looked up by its key
		// "checkboxPref" from this XML.
		addPreferencesFromResource(R.xml.settings);

		final CheckBoxPreference enablepush = (CheckBoxPreference) findPreference("checkboxPref");
		about_us = (TextView) findViewById(R.id.aboutus_tv_id);
		contact_us = (TextView) findViewById(R.id.contactus_tv_id);

		contact_us.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						MoreActivities.class);
				// The value 0 sets the contact link apart from the about link, which sends 1 to
				// the same activity.
				intent.putExtra("about", 0);

				startActivity(intent);

				// The analytics event is sent after the page is launched, tagged as a ContactUs
				// click.
				EasyTracker easyTracker = EasyTracker.getInstance(getApplicationContext());
				easyTracker.send(MapBuilder
						.createEvent("ContactUs",
								"ContactUs_Click", " ", null)
								.build());

			}

		});

		about_us.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						getApplicationContext(),
						MoreActivities.class);
				intent.putExtra("about", 1);

				startActivity(intent);
				
				EasyTracker easyTracker = EasyTracker.getInstance(getApplicationContext());
				easyTracker.send(MapBuilder
						.createEvent("AboutUs",
								"AboutUs_Click", " ", null)
								.build());

			}

		});
		SharedPreferences settings = getApplicationContext()
				.getSharedPreferences("pushdialog", 0);
		// Defaults to false when nothing is stored; this code only ever checks the box here and
		// never clears it.
		boolean pushEnabled = settings.getBoolean("pushenabled", false);
		if (pushEnabled) {
			enablepush.setChecked(true);
		}
		enablepush
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {

						// newValue is the value the checkbox is about to take, compared through
						// its text form.
						if (newValue.toString().equals("true")) {

							UserEmailFetcher emailfetch = new UserEmailFetcher();
							// Kept in the static field so the background task below can send it
							// with the registration id.
							email = emailfetch.getEmail(SettingsActivity.this);
							GCMRegistrar.checkDevice(SettingsActivity.this);
							GCMRegistrar.checkManifest(SettingsActivity.this);

							registerReceiver(
									MainActivity.mHandleMessageReceiver,
									new IntentFilter(
											CommonUtilities.DISPLAY_MESSAGE_ACTION));

							final String regId = GCMRegistrar
									.getRegistrationId(SettingsActivity.this);
							Log.i("RegId", "RegId" + regId);
							// An empty id means the device has no GCM registration yet, so one is
							// started; this branch leaves the stored flag unchanged.
							if (regId.equals("")) {
								GCMRegistrar.register(SettingsActivity.this,
										"YOUR_GCM_SENDER_ID");
							} else {

								if (GCMRegistrar
										.isRegisteredOnServer(SettingsActivity.this)) {

								} else {

									final Context context = SettingsActivity.this;
									// Held in mRegisterTask while it runs and cleared in
									// onPostExecute.
									mRegisterTask = new AsyncTask<Void, Void, Void>() {

										@Override
										protected Void doInBackground(
												Void... params) {
											ServerUtilities.register(context,
													email, regId);
											return null;
										}

										@Override
										protected void onPostExecute(
												Void result) {
											mRegisterTask = null;
										}

									};
									mRegisterTask.execute(null, null, null);

								}
								// The flag is written whether or not the server registration was
								// needed.
								SharedPreferences dialogsetting = getApplicationContext()
										.getSharedPreferences("pushdialog", 0);
								SharedPreferences.Editor dialogEditor = dialogsetting
										.edit();
								dialogEditor.putBoolean("pushenabled", true);
								dialogEditor.commit();
							}

						} else {

							SharedPreferences dialogsetting = getApplicationContext()
									.getSharedPreferences("pushdialog", 0);
							SharedPreferences.Editor dialogEditor = dialogsetting
									.edit();
							dialogEditor.putBoolean("pushenabled", false);
							dialogEditor.commit();
						}

						// Returning true lets the checkbox take the new value.
						return true;
					}
				});

	}

	/**
	 * Returns null if no settings screen has been created yet.
	 */
	public static SettingsActivity getInstance() {
		return instance;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {

		// The action bar's home button closes the screen and reports the item as handled.
		case android.R.id.home:

			finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);

			break;

		}

		return ret;

	}

	@Override
	public void onBackPressed() {

		finish();
	}

	@Override
	protected void onDestroy() {
		// Every registration made when push was switched on is released with the screen.
		try {
			// The receiver is registered only when push was switched on here, and unregistering
			// one that is not registered throws IllegalArgumentException, so that case is ignored.
			unregisterReceiver(MainActivity.mHandleMessageReceiver);
		} catch (IllegalArgumentException notRegistered) {
		}
		super.onDestroy();
	}
	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so analytics sees each visit to this screen.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
