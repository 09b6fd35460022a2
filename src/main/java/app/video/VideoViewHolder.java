/*
 * Holds one list row's thumbnail and title views, looked up once from the inflated item view,
 * along with the adapter that created it for click handling.
 */
package app.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedex.genshinlive.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final VideoAdapter adapter;
    public final ImageView thumbnail;
    public final TextView titleView;

    public VideoViewHolder(VideoAdapter videoAdapter, View view) {
        super(view);
        this.adapter = videoAdapter;
        this.thumbnail = view.findViewById(R.id.thumbnail);
        this.titleView = view.findViewById(R.id.title);
    }
}
