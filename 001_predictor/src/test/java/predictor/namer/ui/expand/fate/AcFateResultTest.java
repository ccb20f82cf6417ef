package predictor.namer.ui.expand.fate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import predictor.namer.R;
import predictor.namer.pay.BuyFate;
import predictor.namer.pay.PayTypeDialog;

/** BaZi fate reading: input, verdict, the paid yearly luck and its free sample. */
@RunWith(RobolectricTestRunner.class)
public class AcFateResultTest {

    @Test
    public void readingShowsTheVerdictAndTheYearlyLuckWaitsForPayment() {
        AcFateInput input = Robolectric.buildActivity(AcFateInput.class).setup().get();
        input.findViewById(R.id.btn_ok).performClick();
        Intent toResult = shadowOf(input).getNextStartedActivity();
        assertEquals(AcFateResult.class.getName(), toResult.getComponent().getClassName());

        AcFateResult result = Robolectric.buildActivity(AcFateResult.class, toResult).setup().get();
        assertTrue(((TextView) result.findViewById(R.id.tv_conclusion)).getText().toString().endsWith("之命"));

        result.findViewById(R.id.btn_pay).performClick();
        assertNull(shadowOf(result).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayTypeDialog);

        ShadowLooper.idleMainLooper(); // the click debouncer lets the next click through
        result.findViewById(R.id.btn_example).performClick();
        Intent sample = shadowOf(result).getNextStartedActivity();
        assertEquals(AcFateTimeList.class.getName(), sample.getComponent().getClassName());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), sample.getIntExtra("stopYear", -1));

        // this test's own record of a paid order opens the whole list
        BuyFate.setIsSync(true);
        BuyFate.setOrder("{\"orderNo\":\"t1\",\"paymentType\":\"wxPay\",\"isPaid\":true}");
        ShadowLooper.idleMainLooper();
        result.findViewById(R.id.btn_pay).performClick();
        Intent full = shadowOf(result).getNextStartedActivity();
        assertEquals(-1, full.getIntExtra("stopYear", 0));
        assertEquals(toResult.getSerializableExtra("birthday"), full.getSerializableExtra("lunar"));
    }
}
