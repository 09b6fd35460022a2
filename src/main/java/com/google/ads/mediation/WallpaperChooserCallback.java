/*
 * When the interstitial closes or fails to show, the reference to it is cleared on the preview
 * activity and the live wallpaper chooser opens. Either way the user reaches the chooser.
 */
package com.google.ads.mediation;

import ads.LoadError;
import interstitial.ContentCallback;

import com.selvedex.genshinlive.PreviewActivity;

/**
 * The interstitial's content callback: once the ad is gone, or could not be shown, the live
 * wallpaper chooser opens.
 */
public final class WallpaperChooserCallback extends ContentCallback {
    public final PreviewActivity activity;

    public WallpaperChooserCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        // Clearing the reference makes a later showInterstitial open the chooser directly instead
        // of showing a used ad.
        activity.interstitialAd = null;
        activity.openWallpaperChooser();
    }

    @Override
    public void onAdFailedToShow(LoadError error) {
        activity.interstitialAd = null;
        activity.openWallpaperChooser();
    }
}
