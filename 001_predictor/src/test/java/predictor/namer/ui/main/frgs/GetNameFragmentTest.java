package predictor.namer.ui.main.frgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import localserver.LocalServer;
import predictor.namer.R;
import predictor.namer.bean.NameBean;
import predictor.namer.ui.get.AcBasicInformation2;
import predictor.namer.ui.main.AcMain;
import predictor.namer.ui.main.StartRun;

@RunWith(RobolectricTestRunner.class)
public class GetNameFragmentTest {

    @Test
    public void surnameSexAndBirthDateBringTheThreeLevelsOfNamesToTheNameList() throws Exception {
        LocalServer.start();
        AcMain main = (AcMain) StartRun.startToMain();
        View form = StartRun.page(main, 0);
        ((EditText) form.findViewById(R.id.tv_surname)).setText("王");

        form.findViewById(R.id.ll_gender).performClick();
        StartRun.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        StartRun.idle();
        assertEquals("女", ((TextView) form.findViewById(R.id.tv_gender)).getText().toString());

        form.findViewById(R.id.tv_select_date).performClick();
        StartRun.idle();
        DialogFragment dateDialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("date_wx_dialog");
        dateDialog.getView().findViewById(R.id.btn_ok).performClick();
        StartRun.idle();
        assertTrue(((TextView) form.findViewById(R.id.tv_select_date)).getText().toString().endsWith("时(农历)"));

        form.findViewById(R.id.btn_start_parsing_name).performClick();
        Intent list = StartRun.nextStarted(main);
        assertEquals(AcBasicInformation2.class.getName(), list.getComponent().getClassName());
        assertEquals("王", list.getStringExtra("SURNAME"));
        assertEquals(0, list.getIntExtra("GENDER", -1));
        Object[] levels = (Object[]) list.getSerializableExtra("NAMEBEANS");
        assertEquals(3, levels.length);
        for (Object level : levels) {
            assertNotNull(((NameBean) level));
        }
    }
}
