/*
 * Shows one list row per title, each with a thumbnail fetched through Universal Image Loader, a
 * bold title and a light description. The constructor configures the shared image loader and
 * builds the display options. getView then inflates a fresh row for each position and binds the
 * three parallel arrays at that index, so Images and Desc must hold at least as many entries as
 * Title.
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

public class AlbumsAdapter  extends ArrayAdapter<String> {
	final Context context;
	final String[] Images;
	final String[] Title;
	final String[] Desc;

	ImageLoader loader;
	DisplayImageOptions options;

	public AlbumsAdapter(Context context, String[] Title, String[] image, String[] desc) {
		super(context,R.layout.row_category_images, Title);
		this.context = context;
		this.Title = Title;
		this.Images = image;	
		this.Desc = desc;

		// ImageLoader.getInstance returns one process-wide instance, so the configuration set here
		// is shared with every other adapter that uses the loader.
		loader = ImageLoader.getInstance();
		// The disk cache lives in an "aradanatv" directory chosen by StorageUtils. Cached files
		// are named by the hash code of their URI, and decoded bitmaps are held in memory only
		// through weak references.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "aradanatv");
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.discCache(new UnlimitedDiscCache(cacheDir))
		.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
		.memoryCache(new WeakMemoryCache())
		.enableLogging()
		.build();
		loader.init(config);
		loader = ImageLoader.getInstance();
		// The placeholder drawable stands in while an image loads, for an empty URI and after a
		// failed load. RGB_565 stores each pixel in two bytes instead of four.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.image)
		.showImageOnFail(R.drawable.image)
		.showStubImage(R.drawable.image)
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		loader.init(ImageLoaderConfiguration.createDefault(context));
		
	}

	@Override
	public int getCount() {
		// A null title array gives an empty list instead of a crash in the count.
		return Title == null ? 0 : Title.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// convertView is not reused, so every call inflates a new row.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		
		View rowView = inflater.inflate(R.layout.row_category_images,
				parent, false);
		TextView title = (TextView) rowView.findViewById(R.id.text_title_article_item);
		ImageView iv = (ImageView) rowView.findViewById(R.id.ImageView01);
		Typeface bold = FontCache.get("Roboto-Bold.ttf", context);
		title.setTypeface(bold);
		loader.displayImage(Images[position], iv, options, null);

 
			title.setText(Title[position]);
			
			TextView desc= (TextView) rowView.findViewById(R.id.text_desc_article_item);			
			Typeface light = FontCache.get("Roboto-Light.ttf", context);
			desc.setTypeface(light);
			desc.setText(Desc[position]);
			

	
		return rowView;
	}


}
