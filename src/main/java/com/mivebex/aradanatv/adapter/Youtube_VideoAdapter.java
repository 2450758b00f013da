/*
 * A list adapter for video rows, each made of a thumbnail and a medium-weight title taken from the
 * parallel Images and Title arrays at the same index. The constructor sets up the shared image
 * loader with an unlimited disk cache in the "aradanatv" directory and builds the display options.
 * getView inflates a row on each call and starts an asynchronous thumbnail load into it.
 */
package com.mivebex.aradanatv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivebex.aradanatv.R;
import com.mivebex.aradanatv.helperclass.FontCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class Youtube_VideoAdapter extends ArrayAdapter<String> {

	private final Context context;
	private final String[] Title;
	private final String[] Images;

	ImageLoader loader;
	DisplayImageOptions options;

	public Youtube_VideoAdapter(Context context, String[] Title,
			String[] image) {
		// The row count comes from Title, so Images needs at least as many entries.
		super(context, R.layout.row_video_youtube, Title);
		this.context = context;
		this.Title = Title;
		this.Images = image;

		loader = ImageLoader.getInstance();
		// Cached files are named by the hash code of their URI, and bitmaps stay in memory only
		// through weak references.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				"aradanatv");
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.memoryCache(new WeakMemoryCache()).enableLogging().build();
		loader.init(config);
		loader = ImageLoader.getInstance();
		// The placeholder shows while an image loads, for an empty URI and after a failed load.
		// resetViewBeforeLoading clears the view before each load.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image)
				.showImageOnFail(R.drawable.image)
				.showStubImage(R.drawable.image).resetViewBeforeLoading()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		loader.init(ImageLoaderConfiguration.createDefault(context));

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A row is inflated on every call, since convertView is not reused.
		View rowView = inflater.inflate(R.layout.row_video_youtube, parent,
				false);

		TextView title = (TextView) rowView.findViewById(R.id.textView2);
		Typeface roboto_medium = FontCache.get("Roboto-Medium.ttf",
				context);
		title.setTypeface(roboto_medium);
		ImageView iv = (ImageView) rowView.findViewById(R.id.imageView1);
		// The null listener means no callback; the image simply appears once it loads.
		loader.displayImage(Images[position], iv, options, null);

		title.setText(Title[position]);

		return rowView;
	}

}
