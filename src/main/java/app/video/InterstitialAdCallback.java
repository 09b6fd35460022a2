/*
 * Receives the result of an interstitial ad load for PreviewActivity and stores it there. A
 * failure logs the error and clears the activity's interstitialAd. A success stores the ad and
 * attaches a content callback built from the activity.
 */
package app.video;

import ads.LoadError;
import adsinternal.AdClientBridge;
import adsinternal.CallbackWrapper;
import adutil.AdLog;
import interstitial.FullScreenAd;
import interstitial.InterstitialLoadCallback;

import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.WallpaperChooserCallback;
import com.google.android.gms.internal.ads.ca;
import com.selvedex.genshinlive.PreviewActivity;

public final class InterstitialAdCallback extends InterstitialLoadCallback {
    public final PreviewActivity activity;

    public InterstitialAdCallback(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onLoadFailed(LoadError loadError) {
        Log.d(this.activity.logTag, loadError.toString());
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onLoaded(Object obj) {
        FullScreenAd ad = (FullScreenAd) obj;
        Log.d(this.activity.logTag, "Ad was loaded.");
        this.activity.interstitialAd = ad;
        WallpaperChooserCallback contentCallback = new WallpaperChooserCallback(this.activity);
        try {
            // A null client leaves the callback unset. A RemoteException while setting it is only
            // logged, so the ad stays stored without its content callback.
            AdClientBridge client = ((ca)ad).c;
            if (client != null) {
                client.setCallback(new CallbackWrapper(contentCallback));
            }
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }
}
