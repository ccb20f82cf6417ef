/*
 * Uses the platform's small rating-bar style and makes it an indicator, so it shows a rating the
 * user cannot change.
 */
package predictor.namer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Star rating used for display only (no touch input).
 */
public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
    }
}
