/*
 * Base for menu popups that show each menu in its own PopupWindowController. The setters only
 * store values, and showMenu copies them onto each new window when it is made, so a change affects
 * only windows shown afterwards. windows keeps the order in which windows were shown. Only the
 * first window carries the touch listener, so its closing is reported to the helper. dismiss
 * closes every window and empties the list; isShowing follows the first window, and getListView
 * returns the list of the last window.
 */
package popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.ShowableListMenu;

import app.popup.PopupWindowController;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu popup anchored to a view; each of its menus shows in a list popup of its own.
 */
public abstract class AnchoredPopup implements ShowableListMenu {
    public final Context context;
    public final int styleAttr;
    public final int styleRes;
    public final boolean overflowOnly;
    /**
     * Index 0 is the first window shown; its state decides isShowing.
     */
    public final List<PopupWindowController> windows = new ArrayList<>();
    /**
     * Must be set before the first showMenu call; otherwise the first window gets a null dismiss
     * listener.
     */
    public PopupTouchListener touchListener;
    public View anchorView;
    public MenuAdapter adapter;
    public boolean modal;
    public int gravity;
    public boolean showTitle;
    public int horizontalOffset;
    public int verticalOffset;
    /**
     * Applied to a window only when it is not null.
     */
    public Rect epicenterBounds;

    protected AnchoredPopup(Context context, View anchorView, int styleAttr, int styleRes, boolean overflowOnly) {
        this.context = context;
        this.anchorView = anchorView;
        this.styleAttr = styleAttr;
        this.styleRes = styleRes;
        this.overflowOnly = overflowOnly;
    }

    public abstract void addMenu(MenuBuilder menu);

    public void setTouchListener(PopupTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setAdapter(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setHorizontalOffset(int horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    /**
     * Shows one menu's items x pixels along from the anchor. The first window's dismissal is the
     * whole popup's.
     */
    protected PopupWindowController showMenu(MenuBuilder menu, MenuAdapter menuAdapter, int x) {
        PopupWindowController window = new PopupWindowController(context, styleAttr, styleRes);
        // The header needs both showTitle and a header title on the menu; it is added as a
        // non-selectable header.
        if (showTitle && menu.getHeaderTitle() != null) {
            TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.abc_popup_menu_header_item_layout, window.listView, false);
            title.setText(menu.getHeaderTitle());
            window.listView.addHeaderView(title, null, false);
        }
        // An adapter that is passed in is used as is; otherwise a new MenuAdapter is built for
        // this menu.
        window.setAdapter(menuAdapter != null ? menuAdapter
                : new MenuAdapter(menu, LayoutInflater.from(context), overflowOnly, R.layout.abc_popup_menu_item_layout));
        window.anchor = anchorView;
        window.gravity = gravity;
        // x replaces horizontalOffset for this window only, which lets subclasses place windows
        // side by side.
        window.horizontalOffset = x;
        window.verticalOffset = verticalOffset;
        // A modal popup takes focus.
        window.popupWindow.setFocusable(modal);
        if (epicenterBounds != null) {
            window.popupWindow.setEpicenterBounds(epicenterBounds);
        }
        // Only the first window gets the listener, so a later window closing alone does not
        // dismiss the whole popup.
        if (windows.isEmpty()) {
            window.popupWindow.setOnDismissListener(touchListener);
        }
        windows.add(window);
        window.show();
        return window;
    }

    @Override
    public void dismiss() {
        // Windows close from the last to the first, so the first window, whose closing reaches the
        // listener, goes last.
        for (int i = windows.size() - 1; i >= 0; i--) {
            windows.get(i).dismiss();
        }
        // Emptying the list lets isShowing return false and lets show build the windows again.
        windows.clear();
    }

    @Override
    public boolean isShowing() {
        // If the first window was closed without dismiss, windows is not empty but this returns
        // false.
        return !windows.isEmpty() && windows.get(0).popupWindow.isShowing();
    }

    @Override
    public ListView getListView() {
        return windows.isEmpty() ? null : windows.get(windows.size() - 1).listView;
    }
}
