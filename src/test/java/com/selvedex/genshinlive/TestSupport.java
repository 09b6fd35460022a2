/*
 * Polling helpers shared by the app tests. until alternates a condition check, 20 ms of
 * main-looper time and 20 ms of real sleep, so both the looper and background threads make
 * progress. awaitVideoServer retries a TCP connect until the server accepts. Both helpers end in
 * an AssertionError rather than hanging forever.
 */
package com.selvedex.genshinlive;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits that let the app's background threads and the main looper run. */
final class TestSupport {
    /** Runs the main looper, frames included, until the condition holds; fails after 30 s. */
    static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time. The condition is checked before each round, so a
        // condition that already holds returns without idling at all.
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean(); pause(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The build starts the video server stand-in as its own process: waits for its port. */
    static void awaitVideoServer() {
        // A refused connect fails at once, so about 300 retries 200 ms apart give the server
        // roughly a minute. A connect that hangs can stretch each try to 1.2 s.
        for (int tries = 0; ; tries++, pause(200)) {
            try (Socket socket = new Socket()) {
                // Only reachability is checked; nothing is sent over the socket.
                socket.connect(new InetSocketAddress("127.0.0.1", 443), 1000);
                return;
            } catch (Exception e) {
                if (tries > 300) {
                    throw new AssertionError("video server not up", e);
                }
            }
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
