/*
 * Builds and shows a popup menu anchored to a view, creating the popup on first use and caching it
 * until dismissed. When the smaller screen dimension reaches the appcompat minimum, the popup
 * cascades; otherwise it is a single popup. Anchor, adapter, modality and gravity are copied into
 * the popup only when it is built, so changes made later take effect after the next dismiss.
 */
package popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.ShowableListMenu;

public class AnchoredPopupHelper {
    public AnchoredPopup popup;
    public final Context context;
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    public View anchorView;
    public MenuAdapter adapter;
    /**
     * One touch listener is made per helper and handed to every popup it builds.
     */
    public final PopupTouchListener touchListener = new PopupTouchListener(this);
    public boolean modal;
    public PopupWindow.OnDismissListener dismissListener;
    public int gravity = Gravity.START;
    public final int styleAttr;
    public final int styleRes;
    public AnchoredPopupHelper(int styleAttr, int styleRes, Context context, View view, MenuBuilder menu, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.anchorView = view;
        this.overflowOnly = overflowOnly;
        this.styleAttr = styleAttr;
        this.styleRes = styleRes;
    }

    public final AnchoredPopup getPopup() {
        if (popup == null) {
            Context context = this.context;
            Display defaultDisplay = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            // Using the smaller of the real width and height gives the same choice in both
            // orientations.
            int min = Math.min(point.x, point.y);
            AnchoredPopup created;
            // Screens wide enough get the cascading variant
            if (min >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                created = new CascadingPopup(this.context, this.anchorView, this.styleAttr, this.styleRes, this.overflowOnly);
            } else {
                created = new SinglePopup(this.styleAttr, this.styleRes, this.context, this.anchorView, this.menu, this.overflowOnly);
            }
            created.addMenu(this.menu);
            created.setTouchListener(this.touchListener);
            created.setAnchorView(this.anchorView);
            created.setAdapter(this.adapter);
            created.setModal(this.modal);
            created.setGravity(this.gravity);
            popup = created;
        }
        return popup;
    }

    public void dismiss() {
        // Clearing the cached popup makes the next getPopup build a fresh one with the current
        // settings.
        popup = null;
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final boolean isShowing() {
        ShowableListMenu popup = this.popup;
        return popup != null && popup.isShowing();
    }

    public final void show(int x, int y, boolean useOffsets, boolean showTitle) {
        AnchoredPopup popup = getPopup();
        popup.setShowTitle(showTitle);
        // x and y are used only when useOffsets is true; otherwise no offsets or epicenter are set
        // here.
        if (useOffsets) {
            // The popup moves left by the anchor's width when the gravity resolves to RIGHT for
            // the layout direction, so the popup's right edge lines up with x.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // 48dp square centred on the given point
            int dp = (int)((this.context.getResources().getDisplayMetrics().density * 48.0f) / 2.0f);
            popup.epicenterBounds = new Rect(x - dp, y - dp, x + dp, y + dp);
        }
        popup.show();
    }
}
