/*
 * Runs one of two UI actions for MainActivity, chosen by the mode given at construction. Mode 0
 * shows a short toast that videos failed to load. Any other mode builds a banner ad sized to the
 * current window width, puts it in the banner container and starts loading it. It touches views,
 * so it must run on the UI thread.
 */
package app.video;

import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.Toast;

import ads.AdRequestData;
import ads.AdViewBase;
import ads.BannerAdView;
import ads.BannerSize;
import builders.RequestBuilder;

import com.selvedex.genshinlive.MainActivity;
import com.selvedex.genshinlive.R;

public final class AdLoaderTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public AdLoaderTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                Toast.makeText(mainActivity, "Failed to load videos", Toast.LENGTH_SHORT).show();
                break;
            default:
                MainActivity mainActivity2 = this.activity;
                AdViewBase adView = new BannerAdView(mainActivity2);
                adView.setAdUnitId(mainActivity2.getString(R.string.banner_unit_id));
                DisplayMetrics displayMetrics = mainActivity2.getResources().getDisplayMetrics();
                // On API 30 and up, the width comes from the current window bounds; older versions
                // use the display width in pixels.
                int currentWidth = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? mainActivity2.getWindowManager().getCurrentWindowMetrics().getBounds().width()
                        : displayMetrics.widthPixels;
                float density = displayMetrics.density;
                // The pixel width is turned into dp: 1080 px at density 2.75 gives 392.
                adView.setAdSize(BannerSize.forWidth(mainActivity2, (int)(currentWidth / density)));
                FrameLayout frameLayout = mainActivity2.findViewById(R.id.banner_container);
                // Any earlier banner is removed, so the container holds only this one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
                RequestBuilder builder = new RequestBuilder(10);
                adView.loadAd(new AdRequestData(builder));
                break;
        }
    }
}
