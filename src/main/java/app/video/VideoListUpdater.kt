/*
 * Applies a fetched page of videos to the activity's grid, either by swapping in a new adapter or
 * by extending the existing one.
 */
package app.video

import android.view.View

import com.selvedex.genshinlive.MainActivity
import com.selvedex.genshinlive.Video

class VideoListUpdater(
    val activity: MainActivity,
    val videos: List<Video>,
    val kind: Int
) : Runnable {

    override fun run() {
        // Kind 0 replaces the list; any other kind appends to the current adapter
        when (kind) {
            MainActivity.REPLACE_LIST -> {
                activity.nointernet.visibility = View.GONE

                // Copying into a new ArrayList means later appends change the adapter's own list,
                // not the caller's.
                activity.recyclerView.adapter = VideoAdapter(
                    ArrayList(videos),
                    VideoClickHandler(activity, 0)
                )
            }
            else -> {
                val currentAdapter = activity.recyclerView.adapter

                // With no adapter yet, an append behaves like a replace, except that the click
                // handler is built with 1.
                if (currentAdapter == null) {
                    activity.recyclerView.adapter = VideoAdapter(
                        ArrayList(videos),
                        VideoClickHandler(activity, 1)
                    )
                } else {
                    val videoAdapter = activity.recyclerView.adapter as VideoAdapter

                    // This is read before addAll so the insert range starts at the first new item:
                    // 8 existing items plus 4 new ones notifies positions 8 to 11.
                    val oldSize = videoAdapter.videos.size

                    videoAdapter.videos.addAll(videos)

                    videoAdapter.notifyItemRangeInserted(oldSize, videos.size)
                }
            }
        }
    }
}
