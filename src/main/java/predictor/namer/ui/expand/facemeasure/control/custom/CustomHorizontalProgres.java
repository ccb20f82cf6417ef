/*
 * Custom view that draws a translucent rounded track and, over it, a filled rounded bar whose
 * width is the progress share of the view width. The setters store the value and request a redraw
 * with postInvalidate. That is why they work from threads other than the UI thread.
 */
package predictor.namer.ui.expand.facemeasure.control.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin rounded progress bar of the face scan, 0 to 100. setProgress may be called from any thread.
 */
public class CustomHorizontalProgres extends View {
    /**
     * volatile, so a value set on a worker thread is seen by onDraw on the UI thread.
     */
    private volatile int progress;
    private int progressColor = 0xff4fc3f7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CustomHorizontalProgres(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives fully round ends.
        float r = getHeight() / 2f;
        paint.setColor(0x33ffffff);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(progressColor);
        // The fill width scales with progress: at 40 on a 500 px wide view the bar is 200 px.
        rect.set(0, 0, getWidth() * progress / 100f, getHeight());
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
