/*
 * Shows the interpretation of one dream keyword. The activity reads a DreamDetail from the
 * launching intent, fetches the full entry for its keyword over HTTP, and on the UI thread fills a
 * heading, an explanation, collapsible sections and a list of related keywords. load is the only
 * path to the network; its callback replaces the shared detail field and then calls productLayout
 * before loadXgItem, because productLayout empties both containers that loadXgItem refills.
 * Tapping a related keyword calls load again, so the same screen is rebuilt in place for the new
 * entry.
 */
package predictor.namer.ui.expand.dream;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.util.OkHttpUtils;
import predictor.namer.util.OnLineUtils;
import predictor.namer.util.ToastUtil;
import predictor.namer.widget.TitleBarView;
import predictor.ui.CommonData;
import predictor.utilies.Translation;

public class AcDreamDetail extends BaseActivity {
	private LinearLayout llContent;
	private LinearLayout llXiangGuan;
	private TextView tvTip,tvExplain;
	private ScrollView scContent;
	private ImageView sove_dream_link;
	private LinearLayout llXgParent;
	/**
	 * Starts as the entry passed in the intent and is replaced by each successfully parsed
	 * response; every layout method reads it.
	 */
	private DreamDetail detail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.ac_dream_detail);
		TitleBarView titleBar = getTitleBar();
		titleBar.setTitle(R.drawable.nav_title_dream);
        OnLineUtils.getInstance(AcDreamDetail.this).getStringValueByKey("OpenShare").equalsIgnoreCase("true");
			titleBar.addRightButton(titleBar.getShareButton());

		// The caller must put a DreamDetail under "info"; only its keyword is used here, as the
		// first thing fetched.
		detail = (DreamDetail)getIntent().getSerializableExtra("info");
		// Views are bound before load so the response callback always finds them set.
		init();
		load(detail.keyword);
		loadBack();
	}

	private void load(String str)
	{
		// Without a network a toast is shown and the screen keeps whatever it already displays.
		if(!NetworkDetectorUtil.isNetworkConnected(this)){
	  			ToastUtil.makeText(getString(R.string.no_net),Toast.LENGTH_SHORT);
	  			return ;
	  		}
		// Cancelable by the user, and dismissed in both the response and the failure callback.
		final ProgressDialog dialog = new ProgressDialog(this, 0);
		dialog.setMessage(getString(R.string.diaolog_loading));
		dialog.setCancelable(true);
		dialog.show();
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("type","getJMXQ");
		map.put("JMXQName", str);
		// The request carries type=getJMXQ and JMXQName set to the keyword to look up.
		OkHttpUtils.get("http://api.dreamapp.example/Applet.ashx", map, new Callback() {

			@Override
			public void onResponse(Call call,Response response) throws IOException {
				dialog.dismiss();
				String result = response.body().string();
				// If fastjson throws on malformed text, the method returns quietly, leaving detail
				// and the screen unchanged.
				try {
					detail = JSON.parseObject(result, DreamDetail.class);
				} catch (RuntimeException e) {
					return ;
				}
				if(detail == null) return ;
				// OkHttp callbacks run off the UI thread, so all view work is posted to it.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						productLayout();
						loadXgItem();
						// Posting the scroll defers it until after the newly added views are laid
						// out, so fullScroll jumps to the top of the new content.
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								scContent.fullScroll(View.FOCUS_UP);
							}
						});
					}
				});
				
			}
			
			@Override
			public void onFailure(Call call,IOException arg1) {
				dialog.dismiss();
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ToastUtil.makeText(getString(R.string.no_net),Toast.LENGTH_SHORT);	
					}
				});
			}
		});
		
		
	}
	
	/**
	 * Adds one row per related keyword into llXiangGuan, which productLayout has just emptied;
	 * tapping a row runs XgOnclick.
	 */
	private void loadXgItem()
	{
		
		if(detail.xiangguan != null && detail.xiangguan.length > 0)
		{
			View itemView = null;
			TextView tvTitle = null;
			RelativeLayout reItem = null;
			// show at most 10 related items
			int count = detail.xiangguan.length > 10 ? 10 : detail.xiangguan.length;
			for (int i = 0; i < count; i++) {
				String item = detail.xiangguan[i];
				// The row for the current keyword itself is skipped, so if one of the first ten
				// items is 梦见 plus the keyword, only 9 rows appear.
				if(item.equals("梦见" + detail.keyword))
				{
					continue;
				}
				itemView = LayoutInflater.from(this).inflate(R.layout.item_dream_xiangguan, null);
				tvTitle = (TextView)itemView.findViewById(R.id.tvTitle);
				reItem = (RelativeLayout)itemView.findViewById(R.id.reItem);
				tvTitle.setText(fanyi(item));
				reItem.setOnClickListener(new XgOnclick(item));
				llXiangGuan.addView(itemView);
			}
			// When every candidate was skipped the whole related block is hidden; otherwise the
			// last row's divider is hidden so the list ends without a line.
			if(llXiangGuan.getChildCount() == 0)
			{
				llXgParent.setVisibility(View.GONE);
			}else {
				View line = llXiangGuan.getChildAt(llXiangGuan.getChildCount() - 1).findViewById(R.id.line);
				line.setVisibility(View.GONE);
			}
		}
		else {
			llXgParent.setVisibility(View.GONE);
		}
	
	}
	
	/**
	 * Binds the views and makes the link image open the dream web page in AcWebView.
	 */
	private void init()
	{
		llContent = (LinearLayout) findViewById(R.id.llMyContent);
		llXiangGuan = (LinearLayout) findViewById(R.id.llXiangGuan);
		llXgParent = (LinearLayout) findViewById(R.id.xgParent);
		tvTip = (TextView)findViewById(R.id.tvTip);
		tvExplain = (TextView)findViewById(R.id.tvExplain);
		scContent = (ScrollView)findViewById(R.id.scrollContent);
		sove_dream_link = (ImageView) findViewById(R.id.sove_dream_link);
		sove_dream_link.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				AcWebView.open(context, "http://www.dreamapp.example/Oneiromancy/Oneiromancy.aspx");
				
			}
		});
		
	}
	
	
	
	/**
	 * Rebuilds the heading, the explanation and the content sections from detail.
	 */
	private void productLayout()
	{
		// With a null keyword neither the heading nor the explanation is touched.
		if(detail != null && detail.keyword != null && detail.baihua != null)
		{
			tvTip.setText(fanyi(detail.keyword));
			tvExplain.setText("　　" + fanyi(detail.baihua.trim().replaceAll("　", "").replaceAll("#", "\n　　")));
		}
		else if(detail != null && detail.keyword != null && detail.baihua == null)
		{
			tvTip.setText(fanyi(detail.keyword));
			tvExplain.setText("　　" + fanyi("暂无内容"));
		}
		
		// Both containers are cleared so a repeated load replaces sections and related rows
		// instead of stacking them.
		llContent.removeAllViews();
		llXiangGuan.removeAllViews();
		
		View parent = null;
		TextView tvTitle = null,tvContent = null;
		RelativeLayout reItem = null;
		ImageView btnGroup = null;
		// Each of yuanban, zhouyi, gushi, xinli and anli gets a section only when non-null and
		// non-empty, always in this order, titled from a string resource, with '#' turned into
		// line breaks and its own Onclick.
		if(detail.yuanban != null && !"".equals(detail.yuanban))
		{
			parent = LayoutInflater.from(this).inflate(R.layout.item_dream_content, null);
			tvTitle = (TextView)parent.findViewById(R.id.tvTitle);
			tvContent = (TextView)parent.findViewById(R.id.tvContent);
			tvTitle.setText(getResources().getString(R.string.yuanban));
			tvContent.setText(fanyi(detail.yuanban.replaceAll("#", "\n")));
			reItem = (RelativeLayout)parent.findViewById(R.id.reItem);
			btnGroup = (ImageView)parent.findViewById(R.id.btnGroup);
			reItem.setOnClickListener(new Onclick(tvContent,btnGroup));
			llContent.addView(parent);
		}
		
		parent = null;
		tvTitle = null;
		tvContent = null;
		reItem = null;
		btnGroup = null;
		if(detail.zhouyi != null && !"".equals(detail.zhouyi))
		{
			parent = LayoutInflater.from(this).inflate(R.layout.item_dream_content, null);
			tvTitle = (TextView)parent.findViewById(R.id.tvTitle);
			tvContent = (TextView)parent.findViewById(R.id.tvContent);
			tvTitle.setText(getResources().getString(R.string.zhouyi));
			tvContent.setText(fanyi(detail.zhouyi.replaceAll("#", "\n")));
			reItem = (RelativeLayout)parent.findViewById(R.id.reItem);
			btnGroup = (ImageView)parent.findViewById(R.id.btnGroup);
			reItem.setOnClickListener(new Onclick(tvContent,btnGroup));
			llContent.addView(parent);
		}

		parent = null;
		tvTitle = null;
		tvContent = null;
		reItem = null;
		btnGroup = null;
		if(detail.gushi != null && !"".equals(detail.gushi))
		{
			parent = LayoutInflater.from(this).inflate(R.layout.item_dream_content, null);
			tvTitle = (TextView)parent.findViewById(R.id.tvTitle);
			tvContent = (TextView)parent.findViewById(R.id.tvContent);
			tvTitle.setText(getResources().getString(R.string.gushi));
			tvContent.setText(fanyi(detail.gushi.replaceAll("#", "\n")));
			reItem = (RelativeLayout)parent.findViewById(R.id.reItem);
			btnGroup = (ImageView)parent.findViewById(R.id.btnGroup);
			reItem.setOnClickListener(new Onclick(tvContent,btnGroup));
			llContent.addView(parent);
		}
		
		parent = null;
		tvTitle = null;
		tvContent = null;
		reItem = null;
		btnGroup = null;
		if(detail.xinli != null && !"".equals(detail.xinli))
		{
			parent = LayoutInflater.from(this).inflate(R.layout.item_dream_content, null);
			tvTitle = (TextView)parent.findViewById(R.id.tvTitle);
			tvContent = (TextView)parent.findViewById(R.id.tvContent);
			tvTitle.setText(getResources().getString(R.string.xinli));
			tvContent.setText(fanyi(detail.xinli.replaceAll("#", "\n")));
			reItem = (RelativeLayout)parent.findViewById(R.id.reItem);
			btnGroup = (ImageView)parent.findViewById(R.id.btnGroup);
			reItem.setOnClickListener(new Onclick(tvContent,btnGroup));
			llContent.addView(parent);
		}
		
		parent = null;
		tvTitle = null;
		tvContent = null;
		reItem = null;
		btnGroup = null;
		if(detail.anli != null && !"".equals(detail.anli))
		{
			parent = LayoutInflater.from(this).inflate(R.layout.item_dream_content, null);
			tvTitle = (TextView)parent.findViewById(R.id.tvTitle);
			tvContent = (TextView)parent.findViewById(R.id.tvContent);
			tvTitle.setText(getResources().getString(R.string.anli));
			tvContent.setText(fanyi(detail.anli.replaceAll("#", "\n")));
			reItem = (RelativeLayout)parent.findViewById(R.id.reItem);
			btnGroup = (ImageView)parent.findViewById(R.id.btnGroup);
			reItem.setOnClickListener(new Onclick(tvContent,btnGroup));
			llContent.addView(parent);
		}
		
		
		
		// The last section's divider is hidden so the list ends without a line.
		if(llContent.getChildCount() > 0)
		{
			View line = llContent.getChildAt(llContent.getChildCount() - 1).findViewById(R.id.line);
			line.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Strips every "梦见" from the tapped text and reloads, so "梦见下雨" fetches "下雨".
	 */
	class XgOnclick implements View.OnClickListener
	{
		private String keyword = "";
		public XgOnclick(String keyword)
		{
			this.keyword = keyword;
		}
		@Override
		public void onClick(View v) {
			String str = keyword.replaceAll("梦见", "");
			load(str);
		}
		
	}
	
	/**
	 * Each section keeps its own state; isShow starts false, so the first tap shows the text and
	 * turns the arrow from 0 to 180 degrees.
	 */
	class Onclick implements View.OnClickListener
	{
		private TextView tvContent;
		private ImageView btnGroup;
		private boolean isShow = false;
		public Onclick(TextView tvContent,ImageView btnGroup)
		{
			this.tvContent = tvContent;
			this.btnGroup = btnGroup;
		}
		
		@Override
		public void onClick(View v) {
			if(isShow)
			{
				// The arrow turns back from 180 to 0 around its center over 100 ms; fillAfter
				// keeps it at the final angle.
				Animation anim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
				anim.setDuration(100);
				anim.setFillAfter(true);
				btnGroup.startAnimation(anim);
			}
			else {
				Animation anim = new RotateAnimation(0,180,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
				anim.setDuration(100);
				anim.setFillAfter(true);
				btnGroup.startAnimation(anim);
			}
			// The text visibility and the flag are flipped after the animation has started.
			if(isShow)
			{
				tvContent.setVisibility(View.GONE);
				isShow = false;
			}
			else {
				tvContent.setVisibility(View.VISIBLE);
				isShow = true;
			}
		}
	}
	
	// converts to traditional characters when that mode is on
	private String fanyi(String str)
	{
		if (CommonData.isTrandition()) {
		
			str = Translation.ToTradition(str);
		}
		
		return str;
	}

	private void loadBack() {

	}

}
