/*
 * Sets indicator mode so touch can't change it, with five stars and steps of 0.1, so a rating such
 * as 3.7 shows part of a star.
 */
package predictor.namer.ui.expand.heart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Shows the heart index of a result as 0 to 5 stars; it can't be changed by touch.
 */
public class HeartRatingBar extends RatingBar {

    public HeartRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsIndicator(true);
        setNumStars(5);
        setStepSize(0.1f);
    }
}
