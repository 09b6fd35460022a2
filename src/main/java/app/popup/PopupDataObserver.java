/*
 * Keeps a popup in step with its adapter's data: a change refreshes the popup only while its
 * window is showing, and invalidation dismisses it whether it is showing or not.
 */
package app.popup;

import android.database.DataSetObserver;

public final class PopupDataObserver extends DataSetObserver {
    public final PopupWindowController popup;

    public PopupDataObserver(PopupWindowController popupWindowController) {
        super();
        this.popup = popupWindowController;
    }

    @Override
    public final void onChanged() {
        PopupWindowController popupWindowController = this.popup;
        if (popupWindowController.popupWindow.isShowing()) {
            popupWindowController.refresh();
        }
    }

    @Override
    public final void onInvalidated() {
        this.popup.dismiss();
    }
}
