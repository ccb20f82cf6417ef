/*
 * Custom view that loads a picture from a path, turns and mirrors it as set, draws it scaled to
 * fit and centred, and outlines a centred crop frame on top. onDraw and saveCrop build the same
 * transformed bitmap and the same frame, so the outline and the saved crop cover the same area.
 * onDraw works in view pixels and saveCrop in picture pixels. Each setter only stores its value
 * and invalidates; nothing is cached between draws.
 */
package predictor.namer.ui.expand.facemeasure.control.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a picture fitted into the view, turned and mirrored as set, with a centred crop frame of
 * the set width/height ratio; saveCrop returns the part of the picture inside the frame.
 */
public class SeniorCropImageView extends View {
    private Bitmap source;
    /**
     * In degrees; reduced mod 360 when applied.
     */
    private int rotation;
    /** 180 mirrors, 1 (any other value) leaves the picture as it is. */
    private int angle = 1, verticalAngle = 1;
    /**
     * Frame width divided by frame height; 1 gives a square, and it must not be zero.
     */
    private float cropRatio = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SeniorCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImagePath(String path) {
        // decodeFile returns null for a missing or unreadable file, and onDraw then draws nothing.
        source = BitmapFactory.decodeFile(path);
        invalidate();
    }

    public void setImageRotation(int rotation) {
        this.rotation = rotation;
        invalidate();
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    public void setVerticalAngle(int verticalAngle) {
        this.verticalAngle = verticalAngle;
        invalidate();
    }

    public void setCropRatio(float cropRatio) {
        this.cropRatio = cropRatio;
        invalidate();
    }

    /** The picture as shown: turned, then mirrored. */
    private Bitmap transformed() {
        Matrix m = new Matrix();
        // The rotation is applied before the mirror, so the mirroring acts on the turned picture.
        m.postRotate(rotation % 360);
        m.postScale(angle == 180 ? -1 : 1, verticalAngle == 180 ? -1 : 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }

    /** The largest rectangle of the crop ratio centred in a width x height area. */
    private RectF frame(float width, float height) {
        // Tries the full width with the height the ratio asks for, and switches to the full height
        // only when that overflows: a 400x300 area with ratio 1 tries 400x400, which is too tall,
        // so it takes 300x300 at left 50, top 0.
        float w = width, h = width / cropRatio;
        if (h > height) {
            h = height;
            w = height * cropRatio;
        }
        return new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    /**
     * Has no null check of its own, so a picture must be set through setImagePath first.
     */
    public Bitmap saveCrop() {
        Bitmap bitmap = transformed();
        RectF f = frame(bitmap.getWidth(), bitmap.getHeight());
        // Math.max(1, ...) keeps both sizes at least 1, because createBitmap rejects zero sizes;
        // the casts drop fractions.
        return Bitmap.createBitmap(bitmap, (int) f.left, (int) f.top, Math.max(1, (int) f.width()), Math.max(1, (int) f.height()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null) {
            return;
        }
        Bitmap bitmap = transformed();
        // The smaller of the two scales fits the whole picture: a 1000x500 picture in a 500x500
        // view scales by 0.5 to 500x250 and sits 125 px from the top.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        RectF shown = new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), shown, null);
        // The frame is computed on the shown size and shifted by the picture's offset, matching
        // the frame that saveCrop computes on full picture pixels.
        RectF f = frame(w, h);
        f.offset(shown.left, shown.top);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(0xffffffff);
        canvas.drawRect(f, paint);
    }
}
