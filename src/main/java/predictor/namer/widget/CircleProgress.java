/*
 * Draws a ring-shaped gauge on top of a TextView. onDraw strokes a full background ring, then an
 * arc clockwise from the top whose sweep is the capped amount over total times animPercent, then
 * the view's own text, then the amount as a whole number below the centre. The setters store a
 * value and invalidate. startAnim drives animPercent from 0 to 1 over 800 ms, so the arc and the
 * number grow together. The second constructor measures and lays the view out at once, so it can
 * draw without a parent.
 */
package predictor.namer.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Ring that fills amount / total of a circle in the fore colour over a background ring; the text
 * (an attribute name) and the amount are drawn in the middle. startAnim() fills the ring from 0.
 */
public class CircleProgress extends TextView {
    private float total = 100;
    private float amount = 0;
    /**
     * Stays at 1 when no animation has run, so a plain setAmount shows the full value at once.
     */
    private float animPercent = 1;
    private int foreColor = 0xFFE84C4C;
    private int progressBackground = 0xFFEEEEEE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** For drawing into a bitmap: the view is laid out at the given size at once. */
    public CircleProgress(Context context, int width, int height) {
        super(context);
        setGravity(Gravity.CENTER);
        // The text size is a sixth of the width, turned from pixels into scaled units and floored
        // at 8; e.g. a width of 300 px at scaledDensity 2 gives 25.
        setTextSize(Math.max(8, width / 6f / context.getResources().getDisplayMetrics().scaledDensity));
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
    }

    public float getTotal() { return total; }

    public void setTotal(float total) { this.total = total; invalidate(); }

    public float getAmount() { return amount; }

    public void setAmount(float amount) { this.amount = amount; invalidate(); }

    public int getForeColor() { return foreColor; }

    public void setForeColor(int foreColor) { this.foreColor = foreColor; invalidate(); }

    public void setProgressBackground(int color) { this.progressBackground = color; invalidate(); }

    public void startAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animPercent = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        // The radius keeps one stroke width of margin, so the half of the stroke outside the
        // circle stays inside the view; e.g. a 240 x 300 view gets stroke 20 and radius 100.
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        rect.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(progressBackground);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(foreColor);
        // The amount is capped at total, and a total <= 0 draws no arc; e.g. amount 30 of 100 at
        // animPercent 0.5 sweeps 54 degrees.
        float sweep = total <= 0 ? 0 : 360f * Math.min(amount, total) / total * animPercent;
        canvas.drawArc(rect, -90, sweep, false, paint);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getCurrentTextColor());
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf((int) (amount * animPercent)), getWidth() / 2f, getHeight() / 2f + getTextSize() * 1.6f, paint);
    }
}
