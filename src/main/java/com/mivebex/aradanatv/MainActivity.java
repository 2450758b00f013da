/*
 * Runs the app's main screen. It shows any push message passed in by the splash screen and offers
 * push registration when a connection is present. It also reads the live TV URLs that the splash
 * screen stored under "livetv" into static fields. The screen puts a sliding navigation menu
 * beside a content area that first holds Gallery_LiveTv_First_Fragment. Many fields are static and
 * shared through the class, and setUpNavigationMenu must run before the menu button or back key
 * are used, since both call menu. Push consent is kept in the "pushdialog" preferences, and the
 * receiver registered on consent is released in onDestroy.
 */
package com.mivebex.aradanatv;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.mivebex.aradanatv.helperclass.FontCache;
import com.google.android.gcm.GCMRegistrar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.List;

public class MainActivity extends SherlockFragmentActivity {
	
	public static SlidingMenu menu;
	public static FragmentTabHost mTabHost;
	public static ActionBar bar;
	static DatabaseHandler dh;
	static TextView tvTitle;
	static ImageView layout;
	static ImageView image2,image_close;
	 public static String email;
	 public static String name;
	 public static boolean errorflag =true;
	/**
	 * Chooses whose soft keyboard the menu button hides: 1 for Prayer_Request.name, 2 for
	 * Gallery_Mail_Fragment.name, and any other value hides nothing.
	 */
	static int keyboard = 0;
	static String newsticker;
	static boolean val;
	public static String ACTIVE_TAB = "activeTab";

	static String[] Name = new String[0];
	static String[] Id = new String[0];
	static String value = "";
	static int state = 0;
	public static String BaseUrl = "http://api.example/dashboard/index.php/api/";
	/**
	 * Both URLs are set in onCreate only when a stored list has exactly one entry; otherwise they
	 * keep their previous value, which starts as null.
	 */
	public static String youtube_livetv_url;
	public static String android_livetv_url;
	public static String Youtube_api="https://gdata.youtube.com/feeds/api/users/sampleuser/uploads?v=2&alt=jsonc";
	
	Button btMenu;
	int NewsType = 0;
	String[] title;
	AsyncTask<Void, Void, Void> mRegisterTask;
	/**
	 * Registered only when the user accepts push in show_push_alert. It takes and releases a wake
	 * lock for each broadcast and does nothing else with the intent.
	 */
	static final BroadcastReceiver mHandleMessageReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get the wake lock
            WakeLocker.acquire(context);
            WakeLocker.release();
        }
	};
	static ConnectionDetector cd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slider);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 String push_message=getIntent().getExtras().getString("push");
			// A missing "push" value makes equals throw inside this try, so the exception is
			// printed and no dialog appears; an empty string also shows nothing.
			try {
				if(!push_message.equals("")){
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setMessage(push_message)
					       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                dialog.cancel();
					           }
					       });
					builder.show();
				}
			} catch (Exception e) {	
				e.printStackTrace();
			}
		 	cd = new ConnectionDetector(getApplicationContext());
			// The push question is asked only while connected, so an offline start leaves it for a
			// later launch.
			if (cd.isConnectingToInternet()){
		 		show_push_alert();
		 	}

			// Load the stored live TV URLs
			dh = new DatabaseHandler(getApplicationContext());
			List<String> youtube_url = dh.getData(2,"livetv");
			List<String> android_url = dh.getData(3,"livetv");
			// URLs are assigned only when at least one list has exactly one entry, and each loop
			// keeps its last element. With list sizes 1 and 3, the first field gets its single URL
			// and the second gets the third one; with sizes 2 and 2, neither field changes. A
			// blank pair stored by the splash screen gives empty strings here.
			if (youtube_url.size()!=0 || android_url.size()!=0){
				if (youtube_url.size()==1 || android_url.size()==1){
					for(int i=0;i<youtube_url.size();i++){
						youtube_livetv_url=youtube_url.get(i);
						}
					for(int i=0;i<android_url.size();i++){
						android_livetv_url=android_url.get(i);
						}
			}
			}
		
		
		tvTitle=(TextView)findViewById(R.id.activity_main_content_title);
		Typeface roboto= FontCache.get("Roboto-Bold.ttf", this);
		tvTitle.setTypeface(roboto);
		cd = new ConnectionDetector(getApplicationContext());


		btMenu = (Button) findViewById(R.id.activity_main_content_button_menu);
		btMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				

				// Toggles the menu, then hides the keyboard of the field that keyboard points to,
				// so it does not stay open over the menu.
				menu.toggle();
				switch (keyboard) {
				case 1:
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
					imm.hideSoftInputFromWindow(Prayer_Request.name.getWindowToken(), 0);
					break;
				case 2:
					InputMethodManager immm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
					immm.hideSoftInputFromWindow(Gallery_Mail_Fragment.name.getWindowToken(), 0);
					break;
				default:
					break;
				}


			}
		});
		// Must run before any use of menu. The first content fragment is not added to the back
		// stack, so popBackStack cannot remove it.
		setUpNavigationMenu();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Gallery_LiveTv_First_Fragment fragment = new Gallery_LiveTv_First_Fragment();
		ft.replace(R.id.activity_main_content_fragment, fragment);
		ft.commit();

	}
	
	
	/**
	 * Attaches a menu that opens with a full-screen swipe, using a resource offset and a 0.35
	 * fade, and fills menu_frame with NavigationMenuFragment.
	 */
	private void setUpNavigationMenu() {
		menu = new SlidingMenu(this);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.menu_frame);
		getSupportFragmentManager()
				.beginTransaction().replace(R.id.menu_frame, new NavigationMenuFragment()).commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		// Up pops one back-stack entry and clears the up arrow and title on the static bar, which
		// must already be assigned when this runs.
		case android.R.id.home:
			getSupportFragmentManager().popBackStack();
			bar.setHomeButtonEnabled(false);
			bar.setDisplayHomeAsUpEnabled(false);
			bar.setTitle("");
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open menu; only when the content is showing does it ask to exit.
		if (menu.isMenuShowing()) {
			menu.showContent();
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder.setMessage("Are you sure you want to exit?")
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Finishes this screen and then starts the launcher as a new task, which takes
					// the user to the home screen instead of an earlier activity.
					MainActivity.this.finish();
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();	
		}
	}

	// Asks once whether to enable push notifications and registers with GCM on consent
	public void show_push_alert(){
		// Both answers set the "dialog" flag, so the question is asked at most once per install.
		// Dismissing the dialog without pressing a button leaves the flag unset, and the question
		// comes back on the next connected launch.
		SharedPreferences shrd=getApplicationContext().getSharedPreferences("pushdialog", 0);
		if(shrd.getBoolean("dialog", false)==false){
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder.setMessage("Do you want to enable push notifications?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					UserEmailFetcher emailfetch=new UserEmailFetcher();
					email=emailfetch.getEmail(MainActivity.this);
					// These checks run before anything is stored, so if either one throws, neither
					// preference flag below is written.
					GCMRegistrar.checkDevice(MainActivity.this);
					GCMRegistrar.checkManifest(MainActivity.this);
					registerReceiver(mHandleMessageReceiver,new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));
					final String regId=GCMRegistrar.getRegistrationId(MainActivity.this);
					Log.i("RegId", "RegId" + (regId.equals("") ? " empty" : " present"));
					// With no registration id, one is requested from GCM. With an id that the
					// server has not yet recorded, the email and id are sent to the server on a
					// background thread.
					if (regId.equals("")){
						GCMRegistrar.register(MainActivity.this, "YOUR_GCM_SENDER_ID");
					}
					else if(!GCMRegistrar.isRegisteredOnServer(MainActivity.this)){
							mRegisterTask=new AsyncTask<Void, Void, Void>() {
								@Override
								protected Void doInBackground(Void... params) {
									ServerUtilities.register(MainActivity.this,email,regId);
									return null;
								}
								@Override
								protected void onPostExecute(Void result) {
									// Cleared when the task finishes, so a non-null field means a
									// registration send is still in progress.
									mRegisterTask=null;
								}
							};
							mRegisterTask.execute(null,null,null);
					}
					SharedPreferences shrd=getApplicationContext().getSharedPreferences("pushdialog", 0);
					SharedPreferences.Editor editor=shrd.edit();
					editor.putBoolean("dialog", true);
					// Only "Yes" writes "pushenabled"; "No" sets just the "dialog" flag.
					editor.putBoolean("pushenabled", true);
					editor.commit();
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					SharedPreferences shrd=getApplicationContext().getSharedPreferences("pushdialog", 0);
					SharedPreferences.Editor editor=shrd.edit();
					editor.putBoolean("dialog", true);
					editor.commit();
				}
			});
			builder.show();
			 
		}
		


				
	}

	@Override
	protected void onDestroy() {
		// The receiver registered when push was enabled is released with the screen.
		try {
			// Unregistering throws IllegalArgumentException when push was not accepted in this
			// instance, and that case is ignored.
			unregisterReceiver(mHandleMessageReceiver);
		} catch (IllegalArgumentException notRegistered) {
		}
		super.onDestroy();
	}
		

}
