/*
 * Builds one share picture from a title layout and a scroll view's content and hands it to
 * AcShareDialog. The title is captured with the share button hidden, then the content. Both are
 * stacked on a canvas filled with a colour resource. The picture is then passed through the static
 * AcShareDialog.srcBitmap, with the test name as an intent extra. The shared instance keeps the
 * application context of its first getInstance call, used only to resolve that colour.
 */
package predictor.namer.ui.expand.facemeasure.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import predictor.namer.ui.expand.share.AcShareDialog;
import predictor.namer.util.ScreenCaptureUtil;

/**
 * Shares a face result as one picture: the title bar above the whole scrolled content, on the
 * result's background colour.
 */
public class FaceShareUtils {
    private static FaceShareUtils utils;
    private Context context;

    private FaceShareUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FaceShareUtils getInstance(Context context) {
        if (utils == null) {
            utils = new FaceShareUtils(context);
        }
        return utils;
    }

    /**
     * shareButton is hidden while the picture is taken; from names the test (kept with the intent).
     */
    public void getScrollShareButton(Activity activity, View shareButton, String from, int bgColorRes,
                                     ScrollView scrollView, RelativeLayout titleLayout) {
        shareButton.setVisibility(View.INVISIBLE);
        Bitmap title = ScreenCaptureUtil.convertViewToBitmap(titleLayout);
        // The button is shown again before the content is captured, so it is hidden only in the
        // title capture.
        shareButton.setVisibility(View.VISIBLE);
        View content = scrollView.getChildAt(0);
        Bitmap body = ScreenCaptureUtil.convertViewToBitmap(content);
        // Width is the wider part and height is both parts: a 720x120 title over 720x2400 content
        // gives 720x2520.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(title.getWidth(), body.getWidth()),
                title.getHeight() + body.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // bgColorRes is a colour resource id, not a colour value; the fill shows wherever the
        // narrower part leaves the canvas empty.
        canvas.drawColor(context.getResources().getColor(bgColorRes));
        canvas.drawBitmap(title, 0, 0, null);
        canvas.drawBitmap(body, 0, title.getHeight(), null);
        // Each share overwrites this static field, so AcShareDialog shows the latest picture.
        AcShareDialog.srcBitmap = bitmap;
        Intent intent = new Intent(activity, AcShareDialog.class);
        intent.setAction("action_image");
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }
}
