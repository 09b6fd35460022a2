/*
 * Checks PreviewActivity from end to end. A grid tap starts it with title and URL extras, and it
 * plays the video in a loop once prepared. The set-wallpaper button downloads the video into the
 * app's files, writes the path to video_path and starts the live wallpaper chooser for
 * VideoLiveWallpaperService. The tests also cover a failed download, the interstitial that leads
 * to the chooser, and the sound switch's unmute file. AdsTest reuses the open helper and the TEAL
 * constant.
 */
package com.selvedex.genshinlive;

import static com.selvedex.genshinlive.TestSupport.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.WallpaperChooserCallback;
import com.google.android.gms.internal.ads.ca;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /**
     * The server root has this file, and the download test compares against it.
     */
    static final String TEAL = "https://videos.example/wallpapers/teal.mp4";

    /**
     * Passes only the VIDEO_URL extra; no title is given.
     */
    static PreviewActivity open(String url) {
        TestSupport.awaitVideoServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("VIDEO_URL", url);
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    /**
     * Expects the platform's change-live-wallpaper intent, with this app's wallpaper service as
     * the preselected component.
     */
    static void assertChooser(Intent intent) {
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(VideoLiveWallpaperService.class.getName(), service.getClassName());
    }

    @Test
    public void aTapOnACellOpensThePreviewThatPlaysTheVideoInALoop() {
        MainActivity main = MainActivityTest.launch();
        RecyclerView grid = main.findViewById(R.id.recyclerViewVideos);
        until(() -> grid.getChildCount() > 1);
        // The second cell was clicked, so the extras must name the second video, azure.mp4.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("azure.mp4", intent.getStringExtra("VIDEO_TITLE"));
        assertEquals("https://videos.example/wallpapers/azure.mp4", intent.getStringExtra("VIDEO_URL"));

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertEquals("azure.mp4", ((TextView) preview.findViewById(R.id.videoTitle)).getText().toString());
        // The bar stays visible until the prepared callback arrives.
        assertEquals(View.VISIBLE, preview.progressBar.getVisibility());
        // Robolectric's VideoView stands in for the device's player and hands on the prepared call.
        ShadowVideoView video = shadowOf((VideoView) preview.findViewById(R.id.videoView));
        assertEquals(intent.getStringExtra("VIDEO_URL"), video.getVideoURIString());
        // The test builds its own MediaPlayer, so it can read back the looping flag the activity
        // sets on it.
        MediaPlayer player = new MediaPlayer();
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, preview.progressBar.getVisibility());
    }

    @Test
    public void settingTheWallpaperDownloadsTheVideoAndSavesItsPath() throws Exception {
        PreviewActivity activity = open(TEAL);
        File videoPath = new File(activity.getFilesDir(), "video_path");
        activity.findViewById(R.id.setWallpaperButton).performClick();
        // The download completes asynchronously. Polling waits for both video_path to appear and
        // the bar to hide.
        until(() -> videoPath.exists() && activity.progressBar.getVisibility() == View.GONE);
        File video = new File(activity.getFilesDir(), "teal.mp4");
        // The saved file takes the URL's last path segment as its name and must match the server's
        // copy byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/videoserver/root/wallpapers/teal.mp4")), Files.readAllBytes(video.toPath()));
        // video_path holds just the absolute path, with no line break. This is the same form
        // VideoWallpaperEngineTest writes.
        assertEquals(video.getAbsolutePath(), new String(Files.readAllBytes(videoPath.toPath())));
        // Before hiding, the bar ends at 100.
        assertEquals(100, activity.progressBar.getProgress());
        assertChooser(shadowOf(activity).getNextStartedActivity());

        // Already downloaded: straight to the chooser.
        assertTrue(videoPath.delete());
        // teal.mp4 is still present, so this click skips the download. The bar never shows,
        // video_path is rewritten at once, and the chooser opens.
        activity.findViewById(R.id.setWallpaperButton).performClick();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(videoPath.exists());
        assertChooser(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadHidesTheBarAndLogs() {
        PreviewActivity activity = open("https://videos.example/wallpapers/missing.mp4");
        activity.findViewById(R.id.setWallpaperButton).performClick();
        // The bar shows as soon as the download starts, before the failure arrives.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        until(() -> activity.progressBar.getVisibility() == View.GONE);
        // A failure is only logged under the activity's tag: no path file is written and no
        // chooser is started.
        assertTrue(ShadowLog.getLogsForTag(activity.logTag).stream().anyMatch(log -> log.msg.startsWith("Download failed")));
        assertFalse(new File(activity.getFilesDir(), "video_path").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theInterstitialOpensTheChooserWhenDismissedAndWithoutAdAtOnce() {
        PreviewActivity activity = open(TEAL);
        until(() -> activity.interstitialAd != null);
        // The callback held inside the loaded ad is expected to be a WallpaperChooserCallback,
        // which is how dismissing the ad leads to the chooser.
        assertTrue(((ca) activity.interstitialAd).c.callback.callback instanceof WallpaperChooserCallback);
        // Showing consumes the ad, so the field becomes null. The second call finds no ad and
        // starts the chooser directly.
        activity.showInterstitial();
        assertNull(activity.interstitialAd);
        assertChooser(shadowOf(activity).getNextStartedActivity());
        activity.showInterstitial();
        assertChooser(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theSoundSwitchCreatesAndDeletesUnmute() {
        PreviewActivity activity = open(TEAL);
        CompoundButton sound = activity.findViewById(R.id.soundSwitch);
        // The switch's only effect on disk is whether the unmute file exists.
        // VideoWallpaperEngineTest shows the engine reads that file to set its volume.
        sound.setChecked(true);
        assertTrue(new File(activity.getFilesDir(), "unmute").exists());
        sound.setChecked(false);
        assertFalse(new File(activity.getFilesDir(), "unmute").exists());
    }
}
