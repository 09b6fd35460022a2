// Stand-in for the ads SDK: only what the app calls.
package com.google.android.gms.internal.ads;

/** Start-up flags: a on the primary executor, b on the secondary one; both off. */
public final class b8 {
    public static final b8 a = new b8(Boolean.FALSE);
    public static final b8 b = new b8(Boolean.FALSE);

    private final Object value;

    private b8(Object value) {
        this.value = value;
    }

    public Object r() {
        return value;
    }
}
