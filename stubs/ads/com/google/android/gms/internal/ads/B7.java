// Stand-in for the ads SDK: only what the app calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsinternal.FlagRegistry;

public final class B7 {
    /** The flag that lets initialization leave the calling thread. */
    public static final String ha = "init_on_background_thread";

    /** Registers the flags' defaults. */
    public static void a(Context context) {
        FlagRegistry.INSTANCE.flags.putIfAbsent(ha, Boolean.FALSE);
    }
}
