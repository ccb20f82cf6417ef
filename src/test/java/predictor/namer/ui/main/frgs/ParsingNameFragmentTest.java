/*
 * Tests the name-scoring form on page 1 of AcMain. An entry holding only a surname is refused with
 * a toast. A full name plus a date picked in the dialog tagged dialog launches AcTotalParsing,
 * with the surname and the given name split apart and a score attached. The test needs
 * LocalServer, and it reaches the page by clicking tab_parsing_name and idling.
 */
package predictor.namer.ui.main.frgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;
import predictor.namer.R;
import predictor.namer.ui.main.AcMain;
import predictor.namer.ui.main.StartRun;
import predictor.namer.ui.parsing.AcTotalParsing;

@RunWith(RobolectricTestRunner.class)
public class ParsingNameFragmentTest {

    @Test
    public void aFullNameWithBirthDateIsScoredAndOpensTheAnalysis() throws Exception {
        LocalServer.start();
        AcMain main = (AcMain) StartRun.startToMain();
        main.findViewById(R.id.tab_parsing_name).performClick();
        StartRun.idle();
        View form = StartRun.page(main, 1);
        EditText name = form.findViewById(R.id.tv_name);

        // a surname alone is no name to test
        name.setText("欧阳");
        // With only the two-character surname entered, the form shows hint_input_name in a toast
        // and starts nothing.
        form.findViewById(R.id.btn_start_parsing_name).performClick();
        StartRun.idle();
        assertEquals(main.getString(R.string.hint_input_name), ShadowToast.getTextOfLatestToast());

        name.setText("李明轩");
        form.findViewById(R.id.tv_select_date).performClick();
        StartRun.idle();
        DialogFragment date = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        date.getView().findViewById(R.id.btn_ok).performClick();
        StartRun.idle();
        // The field shows a converted date ending in the lunar-hour suffix, as it does on the
        // naming form.
        assertTrue(((TextView) form.findViewById(R.id.tv_select_date)).getText().toString().endsWith("时(农历)"));

        form.findViewById(R.id.btn_start_parsing_name).performClick();
        Intent analysis = StartRun.nextStarted(main);
        assertEquals(AcTotalParsing.class.getName(), analysis.getComponent().getClassName());
        assertEquals("李", analysis.getStringExtra("XING"));
        // 李明轩 is split after its first character: XING gets 李 and NAME gets 明轩.
        assertEquals("明轩", analysis.getStringExtra("NAME"));
        int score = analysis.getIntExtra("fraction", -1);
        // Only the range of fraction is checked; the default of -1 makes a missing extra fail.
        assertTrue(score >= 80 && score <= 100);
    }
}
