// Stand-in for the ads SDK: only what the app calls.
package adutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final Executor primary = Executors.newCachedThreadPool();
    public static final Executor secondary = Executors.newCachedThreadPool();
}
