/*
 * Keeps the one menu it was given in its constructor and shows it in a single window at
 * horizontalOffset. Its constructor takes the style arguments first.
 */
package popup;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Shows its one menu in a single list popup.
 */
public final class SinglePopup extends AnchoredPopup {
    public final MenuBuilder menu;

    public SinglePopup(int styleAttr, int styleRes, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        super(context, anchorView, styleAttr, styleRes, overflowOnly);
        this.menu = menu;
    }

    /**
     * Its one menu came with the constructor.
     */
    @Override
    public void addMenu(MenuBuilder menu) {
    }

    @Override
    public void show() {
        // A second show while the window is still showing does nothing.
        if (!isShowing()) {
            showMenu(menu, adapter, horizontalOffset);
        }
    }
}
