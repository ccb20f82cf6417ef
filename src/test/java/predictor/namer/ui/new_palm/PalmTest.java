/*
 * Tests the palm-reading screens against LocalServer, which @BeforeClass starts once for the whole
 * class: the main screen's history and start buttons, the history list with opening and deleting
 * records, and the finger-naming rules of PalmUtils. Records are created by detect. It posts an
 * image and the REGIONS boxes to PalmAPI.discern over OkHttp and returns the order code from the
 * reply, so the history screens always have an entry to show. Screens that load asynchronously are
 * waited for with await, which sleeps and idles the main looper until a condition holds.
 */
package predictor.namer.ui.new_palm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import localserver.LocalServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import predictor.money.MoneyServer;
import predictor.namer.R;
import predictor.namer.ui.expand.share.AcShareDialog;
import predictor.namer.ui.new_palm.model.PalmCheckModel;
import predictor.namer.util.UUIDUtil;

@RunWith(RobolectricTestRunner.class)
public class PalmTest {
    /** A left hand as the detector labels it: fingers from the thumb (f1) rightwards, then the lines. */
    private static final String REGIONS = "[" + box("f1", 0) + "," + box("f2", 10) + "," + box("f3", 20) + "," + box("f4", 30)
            + "," + box("f5", 40) + "," + box("palm", 5) + "," + box("life_line", 6) + "," + box("wisdom_line", 7) + "," + box("love_line", 8) + "]";

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void theHistoryOpensAStoredReading() throws Exception {
        AcNewPalmMain main = Robolectric.buildActivity(AcNewPalmMain.class).setup().get();
        main.findViewById(R.id.tv_history).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AcNewPalmHistory.class.getName(), next.getComponent().getClassName());
        // The record is created after the history intent is captured but before AcNewPalmHistory
        // is built, so the list loads it.
        String code = detect();

        AcNewPalmHistory history = Robolectric.buildActivity(AcNewPalmHistory.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.recycle_view);
        // The list fills asynchronously, so await polls until it has more than one child before
        // any row is read.
        await(() -> list.getChildCount() > 1);
        assertEquals("本地替代服务器不做手相解读", ((TextView) list.getChildAt(0).findViewById(R.id.tv_explain)).getText().toString());
        list.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        await(() -> shadowOf(history).peekNextStartedActivity() != null);

        Intent result = shadowOf(history).getNextStartedActivity();
        assertEquals(AcNewPalmResult.class.getName(), result.getComponent().getClassName());
        // The OrderCode must match the code detect just returned, so the newest record has to be
        // row 0.
        assertEquals(code, ((PalmModel) result.getSerializableExtra("palmModel")).OrderCode);
        AcNewPalmResult screen = Robolectric.buildActivity(AcNewPalmResult.class, result).setup().get();
        // Idling lets the result screen's posted work fill the score and name views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0分", ((TextView) screen.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("手相", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the repeated-tap window
        screen.findViewById(R.id.ll_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AcShareDialog.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startAsksConsentAndTheCameraThenOpensTheCaptureStandIn() {
        // The camera permission is granted up front, so the consent dialog is the only step
        // between the click and AcNewPalmStart.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AcNewPalmMain main = Robolectric.buildActivity(AcNewPalmMain.class).setup().get();
        main.findViewById(R.id.tv_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Before consent is given nothing has been started.
        assertNull(shadowOf(main).peekNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AcNewPalmStart.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectedRecordsAreDeletedAfterConfirming() throws Exception {
        // A fresh record makes sure the list is non-empty, whatever records other tests have
        // deleted.
        detect();
        AcNewPalmHistory history = Robolectric.buildActivity(AcNewPalmHistory.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycle_view);
        await(() -> list.getChildCount() > 1);
        history.findViewById(R.id.tv_edit).performClick();
        // tv_edit switches the list into edit mode, which shows the delete bar rl_delete.
        assertEquals(View.VISIBLE, history.findViewById(R.id.rl_delete).getVisibility());
        history.findViewById(R.id.tv_all_select).performClick();
        // Selecting all and pressing delete only asks; the records go only after the dialog's
        // positive button.
        history.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion is asynchronous; the empty view appearing and the list being hidden show that
        // every record went.
        await(() -> history.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void fingersAreNamedFromTheThumbOnEitherHand() {
        // a right hand: the thumb is the rightmost finger; the detector swapped two labels
        HashMap<String, PalmCheckModel> map = PalmUtils.getResult(Arrays.asList(
                model("f5", 0), model("f3", 10), model("f4", 20), model("f2", 30), model("f1", 40), model("palm", 5)));
        // From lefts f5=0, f3=10, f4=20, f2=30, f1=40, getResult names the fingers by position,
        // starting from the thumb on the right: the box at 40 becomes f1, 10 becomes f4 and 20
        // becomes f3, which undoes the swapped labels. The trailing 0 is the delta for the float
        // comparison.
        assertEquals(40, map.get("f1").location.left, 0);
        assertEquals(10, map.get("f4").location.left, 0);
        assertEquals(20, map.get("f3").location.left, 0);
        // palm is not a finger, so it keeps its own box.
        assertEquals(5, map.get("palm").location.left, 0);
        // isCheckSuccess must accept the complete left-hand set in REGIONS once Gson has parsed it
        // into PalmCheckModel objects.
        assertTrue(PalmUtils.isCheckSuccess(new com.google.gson.Gson().fromJson(REGIONS,
                new com.google.gson.reflect.TypeToken<java.util.List<PalmCheckModel>>() {}.getType())));
    }

    /** Keeps a palm photo with the regions found on it as the user's new record (the server's Detect); its order code. */
    private static String detect() throws Exception {
        // The image content is never checked; a blank 50 by 80 image is encoded as PNG in memory.
        BufferedImage image = new BufferedImage(50, 80, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // user is MoneyServer.Crypt applied to UUIDUtil.getUUID and passed through URLDecoder;
        // DetectData carries the REGIONS JSON.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user", URLDecoder.decode(MoneyServer.Crypt(UUIDUtil.getUUID()), "UTF-8"))
                .addFormDataPart("DetectData", REGIONS)
                .addFormDataPart("image", "palm.png", RequestBody.create(MediaType.get("image/png"), png.toByteArray()))
                .build();
        // try-with-resources closes the Response even when the assertion inside fails.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(PalmAPI.discern).post(body).build()).execute()) {
            String answer = response.body().string();
            // The reply must begin with this exact compact JSON prefix; the whole reply becomes
            // the failure message.
            assertTrue(answer, answer.startsWith("{\"ResultCode\":\"0\""));
            // The .* on both sides keeps only the captured group: a reply containing
            // "OrderCode":"A1" yields A1. Without a match the reply comes back unchanged, and
            // since . does not match line breaks, a reply split over several lines would not match
            // either.
            return answer.replaceFirst(".*\"OrderCode\":\"([^\"]*)\".*", "$1");
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds, idling the main looper each round so
        // that posted callbacks run; the final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String box(String title, int left) {
        // Every box spans top 10 to bottom 30 and is 8 wide, e.g. box("f2", 10) gives left 10,
        // right 18. The fingers in REGIONS therefore sit side by side from 0 to 48, while palm and
        // the three lines, at lefts 5 to 8, overlap them.
        return "{\"title\":\"" + title + "\",\"location\":{\"left\":" + left + ",\"top\":10,\"right\":" + (left + 8) + ",\"bottom\":30}}";
    }

    private static PalmCheckModel model(String title, int left) {
        // Only title and location.left are filled in; the other coordinates keep their defaults.
        PalmCheckModel model = new PalmCheckModel();
        model.title = title;
        model.location = new PalmCheckModel.Location();
        model.location.left = left;
        return model;
    }
}
