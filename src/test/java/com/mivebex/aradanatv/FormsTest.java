/*
 * Drives the prayer and mail forms inside MainActivity under Robolectric: it fills fields, taps
 * send, and checks field errors, the entries stored under a key of TestSupport's state, the
 * confirmation dialog and the emptied fields. It also checks that posts to an unreachable base URL
 * return null.
 */
package com.mivebex.aradanatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

	/**
	 * Shared by the helpers, so each test sets it before calling them.
	 */
	static MainActivity main;

	static EditText field(int id, String text) {
		EditText field = (EditText) main.findViewById(id);
		field.setText(text);
		return field;
	}

	/**
	 * Taps the button, lets pending work settle, asserts the stored array now has count entries
	 * and returns the newest one, or null when there are none.
	 */
	static JSONObject sent(String key, int id, final int count) throws Exception {
		main.findViewById(id).performClick();
		TestSupport.settle();
		final JSONArray stored = TestSupport.state().getJSONArray(key);
		assertEquals(count, stored.length());
		return stored.length() == 0 ? null : stored.getJSONObject(stored.length() - 1);
	}

	static void dialogShown(String text, EditText... cleared) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(text, ((TextView) dialog.findViewById(R.id.prayer_send_tv_id)).getText().toString());
		for (EditText field : cleared) {
			assertEquals("", field.getText().toString());
		}
	}

	@Test
	public void prayerRequestIsValidatedAndPosted() throws Exception {
		TestSupport.backend();
		int count = TestSupport.state().getJSONArray("requests").length();
		main = PhotosTest.open(5);
		EditText name = field(R.id.editText_name, "J");
		EditText email = field(R.id.editText_email, "");
		EditText message = field(R.id.editText_Message, "Pray for my family");
		// Name "J" is refused, so nothing is stored and the count stays the same.
		sent("requests", R.id.buttonSend, count);
		assertEquals("please enter your name", name.getError().toString());
		// Only the failing field gets an error; the message field is left clear.
		assertNull(message.getError());
		name.setText("John Smith");
		JSONObject request = sent("requests", R.id.buttonSend, count + 1);
		assertNull(name.getError());
		assertEquals("John Smith", request.getString("name"));
		// The empty e-mail still goes through and is stored as an empty string.
		assertEquals("", request.getString("email"));
		assertEquals("Pray for my family", request.getString("message"));
		dialogShown("Your request has been sent. Tap to close", name, email, message);
		// the e-mail field takes any text, and it arrives as typed
		name.setText("Maria Lopez");
		email.setText("josé@correo.example");
		message.setText("Pray for peace");
		assertEquals("josé@correo.example", sent("requests", R.id.buttonSend, count + 2).getString("email"));
	}

	// a post that can't reach the server gives no body, not the last one another endpoint gave
	@Test
	public void failedPostsGiveNoBody() throws Exception {
		TestSupport.backend();
		assertNotNull(JSON.sendPostRequest("albums", ""));
		String base = MainActivity.BaseUrl;
		// This address cannot be reached, so both posts fail; BaseUrl is put back in finally so
		// later tests use the earlier one.
		MainActivity.BaseUrl = "http://api.example:1/dashboard/index.php/api/";
		try {
			assertNull(JSON.sendPostRequest("videos", ""));
			assertNull(JSON.sendPostRequestmail("Mary", "mary@example.org", "O'Neil", "Female", "India", "Hello there"));
		} finally {
			MainActivity.BaseUrl = base;
		}
	}

	@Test
	public void mailFormIsValidatedAndPosted() throws Exception {
		TestSupport.backend();
		int count = TestSupport.state().getJSONArray("contacts").length();
		main = PhotosTest.open(6);
		EditText name = field(R.id.editText_mail_name, "Mary");
		EditText last = field(R.id.editText_mail_last, "O'Neil");
		EditText country = field(R.id.editText_mail_country, "India");
		// No dot after the domain part, so the e-mail pattern refuses it while the other four
		// fields pass, O'Neil's apostrophe included.
		EditText email = field(R.id.editText_mail_email, "mary@example");
		EditText message = field(R.id.editText_mail_message, "Hello there");
		// The sex field takes the checked radio button's label, here Female.
		main.findViewById(R.id.radio_mail_female).performClick();
		sent("contacts", R.id.button_mail_send, count);
		assertEquals("please enter a valid e-mail", email.getError().toString());
		assertNull(message.getError());
		email.setText("mary@example.org");
		JSONObject contact = sent("contacts", R.id.button_mail_send, count + 1);
		assertNull(email.getError());
		// The whole stored object is compared, so every key and value must match what the mail
		// post sent.
		assertEquals("{\"name\":\"Mary\",\"last_name\":\"O'Neil\",\"sex\":\"Female\",\"country\":\"India\","
				+ "\"email\":\"mary@example.org\",\"message\":\"Hello there\"}", contact.toString());
		dialogShown("Your message has been sent. Tap to close", name, last, country, email, message);
	}
}
