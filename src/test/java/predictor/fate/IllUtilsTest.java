/*
 * Checks the illness probability in IllUtils under a locale whose decimal separator is a comma.
 */
package predictor.fate;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/** The illness probability of the fate reading. */
public class IllUtilsTest {

    @Test
    public void theProbabilityIsWorkedOutOnADeviceWithADecimalComma() {
        Locale locale = Locale.getDefault();
        // Germany formats decimals with a comma, so a locale-dependent number conversion would not
        // give 11.25.
        Locale.setDefault(Locale.GERMANY);
        try {
            // top 30 at age 30: 30 / 80 * 30
            assertEquals(11.25, IllUtils.getPossibility(30, 30), 0);
        } finally {
            // Restores the JVM-wide default so later tests run under the original locale.
            Locale.setDefault(locale);
        }
    }
}
