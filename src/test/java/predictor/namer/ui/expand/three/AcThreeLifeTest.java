/*
 * Checks that the three-lives input screen passes the default birthday to the result screen as
 * "birthday". The result shows four pager pages, the first with three cards, each with a poem, and
 * the cards survive a recreate. The licence shadow from EightUtilsTest applies to every test in
 * the class.
 */
package predictor.namer.ui.expand.three;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import predictor.fate.EightUtilsTest;
import predictor.namer.R;
import predictor.namer.util.DateUtils;

import static org.robolectric.Shadows.shadowOf;

/** Three lives (behind the licence check): the input screen hands the birthday to the result, which shows the four pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EightUtilsTest.LicensedForThisTest.class, instrumentedPackages = "predictor.utilies")
public class AcThreeLifeTest {

    @Test
    public void birthdayGoesToTheFourResultPages() {
        AcThreeLife input = Robolectric.buildActivity(AcThreeLife.class).setup().get();
        // With nothing entered, the input screen sends DateUtils' default birthday.
        input.findViewById(R.id.btn_ok).performClick();
        Intent started = shadowOf(input).getNextStartedActivity();
        assertEquals(AcThreeLifeResult.class.getName(), started.getComponent().getClassName());
        assertEquals(DateUtils.getDefaultBirthday(), started.getSerializableExtra("birthday"));

        AcThreeLifeResult result = Robolectric.buildActivity(AcThreeLifeResult.class, started).setup().get();
        // Idling runs posted work, so the pager's pages are built before they are counted.
        ShadowLooper.idleMainLooper();
        ViewPager pages = result.findViewById(R.id.vp_view);
        assertEquals(4, pages.getAdapter().getCount());
        // first page: past life, this life, next life, each with its poem
        LinearLayout cards = pages.findViewById(R.id.ll_main);
        // The pager finds the first page's ll_main, which holds one card for each of the three
        // lives.
        assertEquals(3, cards.getChildCount());
        assertTrue(((TextView) cards.getChildAt(0).findViewById(R.id.tv_poem)).getText().length() > 0);
    }

    @Test
    public void thePagesKeepTheirCardsAfterARotation() {
        // The Intent is built directly with the same extra, skipping the input screen.
        Intent started = new Intent().putExtra("birthday", DateUtils.getDefaultBirthday());
        ActivityController<AcThreeLifeResult> controller = Robolectric.buildActivity(AcThreeLifeResult.class, started).setup();
        // recreate destroys the screen and builds a new instance, as a rotation does. The cards
        // are then read from controller.get(), the new instance.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        LinearLayout cards = controller.get().findViewById(R.id.vp_view).findViewById(R.id.ll_main);
        assertEquals(3, cards.getChildCount());
    }
}
