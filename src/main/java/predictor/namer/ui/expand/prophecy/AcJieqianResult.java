/*
 * Shows one drawn fortune slip, passed in the intent as a serialized MyMarkInfo, filling its
 * title, poem, poem explanation, explanation, story, question list, level badge and slip number.
 * onCreate reads the "from" and "markInfo" extras, findView binds the views, and initView builds
 * the save dialog, calls setData for the title and poem, then shows or hides each section
 * depending on whether its text is present. Text sections pass through fanyi, which converts to
 * traditional characters when CommonData reports that mode. Saving stores a tagged MarkInfoKey in
 * PreferenceMarkHistory, and the history button opens AcMarkHistory.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.MyDialog;
import predictor.ui.CommonData;
import predictor.user.UserLocal;
import predictor.utilies.Translation;

public class AcJieqianResult extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Only the value "sign" keeps the save and history buttons visible; AcMarkHistory passes
	 * "history".
	 */
	private String from;//哪个类占卜的
	/**
	 * Must be present in the intent: initView and setData read its fields without a null check.
	 */
	private MyMarkInfo markInfo;
	
	private ImageView jieqian_link;
	private TextView tvName;
	private TextView tvPoem;
	private TextView tvPoemExplain;
	private TextView tvExplain;
	private TextView tvStory;
	private LinearLayout llQuess;
	/**
	 * This is the outer section whose visibility is toggled, while llQuess is the container the
	 * question view is added into.
	 */
	private LinearLayout llQuestions;//问题Layout
	private Button btnSave;
	private Button btnHistory;
	private ImageView imgLevel;
	private LinearLayout llPoemExplain;
	private LinearLayout llExplain;
	private LinearLayout llStory;
	private TextView tvNumber;
	
	private MyDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_jieqian_result);
		getTitleBar().setTitle(R.drawable.nav_title_divination);
		from = getIntent().getStringExtra("from");
		markInfo = (MyMarkInfo)getIntent().getSerializableExtra("markInfo");
		// findView must run before initView, which writes into the views it binds.
		findView();
		initView();
	}
	private void findView(){
		jieqian_link =(ImageView)findViewById(R.id.jieqian_link);
		tvName = (TextView)findViewById(R.id.tvName);
		tvPoem = (TextView)findViewById(R.id.tvPoem);
		tvPoemExplain =(TextView)findViewById(R.id.tvPoemExplain);
		tvExplain = (TextView)findViewById(R.id.tvExplain);
		tvStory = (TextView)findViewById(R.id.tvStory);
		llQuess = (LinearLayout)findViewById(R.id.llQuess);
		btnSave = (Button)findViewById(R.id.btnSave);
		btnHistory = (Button)findViewById(R.id.btnHistory);
		imgLevel = (ImageView)findViewById(R.id.imgLevel);
		llPoemExplain = (LinearLayout)findViewById(R.id.llPoemExplain);
		llExplain =(LinearLayout)findViewById(R.id.llExplain);
		llStory = (LinearLayout)findViewById(R.id.llStory);
		llQuestions = (LinearLayout)findViewById(R.id.llQuestion);
		tvNumber = (TextView)findViewById(R.id.tvNumber);
		
		jieqian_link.setOnClickListener(this);
	}
	private void initView(){
		// Fills levelMap before the level lookup near the end of this method.
		initLevelMap();
		
		dialog = new MyDialog(this);
		MarkTagInputView markTagInputView = new MarkTagInputView(this);
		dialog.setContentView(markTagInputView);
		// On OK the entry is saved under number, type, level and the typed tag, the tag is added
		// to the stored tag list if new, and the dialog closes; cancel only closes it.
		markTagInputView.setOnButtonListner(new MarkTagInputView.OnButtonListner() {
			
			@Override
			public void clickOk(String tag) {
				// Raises the flag that AcMarkHistory.finish checks before starting a background
				// sync.
				PreferenceMarkHistory.setIsAutoSync(AcJieqianResult.this, true);
				PreferenceMarkHistory.saveHistory(
						AcJieqianResult.this,
						new MarkInfoKey(markInfo.number, markInfo.type,
								markInfo.level, tag), UserLocal.IsLogin(AcJieqianResult.this));
				Toast.makeText(AcJieqianResult.this, R.string.prophecy_save_suc, Toast.LENGTH_SHORT).show();
				
				List<String> list = PreferenceMarkHistory.getTags(AcJieqianResult.this);
				if(!list.contains(tag)){
					PreferenceMarkHistory.saveTag(AcJieqianResult.this, tag);
				}
				dialog.dismiss();
			}
			
			@Override
			public void clickCancel() {
				dialog.dismiss();
			}
		});
		setData();
		
		// 解签诗解描述
		String jieqianPoemExplain = markInfo.poemExplain;
		// A null or empty text hides the whole section, so the placeholder set here is not seen.
		if (jieqianPoemExplain == null || "".equals(jieqianPoemExplain)) {
			llPoemExplain.setVisibility(View.GONE);
			tvPoemExplain.setText(fanyi("无"));
		} else {
			llPoemExplain.setVisibility(View.VISIBLE);
			// "#" in this text becomes ":", whereas the other sections turn it into line breaks;
			// the two full-width spaces indent the first line.
			tvPoemExplain.setText("　　" + fanyi(jieqianPoemExplain).replaceAll("#", ":")); // 解签
		}
		
		// 解签描述
		String jieqianExplain = markInfo.explain;
		if(jieqianExplain==null||"".equals(jieqianExplain)){
			tvExplain.setText(fanyi("无"));
			llExplain.setVisibility(View.GONE);
		}
		else{
			llExplain.setVisibility(View.VISIBLE);
			String tmp = fanyi(jieqianExplain.replaceAll("#", "\n"));
			// Text starting with "1" or "一" is taken as a numbered list and left unindented; the
			// check runs after conversion and after "#" became a newline.
			if(tmp.startsWith("1")||tmp.startsWith("一")){
				tvExplain.setText(tmp); // 解签
			}
			else{
				tvExplain.setText("　　"+tmp); // 解签
			}
		}
		
		// 解签故事
		String jieqianStory = markInfo.story;
		if(jieqianStory==null||"".equals(jieqianStory)){
			llStory.setVisibility(View.GONE);
			tvStory.setText(fanyi("无"));
		}
		else{
			llStory.setVisibility(View.VISIBLE);
			jieqianStory = fanyi(jieqianStory).replaceAll("#", "\n");
			tvStory.setText("　　"+jieqianStory); // 解签
		}
		// 解签问题
		if(markInfo.queList==null||markInfo.queList.size()==0){
			llQuestions.setVisibility(View.GONE);
		}else{
			llQuestions.setVisibility(View.VISIBLE);
			String type = markInfo.type;// 解签类型
			boolean hasPrefix = true;
			// Only the "GY" type shows its questions without the "若问…如何?" wording around them.
			if ("GY".equals(type)) {
				hasPrefix = false;
			} else {
				hasPrefix = true;
			}
			// hasPrefix tells the view whether to wrap each question in the "若问…如何?" wording.
			MyQuestionItemView questionItemView = new MyQuestionItemView(this,
					markInfo.queList, hasPrefix);// 问题
			
			llQuess.addView(questionItemView);
		}
		
		// Listeners are attached either way; hidden buttons just cannot receive clicks.
		btnSave.setOnClickListener(this);
		btnHistory.setOnClickListener(this);
		// 从占卜首页占卜而来的才有保存按钮
		if(!"sign".equals(from)){
			btnSave.setVisibility(View.GONE);
			btnHistory.setVisibility(View.GONE);
		}
		
		// 吉凶等级
		String level = markInfo.level;
		// Hidden by default and shown only when the trimmed level maps to a non-zero drawable,
		// e.g. " 中吉 " trims to "中吉" and finds R.drawable.zhongjiqian; an unknown level stays
		// hidden.
		imgLevel.setVisibility(View.GONE);
		if(level!=null){
			Integer integer = levelMap.get(level.trim());// 解签级别
			if (integer != null && integer != 0) {
				imgLevel.setVisibility(View.VISIBLE);
				imgLevel.setImageResource(integer);
			} 
		}
		
		// 第***签
		tvNumber.setText("第" + PoemView.transition("" + markInfo.number) + "签");
	}
	
	
	@Override
	public void onClick(View view) {
		// The link opens a web page with the slip's type and number as query parameters, save
		// shows the tag dialog, and history opens the list screen.
		switch(view.getId()){
		case R.id.jieqian_link://解签签的链接
				AcWebView.open(context, "http://www.fortune-portal.example/Solutionsign/Solutionsign.aspx?Type=" + markInfo.type + "&Number=" + markInfo.number);
			break;
		case R.id.btnSave:
			dialog.show();
			break;
		case R.id.btnHistory:
			startActivity(new Intent(this,AcMarkHistory.class));
			break;
		}
	}
	
	/**
	 * "YL" always hides the name, "MZ" always shows it even when empty, and other types hide it
	 * only when it is null or empty. For every type the poem is trimmed, full-width spaces removed
	 * and "#" replaced by two spaces before converString; poem must not be null.
	 */
	public void setData() {
		if ("YL".equals(markInfo.type)) {
			tvName.setVisibility(View.GONE);
			// 解签诗
			tvPoem.setText(converString(markInfo.poem.trim().replace("　", "").replaceAll("#", "  "))); // 解签诗
		} else if ("MZ".equals(markInfo.type)) {
			tvName.setVisibility(View.VISIBLE);
			tvName.setText(markInfo.name); // 解签
			tvPoem.setText(converString(markInfo.poem.trim().replace("　", "").replaceAll("#", "  ")));
		} else {
			tvName.setVisibility(View.VISIBLE);
			if(markInfo.name==null||markInfo.name.equals("")){
				tvName.setVisibility(View.GONE);
			}else{
				tvName.setText(markInfo.name);
			}
			tvPoem.setText(converString(markInfo.poem.trim().replace("　", "").replaceAll("#", "  "))); // 解签诗
		}
	}
	
	/** 按长度将诗句换行 **/
	private String converString(String poem) {
		String p = poem.trim();
		// Lines of up to 16 characters stay on one line.
		if (p.length() <= 16) {
			return p;
		} else if (p.length() >= 48) {
			// Long text of 48 or more characters breaks after every "。", and the trailing newline
			// left by a final "。" is removed.
			p =  p.replaceAll("。", "。\n");
			if (p.endsWith("\n")) {
				p = p.substring(0, p.length() - 1);
			}
			return p;
		} else {
			// Medium text splits at the midpoint: 28 characters give 14 + "\n" + 14, and an odd 17
			// gives 8 and 9, each half trimmed.
			return p.substring(0, p.length() / 2).trim() + "\n" + p.substring(p.length() / 2, p.length()).trim();
		}
	}
	
	/**
	 * Static, so it is shared by every instance; initLevelMap rewrites the same keys with the same
	 * values on each creation.
	 */
	public final static Map<String, Integer> levelMap = new HashMap<String, Integer>();
	
	private void initLevelMap(){
		
		levelMap.put("大吉", R.drawable.dajiqian);
		levelMap.put("上", R.drawable.shangqian);
		levelMap.put("上吉", R.drawable.shangjiqian);
		levelMap.put("上平", R.drawable.shangpinqian);
		levelMap.put("上上", R.drawable.shangshangqian);
		levelMap.put("上上大吉", R.drawable.shangshangdajiqian);
		levelMap.put("下", R.drawable.xiaqian);
		levelMap.put("下吉", R.drawable.xiajiqian);
		levelMap.put("下平", R.drawable.xiapingqian);
		levelMap.put("下下", R.drawable.xiaxiaqian);
		levelMap.put("中", R.drawable.zhongqian);
		levelMap.put("中吉", R.drawable.zhongjiqian);
		levelMap.put("中平", R.drawable.zhongpingqian);
		levelMap.put("中上", R.drawable.zhongshangqian);
	}
	
	/** 简体繁体转换 **/
	private String fanyi(String content) {
		return CommonData.isTrandition() ? Translation.ToTradition(content) : content;
	}

}
