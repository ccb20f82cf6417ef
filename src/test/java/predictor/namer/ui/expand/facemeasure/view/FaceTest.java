/*
 * Robolectric tests run the face readings from the hub tile through the photo chooser, the scan
 * and the pay dialog to the result screen, with the local server started once per class.
 * scanAndPay drives one reading end to end and returns the intent that the paid result starts.
 * Payment is answered as paid through a switch on PayTask, which is turned back off in a finally
 * block. A second test builds a couple reading's bean from JSON and opens the result screen
 * directly.
 */
package predictor.namer.ui.expand.facemeasure.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.alipay.sdk.app.PayTask;

import localserver.LocalServer;
import predictor.namer.R;
import predictor.namer.pay.PayTypeDialog;
import predictor.namer.ui.expand.facemeasure.utils.FaceFileUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceUIUtils;
import predictor.namer.ui.main.StartRun;

/** Face-scan readings from the hub to the paid results, with the local analysis stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FaceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void scannedFacesAreFoundAndTheirResultsOpenOncePaid() throws Exception {
        // Tile 0 is the "measure" reading and opens AcCheckResultClass, which must not finish
        // itself on the intent it is given.
        Intent reading = scanAndPay(0, "measure");
        assertEquals(AcCheckResultClass.class.getName(), reading.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(AcCheckResultClass.class, reading).setup().get().isFinishing());

        // Tile 4 is the "age" reading, which has its own result screen.
        Intent age = scanAndPay(4, "age");
        assertEquals(AcAgeBeautyClass.class.getName(), age.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(AcAgeBeautyClass.class, age).setup().get().isFinishing());
    }

    @Test
    public void coupleReadingShowsItsTextWhenTheSecondPartIsEmpty() {
        // familyFace ends with a '#' and nothing after it, which is the empty second part this
        // test is about.
        String json = "{\"Rows\":\"{\"face_num\":1,\"face_rect\":[0,0,1,1],\"gender\":[1],\"age\":[28]}\""
                + ",\"confidence\":\"80\",\"familyFace\":\"你们五官相映，颇有夫妻相。#\"}";
        Intent reading = new Intent(RuntimeEnvironment.getApplication(), AcCheckResultClass.class).putExtra("from", "marriage")
                .putExtra("bean", FaceUIUtils.getInstance(RuntimeEnvironment.getApplication()).getBeanFromJson(json));
        AcCheckResultClass result = Robolectric.buildActivity(AcCheckResultClass.class, reading).setup().get();
        assertTrue(((TextView) result.findViewById(R.id.marriage_content_tv)).getText().toString().contains("颇有夫妻相"));
    }

    /** The hub's tile, a photo, the scan and the pay dialog, which this test's own payment answers paid: the result's intent. */
    private Intent scanAndPay(int tile, String from) throws Exception {
        AcFaceMainClass hub = Robolectric.buildActivity(AcFaceMainClass.class,
                new Intent(RuntimeEnvironment.getApplication(), AcFaceMainClass.class)).setup().get();
        // The pager's first page is the list of tiles, and clicking a tile's view starts the
        // chooser with that reading in "from".
        AbsListView tests = (AbsListView) ((androidx.viewpager.widget.ViewPager) hub.findViewById(R.id.vp_view)).getChildAt(0);
        tests.performItemClick(tests.getAdapter().getView(tile, null, tests), tile, 0);
        Intent choose = shadowOf(hub).getNextStartedActivity();
        assertEquals(from, choose.getStringExtra("from"));

        // take a photo: the camera writes the picture where the screen asked for it
        Activity chooser = Robolectric.buildActivity(AcChooseClass.class, choose).setup().get();
        chooser.findViewById(R.id.face_measure_post).performClick();
        // Posting shows a source dialog, and its camera option starts the capture for result.
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // The picture is written where the screen expects it, the FaceFileUtils folder plus
        // FaceMeasureImgName, as a blank 300 by 400 JPEG.
        String photo = FaceFileUtils.getInstance(chooser).getFilePath() + FaceFileUtils.FaceMeasureImgName;
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", new File(photo));
        shadowOf(chooser).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // A good camera result starts the scan screen with the reading's intent.
        Intent test = shadowOf(chooser).getNextStartedActivity();

        AcFaceTestClass scan = Robolectric.buildActivity(AcFaceTestClass.class, test).setup().get();
        scan.findViewById(R.id.face_measure_post).performClick();
        View result = scan.findViewById(R.id.face_get_result_btn);
        // Polls up to 300 times, each try a 50 ms sleep plus 100 ms of looper time, until the
        // result button shows.
        for (int i = 0; i < 300 && result.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, result.getVisibility());
        // This drains every intent started so far, so the assertNull below sees only what the
        // result click starts.
        while (shadowOf(scan).getNextStartedActivity() != null) {
            // the camera and earlier screens
        }
        ShadowLooper.idleMainLooper();
        result.performClick();
        // While unpaid, the click starts nothing and shows PayTypeDialog instead.
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayTypeDialog);

        // The switch makes the pay call report paid. The finally block turns it off even if the
        // click throws, so later tests see unpaid.
        PayTask.setPaidForTest(true);
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_zhifubao).performClick();
            // The intent that the paid click leads to is returned for the caller to open.
            return StartRun.nextStarted(scan);
        } finally {
            PayTask.setPaidForTest(false);
        }
    }
}
