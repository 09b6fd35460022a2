/*
 * Plays a looping video as a live wallpaper. onCreate reads the video path from a private file.
 * onSurfaceCreated builds, prepares and starts a MediaPlayer on the new surface and sets its
 * volume by whether an unmute marker file exists. Visibility changes pause and resume the player,
 * and surface or engine teardown releases it. The player field is the shared state: each callback
 * checks it for null, and teardown sets it back to null.
 */
package app.video;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.selvedex.genshinlive.VideoLiveWallpaperService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

public final class VideoWallpaperEngine extends WallpaperService.Engine {
    public MediaPlayer player;
    public final VideoLiveWallpaperService service;
    public String videoPath;

    public VideoWallpaperEngine(VideoLiveWallpaperService videoLiveWallpaperService) {
        // Qualified super call, needed because Engine is an inner class of WallpaperService and
        // must be bound to the owning service instance.
        videoLiveWallpaperService.super();
        this.service = videoLiveWallpaperService;
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        String path;
        // Reads the whole file as UTF-8 in 8192-character chunks, so any trailing newline in the
        // file becomes part of the path; try-with-resources closes the stream on success and on
        // failure.
        try (FileInputStream openFileInput = this.service.openFileInput("video_path")) {
            Reader reader = new BufferedReader(new InputStreamReader(openFileInput, StandardCharsets.UTF_8), 8192);
            StringWriter writer = new StringWriter();
            char[] buffer = new char[8192];
            for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                writer.write(buffer, 0, read);
            }
            path = writer.toString();
        } catch (IOException e) {
            Log.e("VideoLiveWallpaperService", "Error reading video file path: " + e.getMessage());
            path = null;
        }
        this.videoPath = path;
        Log.d("VideoLiveWallpaperService", "Video file path: " + this.videoPath);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases a player that is still held when the engine goes away and clears the field.
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        this.player = null;
        Log.d("VideoLiveWallpaperService", "Engine destroyed, MediaPlayer released");
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            super.onSurfaceCreated(surfaceHolder);
            String str = this.videoPath;
            if (str != null) {
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setSurface(surfaceHolder.getSurface());
                    mediaPlayer.setDataSource(str);
                    mediaPlayer.setLooping(true);
                    // The video fills the surface at its own aspect ratio and the overflow is
                    // cropped.
                    mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    // prepare() blocks until the source is ready and must come before start(); it
                    // throws IOException for a file it cannot open.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Throwable thrown) {
                    mediaPlayer.release();
                    throw thrown;
                }
                // Assigned only after start() returns; if any setup step throws, the new player
                // is released and the field keeps its previous value.
                this.player = mediaPlayer;
                Log.d("VideoLiveWallpaperService", "MediaPlayer started with video file: " + str);
            } else {
                Log.e("VideoLiveWallpaperService", "Video file path is null, cannot start MediaPlayer");
            }
            // The unmute file's existence is checked each time a surface is created, giving full
            // volume when it is present and silence when it is absent.
            File file = new File(this.service.getFilesDir() + "/unmute");
            MediaPlayer mediaPlayer2 = this.player;
            if (mediaPlayer2 != null) {
                mediaPlayer2.setVolume(file.exists() ? 1.0f : 0.0f, file.exists() ? 1.0f : 0.0f);
            }
        } catch (Throwable thrown) {
            // checked exceptions from the MediaPlayer setup propagate unchanged
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stopped only when playing, then released in any state, and the field is cleared so later
        // visibility changes and onDestroy find nothing to act on.
        super.onSurfaceDestroyed(surfaceHolder);
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        this.player = null;
        Log.d("VideoLiveWallpaperService", "MediaPlayer released");
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // start() resumes from the paused position; the log line is written whether or not a
        // player exists.
        if (visible) {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            Log.d("VideoLiveWallpaperService", "MediaPlayer resumed");
            return;
        }
        MediaPlayer mediaPlayer2 = this.player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.pause();
        }
        Log.d("VideoLiveWallpaperService", "MediaPlayer paused");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
