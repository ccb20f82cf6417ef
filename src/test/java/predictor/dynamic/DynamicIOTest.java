/*
 * Checks that a star sign's day reading written through DynamicIO reads back with its business
 * score and colour advice, then that a second write under the same key replaces the advice with an
 * empty string.
 */
package predictor.dynamic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A star sign's day reading kept on the device reads back whole. */
@RunWith(RobolectricTestRunner.class)
public class DynamicIOTest {

    @Test
    public void aStoredDayReadingKeepsItsNegotiationScoreAndClothingAdvice() {
        // Only star, bussiness and colorExplain are set, so the date used as the key is whatever a
        // new DayInfo holds by default.
        DayInfo day = new DayInfo();
        day.star = "白羊座";
        day.bussiness = 66;
        day.colorExplain = "宜穿红色";
        DynamicIO.WriteDayInfo(day, RuntimeEnvironment.getApplication());
        // The read uses the same star and day.date as the write, so it looks up the record just
        // stored.
        DayInfo read = DynamicIO.ReadDayInfo("白羊座", day.date, RuntimeEnvironment.getApplication());
        assertEquals(66, read.bussiness);
        assertEquals("宜穿红色", read.colorExplain);

        day.colorExplain = ""; // no advice: the record still reads back
        // Same star and date again, so the read below expects this write to replace the earlier
        // advice.
        DynamicIO.WriteDayInfo(day, RuntimeEnvironment.getApplication());
        assertEquals("", DynamicIO.ReadDayInfo("白羊座", day.date, RuntimeEnvironment.getApplication()).colorExplain);
    }
}
