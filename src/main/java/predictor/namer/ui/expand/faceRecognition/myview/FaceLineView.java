/*
 * Wraps one FaceLineProgress inflated from face_progress_line_view. Zeroing, animation steps and
 * amount updates are passed on to it, and updateLineProgress also sets the bar colour from the
 * fece_pink_color resource.
 */
package predictor.namer.ui.expand.faceRecognition.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import predictor.namer.R;

public class FaceLineView extends FrameLayout {
	private FaceLineProgress progress;

	public FaceLineView(Context context) {
		super(context);
		init();
	}

	public FaceLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		View.inflate(getContext(), R.layout.face_progress_line_view, this);
		// The child lookup is skipped in the layout editor, so progress stays null there.
		if (isInEditMode())
			return;
		progress =  (FaceLineProgress) findViewById(R.id.lp_top_one);
	}
	public void setZero() {
		progress.setZero();
	}
	public void setProgress(int p) {
		progress.setProgress(p);
	}
	public void updateLineProgress(int one) {
		setLineProgress(progress, one);
	}
	/**
	 * updateLineProgress passes an int, which widens to this float amount.
	 */
	private void setLineProgress(FaceLineProgress progress, float amount) {
		progress.setAmount(amount);
		progress.setProgressColor(getResources().getColor(R.color.fece_pink_color));
	}
	public void refreshAnim() {

	}
}
