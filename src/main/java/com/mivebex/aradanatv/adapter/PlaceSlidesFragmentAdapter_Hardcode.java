package com.mivebex.aradanatv.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mivebex.aradanatv.R;

/**
 * Slides of the latest videos pager, one per drawable; slide 0 is the live TV slide.
 */
public class PlaceSlidesFragmentAdapter_Hardcode extends FragmentStatePagerAdapter {

	/**
	 * getCount is this array's length, so adding a drawable adds a slide.
	 */
	int[] Images = { R.drawable.slide_1, R.drawable.slide_2, R.drawable.slide_3 };

	public PlaceSlidesFragmentAdapter_Hardcode(Context context, FragmentManager fm) {
		// context is not kept.
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return new PlaceSlideFragment_Hardcode(Images[position], position);
	}

	@Override
	public int getCount() {
		return Images.length;
	}
}
