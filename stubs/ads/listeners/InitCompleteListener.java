// Stand-in for the ads SDK: only what the app calls.
package listeners;

import adutil.AdLog;

public final class InitCompleteListener {
    public void onInitializationComplete(String status) {
        AdLog.info("Initialization complete: " + status);
    }
}
