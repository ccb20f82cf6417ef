/*
 * Lists paper entries parsed from a bundled raw resource, filtered by six category buttons in a
 * list header. A tap either opens AcPaper or, when the screen was started with action_select,
 * returns the entry to the caller as the "paperInfo" extra. InitView decodes and parses the
 * resource once into allList and groups it by category in groupData. ShowCategory then refills the
 * adapter's data list from one of these. A one-time hint panel depends on two preference flags,
 * and "fromPush" launches make Back open AcMain.
 */
package predictor.namer.ui.expand.paper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.ui.expand.paper.jarclass.ParsePaper;
import predictor.namer.ui.main.AcMain;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.TitleBarView;
import predictor.utilies.ResourceDecoder;

public class AcCategoryPaper extends BaseActivity {
	/**
	 * Backing list given to PaperAdapter. ShowCategory clears and refills it in place, so the same
	 * list object stays bound to the adapter.
	 */
	private List<PaperInfo> data;
	private ListView lvPaper;
	private PaperAdapter adapter;
	/**
	 * Entries grouped by their category number. Category 0 is never looked up here, because it
	 * means all of allList.
	 */
	private SparseArray<List<PaperInfo>> groupData;
	private List<PaperInfo> allList;
	private View listHeadView;
	private String action;
	public static final String action_select = "action_select";
	private ImageView paper_widget;
	public static final String fuUrl = "https://shop.example/shop/shop_index.htm";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_category_paper);
		TitleBarView title = getTitleBar();
		title.setTitle(R.drawable.nav_title_lingfuge);
		View shareView = title.getShareButton();
		title.addRightButton(shareView);
		action = getIntent().getAction();

		final View paper_hint = findViewById(R.id.paper_hint);
		// In select mode the result defaults to RESULT_CANCELED, so leaving without a pick reports
		// a cancel. The hint and share button are hidden.
		if(action != null && !"".equals(action) && action.equals(action_select)){//选择

			setResult(RESULT_CANCELED);
			paper_hint.setVisibility(View.GONE);
			title.setTitle(MyUtil.TranslateChar("选择灵符", this));

			shareView.setVisibility(View.GONE);
			Toast.makeText(AcCategoryPaper.this, MyUtil.TranslateChar("请选择一个灵符添加到桌面", this),Toast.LENGTH_LONG).show();

		}else if(isShowHint(this) && isUpd(this)){//正常进入首页
			paper_hint.setVisibility(View.VISIBLE);
			findViewById(R.id.paper_hint_ok).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					isShowHint(AcCategoryPaper.this, false);
					isUpd(AcCategoryPaper.this, false);
					paper_hint.setVisibility(View.GONE);
				}
			});
		}else{
			paper_hint.setVisibility(View.GONE);
		}

		InitView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adapter is created in InitView, which onCreate runs before the first onResume, so it is
		// non-null here.
		adapter.notifyDataSetChanged();
	}

	public void InitView() {
		paper_widget = (ImageView) findViewById(R.id.paper_widget);
			paper_widget.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent  = new Intent(AcCategoryPaper.this,AcPaperWidget.class);
					startActivity(intent);
				}
			});


		lvPaper = (ListView) findViewById(R.id.lvPaper);

		data = new ArrayList<PaperInfo>();
		adapter = new PaperAdapter(this, data,onPaperClickListener);

		listHeadView = (LayoutInflater.from(this)).inflate(
				R.layout.ac_category_paper_top, null);
		// The header is added before setAdapter, which ListView requires on older platform
		// versions.
		lvPaper.addHeaderView(listHeadView);
		initTop(listHeadView);
		lvPaper.setAdapter(adapter);

		// The raw stream is passed through ResourceDecoder before ParsePaper reads it.
		InputStream str = null; 
		InputStream inStream = getResources().openRawResource(R.raw.paper);
		str = ResourceDecoder.Decode(inStream, this);
		ParsePaper pp = new ParsePaper(str);
		allList = pp.GetList(false);
		groupData = new SparseArray<List<PaperInfo>>();
		// Creates each category's list the first time that category appears, keeping entries in
		// their allList order.
		for (PaperInfo p : allList) {
			int category = p.category;
			List<PaperInfo> g = groupData.get(category);
			if (g == null) {
				g = new ArrayList<PaperInfo>();
				groupData.put(category, g);
			}
			g.add(p);
		}
		// Starts on the all-entries view, with its button highlighted to match.
		setButBackground(R.id.btnAll);
		ShowCategory(0);
	}

	private void initTop(View v) {
		OnClick cl = new OnClick();
		v.findViewById(R.id.btnIntroduce).setOnClickListener(cl);
		v.findViewById(R.id.btnShop).setOnClickListener(cl);

		OnCategoryClick cc = new OnCategoryClick();
		v.findViewById(R.id.btnAll).setOnClickListener(cc);
		v.findViewById(R.id.btnLive).setOnClickListener(cc);
		v.findViewById(R.id.btnMoney).setOnClickListener(cc);
		v.findViewById(R.id.btnLove).setOnClickListener(cc);
		v.findViewById(R.id.btnCareer).setOnClickListener(cc);
		v.findViewById(R.id.btnBussiness).setOnClickListener(cc);
	}

	private PaperAdapter.OnPaperClickListener onPaperClickListener = new PaperAdapter.OnPaperClickListener() {
		@Override
		public void onClick(PaperInfo paper) {
			// Select mode puts the paper on the launching intent and returns it with RESULT_OK;
			// otherwise AcPaper is opened for it.
			if(action != null && !"".equals(action) && action.equals(action_select)){//选择
				Intent intent = getIntent();
				intent.putExtra("paperInfo", paper);
				setResult(RESULT_OK, intent);
				finish();
			}else{
				Intent intent = new Intent(AcCategoryPaper.this, AcPaper.class);
				intent.putExtra("paperInfo", paper);
				startActivity(intent);
				// Only entries flagged as new are recorded.
				if(paper.isNew){
					saveCliCkData(paper.title);
				}
			}

		}
	};



	/**
	 * Appends the title and a comma to the stored "dataId" string with no check for repeats.
	 * Starting empty, clicking "A", then "B", then "A" stores "A,B,A,".
	 */
	private void saveCliCkData(String title){

		SharedPreferences sp = getSharedPreferences("clickData", MODE_PRIVATE);
		String cId = getSharedPreferences("clickData", MODE_PRIVATE).getString("dataId", "");
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("dataId", cId + title+",");
		editor.commit();
			
	}

	/**
	 * Resets all six buttons to the normal background first, then highlights the given one, so
	 * only that button ends up highlighted.
	 */
	private void setButBackground(int id){
		listHeadView.findViewById(R.id.btnAll).
				setBackgroundResource(R.drawable.paper_btn_category_selector);
		listHeadView.findViewById(R.id.btnLive).
				setBackgroundResource(R.drawable.paper_btn_category_selector);
		listHeadView.findViewById(R.id.btnMoney).
				setBackgroundResource(R.drawable.paper_btn_category_selector);
		listHeadView.findViewById(R.id.btnLove).
				setBackgroundResource(R.drawable.paper_btn_category_selector);
		listHeadView.findViewById(R.id.btnCareer).
				setBackgroundResource(R.drawable.paper_btn_category_selector);
		listHeadView.findViewById(R.id.btnBussiness)
				.setBackgroundResource(R.drawable.paper_btn_category_selector);
		listHeadView.findViewById(id).
				setBackgroundResource(R.drawable.lingfuge_button_0);
	}

	public class OnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.btnIntroduce:
				Intent intent = new Intent(AcCategoryPaper.this,AcPaperIntroduce.class);;
				startActivity(intent);
				break;
			case R.id.btnShop:
				AcWebView.open(AcCategoryPaper.this,fuUrl);
				break;
			default:
				break;
			}
		}
	}

	public void ShowCategory(int category) {
		data.clear();
		// 0 shows every parsed entry; any other value shows the group stored under that number.
		if (category == 0) {
			data.addAll(allList);
		} else {
			data.addAll(groupData.get(category));
		}
		adapter.notifyDataSetChanged();
	}

	public Animation getAnimation() {
		// Slides horizontally from one full own-width to the left back to its place, over 5000 ms.
		Animation mShowAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0);
		mShowAction.setDuration(5000);
		return mShowAction;
	}

	public void GoBack() {
		// A "fromPush" launch starts AcMain before finishing; otherwise the screen just finishes.
		if (getIntent().getBooleanExtra("fromPush", false)) {
			startActivity(new Intent(this, AcMain.class));
			finish();
			return;
		} else {
			finish();
		}
	}

	public class OnCategoryClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			setButBackground(v.getId());
			int id = v.getId();
			// 0 shows every category
			int category=0;
			// Maps the buttons to categories 1 to 5; an unknown id keeps 0 and shows everything.
			switch (id) {
				case R.id.btnAll:
					category = 0;
					break;
				case R.id.btnLive:
					category = 1;
					break;
				case R.id.btnMoney:
					category = 2;
					break;
				case R.id.btnLove:
					category = 3;
					break;
				case R.id.btnCareer:
					category = 4;
					break;
				case R.id.btnBussiness:
					category = 5;
					break;
					default:
						break;
			}
			ShowCategory(category);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same rule as GoBack. The key event still goes to super afterwards, which handles
			// Back as usual.
			if (getIntent().getBooleanExtra("fromPush", false)) {
				startActivity(new Intent(this, AcMain.class));
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Setter and getter pairs for two flags kept in separate preference files. Both flags default
	 * to true when unset, and commit writes synchronously.
	 */
	public static void isShowHint(Context context,boolean b){
		SharedPreferences.Editor editor = context.getSharedPreferences("paper_hint1", MODE_PRIVATE).edit();
		editor.putBoolean("isShow", b);
		editor.commit();
	}
	public static boolean isShowHint(Context context){
		SharedPreferences sp = context.getSharedPreferences("paper_hint1", MODE_PRIVATE);
		return sp.getBoolean("isShow", true);
	}


	public static void isUpd(Context context,boolean b){
		SharedPreferences.Editor editor = context.getSharedPreferences("paper_hint_upd", MODE_PRIVATE).edit();
		editor.putBoolean("isUpd", b);
		editor.commit();
	}

	public static boolean isUpd(Context context){
		SharedPreferences sp = context.getSharedPreferences("paper_hint_upd", MODE_PRIVATE);
		return sp.getBoolean("isUpd", true);
	}
}
