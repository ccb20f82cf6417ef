/*
 * Adds no behaviour to ImageView and has only the constructor used for XML inflation, so it is
 * created from layouts.
 */
package predictor.namer.ui.expand.heart.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The truth/lie picture of a heart test result.
 */
public class ShapeImageView extends ImageView {

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
