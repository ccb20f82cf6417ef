/*
 * Runs a dream-keyword browser. It loads a JSON list of DreamDetail entries into the static
 * allList, either from a cache file in the app files directory or from the server, and filters it
 * into currentList as the user types. A ten-item category grid opens AcDreamDirContent, and
 * tapping a match opens AcDreamDetail. Other views open the chat screen or a web page. GetCategory
 * always rewrites the cache file, but it parses and shows the data only when isFrist is true. When
 * a cache exists, it is called with isFrist false, which just refreshes the file for a later load.
 */
package predictor.namer.ui.expand.dream;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.util.OkHttpUtils;
import predictor.namer.util.ToastUtil;
import predictor.namer.widget.TitleBarView;
import predictor.ui.CommonData;
import predictor.utilies.Translation;

public class AcSolveDream extends BaseActivity{
	
	private GridView gv;
	private GridView gvDir;
	private TextView tvGo;
	private ImageView sove_dream_link;
	private EditText txtSearch;
	private RelativeLayout reChat,reXiaolingSpeak;
	
	private List<DreamDetail> currentList;
	private List<HashMap<String, Object>> list;

	private DreamAdapter adapter;
	/**
	 * The list is static, so it outlives this activity and is shared by all its instances. It
	 * stays empty until a load succeeds, and OnClick checks that before opening a category.
	 */
	public static List<DreamDetail> allList=new ArrayList<DreamDetail>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_solve_dream);
		
		TitleBarView titleBarView = getTitleBar();
		titleBarView.setTitle(R.drawable.nav_title_dream);

		initView();
	}

	private void initView() {
		sove_dream_link=(ImageView) findViewById(R.id.sove_dream_link);
		txtSearch=(EditText) findViewById(R.id.txtSearch);
		gv=(GridView) findViewById(R.id.gv);
		reChat=(RelativeLayout) findViewById(R.id.reChat);
		tvGo=(TextView) findViewById(R.id.tvGo);
		reXiaolingSpeak = (RelativeLayout) findViewById(R.id.reXiaolingSpeak);
		
		InitDir();
		txtSearch.addTextChangedListener(new Watcher());
		gv.setOnItemClickListener(new OnItemClick());
		
		
		// This path must match the one GetCategory writes to.
		String localPath = GetNameApp.getInstance().getFilesDir().getPath()
				+ "/DreamKeyList.txt";
		if (fileIsExists(localPath)) {
			loadDataFromLocal(localPath);
		} else {
			// A position of -1 tells GetCategory not to open any category once loading finishes.
			GetCategory(-1,true);
		}
		
		reXiaolingSpeak.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(AcSolveDream.this, AcMainDream.class);
				startActivity(intent);
			}
		});
		
		sove_dream_link.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AcWebView.open(context, "http://www.dreamsolver.example/Oneiromancy/Oneiromancy.aspx");
			}
		});
	}
	
	private boolean fileIsExists(String strFile) {
		try {
			File f = new File(strFile);
			// A path that throws while being checked is treated as a missing file.
			if (!f.exists()) {
				return false;
			}
		} catch (Exception exception) {
			return false;
		}
		return true;
	}

	// 从本地加载
	private void loadDataFromLocal(String fileName) {
		File file = new File(fileName);
		try {
			InputStreamReader isr = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			BufferedReader br = new BufferedReader(isr);
			String line;
			String json = "";
			// readLine drops the line breaks, and the lines are joined into a single JSON string.
			while ((line = br.readLine()) != null) {
				json += line;
			}
			isr.close();
			// If parsing throws, the catch below leaves allList unchanged and the refresh request
			// is skipped.
			allList = JSON.parseArray(json, DreamDetail.class);
			// Keywords are converted to traditional script when that setting is on, to match the
			// search text, which Watcher converts the same way.
			if (CommonData.isTrandition()) {
				for (int i = 0; i < allList.size(); i++) {
					allList.get(i).keyword = Translation
							.ToTradition(allList.get(i).keyword);
				}
			}
			InitList(null);
			// The refresh runs without a dialog or network check. Its response only overwrites the
			// cache file.
			GetCategory(-1,false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public  void InitDir(){
		gvDir=(GridView) findViewById(R.id.gvDir);
		InitDirList();
		// The keys "img" and "tv" must match the keys that Add puts into each map.
		SimpleAdapter adapter=new SimpleAdapter(this, list, R.layout.my_dream_more_item, new String[]{"img","tv"}, new int[]{R.id.imgKind,R.id.tvKind});
		gvDir.setAdapter(adapter);
		gvDir.setOnItemClickListener(new OnClick());
	}

	public  void InitDirList(){
		// Entry order sets the category number sent as position + 1: the first entry is category 1
		// and the tenth is category 10.
		list=new ArrayList<HashMap<String,Object>>();
		
		Add(R.drawable.dream_ic_humanng,getResources().getString(R.string.renwulei),list);
		Add(R.drawable.dream_ic_animal,getResources().getString(R.string.dongwulei),list);
		Add(R.drawable.dream_ic_plant,getResources().getString(R.string.zhiwulei),list);
		Add(R.drawable.dream_ic_goods,getResources().getString(R.string.wupinglei),list);
		Add(R.drawable.dream_ic_activity,getResources().getString(R.string.huodonglei),list);
		Add(R.drawable.dream_ic_life,getResources().getString(R.string.shenghuolei),list);
		Add(R.drawable.dream_ic_natural,getResources().getString(R.string.ziranlei),list);
		Add(R.drawable.dream_ic_spirits,getResources().getString(R.string.guishenlei),list);
		Add(R.drawable.dream_ic_building,getResources().getString(R.string.jianzhulei),list);
		Add(R.drawable.dream_ic_others,getResources().getString(R.string.qitalei),list);
		
	}
	
	public static void Add(int res,String text,List<HashMap<String, Object>> list){
		HashMap<String, Object> map=new HashMap<String, Object>();
		map.put("img", res);
		map.put("tv", text);
		list.add(map);
	}
	
	public void GetCategory(final int position,final boolean isFrist){
		final ProgressDialog dialog = new ProgressDialog(this, 0);
		if (isFrist) {
			// With isFrist true, missing connectivity shows a toast and no request is made.
			if(!NetworkDetectorUtil.isNetworkConnected(this)){
				ToastUtil.makeText(
						getString(R.string.no_net),
						Toast.LENGTH_SHORT);
				return;
			}
			dialog.setMessage(getString(R.string.diaolog_loading));
			dialog.setCancelable(true);
			dialog.show();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "getZGJM");
		OkHttpUtils.get("http://api.dreamsolver.example/Applet.ashx", params,
				new Callback() {
					
					@Override
					public void onResponse(Call call, Response response)
							throws IOException {
						// A non-successful HTTP status closes the body and goes through onFailure.
						// That dismisses the dialog and shows the toast when isFrist is true.
						if (!response.isSuccessful()) {
							response.body().close();
							onFailure(call, new IOException("HTTP " + response.code()));
							return;
						}
						if (isFrist) {
							if (dialog != null) {
								dialog.dismiss();
							}
						}
						String json = response.body().string();
						String localPath = GetNameApp.getInstance()
								.getFilesDir().getPath()
								+ "/DreamKeyList.txt";
						// The cache file is written before parsing, in both modes.
						saveDataToLocal(localPath, json);
						if (!isFrist) {
							return;
						}
						
						// With malformed JSON, allList stays as it was and nothing more happens;
						// the dialog has already been dismissed above.
						try {
							allList = JSON.parseArray(json, DreamDetail.class);
						} catch (RuntimeException e) {
							return ;
						}
						if(CommonData.isTrandition()){
							for(int i=0;i<allList.size();i++){
								allList.get(i).keyword=Translation.ToTradition(allList.get(i).keyword);
							}
						}
						
						// The grid update and the activity start run on the UI thread. A category
						// opens only when the load came from a category tap.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								InitList(null);
								if (position != -1) {
									Intent intent = new Intent(AcSolveDream.this,
											AcDreamDirContent.class);
									intent.putExtra("category", position + 1);
									startActivity(intent);
								}
							}
						});
					}
					
					@Override
					public void onFailure(Call call, IOException arg1) {
						// Failures of the background refresh (isFrist false) produce no message.
						if(isFrist){
							if (dialog!=null) {
								dialog.dismiss();
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										ToastUtil.makeText(
												AcSolveDream.this.getString(R.string.no_net),
												Toast.LENGTH_SHORT);
									}
								});
							}
						}
						
					}
				});
	}
	
	private void saveDataToLocal(String fileName, String jsonResult) {
		try {
			File file = new File(fileName);
			OutputStreamWriter writer = new OutputStreamWriter(
					new FileOutputStream(file), "UTF-8");
			BufferedWriter bw = new BufferedWriter(writer);

			bw.write(jsonResult);
			bw.flush();
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void InitList(String txt) { 
		currentList = new ArrayList<DreamDetail>();
		// A null or blank filter shows allList itself, not a copy. Otherwise keywords are matched
		// by substring, so "蛇" keeps every keyword containing 蛇. A new adapter is built on every
		// call.
		if (txt == null || txt.trim().equals("")) {
			currentList = allList;
		} else {
			for (int i = 0; i < allList.size(); i++) {
				if (allList.get(i).keyword.contains(txt)) {
					currentList.add(allList.get(i));
				}
			}
		} 
		adapter=new DreamAdapter(currentList, this);
		gv.setAdapter(adapter);  
	}
	
	class Watcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The input is converted to the same script as the keywords in allList, so the
			// contains check in InitList compares like with like.
			String text = txtSearch.getEditableText().toString().trim();
			if (CommonData.isTrandition()) {
				text = Translation.ToTradition(text);
			} else {
				text = Translation.ToSimple(text);
			}
			InitList(text);
			// An empty search hides the results grid and shows the category grid and the chat
			// entry again.
			if (text.equals("")) {
				gv.setVisibility(View.GONE);
				gvDir.setVisibility(View.VISIBLE);
				reChat.setVisibility(View.VISIBLE);
			} else {
				gv.setVisibility(View.VISIBLE);
				gvDir.setVisibility(View.GONE);
				reChat.setVisibility(View.GONE);
			}
		}
	}
	
	public class OnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A detail opens only while the network is connected.
			if(!NetworkDetectorUtil.isNetworkConnected(AcSolveDream.this)){
				ToastUtil.makeText(
						AcSolveDream.this.getString(R.string.no_net),
						Toast.LENGTH_SHORT);
				return;
			}
			// position indexes currentList, the list the current grid adapter was built from.
			DreamDetail dreamDetail = currentList.get(position);
			Intent intent = new Intent(AcSolveDream.this, AcDreamDetail.class);
			intent.putExtra("info", dreamDetail);
			startActivity(intent);
		}
	}
	
	
	class OnClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 分类数据尚未加载时先联网获取，完成后再打开分类
			if (allList.size() == 0) {
				if(!NetworkDetectorUtil.isNetworkConnected(AcSolveDream.this)){
					ToastUtil.makeText(
							AcSolveDream.this.getString(R.string.no_net),
							Toast.LENGTH_SHORT);
					return;
				}
				// With isFrist true, the load shows the dialog and opens this category after
				// parsing.
				GetCategory(position,true);
			} else {
				Intent intent = new Intent(AcSolveDream.this,
						AcDreamDirContent.class);
				intent.putExtra("category", position + 1);
				startActivity(intent);
			}

		}
	}
	
}
