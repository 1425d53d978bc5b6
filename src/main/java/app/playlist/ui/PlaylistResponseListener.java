/*
 * Handles a successful playlistItems reply for one PlaylistFragment. onResponse hides the loading
 * dialog and builds a new list of VideoItem from the "items" array into the fragment's videos. If
 * the fragment still has an activity, it gives the fragment's RecyclerView a new VideoAdapter over
 * that list. It then posts NotifyAdapterRunnable to the UI thread.
 */
package app.playlist.ui;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.playlist.adapter.VideoAdapter;
import app.playlist.model.VideoItem;

/**
 * Parses a playlistItems response into its PlaylistFragment's list and rebuilds that fragment's
 * adapter.
 */
public class PlaylistResponseListener implements Response.Listener<JSONObject> {
    public final PlaylistFragment fragment;
    public final ProgressDialog dialog;

    public PlaylistResponseListener(PlaylistFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(VolleyLog.TAG, response.toString());
        this.dialog.hide();
        // Assigning a new list rather than clearing the old one leaves the adapter from
        // onCreateView on the old list; the adapter created below is the one that shows these
        // items.
        this.fragment.videos = new ArrayList<>();
        JSONArray items = new JSONArray(); // stays empty when the reply has no items
        try {
            items = response.getJSONArray("items");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i<items.length(); i++) {
            JSONObject vObj = null;
            try {
                vObj = items.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject resourceIdObj = new JSONObject(); // stays empty when the snippet has no resourceId
            try {
                resourceIdObj = vObj.getJSONObject("snippet").getJSONObject("resourceId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String title = null;
            try {
                title = vObj.getJSONObject("snippet").getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String videoId = null;
            try {
                videoId = resourceIdObj.getString("videoId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String thumbUrl = null;
            try {
                // Only the "high" thumbnail size is used; a reply without it gives the item a null
                // thumbnail URL, which VideoAdapter passes to Glide unchanged.
                thumbUrl = vObj.getJSONObject("snippet")
                        .getJSONObject("thumbnails")
                        .getJSONObject("high")
                        .getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // One item is added for each element even when a field is null; for example, an
            // element with no resourceId yields a VideoItem whose videoId is null.
            this.fragment.videos.add(new VideoItem(title, thumbUrl, videoId));
        }
        // A fragment that has left its activity has no list to show the items in.
        if (this.fragment.getActivity() == null) {
            return;
        }
        // This setAdapter call runs on the thread that called onResponse; Volley delivers
        // responses on the main thread by default, so the view is touched from there.
        this.fragment.adapter = new VideoAdapter(this.fragment.getActivity(), this.fragment.videos);
        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
        this.fragment.getActivity().runOnUiThread(new NotifyAdapterRunnable(this));
    }
}
