/*
 * Runs the baby-look feature end to end under Robolectric: unlocking through a paid name order,
 * taking both parents' photos, the parse screen, the result, the saved list and its deletion, plus
 * the server's refusal of non-image photos. Screens are built one at a time, and each Intent one
 * screen starts is handed to the next. Network answers arrive on other threads, so await() and
 * idle loops run the main looper until a condition holds. The payment and order state that
 * LocalServer and PayServer keep is shared by all tests in the class, so each test makes its own
 * order number.
 */
package predictor.namer.ui.baby_calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import com.google.gson.Gson;

import localserver.LocalServer;
import localserver.PayServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import predictor.namer.R;
import predictor.namer.ui.expand.facemeasure.utils.FaceFileUtils;
import predictor.namer.ui.expand.facemeasure.view.AcPictureCutClass;
import predictor.namer.ui.expand.share.AcShareDialog;
import predictor.namer.ui.setup.BabyQuestionActivity;
import predictor.namer.util.IOUtils;
import predictor.namer.util.OrderUtils;

@RunWith(RobolectricTestRunner.class)
public class BabyLookTest {

    /**
     * Runs once before any test in the class, so the server is up for every flow below.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void aPaidNameOrderUnlocksOnePredictionFromBothPhotos() throws Exception {
        BabyQuestionActivity question = Robolectric.buildActivity(BabyQuestionActivity.class).setup().get();
        question.findViewById(R.id.tv_ok).performClick();
        // With no stored order the click only shows the failure toast and starts no screen.
        assertEquals("订单号获取失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(question).getNextStartedActivity());

        // The nanoTime suffix gives each call a new number, so it cannot match an order another
        // test has already marked paid.
        String order = "N3" + System.nanoTime();
        OrderUtils.writeOrder("张3", order); // as the pay screen keeps a name order before paying
        // A new screen is built after the write, so its setup sees the stored order.
        question = Robolectric.buildActivity(BabyQuestionActivity.class).setup().get();
        question.findViewById(R.id.tv_ok).performClick();
        // Waits for the progress dialog to close, meaning the unpaid check has answered.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("确定", ((TextView) question.findViewById(R.id.tv_ok)).getText().toString()); // unpaid: still locked
        // Only after this mark does the next click report the unlock.
        PayServer.markPaid(order);
        question.findViewById(R.id.tv_ok).performClick();
        await(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once unlocked, a further click starts the next screen, carrying the last stored order as
        // its "order" extra.
        question.findViewById(R.id.tv_ok).performClick();
        Intent next = shadowOf(question).getNextStartedActivity();
        assertEquals(OrderUtils.getLastOrder(), next.getStringExtra("order"));

        // The camera permission is granted before the main screen starts, so photo() reaches the
        // capture intent without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AcBabyCalculateMain main = Robolectric.buildActivity(AcBabyCalculateMain.class, next).setup().get();
        photo(main, R.id.img_father, Color.RED);
        photo(main, R.id.img_mother, Color.BLUE);
        main.findViewById(R.id.tv_ok).performClick(); // the tip to use front photos comes once
        main.findViewById(R.id.tv_ok).performClick();
        // Only the second click starts a screen, and it must be the parse screen.
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(AcBabyParse.class.getName(), next.getComponent().getClassName());

        AcBabyParse parse = Robolectric.buildActivity(AcBabyParse.class, next).setup().get();
        // Each poll moves the main looper's clock forward two seconds so delayed posts can run.
        // peek leaves the started Intent in place for the get below.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shadowOf(parse).peekNextStartedActivity() != null;
        });
        next = shadowOf(parse).getNextStartedActivity();
        AcBabyResult result = Robolectric.buildActivity(AcBabyResult.class, next).setup().get();
        // The result built from both photos shows the gender text "男" and two list items.
        assertEquals("男", ((TextView) result.findViewById(R.id.tv_gender)).getText().toString());
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        // kept in my results; the order is used now
        AcBabyMy my = Robolectric.buildActivity(AcBabyMy.class).setup().get();
        // The finished prediction appears as the single entry in the saved results.
        assertEquals(1, ((RecyclerView) my.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        question = Robolectric.buildActivity(BabyQuestionActivity.class).setup().get();
        question.findViewById(R.id.tv_ok).performClick();
        // Copied into a final local so the lambda can read it.
        BabyQuestionActivity used = question;
        // A used order no longer moves on: the click shows a dialog fragment, tagged with the
        // empty string, instead.
        await(() -> used.getSupportFragmentManager().findFragmentByTag("") instanceof DialogFragment);
    }

    /**
     * The two photo files hold text bytes, not images, so the server's recognition refuses them.
     */
    @Test
    public void photosWithoutAPictureGetTheServersRefusal() throws Exception {
        BaByResultModel input = new BaByResultModel();
        input.order = "N3" + System.nanoTime();
        input.malePath = "no_face_male.jpg";
        input.femalePath = "no_face_female.jpg";
        // Marked paid so that the refusal comes from the photos and not from payment.
        PayServer.markPaid(input.order);
        // The files are written under FaceFileUtils' folder with the names the model carries, so
        // the parse screen finds them but cannot decode them.
        String folder = FaceFileUtils.getInstance(RuntimeEnvironment.getApplication()).getFilePath();
        for (String name : new String[]{input.malePath, input.femalePath}) {
            Files.write(new File(FaceFileUtils.getInstance(RuntimeEnvironment.getApplication()).CreateFile(folder, name).getPath()).toPath(), "text".getBytes());
        }
        // The parse screen is started directly with the model as the "baByResultModel" extra,
        // skipping the earlier screens.
        AcBabyParse parse = Robolectric.buildActivity(AcBabyParse.class,
                new Intent().putExtra("baByResultModel", input)).setup().get();
        await(() -> parse.getSupportFragmentManager().findFragmentByTag("") instanceof DialogNoFace);
        TextView tips = ((DialogNoFace) parse.getSupportFragmentManager().findFragmentByTag("")).getView().findViewById(R.id.tv_tips);
        assertEquals("照片无法识别，请上传清晰的正面照片", tips.getText().toString());
        // A refused prediction saves nothing.
        assertTrue(BabyUtils.getAllResult().isEmpty());

        // closed (as the back dialog's 确定 closes it) before the refusal arrives: no dialog is shown
        ActivityController<AcBabyParse> cancelled = Robolectric.buildActivity(AcBabyParse.class,
                new Intent().putExtra("baByResultModel", input)).create();
        // The screen is finished and destroyed right after create, before any reply is handled.
        cancelled.get().finish();
        cancelled.destroy();
        // Runs the looper for about two seconds (40 × 50 ms) so the late reply is processed. There
        // is no assertion: the test passes if nothing throws.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theExampleShowsAndSharesTheBundledResult() {
        AcBabyCalculateMain main = Robolectric.buildActivity(AcBabyCalculateMain.class).setup().get();
        // The example button opens the result screen with the bundled data, so no order or photos
        // are needed.
        main.findViewById(R.id.tv_example).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        AcBabyResult result = Robolectric.buildActivity(AcBabyResult.class, next).setup().get();
        assertEquals("体型匀称", ((TextView) result.findViewById(R.id.tv_shape)).getText().toString());
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        result.findViewById(R.id.tv_share).performClick();
        // Sharing starts AcShareDialog as an activity.
        assertEquals(AcShareDialog.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myResultsAreDeletedAfterConfirming() {
        // Saves the bundled raw example under its own order, so the list has one entry to delete.
        BaByResultModel kept = new Gson().fromJson(IOUtils.inputStreamToString(
                RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.baby_example)), BaByResultModel.class);
        BabyUtils.saveResult(kept.order, kept);
        AcBabyMy my = Robolectric.buildActivity(AcBabyMy.class).setup().get();
        // Edit mode, then select all, then delete; the delete only asks for confirmation.
        my.findViewById(R.id.tv_edit).performClick();
        my.findViewById(R.id.tv_all_select).performClick();
        my.findViewById(R.id.tv_delete).performClick();
        // Idling lets the confirmation dialog show before its positive button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling again lets the deletion and the empty view update run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BabyUtils.getAllResult().isEmpty());
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_empty).getVisibility());
    }

    /** Takes a photo for the slot with the camera and crops it, as the user does. */
    private static void photo(FragmentActivity main, int slot, Color color) throws Exception {
        // Clicking the slot adds a chooser dialog fragment with the empty tag once the looper
        // runs.
        main.findViewById(slot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choose = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        choose.getDialog().findViewById(R.id.tv_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The screen reads the captured photo from folder + order + suffix. For example, order
        // "N3123" in the father slot gives folder + "N3123_male.jpg". The test writes a 60×80 JPEG
        // there itself, since Robolectric has no camera.
        String order = main.getIntent().getStringExtra("order");
        String file = FaceFileUtils.getInstance(main).getFilePath() + order + (slot == R.id.img_father ? "_male.jpg" : "_female.jpg");
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().setColor(color);
        image.getGraphics().fillRect(0, 0, 60, 80);
        ImageIO.write(image, "jpg", new File(file));
        // A RESULT_OK with null data is enough for the screen to go on and start the crop screen.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cut = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AcPictureCutClass.class.getName(), cut.intent.getComponent().getClassName());
        // An empty Intent stands as the crop's answer.
        shadowOf(main).receiveResult(cut.intent, Activity.RESULT_OK, new Intent());
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each time. The
     * final assertion fails the test if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
