/*
 * These tests cover the number prediction screens. AcNumberPredictor refuses an empty entry and
 * otherwise starts AcTotalParsing with the plate in capitals. AcTotalParsing is built directly
 * from an Intent carrying the number and date extras. The sex chooser DialogFragment is checked to
 * come back after the activity is recreated and to close when tapped.
 */
package predictor.namer.ui.expand.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import predictor.fate.EightUtilsTest;
import predictor.namer.R;

/**
 * A car plate typed on the input screen goes to the scores screen in capitals. (The scores
 * rest on the birth chart, which the refused licence withholds.)
 */
@RunWith(RobolectricTestRunner.class)
public class NumberTest {

    @Test
    public void plateGoesToTheScoresInCapitals() {
        AcNumberPredictor input = Robolectric.buildActivity(AcNumberPredictor.class,
                new Intent(RuntimeEnvironment.getApplication(), AcNumberPredictor.class)).setup().get();
        input.findViewById(R.id.btn_ok).performClick();
        // An empty field starts nothing, so the first click records no Intent.
        assertEquals(null, shadowOf(input).getNextStartedActivity());
        ((EditText) input.findViewById(R.id.et_number)).setText("a88888");
        input.findViewById(R.id.btn_ok).performClick();
        Intent scores = shadowOf(input).getNextStartedActivity();
        assertEquals(AcTotalParsing.class.getName(), scores.getComponent().getClassName());
        // "a88888" arrives as "A88888", with only the letter changed.
        assertEquals("A88888", scores.getStringExtra("number"));
    }

    @Test
    @Config(shadows = EightUtilsTest.LicensedForThisTest.class, instrumentedPackages = "predictor.utilies")
    public void sixMoreYangThanYinScoresFiftyForTheElements() {
        Calendar birthday = Calendar.getInstance();
        birthday.set(1990, Calendar.MAY, 15, 10, 0, 0);
        // for this birthday earth counts as yang, so 555555 has six yang digits and no yin
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcTotalParsing.class)
                .putExtra("number", "555555").putExtra("date", birthday.getTime());
        // The scores screen is built straight from the hand-made Intent, with no input screen in
        // between.
        AcTotalParsing scores = Robolectric.buildActivity(AcTotalParsing.class, intent).setup().get();
        // The expected text is the score string resource with 50 appended, with no separator
        // between them.
        assertEquals(scores.getString(R.string.score) + 50, ((TextView) scores.findViewById(R.id.tv_wuxing_score)).getText().toString());
    }

    @Test
    public void sexChooserRecreatedByARotationClosesOnATap() {
        ActivityController<AcNumberPredictor> controller = Robolectric.buildActivity(AcNumberPredictor.class,
                new Intent(RuntimeEnvironment.getApplication(), AcNumberPredictor.class)).setup();
        controller.get().findViewById(R.id.imgbtn_sex).performClick();
        // Pending transactions are run before the recreation so that the dialog is committed and
        // saved into the activity state.
        controller.get().getFragmentManager().executePendingTransactions();
        // recreate replaces the activity instance, so controller.get() must be called again
        // afterwards to reach the restored dialog.
        controller.recreate();
        AcNumberPredictor input = controller.get();
        // The platform getFragmentManager (not the support one) holds the dialog, which is looked
        // up by its tag.
        SexSelectorDialog sex = (SexSelectorDialog) input.getFragmentManager().findFragmentByTag("SexSelectorDialog");
        sex.getDialog().findViewById(R.id.ll_male).performClick();
        input.getFragmentManager().executePendingTransactions();
        // After the male option is tapped and the pending transactions run, no fragment with that
        // tag remains.
        assertNull(input.getFragmentManager().findFragmentByTag("SexSelectorDialog"));
    }
}
