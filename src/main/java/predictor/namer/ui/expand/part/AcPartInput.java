/*
 * Lets the user pick one of twelve topic tiles and a time, then shows the text that matches that
 * time from the topic's raw resource. Tapping a tile sets rawID, shows its tip and introduction,
 * and disables that tile while re-enabling the rest. Tapping OK, once rawID is nonzero, decodes
 * and parses the resource, fills the result and shows the result area. Choosing a new time or a
 * new topic hides the result and brings the OK button back, so a result never stays on screen
 * after its inputs change.
 */
package predictor.namer.ui.expand.part;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.TimeSelectorDialog;
import predictor.namer.widget.TitleBarView;
import predictor.part.ParsePartList;
import predictor.part.PartInfo;
import predictor.utilies.ResourceDecoder;

public class AcPartInput extends BaseActivity {
	private LinearLayout ll_eye,ll_sneez,ll_muscle,ll_heart,
			ll_earHot,ll_earRing,ll_face,ll_dog,ll_bird,
			ll_clothes,ll_fire,ll_fuming,ll_selectTime,ll_result,ll_introduce;
	private TextView tv_time,tv_result,tv_introduce,tip_introduce;
	private Button btn_ok;
	private TimeSelectorDialog timeSelectorDialog;
	
	/**
	 * Raw resource id for the chosen topic. It stays 0 until a tile is tapped, and the OK handler
	 * does nothing while it is 0.
	 */
	private int rawID=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_part_input);
		final TitleBarView title_bar=getTitleBar();
		title_bar.setTitle(R.drawable.nav_title_saccade);
		title_bar.addRightButton(title_bar.getShareButton());
		
		ll_introduce=(LinearLayout) findViewById(R.id.ll_introduce);
		ll_eye=(LinearLayout) findViewById(R.id.ll_eye);
		ll_sneez=(LinearLayout) findViewById(R.id.ll_sneez);
		ll_muscle=(LinearLayout) findViewById(R.id.ll_muscle);
		ll_heart=(LinearLayout) findViewById(R.id.ll_heart);
		ll_earHot=(LinearLayout) findViewById(R.id.ll_earHot);
		ll_earRing=(LinearLayout) findViewById(R.id.ll_earRing);
		ll_face=(LinearLayout) findViewById(R.id.ll_face);
		ll_dog=(LinearLayout) findViewById(R.id.ll_dog);
		ll_bird=(LinearLayout) findViewById(R.id.ll_bird);
		ll_clothes=(LinearLayout) findViewById(R.id.ll_cloces);
		ll_fire=(LinearLayout) findViewById(R.id.ll_fire);
		ll_fuming=(LinearLayout) findViewById(R.id.ll_fuming);
		
		ll_eye.setOnClickListener(onClickListener);
		ll_sneez.setOnClickListener(onClickListener);
		ll_muscle.setOnClickListener(onClickListener);
		ll_heart.setOnClickListener(onClickListener);
		ll_earHot.setOnClickListener(onClickListener);
		ll_earRing.setOnClickListener(onClickListener);
		ll_face.setOnClickListener(onClickListener);
		ll_dog.setOnClickListener(onClickListener);
		ll_bird.setOnClickListener(onClickListener);
		ll_clothes.setOnClickListener(onClickListener);
		ll_fire.setOnClickListener(onClickListener);
		ll_fuming.setOnClickListener(onClickListener);
		
		tv_time=(TextView) findViewById(R.id.tv_time);
		tip_introduce=(TextView) findViewById(R.id.tip_introduce);
		tv_introduce=(TextView) findViewById(R.id.tv_introduce);
		timeSelectorDialog=new TimeSelectorDialog(this);
		// The time label starts from the dialog's initial selection and goes through
		// MyUtil.TranslateChar, as the result text does.
		tv_time.setText(MyUtil.TranslateChar(timeSelectorDialog.getSelectedItemString(), this));
		// A new time makes any shown result stale, so the result is hidden and the OK button and
		// introduction are shown again.
		timeSelectorDialog.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				tv_time.setText(MyUtil.TranslateChar(timeSelectorDialog.getSelectedItemString(), AcPartInput.this));
				ll_result.setVisibility(View.GONE);
				btn_ok.setVisibility(View.VISIBLE);
				ll_introduce.setVisibility(View.VISIBLE);
			}
		});
		ll_selectTime=(LinearLayout) findViewById(R.id.ll_selectTime);
		ll_selectTime.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				timeSelectorDialog.show();
			}			
		});
		ll_result=(LinearLayout) findViewById(R.id.ll_result);
		ll_result.setVisibility(View.GONE);
		tv_result=(TextView) findViewById(R.id.tv_result);
		btn_ok=(Button)findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no topic chosen there is no resource to open, so the tap is ignored.
				if(rawID==0)return;
				ll_introduce.setVisibility(View.GONE);
				updateResult();
				ll_result.setVisibility(View.VISIBLE);
				btn_ok.setVisibility(View.GONE);
			}
		});
	}
	/**
	 * Shared by all twelve topic tiles. The clicked view's id picks the raw resource and the tip
	 * and introduction strings.
	 */
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final Resources res=getResources();
			// Re-enabling every tile must come before disabling the clicked one, or that tile
			// would be enabled again. This order leaves only the current choice disabled.
			updateButton();
			v.setEnabled(false);
			switch (v.getId()) {
			case R.id.ll_eye:
				rawID=R.raw.eye;
				updUI(res.getString(R.string.ac_part_input_eye_tip), 
						res.getString(R.string.ac_part_input_eye_introduce));
				break;
			case R.id.ll_sneez:
				rawID=R.raw.sneeze;
				updUI(res.getString(R.string.ac_part_input_sneeze_tip), 
						res.getString(R.string.ac_part_input_sneeze_introduce));
				break;
			case R.id.ll_muscle:
				rawID=R.raw.muscle;
				updUI(res.getString(R.string.ac_part_input_meat_tip), 
						res.getString(R.string.ac_part_input_meat_introduce));
				break;
			case R.id.ll_heart:
				rawID=R.raw.heart;
				updUI(res.getString(R.string.ac_part_input_heart_tip),
						res.getString(R.string.ac_part_input_heart_introduce));
				break;
			case R.id.ll_earHot:
				rawID=R.raw.ear_hot;
				updUI(res.getString(R.string.ac_part_input_ear_tip) , 
						res.getString(R.string.ac_part_input_ear_introduce));
				break;
			case R.id.ll_earRing:
				rawID=R.raw.ear_ring;
				updUI(res.getString(R.string.ac_part_input_ear_ring_tip),
						res.getString(R.string.ac_part_input_ear_ring_introduce));
				break;
			case R.id.ll_face:
				rawID=R.raw.face;
				updUI(res.getString(R.string.ac_part_input_face_tip) , 
						res.getString(R.string.ac_part_input_face_introduce));
				break;
			case R.id.ll_dog:
				rawID=R.raw.part_dog;
				updUI(res.getString(R.string.ac_part_input_dog_tip),
						res.getString(R.string.ac_part_input_dog_introduce));
				break;
			case R.id.ll_bird:
				rawID=R.raw.bird;
				updUI(res.getString(R.string.ac_part_input_bird_tip) , 
						res.getString(R.string.ac_part_input_bird_introduce));
				break;
			// The id ll_cloces is the one bound to the ll_clothes field in onCreate.
			case R.id.ll_cloces:
				rawID=R.raw.clothes;
				updUI(res.getString(R.string.ac_part_input_clothes_tip) , 
						res.getString(R.string.ac_part_input_clothes_introduce));
				break;
			case R.id.ll_fire:
				rawID=R.raw.fire;
				updUI(res.getString(R.string.ac_part_input_fire_tip) , 
						res.getString(R.string.ac_part_input_fire_introduce));
				break;
			case R.id.ll_fuming:
				rawID=R.raw.condron;
				updUI(res.getString(R.string.ac_part_input_caldron_tip) , 
						res.getString(R.string.ac_part_input_caldron_introduce));
				break;
			// An unknown id leaves rawID and the introduction as they were.
			default:
				break;
			}
			// Hides any result from the previous topic and offers OK again.
			ll_result.setVisibility(View.GONE);
			btn_ok.setVisibility(View.VISIBLE);
		}
	};
	/**
	 * Decodes and parses the chosen raw resource on each OK tap. It then shows the first entry
	 * whose hour string occurs inside the selected time text. If two entries both occur, the
	 * earlier one in the list wins; if none does, tv_result keeps its previous text.
	 */
	private void updateResult(){
		ParsePartList parser=new ParsePartList(ResourceDecoder.Decode(getResources().openRawResource(rawID),this));
		List<PartInfo> list=parser.GetList();
		String time=timeSelectorDialog.getSelectedItemString();
		for(int i=0;i<list.size();i++){
			if(time.contains(list.get(i).hour)){
				// Each # becomes a line break, whitespace at both ends is trimmed, and three
				// private-use characters become spaces before the text is translated for display.
				String msg=list.get(i).explain.replace("#", "\n").trim().replaceAll("\ue000|\ue004|\ue001", " ");
				tv_result.setText(MyUtil.TranslateChar(msg, this));
				break;
			}
		}
	}
	/**
	 * Shows the introduction block with the given tip and description. Both strings come from
	 * resources.
	 */
	private void updUI(String title,String description){
		ll_introduce.setVisibility(View.VISIBLE);
		tip_introduce.setText(title);
		tv_introduce.setText(description);
	}
	/**
	 * Enables all twelve tiles, undoing the disable from an earlier click.
	 */
	private void updateButton(){
		ll_eye.setEnabled(true);
		ll_sneez.setEnabled(true);
		ll_muscle.setEnabled(true);
		ll_heart.setEnabled(true);
		ll_earHot.setEnabled(true);
		ll_earRing.setEnabled(true);
		ll_face.setEnabled(true);
		ll_dog.setEnabled(true);
		ll_bird.setEnabled(true);
		ll_clothes.setEnabled(true);
		ll_fire.setEnabled(true);
		ll_fuming.setEnabled(true);
	}
}
