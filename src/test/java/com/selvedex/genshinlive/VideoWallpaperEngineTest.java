/*
 * Checks the live wallpaper engine's player lifecycle. The engine plays the file named in
 * video_path, looped and muted unless an unmute file exists. It pauses and resumes with
 * visibility, and releases the player when the surface or the engine goes away. The engine
 * callbacks are called by hand in the wallpaper order: onCreate, onSurfaceCreated, visibility
 * changes, then teardown. The tests also cover a missing video_path and a path that cannot be
 * opened.
 */
package com.selvedex.genshinlive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;

import app.video.VideoWallpaperEngine;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperEngineTest {

    @Test
    public void playsTheSavedVideoLoopedMutedUnlessUnmuteAndFollowsTheSurface() throws Exception {
        VideoLiveWallpaperService service = Robolectric.setupService(VideoLiveWallpaperService.class);
        File video = new File(service.getFilesDir(), "teal.mp4");
        // Playback is simulated, so the file only needs to exist.
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        Files.write(new File(service.getFilesDir(), "video_path").toPath(), video.getAbsolutePath().getBytes());
        // ShadowMediaPlayer can only open data sources it has media info for. This registers a
        // 2000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));

        VideoWallpaperEngine engine = (VideoWallpaperEngine) service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        ShadowMediaPlayer player = shadowOf(engine.player);
        assertTrue(engine.player.isLooping());
        assertEquals(State.STARTED, player.getState());
        // Left volume 0 means the player is muted, because there is no unmute file yet.
        assertEquals(0f, player.getLeftVolume(), 0f);

        // Hiding pauses the player and showing starts the same player again.
        engine.onVisibilityChanged(false);
        assertEquals(State.PAUSED, player.getState());
        engine.onVisibilityChanged(true);
        assertEquals(State.STARTED, player.getState());
        // Destroying the surface releases the player and clears the field, so the next
        // onSurfaceCreated builds a new player.
        engine.onSurfaceDestroyed(holder);
        assertEquals(State.END, player.getState());
        assertNull(engine.player);

        // With unmute present, the new player starts at full volume, 1.
        assertTrue(new File(service.getFilesDir(), "unmute").createNewFile());
        engine.onSurfaceCreated(holder);
        ShadowMediaPlayer second = shadowOf(engine.player);
        assertEquals(1f, second.getLeftVolume(), 0f);
        // onDestroy releases whichever player is current.
        engine.onDestroy();
        assertEquals(State.END, second.getState());
        assertNull(engine.player);
    }

    @Test
    public void withoutAVideoPathNothingPlays() {
        VideoLiveWallpaperService service = Robolectric.setupService(VideoLiveWallpaperService.class);
        VideoWallpaperEngine engine = (VideoWallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertNull(engine.videoPath);
        assertNull(engine.player);
        // The missing path is logged under the service's tag, and nothing is thrown.
        assertFalse(ShadowLog.getLogsForTag("VideoLiveWallpaperService").isEmpty());
    }

    @Test
    public void aVideoThatCannotBeOpenedLeavesNoPlayerHeld() throws Exception {
        VideoLiveWallpaperService service = Robolectric.setupService(VideoLiveWallpaperService.class);
        // The path names a file that has no media info registered, so the player cannot open it.
        Files.write(new File(service.getFilesDir(), "video_path").toPath(), "/missing.mp4".getBytes());
        ShadowMediaPlayer[] created = new ShadowMediaPlayer[1];
        // The create listener captures the shadow of the engine's player. The engine's field is
        // already cleared by the time the test could read it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = shadow);
        VideoWallpaperEngine engine = (VideoWallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // The failure propagates out of onSurfaceCreated, but only after the player has been
        // released and the field cleared.
        assertThrows(Exception.class, () -> engine.onSurfaceCreated(engine.getSurfaceHolder()));
        assertNull(engine.player);
        assertEquals(State.END, created[0].getState());
    }
}
