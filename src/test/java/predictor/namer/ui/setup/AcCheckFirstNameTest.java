/*
 * Robolectric test of the screen that restores a bought level from a code. The device id made by
 * initId is four digits. A wrong code brings the 验证失败 toast. The right code brings 验证成功 and
 * unlocks level 2 of the surname, but not levels 1 or 3.
 */
package predictor.namer.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import predictor.namer.R;
import predictor.namer.pay.NameOrderNoNew;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.util.EncryptMD5;

@RunWith(RobolectricTestRunner.class)
public class AcCheckFirstNameTest {

    @Test
    public void onlyAPieceOfTheDevicesDigestRestoresTheSurnamesLevel() {
        // the splash gives the device its id
        AcCheckFirstName.initId(RuntimeEnvironment.getApplication());
        String id = AcCheckFirstName.getId(RuntimeEnvironment.getApplication());
        AcCheckFirstName screen = Robolectric.buildActivity(AcCheckFirstName.class).setup().get();
        // The id is four decimal digits and is mixed into the code below, so each device gets its
        // own code.
        assertTrue(id.matches("\\d{4}"));
        ((EditText) screen.findViewById(R.id.et_firstname)).setText("李");

        ((EditText) screen.findViewById(R.id.et_num)).setText("123456");
        screen.findViewById(R.id.btn_button).performClick();
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());

        // The code is six characters from a digest of surname, level and id. For 李, level 2 and id
        // 1234, it is characters 10 to 15 of the lower-case MD5 of 李21234. It is typed in upper
        // case, and the test expects success, so the screen must match it regardless of case.
        String code = EncryptMD5.MD5("李2" + id).toLowerCase(Locale.ROOT).substring(10, 16);
        ((EditText) screen.findViewById(R.id.et_num)).setText(code.toUpperCase(Locale.ROOT));
        screen.findViewById(R.id.btn_button).performClick();
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        NameOrderNoNew unlocked = NamePayUtil.unlockCount("李");
        assertTrue(unlocked.level2);
        assertFalse(unlocked.level1 || unlocked.level3);
    }
}
