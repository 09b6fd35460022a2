/*
 * Feeds a RecyclerView from a list of Video items. Each row is inflated from item_video and shows
 * the title. Glide loads a thumbnail from a URL derived from the video URL, and a tap on the row
 * goes to the click function given at construction.
 */
package app.video;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvedex.genshinlive.R;
import com.selvedex.genshinlive.Video;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class VideoAdapter extends RecyclerView.Adapter {
    public final List videos;
    public final Function1 onClick;

    public VideoAdapter(ArrayList arrayList, Function1 clickHandler) {
        this.videos = arrayList;
        this.onClick = clickHandler;
    }

    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with the parent for its layout params but is not attached, because
        // RecyclerView adds it itself.
        return new VideoViewHolder(this, LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_video, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        Video video = (Video) this.videos.get(position);
        videoViewHolder.titleView.setText(video.getTitle());
        // The thumbnail sits under "thumb/" beside the video, with a .jpg extension
        String thumbnailUrl = video.getUrl().replace("http://", "https://").replace(video.getTitle(), "thumb/".concat(video.getTitle().replace(".mp4", ".jpg")));
        ImageView imageView = videoViewHolder.thumbnail;
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(thumbnailUrl)
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder))
                .into(imageView);
        // A new listener on each bind captures this position's video, so a recycled holder opens
        // its current item.
        VideoItemClickListener videoItemClickListener = new VideoItemClickListener(videoViewHolder.adapter, video);
        videoViewHolder.itemView.setOnClickListener(videoItemClickListener);
    }
}
