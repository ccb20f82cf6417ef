/*
 * These tests drive GestureImageView inside AcFaceResult's pager. A tap placed by dp offsets from
 * the picture's centre selects a face point and sets the tip text. A two-finger gesture followed
 * by a one-finger drag must move the image by exactly the drag distance. The twoFingers helper
 * builds the two-pointer events, with pointer 0 at x 100 and pointer 1 at x 200.
 */
package predictor.namer.ui.expand.point;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import predictor.namer.R;
import predictor.namer.widget.GestureImageView;

/** Moles: a tap on a point of the face map shows what a mole there means. */
@RunWith(RobolectricTestRunner.class)
public class AcFaceResultTest {

    @Test
    public void tapOnAPointShowsItsMeaning() {
        AcFaceResult screen = Robolectric.buildActivity(AcFaceResult.class).setup().get();
        GestureImageView face = (GestureImageView) ((ViewPager) screen.findViewById(R.id.viewPager)).getChildAt(0);
        // Density converts dp to pixels. With a density of 1 and a scale of 1, for example, x is
        // getImageX() minus 129.
        float den = screen.getResources().getDisplayMetrics().density;
        // first point of the female face map: 129 dp left of and 27 dp above the picture's centre
        float x = face.getImageX() - 129 * face.getScale() * den;
        float y = face.getImageY() - 27 * face.getScale() * den;
        face.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same spot 50 ms apart count as a tap.
        face.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("长寿：长命百岁", ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString());
    }

    @Test
    public void afterAZoomTheFingerLeftOnTheMapMovesItWithoutAJump() {
        AcFaceResult screen = Robolectric.buildActivity(AcFaceResult.class).setup().get();
        GestureImageView face = (GestureImageView) ((ViewPager) screen.findViewById(R.id.viewPager)).getChildAt(0);
        // The starting image x is recorded before any gesture so that only the drag's movement is
        // measured.
        float x0 = face.getImageX();
        face.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The pointer index 1 is shifted into the action bits, marking the second finger as the
        // one going down.
        face.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)));
        // the first finger is lifted, the second one (at x 200) drags 10 px to the right
        face.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP));
        // The remaining finger moves from x 200 to 210, a 10 px drag.
        face.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 210, 100, 0));
        // The 0.01 tolerance only absorbs float rounding, so the image must move by the drag and
        // nothing more.
        assertEquals(x0 + 10, face.getImageX(), 0.01f);
    }

    private static MotionEvent twoFingers(int action) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // The second pointer gets id 1, and the first keeps the default id of 0.
        ids[1].id = 1;
        at[0].x = 100;
        at[1].x = 200;
        at[0].y = at[1].y = 100;
        // The event time is 10, with two pointers, meta and button state 0, a precision of 1 on
        // both axes, and device, edge flags, source and flags all 0.
        return MotionEvent.obtain(0, 10, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
