/*
 * Keeps per-id show and hide flags for paper items in two private preference files, and turns a
 * PaperInfo into an ongoing status-bar notification built from a custom RemoteViews layout. Write
 * stores both flags, and Read returns only the ids whose show flag is true, each paired with its
 * hide flag. startPaperState parses the bundled raw list, matches it against Read's ids and calls
 * UsePaper for each match. UsePaper posts the notification under the paper's id, which CancelPaper
 * later uses to remove it.
 */
package predictor.namer.ui.expand.paper;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.lingfu.AcLingfuSingleClass;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.ui.expand.paper.jarclass.ParsePaper;
import predictor.utilies.X;

public class PaperUI {
	/**
	 * One row read back from the preference files: a paper id plus its show and hide flags.
	 */
	public static class PaperXmlInfo
	{
		public int id;
		public boolean isShow;
		public boolean isHide;
	}
	
	/**
	 * Both files are keyed by the id's decimal string, so Read can parse the keys back with
	 * Integer.parseInt; commit writes each file synchronously before returning.
	 */
	public static void Write(int id, boolean isShow, boolean isHide, Context context)
	{
		//轮显表
		Editor editor = context.getSharedPreferences("file_paper", Context.MODE_PRIVATE).edit();
		editor.putBoolean(String.valueOf(id), isShow);
		editor.commit();
		//隐藏表
		Editor editor_hide = context.getSharedPreferences("file_paper_hide", Context.MODE_PRIVATE).edit();
		editor_hide.putBoolean(String.valueOf(id), isHide);
		editor_hide.commit();
	}
	
	public static void setHidePaperStyle(Context context, int style)
	{
		Editor editor = context.getSharedPreferences("hidePaperStyleFile", Context.MODE_PRIVATE).edit();
		editor.putInt("hidePaperStyle", style);
		editor.commit();
	}
	
	public static int getHidePaperStyle(Context context)
	{
		// Returns 0 when no style was ever stored, which UsePaper maps to the rl_0 block.
		return context.getSharedPreferences("hidePaperStyleFile", Context.MODE_PRIVATE).getInt("hidePaperStyle", 0);
	}
	
	public static List<PaperXmlInfo> Read(Context context)
	{
		List<PaperXmlInfo> mList = new ArrayList<PaperXmlInfo>();
		SharedPreferences show = context.getSharedPreferences("file_paper", Context.MODE_PRIVATE);
		SharedPreferences hide = context.getSharedPreferences("file_paper_hide", Context.MODE_PRIVATE);
		// Keys come from the show file only, so an id present only in the hide file is never
		// returned; the order follows the map's key set, with no sorting.
		Object[] obj = show.getAll().keySet().toArray();
		for(int i = 0; i < obj.length; i++){
			// Ids written with isShow false stay in the file but are skipped here, so false works
			// as removal; a key that is not a number makes parseInt throw NumberFormatException.
			if(show.getBoolean(obj[i].toString(), false)){
				PaperXmlInfo item = new PaperXmlInfo();
				item.id = Integer.parseInt(obj[i].toString());
				item.isShow = true;
				item.isHide = hide.getBoolean(obj[i].toString(), false);
				mList.add(item);
			}
		}
		return mList;
	}

	@SuppressLint("NewApi")
	public static void UsePaper(PaperInfo item, boolean showToast, boolean isHide, Context context)
	{
		Intent intent = new Intent(context, AcLingfuSingleClass.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("fromPush", true);
		intent.putExtra("paperInfo", item);
		// Using item.id as the request code gives each paper its own PendingIntent, and
		// FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same code.
		PendingIntent pIntent = PendingIntent.getActivity(context, item.id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		RemoteViews remoteView;
		if(isHide == false) {
			remoteView = new RemoteViews(context.getPackageName(), R.layout.paper_notification_view);
			// Finds the drawable whose name is item.content; getIdentifier returns 0 when no
			// drawable has that name.
			int id = context.getResources().getIdentifier(item.content, "drawable", context.getPackageName());
			remoteView.setImageViewBitmap(R.id.imgPaper, getThumb(id, context));
		} else {
			remoteView = new RemoteViews(context.getPackageName(), R.layout.paper_notification_hide_view);
			// All three blocks are hidden first so that the stored style shows exactly one; a
			// style outside 0 to 2 leaves all three gone.
			remoteView.setViewVisibility(R.id.rl_0, View.GONE);
			remoteView.setViewVisibility(R.id.rl_1, View.GONE);
			remoteView.setViewVisibility(R.id.rl_2, View.GONE);
			int style = PaperUI.getHidePaperStyle(context);
			if(style == 0)
				remoteView.setViewVisibility(R.id.rl_0, View.VISIBLE);
			else if(style == 1)
				remoteView.setViewVisibility(R.id.rl_1, View.VISIBLE);
			else if(style == 2)
				remoteView.setViewVisibility(R.id.rl_2, View.VISIBLE);
		}
		//获得代表通知的管理器，通知的管理通过通知管理器来管理。通过context的系统服务方法获得该管理器
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification stateBar = null;
		//8.0版本以后的api改动通知栏大，备份一份老的
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification needs a channel; creating one whose id already exists
            // reuses the existing channel.
            NotificationChannel channel = new NotificationChannel("predictor_namer_paper","灵符", NotificationManager.IMPORTANCE_HIGH);
			// When nm is null, stateBar stays null and nothing is posted.
			if(nm != null) {
                nm.createNotificationChannel(channel);
                // setOngoing(true) with setAutoCancel(false) keeps the notification until
                // CancelPaper removes it; setOnlyAlertOnce keeps a repost under the same id from
                // alerting again.
                Notification.Builder builder = new Notification.Builder(context)
                        .setChannelId("predictor_namer_paper")
                        .setContentIntent(pIntent)
                        .setCustomContentView(remoteView)
                        .setAutoCancel(false)
                        .setOnlyAlertOnce(true)
                        .setOngoing(true)
                        .setSmallIcon(R.drawable.ic_app_logo);
                stateBar = builder.build();
            }
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContent(remoteView)//设置自定义布局替代contentView
                    .setSmallIcon(R.drawable.ic_app_logo)//通知栏中小图标的设置
                    .setContentIntent(pIntent)
                    .setAutoCancel(false)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true);

            stateBar = builder.build();
        }
		
        // Posting under item.id replaces any notification already shown for the same paper.
        if(stateBar != null)
		nm.notify(item.id, stateBar);	
		
		if(showToast == true)
			Toast.makeText(context, R.string.paper_working, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Cancels both ids; cancelling an id that has no notification does nothing, and the toast is
	 * shown either way.
	 */
	public static void CancelPaper(int id, int hideId, Context context)
	{
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(hideId);
		nm.cancel(id);
		Toast.makeText(context, R.string.paper_canceling, Toast.LENGTH_SHORT).show();
	}
	
	public static Bitmap getThumb(int resId, Context context)
	{
    	//旋转灵符以适合在通知栏显示
		Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(resId)).getBitmap();
		Matrix matrix = new Matrix();
		// A 270 degree rotation turns the image on its side, so a 200x600 bitmap becomes 600x200;
		// the filter flag smooths the resampled pixels.
		matrix.setRotate(270);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	
	/**
	 * number is a percent of opacity: 50 becomes 50 * 255 / 100 = 127, so every pixel gets alpha
	 * 0x7F; within 0 to 100 the result fits the alpha byte. A new bitmap is returned.
	 */
	public static Bitmap getTransparentBitmap(Bitmap sourceImg, int number) {
		int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];

		sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0,
				sourceImg.getWidth(), sourceImg.getHeight());

		number = number * 255 / 100;
		for (int i = 0; i < argb.length; i++) {
			// The old alpha is dropped and the colour bits kept, so pixels that were fully
			// transparent also take the given opacity.
			argb[i] = (number << 24) | (argb[i] & 0x00FFFFFF);
		}

		sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(),
				sourceImg.getHeight(), Config.ARGB_8888);

		return sourceImg;
	}
	
	/*
	 * 恢复轮显灵符状态栏
	 */
	public static void startPaperState(Context context, boolean isShowToast){
		// Any exception from reading, parsing or posting ends the restore silently; papers already
		// posted stay posted.
		try{
			InputStream is = context.getResources().openRawResource(R.raw.paper);
			InputStream b = X.Decode(is, context);	
			List<PaperInfo> fileList = new ParsePaper(b).GetList(false);


			List<PaperXmlInfo> showList = Read(context);  //读取轮显setting.xml中的灵符ID
			// Each stored id is matched against the parsed list, and break stops at the first
			// match; a stored id with no match is skipped.
			for(int i = 0; i < showList.size(); i++){
				for(int j = 0; j < fileList.size(); j++){
					if(fileList.get(j).id == showList.get(i).id){
						UsePaper(fileList.get(j), isShowToast, showList.get(i).isHide, context);
						break;
					}
				}
			}
        	System.out.println("-------恢复状态栏------");
		}
		catch(Exception e){

		}
	}
}
