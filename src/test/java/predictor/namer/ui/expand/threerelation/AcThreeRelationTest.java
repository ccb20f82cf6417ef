/*
 * Checks that the three-relation input screen sends the default birthday and gender 1 to
 * AcThreeRelationResult1. The result pager must then hold three pages, and its first child view
 * must show explanation text.
 */
package predictor.namer.ui.expand.threerelation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import predictor.namer.R;
import predictor.namer.util.DateUtils;

/** Three-life relation: both birthdays go to the three pages of past, present and future life. */
@RunWith(RobolectricTestRunner.class)
public class AcThreeRelationTest {

    @Test
    public void birthdaysGiveThePastPresentAndFuturePages() {
        AcThreeRelation input = Robolectric.buildActivity(AcThreeRelation.class).setup().get();
        input.findViewById(R.id.btn_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the panel fades out first
        Intent toResult = shadowOf(input).getNextStartedActivity();
        assertEquals(AcThreeRelationResult1.class.getName(), toResult.getComponent().getClassName());
        assertEquals(DateUtils.getDefaultBirthday(), toResult.getSerializableExtra("birthdayGirl"));
        // The fallback of -1 makes a missing gender extra fail here instead of reading as 0.
        assertEquals(1, toResult.getIntExtra("gender", -1));

        AcThreeRelationResult1 result = Robolectric.buildActivity(AcThreeRelationResult1.class, toResult).setup().get();
        ViewPager pages = result.findViewById(R.id.vp_view);
        assertEquals(3, pages.getAdapter().getCount());
        // Reads the explanation from the pager's first child view; an empty text there fails the
        // test.
        TextView past = pages.getChildAt(0).findViewById(R.id.tv_explain);
        assertTrue(past.getText().length() > 0);
    }
}
