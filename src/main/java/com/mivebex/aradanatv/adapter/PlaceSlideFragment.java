/*
 * A pager slide that shows one remote image. Its URL and slot index are kept in the fragment
 * arguments, so a recreated instance can rebuild the same slide. onCreateView reads those
 * arguments and loads the image with a 300 ms fade-in. Tapping the image shows a toast with the
 * name found at the same index in Mainsplash.Slide_name.
 */
package com.mivebex.aradanatv.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.mivebex.aradanatv.Mainsplash;
import com.mivebex.aradanatv.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class PlaceSlideFragment extends Fragment {
	String imageResourceId;

	int Position;
	ImageLoader imageLoader ;
	DisplayImageOptions  options;

	public PlaceSlideFragment(String slide_image,int position){

		imageResourceId = slide_image;
		Position = position;
		// Kept as arguments too, which the system hands back to a fragment it recreates.
		Bundle args = new Bundle();
		args.putString("slide_image", slide_image);
		args.putInt("position", position);
		setArguments(args);
	}

	/**
	 * The system recreates a fragment through this constructor; onCreateView then reads
	 * imageResourceId and Position from the arguments.
	 */
	public PlaceSlideFragment(){
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments override the constructor fields, because only the arguments survive
		// recreation through the empty constructor.
		imageResourceId = getArguments().getString("slide_image");
		Position = getArguments().getInt("position");
		AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener();
		imageLoader = ImageLoader.getInstance();

		// FadeInBitmapDisplayer(300) fades each loaded bitmap in over 300 ms. The placeholder
		// drawable covers empty URIs and failed loads.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.image)
		.showImageOnFail(R.drawable.image)
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
		
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		View imageLayout = inflater.inflate(R.layout.row_videos_horzntl_livetv,
				container, false);
		ImageView imageView = (ImageView) imageLayout
				.findViewById(R.id.imageView3);
		// The load runs asynchronously, and the null listener means no callback when it finishes.
		imageLoader.displayImage(imageResourceId, imageView,options, null);
		
		imageView.setOnClickListener(new View.OnClickListener() 
		{

			public void onClick(View v) 
			{

				// Position must be a valid index into Mainsplash.Slide_name; for example, slot 2
				// shows "Click " followed by Slide_name[2].
				Toast.makeText(getActivity(),
						"Click " + Mainsplash.Slide_name[Position],
						5000).show();

			}
		});

		return imageLayout;
	}

	/**
	 * Fades an image in the first time its URI finishes loading in this process. Later loads of
	 * the same URI appear without animation, and a null bitmap is ignored.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * The list is static, so the record of shown URIs is shared by every listener instance and
		 * grows by one entry per distinct URI. synchronizedList guards concurrent access.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
