/*
 * A fragment that collects a name, an e-mail address and a request message, checks them, and posts
 * them to a server off the main thread. onViewCreated finds the three fields and the send button,
 * caps the name and e-mail lengths, registers regex validators for the name and message, and wires
 * the button. On a tap with a network and valid input, the text is read, a background task sends
 * it through JSON.sendPostRequesting_Request, a confirmation dialog opens and the form is cleared.
 * With no network a toast is shown and the form is cleared, and every tap sends an analytics
 * event.
 */
package com.mivebex.aradanatv;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivebex.aradanatv.helperclass.FontCache;
import com.elrenia.open.android.formidablevalidation.RegExpressionValueValidator;
import com.elrenia.open.android.formidablevalidation.ValidationManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class Prayer_Request extends Fragment {
	
	static EditText name ;
	EditText email ;
	EditText message ;
	Button submit ;
	public static FragmentTransaction trans;
	/**
	 * Character caps enforced through InputFilter.LengthFilter in onViewCreated; typed or pasted
	 * text beyond 20 (name) or 30 (e-mail) characters is dropped.
	 */
	int maxLength_name = 20;
	int maxLength_email = 30; 

	/**
	 * Holds the running send task; it is assigned when a submission starts and reset to null in
	 * onPostExecute.
	 */
	static AsyncTask<Void, Void, Void> mRegistermail;
	JSON json ;
	/**
	 * Holds the name and message validators only; the e-mail field has none, so an empty or
	 * malformed address still passes.
	 */
	ValidationManager mValidationManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.prayer_request, container, false);
		
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	    // Views are looked up through the activity rather than through the given view, so these
	    // ids must be unique in the activity's whole view hierarchy.
	    name = (EditText) getActivity().findViewById(R.id.editText_name);
		email = (EditText) getActivity().findViewById(R.id.editText_email);
		message = (EditText) getActivity().findViewById(R.id.editText_Message);
		submit = (Button) getActivity().findViewById(R.id.buttonSend);
		mValidationManager = new ValidationManager(getActivity());
		
		 name.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength_name)});
		 email.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength_email)});	
		 
		 
		// Accepts letters, digits, hyphens, apostrophes and whitespace, at least two of them: "Jo"
		// passes, while "J" or "José" fails. The third argument is the error text for that field.
		mValidationManager.add("name", new RegExpressionValueValidator(name, "^[a-zA-Z0-9\\-\'\\s]{2,}$", "please enter your name"));
		// Same pattern for the message, so a request containing a period, comma or question mark
		// fails validation.
		mValidationManager.add("message", new RegExpressionValueValidator(message, "^[a-zA-Z0-9\\-\'\\s]{2,}$", "please enter your request"));
		
		// Tapping the name field focuses it and forces the soft keyboard open.
		name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				name.requestFocus();
				name.setFocusableInTouchMode(true);
				InputMethodManager imm = (InputMethodManager)  
				getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(name,InputMethodManager.SHOW_FORCED);
				
			}
		});
		
		
		submit.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View arg0) {
	
				
				// Utils.isNetworkAvailable gates the whole submission; validation runs only when
				// it returns true.
				if(Utils.isNetworkAvailable(getActivity())){
					mValidationManager.validateAllAndSetError();
					// True only when both registered validators pass.
					boolean result = mValidationManager.validateAllAndSetError();
				    InputMethodManager imm = (InputMethodManager)  
				    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				    // Hides the keyboard using the name field's window token, whichever field had
				    // focus.
				    imm.hideSoftInputFromWindow((name.getWindowToken()), 0);

				    
						if(result)
						{
							// read the fields now, they are cleared below before the task runs
							final String name_text = name.getText().toString();
							final String email_text = email.getText().toString();
							final String message_text = message.getText().toString();

							// doInBackground does the network post off the UI thread and only logs
							// the server's reply, so the user never sees the outcome of the post.
							mRegistermail = new AsyncTask<Void, Void, Void>() {
	
								@Override
								protected void onPreExecute() {
									super.onPreExecute();
								}
	
								@Override
								protected Void doInBackground(Void... params) {
	
									Log.i("result mail started","result mail started");
											
										String	result_prayer = JSON.sendPostRequesting_Request(name_text, email_text, message_text); 
										Log.i("result postcmail", "result postmail" + result_prayer);
									
									return null;
								}
	
								@Override
								protected void onPostExecute(Void result) {
									mRegistermail = null;			
							  }
				                   
						};
	
						// execute() returns at once; the dialog and clear() below run while the
						// post may still be in flight.
						mRegistermail.execute(null, null, null);

						final Dialog alert_dialog = new Dialog(getActivity());
						alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						alert_dialog.setContentView(R.layout.prayer_dialogbox);
						alert_dialog.show();
						TextView prayer_send = (TextView) alert_dialog.findViewById(R.id.prayer_send_tv_id);
						// FontCache.get supplies Roboto Light, drawn bold on the dialog's text,
						// which also closes the dialog when tapped.
						Typeface Roboto_light = FontCache.get("Roboto-Light.ttf", getActivity());
						prayer_send.setTypeface(Roboto_light, Typeface.BOLD);
						prayer_send.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								alert_dialog.cancel();
							}
						});
						

						// Resets the form for another request; the task already holds its own
						// copies of the text.
						clear();

					}

				}
	
				else{
					// Offline, the fields are still cleared, so anything typed is lost.
					Toast.makeText(getActivity(), "No network connection.", Toast.LENGTH_SHORT).show();
					clear();
				}
				
				// Sent on every tap, including offline taps and taps whose input fails validation.
				EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
				easyTracker.send(MapBuilder.createEvent("PrayerRequest",     // Category
				                         "PrayerRequest_Submit",  // Action
				                         " ",   // Label
				                          null)			    // Value
				      .build());
				
				
			}


		});

	}
	
	/**
	 * Empties all three fields and restores their hints; called after a send and when offline.
	 */
	private void clear() {
		name.getText().clear();
		email.getText().clear();
		message.getText().clear();
		name.setHint("Last Name");
		email.setHint("E-mail");
		message.setHint("Request");

	}
	@Override
	public void onStart() {
	  super.onStart();
	  // Ties the EasyTracker session to this fragment's onStart and onStop rather than to the
	  // activity's own callbacks.
	  EasyTracker.getInstance(getActivity()).activityStart(getActivity());
	}

	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(getActivity()).activityStop(getActivity());
	}
}
