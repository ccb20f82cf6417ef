/*
 * Shows a dialog with two contact rows. Tapping the phone row opens the dialer with the number
 * filled in. Tapping the other row copies an ID to the clipboard and then tries to open a chat
 * app's launcher activity by explicit component name. The dialog is 96dp narrower than the screen
 * and can be dismissed by back or by touching outside it.
 */
package predictor.namer.ui.expand.paper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import predictor.namer.R;
import predictor.namer.util.DisplayUtil;

public class OtherContactDialog extends Dialog {
	
	public OtherContactDialog(Activity context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.other_contact_dialog_layout, null);
		// For example, a 1080 px wide screen at density 3 gives a width of 1080 - 288 = 792 px.
		setContentView(dialogView, new LinearLayout.LayoutParams(DisplayUtil.getDisplaySize(context).width-DisplayUtil.dip2px(context,96), LinearLayout.LayoutParams.WRAP_CONTENT));
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		dialogView.findViewById(R.id.ll_tel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();  
		        // ACTION_DIAL only opens the dialer with the number filled in and does not place
		        // the call.
		        intent.setAction(Intent.ACTION_DIAL);
		        intent.setData(Uri.parse("tel:10000000000"));  
		        getContext().startActivity(intent);  
			}
		});
		((TextView)dialogView.findViewById(R.id.tv_tel)).setText("10000000000");
		dialogView.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				copy(getContext(), "10000000000", "已复制微信号");
				// startActivity throws when the target app is not installed, and the catch asks
				// the user to open it manually. The ID has already been copied by then.
				try {
					Intent intent = new Intent();  
				    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");  
				    intent.setAction(Intent.ACTION_MAIN);  
				    intent.addCategory(Intent.CATEGORY_LAUNCHER);  
				    // NEW_TASK starts the other app in its own task rather than on top of this
				    // dialog's activity.
				    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				    intent.setComponent(cmp);  
				    getContext().startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(getContext(), "请手动打开微信", Toast.LENGTH_SHORT).show();
				}
			}
		});
		((TextView)dialogView.findViewById(R.id.tv_weixin)).setText("10000000000");
	}
	
	private void copy(Context protoContext, String content, String tips) {
		try {
			ClipboardManager clip = (ClipboardManager) protoContext.getSystemService(Context.CLIPBOARD_SERVICE);
			// On Honeycomb and later the text goes in as a ClipData whose label is the text
			// itself; older versions use the plain setText call.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				clip.setPrimaryClip(ClipData.newPlainText(content, content));
			} else {
				clip.setText(content);
			}
			// The confirmation toast appears only when tips is non-empty; any exception instead
			// shows a failure toast with its message.
			if (!TextUtils.isEmpty(tips))
				Toast.makeText(protoContext, tips, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(protoContext, "复制失败！\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
