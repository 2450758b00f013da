/*
 * Shows the live TV screen: a ticker strip and a tap area that hands the stream playlist to
 * whatever app can open it. onCreateView inflates the layout and sets the medium font on the
 * ticker and on the label. onViewCreated then either starts Tickersroll when the device is online
 * or collapses the ticker, and wires the tap. The ticker views are static, so each new view
 * overwrites them and they can be reached without an instance.
 */
package com.mivebex.aradanatv;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivebex.aradanatv.helperclass.FontCache;
import com.mivebex.aradanatv.helperclass.ScrollTextView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class Gallery_LiveTv_First_Fragment extends Fragment {
	RelativeLayout livetv_rl;
	Typeface Roboto_medium;
	static public ScrollTextView scrolltext;
	static RelativeLayout layout_scroll;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.livetv_home, container, false);
        Roboto_medium = FontCache.get("Roboto-Medium.ttf", getActivity());
        layout_scroll=(RelativeLayout) v.findViewById(R.id.linearLayout_scroll);
        scrolltext = (ScrollTextView) v.findViewById(R.id.scrolltext);
        livetv_rl=(RelativeLayout) v.findViewById(R.id.livetv_rl_id);
        TextView click_live=(TextView) v.findViewById(R.id.click_livetv_id);
		scrolltext.setTypeface(Roboto_medium);
		click_live.setTypeface(Roboto_medium);
        return v;
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

		if(Utils.isNetworkAvailable(getActivity())){
			new Tickersroll(getActivity()).execute();
		}else{
			// Offline, the flag is cleared and the strip is shrunk to height 0 as well as hidden,
			// because INVISIBLE alone would still keep its space in the layout.
			MainActivity.val=false;
			layout_scroll.getLayoutParams().height=0;
			layout_scroll.setVisibility(View.INVISIBLE);
		}
		
		
        livetv_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Connectivity is checked on each tap, not once. Any exception is swallowed, such
				// as when no installed app can open the URI, so a failed launch does not crash the
				// screen.
				try{
				if (Utils.isNetworkAvailable(getActivity())) {
					Intent iPlayer = new Intent(android.content.Intent.ACTION_VIEW);
					// live stream playlist opened in an external player
					Uri uri = Uri.parse("http://stream.example:1935/8586/8586/playlist.m3u8");
					iPlayer.setData(uri);
					startActivity(iPlayer);
				}
				else{
				Toast.makeText(getActivity(), "You are in Offline mode. Please check your Internet Connecition", Toast.LENGTH_SHORT).show();
				}
				}catch(Exception e){
					
				}
				// The analytics event is sent after the try block, so it is counted on every tap,
				// online or offline, whether or not a player opened.
				EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
				// MapBuilder.createEvent().build() returns a Map of event fields and values
				// that are set and sent with the hit.
				easyTracker.send(MapBuilder
				    .createEvent("WatchLiveTv",     // Event category (required)
				                 "WatchLiveTv_Click",  // Event action (required)
				                 " ",   // Event label
				                 null)            // Event value
				    .build()
				);
				}
			});
    }
}
