/*
 * Draws a grey triangle, then a red trapezoid from its base up to a level set by num. It labels
 * topString above the apex, the percentage inside the red part and bottomString below the base.
 * startAnim moves animPercent from 0 to 1 over one second and redraws each step, so the fill and
 * the shown percentage grow together. animPercent starts at 1, so without the animation the full
 * level is drawn at once.
 */
package predictor.namer.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pyramid whose lower part is filled up to num percent (the share of people one is better than);
 * the top string is drawn above the pyramid and the bottom string below it.
 */
public class PyramidView extends View {
    private String topString = "", bottomString = "";
    private int num;
    private float animPercent = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PyramidView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopString(String topString) { this.topString = topString; invalidate(); }

    public void setBottomString(String bottomString) { this.bottomString = bottomString; invalidate(); }

    /**
     * Clamped to 0..100 because onDraw uses it as a percentage of the pyramid's height.
     */
    public void setNum(int num) { this.num = Math.max(0, Math.min(100, num)); invalidate(); }

    /**
     * Each call starts a new one-second animator from 0.
     */
    public void startAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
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
        float w = getWidth(), h = getHeight();
        // The text size is one twelfth of the height, and the triangle leaves two text heights
        // free above and below for the labels.
        float text = h / 12f;
        paint.setTextSize(text);
        paint.setTextAlign(Paint.Align.CENTER);
        float top = text * 2, bottom = h - text * 2;
        paint.setColor(0xFFEEEEEE);
        path.reset();
        path.moveTo(w / 2, top);
        path.lineTo(w * 0.9f, bottom);
        path.lineTo(w * 0.1f, bottom);
        path.close();
        canvas.drawPath(path, paint);
        // filled band from the base up to num percent of the height
        float level = bottom - (bottom - top) * num / 100f * animPercent;
        // The triangle's half-width at level, by similar triangles: 0 at the apex and 0.4w at the
        // base. With the example above and w = 300, half = 120 * 80 / 160 = 60.
        float half = (w * 0.4f) * (level - top) / (bottom - top);
        path.reset();
        path.moveTo(w / 2 - half, level);
        path.lineTo(w / 2 + half, level);
        path.lineTo(w * 0.9f, bottom);
        path.lineTo(w * 0.1f, bottom);
        path.close();
        paint.setColor(0xFFE84C4C);
        canvas.drawPath(path, paint);
        paint.setColor(0xFF333333);
        canvas.drawText(topString, w / 2, text * 1.2f, paint);
        // The percentage sits midway between the level and the base; adding text / 2 lowers the
        // baseline so the digits look vertically centred.
        canvas.drawText((int) (num * animPercent) + "%", w / 2, (level + bottom) / 2 + text / 2, paint);
        canvas.drawText(bottomString, w / 2, h - text * 0.5f, paint);
    }
}
