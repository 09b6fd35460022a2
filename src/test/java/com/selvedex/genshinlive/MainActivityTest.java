/*
 * Drives MainActivity against the video server. The first page fills a two-column grid with titles
 * and thumbnails, scrolling appends pages until a short one arrives, and a server error shows the
 * no-internet view and a toast. ALL lists every video the server holds, in the order the grid is
 * expected to show them. The static helpers launch, titles and scrollToTheEnd are shared with the
 * other test classes in this package.
 */
package com.selvedex.genshinlive;

import static com.selvedex.genshinlive.TestSupport.until;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.VideoAdapter;
import callbacks.VideoPageCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Nine titles, which the tests expect to arrive over three page requests, the last of them
     * short.
     */
    static final List<String> ALL = Arrays.asList("amber.mp4", "azure.mp4", "crimson.mp4", "forest.mp4",
            "lilac.mp4", "midnight.mp4", "ocean.mp4", "sunset.mp4", "teal.mp4");

    /**
     * Waits for the server's port before setup, so requests made while the activity starts can
     * connect.
     */
    static MainActivity launch() {
        TestSupport.awaitVideoServer();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        // The adapter's list is read directly, and each element is cast to Video to read its
        // title.
        for (Object video : ((VideoAdapter) grid.getAdapter()).videos) {
            titles.add(((Video) video).getTitle());
        }
        return titles;
    }

    static void scrollToTheEnd(MainActivity activity, RecyclerView grid) {
        until(() -> grid.getAdapter() != null);
        // Each poll scrolls to the current last item, which is what pulls in the next page.
        // Polling stops only when the last page is in, nothing is loading, and all nine titles are
        // shown.
        until(() -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            return activity.isLastPage && !activity.isLoading && titles(grid).size() == ALL.size();
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launchShowsTheFirstPageInTwoColumnsWithThumbnails() {
        MainActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewVideos);
        until(() -> grid.getChildCount() > 0);
        assertEquals(ALL.subList(0, 4), titles(grid).subList(0, 4));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The first cell shows the first video, so cells are bound in list order.
        assertEquals("amber.mp4", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, activity.nointernet.getVisibility());
        // thumb/amber.jpg is solid orange, the placeholder grey.
        ImageView thumbnail = grid.getChildAt(0).findViewById(R.id.thumbnail);
        // A red value above 200 at pixel (1, 1) tells the orange thumbnail from the grey
        // placeholder. Native graphics mode is what gives real pixel values here.
        until(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && Color.red(((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(1, 1)) > 200);
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilAShortOne() {
        MainActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewVideos);
        scrollToTheEnd(activity, grid);
        assertEquals(ALL, titles(grid));
        // The nine videos took three requests, and currentPage counts them.
        assertEquals(3, activity.currentPage);
        // Scrolling away and back after the last page must not start another request: the page
        // number stays at 3 and nothing is loading.
        grid.scrollToPosition(0);
        grid.scrollToPosition(ALL.size() - 1);
        until(() -> grid.getChildCount() > 0);
        assertEquals(3, activity.currentPage);
        assertFalse(activity.isLoading);
    }

    @Test
    public void onlyAPageShorterThanTheLimitIsTheLast() {
        MainActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewVideos);
        scrollToTheEnd(activity, grid);
        // Reopens paging by hand, so the callback's responses decide isLastPage again.
        activity.isLastPage = false;
        activity.isLoading = true;
        // The second argument is 2. A response with two results keeps paging open and clears
        // isLoading, while a response with one result sets isLastPage.
        VideoPageCallback callback = new VideoPageCallback(activity, 2);
        callback.onResponse(null, Response.success(Arrays.asList(new Video("a.mp4", "u"), new Video("b.mp4", "u"))));
        assertFalse(activity.isLastPage);
        assertFalse(activity.isLoading);
        callback.onResponse(null, Response.success(Arrays.asList(new Video("c.mp4", "u"))));
        assertTrue(activity.isLastPage);
        // Both responses are appended after the nine titles: a.mp4 and b.mp4 at index 9 and 10,
        // then c.mp4 at index 11.
        until(() -> titles(grid).size() == ALL.size() + 3);
        assertEquals("c.mp4", titles(grid).get(ALL.size() + 2));
    }

    @Test
    public void aServerErrorShowsNoInternetAndTheToast() {
        // Moving the server's wallpapers folder aside makes the list request fail. The finally
        // block moves it back, so later tests see every video. Both paths are relative to the
        // working directory.
        File folder = new File("target/stub/root/wallpapers");
        File away = new File("target/stub/root/wallpapers.away");
        assertTrue(folder.renameTo(away));
        try {
            MainActivity activity = launch();
            until(() -> "Failed to load videos".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, activity.nointernet.getVisibility());
            // No adapter is set when the first load fails.
            assertNull(((RecyclerView) activity.findViewById(R.id.recyclerViewVideos)).getAdapter());
        } finally {
            assertTrue(away.renameTo(folder));
        }
    }
}
