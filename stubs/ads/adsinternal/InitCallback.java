// Stand-in for the ads SDK: only what the app calls.
package adsinternal;

import listeners.InitCompleteListener;

import java.util.ArrayList;
import java.util.List;

/** Marks the manager initialized and tells every queued listener. */
public final class InitCallback {
    public final AdsInitManager manager;
    public final int kind;

    public InitCallback(AdsInitManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    public void onInitialized(String status) {
        List<InitCompleteListener> queued;
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
            queued = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
        }
        for (InitCompleteListener listener : queued) {
            listener.onInitializationComplete(status);
        }
    }
}
