/*
 * Drives MainActivity under Robolectric against YouTubeApiStub, which serve or start feeds a fresh
 * JSON data file and keeps in the stub field. The helpers read the app from outside: page finds a
 * pager fragment by tag, list and rows read its laid-out row titles, loading checks for a showing
 * dialog, and await pumps the main looper until a condition holds. tearDown clears the static
 * video list and stops Volley's queue, Glide and the stub between tests.
 */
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
    /**
     * Compared with the tabs' texts as a List toString, so order and the comma-space separators
     * matter.
     */
    static final String TITLES = "[Jatra, Comedy, Kids, Odia Celebrities, Movies, Songs, Short Movie Clips, Bhajana Songs, Devotional, Short Film]";
    /**
     * Tab two's playlist id; data files key tab two's videos by it, while other tabs' ids come
     * from id().
     */
    static final String TAB_TWO = "PLuwMvVqBQGyq9tnljDP-3de9kxEoa8DZj";
    YouTubeApiStub stub;

    void serve(String data) throws Exception {
        File file = File.createTempFile("playlists", ".json");
        Files.write(file.toPath(), data.getBytes("UTF-8"));
        if (stub != null) stub.stop();
        stub = new YouTubeApiStub(file.getPath());
    }

    MainActivity start(String data) throws Exception {
        serve(data);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until done, for ten seconds at most; Volley and Glide work on their own threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms make the ten seconds: each round advances the paused main looper's
        // clock so posted callbacks run, then sleeps in real time so background threads can
        // deliver.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void tearDown() {
        TabTwoFragment.videos = null; // TabTwoFragment keeps its list in a static field
        // Stops Volley's shared queue so no request from this test outlives it.
        VolleyApplication.getInstance().getRequestQueue().stop();
        Glide.tearDown();
        if (stub != null) stub.stop();
    }

    /** A playlist of n videos, named prefix1 to prefixN. */
    static String playlist(String id, String prefix, int n) {
        // Builds one "id":[...] member, not a whole object; callers join members and wrap them in
        // braces. For example prefix c and n 2 give videos c1 and c2, titled Video c1 and Video
        // c2.
        StringBuilder json = new StringBuilder("\"" + id + "\":[");
        for (int i = 1; i <= n; i++) {
            // %1$s is the prefix and %2$d the index, reused in id, title and thumbnail; every
            // element but the first gets a leading comma.
            json.append(i > 1 ? "," : "").append(String.format(
                    "{\"videoId\":\"%1$s%2$d\",\"title\":\"Video %1$s%2$d\",\"thumbnail\":\"https://i.ytimg.com/vi/%1$s%2$d/hq.jpg\"}", prefix, i));
        }
        return json.append("]").toString();
    }

    /** The pager's fragment at position, once it has been made. */
    static Fragment page(MainActivity activity, int position) {
        Fragment tabbed = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Pages made by a FragmentPagerAdapter carry this tag of pager view id and position, so a
        // page not yet made gives null.
        return tabbed.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    /** The list in the view of the page at position. */
    static RecyclerView list(MainActivity activity, int position) {
        Fragment page = page(activity, position);
        // Null while the page or its view is missing, which rows reads as no rows, so await can
        // poll early.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.linear_recyclerview);
    }

    static boolean loading() {
        // Any dialog shown so far that is still showing counts as loading.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) return true;
        return false;
    }

    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only attached children, the rows laid out on screen, are read, which is why the class
        // asks for a taller screen.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return rows;
    }

    static String id(int tab) {
        // Entry at index tab of the app's playlist_ids array.
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.playlist_ids)[tab];
    }

    /** Starts with six videos in the first tab's playlist, two in tab two's and three in the fourth tab's. */
    MainActivity startWithPlaylists() throws Exception {
        return start("{" + playlist(id(0), "j", 6) + "," + playlist(TAB_TWO, "c", 2) + "," + playlist(id(3), "m", 3) + "}");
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
        assertTrue(page(activity, 0) instanceof PlaylistFragment);
        assertTrue(page(activity, 1) instanceof TabTwoFragment);
    }

    @Test
    public void playlistTabListsAtMostFiveVideosWithThumbnails() throws Exception {
        MainActivity activity = startWithPlaylists();
        await(() -> !rows(list(activity, 0)).isEmpty());
        assertEquals("[Video j1, Video j2, Video j3, Video j4, Video j5]", rows(list(activity, 0)).toString());
        await(() -> stub.requests.containsAll(Arrays.asList("/vi/j1/hq.jpg", "/vi/j2/hq.jpg", "/vi/j3/hq.jpg", "/vi/j4/hq.jpg", "/vi/j5/hq.jpg")));
        // The fourth tab comes up between two other playlist tabs and lists its own playlist alone.
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(3).select();
        await(() -> rows(list(activity, 3)).equals(Arrays.asList("Video m1", "Video m2", "Video m3")));
    }

    @Test
    public void repliesWithoutItemsOrResourceIdsListWhatTheyHold() throws Exception {
        String noItems = "{\"kind\":\"youtube#playlistItemListResponse\"}";
        String noResourceId = "{\"items\":[{\"snippet\":{\"title\":\"No id\",\"thumbnails\":{\"high\":{\"url\":\"https://i.ytimg.com/vi/x/hq.jpg\"}}}}]}";
        for (int tab = 0; tab < 2; tab++) {
            // Each pass gives the item-bearing reply to a different tab: pass 0 to the first tab,
            // pass 1 to tab two; the other tab gets the reply without items and must stay empty.
            String[] replies = tab == 0 ? new String[] {noResourceId, noItems} : new String[] {noItems, noResourceId};
            MainActivity activity = start("{\"" + id(0) + "\":" + replies[0] + ",\"" + TAB_TWO + "\":" + replies[1] + "}");
            int withRow = tab;
            await(() -> !loading() && rows(list(activity, withRow)).equals(Arrays.asList("No id")));
            assertEquals("[]", rows(list(activity, 1 - tab)).toString());
        }
    }

    @Test
    public void leavingBeforeTheRepliesArriveDropsThem() throws Exception {
        // One pass where every playlist is answered 404, one with a single video each for the
        // first tab and tab two.
        for (String data : new String[] {"{}", "{" + playlist(id(0), "j", 1) + "," + playlist(TAB_TWO, "c", 1) + "}"}) {
            serve(data);
            synchronized (stub.requests) { // the stand-in can't log the requests, so can't answer them, until the screen is gone
                Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            }
            // Late replies must leave no loading dialog showing.
            await(() -> !loading());
        }
    }

    @Test
    public void tabTwoListsThePlaylistOfItsUrl() throws Exception {
        MainActivity activity = startWithPlaylists();
        await(() -> !rows(list(activity, 1)).isEmpty());
        assertEquals("[Video c1, Video c2]", rows(list(activity, 1)).toString());
    }

    @Test
    public void noNetworkToastsAndSendsNoRequest() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app reads as offline.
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
        assertFalse(loading());
    }

    @Test
    public void tappingARowPlaysThatRowsVideo() throws Exception {
        MainActivity activity = startWithPlaylists();
        await(() -> !rows(list(activity, 0)).isEmpty());
        list(activity, 0).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTube_MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("j2", intent.getStringExtra("videoId"));
        YouTube_MainActivity player = Robolectric.buildActivity(YouTube_MainActivity.class, intent).setup().get();
        // The player's content is a bare WebView, so it is the first child of the content frame.
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/j2", shadowOf(web).getLastLoadedUrl());
    }
}
