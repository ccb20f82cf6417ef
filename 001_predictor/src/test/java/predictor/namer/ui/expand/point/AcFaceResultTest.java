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
        float den = screen.getResources().getDisplayMetrics().density;
        // first point of the female face map: 129 dp left of and 27 dp above the picture's centre
        float x = face.getImageX() - 129 * face.getScale() * den;
        float y = face.getImageY() - 27 * face.getScale() * den;
        face.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        face.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("长寿：长命百岁", ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString());
    }
}
