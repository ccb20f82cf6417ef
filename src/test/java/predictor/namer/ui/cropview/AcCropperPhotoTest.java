/*
 * Robolectric tests start the cropper with a temp photo path and an output path in its intent,
 * press its buttons and save. Each test then checks that the result code is OK and that the output
 * file is not empty. The photos are blank JPEGs written to the cache dir and sized for two cases:
 * a landscape picture that is turned and mirrored, and a tall, narrow one.
 */
package predictor.namer.ui.cropview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import predictor.namer.R;

@RunWith(RobolectricTestRunner.class)
public class AcCropperPhotoTest {

    @Test
    public void aTurnedAndMirroredPhotoIsSavedAsThePortrait() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = new File(dir, "photo.jpg"), portrait = new File(dir, "portrait.jpg");
        // A 300 by 200 image is wider than it is tall, so the turn and the mirror both change how
        // it lies before the save.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        AcCropperPhoto crop = Robolectric.buildActivity(AcCropperPhoto.class,
                new Intent().putExtra("tempPath", photo.getPath()).putExtra("outputPath", portrait.getPath())).setup().get();
        crop.findViewById(R.id.button_rotation).performClick();
        crop.findViewById(R.id.button_horizontal).performClick();
        crop.findViewById(R.id.btnSave).performClick();
        // Both the result code and the file length are checked, so a save that reports OK without
        // writing anything fails.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(portrait.length() > 0);
    }

    @Test
    public void aPhotoNarrowerAndTallerThanTheScreenIsSavedAsThePortrait() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = new File(dir, "tall.jpg"), portrait = new File(dir, "portrait.jpg");
        // At 200 by 800 the photo is narrower and taller than the screen, and it is saved with no
        // turn or mirror.
        ImageIO.write(new BufferedImage(200, 800, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        AcCropperPhoto crop = Robolectric.buildActivity(AcCropperPhoto.class,
                new Intent().putExtra("tempPath", photo.getPath()).putExtra("outputPath", portrait.getPath())).setup().get();
        crop.findViewById(R.id.btnSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(portrait.length() > 0);
    }
}
