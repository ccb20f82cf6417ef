/*
 * Builds a share card off screen and opens the share screen with it. init must run first: it
 * inflates the card once and keeps it and its child views in static fields that every share call
 * fills in. share sets the texts, a gradient background and the bitmap, then lays out the detached
 * view. It then stores a capture of rl_share in AcShareDialog.srcBitmap and starts AcShareDialog.
 */
package predictor.namer.ui.new_palm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.ui.expand.share.AcShareDialog;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.ScreenCaptureUtil;

public class ShareUtils {

    private static View view;
    private static ImageView img_erweima, share_top_bg;
    private static TextView tv_type, tv_content;


    public static void init(Activity activity) {

        view = LayoutInflater.from(activity).inflate(R.layout.activity_ac_face_share, null);
        img_erweima = view.findViewById(R.id.img_erweima);
        tv_type = view.findViewById(R.id.tv_type);
        tv_content = view.findViewById(R.id.tv_content);
        share_top_bg = view.findViewById(R.id.share_top_bg);

    }


    public static void share(Activity activity,
                             Bitmap bg, String result) {
        // Delegates with isPalmistry false.
        share(activity, bg, result, false);
    }

    public static void share(Activity activity,
                             Bitmap bg, String result, boolean isPalmistry) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the top corners are rounded, by 5dp.
        drawable.setCornerRadii(new float[]{
                DisplayUtil.dip2px(activity, 5), DisplayUtil.dip2px(activity, 5),
                DisplayUtil.dip2px(activity, 5), DisplayUtil.dip2px(activity, 5),

                0, 0, 0, 0});



        tv_type.setText("智能手相分析");
        // Two colors in a linear gradient, which GradientDrawable runs top to bottom by default.
        drawable.setColors(new int[]{

                Color.parseColor("#0689FF"),


                Color.parseColor("#74BDFF")

        });


        tv_content.setText(result);


        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        share_top_bg.setBackground(drawable);
        // The gradient is the background, and the bitmap is drawn over it.
        share_top_bg.setImageBitmap(bg);

        RelativeLayout rl_share = view.findViewById(R.id.rl_share);
        // The view is never attached to a window, so without this measure and layout pass it would
        // have no size to capture.
        layoutView(activity, view);
        // The image is handed over through a static field that is set before the activity starts.
        AcShareDialog.srcBitmap = ScreenCaptureUtil.convertViewToBitmap(rl_share);

        Intent intent = new Intent(activity, AcShareDialog.class);
        intent.setAction("action_image");
        intent.putExtra("new_face", true);
        activity.startActivity(intent);
    }

    // 对未显示的 View 手动执行 measure 和 layout
    public static void layoutView(Activity activity, View v) {

        // 整个View的大小 参数是左上角 和右下角的坐标
        DisplayUtil.Size size = DisplayUtil.getDisplaySize(activity);
        v.layout(0, 0, size.width, size.height);

        // Width is fixed to the screen width, while height may wrap its content up to the screen
        // height; the last layout call then applies the measured size.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(size.width,
                View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(size.height,
                View.MeasureSpec.AT_MOST);
        // 下面的代码可以给v的宽高进行初始化 主要是为了让 高度用上wrap—content的效果

        v.measure(measuredWidth, measuredHeight);


        // 按测量后的大小重新布局
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Returns a copy of b with corners rounded by pixels in both directions. An opaque rounded
     * rectangle is drawn first, then SRC_IN keeps b's pixels only where that shape was drawn,
     * leaving the corners transparent in the ARGB_8888 result.
     */
    public static Bitmap getRoundedBitmap(int pixels, Context context, Bitmap b) {

        // 生成一个画布
        Bitmap bitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 生成画笔
        Paint paint = new Paint();
        // 源区域
        Rect rect = new Rect(0, 0, b.getWidth(), b.getHeight());
        // 画布起点和终点
        RectF rectF = new RectF(rect);
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // 画一个和Rectf大小相同的圆角矩形
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 把b画到画布上
        canvas.drawBitmap(b, rect, rect, paint);

        return bitmap;
    }

}
