/*
 * Types a surname and a character into AcFirstNameList and waits for the local server's answer.
 * The names returned must arrive in AcBasicInformation2 as a NameBean extra, together with the
 * surname and the character, and every name must contain that character.
 */
package predictor.namer.ui.expand.surname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import localserver.LocalServer;
import predictor.namer.R;
import predictor.namer.bean.NameBean;
import predictor.namer.ui.get.AcBasicInformation2;

/** 首字寻名: names for a surname that hold the chosen character open in the name list. */
@RunWith(RobolectricTestRunner.class)
public class AcFirstNameListTest {

    /**
     * The server is started once for the whole class, because the screen's search goes to it over
     * the network.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void namesWithTheChosenCharacterOpenInTheNameList() throws Exception {
        AcFirstNameList screen = Robolectric.buildActivity(AcFirstNameList.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_surname)).setText("李");
        ((EditText) screen.findViewById(R.id.et_first)).setText("明");
        screen.findViewById(R.id.btn_ok).performClick();
        // The reply comes back on a background thread and is posted to the main looper. The loop
        // sleeps and idles up to 100 times, about ten seconds, until a next activity is started.
        Intent list = null;
        for (int i = 0; i < 100 && list == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            list = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(AcBasicInformation2.class.getName(), list.getComponent().getClassName());
        assertEquals("李", list.getStringExtra("SURNAME"));
        assertEquals("明", list.getStringExtra("NEEDNAME"));
        NameBean names = (NameBean) list.getSerializableExtra("NAMEBEAN");
        assertFalse(names.items.isEmpty());
        // Each name is used as its own assertion message, so a failing entry is reported by name.
        for (NameBean.ItemBean name : names.items) {
            assertTrue(name.getName(), name.getName().contains("明"));
        }
    }
}
