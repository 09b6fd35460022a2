/*
 * Handles the response for the first page: the videos replace the list on the UI thread. A failed
 * status or a null body takes the same path as a network failure.
 */
package popup;

import android.view.View;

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
 * Answers the request for page 1: the videos replace the list, a failure shows the "no internet"
 * text and the failure toast.
 */
public final class VideoCallback implements Callback<List<Video>> {
    public final MainActivity activity;

    public VideoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
        List<Video> videos = response.body();
        // A failed status or a null body goes through onFailure, so every failure shows the same
        // UI.
        if (!response.isSuccessful() || videos == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        activity.runOnUiThread(new VideoListUpdater(activity, videos, MainActivity.REPLACE_LIST));
    }

    @Override
    public void onFailure(Call<List<Video>> call, Throwable thrown) {
        // The visibility change and the ad loader task are posted as separate UI-thread runnables,
        // and run in the order they were posted.
        activity.runOnUiThread(() -> activity.nointernet.setVisibility(View.VISIBLE));
        activity.runOnUiThread(new AdLoaderTask(activity, 0));
    }
}
