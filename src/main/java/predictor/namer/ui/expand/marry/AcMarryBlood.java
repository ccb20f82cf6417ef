/*
 * Shows the static ac_marry_blood layout under the same title image as AcMarry, which opens it
 * from its blood-type explain icons.
 */
package predictor.namer.ui.expand.marry;

import android.os.Bundle;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;

public class AcMarryBlood extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_marry_blood);
		getTitleBar().setTitle(R.drawable.nav_title_wed);
	}

}
