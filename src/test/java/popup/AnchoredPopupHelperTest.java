/*
 * Checks AnchoredPopupHelper, which shows a MenuBuilder's items in a popup anchored to a view. It
 * covers the popup's list and offsets, the choice between SinglePopup and CascadingPopup by screen
 * size, and dismissal. setUp gives each test a fresh activity whose content is the anchor button,
 * plus a two-item menu. helper() builds a new helper on AppCompat's popupMenuStyle attribute each
 * time it is called.
 */
package popup;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.widget.Button;
import android.widget.ListAdapter;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnchoredPopupHelperTest {
    AppCompatActivity activity;
    Button anchor;
    MenuBuilder menu;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        anchor = new Button(activity);
        activity.setContentView(anchor);
        menu = new MenuBuilder(activity);
        menu.add("Share");
        menu.add("Delete");
    }

    AnchoredPopupHelper helper() {
        return new AnchoredPopupHelper(R.attr.popupMenuStyle, 0, activity, anchor, menu, false);
    }

    @Test
    public void showListsTheMenuItemsAnchoredToTheView() {
        AnchoredPopupHelper helper = helper();
        // With the default gravity, the x and y arguments reach the popup unchanged as its
        // offsets.
        helper.show(10, 20, true, false);
        assertTrue(helper.isShowing());
        ListAdapter items = helper.popup.getListView().getAdapter();
        assertEquals(2, items.getCount());
        assertEquals("Share", ((MenuItemImpl) items.getItem(0)).getTitle());
        assertEquals("Delete", ((MenuItemImpl) items.getItem(1)).getTitle());
        assertEquals(10, helper.popup.horizontalOffset);
        assertEquals(20, helper.popup.verticalOffset);
        assertEquals(48, helper.popup.epicenterBounds.width());
        // The first window records the anchor it was shown against.
        assertSame(anchor, helper.popup.windows.get(0).anchor);

        // With END gravity the popup's right edge lines up with x.
        AnchoredPopupHelper end = helper();
        end.gravity = Gravity.END;
        // Lays the anchor out 200 px wide, so END gravity has a width to subtract.
        anchor.layout(0, 0, 200, 48);
        end.show(300, 20, true, false);
        // The offset becomes x minus the anchor's width: 300 - 200 = 100.
        assertEquals(100, end.popup.horizontalOffset);
    }

    @Test
    public void aSmallScreenGetsTheSinglePopupAndALargeOneTheCascading() {
        assertTrue(helper().getPopup() instanceof SinglePopup);
        // A smallest width of 720 dp switches the choice. The choice is made by each new helper,
        // so the earlier SinglePopup is unaffected.
        RuntimeEnvironment.setQualifiers("sw720dp-w720dp-h1280dp");
        AnchoredPopup cascading = helper().getPopup();
        assertTrue(cascading instanceof CascadingPopup);

        // A second menu opens in its own list popup beside the first.
        MenuBuilder more = new MenuBuilder(activity);
        more.add("Rename");
        cascading.addMenu(more);
        cascading.show();
        // Each added menu gets its own window. getListView is expected to return the newest list,
        // which holds the single item Rename.
        assertEquals(2, cascading.windows.size());
        assertEquals(1, cascading.getListView().getAdapter().getCount());
        // The second window opens to the right of the first, so its offset is larger.
        assertTrue(cascading.windows.get(1).horizontalOffset > cascading.windows.get(0).horizontalOffset);
    }

    @Test
    public void dismissCallsTheListenerAndTheNextPopupIsNew() {
        AnchoredPopupHelper helper = helper();
        int[] dismissed = {0};
        helper.dismissListener = () -> dismissed[0]++;
        helper.show(0, 0, false, false);
        AnchoredPopup first = helper.popup;

        // Dismissing the popup directly still reaches the helper's listener and makes the helper
        // drop that popup, so getPopup builds a new one.
        first.dismiss();
        assertEquals(1, dismissed[0]);
        assertFalse(helper.isShowing());
        assertNotSame(first, helper.getPopup());
    }
}
