/*
 * Draws a horizontal progress line that can be flanked by a left icon, left text, right text and
 * right arrow, and animates it from empty to a target fraction. Callers configure it with the
 * chainable setters: setAttrs supplies text size, line thickness and paddings, and setLeftWidth
 * and setRightWidth reserve room for the texts. setProgressPercent stores the target. Each onDraw
 * then grows the drawn fraction one step and requests another frame until the target is reached.
 */
package predictor.namer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import predictor.namer.R;
import predictor.namer.util.DisplayUtil;

/**
 * 线形进度条
 */

public class LineProgress extends View {

  private Paint bgPaint; // 背景
  private Paint progressPaint; // 进度条
  private Paint textPaint; // 文字

  private int bgColor = Color.parseColor("#00e9e9e9");
  private int progressColor;
  private int textColor = Color.parseColor("#333333");

  /**
   * Target fraction of the line to fill; progressPercent is the fraction drawn so far and climbs
   * toward it.
   */
  private float maxProgress;
  private float progressPercent;
  private boolean showArrow;

  private int leftImage;
  private String leftText;
  private String rightText;
  /**
   * Space reserved beside the line for the left and right texts; both stay 0 unless set.
   */
  private float leftWidth = 0f;
  private float rightWidth = 0f;
  private float textSize;

  private float progressWidth;
  private float lineSize;
  private float leftPadding;
  private float rightPadding;

  public LineProgress(Context context) {
    this(context, null);
  }

  public LineProgress(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LineProgress(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public LineProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // 初始化画笔
    bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    bgPaint.setColor(bgColor);
    progressPaint.setColor(progressColor);
    textPaint.setColor(textColor);
    // textSize is still 0 at this point. setAttrs sets the real size, and onDraw reapplies it on
    // every frame.
    textPaint.setTextSize(textSize);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // 测量height
    int height = 0;
    // 测量箭头的
    if (showArrow) {
      // Height is the larger of the arrow bitmap and the glyph height of "1", plus 8 dp. For
      // example, a 30 px arrow and 20 px text give 30 px + 8 dp.
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.red_right_arrow);
      int bitmapHeight = bitmap.getHeight();
      height = bitmapHeight;
    }
    // 测量文字的
    Rect bounds = new Rect();
    textPaint.getTextBounds("1", 0, 1, bounds);
    int height2 = bounds.height();
    if (height2 > height) {
      height = height2;
    }

    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + DisplayUtil.dip2px(getContext() , 8));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Paints are re-synced from the fields on every draw because the colour setters only store
    // values.
    textPaint.setTextSize(textSize);
    textPaint.setColor(textColor);
    bgPaint.setColor(bgColor);
    progressPaint.setColor(progressColor);
    int measuredWidth = getMeasuredWidth();
    int measuredHeight = getMeasuredHeight();

    if (showArrow) { // 最右边的箭头图标
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.red_right_arrow);
      canvas.drawBitmap(bitmap, measuredWidth - bitmap.getWidth(), (measuredHeight - bitmap.getHeight()) / 2, new Paint(Paint.ANTI_ALIAS_FLAG));
      // The usable width shrinks by the arrow plus 10 dp, so the right text and the line end
      // before the arrow.
      measuredWidth -= bitmap.getWidth() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }
    //最左边的图标
    int leftImageWidth = 0;
    if (leftImage != 0) { // 设置了图标
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), leftImage);
      canvas.drawBitmap(bitmap, 0, (measuredHeight - bitmap.getHeight()) / 2, new Paint(Paint.ANTI_ALIAS_FLAG));
      // Left offset for the text and line: the icon width plus an 8 dp gap, or 0 when there is no
      // icon.
      leftImageWidth = bitmap.getWidth() + DisplayUtil.dip2px(getContext() , 8);
    }
    //设置文字，最左与最右边
    Paint.FontMetrics fm = textPaint.getFontMetrics();
    float baseline = measuredHeight - ((measuredHeight - (fm.bottom - fm.top)) / 2) - fm.bottom;
    if (!TextUtils.isEmpty(leftText)) {
      canvas.drawText(leftText, leftImageWidth, baseline, textPaint);
    }
    if (!TextUtils.isEmpty(rightText)) {
      // The right text starts rightWidth before the usable edge, so rightWidth must cover the
      // text's width for it to fit.
      canvas.drawText(rightText, measuredWidth - rightWidth, baseline, textPaint);
    }

    //设置进度条背景
    RectF bgRect = new RectF(leftImageWidth + leftWidth + leftPadding,
        (measuredHeight - lineSize) / 2,
        measuredWidth - rightWidth - rightPadding,
        (measuredHeight - lineSize) / 2 + lineSize);
    // The track runs from after the icon, left text and left padding to before the right text and
    // right padding. It is lineSize thick and vertically centred, and the lineSize/2 radius rounds
    // its ends.
    canvas.drawRoundRect(bgRect, lineSize / 2, lineSize / 2, bgPaint);
    // 用于获取下宽度
    progressWidth = bgRect.width();

    //设置进度条
    RectF proRect = new RectF(
        leftWidth + leftPadding + leftImageWidth,
        (measuredHeight - lineSize) / 2,
        leftWidth + leftPadding + progressWidth * progressPercent + leftImageWidth,
        (measuredHeight - lineSize) / 2 + lineSize);
    // The fill starts where the track does and covers progressPercent of its width; for example,
    // 0.25 of a 200 px track draws 50 px.
    canvas.drawRoundRect(proRect, lineSize / 2, lineSize / 2, progressPaint);

    // 自动增长功能
    if (progressPercent < maxProgress) {
      // Each draw adds one eightieth of the target, so the fill reaches it in about 80 frames
      // whatever the target is. A target of 0 skips the animation.
      this.progressPercent += maxProgress / 80;
      invalidate();
    }
  }

  /**
   * textSize and lineSize are pixel values. showArrow changes the height only at the next measure.
   */
  public LineProgress setAttrs(boolean showArrow, int progressColor, int leftPadding, int rightPadding, int textSize, int lineSize) {
    this.showArrow = showArrow;
    this.progressColor = progressColor;
    this.leftPadding = leftPadding;
    this.rightPadding = rightPadding;
    this.textSize = textSize;
    this.lineSize = lineSize;
    textPaint.setTextSize(textSize);
    return this;
  }

  public LineProgress setBgColor(int bgColor) {
    this.bgColor = bgColor;
    return this;
  }

  public LineProgress setLeftText(String leftText) {
    this.leftText = leftText;
    invalidate();
    return this;
  }

  public LineProgress setRightText(String rightText) {
    this.rightText = rightText;
    invalidate();
    return this;
  }

  public LineProgress setLeftImage(int leftImage) {
    this.leftImage = leftImage;
    invalidate();
    return this;
  }

  public LineProgress setProgressColor(int progressColor) {
    this.progressColor = progressColor;
    return this;
  }

  public LineProgress showRedRightArrow(boolean showArrow) {
    this.showArrow = showArrow;
    return this;
  }

  /**
   * The value becomes the target, and the drawn fraction restarts at 0 so the bar grows again.
   */
  public void setProgressPercent(float progressPercent) {
    this.maxProgress = progressPercent;
    this.progressPercent = 0;
    invalidate();
  }

  public float measureTextWidth(String text) {
    // Applies textSize first so the width matches what onDraw will draw. Empty or null text
    // measures 0.
    textPaint.setTextSize(textSize);
    if (TextUtils.isEmpty(text)){
      return 0;
    }
    return textPaint.measureText(text);
  }

  public void setRightWidth(float rightWidth) {
    this.rightWidth = rightWidth;
  }

  public void setLeftWidth(float leftWidth) {
    this.leftWidth = leftWidth;
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    // Becoming visible resets the drawn fraction, so the growth replays each time the window
    // shows.
    if(visibility == VISIBLE){
      progressPercent = 0;
    }
  }
}
