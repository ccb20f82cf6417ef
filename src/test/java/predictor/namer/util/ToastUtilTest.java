/*
 * Checks that ToastUtil.makeText called on a worker thread returns without blocking that thread,
 * and that the toast shows once the main looper runs. The static toast field is cleared first, so
 * the call takes the path used when no toast has been made yet.
 */
package predictor.namer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Messages the network callbacks show from their own threads. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void aToastFromAWorkerThreadIsShownAndTheThreadGoesOn() throws Exception {
        // Reflection reaches the private static field, and setting it to null resets the shared
        // toast.
        Field shared = ToastUtil.class.getDeclaredField("toast");
        shared.setAccessible(true);
        shared.set(null, null); // the first toast of the app
        Thread worker = new Thread(() -> ToastUtil.makeText("网络连接异常"));
        worker.start();
        // The join waits at most two seconds, and the worker must have ended by then.
        worker.join(2000);
        assertFalse(worker.isAlive());
        // Idling runs the main looper, so the toast makeText handed to it is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
    }
}
