/*
 * Full-screen viewer for a drawable id passed as "resId", shown in a SuperImageView and entered
 * through the shared-element transition that AcPaper starts on API 21 and above.
 */
package predictor.namer.ui.expand.paper;

import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.Window;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.widget.SuperImageView;

public class AcPaperBig extends BaseActivity
{
	private SuperImageView img;
	private int resId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// Content transitions must be requested before setContentView, which is why this call
			// comes first.
			getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

			getWindow().setExitTransition(new Fade());
		}

		setContentView(R.layout.ac_paper_big);
		// Falls back to paper_money when no id is passed.
		resId = getIntent().getIntExtra("resId", R.drawable.paper_money);
		InitView();
	}

	public void InitView()
	{
		img = (SuperImageView) this.findViewById(R.id.imgPaper);
		img.setImageResource(resId);
	}
}
