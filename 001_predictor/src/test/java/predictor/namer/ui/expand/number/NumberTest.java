package predictor.namer.ui.expand.number;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import predictor.namer.R;

/**
 * J20: a car plate typed on the input screen goes to the scores screen in capitals. (The scores
 * rest on the birth chart, which the refused licence withholds.)
 */
@RunWith(RobolectricTestRunner.class)
public class NumberTest {

    @Test
    public void plateGoesToTheScoresInCapitals() {
        AcNumberPredictor input = Robolectric.buildActivity(AcNumberPredictor.class,
                new Intent(RuntimeEnvironment.getApplication(), AcNumberPredictor.class)).setup().get();
        input.findViewById(R.id.btn_ok).performClick();
        assertEquals(null, shadowOf(input).getNextStartedActivity());
        ((EditText) input.findViewById(R.id.et_number)).setText("a88888");
        input.findViewById(R.id.btn_ok).performClick();
        Intent scores = shadowOf(input).getNextStartedActivity();
        assertEquals(AcTotalParsing.class.getName(), scores.getComponent().getClassName());
        assertEquals("A88888", scores.getStringExtra("number"));
    }
}
