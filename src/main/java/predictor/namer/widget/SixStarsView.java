/*
 * Draws a hexagonal radar chart centred at (radius, radius). The chart is a grid of three nested
 * hexagons and three lines through the centre, with a filled polygon over it whose six vertices
 * sit at values[i]/100 of the radius from the centre. onMeasure must run before drawing because it
 * sets the radius that every coordinate uses. setData swaps the value array and asks for a redraw.
 * On a non-square view the chart fills a square in the top-left corner.
 */
package predictor.namer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import predictor.namer.util.DisplayUtil;

public class SixStarsView extends View {
    private Paint paint;
    private Paint paintValue;
    private int width;
    private int height;
    private int radius;
    private float[] values = new float[]{50, 60, 85, 46, 95, 23};

    /**
     * 这里的构造函数要注意，直接在布局文件中使用才能传入AttributeSet属性，
     * 而如要在代码中直接new SixStarsView(context)则不能触发该构造函数
     */
    public SixStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        // Only this constructor switches the view to a software layer; the one-argument
        // constructor does not.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public SixStarsView(Context context) {
        super(context, null);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#fffba18f"));
        // The stroke width matters only for the grid lines; the value polygon is filled with
        // paintValue.
        paint.setStrokeWidth(DisplayUtil.dip2px(getContext(), 1));

        paintValue = new Paint();
        paintValue.setAntiAlias(true);
        paintValue.setStyle(Paint.Style.FILL);
        paintValue.setColor(Color.parseColor("#a8fa7a5f"));
        paintValue.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Radius is half the smaller side, so a 400x300 view gives a radius of 150 and the chart
        // spans 300x300.
        radius = width > height ? height / 2 : width / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvesGrid(canvas);
        canvesValue(canvas, values);
    }

    private void canvesGrid(Canvas canvas) {
        //画6边形的边
        canvas.drawLine(radius, 0, radius, radius * 2, paint);

        // The hexagon's side vertices are at 60° from vertical, so they lie x = sin60·r ≈ 0.866r
        // across and y = cos60·r = 0.5r up or down from the centre. With r = 150 that is about
        // 129.9 and 75.
        float x = (float) (Math.sin(Math.toRadians(60)) * radius);
        float y = (float) (Math.cos(Math.toRadians(60)) * radius);
        // the two remaining diagonals through the centre
        canvas.drawLine(radius + x, radius - y, radius - x, radius + y, paint);
        canvas.drawLine(radius + x, radius + y, radius - x, radius - y, paint);

        // outer hexagon outline
        float[] ponit = new float[]{radius, 0, radius + x, radius - y, radius + x, radius - y,
                radius + x, radius + y, radius + x, radius + y, radius, radius * 2, radius,
                radius * 2, radius - x, radius + y, radius - x, radius + y, radius - x,
                radius - y, radius - x, radius - y, radius, 0};
        // drawLines reads four floats per segment, so the 24 floats give six edges, going
        // clockwise from the top vertex back to it.
        canvas.drawLines(ponit, paint);

        //画内部构造层次
        float x1 = (float) (Math.sin(Math.toRadians(60)) * radius / 3.0 * 2.0);
        float y1 = (float) (Math.cos(Math.toRadians(60)) * radius / 3.0 * 2.0);
        // Middle ring at two-thirds of the radius. With r = 150 its top vertex is at 150/3 = 50
        // and its bottom at 100 + 150 = 250, because the int divisions run before the addition.
        float[] ponit1 = new float[]{radius, radius / 3, radius + x1, radius - y1, radius + x1, radius - y1,
                radius + x1, radius + y1, radius + x1, radius + y1, radius, radius / 3 * 2 + radius, radius,
                radius / 3 * 2 + radius, radius - x1, radius + y1, radius - x1, radius + y1, radius - x1,
                radius - y1, radius - x1, radius - y1, radius, radius / 3};
        canvas.drawLines(ponit1, paint);

        // Inner ring at one-third of the radius, built the same way as the outer and middle rings.
        float x2 = (float) (Math.sin(Math.toRadians(60)) * radius / 3.0);
        float y2 = (float) (Math.cos(Math.toRadians(60)) * radius / 3.0);
        float[] ponit2 = new float[]{radius, radius / 3 * 2, radius + x2, radius - y2, radius + x2, radius - y2,
                radius + x2, radius + y2, radius + x2, radius + y2, radius, radius / 3 + radius, radius,
                radius / 3 + radius, radius - x2, radius + y2, radius - x2, radius + y2, radius - x2,
                radius - y2, radius - x2, radius - y2, radius, radius / 3 * 2};
        canvas.drawLines(ponit2, paint);

    }


    private void canvesValue(Canvas canvas, float[] values) {
        // With null or fewer than six values only the grid is drawn; any values past the sixth are
        // ignored.
        if (values == null || values.length < 6) return;
        Path path = new Path();
        for (int i = 0; i < 6; i++) {
            // Scales a 0–100 value to pixels from the centre: 50 with r = 150 gives 75. Values
            // over 100 reach past the outer hexagon.
            float value = values[i] / 100 * radius;
            double x = Math.sin(Math.toRadians(60)) * value;
            double y = Math.cos(Math.toRadians(60)) * value;

            // The vertices follow the grid's order: top, upper-right, lower-right, bottom,
            // lower-left, upper-left. So values[0] is the top axis and the rest go clockwise.
            if (i == 0) {
                path.moveTo(radius, radius - value);
            } else if (i == 1) {
                path.lineTo(radius + (float) x, radius - (float) y);
            } else if (i == 2) {
                path.lineTo(radius + (float) x, radius + (float) y);
            } else if (i == 3) {
                path.lineTo(radius, radius + value);
            } else if (i == 4) {
                path.lineTo(radius - (float) x, radius + (float) y);
            } else if (i == 5) {
                path.lineTo(radius - (float) x, radius - (float) y);
            }
        }
        // Closing joins the upper-left vertex back to the top vertex so the fill covers the whole
        // polygon.
        path.close();
        canvas.drawPath(path, paintValue);
    }

    public void setData(float[] values) {
        // The array is kept by reference. Changing it later shows up only on the next redraw.
        this.values = values;
        invalidate();
    }
}
