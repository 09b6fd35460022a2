/*
 * Updates PreviewActivity's progress bar when run, with the constructor's mode choosing the
 * action; it touches views, so it must run on the UI thread.
 */
package app.video;

import android.view.View;
import android.widget.ProgressBar;

import com.selvedex.genshinlive.PreviewActivity;

public final class PreviewTask implements Runnable {
    public final int mode;
    public final PreviewActivity activity;

    public PreviewTask(PreviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 fills the bar to 100 before hiding it, and mode 1 only hides it; both then call
        // showInterstitial. Any other mode hides the bar without showing the interstitial.
        switch (mode) {
            case 0:
                PreviewActivity previewActivity = this.activity;
                ProgressBar progressBar = previewActivity.progressBar;
                progressBar.setProgress(100);
                ProgressBar progressBar2 = previewActivity.progressBar;
                progressBar2.setVisibility(View.GONE);
                previewActivity.showInterstitial();
                break;
            case 1:
                PreviewActivity previewActivity2 = this.activity;
                ProgressBar progressBar3 = previewActivity2.progressBar;
                progressBar3.setVisibility(View.GONE);
                previewActivity2.showInterstitial();
                break;
            default:
                ProgressBar progressBar4 = this.activity.progressBar;
                progressBar4.setVisibility(View.GONE);
                break;
        }
    }
}
