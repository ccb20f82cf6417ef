/*
 * Checks faceMMResultActivity opened with from 2, where the photo path in the bean must be
 * downloaded first. One test makes the download fail and uses the refresh; the other closes the
 * screen before the photo arrives. resultOf() builds the Intent, and idleFor() alternates sleeps
 * with main-looper runs so the download thread's posts are handled.
 */
package predictor.namer.ui.expand.faceRecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import predictor.namer.R;
import predictor.namer.ui.expand.faceRecognition.model.MeasureBean;

/** A face result sent from elsewhere (from 2): its photo is downloaded before the screen fills. */
@RunWith(RobolectricTestRunner.class)
public class FaceMMResultTest {

    @Test
    public void aFailedDownloadOffersTheRefreshAgainAndClosesItsSpinner() throws Exception {
        // A path that does not exist makes the download fail.
        faceMMResultActivity result = Robolectric.buildActivity(faceMMResultActivity.class, resultOf("/no/such/photo.jpg")).setup().get();
        View refresh = result.findViewById(R.id.noNetLayout);
        idleFor(() -> refresh.getVisibility() == View.VISIBLE);
        // Refresh hides the no-network layout and shows a spinner dialog while it retries.
        result.findViewById(R.id.refreshBtn).performClick();
        assertEquals(View.GONE, refresh.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The retry fails again, so the layout returns and the spinner must be closed.
        idleFor(() -> refresh.getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPhotoArrivingAfterTheScreenClosedIsLeftAlone() throws Exception {
        File photo = File.createTempFile("face", ".jpg");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // the main thread is not let run before the screen closes, so the photo arrives after that
        Robolectric.buildActivity(faceMMResultActivity.class, resultOf(photo.getPath())).create().destroy();
        // A condition that never holds runs all 40 rounds. There is no assertion: the test passes
        // if handling the late photo throws nothing.
        idleFor(() -> false);
    }

    private static Intent resultOf(String photo) {
        MeasureBean bean = new MeasureBean();
        bean.setRows_img1(photo);
        // from 2 selects the path where the bean's photo is downloaded before the screen fills.
        return new Intent().putExtra("from", 2).putExtra("bean", bean);
    }

    /** Lets the download thread and the main thread run, for two seconds at most. */
    private static void idleFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 40 rounds of 50 ms is the two-second limit.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
