/*
 * Drives the share flow under Robolectric. A bitmap placed in AcShareImage's static srcBitmap is
 * shown with its caption. The title-bar button then builds a taller picture into AcShareDialog's
 * static srcBitmap and starts the dialog for a result, and the dialog's platform grid is tried
 * with an uninstalled app and with its last entry. The same picture is passed through
 * AcShareLottery's static field to check that the phone field appears only after the share step
 * returns. Each static field must be set before its activity is built, since the pictures travel
 * between activities only through these fields.
 */
package predictor.namer.ui.expand.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import predictor.namer.R;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void aScreenshotIsCaptionedAndHandedToTheShareDialog() {
        // the title bar's share button hands the screenshot on this way
        AcShareImage.srcBitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        AcShareImage image = Robolectric.buildActivity(AcShareImage.class).setup().get();
        // Idling runs the work the activity posted during setup, so the caption is in place before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("准到没朋友！！！", ((EditText) image.findViewById(R.id.tv_text)).getText().toString());

        ((LinearLayout) image.findViewById(R.id.ll_TitleBar_right)).getChildAt(0).performClick();
        // The dialog is started for a result, so its intent comes from the for-result queue and
        // not from getNextStartedActivity.
        Intent next = shadowOf(image).getNextStartedActivityForResult().intent;
        assertEquals(AcShareDialog.class.getName(), next.getComponent().getClassName());
        assertEquals(AcShareDialog.action_image, next.getAction());
        // the picture gets the caption and the download strip under it
        assertTrue(AcShareDialog.srcBitmap.getHeight() > 640);

        // The dialog is built with the captured intent so that it sees the image action.
        AcShareDialog dialog = Robolectric.buildActivity(AcShareDialog.class, next).setup().get();
        GridView platforms = dialog.findViewById(R.id.gv_grid);
        assertEquals(6, platforms.getAdapter().getCount());
        // The app for the first platform is not installed under Robolectric, so the dialog only
        // shows a toast and stays open.
        platforms.performItemClick(null, 0, 0);
        assertEquals("当前设备未安装该应用", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());

        // "更多" needs no app; the share service answers that the share failed
        platforms.performItemClick(null, 5, 5);
        // The failure reaches the toast through a main-looper post, so the toast is only there
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());

        // the share lottery (its entry stays hidden) shows one step at a time: share, then the phone
        AcShareLottery.srcBitmap = AcShareDialog.srcBitmap;
        // A plain explicit intent is enough, because the lottery takes its picture from the static
        // field set just above.
        AcShareLottery lottery = Robolectric.buildActivity(AcShareLottery.class, new Intent(image, AcShareLottery.class)).setup().get();
        assertTrue(lottery.findViewById(R.id.iv_share).isShown());
        assertFalse(lottery.findViewById(R.id.et_phone).isShown());
        lottery.findViewById(R.id.iv_share).performClick();
        // Handing RESULT_OK back to the lottery moves it from the share step to the phone step.
        shadowOf(lottery).receiveResult(shadowOf(lottery).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertFalse(lottery.findViewById(R.id.iv_share).isShown());
        assertTrue(lottery.findViewById(R.id.et_phone).isShown());
        assertFalse(lottery.findViewById(R.id.btn_continue).isShown());
    }
}
