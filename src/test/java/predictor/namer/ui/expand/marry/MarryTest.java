/*
 * A Robolectric test follows the marriage match screens. The first row of AcMarryMain's list
 * starts AcMarry. The blood-type dialog sets the male blood text and closes. The explain icon then
 * starts AcMarryBlood, with each screen built from the Intent captured from the one before.
 */
package predictor.namer.ui.expand.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import predictor.namer.R;

/** From the love-match list to the couple test; a blood type picked, its explanation page. */
@RunWith(RobolectricTestRunner.class)
public class MarryTest {

    @Test
    public void bloodTypePickAndExplanation() {
        AcMarryMain main = Robolectric.buildActivity(AcMarryMain.class,
                new Intent(RuntimeEnvironment.getApplication(), AcMarryMain.class)).setup().get();
        ListView rows = main.findViewById(R.id.ac_marry_main_listview);
        // The item click passes a null view with position 0 and id 0, so only the position reaches
        // the list's listener.
        rows.performItemClick(null, 0, 0);
        AcMarry marry = Robolectric.buildActivity(AcMarry.class, shadowOf(main).getNextStartedActivity()).setup().get();

        marry.findViewById(R.id.tv_male_blood).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        // The picker dialog's content view has the blood-type ListView as its first child.
        ListView bloods = (ListView) ((ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
        // Position 2 of the dialog's list is O型, which becomes the male blood text.
        bloods.performItemClick(null, 2, 2);
        assertEquals("O型", ((TextView) marry.findViewById(R.id.tv_male_blood)).getText().toString());
        assertFalse(pick.isShowing());

        marry.findViewById(R.id.iv_blood_explain1).performClick();
        AcMarryBlood explain = Robolectric.buildActivity(AcMarryBlood.class, shadowOf(marry).getNextStartedActivity()).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) explain.findViewById(android.R.id.content)).getChildAt(0);
        // The last child of the explanation page's root view holds text that mentions AB型.
        assertTrue(((TextView) page.getChildAt(page.getChildCount() - 1)).getText().toString().contains("AB型"));
    }
}
