// Stand-in for the ads SDK: only what the app calls.
package ads;

import android.content.Context;

public final class BannerAdView extends AdViewBase {
    public BannerAdView(Context context) {
        super(context);
    }
}
