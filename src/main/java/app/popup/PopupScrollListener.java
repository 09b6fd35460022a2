package app.popup;

import android.widget.AbsListView;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final PopupWindowController popup;

    public PopupScrollListener(PopupWindowController popupWindowController) {
        this.popup = popupWindowController;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        PopupWindowController popupWindowController;
        // 1 is SCROLL_STATE_TOUCH_SCROLL and 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED. When a
        // touch scroll starts, the posted show is removed and run at once, so it runs only once.
        if (i == 1 && (popupWindowController = this.popup).popupWindow.getInputMethodMode() != 2 && popupWindowController.popupWindow.getContentView() != null) {
            popupWindowController.handler.removeCallbacks(popupWindowController.showRunnable);
            popupWindowController.showRunnable.run();
        }
    }
}
