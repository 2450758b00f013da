package com.mivebex.aradanatv.helperclass;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import com.mivebex.aradanatv.Gallery_LiveTv_First_Fragment;

/**
 * ScrollTextView starts a single-line text horizontally off to the left of the scroll area and
 * scrolls it across; once a scroll finishes it starts again.
 */
public class ScrollTextView extends TextView {
	private Scroller mSlr;
	private int mXPaused = 0;
	private boolean mPaused = true;
	private int mRndDuration;
    Activity activity;

	/**
	 * @param context is the activity which uses scroll text view
	 */
	public ScrollTextView(Context context) {
		this(context, null);
		setSingleLine();
		setEllipsize(null);
		// Stays hidden until resumeScroll starts a scroll.
		setVisibility(View.INVISIBLE);
	}

	public ScrollTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
		setSingleLine();
		setEllipsize(null);
		setVisibility(View.INVISIBLE);
	}

	public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        // A context that is not an Activity throws ClassCastException here; the Activity supplies
        // the display size.
        activity = (Activity)context;
		setSingleLine();
		setEllipsize(null);
		setVisibility(View.INVISIBLE);
	}

	public void startScroll() {
		// begin from outside parent view
		int xStart = (Gallery_LiveTv_First_Fragment.scrolltext.getWidth() * -1);
		mXPaused = xStart;
		// Lets the guard in resumeScroll pass even while a scroll is running.
		mPaused = true;
		resumeScroll();
	}

	public void resumeScroll() {
		if (mPaused) {
			setHorizontallyScrolling(true);
            int screenSize = this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            Display mDisplay = activity.getWindowManager().getDefaultDisplay();
            int width = mDisplay.getWidth();
            int height = mDisplay.getHeight();
            // scroll speed divisor chosen per screen size / resolution
            switch(screenSize) {
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    mRndDuration = 40;
                    break;

                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    if(width == 480 && height == 854) {
                        mRndDuration =20;
                    } else  if(width == 1080 && height == 1920){
                        mRndDuration =70;
                    } else  if(width == 480 && height == 800) {
                        mRndDuration =35;
                    } else  if(width == 720){
                        mRndDuration =35;
                    } else {
                        mRndDuration=12;
                    }
                    break;

                case  Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    mRndDuration=120;
                    break;
                case  Configuration.SCREENLAYOUT_SIZE_SMALL:
                    mRndDuration=5;
                    break;

                default:
                    mRndDuration = 25;
            }
				mSlr = new Scroller(getContext(), new LinearInterpolator());
			
			setScroller(mSlr);

                            /* width of scrolltext */
            final int  textWidth = Gallery_LiveTv_First_Fragment.scrolltext.getWidth();
            final int scrollingLen = calculateScrollingLen();
			// Starting from mXPaused = -400 with a 400-wide scrolltext, distance is the full
			// scrolling length; after a pause only the remainder is covered.
			final int distance = scrollingLen
					- (Gallery_LiveTv_First_Fragment.scrolltext.getWidth() + mXPaused);
			// Duration in milliseconds grows with the distance and the width and shrinks as the
			// divisor grows; e.g. 800 × 400 / 40 = 8000 ms, so a resumed scroll keeps its speed.
			final int duration = new Double(distance * textWidth * 1.0 / mRndDuration)
					.intValue();
            Log.i("duration", "duration "+String.valueOf(duration));
            Log.i("width", "width "+String.valueOf(scrollingLen));
            Log.i("distence", "distence "+String.valueOf(distance));
            setVisibility(View.VISIBLE);
            mSlr.startScroll(mXPaused, 0, distance, 0, duration);
			mPaused = false;
		}
	}

	private int calculateScrollingLen() {
		TextPaint tp = getPaint();
		Rect rect = new Rect();
		String strTxt = getText().toString();
		tp.getTextBounds(strTxt, 0, strTxt.length(), rect);
        // Text pixel width plus view width, e.g. 500 + 300 = 800, so the text fully crosses the
        // view.
        int scrollingLen = rect.width() + getWidth();
		return scrollingLen;
	}

	public void pauseScroll() {
		if (null == mSlr)
			return;

		// Keeps a second pause from overwriting the stored position.
		if (mPaused)
			return;

		mPaused = true;

		// abortAnimation sets the current X in scroller to the final X
		// which is not what we want. We want to pause it where it is.
		mXPaused = mSlr.getCurrX();
		mSlr.abortAnimation();
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (null == mSlr)
			return;

		// Runs on each redraw; a finished, unpaused scroll restarts from the left, so the text
		// loops until paused.
		if (mSlr.isFinished() && (!mPaused)) {
			this.startScroll();
		}
	}

	public int getRndDuration() {
		return mRndDuration;
	}

	/**
	 * resumeScroll replaces this value with its screen-size choice whenever it starts a scroll.
	 */
	public void setRndDuration(int duration) {
		this.mRndDuration = duration;
	}

	public boolean isPaused() {
		return mPaused;
	}
}
