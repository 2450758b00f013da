/*
 * Hosts the video list. onCreateView inflates the list layout and keeps the ListView, then
 * onViewCreated creates the DatabaseHandler, finds the progress bar and starts GetVideos. The
 * list, progress bar, handler and data arrays are static, so they outlive the instance and are
 * overwritten by each new view.
 */
package com.mivebex.aradanatv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

public class Gallery_Videos_Fragment extends Fragment {
	static ListView packages;
    /**
     * The arrays start empty rather than null, so code that reads their lengths before any fetch
     * sees zero items.
     */
    static String Name[] = {}, Url[] = {}, Date[] = {}, Id[] = {},
			Thumb[] = {}, Des[] = {};
    static DatabaseHandler dh;
    static ProgressBar pb;

    GetVideo_Youtube_Uploaded task;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.videos_fragment_video, container, false);
		packages = (ListView) v.findViewById(R.id.listView1);
		return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
		dh = new DatabaseHandler(getActivity());
        pb=(ProgressBar) getView().findViewById(R.id.progressBar1);

        try {
            new GetVideos(getActivity()).execute();
        } catch (Throwable t) {
            Log.e("result news", t.getMessage(), t);
            Toast.makeText(getActivity(), "necessary connection internet",
                    Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
    }
}
