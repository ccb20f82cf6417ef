/*
 * Robolectric test that OnLineUtils fetches its settings from the local config server, replaces
 * values stored earlier, and reads them back by key as a number or a string.
 */
package predictor.namer.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnLineUtilsTest {

    @Test
    public void fetchedSettingsAreStoredAndReadBack() throws Exception {
        LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // a value stored by an earlier fetch, which the new one replaces
        context.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString("CheckVersion", "7").commit();

        // The assertions follow at once, so the test relies on the fetch having stored its values
        // by the time this call returns.
        OnLineUtils.getInstance(context).getOnLineData();

        OnLineUtils onLine = OnLineUtils.getInstance(context);
        // The stored 7 is gone, replaced by the fetched CheckVersion, which reads as 0.
        assertEquals(0, onLine.getValueByKey("CheckVersion"));
        assertEquals("true", onLine.getStringValueByKey("OpenShare"));
        // A key the fetch did not bring gives the empty string, not null.
        assertEquals("", onLine.getStringValueByKey("NoSuchKey"));
    }
}
