/*
 * Builds the latest-videos screen as list rows. Each row has a category title, a featured video
 * (title, description, thumbnail) and a horizontal strip of further thumbnails. The featured item
 * is index 0 of the static arrays in Gallery_Latest_Video_First_Fragment, and the strip takes
 * indices 1 to latest_len-1, with at most four shown. Tapping the featured image plays
 * video_url[0], and tapping strip item p plays video_url[p+1] in YouTubePlayerActivity. The
 * view-more button opens Gallery_Videos_Viewmore_Activity. Each of these actions runs only when
 * the network is available.
 */
package com.mivebex.aradanatv.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivebex.aradanatv.Gallery_Latest_Video_First_Fragment;
import com.mivebex.aradanatv.Gallery_Videos_Viewmore_Activity;
import com.mivebex.aradanatv.R;
import com.mivebex.aradanatv.Utils;
import com.mivebex.aradanatv.helperclass.FontCache;
import com.mivebex.aradanatv.helperclass.YouTubePlayerActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Video_Adapter_Latest_Videos extends ArrayAdapter<String> {
	private final Context context;
	private final String[] Title;
	private final String[] Name_In_First;
	private final String[] Description_In_First;
	private final String[] Image_In_First;
	/**
	 * These static arrays are sized in the constructor to latest_len-1, refilled by every getView
	 * call and shared across instances.
	 */
	static String[] Image_List;
	static String[] Url_List;
	Typeface Roboto_medium;
	Typeface Roboto_light;
	HListView HlistView;
	/**
	 * These are static, so they hold the views of whichever row was bound most recently.
	 */
	static RelativeLayout horizontallist_layout;
	public static ImageView viewmore_new;
	ImageLoader loader;
 DisplayImageOptions  options;
 ImageView image_first;
 Activity activity;

	public Video_Adapter_Latest_Videos(Context context, String[] Title,String[] Name_In_First,String[] Description_In_First,String[] Image_In_First) {
		super(context, R.layout.videos_new_main, Title);
		this.context = context;
		this.Title = Title;
		this.Name_In_First = Name_In_First;
		this.Description_In_First = Description_In_First;
		this.Image_In_First = Image_In_First;
		
		
		loader = ImageLoader.getInstance();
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
		Roboto_medium = FontCache.get("Roboto-Medium.ttf", context);
		Roboto_light = FontCache.get("Roboto-Light.ttf", context);
		// One slot is left for the featured item; with latest_len 5, both arrays get 4 slots for
		// entries 1 to 4.
		Image_List = new String[Gallery_Latest_Video_First_Fragment.latest_len-1];
		Url_List = new String[Gallery_Latest_Video_First_Fragment.latest_len-1];
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
       ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		View rowView = inflater.inflate(R.layout.videos_new_main, parent, false);
		// context must be an Activity, because the click handlers start activities through it.
		activity = (Activity)context;
		
		TextView category_tittle = (TextView) rowView.findViewById(R.id.category_tittle_id);
		TextView tittle_first = (TextView) rowView.findViewById(R.id.tittle_first_id);
		TextView description_first = (TextView) rowView.findViewById(R.id.description_first_id);
		image_first = (ImageView) rowView.findViewById(R.id.imageView3);
		viewmore_new = (ImageView) rowView.findViewById(R.id.viewmore_new_id);
		
		category_tittle.setTypeface(Roboto_medium);
		tittle_first.setTypeface(Roboto_medium);
		description_first.setTypeface(Roboto_light);
		
		horizontallist_layout =   (RelativeLayout) rowView.findViewById(R.id.horizontallist_layout_id);
		HlistView = (HListView) rowView.findViewById(R.id.horizontallistview_id);
		
		// The index is shifted by one so that Image_List[i] is Image[i+1] and Url_List[i] is
		// video_url[i+1], skipping the featured entry at index 0.
		for(int i=0; i < Gallery_Latest_Video_First_Fragment.latest_len-1; i++)
		{
			Image_List[i] = Gallery_Latest_Video_First_Fragment.Image[i+1];
			Url_List[i] = Gallery_Latest_Video_First_Fragment.video_url[i+1];
		}
		
		// Fewer than three strip items hides view-more. For example, latest_len 3 gives two items:
		// the button is hidden and both items appear in the strip.
		if(Image_List.length < 3)
		{
			viewmore_new.setVisibility(View.GONE);
		}
		
		// Zero items hides the whole strip, four or more shows only the first four, and one to
		// three shows them all. With exactly three items, view-more stays visible, since the check
		// above needs fewer than three.
		if (Image_List.length == 0) {
			
			horizontallist_layout.setVisibility(View.GONE);
			viewmore_new.setVisibility(View.GONE);
			
		} else if(Image_List.length >=4) {

			String[] Thumbnail_List_small = new String[4];

			
			for (int j = 0; j < 4; j++) 
			{
				Thumbnail_List_small[j] = Image_List[j];
				

			}

			// The same four-entry array is passed for both VideoAdapter_New arguments.
			VideoAdapter_New adapter = new VideoAdapter_New(activity, Thumbnail_List_small,
					Thumbnail_List_small);
			HlistView.setAdapter(adapter);
			
		}else{

			VideoAdapter_New adapter = new VideoAdapter_New(activity, Image_List,
					Image_List);
			HlistView.setAdapter(adapter);

		}


		HlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				if (Utils
				.isNetworkAvailable(activity)) {
					// Only the first four strip slots start playback, matching the at most four
					// thumbnails shown.
					if(position < 4){
						int click_position = position;

						// The index is shifted by one to skip the featured entry. An empty URL
						// makes the tap do nothing.
						if (!String.valueOf(Gallery_Latest_Video_First_Fragment.video_url[click_position+1])
								.equals("")) {

							String url = Gallery_Latest_Video_First_Fragment.video_url[click_position+1];
							String video_id = YouTubePlayerActivity
									.getYouTubeVideoId(url);

							Intent intent = new Intent(activity,
									YouTubePlayerActivity.class);
							intent.putExtra("video_id", video_id);
							intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							activity.startActivity(intent);

						}

					}

				} else {
					Toast.makeText(activity,"No network connection.You are viewing offline data", Toast.LENGTH_LONG).show();
				}	

				
			}
		});

		// A failure while binding the featured fields, such as an array shorter than position, is
		// printed, and the rest of the row is still wired up.
		try {
			
			category_tittle.setText(Title[position]);
			tittle_first.setText(Name_In_First[position]);
			description_first.setText(Description_In_First[position]);
			// Passing the fade-in listener makes each featured thumbnail fade in the first time
			// its URI loads.
			loader.displayImage(Image_In_First[position], image_first, animateFirstListener);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		image_first.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				if (Utils
						.isNetworkAvailable(activity)) {
					// video_url[0] belongs to the featured item. An empty URL leaves the tap
					// without effect.
					if (!String.valueOf(Gallery_Latest_Video_First_Fragment.video_url[0])
							.equals("")) {

						String url = Gallery_Latest_Video_First_Fragment.video_url[0];
						String video_id = YouTubePlayerActivity
								.getYouTubeVideoId(url);

						Intent intent = new Intent(context,
								YouTubePlayerActivity.class);
						intent.putExtra("video_id", video_id);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						activity.startActivity(intent);

					}
				
				} else {
					Toast.makeText(activity,"No network connection.You are viewing offline data", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
		viewmore_new.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				
				if (Utils
				.isNetworkAvailable(activity)) {
					// Opening the full list needs the network; offline taps only show a toast.
					Intent view_more = new Intent(activity,
							Gallery_Videos_Viewmore_Activity.class);
					activity.startActivity(view_more);
				} else {
					Toast.makeText(activity, "Please check your internet connection!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		

		return rowView;
	}
	
	/**
	 * Fades an image in the first time its URI finishes loading in this process. Later loads of
	 * the same URI appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * The list is static, so every listener instance shares it, and it grows by one entry per
		 * distinct URI; synchronizedList guards concurrent access.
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
