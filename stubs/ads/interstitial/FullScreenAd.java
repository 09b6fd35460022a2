// Stand-in for the ads SDK: only what the app calls.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequestData;
import ads.LoadError;

import com.google.android.gms.internal.ads.ca;

public abstract class FullScreenAd {
    public abstract void show(Activity activity);

    /** Answers on the main looper: a plain ad, or a LoadError for an empty unit id. */
    public static void load(Context context, String adUnitId, AdRequestData request, InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onLoadFailed(new LoadError(1, "Invalid ad unit id"));
            } else {
                callback.onLoaded(new ca());
            }
        });
    }
}
