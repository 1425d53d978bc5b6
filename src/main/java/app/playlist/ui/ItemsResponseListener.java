/*
 * Turns a playlistItems JSON reply into VideoItem objects for TabTwoFragment. onResponse hides the
 * loading dialog and puts a new list into the static TabTwoFragment.videos. It adds one VideoItem
 * for each element of "items", taking the title, thumbnail URL and video id from the element's
 * snippet; a field that fails to parse is printed and left null. If the fragment still has an
 * activity, UpdateAdapterRunnable is posted to the UI thread to show the new list.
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

import app.playlist.model.VideoItem;

public class ItemsResponseListener implements Response.Listener<JSONObject> {
    public final TabTwoFragment fragment;
    public final ProgressDialog dialog;

    public ItemsResponseListener(TabTwoFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(VolleyLog.TAG, response.toString());
        this.dialog.hide();
        // The list is replaced rather than cleared, so a second reply drops the earlier items, and
        // an adapter built earlier keeps pointing at the old list until UpdateAdapterRunnable
        // swaps in a new one.
        TabTwoFragment.videos = new ArrayList<>();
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
                // Only the "high" thumbnail is read; if snippet.thumbnails.high.url is missing,
                // the item keeps a null URL.
                thumbUrl = vObj.getJSONObject("snippet")
                        .getJSONObject("thumbnails")
                        .getJSONObject("high")
                        .getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // One item is added for every element, even when some of its fields are null.
            TabTwoFragment.videos.add(new VideoItem(title, thumbUrl, videoId));
        }
        // A fragment that has left its activity has no list to show the items in.
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.getActivity().runOnUiThread(new UpdateAdapterRunnable(this));
    }
}
