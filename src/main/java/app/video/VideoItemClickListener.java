/*
 * Row click listener that hands the row's bound video to the adapter's click function, so all rows
 * share one handler.
 */
package app.video;

import android.view.View;

import com.selvedex.genshinlive.Video;

public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final Video video;

    public VideoItemClickListener(VideoAdapter videoAdapter, Video video) {
        this.adapter = videoAdapter;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onClick.invoke(this.video);
    }
}
