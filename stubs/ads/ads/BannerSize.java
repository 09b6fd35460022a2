// Stand-in for the ads SDK: only what the app calls.
package ads;

import android.content.Context;

/** Width and height in dp. */
public final class BannerSize {
    public final int width;
    public final int height;

    private BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An adaptive banner: the given width, a height of a sixth of it between 50 and 90 dp. */
    public static BannerSize forWidth(Context context, int width) {
        return new BannerSize(width, Math.max(50, Math.min(90, width / 6)));
    }
}
