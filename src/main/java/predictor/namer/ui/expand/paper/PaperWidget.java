/*
 * Renders each home-screen widget from three per-widget preferences: paper id, show flag and
 * style. onUpdate reads them and builds a RemoteViews for every widget id through getRemoteView.
 * That method finds the paper in a process-wide SparseArray, which is filled once from the decoded
 * raw paper list. It then draws the paper image onto a canvas the size of the style's frame
 * bitmap, and caches the result by name, size and style. update sends a private broadcast, and
 * onReceive turns it into updateAll, which runs onUpdate again over every instance of this
 * provider.
 */
package predictor.namer.ui.expand.paper;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import predictor.namer.R;
import predictor.namer.ui.expand.lingfu.AcLingfuSingleClass;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.ui.expand.paper.jarclass.ParsePaper;
import predictor.namer.util.DisplayUtil;
import predictor.utilies.X;

/**
 * Home-screen widget whose per-widget paper, show flag and style live in the "PaperWidget"
 * preference file, with keys suffixed by the widget id.
 */
public class PaperWidget extends AppWidgetProvider{
	/**
	 * Keys are a prefix plus the widget id, so widget 12 stores "paperID12", "isShow12" and
	 * "style12" side by side in this one file.
	 */
	private static final String fileName = "PaperWidget";
	/* 灵符七个样式 */
	public static final int style_shi = 0;  //麒麟
	/**
	 * The values 0 to 6 each pick one drawable pair in getRemoteView and one top offset and scale
	 * in paperToCanvas.
	 */
	public static final int style_long = 1;  // 金龙
	public static final int style_jinshi = 2; // 金狮
	public static final int style_jinhu = 3; // 金虎
	public static final int style_pixiu = 4; // 貔貅
	public static final int style_zhuque = 5; // 朱雀
	public static final int style_wugui = 6; // 神龟

	/**
	 * Only onReceive matches this action; the constant is both sent and checked here.
	 */
	private static final String updateBroadcast = "predictor.ui.paper.PaperWidget.update";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		//每添加一个桌面组件时候调用，可以同时添加多个
		for(int widgetId : appWidgetIds){
			// Missing preferences fall back to paper -1, shown true and style_shi, so a widget
			// with nothing stored still gets a view with its settings click.
			RemoteViews rv = getRemoteView(context,
					widgetId,
					getPaperID(context, widgetId),
					getIsShow(context, widgetId),
					getStyle(context, widgetId));
			// Each call replaces the widget's whole view set, so every layer and click must be set
			// on the same rv.
			appWidgetManager.updateAppWidget(widgetId, rv);
		}
	}

	/**
	 * Lazily filled on first lookup and never cleared, so the parsed list is read once per
	 * process.
	 */
	private static SparseArray<PaperInfo> paperInfoSparse = new SparseArray<>();

	/**
	 * Rendered images are cached without eviction, one per name, size and style combination.
	 */
	private static Map<String, Bitmap> paperImageMap = new HashMap<String, Bitmap>();

	//发送广播更新所有组件
	public static void update(Context context) {
		Intent intent = new Intent(updateBroadcast) ;  //相当于发了一个广播事件
		// An explicit component is set so that only this provider receives the update action.
		intent.setComponent(new ComponentName(context.getPackageName(), "predictor.namer.ui.expand.paper.PaperWidget"));
		// The broadcast comes back through onReceive, which redraws all instances, not just the
		// one that changed.
		context.sendBroadcast(intent);
	}

	//组件ID  灵符ID 是否显示 灵符样式
	public static RemoteViews getRemoteView(Context context, int widgetId, int paperID, boolean isShow, int style)
	{
		//图层包括，背景 隐藏 显示 点击  加载
		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.paper_widget);

		Intent intent_head = new Intent(context, AcPaperWidgetSetting.class);
		// The settings activity receives the widget id under the standard AppWidgetManager key.
		intent_head.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// The widget id is the request code, so each widget's settings click opens with its own
		// EXTRA_APPWIDGET_ID.
		PendingIntent pi_head = PendingIntent.getActivity(context, widgetId, intent_head, PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setOnClickPendingIntent(R.id.head, pi_head);

		PaperInfo info = getPaperInfo(context, paperID);
		// getPaperID returns -1 when nothing is stored, which finds no entry. The widget then
		// keeps only the clickable head.
		if(info==null){ //==null 出现了-1 说明无灵符
			return rv;
		}

		Intent intent_body = new Intent(context, AcLingfuSingleClass.class);
		intent_body.putExtra("paperInfo", info);
		// This uses the same request code as pi_head, but the target class differs, so the two do
		// not match as PendingIntents. FLAG_UPDATE_CURRENT swaps in the new paperInfo extra when
		// the widget's paper changes.
		PendingIntent pi_body = PendingIntent.getActivity(context, widgetId, intent_body, PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setOnClickPendingIntent(R.id.body, pi_body);

		Bitmap zhouzi = null;
		Bitmap hidePaperBitmap = null;

		if(style==style_shi){
			// The _1 drawable is the frame on iv_background, and its width and height also size
			// the paper canvas. The _2 drawable is the cover placed on iv_hidePaper.
			zhouzi = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_1_1);
			hidePaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_1_2);
		}else if(style==style_long){
			zhouzi = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_2_1);
			hidePaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_2_2);
		}else if(style==style_jinshi){
			zhouzi = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_3_1);
			hidePaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_3_2);
		}else if(style==style_jinhu){
			zhouzi = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_4_1);
			hidePaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_4_2);
		}else if(style==style_pixiu){
			zhouzi = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_5_1);
			hidePaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_5_2);
		}else if(style==style_zhuque){
			zhouzi = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_6_1);
			hidePaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_6_2);
		}else if(style==style_wugui){
			zhouzi = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_7_1);
			hidePaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_lingfu_7_2);
		}

		rv.setBitmap(R.id.iv_background, "setImageBitmap", zhouzi);
		rv.setBitmap(R.id.iv_hidePaper, "setImageBitmap", hidePaperBitmap);
		// zhouzi stays null for a style outside 0 to 6, and this call would then throw.
		rv.setBitmap(R.id.iv_paper, "setImageBitmap", getPaperImage(context, info.content, zhouzi.getWidth(), zhouzi.getHeight(), style));
		// Exactly one of cover and paper is visible. The paper bitmap is still rendered and set
		// even when the cover is shown.
		if(isShow) {
			rv.setViewVisibility(R.id.iv_hidePaper, View.GONE);  //隐藏掉貔貅等帖子图层，点开显示
			rv.setViewVisibility(R.id.iv_paper, View.VISIBLE);   //加载选取的灵符图层
		} else {
			rv.setViewVisibility(R.id.iv_hidePaper, View.VISIBLE);  //显示隐藏图层，隐藏掉选择的图层
			rv.setViewVisibility(R.id.iv_paper, View.GONE);
		}

		return rv;

	}

	//把灵符位图补全成桌面组件一样的大小, 纵向
	@SuppressLint("NewApi")
	public static Bitmap paperToCanvas(Context context, int width, int height, Bitmap source, int style) {
		// The defaults apply to any style value not listed below.
		int topH = DisplayUtil.dip2px(context, 117);
		// topH is in pixels, so the vertical offset follows screen density, while scale is a plain
		// fraction of the source size.
		float scale = 0.72f;

		if(style==style_shi){
			topH = DisplayUtil.dip2px(context, 93);
			scale = 0.76f;
		}else if(style==style_long){
			topH = DisplayUtil.dip2px(context, 117);
			scale = 0.72f;
		}else if(style==style_jinshi){
			topH = DisplayUtil.dip2px(context, 105);
			scale = 0.74f;
		}else if(style==style_jinhu){
			topH = DisplayUtil.dip2px(context, 108);
			scale = 0.74f;
		}else if(style==style_pixiu){
			topH = DisplayUtil.dip2px(context, 117);
			scale = 0.7f;
		}else if(style==style_zhuque){
			topH = DisplayUtil.dip2px(context, 140);
			scale = 0.66f;
		}else if(style==style_wugui){
			topH = DisplayUtil.dip2px(context, 105);
			scale = 0.74f;
		}

		// For example, a 200x600 source with style_shi's 0.76 draws at 152x456.
		float bitmapW = source.getWidth()*scale;
		float bitmapH = source.getHeight()*scale;

		Bitmap paper = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(paper);

		RectF dstRect = new RectF();
		// This centres the paper horizontally. With a canvas width of 300 and a scaled width of
		// 152, left is (300-152)/2 = 74.
		dstRect.left = (width-bitmapW)/2;
		dstRect.top = topH;
		dstRect.right = dstRect.left + bitmapW;
		dstRect.bottom = dstRect.top + bitmapH;
		//高宽比小于2的帖子，调整top
		if((source.getHeight()/source.getWidth())<2)
		{
			// Moves top to halfway through the remaining height, then up by half of the unscaled
			// source height.
			dstRect.top += (height-dstRect.top)/2 + (-source.getHeight()/2);
			// The ratio check uses integer division, so a 300x500 source gives 1 and takes this
			// branch. With height 600 and topH 186, top becomes 186 + 207 - 250 = 143, and bottom
			// is then recomputed to keep the scaled height.
			dstRect.bottom = dstRect.top + bitmapH;
		}

		// The whole source is drawn and stretched into dstRect, which keeps the scaled
		// proportions.
		Rect src = new Rect(0, 0, source.getWidth(), source.getHeight());	
		canvas.drawBitmap(source, src, dstRect, null);

		canvas.save();
		canvas.restore();
		return paper;
	}

	//读取xml文件，从R.raw.paper解析灵符
	public final static synchronized PaperInfo getPaperInfo(Context context, int paperID)
	{
		// Synchronized with getPaperImage, so two threads cannot both fill the array. If parsing
		// yields no entries, it stays empty and the next call parses again.
		if(paperInfoSparse.size() <= 0)	//从raw.paper读取灵符，并装在paperInfoSparse
		{
			InputStream is = context.getResources().openRawResource(R.raw.paper);
			InputStream b = X.Decode(is, context);	
			List<PaperInfo> mList = new ParsePaper(b).GetList(false);
			for(PaperInfo paperInfo : mList)
			{
				// A later entry with a duplicate id overwrites the earlier one.
				paperInfoSparse.put(paperInfo.id, paperInfo);
			}
		}
		// An unknown id, including the -1 default, gives null, and getRemoteView then returns only
		// the head click.
		PaperInfo info = paperInfoSparse.get(paperID);
		return info;
	}

	//灵符大小适应桌面组件
	public final static synchronized Bitmap getPaperImage(Context context, String imageName, int width, int height, int style){
		//判断一下，是否在paperImageMap里，在的话就不用重新获取，只需从paperImageMap里读取即可，不在就重新获取，然后写进paperImageMap里
		String key = imageName + width + height + style;
		// The key joins the parts with no separator. For example, name "fu", width 300, height 600
		// and style 2 give "fu3006002".
		Bitmap image = paperImageMap.get(key);
		if(image == null){
			// The drawable is looked up by the name held in PaperInfo.content.
			int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
			// The cached Bitmap object is reused for every widget whose name, size and style
			// match.
			image = paperToCanvas(context, width, height, bitmap, style);
			paperImageMap.put(key, image);
		}
		return image;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The superclass still dispatches the standard widget actions, such as APPWIDGET_UPDATE to
		// onUpdate, before the private action is checked.
		super.onReceive(context, intent) ;
		// getAction() can be null for broadcasts without an action, and this call would then
		// throw.
		if(intent.getAction().equals(updateBroadcast)){
			updateAll(context) ;
		}
	}

	private void updateAll(Context context){
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context) ;
		final int[] appWidgetIds = getAppWidgetIds(context) ;
		// Goes through the same onUpdate path as a system update, so both produce identical views.
		this.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	private int[] getAppWidgetIds(Context context){
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// getClass() names this provider's runtime class, so only its widget ids are returned.
		ComponentName componentName = new ComponentName(context, getClass());
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName) ;
		return appWidgetIds;
	}


	/**
	 * Setters only commit the value. A widget shows it after the next onUpdate, for example after
	 * update(context).
	 */
	public static void setPaperID(Context context, int widgetId, int paperId) {
		SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
		editor.putInt("paperID" + widgetId, paperId);
		editor.commit();
	}

	public static int getPaperID(Context context, int widgetId) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		// -1 stands for no paper chosen and matches no parsed entry.
		return sp.getInt("paperID" + widgetId, -1);
	}

	public static void setIsShow(Context context, int widgetId, boolean isShow) {
		SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
		editor.putBoolean("isShow" + widgetId, isShow);
		editor.commit();
	}

	public static boolean getIsShow(Context context, int widgetId) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		// With no stored value the paper is shown rather than covered.
		return sp.getBoolean("isShow" + widgetId, true);
	}

	public static void setStyle(Context context, int widgetId, int style) {
		SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
		editor.putInt("style" + widgetId, style);
		editor.commit();
	}

	public static int getStyle(Context context, int widgetId) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		// With no stored value the first style, style_shi, is used.
		return sp.getInt("style" + widgetId, style_shi);
	}
}
