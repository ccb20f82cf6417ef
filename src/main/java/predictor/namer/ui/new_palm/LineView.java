/*
 * Draws an animated overlay on a palm photo that marks eight regions from a map (keys f1 to f5
 * plus three palm lines). Each region gets a dot at its bitmap position mapped to screen
 * coordinates, a two-leg connector and a rounded text label. setHashMap must run first: it
 * computes the bitmap-to-screen scale and offsets, decides which hand is shown and builds one
 * Model per region with start times staggered by 500 ms. Each onDraw then advances every due
 * model's Point, Line and Label state by one step and calls invalidate until the last label
 * finishes. With animation off, every model is drawn in its final state in a single pass.
 */
package predictor.namer.ui.new_palm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import predictor.namer.ui.new_palm.model.PalmCheckModel;
import predictor.namer.util.DisplayUtil;

public class LineView extends AppCompatImageView {
    private Context context;
    /**
     * Stays null until setHashMap runs; while it is null, onDraw draws only the base image.
     */
    private HashMap<String, PalmCheckModel> hashMap;
    private Paint pointPaint, linePaint, textPaint, spreadPaint, borderPaint, bluePointPaint;
    /**
     * bili is the bitmap-to-screen scale; marginLeft and marginTop give the image's top-left
     * corner inside its 1.5 dp border; paddingLeft or paddingTop centers the scaled bitmap along
     * the axis it does not fill. All are set in setHashMap and read by the Model constructor.
     */
    private float blueRadius, pointRadius, spreadRadius, labelW, labelH, labelSize, marginLeft, marginTop, bili, paddingLeft, paddingTop;
    /**
     * Built in a fixed order that is also the order of increasing start time; onDraw relies on
     * this for its early break and for using the last entry to decide when to stop redrawing.
     */
    private List<Model> models;
    private boolean isLeftHand;
    private boolean isAnimation = true;

    public LineView(Context context) {
        super(context, null);
        this.context = context;
        init();
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        init();
    }

    public LineView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Per-model step counters are not reset here, so switching animation back on resumes from
     * their current values.
     */
    public void setAnimation(boolean animation) {
        isAnimation = animation;
        invalidate();
    }

    /**
     * Converts all sizes to pixels once; labelSize is also the final text size that each Label
     * grows toward.
     */
    private void init() {
        pointRadius = DisplayUtil.dip2px(context, 2);
        spreadRadius = DisplayUtil.dip2px(context, 4);
        blueRadius = DisplayUtil.dip2px(context, 2);
        labelW = DisplayUtil.dip2px(context, 62);
        labelH = DisplayUtil.dip2px(context, 25);
        labelSize = DisplayUtil.sp2px(context, 15);

        pointPaint = new Paint();
        pointPaint.setColor(Color.WHITE);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pointPaint.setStrokeWidth(DisplayUtil.dip2px(context, 1));

        bluePointPaint = new Paint();
        bluePointPaint.setColor(Color.parseColor("#3e44fc"));
        bluePointPaint.setAntiAlias(true);
        bluePointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bluePointPaint.setStrokeWidth(DisplayUtil.dip2px(context, 1));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(DisplayUtil.dip2px(context, 1));

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#0A87F9"));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(labelSize);

        spreadPaint = new Paint();
        spreadPaint.setColor(Color.WHITE);
        spreadPaint.setAlpha(100);
        spreadPaint.setAntiAlias(true);
        spreadPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        spreadPaint.setStrokeWidth(1);

        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DisplayUtil.dip2px(context, 1.5f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hashMap == null) {
            return;
        }
        for (Model model : models) {
            long nowTime = System.currentTimeMillis();
            // models are staggered in time; stop at the first one not yet due
            if (model.startTime > nowTime && isAnimation) {
                break;
            }
            // pointPaint is also used for the label background in another color further down, so
            // white has to be restored for each model's dot.
            pointPaint.setColor(Color.WHITE);
            // The faint halo stays invisible (alpha 0) until the growing dot has reached full
            // size.
            spreadPaint.setAlpha(isAnimation ? model.point.changeSpreadAlpha() : 100);
            canvas.drawCircle(model.point.positionX, model.point.positionY, spreadRadius, spreadPaint);
            // The growing dot is drawn only while animating; it fades out again after reaching
            // blueRadius.
            if (isAnimation) {
                bluePointPaint.setAlpha(model.point.changeBlueAlpha());
                canvas.drawCircle(model.point.positionX, model.point.positionY, model.point.changeBlueSize(), bluePointPaint);
            }
            pointPaint.setAlpha(isAnimation ? model.point.changePointAlpha() : 255);
            canvas.drawCircle(model.point.positionX, model.point.positionY, pointRadius, pointPaint);
            // Each continue keeps a model at its current stage; the next stage starts only on a
            // later frame, once the previous stage's flag has been set. The order is dot, vertical
            // leg, horizontal leg, label.
            if (!model.point.isFinish && isAnimation) {
                continue;
            }
            // The vertical leg runs from the dot to the label's center height (maxY is labelY).
            canvas.drawLine(model.point.positionX, model.point.positionY,
                    model.point.positionX, isAnimation ? model.line.changeY() : model.line.maxY, linePaint);
            if (!model.line.partOneFinish && isAnimation) {
                continue;
            }
            // The horizontal leg starts at the dot's x at label height and grows toward the
            // label's center x.
            canvas.drawLine(model.point.positionX, model.labelY,
                    isAnimation ? model.line.changeX() : model.line.maxX, model.labelY, linePaint);
            if (!model.line.partTwoFinish && isAnimation) {
                continue;
            }
            RectF rectF = new RectF(model.left, model.top, model.left + labelW, model.top + labelH);
            pointPaint.setColor(Color.parseColor("#C6D9F9"));
            pointPaint.setAlpha(isAnimation ? model.label.changeLabelBgAlpha() : 255);
            canvas.drawRoundRect(rectF, labelH / 2, labelH / 2, pointPaint);
            canvas.drawRoundRect(rectF, labelH / 2, labelH / 2, borderPaint);
            textPaint.setAlpha(isAnimation ? model.label.changeLabelAlpha() : 255);
            // The animated size is applied directly; the non-animated branch resets it, because
            // textPaint is shared by all labels.
            textPaint.setTextSize(isAnimation ? model.label.changeLabelSize() : labelSize);
            final Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // Places the baseline so the glyph box is centered in the rect, e.g. rect 0..75 with
            // font top -40 and bottom 10 gives (75 + 0 + 40 - 10) / 2 = 52.5.
            float y = (rectF.bottom + rectF.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            canvas.drawText(model.text, rectF.centerX(), y, textPaint);
        }
        // Keeps redrawing while animating until the last model (the latest start time) has
        // finished its label.
        if (!models.get(models.size() - 1).label.isFinish && isAnimation) {
            invalidate();
        }
    }

    /**
     * Reads the image view's size and position, so it gives meaningful values only after that view
     * has been laid out. The map must hold all eight keys, because each one is looked up directly.
     */
    public void setHashMap(HashMap<String, PalmCheckModel> hashMap, Bitmap bitmap, ImageView imageView, boolean isAnimation) {
        this.hashMap = hashMap;
        this.isAnimation = isAnimation;
        // Scales bitmap height to view height minus the 1.5 dp border on top and bottom; e.g. 1000
        // px of usable height for a 2000 px bitmap gives 0.5.
        bili = ((float) (imageView.getHeight() - DisplayUtil.dip2px(context, 1.5f) * 2)) / bitmap.getHeight();
        marginLeft = imageView.getLeft() + DisplayUtil.dip2px(context, 1.5f);
        marginTop = imageView.getTop() + DisplayUtil.dip2px(context, 1.5f);
        // A bitmap taller than wide fills the height, so it is centered horizontally; otherwise it
        // is centered vertically.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            paddingLeft = (imageView.getWidth() - bitmap.getWidth() * bili) / 2;
        } else {
            paddingTop = (imageView.getHeight() - bitmap.getHeight() * bili) / 2;
        }
        models = new ArrayList<>();
        // the little finger lying right of the thumb means a left hand
        isLeftHand = hashMap.get("f5").location.left > hashMap.get("f1").location.left;
        if (isLeftHand) {
            // Label offsets are in dp from the screen's horizontal center and from the image top;
            // the right-hand branch mirrors them by flipping each x sign.
            models.add(new Model(hashMap.get("f1"), DisplayUtil.dip2px(context, -98), DisplayUtil.dip2px(context, 47)));
            models.add(new Model(hashMap.get("f2"), DisplayUtil.dip2px(context, -70), DisplayUtil.dip2px(context, -21)));
            models.add(new Model(hashMap.get("f3"), DisplayUtil.dip2px(context, 70), DisplayUtil.dip2px(context, -21)));
            models.add(new Model(hashMap.get("f4"), DisplayUtil.dip2px(context, 98), DisplayUtil.dip2px(context, 47)));
            models.add(new Model(hashMap.get("f5"), DisplayUtil.dip2px(context, 102), DisplayUtil.dip2px(context, 115)));
            models.add(new Model(hashMap.get("love_line"), DisplayUtil.dip2px(context, -102), DisplayUtil.dip2px(context, 115)));
            models.add(new Model(hashMap.get("life_line"), DisplayUtil.dip2px(context, -72), DisplayUtil.dip2px(context, 183)));
            models.add(new Model(hashMap.get("wisdom_line"), DisplayUtil.dip2px(context, 72), DisplayUtil.dip2px(context, 183)));
        } else {
            models.add(new Model(hashMap.get("f1"), DisplayUtil.dip2px(context, 98), DisplayUtil.dip2px(context, 47)));
            models.add(new Model(hashMap.get("f2"), DisplayUtil.dip2px(context, 70), DisplayUtil.dip2px(context, -21)));
            models.add(new Model(hashMap.get("f3"), DisplayUtil.dip2px(context, -70), DisplayUtil.dip2px(context, -21)));
            models.add(new Model(hashMap.get("f4"), DisplayUtil.dip2px(context, -98), DisplayUtil.dip2px(context, 47)));
            models.add(new Model(hashMap.get("f5"), DisplayUtil.dip2px(context, -102), DisplayUtil.dip2px(context, 115)));
            models.add(new Model(hashMap.get("love_line"), DisplayUtil.dip2px(context, 102), DisplayUtil.dip2px(context, 115)));
            models.add(new Model(hashMap.get("life_line"), DisplayUtil.dip2px(context, 72), DisplayUtil.dip2px(context, 183)));
            models.add(new Model(hashMap.get("wisdom_line"), DisplayUtil.dip2px(context, -72), DisplayUtil.dip2px(context, 183)));
        }
        invalidate();
    }

    /**
     * Holds one region's animation state and its precomputed label box, label center and dot
     * position.
     */
    class Model {
        public PalmCheckModel palmCheckModel;
        public Point point;
        public Line line;
        public Label label = new Label();
        public boolean isFinish;

        public String text;
        public int delayed = 500;
        public long startTime;
        public float labelX, labelY, left, top;

        public Model(PalmCheckModel palmCheckModel, float marginLeft, float marginTop) {
            this.palmCheckModel = palmCheckModel;

            // Start times are taken at construction, so the stagger counts from the setHashMap
            // call; e.g. life_line becomes due 3000 ms after f1.
            long nowTime = System.currentTimeMillis();
            if (palmCheckModel.title.equals("f1")) {
                startTime = nowTime;
                text = "拇指";
            } else if (palmCheckModel.title.equals("f2")) {
                startTime = nowTime + delayed;
                text = "食指";
            } else if (palmCheckModel.title.equals("f3")) {
                startTime = nowTime + delayed * 2;
                text = "中指";
            } else if (palmCheckModel.title.equals("f4")) {
                startTime = nowTime + delayed * 3;
                text = "无名指";
            } else if (palmCheckModel.title.equals("f5")) {
                startTime = nowTime + delayed * 4;
                text = "尾指";
            } else if (palmCheckModel.title.equals("love_line")) {
                startTime = nowTime + delayed * 5;
                text = "感情线";
            } else if (palmCheckModel.title.equals("life_line")) {
                startTime = nowTime + delayed * 6;
                text = "生命线";
            } else if (palmCheckModel.title.equals("wisdom_line")) {
                startTime = nowTime + delayed * 7;
                text = "智慧线";
            }

            // A negative offset places the label's right edge at center + offset, so labels left
            // of center extend leftward. The cast requires the view's context to be an Activity.
            if (marginLeft < 0) {
                this.left = DisplayUtil.getDisplaySize((Activity) context).width / 2.0f + marginLeft - labelW;
            } else {
                this.left = DisplayUtil.getDisplaySize((Activity) context).width / 2.0f + marginLeft;
            }
            // The constructor parameters shadow the outer margins, so the outer ones are reached
            // through LineView.this.
            this.top = marginTop + LineView.this.marginTop;
            labelX = this.left + labelW / 2;
            labelY = this.top + labelH / 2;

            float positionX, positionY;
            // Palm lines are anchored at a corner of their box, mirrored between hands; fingers
            // use the box center.
            if (isLeftHand) {
                if (palmCheckModel.title.equals("wisdom_line")) {
                    positionX = palmCheckModel.location.right * bili + LineView.this.marginLeft + paddingLeft;
                    positionY = palmCheckModel.location.bottom * bili + LineView.this.marginTop + paddingTop;
                } else if (palmCheckModel.title.equals("love_line")) {
                    positionX = palmCheckModel.location.left * bili + LineView.this.marginLeft + paddingLeft;
                    positionY = palmCheckModel.location.top * bili + LineView.this.marginTop + paddingTop;
                } else if (palmCheckModel.title.equals("life_line")) {
                    positionX = palmCheckModel.location.right * bili + LineView.this.marginLeft + paddingLeft;
                    positionY = palmCheckModel.location.bottom * bili + LineView.this.marginTop + paddingTop;
                } else {
                    // Bitmap coordinates map to screen as value * bili + margin + padding.
                    positionX = (palmCheckModel.location.right + palmCheckModel.location.left) / 2.0f * bili + LineView.this.marginLeft + paddingLeft;
                    positionY = (palmCheckModel.location.top + palmCheckModel.location.bottom) / 2.0f * bili + LineView.this.marginTop + paddingTop;
                }
            } else {
                if (palmCheckModel.title.equals("wisdom_line")) {
                    positionX = palmCheckModel.location.left * bili + LineView.this.marginLeft + paddingLeft;
                    positionY = palmCheckModel.location.bottom * bili + LineView.this.marginTop + paddingTop;
                } else if (palmCheckModel.title.equals("love_line")) {
                    positionX = palmCheckModel.location.right * bili + LineView.this.marginLeft + paddingLeft;
                    positionY = palmCheckModel.location.top * bili + LineView.this.marginTop + paddingTop;
                } else if (palmCheckModel.title.equals("life_line")) {
                    positionX = palmCheckModel.location.left * bili + LineView.this.marginLeft + paddingLeft;
                    positionY = palmCheckModel.location.bottom * bili + LineView.this.marginTop + paddingTop;
                } else {
                    positionX = (palmCheckModel.location.right + palmCheckModel.location.left) / 2.0f * bili + LineView.this.marginLeft + paddingLeft;
                    positionY = (palmCheckModel.location.top + palmCheckModel.location.bottom) / 2.0f * bili + LineView.this.marginTop + paddingTop;
                }
            }
            point = new Point(positionX, positionY);
            line = new Line(labelX, labelY, positionX, positionY);
        }
    }

    /**
     * Drives the dot's intro: a dot grows and brightens over about 20 frames, then the halo
     * appears and the white dot fades in.
     */
    class Point {
        public float positionX, positionY, blueSize;
        public boolean isFinish, blueFinish;
        public int blueAlpha, pointAlpha = 0, spreadAlpha = 100;
        public float blueSpeed = 20f;

        public Point(float positionX, float positionY) {
            this.positionX = positionX;
            this.positionY = positionY;
        }

        /**
         * The int compound assignment truncates 255 / 20 = 12.75, so alpha moves by 12 per call
         * (0, 12, 24 ...), capped at 0 and 255. Because onDraw calls this before changeBlueSize,
         * fading starts on the frame after the size completes.
         */
        public int changeBlueAlpha() {
            if (blueFinish) {
                blueAlpha -= 255f / blueSpeed;
                if (blueAlpha < 0) {
                    blueAlpha = 0;
                }
            } else {
                blueAlpha += 255f / blueSpeed;
                if (blueAlpha > 255) {
                    blueAlpha = 255;
                }
            }
            return blueAlpha;
        }

        /**
         * Grows by blueRadius / 20 per call; once past blueRadius it clamps and sets blueFinish,
         * and later calls shrink it toward 0.
         */
        public float changeBlueSize() {
            if (blueFinish) {
                blueSize -= blueRadius / blueSpeed;
                if (blueSize < 0) {
                    blueSize = 0;
                }
            } else {
                blueSize += blueRadius / blueSpeed;
                if (blueSize > blueRadius) {
                    blueFinish = true;
                    blueSize = blueRadius;
                }
            }
            return blueSize;
        }

        /**
         * Returns 0 until the growing dot is done, then rises 12 per call; the 22nd call passes
         * 255, clamps and sets isFinish, which lets the connector begin.
         */
        public int changePointAlpha() {
            if (!blueFinish) {
                return 0;
            }
            pointAlpha += 255f / blueSpeed;
            if (pointAlpha > 255) {
                pointAlpha = 255;
                isFinish = true;
            }
            return pointAlpha;
        }

        /**
         * Before blueFinish the halo is hidden; after it, a fixed alpha is returned.
         */
        public int changeSpreadAlpha() {
            if (blueFinish) {
                return spreadAlpha;
            } else {
                return 0;
            }
        }
    }

    /**
     * positionX and positionY start at the dot and act as moving cursors toward the label center
     * (maxX, maxY).
     */
    class Line {
        public float maxX, maxY, positionX, positionY;
        public boolean partOneFinish, partTwoFinish;

        public Line(float maxX, float maxY, float positionX, float positionY) {
            this.maxX = maxX;
            this.maxY = maxY;
            this.positionX = positionX;
            this.positionY = positionY;
        }

        /**
         * Steps 12 px per call toward maxX in whichever direction applies; e.g. from 300 toward
         * 510, the 18th call reaches 516, clamps to 510 and sets partTwoFinish.
         */
        public float changeX() {
            if (maxX > positionX) {
                positionX += 12;
                if (positionX > maxX) {
                    positionX = maxX;
                    partTwoFinish = true;
                }
            } else {
                positionX -= 12;
                if (positionX < maxX) {
                    positionX = maxX;
                    partTwoFinish = true;
                }
            }
            return positionX;
        }

        /**
         * Same stepping as changeX, but along y, and it sets partOneFinish when it arrives.
         */
        public float changeY() {
            if (maxY > positionY) {
                positionY += 12;
                if (positionY > maxY) {
                    positionY = maxY;
                    partOneFinish = true;
                }
            } else {
                positionY -= 12;
                if (positionY < maxY) {
                    positionY = maxY;
                    partOneFinish = true;
                }
            }
            return positionY;
        }
    }

    /**
     * Fades the label background in, then the text, while the text size grows.
     */
    class Label {
        public int labelBgAlpha = 100, labelAlpha = 50;
        /**
         * Shadows LineView.labelSize; this one is the current animated size and starts at 15 px.
         */
        public float labelSize = 15;
        public boolean isFinish;

        /**
         * Starting at 100 and rising 20 per call, it reaches 255 on the 8th call (260, clamped).
         */
        public int changeLabelBgAlpha() {
            labelBgAlpha += 20;
            if (labelBgAlpha > 255) {
                labelBgAlpha = 255;
            }
            return labelBgAlpha;
        }

        /**
         * The text stays invisible until the background is fully opaque, because the check is an
         * exact match with the clamp value 255.
         */
        public int changeLabelAlpha() {
            if (labelBgAlpha != 255) {
                return 0;
            }
            labelAlpha += 20;
            if (labelAlpha > 255) {
                labelAlpha = 255;
            }
            return labelAlpha;
        }

        /**
         * Grows 2 px per call and finishes only once it passes the target; e.g. for a 45 px
         * target, 45 is reached without finishing and the next call (47) clamps and sets isFinish.
         */
        public float changeLabelSize() {
            labelSize += 2;
            if (labelSize > LineView.this.labelSize) {
                labelSize = LineView.this.labelSize;
                isFinish = true;
            }
            return labelSize;
        }
    }
}
