/*
 * Records orders through NamePayUtil and checks the number of unlocked names after each one,
 * across surnames written in simplified and traditional form. It then checks the three-level
 * unlock records and the parsing of Alipay's result string.
 */
package predictor.namer.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import predictor.namer.R;
import predictor.namer.pay.ali.PayResult;
import predictor.utilies.Translation;

/** The unlock rules: how many of a surname's names the recorded orders open, and Alipay's result string. */
@RunWith(RobolectricTestRunner.class)
public class NamePayUtilTest {

    private static int unlocked(String surname, int total) {
        // unlockCount returns an RxJava observable; toBlocking().first() waits for its first
        // value.
        return NamePayUtil.unlockCount(RuntimeEnvironment.getApplication(), surname, total).toBlocking().first();
    }

    @Test
    public void ordersUnlockFiveHundredNamesOrAllByPrice() {
        Context context = RuntimeEnvironment.getApplication();
        // Prepares the converters that let 趙 and 陳 match orders recorded under 赵 and 陈.
        Translation.InitDictionary(R.raw.fan, R.raw.jian, context);
        assertEquals(0, unlocked("王", 3000));

        assertTrue(NamePayUtil.addOrUpdate("王", new NameOrderNo("1", "0203", 38f), "wxPay"));
        // A first order, for pages 0203, opens 500 of the 3000 names.
        assertEquals(500, unlocked("王", 3000));
        // the same pages bought again are no new order
        assertFalse(NamePayUtil.addOrUpdate("王", new NameOrderNo("2", "0203", 38f), "wxPay"));
        NamePayUtil.addOrUpdate("王", new NameOrderNo("3", "0405", 49f), "wxPay");
        // An order for new pages adds 500 more, 1000 in all.
        assertEquals(1000, unlocked("王", 3000));
        NamePayUtil.addOrUpdate("王", new NameOrderNo("4", "00", 68f), "wxPay");
        // An order for pages 00 opens every name.
        assertEquals(3000, unlocked("王", 3000));

        NamePayUtil.addOrUpdate("赵", new NameOrderNo("5", "00", 99f), "aliPay");
        // The Alipay order recorded under 赵 counts for 趙.
        assertEquals(3000, unlocked("趙", 3000));
        NamePayUtil.addOrUpdate("吴", new NameOrderNo("6", "00", 12f), "OLD_VERSION_BUY");
        // An OLD_VERSION_BUY order for pages 00 also opens every name.
        assertEquals(3000, unlocked("吴", 3000));
        // a payment known only from the cache of completed payments
        NamePayUtil.addOrUpdateToCache("周", new NameOrderNo("7", "00", 68f));
        // An order known only from the cache opens all 2000, and a surname with no order gets 0.
        assertEquals(2000, unlocked("周", 2000));
        assertEquals(0, unlocked("孙", 2000));

        // Before any addOrUpdate2 for the surname, the one-argument unlockCount returns null.
        assertNull(NamePayUtil.unlockCount("陈"));
        NamePayUtil.addOrUpdate2("陈", 3);
        NamePayUtil.addOrUpdate2("陳", 1);
        // Levels 3 and 1, recorded under 陈 and 陳, land on one record: both flags are set and level
        // 2 is not.
        assertTrue(NamePayUtil.unlockCount("陳").level3);
        assertTrue(NamePayUtil.unlockCount("陈").level1);
        assertFalse(NamePayUtil.unlockCount("陈").level2);
    }

    @Test
    public void alipayResultIsSplitIntoStatusAndResult() {
        // Status and result are the text inside the braces after their keys; without a
        // resultStatus key the status is null.
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={out_trade_no=1&total_amount=38.00}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("out_trade_no=1&total_amount=38.00", paid.getResult());
        assertNull(new PayResult("memo={cancelled}").getResultStatus());
    }
}
