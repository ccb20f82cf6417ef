/*
 * Lists saved fortune-slip history from PreferenceMarkHistory, lets the user reopen an entry in
 * AcJieqianResult or delete it with a long press, and syncs with the server. The list field is
 * shared by the adapter, click handlers and sync task, so it is changed in place and the adapter
 * notified. MarkHistoryAsyncTask reads login and network state in the background, uploadMark
 * merges server and local entries and drops pending deletions, and onPostExecute writes the merged
 * list back and reloads. finish also starts a silent sync when the auto-sync flag is set and a
 * user is logged in.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.MyDialog;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.user.UserInfo;
import predictor.user.UserLocal;

public class AcMarkHistory extends BaseActivity {

	private ListView lvMarkHistory;
	private MarkHistoryAdapter adapter;
	private List<MarkInfoKey> list;
	/**
	 * Holds the merged result of uploadMark, written to preferences in onPostExecute only on
	 * success.
	 */
	private List<MarkInfoKey> listOld;
	private MyDialog dialog;
	/**
	 * Position chosen by the last long press and read by the delete button; -1 means none.
	 */
	private int delId = -1;
	/**
	 * Filled in doInBackground just before uploadMark reads userInfo.User.
	 */
	private UserInfo userInfo;
	private RelativeLayout rlSync;
	private ImageView imgFresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_mark_history);
		getTitleBar().setTitle(R.drawable.nav_title_divination);
		initView();
	}

	private void initView() {
		initRefresh();
		dialog = new MyDialog(this);
		// The delete button raises the auto-sync flag, deletes the stored entry at delId, removes
		// it from the shared list and refreshes the adapter.
		Button btnDel = (Button) LayoutInflater.from(this).inflate(R.layout.history_del_dialog, null);
		btnDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				PreferenceMarkHistory.setIsAutoSync(AcMarkHistory.this, true);
				PreferenceMarkHistory.delHistory(AcMarkHistory.this, list.get(delId), UserLocal.IsLogin(AcMarkHistory.this));
				Toast.makeText(AcMarkHistory.this, R.string.prophecy_del_suc, Toast.LENGTH_SHORT).show();
				list.remove(delId);
				delId = -1;
				adapter.notifyDataSetInvalidated();
				Toast.makeText(AcMarkHistory.this, R.string.prophecy_del_suc, Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		});
		dialog.setContentView(btnDel);
		lvMarkHistory = (ListView) findViewById(R.id.lvMarkHistory);
		list = getData();
		adapter = new MarkHistoryAdapter(list, AcMarkHistory.this);
		lvMarkHistory.setAdapter(adapter);
		lvMarkHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The stored key is resolved to a full MyMarkInfo; if none is found the click does
				// nothing. "history" as the source hides the save buttons on the result screen.
				MyMarkInfo info = MarkDatabaseUtil.getMarkInfoById(AcMarkHistory.this, list.get(position));
				if (info != null) {
					Intent intent = new Intent(AcMarkHistory.this, AcJieqianResult.class);
					intent.putExtra("from", "history");
					intent.putExtra("markInfo", info);
					startActivity(intent);
				}
			}
		});
		lvMarkHistory.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				delId = position;
				dialog.show();
				return true;
			}
		});

	}

	/** 初始化重新加载 **/
	private void initRefresh() {
		imgFresh = (ImageView) findViewById(R.id.imgFresh);
		rlSync = (RelativeLayout) findViewById(R.id.rlSync);
		// 隐藏界面上的同步
		rlSync.setVisibility(View.GONE);
		// Clicking would run a sync with toasts, though the bar is hidden above.
		rlSync.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 与服务器同步并刷新列表
				MarkHistoryAsyncTask asyncTask = new MarkHistoryAsyncTask();
				asyncTask.execute();
			}
		});
	}

	/** 获取本地测试历史 **/
	private List<MarkInfoKey> getData() {
		List<MarkInfoKey> list = PreferenceMarkHistory.getHistory(this);
		// Sorts newest date first by comparing the second key's date to the first's; equal dates
		// order by type ascending, then number descending, e.g. same date and type with numbers 3
		// and 7 puts 7 first. A date that fails to parse falls back to number descending.
		Collections.sort(list, new Comparator<MarkInfoKey>() {

			@Override
			public int compare(MarkInfoKey infoKey1, MarkInfoKey infoKey2) {
				try {
					Date date1 = MarkInfoKey.sdf.parse(infoKey2.date);
					Date date2 = MarkInfoKey.sdf.parse(infoKey1.date);
					if (!date1.equals(date2)) {
						return date1.compareTo(date2);
					} else {
						if (!infoKey1.type.equals(infoKey2.type)) {
							return infoKey1.type.compareTo(infoKey2.type);
						}
						return Integer.valueOf(infoKey2.num).compareTo(Integer.valueOf(infoKey1.num));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return Integer.valueOf(infoKey2.num).compareTo(Integer.valueOf(infoKey1.num));
			}
		});
		return list;
	}

	private int uploadMark() {
		// Entries the preferences mark as deleted, removed from the merged list below.
		List<MarkInfoKey> needDelete  = PreferenceMarkHistory.getNeedDelete(this);
		// 先获取之前的数据
		listOld = MarkHistoryNetUtil.getMarkHistoryData(this, userInfo.User);
		// 获取本地占卜未同步的和服务器的合并
		listOld.addAll(getData());
		// Keys are type plus number, e.g. "GY" and 12 give "GY12"; local entries were added after
		// server ones, so for the same key the local entry wins.
		Map<String, MarkInfoKey> resultMap = new HashMap<String, MarkInfoKey>();
		for (MarkInfoKey markInfoKey : listOld) {
			resultMap.put(markInfoKey.type + markInfoKey.num, markInfoKey);
		}
		listOld.clear();
		for (Map.Entry<String, MarkInfoKey> entity : resultMap.entrySet()) {
			listOld.add(entity.getValue());
		}

		// 过滤需要删除的
		List<MarkInfoKey> findList = new ArrayList<MarkInfoKey>();
		for (MarkInfoKey markInfoKey : needDelete) {
			for (int i = 0; i < listOld.size(); i++) {
				MarkInfoKey item = listOld.get(i);
				if (item.equals(markInfoKey)) {
					findList.add(item);
				}
			}
		}
		
		for (MarkInfoKey markInfoKey : findList) {
			listOld.remove(markInfoKey);
		}
		
		// The returned value becomes the task's state, where 1 counts as success.
		return MarkHistoryNetUtil.saveMarkHistory(AcMarkHistory.this, userInfo.User, listOld);
	}

	@Override
	public void finish() {
		super.finish();
			// Runs without toasts, so leaving the screen stays silent.
			if (PreferenceMarkHistory.isAutoSync(this) && UserLocal.IsLogin(this)) {
				new MarkHistoryAsyncTask(false).execute();
			}
	}

	class MarkHistoryAsyncTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Set in doInBackground: 0 means no network, 2 not logged in, otherwise the upload result;
		 * only 1 and 0 get handling beyond stopping the animation.
		 */
		private int state = -1;
		private Animation rotate;

		public MarkHistoryAsyncTask() {
			rotate = AnimationUtils.loadAnimation(AcMarkHistory.this, R.anim.fresh_rotate);
		}
		
		private boolean isShowDialog = true;
		public MarkHistoryAsyncTask(boolean isShowDialog) {
			this.isShowDialog = isShowDialog;
			rotate = AnimationUtils.loadAnimation(AcMarkHistory.this, R.anim.fresh_rotate);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Spins the refresh icon and disables the sync bar until onPostExecute.
			imgFresh.startAnimation(rotate);
			rlSync.setEnabled(false);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			rlSync.setEnabled(true);
			if (state == 1) {
				// On success the local history is replaced with the merged list, the shared list
				// reloaded sorted, and the auto-sync flag cleared.
				PreferenceMarkHistory.saveHistorys(AcMarkHistory.this, listOld);
				list.clear();
				list.addAll(getData());
				adapter.notifyDataSetInvalidated();

				if(isShowDialog){
					Toast.makeText(AcMarkHistory.this, R.string.prophecy_asys_success, Toast.LENGTH_SHORT)
					.show();
				}
				
				PreferenceMarkHistory.setIsAutoSync(AcMarkHistory.this, false);
			} else if (state == 0 ) {
				if(isShowDialog){
					Toast.makeText(AcMarkHistory.this, R.string.prophecy_network_unavailable, Toast.LENGTH_SHORT).show();
				}
			} 
			imgFresh.clearAnimation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the main thread, so the network calls inside uploadMark happen here.
			boolean isLogin = UserLocal.IsLogin(AcMarkHistory.this);
			if (isLogin) {
				userInfo = UserLocal.ReadUser(AcMarkHistory.this);
				boolean isOpen = NetworkDetectorUtil.isNetworkConnected(AcMarkHistory.this);
				if (isOpen) {
					state = uploadMark();
				} else {
					state = 0;
				}
			} else {
				state = 2;
			}

			return null;
		}

	}
}
