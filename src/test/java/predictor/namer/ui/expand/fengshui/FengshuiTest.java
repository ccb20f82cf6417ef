/*
 * A Robolectric test walks the feng shui flow. AcWindChoose's indoor and office buttons start the
 * room and desk placement screens, and each is built from the Intent captured from the chooser. A
 * tap on a room direction entry then starts AcJewelryIntroduce, whose direction, function text and
 * rating are checked. Both placement screens get window focus and an idle main looper before their
 * views are read.
 */
package predictor.namer.ui.expand.fengshui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import predictor.namer.R;

/** From the choice screen to a room direction's placement advice; room and desk pages with window focus. */
@RunWith(RobolectricTestRunner.class)
public class FengshuiTest {

    @Test
    public void roomDirectionOpensItsAdvice() {
        AcWindChoose choose = Robolectric.buildActivity(AcWindChoose.class,
                new Intent(RuntimeEnvironment.getApplication(), AcWindChoose.class)).setup().get();
        // ll_indoor starts the room placement screen.
        choose.findViewById(R.id.ll_indoor).performClick();
        AcPlaceRoom room = Robolectric.buildActivity(AcPlaceRoom.class, shadowOf(choose).getNextStartedActivity())
                .setup().windowFocusChanged(true).get(); // a device gives the window focus right after opening
        ShadowLooper.idleMainLooper(); // the layout pass
        ((ViewPager) room.findViewById(R.id.vp_view)).setCurrentItem(1, false);
        // The fragment view of the second pager page is a ScrollView, and its first child holds
        // the direction entries in order.
        ScrollView page = (ScrollView) room.getSupportFragmentManager().getFragments().get(1).getView();
        // the centre first, then clockwise from north: the fifth entry is the south-east
        ((ViewGroup) page.getChildAt(0)).getChildAt(4).performClick();

        AcJewelryIntroduce advice = Robolectric.buildActivity(AcJewelryIntroduce.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        // The south-east advice is checked for its direction label, for a function text that
        // contains 财运, and for a rating of exactly 5 (a delta of 0).
        assertEquals("东南方", ((TextView) advice.findViewById(R.id.tvDirection)).getText().toString());
        assertTrue(((TextView) advice.findViewById(R.id.tvFunction)).getText().toString().contains("财运"));
        assertEquals(5f, ((RatingBar) advice.findViewById(R.id.rbLuckLevel)).getRating(), 0f);

        // getNextStartedActivity removes each Intent as it returns it, so the chooser's second
        // click is the next one recorded even though the room Intent came first.
        choose.findViewById(R.id.ll_office).performClick();
        AcPlaceDesk desk = Robolectric.buildActivity(AcPlaceDesk.class, shadowOf(choose).getNextStartedActivity())
                .setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper();
        assertEquals(9, ((ViewGroup) desk.findViewById(R.id.rlImg)).getChildCount()); // the centre and eight directions
    }
}
