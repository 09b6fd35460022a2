/*
 * Collects menus in the order they are added, and on show opens one window per menu from left to
 * right. Each window's x offset is the sum of the measured widths of the windows before it,
 * starting at horizontalOffset.
 */
package popup;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import app.popup.PopupWindowController;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each added menu in its own list popup, beside the one before it.
 */
public final class CascadingPopup extends AnchoredPopup {
    public final List<MenuBuilder> menus = new ArrayList<>();

    public CascadingPopup(Context context, View anchorView, int styleAttr, int styleRes, boolean overflowOnly) {
        super(context, anchorView, styleAttr, styleRes, overflowOnly);
    }

    @Override
    public void addMenu(MenuBuilder menu) {
        menus.add(menu);
    }

    @Override
    public void show() {
        // While the popup is showing, a second show does nothing, so no duplicate windows are
        // made.
        if (isShowing()) {
            return;
        }
        int x = horizontalOffset;
        for (MenuBuilder menu : menus) {
            // The helper's adapter, when it has one, is the first menu's.
            PopupWindowController window = showMenu(menu, windows.isEmpty() ? adapter : null, x);
            // An UNSPECIFIED measure gives the list's natural width: with horizontalOffset 0 and
            // widths 200 and 180, the windows start at 0, 200 and 380.
            window.listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            x += window.listView.getMeasuredWidth();
        }
    }
}
