package com.mivebex.aradanatv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The sliding menu's list of screens. A fragment entry replaces MainActivity's content and title,
 * an activity entry starts that activity; every entry closes the menu.
 */
public class NavigationMenuFragment extends ListFragment {

	/**
	 * The order must match the switch cases, and items[position] becomes the title.
	 */
	String[] items = { "Live TV", "Latest Videos", "Videos", "Photos", "Poll",
			"Prayer Request", "Mail", "TV Schedule", "Facebook", "Settings" };

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, items));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Fragment fragment = null;
		// MainActivity hides the keyboard of the prayer form (1) or the mail form (2) when the
		// menu opens.
		MainActivity.keyboard = 0;
		// Positions 7 and up start activities; the default case covers 9, "Settings".
		switch (position) {
		case 0:
			fragment = new Gallery_LiveTv_First_Fragment();
			break;
		case 1:
			fragment = new Gallery_Latest_Video_First_Fragment();
			break;
		case 2:
			fragment = new Gallery_Videos_Fragment();
			break;
		case 3:
			fragment = new Gallery_Image_Fragment();
			break;
		case 4:
			fragment = new Gallery_Poll_Fragment();
			break;
		case 5:
			fragment = new Prayer_Request();
			MainActivity.keyboard = 1;
			break;
		case 6:
			fragment = new Gallery_Mail_Fragment();
			MainActivity.keyboard = 2;
			break;
		case 7:
			startActivity(new Intent(getActivity(), Tv_Schedule.class));
			break;
		case 8:
			startActivity(new Intent(getActivity(), FacebookActivity.class));
			break;
		default:
			startActivity(new Intent(getActivity(), SettingsActivity.class));
			break;
		}
		if (fragment != null) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.replace(R.id.activity_main_content_fragment, fragment).commit();
			// Only fragment entries change the title; activity entries leave the current one.
			MainActivity.tvTitle.setText(items[position]);
		}
		MainActivity.menu.showContent();
	}
}
