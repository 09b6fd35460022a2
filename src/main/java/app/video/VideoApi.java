/*
 * Retrofit call that fetches a page of videos from genshinlive/ with url, page and limit queries.
 */
package app.video;

import com.selvedex.genshinlive.Video;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoApi {
    @GET("genshinlive/")
    Call<List<Video>> listVideos(@Query("url") String url, @Query("page") int page, @Query("limit") int limit);
}
