/*
 * Helpers shared by the name screens' tests.
 */
package predictor.namer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Helpers of the name screens' tests. */
public final class NamesTests {

    /** Runs the main looper (and its clock) while the app's network calls go on, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 400 rounds, each advancing the looper clock 100 ms and sleeping 30 ms of real
        // time, so background threads get about 12 seconds before the final assert fails.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(condition.call());
    }

}
