// Stand-in for the ads SDK: only what the app calls.
package adsinternal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    public final Map<String, Object> flags = new ConcurrentHashMap<>();
}
