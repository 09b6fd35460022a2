/*
 * Wraps a PopupWindow whose content is a ListView, and keeps the adapter, anchor, offsets and
 * gravity as plain fields that show and refresh read each time they run. The adapter's data
 * changes reach a PopupDataObserver, and the list's scrolling reaches a PopupScrollListener; both
 * are built with this controller. showRunnable runs on the main-looper handler and refreshes the
 * popup after setting its input method mode. The anchor must be set before show is called.
 */
package app.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A list popup window anchored to a view: it shows its adapter's items and follows the adapter's
 * changes.
 */
public final class PopupWindowController {
    public final PopupWindow popupWindow;
    public final ListView listView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PopupDataObserver dataObserver = new PopupDataObserver(this);
    /** Gives up the input method's room, then shows the popup again. */
    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            refresh();
        }
    };
    public ListAdapter adapter;
    public View anchor;
    public int horizontalOffset;
    public int verticalOffset;
    public int gravity;

    public PopupWindowController(Context context, int styleAttr, int styleRes) {
        popupWindow = new PopupWindow(context, null, styleAttr, styleRes);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listView = new ListView(context);
        listView.setOnScrollListener(new PopupScrollListener(this));
        popupWindow.setContentView(listView);
    }

    /**
     * The old adapter's observer is unregistered first, so its later changes no longer reach this
     * popup; the new adapter is registered without a null check, so it must not be null.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataObserver);
        listView.setAdapter(adapter);
    }

    public void show() {
        popupWindow.showAsDropDown(anchor, horizontalOffset, verticalOffset, gravity);
    }

    /** Lays the showing popup out again at its place; one not showing is shown. */
    public void refresh() {
        if (popupWindow.isShowing()) {
            // Passing -1 for width and height keeps the popup's current size and moves only its
            // position.
            popupWindow.update(anchor, horizontalOffset, verticalOffset, -1, -1);
        } else {
            show();
        }
    }

    public void dismiss() {
        // A pending showRunnable is removed first, so that it cannot reopen the popup after it
        // closes.
        handler.removeCallbacks(showRunnable);
        popupWindow.dismiss();
    }
}
