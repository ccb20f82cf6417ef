/*
 * Provides helpers for the face screens through one lazily created instance. It corrects a
 * bitmap's rotation from its file's EXIF angle. It shows a dialog that launches either the camera
 * or the gallery for a result. It also renders a ScrollView or a ListView into a single tall
 * bitmap. The calling Activity's onActivityResult must match the dialog's two request codes. The
 * capture methods read view widths and heights, so they need views that have already been laid
 * out.
 */
package predictor.namer.ui.expand.faceRecognition.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;

public class FaceAgeBeautyUtils {
	//声明静态自己
	private static FaceAgeBeautyUtils utils = null;
	/**
	 * 单例模式
	 */
	public static FaceAgeBeautyUtils getInstance() {
		if (utils == null) {
			// 来做线程同步
			synchronized (FaceAgeBeautyUtils.class) {
				if (utils == null) {
					utils = new FaceAgeBeautyUtils();
				}
			}
		}
		return utils;
	}
	/**
	 * 私有构造函数
	 */
	private FaceAgeBeautyUtils(){
		
	}

	/**
	 * 利用EXIF信息对现在的图片进行旋转判断
	 */
	public Bitmap getDegreeBit(Context context,Bitmap bmp,String filePath){
		try {
			// Any failure while reading the angle or rotating is swallowed, and the bitmap passed
			// in is returned unchanged.
			int degree = ImageUtils.getInstance().readPictureDegree(filePath);
			bmp = ImageUtils.getInstance().rotaingImageView(degree, bmp);
		} catch (Exception e) {
		}
		return bmp;
	}

	/**
	 * 显示选择图片
	 * @param measureCamera
	 */
	public void showChooseDialog(final Activity measureCamera){
		AlertDialog.Builder builder = new AlertDialog.Builder(measureCamera);
		View view = LayoutInflater.from(measureCamera).inflate(R.layout.face_choose_photo_view, null);
		builder.setView(view);
		final AlertDialog show = builder.show();
		//设置对话框大小，放在show后
		Display d = measureCamera.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = show.getWindow().getAttributes();  //获取对话框当前的参数值  
		p.width =(int) (d.getWidth() * 0.7);    //宽度设置为屏幕的0.7  
		show.getWindow().setAttributes(p);     //设置生效  
		// A transparent window background lets the inflated layout's own shape show instead of the
		// default dialog panel.
		show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		TextView camera = (TextView)view.findViewById(R.id.camera);
		TextView photo = (TextView)view.findViewById(R.id.photo);
		//添加按钮监听事件
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show.dismiss();
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE, null);
				// The camera writes to a file named IDClass.FaceAgeBeautyImg in the IDUtils
				// directory, and EXTRA_OUTPUT tells the camera app to save the full-size photo
				// there.
				File file = FileUtils.getInstance(measureCamera).CreateFile(IDUtils.getInstance().getFilePath(measureCamera),IDClass.FaceAgeBeautyImg);
				Uri uri = Uri.fromFile(file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				// 4097 (camera) and 4098 (gallery) are the request codes the Activity must compare
				// against in onActivityResult.
				measureCamera.startActivityForResult(intent,4097);
			}
		});
		//添加按钮监听事件
		photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show.dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				measureCamera.startActivityForResult(intent,4098);
			}
		});	
	}
	
	//////////////////////////////////////////以下生成图片////////////////////////////////////////////////////
	
	/*****
	 * 对viewgroup进行截屏
	 * @param scrollView
	 */
	public Bitmap getBitmapByView(ScrollView scrollView,boolean flag){
		  // The height is the sum of all children's heights, so content scrolled out of view is
		  // included. The width is the scroll view's own. flag picks which background is applied
		  // to the children before drawing, and that background stays set afterwards. A total
		  // height of 0 makes createBitmap throw IllegalArgumentException.
		  int h = 0;
		  Bitmap bitmap = null;
		   // 累加子视图的高度并设置背景
		   for (int i = 0; i < scrollView.getChildCount(); i++) {
		    h += scrollView.getChildAt(i).getHeight();
		    scrollView.getChildAt(i).setBackgroundResource(flag?R.drawable.face_bg_2:R.drawable.face_bg_1);
		   }
		   // 创建相同高度的bitmap
		   bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
		   Canvas canvas = new Canvas(bitmap);
		   scrollView.draw(canvas);
		   return bitmap;
	}
	
	/*****
	 * 对listView进行截屏
	 * @param listView
	 */
	public Bitmap shotListView(ListView listView) {      
	    // Every adapter row, not just the visible ones, is built fresh with getView, measured at
	    // the list's exact width with unbounded height, laid out and rendered into its drawing
	    // cache. The row heights are summed to size the final bitmap.
	    ListAdapter adapter = listView.getAdapter();      
	    int itemscount = adapter.getCount();      
	    int allitemsheight = 0;      
	    List<Bitmap> bmps = new ArrayList<Bitmap>();         
	    for (int i = 0; i < itemscount; i++) {      
	        View childView = adapter.getView(i, null, listView);      
	      
	        childView.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));      
	  
	        childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());      
	        childView.setDrawingCacheEnabled(true);      
	        childView.buildDrawingCache();    
	        // Each row's cached bitmap is kept only until it has been drawn onto the big bitmap,
	        // and it is recycled right after.
	        bmps.add(childView.getDrawingCache());      
	        allitemsheight+=childView.getMeasuredHeight();      
	    }      
	  
	    // An empty adapter leaves the height at 0, and createBitmap throws
	    // IllegalArgumentException for that.
	    Bitmap bigbitmap = Bitmap.createBitmap(listView.getMeasuredWidth(),allitemsheight,Bitmap.Config.ARGB_8888);    
	    Canvas bigcanvas = new Canvas(bigbitmap);      
	      
	    Paint paint = new Paint();      
	    int iHeight = 0;     
	      
	    // Rows are stacked top to bottom: each is drawn at the running y offset, and then the
	    // offset grows by that row's height.
	    for (int i = 0; i < bmps.size(); i++) {      
	        Bitmap bmp = bmps.get(i);      
	        bigcanvas.drawBitmap(bmp, 0, iHeight, paint);      
	        iHeight+=bmp.getHeight();      
	      
	        bmp.recycle();      
	    }      
	  
	    return bigbitmap;      
	}
}
