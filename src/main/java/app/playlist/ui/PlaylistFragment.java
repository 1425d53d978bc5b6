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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.odishatv.odiastories.R;
import com.odishatv.odiastories.network.VolleyApplication;

import d.a.b.a.i_2;

import java.util.ArrayList;

import app.playlist.adapter.VideoAdapter;
import app.playlist.model.VideoItem;

/**
 * Shows one playlist's videos. Its fields are static, so all instances share them and the latest
 * view and response overwrite them.
 */
public class PlaylistFragment extends c.l.a.h_2 {

    public static View rootView;
    public static RecyclerView recyclerView;
    public static ArrayList<VideoItem> videos;
    public static VideoAdapter adapter;
    public static LinearLayoutManager layoutManager;
    public static String playlistId;

    public PlaylistFragment() {
        // Required empty public constructor
    }

    @Override
    public void O() {
        I = true;
    }

    @Override
    public void Q() {
        I = true;
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Each view creation replaces the shared rootView, recyclerView and layout manager.
        rootView = inflater.inflate(R.layout.tab_one_fragment_layout,container,false); //Inflating our Layout
        RelativeLayout loadItemsLayout_recyclerView = (RelativeLayout)rootView.findViewById(R.id.loadItemsLayout_recyclerView);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.linear_recyclerview);
        layoutManager = new LinearLayoutManager(e());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // videos may still be null or hold an earlier response here; the adapter treats null as
        // zero rows.
        adapter = new VideoAdapter(e(), videos);
        recyclerView.setAdapter(adapter);

        // Get data from arguments
        Bundle args = new Bundle();
        // Reads the "playlist_id" argument written by newInstance; both key strings must match.
        playlistId = this.i.getString("playlist_id");

        // Check Network
        boolean hasNet;
        // No active network, or a null while checking, counts as offline: a toast is shown and no
        // request is sent.
        try {
            ConnectivityManager cm = (ConnectivityManager) e().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null) {
                hasNet = false;
            } else {
                hasNet = true; // Device has Internet Connection
            }
        } catch (NullPointerException e) {
            hasNet = false;
        }

        // If there is Connection
        if (hasNet) {
            // Request Data from YouTube
            String url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet,id&maxResults=5&playlistId=" + playlistId + "&key=" + "YOUR_API_KEY";
            // One dialog goes to both listeners, so whichever callback fires hides it.
            final ProgressDialog progress = new ProgressDialog(e());
            progress.setMessage("Loading...");
            progress.show();
            // The URL asks for maxResults=5, so a response holds at most five items.
            i_2 request = new i_2(0, url, null, new PlaylistResponseListener(this, progress), new PlaylistErrorListener(this, progress));
            VolleyApplication.getInstance().getRequestQueue().a(request);
        } else {
            Toast.makeText(e(), "Internet not available. Please check your network connectivity", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        I = true;
    }

    @Override
    public void h(boolean isVisibleToUser) {
        // The call on t runs only when N was false and the fragment is now reported visible; N
        // then takes the new value, so repeated true calls do not repeat it.
        if (!this.N && isVisibleToUser &&
                this.c_4 < 3 && this.t != null && D()
                && this.T) {
            t.f(this);
        }
        this.N = isVisibleToUser;
        this.M = this.c_4 < 3 && !isVisibleToUser;
        if (this.d_4 != null)
            this.f = isVisibleToUser;
    }

    /**
     * Use this factory so the playlist id travels in the arguments bundle under "playlist_id".
     */
    public static PlaylistFragment newInstance(String playlistId) {
        PlaylistFragment fragment = new PlaylistFragment();

        // Pass data to fragment
        Bundle args = new Bundle();
        args.putString("playlist_id", playlistId);
        fragment.m(args);

        return fragment;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }
}
