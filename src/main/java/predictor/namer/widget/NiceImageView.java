/*
 * Clips the image drawing to a rounded rectangle the size of the view. The corner radius is
 * converted from dp once, at construction, and the clip path is rebuilt on each draw from the
 * current width and height.
 */
package predictor.namer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import predictor.namer.util.DisplayUtil;

/**
 * An image view with rounded corners (6dp).
 */
public class NiceImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DisplayUtil.dip2px(context, 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt every draw so a size change after layout still gives the right
        // outline; path and rect are fields so nothing is allocated while drawing.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn after the image.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
