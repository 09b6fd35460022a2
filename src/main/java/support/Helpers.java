/*
 * Calls listVideos as a Kotlin default-argument call would, choosing the url from a mask.
 */
package support;

import app.video.VideoApi;

import com.selvedex.genshinlive.Video;

import java.util.List;

import retrofit2.Call;

public final class Helpers {
    /**
     * The folder of wallpaper videos on the server, the default of listVideos' url.
     */
    public static final String VIDEO_FOLDER = "wallpapers";

    /**
     * VideoApi.listVideos with Kotlin's default arguments: bit 1 of the mask gives url its default.
     */
    public static Call<List<Video>> listVideosWithDefaults(VideoApi api, int page, int limit, int mask) {
        // Masks 1 and 3 set the lowest bit and give url the folder; masks 0 and 2 pass null as the
        // url.
        String url = (mask & 1) != 0 ? VIDEO_FOLDER : null;
        return api.listVideos(url, page, limit);
    }
}
