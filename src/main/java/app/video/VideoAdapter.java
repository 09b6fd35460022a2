package app.video;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvedex.genshinlive.R;
import com.selvedex.genshinlive.Video;

import java.util.ArrayList;
import java.util.List;

import functions.UnaryFunction;
import recycler.ItemHolder;
import recycler.ListAdapterBase;
import text.StringUtils;

public final class VideoAdapter extends ListAdapterBase {
    public final List videos;
    public final UnaryFunction onClick;

    public VideoAdapter(ArrayList arrayList, UnaryFunction clickHandler) {
        // The caller's list is kept, not copied, so the item count follows changes made to it.
        this.videos = arrayList;
        this.onClick = clickHandler;
    }

    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    @Override
    public final ItemHolder createHolder(ViewGroup viewGroup) {
        return new VideoViewHolder(this, LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_video, viewGroup, false));
    }

    @Override
    public final void bindHolder(ItemHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        Video video = (Video) this.videos.get(position);
        videoViewHolder.titleView.setText(video.getTitle());
        // The thumbnail sits under "thumb/" beside the video, with a .jpg extension
        String thumbnailUrl = StringUtils.replace(StringUtils.replace(video.getUrl(), "http://", "https://"), video.getTitle(), "thumb/".concat(StringUtils.replace(video.getTitle(), ".mp4", ".jpg")));
        ImageView imageView = videoViewHolder.thumbnail;
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(thumbnailUrl)
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder))
                .into(imageView);
        // A new listener on each bind makes a recycled row report the video it now shows.
        VideoItemClickListener videoItemClickListener = new VideoItemClickListener(videoViewHolder.adapter, video);
        videoViewHolder.itemView.setOnClickListener(videoItemClickListener);
    }
}
