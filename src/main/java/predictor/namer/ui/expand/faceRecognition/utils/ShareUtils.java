/*
 * Captures a result screen of the older face tests as one bitmap and opens AcShareDialog to share
 * it. Both capture methods hide the buttons that must not appear, take the picture, and show the
 * buttons again. They then call share. share hands the bitmap over through the static
 * AcShareDialog.srcBitmap field and then starts the dialog activity with the test type.
 */
package predictor.namer.ui.expand.faceRecognition.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ScrollView;

import predictor.namer.ui.expand.faceRecognition.myview.MyPositiveButton;
import predictor.namer.ui.expand.share.AcShareDialog;
import predictor.namer.util.ScreenCaptureUtil;
import predictor.namer.widget.TitleBarView;

/**
 * Shares a result of the older face tests as a picture (type: 0 marriage, 1 face scan, 2 couple,
 * 3 age, 4 beauty, kept with the intent).
 */
public class ShareUtils {
    private static ShareUtils utils;

    private ShareUtils(Context context) {
    }

    public static synchronized ShareUtils getInstance(Context context) {
        if (utils == null) {
            utils = new ShareUtils(context);
        }
        return utils;
    }

    /** The screen as it is, without the share button. */
    public void getShareButton(Activity activity, View shareButton, int type) {
        // INVISIBLE rather than GONE leaves the layout unchanged, so the capture shows the page as
        // laid out, with a blank where the button sits.
        shareButton.setVisibility(View.INVISIBLE);
        Bitmap bitmap = ScreenCaptureUtil.activityToBitmap(activity, 0, 0);
        shareButton.setVisibility(View.VISIBLE);
        share(activity, bitmap, type);
    }

    /**
     * The title bar above the whole scrolled page, without the share and collect buttons; isAge
     * and isCollect name the shown panel and whether it is saved.
     */
    public void getScrollShareButton(Activity activity, View shareButton, MyPositiveButton collect, boolean isAge, int type,
                                     ScrollView scrollView, TitleBarView titleBar, boolean isCollect) {
        shareButton.setVisibility(View.INVISIBLE);
        collect.setVisibility(View.INVISIBLE);
        Bitmap title = ScreenCaptureUtil.convertViewToBitmap(titleBar);
        // The scroll view's first child is captured, not the scroll view itself, so the picture
        // can cover the whole content rather than only the visible window.
        Bitmap body = ScreenCaptureUtil.convertViewToBitmap(scrollView.getChildAt(0));
        shareButton.setVisibility(View.VISIBLE);
        collect.setVisibility(View.VISIBLE);
        // The canvas is as wide as the wider part and as tall as both stacked: a 1080x150 title
        // over a 1080x3000 body gives 1080x3150.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(title.getWidth(), body.getWidth()), title.getHeight() + body.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill shows wherever the narrower part leaves the canvas empty.
        canvas.drawColor(0xffffffff);
        canvas.drawBitmap(title, 0, 0, null);
        canvas.drawBitmap(body, 0, title.getHeight(), null);
        share(activity, bitmap, type);
    }

    private void share(Activity activity, Bitmap bitmap, int type) {
        // The bitmap travels through a static field, not as an intent extra; each share overwrites
        // it, so AcShareDialog reads the latest one.
        AcShareDialog.srcBitmap = bitmap;
        Intent intent = new Intent(activity, AcShareDialog.class);
        intent.setAction("action_image");
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
