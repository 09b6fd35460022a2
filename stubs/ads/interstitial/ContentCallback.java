// Stand-in for the ads SDK: only what the app calls.
package interstitial;

import ads.LoadError;

/** What a shown full-screen ad reports. */
public abstract class ContentCallback {
    public void onAdShowed() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(LoadError error) {
    }
}
