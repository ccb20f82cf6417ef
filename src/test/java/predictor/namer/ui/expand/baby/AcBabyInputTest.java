/*
 * A Robolectric test, run with the licence check shadowed as passed, picks the mother's birthday,
 * opens the plan result and checks its year table. The database is copied first, as at launch. The
 * result text fills in after the screen starts, so the test polls for it before reading the table.
 */
package predictor.namer.ui.expand.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import predictor.fate.EightUtilsTest;
import predictor.namer.R;
import predictor.utilies.Utilities;

/** Conceive plan (behind the licence check): the mother's birthday picked, months for a boy or a girl per year, the couple's summary. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EightUtilsTest.LicensedForThisTest.class, instrumentedPackages = "predictor.utilies")
public class AcBabyInputTest {

    @Test
    public void pickedBirthdayGivesTheYearTable() throws Exception {
        // The screens read this database, so it is copied before any of them is built.
        Utilities.CopyDB(EightUtilsTest.DB_PARTS, RuntimeEnvironment.getApplication()); // as the splash screen does
        AcBabyInput input = Robolectric.buildActivity(AcBabyInput.class).setup().get();
        input.findViewById(R.id.btn_female).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's layout root is the first child of the dialog's content view, and the
        // confirm button is its last child.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick(); // 确定
        assertTrue(((TextView) input.findViewById(R.id.btn_female)).getText().length() > 0);
        input.findViewById(R.id.btn_ok).performClick();
        // OK starts the result screen with the picked birthday carried in the "female" extra.
        Intent toResult = shadowOf(input).getNextStartedActivity();
        assertTrue(toResult.hasExtra("female"));

        AcBabyResult result = Robolectric.buildActivity(AcBabyResult.class, toResult).setup().get();
        TextView content = result.findViewById(R.id.tv_content);
        // Polls up to 100 times, 100 ms apart, about ten seconds, until the content text is
        // filled.
        for (int i = 0; i < 100 && content.getText().length() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(content.getText().toString().matches(".*[男女].*")); // the first child's sex
        LinearLayout table = result.findViewById(R.id.ll_table_body);
        // The table body holds eleven rows, and rows 0 and 1 must differ in their boy months.
        assertEquals(11, table.getChildCount());
        // her age changes from year to year, and with it the boy months
        assertNotEquals(((TextView) table.getChildAt(0).findViewById(R.id.tv_boy)).getText().toString(),
                ((TextView) table.getChildAt(1).findViewById(R.id.tv_boy)).getText().toString());
    }
}
