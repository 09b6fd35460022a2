// Stand-in for the ads SDK: only what the app calls.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.FrameLayout;

/** A plain view of the asked size, filled with a solid colour once an ad is loaded. */
public abstract class AdViewBase extends FrameLayout {
    public String adUnitId;
    public BannerSize adSize;

    public AdViewBase(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequestData request) {
        setLayoutParams(new FrameLayout.LayoutParams(px(adSize.width), px(adSize.height)));
        setBackgroundColor(Color.rgb(96, 125, 139));
    }

    private int px(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
