/*
 * Fragment for the second tab. Like PlaylistFragment, onCreateView builds a RecyclerView with a
 * VideoAdapter and, when a network is active, queues a Volley GET for playlist items behind a
 * loading dialog. Here, though, the view, list and adapter are static fields shared by every
 * instance. ItemsResponseListener fills TabTwoFragment.videos, and UpdateAdapterRunnable swaps in
 * a new adapter on the UI thread; both reach the views through the class rather than through an
 * instance.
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

public class TabTwoFragment extends Fragment {
     /**
      * These fields are static, so the latest onCreateView of any instance overwrites them, and
      * the response code acts on that newest view.
      */
     public static View rootView;
     public static RecyclerView recyclerView;
     /**
      * Null until ItemsResponseListener first runs; the list is kept across instances, so a
      * recreated view shows the last loaded items at once.
      */
     public static ArrayList<VideoItem> videos;
     public static VideoAdapter adapter;
     public static LinearLayoutManager layoutManager;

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

        rootView = inflater.inflate(R.layout.tab_two_fragment_layout,container,false); //Inflating our Layout
        RelativeLayout loadItemsLayout_recyclerView = (RelativeLayout)rootView.findViewById(R.id.loadItemsLayout_recyclerView);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.linear_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // Uses whatever list the last reply left in the static field, or null, which VideoAdapter
        // treats as empty.
        adapter = new VideoAdapter(getActivity(), videos);
        recyclerView.setAdapter(adapter);

        // Get data from arguments
        String playlistId = getArguments().getString("playlist_id");

        // Check Network
        boolean hasNet;
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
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
            final String url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet,id&maxResults=5&playlistId=" + "PLogSzChECQcv8csbfXK-7mj6rhJkr0EHw" + "&key=" + "YOUR_API_KEY";
            // Both listeners get this dialog and hide it, whether the request succeeds or fails.
            final ProgressDialog progress = new ProgressDialog(getActivity());
            progress.setMessage("Loading...");
            progress.show();
            // The listeners get this instance only to reach its activity; the data and views they
            // update are the static fields.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new ItemsResponseListener(this, progress), new ItemsErrorListener(this, progress));
            // The reply comes later through the listeners, which check getActivity() because the
            // fragment may have left its activity by then.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
