/*
 * Copies the bundled database and loads the stroke dictionaries before each test. It then checks
 * FiveUtils' five grid numbers for a two-character given name, the earth-grid rule for a
 * one-character given name, and the elements of two characters.
 */
package predictor.five;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fate.power.ElementType;
import predictor.fate.EightUtilsTest;
import predictor.namer.R;
import predictor.utilies.Utilities;

/** The five grids of a name from the bundled stroke table, and the elements of its characters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FiveUtilsTest {
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		Utilities.CopyDB(EightUtilsTest.DB_PARTS, context);
		FiveUtils.InitData(R.raw.fan, R.raw.jian);
	}

	@Test
	public void fiveGridsUseKangxiStrokesOfTraditionalOrSimplifiedInput() {
		// 陈 16 (as 陳), 思 9, 涵 12.
		assertEquals(17, FiveUtils.getTianGe("陈", "思涵", context));
		// Traditional 陳 counts the same as simplified 陈.
		assertEquals(25, FiveUtils.getRenGe("陳", "思涵", context));
		assertEquals(21, FiveUtils.getDiGe("陈", "思涵", context));
		assertEquals(37, FiveUtils.getZhonGe("陈", "思涵", context));
		assertEquals(13, FiveUtils.getWaiGe("陈", "思涵", context));
		// A single given name counts one more stroke on the earth grid.
		assertEquals(9, FiveUtils.getDiGe("林", "明", context));
		assertEquals(ElementType.WATER, FiveUtils.getWordElement("涵", context));
		assertEquals(ElementType.FIRE, FiveUtils.getWordElement("明", context));
	}
}
