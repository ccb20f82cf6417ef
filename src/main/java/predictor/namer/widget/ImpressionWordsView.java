/*
 * Draws one word as white centred text on a coloured rounded background, with the colour picked
 * from the word itself. setText supplies the word. setNameParsing switches between a 14 sp pill
 * and a 16 sp box with 4 dp corners. Both setters redraw the view.
 */
package predictor.namer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import predictor.namer.util.DisplayUtil;

public class ImpressionWordsView extends View {

  private String text;
  private int textSize;
  private Paint paint;
  private Paint textPaint;

  /**
   * Selects the drawing style and is read both when sizing the text and when choosing corner radii
   * in onDraw.
   */
  private boolean isNameParsing = false;

  public ImpressionWordsView(Context context) {
    this(context, null);
  }

  public ImpressionWordsView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImpressionWordsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs, defStyleAttr);
  }

  public ImpressionWordsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(attrs, defStyleAttr);
  }

  private void init(AttributeSet attrs, int defStyleAttr) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    // At construction this flag is still false, so the 14 sp branch always applies here;
    // setNameParsing resizes the text later.
    if (isNameParsing){
      textPaint.setTextSize(DisplayUtil.sp2px(getContext() , 16));
    }else {
      textPaint.setTextSize(DisplayUtil.sp2px(getContext() , 14));
    }

  }

  public void setNameParsing(boolean nameParsing) {
    isNameParsing = nameParsing;
    textPaint.setTextSize(DisplayUtil.sp2px(getContext() , nameParsing ? 16 : 14));
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int measuredWidth = getMeasuredWidth();
    int measuredHeight = getMeasuredHeight();
    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    float textHeight = (fontMetrics.bottom - fontMetrics.top);
    // Baseline that centres the glyph box vertically. With height 40, top -28 and bottom 8, the
    // text height is 36 and the margin is (40-36)/2 = 2. The baseline is then 40-2-8 = 30, placing
    // the glyphs from 2 to 38.
    float dy = measuredHeight - ((measuredHeight - textHeight) / 2) - fontMetrics.bottom;

    // The colour is chosen from the current text on every draw, so setText alone changes both the
    // word and its background.
    setPaintColor();
    if (isNameParsing){
      RectF rectF = new RectF(0, 0, measuredWidth, measuredHeight);
      canvas.drawRoundRect(rectF , DisplayUtil.dip2px(getContext() , 4) , DisplayUtil.dip2px(getContext() , 4) , paint);
    }else {
      RectF rectF = new RectF(0, 0, measuredWidth, measuredHeight);
      // A corner radius of half the height turns the rectangle into a pill with fully round ends.
      canvas.drawRoundRect(rectF, measuredHeight/2, measuredHeight/2, paint);
    }
    canvas.drawText(text , measuredWidth / 2 ,dy , textPaint);
  }

  /**
   * 文字对应颜色
   */
  private void setPaintColor() {
    // Thirteen fixed words each map to their own colour by exact string match; any other text
    // falls back to red.
    switch (text){
      case "\u806a\u660e":
        paint.setColor(Color.parseColor("#ff3b5c"));
        break;
      case "\u8bda\u5b9e":
        paint.setColor(Color.parseColor("#ff6666"));
        break;
      case "\u5584\u826f":
        paint.setColor(Color.parseColor("#339933"));
        break;
      case "\u6b63\u76f4":
        paint.setColor(Color.parseColor("#e3058d"));
        break;
      case "\u6d3b\u6cfc":
        paint.setColor(Color.parseColor("#f9b13e"));
        break;
      case "\u53ef\u7231":
        paint.setColor(Color.parseColor("#009999"));
        break;
      case "\u52c7\u6562":
        paint.setColor(Color.parseColor("#990033"));
        break;
      case "\u6bc5\u529b":
        paint.setColor(Color.parseColor("#35acfc"));
        break;
      case "\u7231\u5b66\u4e60":
        paint.setColor(Color.parseColor("#06cc14"));
        break;
      case "\u4e50\u89c2":
        paint.setColor(Color.parseColor("#7f03b9"));
        break;
      case "\u5927\u6c14":
        paint.setColor(Color.parseColor("#736dff"));
        break;
      case "\u6587\u827a":
        paint.setColor(Color.parseColor("#c664f0"));
        break;
      case "\u9886\u5bfc\u529b":
        paint.setColor(Color.parseColor("#3537fc"));
        break;

      default:
        paint.setColor(Color.RED);
    }
  }

  public void setText(String text) {
    this.text = text;
    invalidate();
  }
}
