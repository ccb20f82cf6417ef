/*
 * Draws a five-axis radar chart over its image content, plotting five percentage values as a
 * translucent filled pentagon with outlined edges and dotted vertices. All paints are built once
 * in init from every constructor, and onDraw rebuilds the whole figure from the current ints array
 * and the view height on each pass. setInts swaps the values and invalidates, so callers only need
 * to supply a new array to redraw.
 */
package predictor.namer.ui.new_palm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import predictor.namer.util.DisplayUtil;

public class FiveView extends AppCompatImageView {
    private Paint outCirclePaint,inCirclePaint,fillCirclePaint,frameLinePaint,pointPaint,valuePaint;
    /**
     * Five scores read as percentages of the radius, in order top, upper right, lower right, lower
     * left, upper left; 0 puts a vertex at the centre and 100 on the outer circle.
     */
    private int[] ints = new int[]{80,70,75,50,90};
    Context context;
    public FiveView(Context context) {
        super(context, null);
        this.context = context;
        init();
    }

    public void setInts(int[] ints) {
        // The array must hold at least five entries, since onDraw indexes 0 to 4 directly;
        // invalidate schedules the redraw that picks up the new values.
        this.ints = ints;
        invalidate();
    }

    public FiveView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        init();
    }

    public FiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        outCirclePaint = new Paint();
        outCirclePaint.setColor(Color.parseColor("#C8FFF4"));
        outCirclePaint.setAntiAlias(true);
        outCirclePaint.setStyle(Paint.Style.STROKE);
        outCirclePaint.setStrokeWidth(DisplayUtil.dip2px(context,1));
        inCirclePaint = new Paint();
        inCirclePaint.setColor(Color.parseColor("#95FFFF"));
        inCirclePaint.setAntiAlias(true);
        inCirclePaint.setStyle(Paint.Style.STROKE);
        inCirclePaint.setStrokeWidth(DisplayUtil.dip2px(context,0.5f));
        // Dash and gap lengths are raw pixels, four on and four off, not scaled by density like
        // the stroke widths.
        PathEffect effects = new DashPathEffect(new float[]{4, 4},0);
        inCirclePaint.setPathEffect(effects);
        fillCirclePaint = new Paint();
        fillCirclePaint.setColor(Color.parseColor("#F6FFFF"));
        fillCirclePaint.setAntiAlias(true);
        fillCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillCirclePaint.setStrokeWidth(DisplayUtil.dip2px(context,1));

        frameLinePaint = new Paint();
        frameLinePaint.setColor(Color.parseColor("#C7FBFB"));
        frameLinePaint.setAntiAlias(true);
        frameLinePaint.setStyle(Paint.Style.STROKE);
        frameLinePaint.setStrokeWidth(DisplayUtil.dip2px(context,0.5f));

        pointPaint = new Paint();
        pointPaint.setColor(Color.parseColor("#06E5FF"));
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pointPaint.setStrokeWidth(DisplayUtil.dip2px(context,1));

        valuePaint = new Paint();
        // The eight-digit colour form carries an alpha byte, so the value area is translucent and
        // the rings beneath show through.
        valuePaint.setColor(Color.parseColor("#a09BFFFF"));
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        valuePaint.setStrokeWidth(DisplayUtil.dip2px(context,1));
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre and radius are all taken from the height, while the arcs below use the full width
        // and height as their bounds.
        float centerX = (float) (getHeight() / 2.0);
        float centerY = (float) (getHeight() / 2.0);
        float radius = (float) (getHeight() / 2.0);
        //填充背景
        canvas.drawCircle(centerX,centerY,getHeight() /3,fillCirclePaint);
        //小虚线圆
        canvas.drawCircle(centerX,centerY,getHeight() /3,inCirclePaint);
        canvas.drawCircle(centerX,centerY,getHeight() /6,inCirclePaint);
        //画三个为一组的扇形
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // Each wedge with useCenter true draws two radii, so these three 72-degree sectors at -90,
        // 54 and 198 degrees together lay spokes at -90, -18, 54, 126 and 198 degrees, the five
        // directions the vertices below are placed on.
        canvas.drawArc(rectF,-90,72,true,frameLinePaint);
        canvas.drawArc(rectF,54,72,true,frameLinePaint);
        canvas.drawArc(rectF,198,72,true,frameLinePaint);
        canvas.drawCircle(centerX,centerY,radius,outCirclePaint);
        //x,y顶点
        float[][] points = new float[5][2];
        // Canvas angles run clockwise from three o'clock with y growing downward; for a 200 px
        // height (centre 100, radius 100) and values 80 and 70, vertex 0 lands at y = (1 - 0.8) *
        // 100 = 20 and vertex 1 at x ≈ 100 + 95.1 * 0.7 ≈ 166.6, y ≈ 100 - 30.9 * 0.7 ≈ 78.4.
        points[0] = new float[]{getWidth() / 2, (1 - ints[0] / 100f) * centerY};
        points[1] = new float[]{centerX + (float) (radius * Math.cos(Math.toRadians(18)) * (ints[1] / 100f)), centerY - (float) (radius * Math.sin(Math.toRadians(18)) * (ints[1]  / 100f))};
        // sin 36 and cos 36 equal cos 54 and sin 54, so this vertex sits 54 degrees below the
        // right horizontal, matching the spoke from the second wedge.
        points[2] = new float[]{centerX + (float) (radius * Math.sin(Math.toRadians(36)) * (ints[2] / 100f)), centerY + (float) (radius * Math.cos(Math.toRadians(36)) * (ints[2] / 100f))};
        points[3] = new float[]{centerX - (float) (radius * Math.sin(Math.toRadians(36)) * (ints[3] / 100f)), centerY + (float) (radius * Math.cos(Math.toRadians(36)) * (ints[3]  / 100f))};
        points[4] = new float[]{centerX - (float) (radius * Math.cos(Math.toRadians(18)) * (ints[4] / 100f)), centerY - (float) (radius * Math.sin(Math.toRadians(18)) * (ints[4] / 100f))};
        //取点围绕的值
        Path path = new Path();
        path.moveTo(points[0][0], points[0][1]);
        path.lineTo(points[1][0], points[1][1]);
        path.lineTo(points[2][0], points[2][1]);
        path.lineTo(points[3][0], points[3][1]);
        path.lineTo(points[4][0], points[4][1]);
        path.lineTo(points[0][0], points[0][1]);
        path.close();
        canvas.drawPath(path, valuePaint);
        //向量
        float[] floats  = new float[]{points[0][0], points[0][1], points[1][0], points[1][1],
                points[1][0], points[1][1], points[2][0], points[2][1], points[2][0], points[2][1],
                points[3][0], points[3][1], points[3][0], points[3][1], points[4][0], points[4][1],
                points[4][0], points[4][1], points[0][0], points[0][1]};
        canvas.drawLines(floats, pointPaint);
        // Vertex dots have a 2 dp radius and are drawn last so they sit on top of the edges.
        canvas.drawCircle(points[0][0], points[0][1], DisplayUtil.dip2px(context,2), pointPaint);
        canvas.drawCircle(points[1][0], points[1][1], DisplayUtil.dip2px(context,2), pointPaint);
        canvas.drawCircle(points[2][0], points[2][1], DisplayUtil.dip2px(context,2), pointPaint);
        canvas.drawCircle(points[3][0], points[3][1], DisplayUtil.dip2px(context,2), pointPaint);
        canvas.drawCircle(points[4][0], points[4][1], DisplayUtil.dip2px(context,2), pointPaint);
    }
}
