/*
 * Wraps the cropper library's view so the last bitmap passed to setImageBitmap can be read back
 * through getBitmap; the field is set before the superclass call.
 */
package predictor.namer.ui.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The served cropper view (com.edmodo:cropper), which gives no getter for the picture it shows:
 * this one keeps it, for AcCropperPhoto's flip and rotate buttons.
 */
public class CropImageView extends com.edmodo.cropper.CropImageView {
    /**
     * Null until setImageBitmap is first called; getBitmap returns it as is.
     */
    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
