// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu:library, not served by Maven Central): a menu
// view behind the activity's content; opening it shifts the content right, leaving the behind offset visible.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_CONTENT = 1;

	private FrameLayout mAbove;
	private View mBehind;
	private int mBehindOffset;
	private boolean mMenuShowing;

	public SlidingMenu(Activity activity) {
		super(activity);
		mAbove = new FrameLayout(activity);
		addView(mAbove);
	}

	// The menu opens only through toggle(); there is no dragging, so the touch mode changes nothing.
	public void setTouchModeAbove(int touchMode) {
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
	}

	// The menu shows at once, without a slide to fade over.
	public void setFadeDegree(float degree) {
	}

	// Moves the views of the activity's content frame above the menu and puts this view in their place.
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			mAbove.addView(child);
		}
		content.addView(this);
	}

	public void setMenu(int layoutResId) {
		mBehind = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The offset is read only here, so setting it after setMenu leaves the margin unchanged,
		// unlike the library.
		params.rightMargin = mBehindOffset;
		mBehind.setVisibility(View.GONE);
		addView(mBehind, 0, params);
	}

	public void toggle() {
		show(!mMenuShowing);
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showContent() {
		show(false);
	}

	private void show(boolean menu) {
		mMenuShowing = menu;
		mBehind.setVisibility(menu ? View.VISIBLE : View.GONE);
		mAbove.setTranslationX(menu ? getWidth() - mBehindOffset : 0);
	}
}
