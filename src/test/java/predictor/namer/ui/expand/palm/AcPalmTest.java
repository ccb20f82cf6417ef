/*
 * These tests cover the palm and fingerprint readings. AcPalmInput's grid starts AcPalm with a
 * type extra. AcPalm replaces its options with the next question's after each answer, and after
 * the last answer it starts AcPalmResult itself and finishes. btn_result ends a reading early with
 * an unfinished note, and the fingerprint screen shows its result in place.
 */
package predictor.namer.ui.expand.palm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import predictor.namer.R;

/** Palm questionnaire and fingerprint reading. */
@RunWith(RobolectricTestRunner.class)
public class AcPalmTest {

    @Test
    public void answersOfEveryStepMakeTheFinishedReading() {
        AcPalmInput input = Robolectric.buildActivity(AcPalmInput.class).setup().get();
        GridView grid = input.findViewById(R.id.gv);
        // The adapter's real row view is passed so the click listener gets a proper row. Grid
        // position 0 sends the type "marry".
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent toPalm = shadowOf(input).getNextStartedActivity();
        assertEquals("marry", toPalm.getStringExtra("type"));

        AcPalm palm = Robolectric.buildActivity(AcPalm.class, toPalm).setup().get();
        LinearLayout options = palm.findViewById(R.id.ll_options);
        // The first marriage question offers three options.
        assertEquals(3, options.getChildCount());
        options.getChildAt(0).performClick(); // one clear marriage line
        options.getChildAt(1).performClick(); // its end bends down
        // Two answers complete the marriage reading, so the second click alone starts the result.
        Intent toResult = shadowOf(palm).getNextStartedActivity();
        assertTrue(toResult.getBooleanExtra("isFinish", false));
        // The finished reading sends isFinish as true, and the palm screen closes itself.
        assertTrue(palm.isFinishing());

        AcPalmResult result = Robolectric.buildActivity(AcPalmResult.class, toResult).setup().get();
        String text = ((TextView) result.findViewById(R.id.tvExplain)).getText().toString();
        assertTrue(text, text.contains("婚姻线一条且清晰") && text.contains("末端下垂"));
    }

    @Test
    public void earlyResultSaysTheReadingIsUnfinished() {
        // The Intent has no component, and buildActivity fills it in. The type "life" is chosen
        // directly.
        AcPalm palm = Robolectric.buildActivity(AcPalm.class, new Intent().putExtra("type", "life")).setup().get();
        ((LinearLayout) palm.findViewById(R.id.ll_options)).getChildAt(0).performClick();
        // After only one answer, btn_result starts the result, which marks the reading as
        // unfinished.
        palm.findViewById(R.id.btn_result).performClick();
        Intent toResult = shadowOf(palm).getNextStartedActivity();
        AcPalmResult result = Robolectric.buildActivity(AcPalmResult.class, toResult).setup().get();
        String text = ((TextView) result.findViewById(R.id.tvExplain)).getText().toString();
        assertTrue(text, text.contains("体质强健") && text.contains("分析尚未完成"));
    }

    @Test
    public void fingerprintReadingCountsTheWhorls() {
        AcPalmInput input = Robolectric.buildActivity(AcPalmInput.class).setup().get();
        input.findViewById(R.id.ll_finger).performClick();
        Intent toFinger = shadowOf(input).getNextStartedActivity();
        AcFingerprintInput finger = Robolectric.buildActivity(AcFingerprintInput.class, toFinger).setup().get();
        LinearLayout fingers = finger.findViewById(R.id.ll_fingers);
        ((CheckBox) fingers.getChildAt(0)).setChecked(true);
        ((CheckBox) fingers.getChildAt(7)).setChecked(true);
        // Two boxes, at indexes 0 and 7, are checked, so the result reports two whorls.
        finger.findViewById(R.id.btn_ok).performClick();
        String text = ((TextView) finger.findViewById(R.id.tv_result)).getText().toString();
        // The result text starts with the count, 2斗, and includes the matching verse, 二斗富.
        assertTrue(text, text.startsWith("2斗") && text.contains("二斗富"));
    }
}
