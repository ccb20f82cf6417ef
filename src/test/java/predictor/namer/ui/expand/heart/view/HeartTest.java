/*
 * The heart-rate flow is tested by feeding camera red levels straight into HeartMonitorAc.onFrame.
 * The next button then passes the measured rate to HeartLieAc as a string extra. A second test
 * pins the UIUtils singleton's averaging and lie rules with fixed numbers.
 */
package predictor.namer.ui.expand.heart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import predictor.namer.R;
import predictor.namer.ui.expand.heart.utils.UIUtils;

/** The calm heart rate measured from the camera's red level, then the lie test and its rules. */
@RunWith(RobolectricTestRunner.class)
public class HeartTest {

    @Test
    public void pulseOfOneBeatASecondGoesToTheLieTest() throws Exception {
        HeartEnterAc enter = Robolectric.buildActivity(HeartEnterAc.class,
                new Intent(RuntimeEnvironment.getApplication(), HeartEnterAc.class)).setup().get();
        enter.findViewById(R.id.heart_welcome_start).performClick();
        HeartMonitorAc monitor = Robolectric.buildActivity(HeartMonitorAc.class, shadowOf(enter).getNextStartedActivity()).setup().get();
        // a finger on the lens: the red level dips for half of every second
        for (int i = 0; i < 25; i++) {
            // i % 10 < 5 gives five frames at 230 and then five at 210. With 100 ms between
            // frames, each cycle lasts about one second, or about 60 beats a minute.
            monitor.onFrame(i % 10 < 5 ? 230 : 210);
            // Real sleeps space the frames in wall-clock time, and the 25 frames cover about 2.5
            // seconds. The assertion accepts 40 to 80 because the real timing varies.
            Thread.sleep(100);
        }
        monitor.findViewById(R.id.heart_monitor_next).performClick();
        Intent lie = shadowOf(monitor).getNextStartedActivity();
        assertEquals(HeartLieAc.class.getName(), lie.getComponent().getClassName());
        // The extra starts with the number and is followed by 次, so the text before the first 次 is
        // parsed as the rate.
        int bpm = Integer.parseInt(lie.getStringExtra("value").split("次")[0]);
        assertTrue(String.valueOf(bpm), bpm >= 40 && bpm <= 80);
    }

    @Test
    public void rateMoreThanTenFromTheCalmOneIsALie() {
        UIUtils rules = UIUtils.getInstance();
        // "70#80#" averages to (70 + 80) / 2 = 75, and an empty buffer gives 0 rather than
        // failing.
        assertEquals(75, rules.getHeartAvgValue(new StringBuffer("70#80#")));
        assertEquals(0, rules.getHeartAvgValue(new StringBuffer()));
        // 82 is 10 above 72 and is not a lie, while 83 (11 above) and 61 (11 below) both are, so
        // the rule is a difference of more than 10 in either direction.
        assertEquals(false, rules.getLieResult(72, 82));
        assertEquals(true, rules.getLieResult(72, 83));
        assertEquals(true, rules.getLieResult(72, 61));
    }
}
