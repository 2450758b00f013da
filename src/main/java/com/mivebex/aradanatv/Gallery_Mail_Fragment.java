/*
 * Runs the contact form: on send it checks the network, validates every field through a
 * ValidationManager that marks each failing field with its message, and only when all pass copies
 * the texts, posts them on a background AsyncTask, shows a confirmation dialog and empties the
 * fields. The views are looked up in onViewCreated, so the validators and the click listener hold
 * the fields of the current view.
 */
package com.mivebex.aradanatv;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elrenia.open.android.formidablevalidation.RegExpressionValueValidator;
import com.elrenia.open.android.formidablevalidation.ValidationManager;

/**
 * Contact form; a valid form is posted to addcontact through JSON.sendPostRequestmail.
 */
public class Gallery_Mail_Fragment extends Fragment {

	/**
	 * Static, so it is shared by every instance of this fragment and points at the field of the
	 * view created last.
	 */
	static EditText name;
	EditText last;
	EditText country;
	EditText email;
	EditText message;
	RadioGroup sex;
	Button submit;
	ValidationManager mValidationManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mail_form, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		name = (EditText) view.findViewById(R.id.editText_mail_name);
		last = (EditText) view.findViewById(R.id.editText_mail_last);
		sex = (RadioGroup) view.findViewById(R.id.radioGroup_mail_sex);
		country = (EditText) view.findViewById(R.id.editText_mail_country);
		email = (EditText) view.findViewById(R.id.editText_mail_email);
		message = (EditText) view.findViewById(R.id.editText_mail_message);
		submit = (Button) view.findViewById(R.id.button_mail_send);

		mValidationManager = new ValidationManager(getActivity());
		// Two or more letters, digits, hyphens, apostrophes or whitespace and nothing else:
		// "O'Neil" passes, "J" fails as too short, and "Hello, there!" fails on the comma and the
		// mark.
		String text = "^[a-zA-Z0-9\\-\'\\s]{2,}$";
		mValidationManager.add("name", new RegExpressionValueValidator(name, text, "please enter your name"));
		mValidationManager.add("last", new RegExpressionValueValidator(last, text, "please enter your last name"));
		mValidationManager.add("country", new RegExpressionValueValidator(country, text, "please enter your country"));
		mValidationManager.add("email", new RegExpressionValueValidator(email, "^[\\w.+\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+$", "please enter a valid e-mail"));
		mValidationManager.add("message", new RegExpressionValueValidator(message, text, "please enter your message"));

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The network is checked before validation, so an offline tap leaves any earlier
				// errors as they were.
				if (!Utils.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), "No network connection.", Toast.LENGTH_SHORT).show();
					return;
				}
				// Every validator runs, in the order they were added, so all failing fields get
				// their error in one tap, not just the first.
				boolean result = mValidationManager.validateAllAndSetError();
				InputMethodManager imm = (InputMethodManager)
						getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden whether or not the form passes.
				imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
				if (!result) {
					return;
				}

				// read the fields now, they are cleared below before the task runs
				final String name_text = name.getText().toString();
				final String last_text = last.getText().toString();
				// The sex text is the label of the checked radio button, such as "Female".
				final String sex_text = ((RadioButton) sex.findViewById(sex.getCheckedRadioButtonId())).getText().toString();
				final String country_text = country.getText().toString();
				final String email_text = email.getText().toString();
				final String message_text = message.getText().toString();

				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						String result_mail = JSON.sendPostRequestmail(name_text, email_text,
								last_text, sex_text, country_text, message_text);
						Log.i("result postmail", "result postmail" + result_mail);
						return null;
					}
				}.execute();

				// The dialog opens as soon as the task is started; the post's answer is only
				// logged.
				final Dialog alert_dialog = new Dialog(getActivity());
				alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alert_dialog.setContentView(R.layout.prayer_dialogbox);
				alert_dialog.show();
				TextView mail_send = (TextView) alert_dialog.findViewById(R.id.prayer_send_tv_id);
				mail_send.setText("Your message has been sent. Tap to close");
				mail_send.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alert_dialog.cancel();
					}
				});

				name.getText().clear();
				last.getText().clear();
				country.getText().clear();
				email.getText().clear();
				message.getText().clear();
			}
		});
	}
}
