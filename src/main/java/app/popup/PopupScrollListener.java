package app.popup;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final PopupWindowController popup;

    public PopupScrollListener(PopupWindowController popupWindowController) {
        this.popup = popupWindowController;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        PopupWindowController popupWindowController;
        // Only while the popup still makes room for the input method: when a
        // touch scroll starts, the posted show is removed and run at once, so it runs only once.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && (popupWindowController = this.popup).popupWindow.getInputMethodMode() != PopupWindow.INPUT_METHOD_NOT_NEEDED && popupWindowController.popupWindow.getContentView() != null) {
            popupWindowController.handler.removeCallbacks(popupWindowController.showRunnable);
            popupWindowController.showRunnable.run();
        }
    }
}
