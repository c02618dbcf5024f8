/*
 * Both helpers alternate real sleeps, which let background threads progress, with idling the
 * paused main looper by 200 ms. Each idle runs whatever those threads posted, including messages
 * whose delay falls within that time.
 */
package zj.health.patient;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Test helper: the requests run on other threads and answer on the main looper, some after a
 * delay, so each step also moves the looper's clock on.
 */
public final class MainLooper {

    /** Runs the main looper until the condition gives a value other than null or false. */
    public static <T> T await(Callable<T> condition) throws Exception {
        // The loop allows 500 rounds, about 10 s of real sleep and 100 s of looper time, before it
        // reports a timeout.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            T value = condition.call();
            // Any value other than null or Boolean.FALSE satisfies the condition. An Integer 0,
            // for example, is returned at once.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Gives the other threads time to answer, then runs what they posted. */
    public static void settle() throws InterruptedException {
        // Ten rounds give roughly 300 ms of real time and 2 s of looper time. This is what lets
        // late or duplicate deliveries surface before assertions run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
