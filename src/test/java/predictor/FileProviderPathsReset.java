/*
 * Empties FileProvider's static path cache by reflection whenever a test's application is set up,
 * so the next lookup builds its roots from that test's directories.
 */
package predictor;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import androidx.core.content.FileProvider;

/**
 * Test set-up for every Robolectric test: FileProvider keeps its roots (the app's directories) in a
 * static cache, but each test gets new directories; without this, a screen that shares a file
 * fails in any test after the first one that did. Registered in META-INF/services.
 */
public class FileProviderPathsReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            // The field is static, so it is read with null; a missing field is rethrown so the run
            // fails instead of reusing stale roots.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
