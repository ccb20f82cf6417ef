/*
 * Draws a rounded progress bar split into three colored segments, with a percentage label above it
 * that follows the fill. setProgress stores a target fraction from 0 to 1 and restarts at 0. Each
 * onDraw then draws the current fraction, adds one eightieth of the target and invalidates until
 * the target is reached, so the fill grows over 80 frames. onMeasure reserves extra height at the
 * top for the label, and onDraw starts the bar below it.
 */
package predictor.namer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import predictor.namer.util.DisplayUtil;

/**
 * 类似于极简风格数字经典的方形进度条
 */
public class FashionProgress extends View {
    /**
     * One color for each third of the bar, in order from left to right.
     */
    private int[] progressColors = new int[]{0xFF448ACA, 0xFF00B7EE, 0xFF7ECEF4};
    private int progressBgColors = 0xFFE6F5F4;
    private Paint paintProgress,paintBg,paintWhite,paintText;
    private float maxProgress;
    private float progress = 0f;
    private float widthBlock,widthReality;
    private int heightText;

    /**
     * Every constructor creates the paints through init(), so measuring and drawing can rely on
     * them.
     */
    public FashionProgress(Context context) {
        super(context);
        init();
    }

    public FashionProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        paintBg = new Paint();
        paintBg.setColor(progressBgColors);
        paintBg.setAntiAlias(true);
        paintProgress = new Paint();
        paintProgress.setAntiAlias(true);
        // SRC_ATOP keeps the progress color only where the background has already been drawn, so
        // the rounded corners clip the fill.
        paintProgress.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        paintProgress.setColor(progressColors[0]);
        paintWhite = new Paint();
        paintWhite.setColor(0xFFFFFFFF);
        paintText = new Paint();
        paintText.setAntiAlias(true);    //抗锯齿
        paintText.setTextSize(DisplayUtil.sp2px(getContext(),16));
        paintText.setColor(Color.parseColor("#333333"));
    }

    public FashionProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Rect rect = new Rect();
        paintText.getTextBounds("1",0,1,rect);
        paintText.getFontMetrics();
        //获取 FontMetrics.descent 与文字的高 获取文字最终的高 height
        heightText = (int)  (rect.height() +  paintText.descent());
        //在原高度上方留出文字的高度
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)+heightText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect;
        //绘制百分比文字
        String text = (int)(progress*100)+"%";
        rect = new Rect();
        paintText.getTextBounds(text, 0, text.length(), rect);
        int length = (int) paintText.measureText(text);
        // The label's right edge follows the fill and is clamped at 0. Example: width 300,
        // progress 0.5, text 30 px wide gives x = 120.
        int i = (int) (progress * getMeasuredWidth()) - length;
        canvas.drawText(text,i<0?0:i,heightText-paintText.descent(), paintText);

        // Four pixels go to the two 2-px white gaps, and the rest is split into thirds. Example:
        // width 304 gives widthReality 300 and widthBlock 100.
        widthBlock = (widthReality = (getMeasuredWidth()-4))/3;

        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = heightText;
        rectF.right = getMeasuredWidth();
        rectF.bottom = getMeasuredHeight();
        //背景矩形
        canvas.drawRoundRect(rectF,DisplayUtil.dip2px(getContext(),5),DisplayUtil.dip2px(getContext(),5),paintBg);
        if (progress<= 1f/3) {
            //一段矩形
            paintProgress.setColor(progressColors[0]);
            canvas.drawRect(0, heightText, widthReality * progress, getMeasuredHeight(), paintProgress);
        }else if (progress<= 2f/3){
            //两段矩形
            paintProgress.setColor(progressColors[0]);
            canvas.drawRect(0, heightText, widthBlock, getMeasuredHeight(), paintProgress);
            canvas.drawRect(widthBlock, 0, widthBlock + 2, getMeasuredHeight(), paintWhite);

            paintProgress.setColor(progressColors[1]);
            // Example with widthBlock 100 and progress 0.5: the first segment fills 0 to 100, the
            // gap 100 to 102, and the second 102 to 102 + (0.5 − 1/3) × 300 = 152.
            canvas.drawRect(widthBlock+2, heightText, widthBlock+2+(progress-1f/3)*widthReality, getMeasuredHeight(), paintProgress);
        } else {
            //3段矩形
            paintProgress.setColor(progressColors[0]);
            canvas.drawRect(0, heightText, widthBlock, getMeasuredHeight(), paintProgress);
            canvas.drawRect(widthBlock, heightText, widthBlock + 2, getMeasuredHeight(), paintWhite);

            paintProgress.setColor(progressColors[1]);
            canvas.drawRect(widthBlock+2, heightText, widthBlock+2+widthBlock, getMeasuredHeight(), paintProgress);
            canvas.drawRect(widthBlock+2+widthBlock, heightText, widthBlock+2+widthBlock+2, getMeasuredHeight(), paintWhite);

            paintProgress.setColor(progressColors[2]);
            canvas.drawRect(widthBlock+2+widthBlock+2, heightText, widthBlock*2+4+(progress-2f/3)*widthReality, getMeasuredHeight(), paintProgress);

        }

        // Example: target 0.8 adds 0.01 per frame. The clamp keeps float rounding from going past
        // the target, and a target of 0 draws once and stops.
        if (progress<maxProgress) {
            //每次增加最大进度的1/80
            progress = progress + (maxProgress/80);
            if (progress>maxProgress) progress=maxProgress;
            invalidate();
        }
    }

    /**
     * max is a fraction from 0 to 1. The label shows it times 100 as a whole percent.
     */
    public void setProgress(float max) {
        this.maxProgress = max;
        progress = 0;
        invalidate();
    }
}
