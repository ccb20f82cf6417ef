/*
 * Draws a horizontal bar followed by a percentage label. The bar's length is amount out of total
 * of the free width, scaled by an animation fraction. onSizeChanged passes the padded size to
 * init, which builds both paints. The colour, text size and shadow setters store their value and
 * also update the paint if it exists, so they work before or after layout. To animate, call
 * setZero, then setProgress with values from 0 to 100; each call redraws until the fraction
 * reaches 1.
 */
package predictor.namer.ui.expand.faceRecognition.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import predictor.namer.util.DisplayUtil;

public class FaceLineProgress extends View {
    private float width;
    private float height;

    private Paint progressPain;
    private Paint textPain;
    private float progressHeight;
    private float textSize;
    private float spacing;
    private float shadowRadius, shadowDx, shadowDy;
    private int shadowColor;

    private int progressColor = 0xFF4CAF50;
    private int textColor = 0xFFFFFFFF;

    /**
     * Used as the divisor for the bar length, so it must not be 0.
     */
    private float total = 100;
    private float amount = 0;
    private String suffix = "";

    /**
     * A fraction from 0 to 1 that scales both the bar length and the shown number. It starts at 1,
     * so the bar is drawn in full unless setZero is called.
     */
    private float animProgress = 1;

    public FaceLineProgress(Context context) {
        super(context);
    }

    /**
     * Builds the paints straight away from the given size, so this view can draw before any layout
     * pass.
     */
    public FaceLineProgress(Context context, float width, float height) {
        super(context);
        init(width, height);
    }

    public FaceLineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZero() {
        animProgress = 0.00f;
    }

    public void setProgress(int progress) {
        // Once the fraction reaches 1, further calls are ignored until setZero lowers it again.
        if (animProgress < 1) {
            // For example, 37 gives 0.37, and 150 gives 1.5, which is then clamped to 1. Locale.US
            // forces a dot as the decimal separator, which Float.parseFloat needs.
            animProgress = Float.parseFloat(String.format(Locale.US, "%.2f", ((double) (progress) / 100)));
            if (animProgress > 1) {
                animProgress = 1;
            }
            invalidate();
        }
    }

    /**
     * @param total 总值
     */
    public void setTotal(float total) {
        this.total = total;
    }

    /**
     * @param amount 标记当前值
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * @param suffix 内容值显示后缀 %
     */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (textPain != null)
            textPain.setColor(textColor);
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        if (progressPain != null)
            progressPain.setColor(progressColor);
    }

    public void setTextSize(float textSize) {
        // Stored in pixels, so init's zero check keeps this size instead of the default.
        this.textSize = DisplayUtil.sp2px(getContext(), textSize);
        if (textPain != null)
            textPain.setTextSize(this.textSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Paints are recreated on every resize, keeping the text size and shadow layer already set.
        init(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
    }

    /**
     * Paints do not exist until this runs, so onDraw before the first size change would find a
     * null textPain.
     */
    private void init(float width, float height) {
        this.width = width;
        this.height = height;
        progressHeight = DisplayUtil.dip2px(getContext(), 12);
        // The 16sp default applies only when no text size has been set.
        if (textSize == 0)
            textSize = DisplayUtil.sp2px(getContext(), 16);
        spacing = DisplayUtil.dip2px(getContext(), 8);

        progressPain = new Paint();
        progressPain.setAntiAlias(true);
        progressPain.setDither(true);
        progressPain.setStyle(Paint.Style.FILL);
        progressPain.setColor(progressColor);
        progressPain.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        progressPain.setStrokeWidth(progressHeight); //笔刷粗细

        textPain = new Paint();
        textPain.setAntiAlias(true);
        textPain.setDither(true);
        textPain.setColor(textColor);
        textPain.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        textPain.setTextSize(textSize);
        textPain.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

    }

    /**
     * 设置 文字阴影样式
     *
     * @param radius  阴影扩散程度
     * @param dx      阴影x轴位置
     * @param dy      阴影y轴位置
     * @param shadowC 阴影颜色
     */
    public void setShadowLayer(float radius, float dx, float dy, int shadowC) {
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = shadowC;
        if (textPain != null)
            textPain.setShadowLayer(radius, dx, dy, shadowC);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Measured on total rather than the current value, so the bar leaves room for the widest
        // label, for example "100.0%" when suffix is empty.
        float textContentWidth = textPain.measureText(total + "%" + suffix);
        float startX = spacing + progressHeight / 2;
        // For example: width 1000, spacing 24, label width 150, amount 80, total 100 and fraction
        // 1. Then (1000-24-26-150)*0.8 = 640 is added to startX. An amount of 0 or less is treated
        // as 1, so a thin bar still shows.
        float endX = startX + ((width - spacing - 26 - textContentWidth) * (animProgress * (amount <= 0 ? 1 : amount) / total));

        // Corner radii of 0 make this a plain rectangle, centred vertically on height/2.
        canvas.drawRoundRect(new RectF(startX, height / 2 - progressHeight / 2, endX, height / 2 + progressHeight / 2), 0, 0, progressPain); // 矩形
        // Truncated to int, so amount 80 at fraction 0.37 gives 29.6 and shows "29". The "%" comes
        // after the suffix.
        String textContent = (int) (amount * animProgress) + suffix;
        canvas.drawText(textContent + "%", endX + spacing + progressHeight / 2, (height + getBaseY(textPain, textSize)) / 2, textPain);
    }

    private float getBaseY(Paint paint, float viewHeight) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Gives the baseline for text centred in a box of viewHeight. For example, ascent -30,
        // descent 8 and height 32 give -3+30-4 = 23, and onDraw then averages this with the view
        // height.
        return (viewHeight - (fontMetrics.descent - fontMetrics.ascent)) / 2 - fontMetrics.ascent - fontMetrics.descent / 2;
    }
}
