/*
 * Runs a chat screen that explains dreams. Send adds a user bubble and a pending reply bubble (Who
 * 1, State 3) to the shared list, then GetMessage queries the server. The network callback posts
 * LOAD_OK or LOAD_FAIL to MyHandler, which fills in the first pending reply bubble and refreshes
 * the adapter. The list is read from History in InitView and written back in onDestroy.
 * Context-menu items copy, delete or clear bubbles.
 */
package predictor.namer.ui.expand.dream;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import predictor.dream.ChatInfo;
import predictor.dream.History;
import predictor.dream.ParseBaidu;
import predictor.dream.ParseDB;
import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.OkHttpUtils;
import predictor.namer.util.OnLineUtils;
import predictor.namer.widget.TitleBarView;

public class AcMainDream extends BaseActivity {
	private ListView lvChat;
	private EditText txtChat;
	private List<ChatInfo> list;

	private Button btnSend;

	private ChatAdapter adapter;
	private MyHandler handler;

	/**
	 * Menu ids are added in onCreateContextMenu and matched in onContextItemSelected, so the ids
	 * must stay distinct.
	 */
	private final int MENU_COPY = 196608;
	private final int MENU_DELETE = 196609;
	private final int MENU_CLEAR = 196611;
	/**
	 * Message codes are shared by the HTTP callback, GetExplainThread and MyHandler.
	 */
	private final int LOAD_OK = 1;
	private final int LOAD_FAIL = 2;

	private int backCount = 0;
	private long lastTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_main_dream);

		TitleBarView titleBarView = getTitleBar();
		titleBarView.setTitle(R.drawable.nav_title_dream);
		// 分享开关的结果不影响分享按钮的显示
		String strOpenShare = OnLineUtils.getInstance(this).getStringValueByKey("OpenShare");
		strOpenShare.equalsIgnoreCase("true");
		titleBarView.addRightButton(titleBarView.getShareButton());
		// The handler is created here on the UI thread, so the messages it receives from
		// background callbacks are dispatched on that thread.
		handler = new MyHandler();
		InitView();
		ParseDB.getDreamList(this);
	}

	public void InitView() {
		txtChat = (EditText) findViewById(R.id.txtChat);
		btnSend = (Button) findViewById(R.id.btnSend);
		lvChat = (ListView) findViewById(R.id.lvChat);
		btnSend.setOnClickListener(new OnClick());
		this.registerForContextMenu(lvChat);
		// The adapter wraps this same list object, so every later add or remove must be followed
		// by notifyDataSetChanged.
		list = History.ReadHistory(this);

		// The greeting bubble is added only while History reports a first run; onDestroy calls
		// History.SaveFirst.
		if (History.IsFirst(this)) {
			ChatInfo chatInfo1 = new ChatInfo();
			chatInfo1.Who = 1;
			chatInfo1.Text = "您好，小灵为您解析梦境的秘密^_^";
			chatInfo1.State = 5;

			ChatInfo chatInfo2 = new ChatInfo();
			chatInfo2.Who = 1;
			chatInfo2.Text = "对了，右上角有周公解梦的书籍可以借您免费浏览哦~";
			chatInfo2.State = 5;

			list.add(chatInfo1);
		}
		adapter = new ChatAdapter(this, list);
		lvChat.setAdapter(adapter);
	}

	public void Clear() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("删除");
		builder.setMessage("是否删除所有的解梦记录?");
		builder.setPositiveButton("确定", new OnDialogClick());
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	public void Send() {
		String text = txtChat.getText().toString().trim();
		// Input is trimmed first, so input made only of whitespace shows the toast and sends
		// nothing.
		if (text.equals("")) {
			Toast.makeText(AcMainDream.this, "请输入内容", Toast.LENGTH_SHORT).show();
		} else {
			// The input gets the "梦到" prefix, so typing "蛇" sends "梦到蛇". SendMessage returns true
			// unconditionally, so the input is always cleared afterwards.
			if (SendMessage("梦到" + text)) {
				txtChat.setText("");
				// list.size() - 1 is the pending reply bubble that SendMessage just appended.
				lvChat.setSelection(list.size() - 1);
				// 关闭键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(txtChat.getWindowToken(), 0);
			}
		}
	}

	public void AddBallon(ChatInfo info) {
		list.add(info);
		adapter.notifyDataSetChanged();
	}

	public boolean SendMessage(String keyword) {
		ChatInfo chatUser = new ChatInfo();

		chatUser.Who = 2;
		chatUser.Text = keyword;
		chatUser.Picture = null;
		chatUser.State = 3;

		// 小灵的回复气泡，等待结果返回后更新
		ChatInfo chatXiaoling = new ChatInfo();

		// The reply bubble keeps State 3 until MyHandler finds it. The handler then replaces its
		// text and sets State 5 or 6.
		chatXiaoling.Who = 1;
		chatXiaoling.Text = keyword;
		chatXiaoling.Picture = null;
		chatXiaoling.State = 3;

		// The user bubble is added before the reply bubble, so the reply shows below the question.
		AddBallon(chatUser);
		AddBallon(chatXiaoling);
		GetMessage(keyword);
		return true;
	}

	private void GetMessage(String keyword) {
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("type", "getAppJMXQ");
		params.put("JMXQName", keyword);

		OkHttpUtils.get("http://api.dreamsolver.example/Applet.ashx", params, new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				Message msg = Message.obtain();
				if (result != null && result.length() > 2) {
					// 去掉首尾字符
					try {
						result = "　　" + result.substring(1, result.length() - 1).replace("#", "\n　　");
					} catch (Exception ex) {

					}
					msg.what = LOAD_OK;
					msg.obj = result;
				} else {
					msg.what = LOAD_FAIL;
				}
				// The callback does not touch views itself; the handler applies the result on the
				// UI thread.
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(Call call, final IOException e) {
				Message msg = Message.obtain();
				msg.what = LOAD_FAIL;
				handler.sendMessage(msg);
			}
		});
	}

	public static String getExplain(String keyword, Context context) {
		// substring(2) drops the two-character prefix before the local lookup, so a keyword
		// shorter than two characters throws here. When the local result is null, ParseBaidu gets
		// the full keyword.
		String explain = new DBRead(context).getExplain(keyword.substring(2));

		if (explain != null)
			return explain;
		return ParseBaidu.getExplain(keyword, context);
	}

	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, MENU_COPY, 0, "复制");
		menu.add(0, MENU_DELETE, 1, "删除");
		menu.add(0, MENU_CLEAR, 2, "清空对话");
	}

	public class MyHandler extends Handler {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);

			// 找到第一个等待结果的小灵气泡
			ChatInfo chatInfo = null;
			// Replies are matched to the first pending bubble in list order, not in request order.
			// If the user deleted or cleared the pending bubble, the message is dropped.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).Who == 1 && list.get(i).State == 3) {
					chatInfo = list.get(i);
					break;
				}
			}
			if (chatInfo == null)
				return;
			if (msg.what == LOAD_OK) {
				System.out.println("获取成功:" +msg.obj.toString());
				chatInfo.Text =msg.obj.toString();
				chatInfo.State = 5;
			} else {
				System.out.println("获取失败");
				chatInfo.State = 6;
				// The failure text depends on connectivity at the moment the result arrives.
				if (!hasInternet()){
					chatInfo.Text ="请打开手机网络才能帮您更好的解梦：）";
				}else{
					chatInfo.Text ="抱歉，无法为您解梦，您可以减少输入内容，尝试输入梦的关键字试试：）";
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	public class GetExplainThread extends Thread {
		private String keyword;

		public GetExplainThread(String keyword) {
			this.keyword = keyword;
		}

		/**
		 * getExplain is run on this thread, and the result goes to the handler with the same codes
		 * as the HTTP path.
		 */
		public void run() {
			String explain = getExplain(keyword, AcMainDream.this);
			Message msg = Message.obtain();

			if (explain != null) {
				msg.what = LOAD_OK;
				msg.obj = explain;
			} else {
				msg.what = LOAD_FAIL;
			}
			handler.sendMessage(msg);
		}
	}

	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

		switch (item.getItemId()) {
		case MENU_COPY:
			// menuInfo.position indexes list directly, because the ListView shows list one-to-one.
			Copy(list.get(menuInfo.position).Text);
			break;
		case MENU_DELETE:
			// Removing a pending bubble sends its reply to the next pending bubble, if there is
			// one.
			list.remove(menuInfo.position);
			adapter.notifyDataSetChanged();
			break;
		case MENU_CLEAR:
			Clear();
			break;
		default:
			break;
		}
		return true;
	}

	public void Copy(String text) {
		ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(text);
		Toast.makeText(AcMainDream.this, "已复制到剪切版", Toast.LENGTH_SHORT).show();
	}

	class OnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btnSend) {
				Send();
			}
		}
	}

	public class OnDialogClick implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only the positive button clears the in-memory list and the stored history.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				list.clear();
				adapter.notifyDataSetChanged();
				History.ClearHistory(AcMainDream.this);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The stored history is replaced with the current list, including bubbles still pending,
		// and the first-run flag is recorded.
		History.ClearHistory(AcMainDream.this);
		History.SaveHistory(list, AcMainDream.this);
		History.SaveFirst(AcMainDream.this);
	}
	
	public boolean hasInternet() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Returns false only when there is no active network or it is not connected. Any connected
		// network, roaming or not, counts as internet.
		if (info == null || !info.isConnected()) {
			return false;
		} else if (info.isRoaming()) {
			// 当前处于漫游的状态
			return true;
		}
		return true;
	}

}
