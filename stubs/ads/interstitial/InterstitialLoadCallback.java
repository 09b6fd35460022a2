// Stand-in for the ads SDK: only what the app calls.
package interstitial;

import ads.LoadError;

public abstract class InterstitialLoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(LoadError error);
}
