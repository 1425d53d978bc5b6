package com.odishatv.odiastories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.odishatv.odiastories.network.VolleyApplication;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.playlist.ui.PlaylistFragment;
import app.playlist.ui.TabTwoFragment;
import youtubeapi.YouTubeApiStub;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for five rows
public class MainActivityTest {
    static final String TITLES = "[Jatra, Comedy, Kids, Odia Celebrities, Movies, Songs, Short Movie Clips, Bhajana Songs, Devotional, Short Film]";
    static final String TAB_TWO = "PLuwMvVqBQGyq9tnljDP-3de9kxEoa8DZj";
    YouTubeApiStub stub;

    MainActivity start(String data) throws Exception {
        File file = File.createTempFile("playlists", ".json");
        Files.write(file.toPath(), data.getBytes("UTF-8"));
        stub = new YouTubeApiStub(file.getPath());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until done, for ten seconds at most; Volley and Glide work on their own threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void tearDown() {
        PlaylistFragment.videos = null; // the fragments keep their lists in static fields
        TabTwoFragment.videos = null;
        VolleyApplication.getInstance().getRequestQueue().stop();
        Glide.tearDown();
        if (stub != null) stub.stop();
    }

    /** A playlist of n videos, named prefix1 to prefixN. */
    static String playlist(String id, String prefix, int n) {
        StringBuilder json = new StringBuilder("\"" + id + "\":[");
        for (int i = 1; i <= n; i++) {
            json.append(i > 1 ? "," : "").append(String.format(
                    "{\"videoId\":\"%1$s%2$d\",\"title\":\"Video %1$s%2$d\",\"thumbnail\":\"https://i.ytimg.com/vi/%1$s%2$d/hq.jpg\"}", prefix, i));
        }
        return json.append("]").toString();
    }

    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return rows;
    }

    /** Starts with six videos in the first tab's playlist and two in tab two's. */
    MainActivity startWithPlaylists() throws Exception {
        String firstTab = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.playlist_ids)[0];
        return start("{" + playlist(firstTab, "j", 6) + "," + playlist(TAB_TWO, "c", 2) + "}");
    }

    @Test
    public void startShowsTenTabsLinkedToTheirPages() throws Exception {
        MainActivity activity = start("{}");
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText());
        assertEquals(TITLES, titles.toString());
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());
        Fragment tabbed = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        String tag = "android:switcher:" + R.id.viewpager + ":";
        assertTrue(tabbed.getChildFragmentManager().findFragmentByTag(tag + 0) instanceof PlaylistFragment);
        assertTrue(tabbed.getChildFragmentManager().findFragmentByTag(tag + 1) instanceof TabTwoFragment);
    }

    @Test
    public void playlistTabListsAtMostFiveVideosWithThumbnails() throws Exception {
        startWithPlaylists();
        await(() -> !rows(PlaylistFragment.recyclerView).isEmpty());
        assertEquals("[Video j1, Video j2, Video j3, Video j4, Video j5]", rows(PlaylistFragment.recyclerView).toString());
        await(() -> stub.requests.containsAll(Arrays.asList("/vi/j1/hq.jpg", "/vi/j2/hq.jpg", "/vi/j3/hq.jpg", "/vi/j4/hq.jpg", "/vi/j5/hq.jpg")));
    }

    @Test
    public void tabTwoListsThePlaylistOfItsUrl() throws Exception {
        startWithPlaylists();
        await(() -> !rows(TabTwoFragment.recyclerView).isEmpty());
        assertEquals("[Video c1, Video c2]", rows(TabTwoFragment.recyclerView).toString());
    }

    @Test
    public void noNetworkToastsAndSendsNoRequest() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        startWithPlaylists();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Internet not available. Please check your network connectivity", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        assertEquals("[]", stub.requests.toString());
    }

    @Test
    public void unknownPlaylistHidesLoadingAndToastsStatus() throws Exception {
        start("{}");
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Error code: 404", ShadowToast.getTextOfLatestToast());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingARowPlaysThatRowsVideo() throws Exception {
        MainActivity activity = startWithPlaylists();
        await(() -> !rows(PlaylistFragment.recyclerView).isEmpty());
        PlaylistFragment.recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTube_MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("j2", intent.getStringExtra("videoId"));
        YouTube_MainActivity player = Robolectric.buildActivity(YouTube_MainActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/j2", shadowOf(web).getLastLoadedUrl());
    }
}
