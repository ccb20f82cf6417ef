/*
 * These tests cover the talisman screens. A hand-built PaperInfo is passed with fromPush set, and
 * the single-talisman screen shows its price until LingfuBuyUtils records that sku as paid and the
 * screen goes through a pause and resume. Back presses then lead from the single screen to the
 * list and from the list to the splash screen. The list test builds the list with no extras and
 * checks that, with an empty talisman table, only padding rows appear.
 */
package predictor.namer.ui.expand.lingfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import predictor.namer.R;
import predictor.namer.ui.expand.lingfu.dialog.LingfuBirthInfoDialog;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;

/** Lingfu talismans: a premium one from the notification, its price until paid, the birth info, and the way back. */
@RunWith(RobolectricTestRunner.class)
public class AcLingfuTest {

    @Test
    public void premiumTalismanShowsItsPriceUntilPaidAndBackGoesToTheList() {
        PaperInfo paper = new PaperInfo();
        paper.id = 7;
        paper.title = "招财符";
        paper.content = "icon";
        paper.isGood = true;
        // The sku "lingfu_7" is the key that is later recorded as paid and checked.
        paper.sku = "lingfu_7";
        // as PaperUI's notification opens it
        Intent push = new Intent(RuntimeEnvironment.getApplication(), AcLingfuSingleClass.class)
                .putExtra("fromPush", true).putExtra("paperInfo", paper);
        ShadowChoreographer.setPaused(true); // frames stay still: the talisman rotates endlessly
        ActivityController<AcLingfuSingleClass> controller = Robolectric.buildActivity(AcLingfuSingleClass.class, push).setup();
        AcLingfuSingleClass single = controller.get();
        TextView price = single.findViewById(R.id.tv_price);
        assertEquals(View.VISIBLE, price.getVisibility());
        // The price text is passed as the message so a failure shows what was displayed. The check
        // only requires that it contain "30".
        assertTrue(price.getText().toString(), price.getText().toString().contains("30"));

        LingfuBuyUtils.paySuccess("lingfu_7"); // this test's own record of the purchase
        assertTrue(LingfuBuyUtils.checkPay("lingfu_7"));
        // checkPay reports false for another sku, so the purchase record is kept per sku.
        assertFalse(LingfuBuyUtils.checkPay("lingfu_8"));
        // The price is only rechecked across this pause and resume. The same TextView reference is
        // then read again.
        controller.pause().resume();
        assertEquals(View.GONE, price.getVisibility());

        // no birth info saved yet: the dialog opens on the default birthday
        single.findViewById(R.id.lingfu_use_birthday).performClick();
        // Pending fragment transactions are run so that the DialogFragment is attached and can be
        // found by its tag.
        single.getSupportFragmentManager().executePendingTransactions();
        LingfuBirthInfoDialog birthInfo = (LingfuBirthInfoDialog) single.getSupportFragmentManager().findFragmentByTag("LingfuBirthInfoDialog");
        assertEquals("1990年1月1日12时", ((TextView) birthInfo.getView().findViewById(R.id.tv_my_birthday)).getText().toString());
        birthInfo.dismiss();

        // onKeyDown is called directly with a back key-down event. On a screen opened from a
        // notification, this starts the list screen.
        single.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent toList = shadowOf(single).getNextStartedActivity();
        assertEquals(AcLingfuListClass.class.getName(), toList.getComponent().getClassName());
        // The list is built from the captured Intent, and its adapter is expected to report 4
        // items, all of them padding.
        AcLingfuListClass list = Robolectric.buildActivity(AcLingfuListClass.class, toList).setup().get();
        // the talisman table ships empty: the list holds the padding rows only
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.rv_lingfu)).getAdapter().getItemCount());
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The splash screen is compared by its class name as a string.
        assertEquals("predictor.namer.ui.main.SplashActivity", shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paddingRowsShowNoPlaceholderTalisman() {
        AcLingfuListClass list = Robolectric.buildActivity(AcLingfuListClass.class).setup().get();
        // the talisman table ships empty: every row is padding, its first box too
        RecyclerView rows = list.findViewById(R.id.rv_lingfu);
        // The first laid-out row is padding, so its first box is INVISIBLE, which keeps its space
        // in the layout while showing nothing.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.lingfu_box_1).getVisibility());
    }
}
