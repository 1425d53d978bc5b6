/*
 * Shows one playlist tab. onCreateView inflates the list layout and attaches a VideoAdapter over
 * the current videos. If the device reports an active network, it then queues a Volley GET for the
 * playlist's items and shows a loading dialog. PlaylistResponseListener and PlaylistErrorListener
 * both get this fragment and the dialog: the first fills videos and installs a new adapter, the
 * second shows the error code and hides the dialog.
 */
package app.playlist.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.odishatv.odiastories.R;
import com.odishatv.odiastories.network.VolleyApplication;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;

import java.util.ArrayList;

import app.playlist.adapter.VideoAdapter;
import app.playlist.model.VideoItem;

/**
 * Shows one playlist's videos; each instance keeps its own view, list and adapter, so several
 * playlist tabs can be alive in the pager at once.
 */
public class PlaylistFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Null until the first successful reply; PlaylistResponseListener then replaces it with a
     * fresh list on each reply.
     */
    public ArrayList<VideoItem> videos;
    /**
     * Replaced by PlaylistResponseListener on every successful reply, so code that reads it later
     * sees the newest adapter.
     */
    public VideoAdapter adapter;
    public LinearLayoutManager layoutManager;
    public String playlistId;

    public PlaylistFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Each view creation replaces this fragment's rootView, recyclerView and layout manager.
        rootView = inflater.inflate(R.layout.tab_one_fragment_layout,container,false); //Inflating our Layout
        RelativeLayout loadItemsLayout_recyclerView = (RelativeLayout)rootView.findViewById(R.id.loadItemsLayout_recyclerView);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.linear_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // On the first view videos is still null, so this adapter shows zero rows; on a recreated
        // view of the same instance it shows the list already loaded.
        adapter = new VideoAdapter(getActivity(), videos);
        recyclerView.setAdapter(adapter);

        // Get data from arguments
        // Reads the "playlist_id" argument written by newInstance; both key strings must match.
        playlistId = getArguments().getString("playlist_id");

        // Check Network
        boolean hasNet;
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Only the presence of an active network is checked here, not whether the request can
            // actually reach the server.
            if (ni == null) {
                hasNet = false;
            } else {
                hasNet = true; // Device has Internet Connection
            }
        } catch (NullPointerException e) {
            // Reached when getActivity() or the ConnectivityManager is null; this is handled the
            // same way as having no network.
            hasNet = false;
        }

        // If there is Connection
        if (hasNet) {
            // Request Data from YouTube
            String url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet,id&maxResults=5&playlistId=" + playlistId + "&key=" + "YOUR_API_KEY";
            // Both listeners get this same dialog and each one hides it, so it stays up until the
            // request either succeeds or fails.
            final ProgressDialog progress = new ProgressDialog(getActivity());
            progress.setMessage("Loading...");
            progress.show();
            // maxResults=5 in the URL limits the reply to five items, so this tab lists at most
            // five videos.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new PlaylistResponseListener(this, progress), new PlaylistErrorListener(this, progress));
            // The reply comes later through the listeners, by which time the fragment may have
            // left its activity; this is why both listeners check getActivity().
            VolleyApplication.getInstance().getRequestQueue().add(request);
        } else {
            Toast.makeText(getActivity(), "Internet not available. Please check your network connectivity", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Stores the id under "playlist_id", the key that onCreateView reads; nothing is fetched until
     * the fragment's view is created.
     */
    public static PlaylistFragment newInstance(String playlistId) {
        PlaylistFragment fragment = new PlaylistFragment();

        // Pass data to fragment
        Bundle args = new Bundle();
        args.putString("playlist_id", playlistId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
