// Stand-in for the ads SDK: only what the app calls.
package adsinternal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Na;

public final class AdsClient {
    public InitCallback initCallback;
    public Na adapterFactory;

    public void registerInitCallback(InitCallback callback) throws RemoteException {
        this.initCallback = callback;
    }

    public void setAdapterFactory(Na factory) throws RemoteException {
        this.adapterFactory = factory;
    }

    /** Initialization has nothing to set up here: it completes at once through the callback. */
    public void initialize() {
        if (initCallback != null) {
            initCallback.onInitialized("READY");
        }
    }
}
