/*
 * Shows a grid of six palm-reading topics, each with an icon, title and tip, and opens AcPalm with
 * a matching "type" extra when one is tapped. A separate row opens AcFingerprintInput. InitView
 * builds the rows through InitList and addMap, then binds them with a SimpleAdapter whose getView
 * draws dividers and corner backgrounds by position. The help dialog shows only while the
 * "isFirst1" preference is still "true", and WriteHistory stores "false" right after that check,
 * so the dialog appears on the first opening only.
 */
package predictor.namer.ui.expand.palm;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.widget.GrapeGridview;

public class AcPalmInput extends BaseActivity {
	private GrapeGridview gv;
	/**
	 * Rows for the adapter, keyed "img", "tvTitle" and "tvExplain" to match the SimpleAdapter's
	 * from array.
	 */
	private List<HashMap<String, Object>> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_palm_input);
		getTitleBar().setTitle(R.drawable.nav_title_palm);
		InitView();
	}

	public void InitView(){

		findViewById(R.id.ll_finger).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AcPalmInput.this, AcFingerprintInput.class);
				startActivity(intent);
			}
		});

		// InitList must run before the adapter is built, because the adapter is given this list.
		InitList();
		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.palminput_gridview_item, new String[] { "img",
						"tvTitle", "tvExplain" }, new int[] { R.id.img,
						R.id.tv_title, R.id.tv_explain }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);

				// Odd positions are the second cell of each two-per-row line, so their right
				// divider is hidden, while even positions show it.
				if(position % 2 == 1){
					view.findViewById(R.id.line_right).setVisibility(View.GONE);
				}else{
					view.findViewById(R.id.line_right).setVisibility(View.VISIBLE);
				}
				// Hides the bottom divider on the last row: with six items the bound is 6/2*2-2-1
				// = 3, so positions 4 and 5 lose it.
				if(position > (getCount()/2) * 2 - 2 - 1){
					view.findViewById(R.id.line_bottom).setVisibility(View.GONE);
				}
				// Positions 0, 1, 4 and 5 are the corners of the six-entry, two-per-row grid and
				// get corner backgrounds, while 2 and 3 get the center one.
				if(position == 0){
					view.setBackgroundResource(R.drawable.fingerprint_background_lefttop_selector);
				}else if(position == 1){
					view.setBackgroundResource(R.drawable.fingerprint_background_righttop_selector);
				}else if(position == 4){
					view.setBackgroundResource(R.drawable.fingerprint_background_leftdowm_selector);
				}else if(position == 5){
					view.setBackgroundResource(R.drawable.fingerprint_background_rightdowm_selector);
				}else{
					view.setBackgroundResource(R.drawable.fingerprint_background_center_selector);
				}

				return view;

			}
		};
		gv=(GrapeGridview)findViewById(R.id.gv);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new OnClick());
		// isFirst is read before WriteHistory stores "false"; swapping the two calls would stop
		// the dialog from ever showing.
		if(isFirst()){
			ShowHelpDialog();
		}
		WriteHistory();

	}

	public void InitList(){
		list = new ArrayList<HashMap<String,Object>>();
		addMap(R.drawable.category_palm_marry,getString(R.string.palm_marry),getString(R.string.marry_tip));
		addMap(R.drawable.category_palm_love,getString(R.string.palm_love),getString(R.string.love_tip));
		addMap(R.drawable.category_palm_intel,getString(R.string.palm_intel),getString(R.string.intel_tip));
		addMap(R.drawable.category_palm_life,getString(R.string.palm_life),getString(R.string.life_tip));
		addMap(R.drawable.category_palm_career,getString(R.string.palm_career),getString(R.string.career_tip));
		addMap(R.drawable.category_palm_success,getString(R.string.palm_success),getString(R.string.success_tip));
	}

	/**
	 * The order of addMap calls fixes each topic's grid position, which OnClick maps back to a
	 * type.
	 */
	private void addMap(int id,String name,String res){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("img", id);
		map.put("tvTitle", name);
		map.put("tvExplain", res);
		list.add(map);
	}

	public void ShowHelpDialog(){

		//首先得到整个View
		View view = getLayoutInflater().inflate(R.layout.palm_help, null);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		//调用下面的代码显示提示信息
		dialog.setTitle(R.string.palm_tip); //设置他的标题
        dialog.setPositiveButton(R.string.palm_ok, null);
		dialog.setView(view); //最后将整个View设置进去
		dialog.create().show();		//显示出来
	}

	/**
	 * Compares a stored string rather than a boolean. A missing key counts as "true", and any
	 * other stored value means the page was opened before.
	 */
	private boolean isFirst(){
		SharedPreferences sp=getSharedPreferences("history", MODE_PRIVATE);
		String isFrist=sp.getString("isFirst1", "true");
		if(isFrist.equals("true")){
			return true;
		}
		return false;
	}
	private void WriteHistory(){
		SharedPreferences sp=getSharedPreferences("history", MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString("isFirst1", "false");
		editor.commit();
	}


	class OnClick implements android.widget.AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			Intent intent = new Intent(AcPalmInput.this, AcPalm.class);
			// Cases follow the InitList order, from marriage at 0 to success at 5. A position
			// outside 0 to 5 starts AcPalm with no "type" extra.
			switch (position) {
			case 0:
				intent.putExtra("type", "marry");
				break;
			case 1:
				intent.putExtra("type", "love");
				break;
			case 2:
				intent.putExtra("type", "intel");
				break;
			case 3:
				intent.putExtra("type", "life");
				break;
			case 4:
				intent.putExtra("type", "career");
				break;
			case 5:
				intent.putExtra("type", "success");
				break;
			}
			startActivity(intent);
		}
	}

}
