/*
 * Shows the detail page for one geomancy entry chosen by the caller. onCreate reads the
 * "direction" and "type" extras and picks the entry from GeomancyData. FindView then binds the
 * widgets and InitView fills them, so both the entry and the views must be ready before InitView
 * runs. The "type" extra decides, throughout InitView, whether the room or the table variant of
 * each text and image field is shown, and each displayed text passes through fanyi.
 */
package predictor.namer.ui.expand.fengshui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.MyUtil;
import predictor.namer.util.OnLineUtils;
import predictor.namer.widget.TitleBarView;
import predictor.ui.CommonData;
import predictor.utilies.Translation;

public class AcJewelryIntroduce extends BaseActivity {

	private ImageView imgDirection;
	private TextView tvDirection;
	private TextView tvLuck;
	private RatingBar rbLuckLevel;
	private TextView tvFunction;
	private TextView tvDescribe;
	private TextView tvplayTip;
	private TextView tvMethod;
	private Button btnGo;
	private TextView tvDecoration;
	/**
	 * Raw "direction" extra: either R.id.imgMiddle or an index into the entries that follow the
	 * first one; it is -1 when the extra is absent.
	 */
	private int direction;
	private TextView tvTip;
	private TextView tvJiDecoration;
	private GeomancyData.GeomancyInfo geomancyInfo;
	/**
	 * "room" picks the room fields in InitView; any other value, such as the "desk" sent by
	 * AcPlaceDesk, picks the table fields.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_jewelry_introduce);
		TitleBarView titleBar = getTitleBar();
		titleBar.setTitle(R.drawable.nav_title_fengshui);
		OnLineUtils.getInstance(this).getStringValueByKey("OpenShare").equalsIgnoreCase("true");
		titleBar.addRightButton(titleBar.getShareButton());
		direction = getIntent().getIntExtra("direction", -1);
		type = getIntent().getStringExtra("type");
		List<GeomancyData.GeomancyInfo> geoList = GeomancyData.getData(this);
		// The middle view's resource id selects the first entry. Any other value is an index
		// counted after the first entry is dropped, so AcPlaceDesk's generated view ids 0..7 reach
		// original entries 1..8; for example, direction 2 removes entry 0 and then get(2) returns
		// original entry 3.
		if (direction == R.id.imgMiddle) {
			geomancyInfo = geoList.get(0);
		} else {
			geoList.remove(0);
			geomancyInfo = geoList.get(direction);
		}
		FindView();
		InitView();
	}

	private void FindView() {
		tvTip = (TextView) findViewById(R.id.tvTip);
		imgDirection = (ImageView) findViewById(R.id.imgDirection);
		tvDirection = (TextView) findViewById(R.id.tvDirection);
		tvJiDecoration = (TextView) findViewById(R.id.tvJiDecoration);
		tvLuck = (TextView) findViewById(R.id.tvLuck);
		rbLuckLevel = (RatingBar) findViewById(R.id.rbLuckLevel);
		tvFunction = (TextView) findViewById(R.id.tvFunction);
		tvDescribe = (TextView) findViewById(R.id.tvDescribe);
		tvplayTip = (TextView) findViewById(R.id.tvPlayTip);
		tvMethod = (TextView) findViewById(R.id.tvMethod);
		btnGo = (Button) findViewById(R.id.btnGo);
		tvDecoration = (TextView) findViewById(R.id.tvDecoration);

	}

	private void InitView() {
		// getIdentifier resolves the drawable from the name stored in the entry and returns 0 when
		// no drawable has that name.
		int resId = getResources().getIdentifier(
				type.equals("room") ? geomancyInfo.roomImage : geomancyInfo.tableImage,
				"drawable", getPackageName());

		imgDirection.setImageResource(resId);
		// The format pattern is assembled first, so the entry's direction fills %1$s and the fixed
		// text from getBottomTitle and the suffix follow it.
		String titleStr = String.format("%1$s" + getBottomTitle(geomancyInfo.direction) + "物件", geomancyInfo.direction);

		tvTip.setText(MyUtil.TranslateChar(titleStr, this));

		tvDirection.setText(String.format("%1$s", fanyi(geomancyInfo.direction)));
		tvLuck.setText(String.format("%s:", fanyi("能量")));
		// The star count comes from parsing the entry's type string as an integer, via getLevel.
		rbLuckLevel.setRating(getLevel());
		tvFunction.setText(String.format("　　%s", fanyi(type.equals("room") ? geomancyInfo.function : geomancyInfo.TableFunction)));
		tvDescribe.setText(String.format("　　%s", fanyi(type.equals("room") ? (geomancyInfo.explain) : geomancyInfo.TableExplain)));
		tvDecoration.setText(String.format("　　%s", fanyi(type.equals("room") ? (geomancyInfo.YiRoomDecoration) : geomancyInfo.YiTableDecoration)));
		tvJiDecoration.setText(String.format("　　%s", fanyi(type.equals("room") ? (geomancyInfo.JiRoomDecoration) : geomancyInfo.JiTableDecoration)));
		tvplayTip.setText(fanyi(getBottomTitle(geomancyInfo.direction) + "方法"));
		tvMethod.setText(String.format("　　%s", fanyi(type.equals("room") ? geomancyInfo.room : geomancyInfo.table)));

		btnGo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}

	private boolean isGood(){
		return !(geomancyInfo.type.equals("大凶") || geomancyInfo.type.equals("凶"));
	}

	/**
	 * Integer.parseInt throws NumberFormatException if type is not a plain integer string.
	 */
	private int getLevel(){
		return Integer.parseInt(geomancyInfo.type);
	}

	/**
	 * Returns the text converted by Translation.ToTradition when CommonData.isTrandition() is
	 * true, otherwise the input unchanged.
	 */
	private String fanyi(String str) {

		return CommonData.isTrandition() ? Translation.ToTradition(str) : str;
	}

	/**
	 * The argument is ignored and the same fixed text comes back for every direction; it is used
	 * in both the title and the method heading.
	 */
	private String getBottomTitle(String para1) {


		return "化解";
	}

}
