/*
 * Reads three parallel string arrays from the intent, sets up a black custom action bar whose
 * image button closes the screen, and binds a ViewPager to an adapter that inflates one page per
 * image URL. Each page loads its picture through Universal Image Loader and shows the title and
 * description at the same index, so the arrays must be read before setAdapter.
 */
package com.mivebex.aradanatv.helperclass;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.mivebex.aradanatv.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Pages through the photos of the "Image" extra with their "Title" and "Des", starting at the
 * index in "Current".
 */
public class PhotoViewActivity extends SherlockActivity {

	String[] Image;
	String[] Title;
	String[] Des;
	ImageLoader loader;
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_view);
		Image = getIntent().getStringArrayExtra("Image");
		Title = getIntent().getStringArrayExtra("Title");
		Des = getIntent().getStringArrayExtra("Des");

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(R.layout.detail_action_layout);
		TextView title_head = (TextView) findViewById(R.id.content_title);
		title_head.setText("PHOTOS");
		ImageView image = (ImageView) findViewById(R.id.imageView1);
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		loader = ImageLoader.getInstance();
		// The same placeholder drawable shows while loading, for an empty URL and on failure;
		// cacheOnDisc keeps downloaded files on storage for later pages.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.image)
		.showImageOnFail(R.drawable.image)
		.showStubImage(R.drawable.image)
		.cacheOnDisc()
		.build();
		loader.init(ImageLoaderConfiguration.createDefault(this));

		ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
		pager.setAdapter(new PhotoAdapter());
		// "Current" is a decimal string, not an int extra: "2" opens the third photo. It is set
		// after the adapter so the index is in range.
		pager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("Current")));
	}

	class PhotoAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The count comes from Image alone, so Title and Des need at least as many entries.
			return Image.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = getLayoutInflater().inflate(R.layout.photo_view_page, container, false);
			loader.displayImage(Image[position], (ImageView) page.findViewById(R.id.photo_image), options);
			((TextView) page.findViewById(R.id.photo_title)).setText(Title[position]);
			((TextView) page.findViewById(R.id.photo_des)).setText(Des[position]);
			// The page must be added to the container and returned as the key that
			// isViewFromObject and destroyItem later receive.
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
