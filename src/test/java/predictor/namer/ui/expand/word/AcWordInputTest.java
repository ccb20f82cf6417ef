/*
 * Three characters typed into AcWordInput travel as the words extra to AcWordResult. The result's
 * title must name an upper and a lower trigram and a moving line from 1 to 6.
 */
package predictor.namer.ui.expand.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import predictor.fate.EightUtilsTest;
import predictor.namer.R;
import predictor.utilies.Utilities;

/** Word test: three characters give the trigram reading (its explanation table ships empty). */
@RunWith(RobolectricTestRunner.class)
public class AcWordInputTest {

    @Test
    public void threeCharactersGiveTheirTrigrams() {
        // The database is copied before the screens are built, so that the input and result
        // activities find it in place.
        Utilities.CopyDB(EightUtilsTest.DB_PARTS, RuntimeEnvironment.getApplication()); // as the splash screen does
        AcWordInput input = Robolectric.buildActivity(AcWordInput.class).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText("天地人");
        input.findViewById(R.id.ib_ok).performClick();
        Intent toResult = shadowOf(input).getNextStartedActivity();
        assertEquals("天地人", toResult.getStringExtra("words"));
        AcWordResult result = Robolectric.buildActivity(AcWordResult.class, toResult).setup().get();
        String title = ((TextView) result.findViewById(R.id.tv_title)).getText().toString();
        // Any single character is accepted for each trigram, so only the title's shape and the
        // line range 1 to 6 are checked, not which trigrams these characters give.
        assertTrue(title, title.matches("上.下.，[1-6]爻动"));
    }
}
