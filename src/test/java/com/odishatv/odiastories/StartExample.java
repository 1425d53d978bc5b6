package com.odishatv.odiastories;

import static com.odishatv.odiastories.MainActivityTest.await;
import static com.odishatv.odiastories.MainActivityTest.list;
import static com.odishatv.odiastories.MainActivityTest.page;
import static com.odishatv.odiastories.MainActivityTest.rows;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.odishatv.odiastories.network.VolleyApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.playlist.model.VideoItem;
import app.playlist.ui.PlaylistFragment;
import youtubeapi.YouTubeApiStub;

/**
 * The README's start example, not part of the test run: Robolectric hosts the app, the YouTube Data
 * API stand-in serves stubs/playlists.json (or the file -Dplaylists names); it prints the tabs and the
 * first tab's rows once they have loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class StartExample {
    @Test
    public void start() throws Exception {
        YouTubeApiStub stub = new YouTubeApiStub(System.getProperty("playlists", "stubs/playlists.json"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> !rows(list(activity, 0)).isEmpty());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + (i + 1) + ": " + tabs.getTabAt(i).getText());
        }
        List<String> titles = rows(list(activity, 0));
        for (int i = 0; i < titles.size(); i++) {
            VideoItem item = ((PlaylistFragment) page(activity, 0)).videos.get(i);
            System.out.println("Row " + (i + 1) + ": " + titles.get(i) + " | " + item.videoId + " | " + item.thumbnailUrl);
        }
        VolleyApplication.getInstance().getRequestQueue().stop();
        Glide.tearDown();
        stub.stop();
    }
}
