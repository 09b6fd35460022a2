/*
 * Adapts a Runnable to a Choreographer frame callback, running it each time the callback fires and
 * ignoring the frame time.
 */
package app.util;

import android.view.Choreographer;

public final class FrameCallbackRunner implements Choreographer.FrameCallback {
    public final Runnable action;

    public FrameCallbackRunner(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        action.run();
    }
}
