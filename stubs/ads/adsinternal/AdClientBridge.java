// Stand-in for the ads SDK: only what the app calls.
package adsinternal;

import android.os.RemoteException;

public final class AdClientBridge {
    public CallbackWrapper callback;

    public void setCallback(CallbackWrapper callback) throws RemoteException {
        this.callback = callback;
    }
}
