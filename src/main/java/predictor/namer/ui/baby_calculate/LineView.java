/*
 * The setters replace the lists and redraw. onDraw maps each value to a point with x() and y() and
 * joins neighbouring points. A tap selects the point nearest in x and redraws with its note.
 */
package predictor.namer.ui.baby_calculate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import predictor.namer.util.DisplayUtil;

/**
 * Line chart of the baby's luck by age: one point per value (0 to 100), the age labels below, and
 * the note of the tapped point (at first the first one that has a note) above it.
 */
public class LineView extends View {
    private ArrayList<String> bottomTextList = new ArrayList<>();
    private ArrayList<Integer> dataList = new ArrayList<>();
    private ArrayList<String> popList = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both are in pixels, set once in the constructor through DisplayUtil.
     */
    private final float margin, textSize;
    /**
     * Index of the point whose note is drawn.
     */
    private int selected;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        margin = DisplayUtil.dip2px(context, 24);
        textSize = DisplayUtil.sp2px(context, 12);
        linePaint.setColor(Color.parseColor("#FF0091FF"));
        linePaint.setStrokeWidth(DisplayUtil.dip2px(context, 2));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        this.bottomTextList = bottomTextList;
        invalidate();
    }

    public void setDataList(ArrayList<Integer> dataList) {
        this.dataList = dataList;
        invalidate();
    }

    public void setPopList(ArrayList<String> popList) {
        this.popList = popList;
        selected = 0;
        // Walks down from the end and overwrites selected at each non-empty note, so it stops on
        // the lowest such index; with no notes it stays 0.
        for (int i = popList.size() - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(popList.get(i))) selected = i;
        }
        invalidate();
    }

    private float x(int i) {
        int n = dataList.size();
        // Points are spread evenly between the margins, and a single point sits in the middle.
        // Example: with width 600, margin 24 px and five points, i = 2 gives 24 + 552 * 2 / 4 =
        // 300.
        return n < 2 ? getWidth() / 2f : margin + (getWidth() - 2 * margin) * i / (n - 1);
    }

    private float y(int i) {
        float top = margin + textSize, bottom = getHeight() - margin;
        // Values are clamped to 0..100, and the top leaves textSize free for the note. Example:
        // height 300, margin 24 and textSize 36 give top 60 and bottom 276, so a value of 50 gives
        // 276 - 216 * 0.5 = 168.
        return bottom - (bottom - top) * Math.max(0, Math.min(100, dataList.get(i))) / 100f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < dataList.size(); i++) {
            if (i > 0) canvas.drawLine(x(i - 1), y(i - 1), x(i), y(i), linePaint);
            canvas.drawCircle(x(i), y(i), linePaint.getStrokeWidth() * 2, linePaint);
            // Labels beyond the length of dataList are not drawn; each baseline sits half a text
            // size above the bottom edge.
            if (i < bottomTextList.size()) canvas.drawText(bottomTextList.get(i), x(i), getHeight() - textSize / 2, textPaint);
        }
        // Draws only when both lists reach the selected index and its note is not empty.
        if (selected < popList.size() && selected < dataList.size() && !TextUtils.isEmpty(popList.get(selected))) {
            float half = textPaint.measureText(popList.get(selected)) / 2;
            // Clamps the centre of the note so that the whole text stays within the view's width.
            float px = Math.max(half, Math.min(getWidth() - half, x(selected)));
            canvas.drawText(popList.get(selected), px, y(selected) - textSize, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dataList.size() > 0) {
            int nearest = 0;
            for (int i = 1; i < dataList.size(); i++) {
                // Only the x distance counts, and the strict less-than keeps the lower index on
                // ties.
                if (Math.abs(x(i) - event.getX()) < Math.abs(x(nearest) - event.getX())) nearest = i;
            }
            selected = nearest;
            invalidate();
        }
        // Returning true for every event, ACTION_DOWN included, is what lets the view receive the
        // later ACTION_UP.
        return true;
    }
}
