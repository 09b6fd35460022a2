/*
 * Opens PreviewActivity for a tapped video, passing its URL and title as the VIDEO_URL and
 * VIDEO_TITLE extras, and returns Unit as a Kotlin function must.
 */
package app.video;

import android.content.Intent;

import com.selvedex.genshinlive.MainActivity;
import com.selvedex.genshinlive.PreviewActivity;
import com.selvedex.genshinlive.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoClickHandler implements Function1<Object, Object> {
    public final int mode;
    public final MainActivity activity;

    public VideoClickHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both modes run the same steps, so the mode value does not change the outcome; an
        // argument that is not a Video makes the cast throw ClassCastException.
        switch (mode) {
            case 0:
                Video video = (Video)obj;
                MainActivity mainActivity = this.activity;
                Intent intent = new Intent(mainActivity, PreviewActivity.class);
                intent.putExtra("VIDEO_URL", video.getUrl());
                intent.putExtra("VIDEO_TITLE", video.getTitle());
                mainActivity.startActivity(intent);
                return Unit.INSTANCE;
            default:
                Video video2 = (Video)obj;
                MainActivity mainActivity2 = this.activity;
                Intent intent2 = new Intent(mainActivity2, PreviewActivity.class);
                intent2.putExtra("VIDEO_URL", video2.getUrl());
                intent2.putExtra("VIDEO_TITLE", video2.getTitle());
                mainActivity2.startActivity(intent2);
                return Unit.INSTANCE;
        }
    }
}
