/*
 * Keeps per-row lists and draws them as stacked rows of fixed height: an image, a left label, a
 * rounded track, a rounded fill over the track and a right label. The text and progress setters
 * copy their input and call update(), which requests layout because the row count sets the height.
 * The image and colour setters only invalidate. The row count is the length of the longest of the
 * three lists. When there are more rows than colours, the colours repeat in turn.
 */
package predictor.namer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows of horizontal bars: an optional image and a label on the left, the bar, a value on the
 * right. Progress is a share of the bar (0..1) when given as a list, a percentage when given as
 * single values.
 */
public class MapLineView extends View {

    private List<String> leftText = new ArrayList<>();
    private List<String> rightText = new ArrayList<>();
    private List<Float> progress = new ArrayList<>();
    private int[] leftImages = new int[0];
    /**
     * Each colour array must keep at least one colour, since onDraw picks a colour by row index
     * modulo the array length.
     */
    private int[] lineColors = {Color.parseColor("#F5A623")};
    private int[] bgColors = {Color.parseColor("#EEEEEE")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapLineView(Context context) {
        this(context, null);
    }

    public MapLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // The text is 14 dp, scaled by density like the row height.
        paint.setTextSize(14 * density);
    }

    /** The bar colours, one a row (repeated when there are more rows). */
    public void addLineProgress(int[] colors) {
        lineColors = colors;
        invalidate();
    }

    /** The bar colours and the colours of the bars' tracks. */
    public void addLineProgressForBg(int[] colors, int[] bg) {
        lineColors = colors;
        bgColors = bg;
        invalidate();
    }

    public void setLeftImage(int... drawableIds) {
        leftImages = drawableIds;
        invalidate();
    }

    public void setLeftText(List<String> text) {
        leftText = new ArrayList<>(text);
        update();
    }

    public void setLeftText(String... text) {
        setLeftText(Arrays.asList(text));
    }

    public void setRightText(List<String> text) {
        rightText = new ArrayList<>(text);
        update();
    }

    public void setRightText(String... text) {
        setRightText(Arrays.asList(text));
    }

    /** Shares of the full bar, 0..1. */
    public void setProgress(List<Float> shares) {
        progress = new ArrayList<>(shares);
        update();
    }

    /** Percentages. */
    public void setProgress(int... percent) {
        progress = new ArrayList<>();
        for (int p : percent) {
            // E.g. 75 becomes 0.75 of the bar.
            progress.add(p / 100f);
        }
        update();
    }

    /** Percentages. */
    public void setProgress(float... percent) {
        progress = new ArrayList<>();
        for (float p : percent) {
            progress.add(p / 100f);
        }
        update();
    }

    private int rows() {
        // A row that a shorter list doesn't reach is drawn without that list's part.
        return Math.max(leftText.size(), Math.max(rightText.size(), progress.size()));
    }

    private float rowHeight() {
        return 32 * density;
    }

    private void update() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is whatever is offered; the height asks for rows times 32 dp, e.g. 3 rows at
        // density 2 ask for 192 px, which resolveSize limits by the parent's spec.
        setMeasuredDimension(width, resolveSize((int) (rows() * rowHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        float imageSize = leftImages.length > 0 ? rowHeight * 0.7f : 0;
        // The left column is the image slot plus 4 dp plus the widest left label, so every bar
        // starts at the same x.
        float leftWidth = imageSize + 4 * density;
        for (String text : leftText) {
            leftWidth = Math.max(leftWidth, imageSize + 4 * density + paint.measureText(text));
        }
        float rightWidth = 0;
        for (String text : rightText) {
            rightWidth = Math.max(rightWidth, paint.measureText(text));
        }
        float barLeft = leftWidth + 8 * density;
        // The right column is sized to the widest right label, so every bar ends at the same x.
        float barRight = getWidth() - rightWidth - 8 * density;
        float barHeight = rowHeight / 3;
        for (int i = 0; i < rows(); i++) {
            float top = i * rowHeight;
            // Centres the baseline in the row using the font's ascent and descent.
            float textY = top + rowHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            if (i < leftImages.length) {
                // A row past the end of the image array, or a resource that decodes to null, gets
                // no image.
                Bitmap image = BitmapFactory.decodeResource(getResources(), leftImages[i]);
                if (image != null) {
                    float imageTop = top + (rowHeight - imageSize) / 2;
                    canvas.drawBitmap(image, null, new RectF(0, imageTop, imageSize, imageTop + imageSize), paint);
                }
            }
            paint.setColor(Color.DKGRAY);
            if (i < leftText.size()) {
                canvas.drawText(leftText.get(i), imageSize + 4 * density, textY, paint);
            }
            if (i < rightText.size()) {
                canvas.drawText(rightText.get(i), barRight + 8 * density, textY, paint);
            }
            float barTop = top + (rowHeight - barHeight) / 2;
            paint.setColor(bgColors[i % bgColors.length]);
            // The track is drawn on every row, even one with no progress value.
            canvas.drawRoundRect(new RectF(barLeft, barTop, barRight, barTop + barHeight), barHeight / 2, barHeight / 2, paint);
            if (i < progress.size()) {
                // Shares are clamped to 0..1, so 1.2 draws a full bar and a negative share draws
                // none.
                float share = Math.max(0, Math.min(1, progress.get(i)));
                paint.setColor(lineColors[i % lineColors.length]);
                canvas.drawRoundRect(new RectF(barLeft, barTop, barLeft + (barRight - barLeft) * share, barTop + barHeight),
                        barHeight / 2, barHeight / 2, paint);
            }
        }
    }
}
