/*
 * Checks the ad wiring. At startup, MainActivity initializes the ads manager and adds one banner
 * sized to the window width. AdsInitTask does nothing new once initialization is done, and queues
 * itself as a listener while initialization is still running. A failed interstitial load logs an
 * error and clears the preview's ad. Each test polls with until, so background work and the main
 * looper can finish before it asserts.
 */
package com.selvedex.genshinlive;

import static com.selvedex.genshinlive.TestSupport.until;
import static org.junit.Assert.*;

import android.util.TypedValue;
import android.widget.FrameLayout;

import ads.AdRequestData;
import ads.BannerAdView;
import adsinternal.AdsClient;
import adsinternal.AdsInitManager;
import app.video.AdLoaderTask;
import app.video.AdsInitTask;
import app.video.InterstitialAdCallback;
import builders.RequestBuilder;
import interstitial.FullScreenAd;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void startupPutsOneBannerAsWideAsTheWindow() {
        MainActivity activity = MainActivityTest.launch();
        FrameLayout container = activity.findViewById(R.id.banner_container);
        // The banner only appears once the ads manager reports that it is initialized.
        until(() -> container.getChildCount() == 1);
        assertTrue(AdsInitManager.getInstance().initialized);

        float density = activity.getResources().getDisplayMetrics().density;
        // The expected width comes from a round trip: window pixels to whole dp, which truncates,
        // then dp back to pixels, which rounds. For example, 1080 px at density 2.625 gives 411
        // dp, which converts back to 1079 px.
        int widthDp = (int) (activity.getWindowManager().getCurrentWindowMetrics().getBounds().width() / density);
        int widthPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, activity.getResources().getDisplayMetrics()));
        BannerAdView banner = (BannerAdView) container.getChildAt(0);
        assertEquals(widthPx, banner.getLayoutParams().width);
        assertEquals(activity.getString(R.string.banner_unit_id), banner.adUnitId);

        // Running the loader again must not add a second banner.
        new AdLoaderTask(activity, 1).run();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void startupQueuesWhileAnotherIsRunningAndOnlyReadsWhenFinished() {
        MainActivity activity = MainActivityTest.launch();
        FrameLayout container = activity.findViewById(R.id.banner_container);
        until(() -> container.getChildCount() == 1);
        AdsInitManager manager = AdsInitManager.getInstance();
        AdsClient client = manager.client;

        // Initialization has already finished, so a new task queues no listener and keeps the
        // existing client.
        new AdsInitTask(activity, null).invokeSuspend(Unit.INSTANCE);
        assertTrue(manager.listeners.isEmpty());
        assertSame(client, manager.client);

        // Marks the manager as mid-initialization, so the next task must wait in the listener
        // list.
        manager.initialized = false;
        manager.initializing = true;
        new AdsInitTask(activity, null).invokeSuspend(Unit.INSTANCE);
        assertEquals(1, manager.listeners.size());
        // Finishing initialization on the same client drains the queued listeners and sets
        // initialized.
        client.initialize();
        assertTrue(manager.listeners.isEmpty());
        assertTrue(manager.initialized);
    }

    @Test
    public void aFailedInterstitialLoadIsLoggedAndClearsTheAd() {
        PreviewActivity activity = PreviewActivityTest.open(PreviewActivityTest.TEAL);
        until(() -> activity.interstitialAd != null);
        // Clearing the log makes the first entry for the activity's tag come from this load.
        ShadowLog.clear();
        // The load uses an empty ad unit id and is expected to fail. The callback holds the
        // activity so that it can clear interstitialAd.
        FullScreenAd.load(activity, "", new AdRequestData(new RequestBuilder(10)), new InterstitialAdCallback(activity));
        until(() -> activity.interstitialAd == null);
        assertTrue(ShadowLog.getLogsForTag(activity.logTag).get(0).msg.startsWith("LoadError"));
    }
}
