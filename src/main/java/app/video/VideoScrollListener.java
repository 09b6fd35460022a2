/*
 * Watches the list's scrolling in MainActivity and requests the next page of videos when the last
 * item comes into view. The activity's loading and last-page flags stop duplicate or useless
 * requests.
 */
package app.video;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.VideoPageCallback;

import com.selvedex.genshinlive.MainActivity;

import support.Helpers;

public final class VideoScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final MainActivity activity;

    public VideoScrollListener(LinearLayoutManager linearLayoutManager, MainActivity mainActivity) {
        this.layoutManager = linearLayoutManager;
        this.activity = mainActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Example: 6 visible rows starting at position 14, with 20 loaded, gives 6 + 14 = 20,
        // which meets the total and triggers a load.
        int visibleCount = this.layoutManager.getChildCount();
        int totalCount = this.layoutManager.getItemCount();
        int firstVisible = this.layoutManager.findFirstVisibleItemPosition();
        MainActivity mainActivity = this.activity;
        // Load the next page once the end of the list comes into view
        if (!mainActivity.isLoading && !mainActivity.isLastPage && visibleCount + firstVisible >= totalCount) {
            int page = mainActivity.currentPage + 1;
            mainActivity.currentPage = page;
            // isLoading is set before the request is queued, so later scroll events skip loading
            // while it stays true.
            mainActivity.isLoading = true;
            VideoApi videoApi = mainActivity.videoApiService;
            int limit = mainActivity.pageSize;
            Helpers.listVideosWithDefaults(videoApi, page, limit, 1).enqueue(new VideoPageCallback(mainActivity, limit));
        }
    }
}
