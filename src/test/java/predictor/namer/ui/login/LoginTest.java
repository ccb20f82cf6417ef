/*
 * Runs the sign-in screens against the local server. The first test goes from AcMain's settings
 * page through AcPasswordLogin to AcUserRegister, opens the profile, sets a portrait through
 * AcGetImage and AcCropperPhoto, and saves the profile. It then signs out and signs in again with
 * the same account. The other tests check the agreement tick and an unknown user, the region-code
 * popup, and the details page after registering. Robolectric does not pass activity results
 * between activities, so each result is fed back with receiveResult in the order the screens
 * return them.
 */
package predictor.namer.ui.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;
import predictor.namer.R;
import predictor.namer.ui.cropview.AcCropperPhoto;
import predictor.namer.ui.expand.dailyluck.AcGetImage;
import predictor.namer.ui.main.AcMain;
import predictor.namer.ui.main.StartRun;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void anAccountRegisteredFromTheSettingsLoginRowIsSignedInAndSignsInAgain() throws Exception {
        LocalServer.start();
        // the vivo channel shows the login row
        Context app = RuntimeEnvironment.getApplication();
        // The channel is set in the application's meta-data before AcMain is built, so the
        // settings page sees it when it is created.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("UMENG_CHANNEL", "vivo");
        ActivityController<AcMain> controller = Robolectric.buildActivity(AcMain.class).setup();
        AcMain main = controller.get();
        // The fate tab leads to page 3 of the main pager, the settings page that holds the login
        // row.
        main.findViewById(R.id.tab_fate).performClick();
        // Idling lets the pager settle on its page before the page's view is fetched.
        StartRun.idle();
        View settings = StartRun.page(main, 3);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_login).getVisibility());
        settings.findViewById(R.id.ll_login).performClick();

        Intent loginIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AcPasswordLogin.class.getName(), loginIntent.getComponent().getClassName());
        AcPasswordLogin login = Robolectric.buildActivity(AcPasswordLogin.class, loginIntent).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        // The login screen opens registration for a result, so the intent is taken from the
        // for-result queue and kept for handing the result back below.
        ShadowActivity.IntentForResult registerIntent = shadowOf(login).getNextStartedActivityForResult();
        final AcUserRegister register = Robolectric.buildActivity(AcUserRegister.class, registerIntent.intent).setup().get();
        ((EditText) register.findViewById(R.id.start_edt_user)).setText("小明2024");
        ((EditText) register.findViewById(R.id.start_edt_password)).setText("abc123");
        ((EditText) register.findViewById(R.id.start_edt_password_again)).setText("abc123");
        register.findViewById(R.id.start_tv_register).performClick();
        // Registration waits for the server off the main thread; StartRun.until idles the looper
        // until the screen finishes, or fails after about 60 s.
        StartRun.until(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Handing RESULT_OK back is what makes the login screen finish.
        shadowOf(login).receiveResult(registerIntent.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        // Pausing and resuming AcMain refreshes the settings page, which then shows the new user
        // name.
        controller.pause().resume();
        assertEquals("小明2024", ((TextView) settings.findViewById(R.id.tv_user)).getText().toString());
        // signed in, the row opens the profile the server keeps
        settings.findViewById(R.id.ll_login).performClick();
        // Once signed in, the row starts the profile screen, and that started intent is used to
        // build it.
        final AcUserDetailNew profile = Robolectric.buildActivity(AcUserDetailNew.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final TextView nickname = profile.findViewById(R.id.et_nickname);
        // The nickname is filled from a server reply, so the test waits for it before comparing.
        StartRun.until(() -> nickname.getText().length() > 0);
        assertEquals("小明2024", nickname.getText().toString());

        // a portrait picked from the gallery and cropped, and the changed profile saved
        profile.findViewById(R.id.iv_portrait).performClick();
        StartRun.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartRun.idle();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        AcGetImage getImage = Robolectric.buildActivity(AcGetImage.class, pick.intent).setup().get();
        getImage.findViewById(R.id.text2).performClick();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        // A 300 by 200 JPEG is written into the cache, so the picker's result can point at a real
        // file through a file URI.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The gallery pick is answered with the file's URI, after which AcGetImage starts the
        // cropper for a result.
        shadowOf(getImage).receiveResult(shadowOf(getImage).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadowOf(getImage).getNextStartedActivityForResult().intent;
        AcCropperPhoto crop = Robolectric.buildActivity(AcCropperPhoto.class, cropIntent).setup().get();
        crop.findViewById(R.id.btnSave).performClick();
        // The crop result goes back to AcGetImage first. AcGetImage's own result, which carries
        // the cropped file in its path extra, then goes to the profile, following the order of the
        // screens on the stack.
        shadowOf(getImage).receiveResult(cropIntent, shadowOf(crop).getResultCode(), null);
        shadowOf(profile).receiveResult(pick.intent, shadowOf(getImage).getResultCode(), shadowOf(getImage).getResultIntent());
        nickname.setText("小明");
        ((EditText) profile.findViewById(R.id.et_truename)).setText("王小明");
        ((EditText) profile.findViewById(R.id.et_address)).setText("北京市");
        profile.findViewById(R.id.btn_save).performClick();
        StartRun.until(profile::isFinishing);
        // Both the finishing screen and the toast come from the save reply, so the test waits for
        // each of them.
        StartRun.until(() -> "用户资料修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王小明", LoginUtils.getUser().RealName);
        // The portrait URL the server stored is downloaded and compared byte for byte with the
        // cropped file, so the upload must have carried exactly that file.
        try (InputStream portrait = new URL(LoginUtils.getUser().PortraitUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(shadowOf(getImage).getResultIntent().getStringExtra("path")).toPath()), portrait.readAllBytes());
        }

        // signed out, the account signs in by name and password
        LoginUtils.setLogin(false);
        final AcPasswordLogin again = Robolectric.buildActivity(AcPasswordLogin.class, loginIntent).setup().get();
        // Tapping the password title switches the screen to entry by name and password, as in the
        // next test.
        again.findViewById(R.id.tv_password_title).performClick();
        ((EditText) again.findViewById(R.id.edt_user)).setText("小明2024");
        ((EditText) again.findViewById(R.id.edt_password)).setText("abc123");
        // The agreement must be ticked; without it, the login is refused with a toast, as the next
        // test shows.
        again.findViewById(R.id.img_agree).performClick();
        again.findViewById(R.id.tv_login).performClick();
        StartRun.until(again::isFinishing);
        assertTrue(LoginUtils.isLogin());
        assertEquals("小明2024", LoginUtils.getUser().User);
        // The nickname comes back as the edited value, so the login reply carries the profile
        // saved above.
        assertEquals("小明", LoginUtils.getUser().NickName);
    }

    @Test
    public void signingInNeedsTheAgreementAndAnAccountTheServerKnows() throws Exception {
        LocalServer.start();
        AcPasswordLogin login = Robolectric.buildActivity(AcPasswordLogin.class).setup().get();
        login.findViewById(R.id.tv_password_title).performClick();
        ((EditText) login.findViewById(R.id.edt_user)).setText("nobody");
        ((EditText) login.findViewById(R.id.edt_password)).setText("abc123");
        login.findViewById(R.id.tv_login).performClick();
        // The missing tick is reported at once, with no server call, so no waiting is needed.
        assertEquals("请选勾选同意", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.img_agree).performClick();
        login.findViewById(R.id.tv_login).performClick();
        // The unknown account is refused only in the server's reply, so the test waits for the
        // toast; afterwards the screen stays open and nobody is signed in.
        StartRun.until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void theRegionCodeIsPickedFromItsListOnTheSignInPage() {
        AcPasswordLogin login = Robolectric.buildActivity(AcPasswordLogin.class).setup().get();
        login.findViewById(R.id.tv_number_head).performClick();
        StartRun.idle();
        // The popup is found through Robolectric's record of the latest popup window, not through
        // the activity's view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.recycle_view);
        // The popup's list is measured and laid out by hand so that its rows exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1200);
        // The row at index 1 is picked, and the assertion fixes which code that row carries.
        list.getChildAt(1).performClick();
        assertEquals("+852", ((TextView) login.findViewById(R.id.tv_number_head)).getText().toString());
    }

    @Test
    public void theDetailsPageAfterRegisteringStaysOpenForTheNickname() {
        AcRegisterBirthday details = Robolectric.buildActivity(AcRegisterBirthday.class).setup().get();
        // Started with no extras, the details page stays open.
        assertFalse(details.isFinishing());
        ((EditText) details.findViewById(R.id.edt_nick_name)).setText("清风");
        // Typing a nickname is enough for the OK view to become selected.
        assertTrue(details.findViewById(R.id.tv_ok).isSelected());
    }
}
