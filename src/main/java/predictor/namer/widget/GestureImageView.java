/*
 * Places the drawable with an image matrix built from three values: scale and the centre point
 * imageX, imageY. The scale detector keeps scale between fitScale times minScale and fitScale
 * times maxScale, and moves the centre so the pinch focus stays fixed. A single-finger move shifts
 * the centre by the distance the finger travels. reset works out the fit scale and centres the
 * image, and it runs on size changes and on new drawables.
 */
package predictor.namer.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image shown centred and fitted; it can be zoomed with two fingers (between min and max scale)
 * and moved with one. getScale() is the drawn size over the drawable's own size and
 * getImageX()/getImageY() the on-screen centre of the image.
 */
public class GestureImageView extends ImageView {
    private float scale = 1, fitScale = 1, minScale = 0.75f, maxScale = 10f;
    private float imageX, imageY, lastX, lastY;
    private boolean placed;
    private final ScaleGestureDetector detector;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The bounds are relative to the fit scale; e.g. a fit of 0.5 with the defaults
                // limits scale to 0.375 to 5.
                float s = Math.max(fitScale * minScale, Math.min(fitScale * maxScale, scale * d.getScaleFactor()));
                // keep the focus point still while zooming
                imageX = d.getFocusX() + (imageX - d.getFocusX()) * s / scale;
                // Same for y; e.g. with the focus at y 100 and the centre at 200, doubling the
                // scale moves the centre to 300.
                imageY = d.getFocusY() + (imageY - d.getFocusY()) * s / scale;
                // Scale is stored only after both centre lines have divided by the old value.
                scale = s;
                apply();
                return true;
            }
        });
    }

    public void setMaxScale(float maxScale) { this.maxScale = maxScale; }

    public void setMinScale(float minScale) { this.minScale = minScale; }

    public float getScale() { return scale; }

    public float getImageX() { return imageX; }

    public float getImageY() { return imageY; }

    /** Back to the fitted, centred image. */
    public void reset() {
        Drawable d = getDrawable();
        // Without a drawable, a laid-out width or a positive intrinsic width, no fit can be worked
        // out, so the current state stays.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) return;
        fitScale = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        scale = fitScale;
        imageX = getWidth() / 2f;
        imageY = getHeight() / 2f;
        placed = true;
        apply();
    }

    private void apply() {
        Drawable d = getDrawable();
        if (d == null) return;
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        // The translation puts the centre of the scaled drawable at imageX, imageY.
        m.postTranslate(imageX - d.getIntrinsicWidth() * scale / 2, imageY - d.getIntrinsicHeight() * scale / 2);
        setImageMatrix(m);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable is refitted unless a fit has already happened and the view has no width
        // yet; before the first fit, reset runs and returns early while the width is still zero.
        if (!placed || getWidth() > 0) reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return true;
        detector.onTouchEvent(event);
        if (event.getPointerCount() == 1 && !detector.isInProgress()) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                imageX += event.getX() - lastX;
                imageY += event.getY() - lastY;
                apply();
            }
            lastX = event.getX();
            lastY = event.getY();
        } else {
            // When the first pointer lifts, the pointer at index 1 becomes the reference, so the
            // next one-finger move starts from where that finger is instead of jumping.
            int i = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(i);
            lastY = event.getY(i);
        }
        return true;
    }
}
