/*
 * Tests the naming form on page 0 of AcMain: the surname field, a gender list dialog, a date
 * dialog whose second tab picks a missing element, a zodiac list, and the start button that
 * launches AcBasicInformation2 with the names returned by the local server. The date dialog is a
 * DialogFragment found under the tag date_wx_dialog. Each choice writes its summary back into the
 * form's text views, which the tests read after idling. The second test moves the month and day
 * pickers through NumberPicker's internal setter so that the dialog's change listeners fire.
 */
package predictor.namer.ui.main.frgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import localserver.LocalServer;
import predictor.namer.R;
import predictor.namer.bean.NameBean;
import predictor.namer.ui.get.AcBasicInformation2;
import predictor.namer.ui.main.AcMain;
import predictor.namer.ui.main.StartRun;

@RunWith(RobolectricTestRunner.class)
public class GetNameFragmentTest {

    @Test
    public void surnameSexAndBirthDateOrMissingElementBringNamesToTheNameList() throws Exception {
        LocalServer.start();
        AcMain main = (AcMain) StartRun.startToMain();
        View form = StartRun.page(main, 0);
        ((EditText) form.findViewById(R.id.tv_surname)).setText("王");

        form.findViewById(R.id.ll_gender).performClick();
        StartRun.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        StartRun.idle();
        // The gender list was clicked at position 1, its second entry, and that choice is what the
        // form now shows.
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
        // The second list entry is sent as GENDER 0, so the list position and the gender code
        // differ; -1 as the default makes a missing extra fail.
        assertEquals(0, list.getIntExtra("GENDER", -1));
        Object[] levels = (Object[]) list.getSerializableExtra("NAMEBEANS");
        // NAMEBEANS holds one NameBean per level, three in all, and the loop requires every one to
        // be non-null.
        assertEquals(3, levels.length);
        for (Object level : levels) {
            assertNotNull(((NameBean) level));
        }
        // whichever answer comes last, the list shows the ordinary (level 1) names
        assertEquals(1, ((NameBean) list.getSerializableExtra("NAMEBEAN")).items.get(0).level);

        // the 五行 page: each of the five can be picked; then a zodiac is asked for
        form.findViewById(R.id.tv_select_date).performClick();
        StartRun.idle();
        // The dialog is looked up again by the same tag after the second click instead of reusing
        // dateDialog.
        View wxDialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("date_wx_dialog")).getView();
        // The element buttons are on the right-hand tab of the dialog.
        wxDialog.findViewById(R.id.wx_dialog_tab_right).performClick();
        int[] elements = {R.id.wx_jin_btn, R.id.wx_mu_btn, R.id.wx_shui_btn, R.id.wx_huo_btn, R.id.wx_tu_btn};
        for (int i = 0; i < elements.length; i++) {
            wxDialog.findViewById(elements[i]).performClick();
            // Each click replaces the shown element instead of adding to it: at i = 2 the label
            // holds only the third character of the string, and the loop ends on the last one,
            // which is then carried to the form by OK.
            assertEquals("金木水火土".substring(i, i + 1), ((TextView) wxDialog.findViewById(R.id.wx_que_textview)).getText().toString());
        }
        wxDialog.findViewById(R.id.btn_ok).performClick();
        StartRun.idle();
        // The form's date field now shows the element summary instead of a birth date.
        assertEquals("五行缺土", ((TextView) form.findViewById(R.id.tv_select_date)).getText().toString());
        form.findViewById(R.id.ll_animal).performClick();
        StartRun.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        // The zodiac list was clicked at position 4, which must come through as the animal extra
        // checked below.
        StartRun.idle();
        form.findViewById(R.id.btn_start_parsing_name).performClick();
        list = StartRun.nextStarted(main);
        // REQUEST_ELEMENTS must begin with the element picked last in the loop above.
        assertTrue(list.getStringExtra("REQUEST_ELEMENTS").startsWith("土"));
        assertEquals("龙", list.getStringExtra("animal"));
    }

    @Test
    public void aSolarThirtiethStaysInFebruaryWhenFebruaryIsPicked() throws Exception {
        LocalServer.start();
        AcMain main = (AcMain) StartRun.startToMain();
        StartRun.page(main, 0).findViewById(R.id.tv_select_date).performClick();
        StartRun.idle();
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("date_wx_dialog")).getView();
        ((CheckBox) dialog.findViewById(R.id.tb_switch)).setChecked(true);
        // scrolled to January, the 30th, then February
        int[][] picks = {{R.id.pv_month, 0}, {R.id.pv_day, 29}, {R.id.pv_month, 1}};
        // The picks run with tb_switch checked.
        for (int[] pick : picks) {
            // setValueInternal is private, so it is called by reflection with notifyChange true.
            // The public setValue does not notify the listener, so the dialog would never react to
            // the day 29 (the 30th) being followed by month 1.
            ReflectionHelpers.callInstanceMethod(NumberPicker.class, dialog.findViewById(pick[0]), "setValueInternal",
                    ClassParameter.from(int.class, pick[1]), ClassParameter.from(boolean.class, true));
            StartRun.idle();
        }
        // Value 1, February, must stay selected even though the 30th picked just before does not
        // exist in it.
        assertEquals(1, ((NumberPicker) dialog.findViewById(R.id.pv_month)).getValue());
    }
}
