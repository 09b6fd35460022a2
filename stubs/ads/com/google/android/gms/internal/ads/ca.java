// Stand-in for the ads SDK: only what the app calls.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import adsinternal.AdClientBridge;
import adsinternal.CallbackWrapper;
import interstitial.FullScreenAd;

/** A plain interstitial: showing it reports shown, then dismissed. */
public final class ca extends FullScreenAd {
    public final AdClientBridge c = new AdClientBridge();

    @Override
    public void show(Activity activity) {
        CallbackWrapper callback = c.callback;
        if (callback != null) {
            callback.onShown();
            callback.onDismissed();
        }
    }
}
