/*
 * Reopens ButterKnife's static click gate by reflection each time Robolectric sets up a test's
 * application, once a main looper exists.
 */
package predictor;

import android.os.Looper;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Test set-up for every Robolectric test: ButterKnife's click listeners ignore clicks until a
 * runnable posted by the last click has run; a test that ends right after a click leaves that
 * runnable queued on the reset main looper, and every later test's clicks would be ignored.
 * Registered in META-INF/services. Before the first test there is no main looper yet, and the
 * listener class (whose static handler needs one) cannot have been used.
 */
public class ButterKnifeClicksEnabled implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) {
            return;
        }
        try {
            // The field is static, so null stands for the instance; if it cannot be found or set,
            // the error is rethrown so the run fails instead of leaving clicks ignored.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
