/*
 * Shows the boy's and girl's portraits and identity descriptions for either the past or the
 * future, as chosen by the isPast extra from AcThreeRelationResult1. The identities arrive as
 * strings and pick portraits through AcThreeRelationResult1's static lookups. The descriptions are
 * recomputed here from the forwarded birthdays.
 */
package predictor.namer.ui.expand.threerelation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import past.love.IdentityUtils;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.TitleBarView;

public class AcThreeRelationResult2 extends BaseActivity {
	
	private Date birthdayBoy;
	private Date birthdayGirl;
	private int gender;
	
	private String boy_identity, girl_identity;
	private String boy_explain, girl_explain;
	private boolean isPast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_three_relation_result2);
		setWindowStatusBarColor(0x7FCE5F75);
		
		Intent intent = getIntent();
		boy_identity = intent.getStringExtra("boy_identity");
		girl_identity = intent.getStringExtra("girl_identity");
		
		// Defaults to true, so a missing extra shows the past variant.
		isPast = intent.getBooleanExtra("isPast", true);
		birthdayBoy = (Date) intent.getSerializableExtra("birthdayBoy");
		birthdayGirl = (Date) intent.getSerializableExtra("birthdayGirl");
		gender = intent.getIntExtra("gender", 1);
		
		// The third argument to getIdentityDes follows isPast, matching the flag
		// AcThreeRelationResult1 used when it computed the identities passed in.
		if(isPast) {
			boy_explain = IdentityUtils.getIdentityDes(birthdayBoy, false, true, R.raw.past_love_identity, this);
			girl_explain = IdentityUtils.getIdentityDes(birthdayGirl, true, true, R.raw.past_love_identity, this);
		} else {
			boy_explain = IdentityUtils.getIdentityDes(birthdayBoy, false, false, R.raw.past_love_identity, this);
			girl_explain = IdentityUtils.getIdentityDes(birthdayGirl, true, false, R.raw.past_love_identity, this);
		}
		
		TitleBarView titleBar = getTitleBar();
		titleBar.setBackgroundColor(0x7FCE5F75);
		titleBar.setTitle(R.drawable.nav_title_sanshiyinyuan);
		titleBar.addRightButton(titleBar.getShareButton());
		
		ImageView iv_boy = (ImageView) findViewById(R.id.iv_boy);
		ImageView iv_girl = (ImageView) findViewById(R.id.iv_girl);
		TextView tv_explain = (TextView) findViewById(R.id.tv_explain);
		View potrait_background = findViewById(R.id.portrait_background);
		
		iv_boy.setImageResource(AcThreeRelationResult1.getPortraitBoy(boy_identity));
		iv_girl.setImageResource(AcThreeRelationResult1.getPortraitGirl(girl_identity));
		// Builds two indented lines, boy first, each ending in a newline.
		String explain = "";
		explain += "　　男方：" + boy_explain + "\n";
		explain += "　　女方：" + girl_explain + "\n";
		tv_explain.setText(MyUtil.TranslateChar(explain, this));
		
		// The portrait backdrop also switches between a past drawable and a future drawable.
		potrait_background.setBackgroundResource(isPast ? R.drawable.sanshiyinyuan_img_13 : R.drawable.sanshiyinyuan_img_27);
	}
}
