// Stand-in for the ads SDK: only what the app calls.
package adsinternal;

import android.content.Context;

/** Starts initialization on the executor that runs it. */
public final class InitRunnable implements Runnable {
    public final AdsInitManager manager;
    public final Context context;
    public final int kind;

    public InitRunnable(AdsInitManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
