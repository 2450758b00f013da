/*
 * Binds one thumbnail per entry of Images into the horizontal row layout. Each image loads through
 * the shared image loader, with the placeholder drawable shown for empty, pending or failed URIs.
 */
package com.mivebex.aradanatv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.mivebex.aradanatv.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Horizontal row of thumbnails, one per entry of Images (the latest videos strip uses it through
 * VideoAdapter_New). The row count comes from Images through the superclass.
 */
public class Videoadapter_livetv extends ArrayAdapter<String>{

	private final Context context;
	private final String[] Images;
	ImageLoader loader;
	DisplayImageOptions options;
	public Videoadapter_livetv(Context context,
			String[] Images) {
		super(context, R.layout.row_videos_horzntl_livetv, Images);
		this.context = context;
		this.Images = Images;
		loader = ImageLoader.getInstance();
		
		// RGB_565 halves bitmap memory compared with ARGB_8888, and EXACTLY asks the loader to
		// scale the decoded image to the target view size.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.image)
		.showImageOnFail(R.drawable.image)
		.showStubImage(R.drawable.image)
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// ImageLoader is a singleton, so this default configuration applies to the one loader
		// shared by every adapter.
		loader.init(ImageLoaderConfiguration.createDefault(context));
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// convertView is not reused, so a row is inflated for every position.
		View rowView = inflater.inflate(R.layout.row_videos_horzntl_livetv,
				parent, false);
		ImageView view = (ImageView) rowView.findViewById(R.id.imageView3);
		// The load is asynchronous, and the placeholder shows until the bitmap arrives.
		loader.displayImage(Images[position], view, options);

		return rowView;
	}

}
