/*
 * Tests three rows of the settings list on page 3 of AcMain. Row 5 opens AcNameIntroduce, row 6
 * opens AcAbout, and row 7 shows a contact dialog whose positive button reports the copied account
 * in a toast. Every started activity is rebuilt from its intent so that its contents can be
 * checked.
 */
package predictor.namer.ui.main.frgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import predictor.namer.R;
import predictor.namer.ui.main.AcMain;
import predictor.namer.ui.main.StartRun;
import predictor.namer.ui.setup.AcAbout;
import predictor.namer.ui.setup.AcNameIntroduce;

/**
 * The tall screen qualifier lets the RecyclerView lay out rows up to position 7;
 * findViewHolderForAdapterPosition returns null for rows that are not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SettingFragmentTest {

    @Test
    public void theSettingsRowsOpenNamingKnowledgeAboutAndCustomerService() throws Exception {
        AcMain main = Robolectric.buildActivity(AcMain.class).setup().get();
        main.findViewById(R.id.tab_fate).performClick();
        StartRun.idle();
        RecyclerView rows = StartRun.page(main, 3).findViewById(R.id.rv_setup);

        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent introduce = shadowOf(main).getNextStartedActivity();
        assertEquals(AcNameIntroduce.class.getName(), introduce.getComponent().getClassName());
        Activity knowledge = Robolectric.buildActivity(AcNameIntroduce.class, introduce).setup().get();
        // The knowledge screen fills llAll with one child per section; each title is read from
        // that child's own tvTitle.
        LinearLayout sections = knowledge.findViewById(R.id.llAll);
        assertEquals(6, sections.getChildCount());
        assertEquals("起名常识", ((TextView) sections.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        rows.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        Activity aboutScreen = Robolectric.buildActivity(AcAbout.class, about).setup().get();
        assertEquals("版本：1.0", ((TextView) aboutScreen.findViewById(R.id.tvVersionName)).getText().toString());

        rows.findViewHolderForAdapterPosition(7).itemView.performClick();
        StartRun.idle();
        // The dialog's message is the standard android.R.id.message view, which is where the
        // account id appears.
        TextView contact = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(contact.getText().toString().contains("example_wechat"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartRun.idle();
        // Confirming is checked only through the toast; the clipboard itself is not read.
        assertEquals("复制微信号成功", ShadowToast.getTextOfLatestToast());
    }
}
