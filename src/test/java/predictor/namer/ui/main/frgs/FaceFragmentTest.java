/*
 * Tests the fortune tiles on page 2 of AcMain. On the default channel a tile starts AcWebView with
 * the tile's own address. With the channel changed in the meta-data, a tile first opens a sign-in
 * dialog, and that dialog's positive button starts AcPasswordLogin. Both tests reach the page by
 * clicking tab_favorite and idling, then look up the tile in the view returned by StartRun.page.
 */
package predictor.namer.ui.main.frgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import predictor.namer.R;
import predictor.namer.ui.login.AcPasswordLogin;
import predictor.namer.ui.main.AcMain;
import predictor.namer.ui.main.StartRun;
import predictor.namer.ui.web.AcWebView;

@RunWith(RobolectricTestRunner.class)
public class FaceFragmentTest {

    @Test
    public void aFortuneTileOpensItsPageInTheWebScreen() {
        AcMain main = Robolectric.buildActivity(AcMain.class).setup().get();
        main.findViewById(R.id.tab_favorite).performClick();
        StartRun.idle();
        StartRun.page(main, 2).findViewById(R.id.rl_hunyin).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(AcWebView.class.getName(), page.getComponent().getClassName());
        // The web screen is built from the started intent so that the test can read the URL its
        // WebView loaded last.
        AcWebView web = Robolectric.buildActivity(AcWebView.class, page).setup().get();
        assertEquals("http://web.facei.cccwisdomai.com/temarr?Id=3", shadowOf((WebView) web.findViewById(R.id.start_web_view)).getLastLoadedUrl());
    }

    @Test
    public void onTheVivoChannelAFortuneTileAsksToSignInFirst() {
        Context app = RuntimeEnvironment.getApplication();
        // Set before AcMain is built, so the sign-in rule applies to the tiles.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("UMENG_CHANNEL", "vivo");
        AcMain main = Robolectric.buildActivity(AcMain.class).setup().get();
        main.findViewById(R.id.tab_favorite).performClick();
        StartRun.idle();
        StartRun.page(main, 2).findViewById(R.id.ll_caiyun).performClick();
        StartRun.idle();

        // Nothing is started until the dialog is answered.
        assertNull(shadowOf(main).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartRun.idle();
        // Only the positive answer leads on, to the password login screen.
        assertEquals(AcPasswordLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
