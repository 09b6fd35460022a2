// Stand-in for the ads SDK: only what the app calls.
package adsinternal;

import interstitial.ContentCallback;

/** Hands the ad's events on to the app's content callback. */
public final class CallbackWrapper {
    public final ContentCallback callback;

    public CallbackWrapper(ContentCallback callback) {
        this.callback = callback;
    }

    public void onShown() {
        callback.onAdShowed();
    }

    public void onDismissed() {
        callback.onAdDismissed();
    }
}
