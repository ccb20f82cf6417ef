/*
 * Passes every touch to a ScaleGestureDetector. On each scale step the current image matrix is
 * copied, scaled about the gesture's focus point and set back, so the zoom accumulates across
 * steps and gestures.
 */
package predictor.namer.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image that can be zoomed with two fingers (pinch) around the gesture's focus.
 */
public class SuperImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;

    public SuperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // MATRIX scale type stops the view from recomputing its matrix from another scale
                // type, which would throw the zoom away.
                setScaleType(ScaleType.MATRIX);
                matrix.set(getImageMatrix());
                matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Always true, so the view keeps receiving the rest of the gesture after the first finger
        // goes down.
        return true;
    }
}
