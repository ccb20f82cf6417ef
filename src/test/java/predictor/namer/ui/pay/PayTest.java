/*
 * Robolectric tests of buying name unlocks. One test writes an order number and reads it back by
 * its key. The other two drive the pay screens AcPay2 and AcPay. Each pay test first taps Alipay
 * while nothing is paid, then waits for the 支付失败 dialog and checks that nothing is unlocked. It
 * then marks a payment made, taps again, and waits for the screen to finish with RESULT_OK and the
 * unlock stored. AcPay2 is paid per order through PayServer.markPaid, so its test must first learn
 * the new order number. AcPay is paid through PayTask's static paid flag, which a finally block
 * resets.
 */
package predictor.namer.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import localserver.LocalServer;
import localserver.PayServer;
import predictor.namer.R;
import predictor.namer.NamesTests;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.util.OrderUtils;

/** Paying for names; the pay services answer unpaid unless the test itself marks a payment made. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * True only while the newest dialog is showing and titled 支付失败. Before any dialog exists,
     * getLatestAlertDialog gives null, which counts as false instead of throwing.
     */
    private static boolean failureShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && "支付失败".equals(shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void anOrderKeptOnAFreshInstallIsReadBack() {
        OrderUtils.writeOrder("王1", "N1001");
        assertEquals("N1001", OrderUtils.readOrder("王1"));
    }

    @Test
    public void levelOrderUnlocksOnlyWhenTheServerSaysPaid() throws Exception {
        LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // the screen's purchase banner animates without end: its frames run only as the test's clock moves
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(context, AcPay2.class).putExtra("surname", "张").putExtra("level", 2);
        final Activity activity = Robolectric.buildActivity(AcPay2.class, intent).setup().get();

        activity.findViewById(R.id.rl_alipay).performClick();
        // The tap stores an order number under the surname plus the level, so 张 and 2 give the key
        // 张2. This happens before the failure dialog is awaited.
        NamesTests.waitFor(() -> !OrderUtils.readOrder("张2").isEmpty());
        NamesTests.waitFor(PayTest::failureShown);
        // With the payment refused, no unlock record exists for 张, so unlockCount gives null.
        assertNull(NamePayUtil.unlockCount("张"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Kept so the next wait can tell when the second tap has stored a new order number, the
        // one markPaid must name.
        final String unpaidOrder = OrderUtils.readOrder("张2");
        activity.findViewById(R.id.rl_alipay).performClick();
        NamesTests.waitFor(() -> !OrderUtils.readOrder("张2").equals(unpaidOrder));
        PayServer.markPaid(OrderUtils.readOrder("张2"));
        // Finishing is the sign that the paid answer was seen. The result code then tells success
        // apart from a plain close.
        NamesTests.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Paying for level 2 unlocks that level only; level 1 stays locked.
        assertTrue(NamePayUtil.unlockCount("张").level2);
        assertFalse(NamePayUtil.unlockCount("张").level1);
    }

    @Test
    public void alipayForFiveHundredNamesRecordsThePaidOrder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, AcPay.class).putExtra("surname", "李").putExtra("SELECT_ONE", true);
        final Activity activity = Robolectric.buildActivity(AcPay.class, intent).setup().get();

        activity.findViewById(R.id.btn_alipay).performClick();
        NamesTests.waitFor(PayTest::failureShown);
        // This unlockCount overload returns an observable. toBlocking().first() waits for its
        // first value, which is 0 for 李 while nothing is paid.
        assertEquals(0, (int) NamePayUtil.unlockCount(context, "李", 2000).toBlocking().first());

        // PayTask's paid flag is static, so it is cleared in finally even when the wait fails.
        // Left set, every later payment in the same run would answer paid.
        PayTask.setPaidForTest(true);
        try {
            activity.findViewById(R.id.btn_alipay).performClick();
            NamesTests.waitFor(activity::isFinishing);
        } finally {
            PayTask.setPaidForTest(false);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The same query as before now gives 500, which shows the paid tap recorded the unlock.
        assertEquals(500, (int) NamePayUtil.unlockCount(context, "李", 2000).toBlocking().first());
        assertNotEquals(null, NamePayUtil.getNewFileOrder());
    }
}
