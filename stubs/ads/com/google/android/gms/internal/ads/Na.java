// Stand-in for the ads SDK: only what the app calls.
package com.google.android.gms.internal.ads;

/** The mediation adapter factory; this stand-in has no adapters. */
public final class Na {
}
