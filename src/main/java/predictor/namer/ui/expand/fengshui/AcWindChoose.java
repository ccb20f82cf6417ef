/*
 * Opens the feng shui choice screen, where the indoor tile starts AcPlaceRoom and the office tile
 * starts AcPlaceDesk, each as a new activity on top of this one with no extras.
 */
package predictor.namer.ui.expand.fengshui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.widget.TitleBarView;

public class AcWindChoose extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_wind_choose);
		TitleBarView titlebar = getTitleBar();
		titlebar.setTitle(R.drawable.nav_title_fengshui);
		// Both tiles only navigate, and this screen keeps no state of its own.
		RelativeLayout llIndoor = (RelativeLayout) findViewById(R.id.ll_indoor);
		RelativeLayout llOffice = (RelativeLayout) findViewById(R.id.ll_office);
		llIndoor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AcWindChoose.this,AcPlaceRoom.class));
			}
		});
		llOffice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AcWindChoose.this,AcPlaceDesk.class));
			}
		});
	}

}
