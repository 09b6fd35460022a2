/*
 * Tests PopupWindowController on a Robolectric activity, anchored to a button. One test checks
 * that data changes redraw a showing popup and that an invalidation closes it. The other reads the
 * list's scroll listener by reflection and checks how scroll states affect the input method mode
 * and a pending showRunnable.
 */
package app.popup;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PopupWindowControllerTest {
    PopupWindowController window;
    ArrayAdapter<String> items;

    @Before
    public void setUp() {
        // The activity is set up fully so that the anchor is attached to a window, which
        // showAsDropDown needs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        window = new PopupWindowController(activity, android.R.attr.listPopupWindowStyle, 0);
        items = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("One", "Two")));
        window.setAdapter(items);
        window.anchor = anchor;
    }

    @Test
    public void aDataChangeRedrawsOnlyAShowingPopupAndAnInvalidationDismissesIt() {
        items.add("Three");
        // A data change before show must not open the popup.
        assertFalse(window.popupWindow.isShowing());

        window.show();
        items.add("Four");
        assertTrue(window.popupWindow.isShowing());
        // The list shows the adapter's four items after the change.
        assertEquals(4, window.listView.getAdapter().getCount());

        items.notifyDataSetInvalidated();
        // An invalidation must close the popup that is showing.
        assertFalse(window.popupWindow.isShowing());
    }

    @Test
    public void aTouchScrollRunsThePendingShowUnlessTheInputMethodIsNotNeeded() {
        window.show();
        // A 1000 ms delay keeps the runnable queued while the listener is called.
        window.handler.postDelayed(window.showRunnable, 1000);
        // ListView has no getter for its scroll listener, so the field is read by reflection.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(window.listView, "mOnScrollListener");

        listener.onScrollStateChanged(window.listView, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        // A fling leaves the input method mode at its default.
        assertEquals(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE, window.popupWindow.getInputMethodMode());
        listener.onScrollStateChanged(window.listView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertEquals(PopupWindow.INPUT_METHOD_NOT_NEEDED, window.popupWindow.getInputMethodMode());
        // A touch scroll sets NOT_NEEDED and takes the pending runnable out of the queue.
        assertFalse(window.handler.hasCallbacks(window.showRunnable));

        window.handler.postDelayed(window.showRunnable, 1000);
        // With the mode already NOT_NEEDED, a second touch scroll must not touch the queued
        // runnable.
        listener.onScrollStateChanged(window.listView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertTrue(window.handler.hasCallbacks(window.showRunnable));
        assertTrue(window.popupWindow.isShowing());
    }
}
