/*
 * Draws the TextView's own text first. Then it draws a grey track from half a text size after the
 * measured label to the right padding, and a coloured fill over it in proportion to amount over
 * total times animPercent. The track takes the middle third of the height. startAnim moves
 * animPercent from 0 to 1 over 800 ms, invalidating the view and calling the listener on each
 * frame. The second constructor lays the view out at a fixed size so it can draw without a parent.
 */
package predictor.namer.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Label (the view's text) on the left and a bar on the right that fills amount / total; startAnim
 * grows the bar from 0 and reports the fraction reached to the OnAnimListener.
 */
public class LineProgressOld extends TextView {
    private float total = 100;
    private float amount = 0;
    /**
     * Stays at 1 until startAnim runs, so the bar shows the full amount at once.
     */
    private float animPercent = 1;
    private int progressColor = 0xFFE84C4C;
    private OnAnimListener onAnimListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnAnimListener {
        void onAnim(float percent);
    }

    public LineProgressOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** For drawing into a bitmap: the view is laid out at the given size at once. */
    public LineProgressOld(Context context, int width, int height) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
    }

    public void setTotal(float total) { this.total = total; invalidate(); }

    public void setAmount(float amount) { this.amount = amount; invalidate(); }

    public void setProgressColor(int progressColor) { this.progressColor = progressColor; invalidate(); }

    public void setOnAnimListener(OnAnimListener onAnimListener) { this.onAnimListener = onAnimListener; }

    public void startAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animPercent = (Float) animation.getAnimatedValue();
                if (onAnimListener != null) onAnimListener.onAnim(animPercent);
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label is measured with the view's own text paint, so the track starts just after the
        // drawn text.
        float left = getPaddingLeft() + getPaint().measureText(String.valueOf(getText())) + getTextSize() / 2;
        float right = getWidth() - getPaddingRight();
        float h = getHeight() / 3f;
        paint.setColor(0x33888888);
        canvas.drawRect(left, h, right, 2 * h, paint);
        paint.setColor(progressColor);
        // The amount is capped at total, and a total <= 0 fills nothing; e.g. a 200 px track at
        // amount 50 of 100, halfway through the animation, fills 50 px.
        float fill = total <= 0 ? 0 : (right - left) * Math.min(amount, total) / total * animPercent;
        canvas.drawRect(left, h, left + fill, 2 * h, paint);
    }
}
