// Stand-in for the ads SDK: only what the app calls.
package adsinternal;

import android.content.Context;
import android.os.RemoteException;

import ads.RequestSettings;
import listeners.InitCompleteListener;

import java.util.ArrayList;
import java.util.List;

public final class AdsInitManager {
    private static AdsInitManager instance;

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public final List<InitCompleteListener> listeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public AdsClient client;
    public RequestSettings requestSettings = new RequestSettings(new ArrayList<>());

    public static synchronized AdsInitManager getInstance() {
        if (instance == null) {
            instance = new AdsInitManager();
        }
        return instance;
    }

    public void ensureClient(Context context) throws RemoteException {
        if (client == null) {
            client = new AdsClient();
        }
    }

    public String initializationStatus() {
        synchronized (lock) {
            return initialized ? "READY" : "NOT_READY";
        }
    }

    public void startInitialization(Context context) {
        client.initialize();
    }
}
