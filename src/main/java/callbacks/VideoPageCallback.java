/*
 * Handles the response for a page after the first. Both success and failure clear the activity's
 * isLoading flag. The list update and the ad loader task are posted to the UI thread because
 * Retrofit may call back on another thread.
 */
package callbacks;

import app.video.AdLoaderTask;
import app.video.VideoListUpdater;

import com.selvedex.genshinlive.MainActivity;
import com.selvedex.genshinlive.Video;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers the request for a next page: the videos are appended, and a page shorter than the limit
 * is the last one.
 */
public final class VideoPageCallback implements Callback<List<Video>> {
    public final MainActivity activity;
    public final int limit;

    public VideoPageCallback(MainActivity activity, int limit) {
        this.activity = activity;
        this.limit = limit;
    }

    @Override
    public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
        List<Video> videos = response.body();
        // A failed status or a null body goes through onFailure, so that isLoading is cleared on
        // every path.
        if (!response.isSuccessful() || videos == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        activity.isLoading = false;
        // With limit 10, a page of 7 videos marks the last page; a full page of 10 leaves
        // isLastPage as it was.
        if (videos.size() < limit) {
            activity.isLastPage = true;
        }
        activity.runOnUiThread(new VideoListUpdater(activity, videos, 1));
    }

    @Override
    public void onFailure(Call<List<Video>> call, Throwable thrown) {
        activity.isLoading = false;
        activity.runOnUiThread(new AdLoaderTask(activity, 0));
    }
}
