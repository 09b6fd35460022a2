/*
 * The dismiss listener on an AnchoredPopup's first window; when that window closes, it calls
 * dismiss on the helper.
 */
package popup;

import android.widget.PopupWindow;

/**
 * Told when the popup goes away, so that the helper lets it go too.
 */
public final class PopupTouchListener implements PopupWindow.OnDismissListener {
    public final AnchoredPopupHelper helper;

    public PopupTouchListener(AnchoredPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.dismiss();
    }
}
