/*
 * Checks that a FrameCallbackRunner posted to the Choreographer runs its action once, on the next
 * frame, and not when it is posted.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Choreographer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameCallbackRunnerTest {
    @Test
    public void theActionRunsOnTheNextFrame() {
        int[] runs = {0};
        Choreographer.getInstance().postFrameCallback(new FrameCallbackRunner(() -> runs[0]++));
        assertEquals(0, runs[0]);
        // Advancing the main looper by 100 ms passes at least one frame time, which fires the
        // callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, runs[0]);
    }
}
