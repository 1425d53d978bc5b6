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
 * Parses a playlistItems response into PlaylistFragment's shared static list and rebuilds its
 * adapter.
 */
public class PlaylistResponseListener implements Response.Listener {
    public final PlaylistFragment fragment;
    public final ProgressDialog dialog;

    public PlaylistResponseListener(PlaylistFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        Log.d(VolleyLog.TAG, response.toString());
        // The dialog is hidden before parsing, so it closes whatever the parse logs.
        this.dialog.hide();
        // Replaces the list instead of appending, so each response discards the previous items.
        PlaylistFragment.videos = new ArrayList<>();
        JSONArray items = null;
        try {
            items = response.getJSONArray("items");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Per item: snippet.resourceId.videoId, snippet.title and snippet.thumbnails.high.url;
        // each lookup has its own try, so a missing key is logged and leaves only that value null.
        for (int i = 0; i<items.length(); i++) {
            JSONObject vObj = null;
            try {
                vObj = items.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject snipObj = null;
            try {
                snipObj = vObj.getJSONObject("snippet").getJSONObject("resourceId");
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
                videoId = snipObj.getString("videoId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String thumbUrl = null;
            try {
                thumbUrl = vObj.getJSONObject("snippet")
                        .getJSONObject("thumbnails")
                        .getJSONObject("high")
                        .getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Items keep response order, which is the order the rows appear.
            PlaylistFragment.videos.add(new VideoItem(title, thumbUrl, videoId));
        }
        // A new adapter is needed because the old one still holds the list that was just replaced.
        PlaylistFragment.adapter = new VideoAdapter(this.fragment.getActivity(), PlaylistFragment.videos);
        PlaylistFragment.recyclerView.setAdapter(PlaylistFragment.adapter);
        // The notify step is posted to the activity's UI thread.
        this.fragment.getActivity().runOnUiThread(new NotifyAdapterRunnable(this));
    }
}
