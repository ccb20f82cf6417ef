/*
 * Fetches a real first page of names from the local server, sends it with the extras the list
 * screen reads to AcBasicInformation2, and checks that the list shows the names two to a row with
 * the surname in front. The button for more names must then lead to AcPay, carrying the surname
 * and a page count of one. The request is built with NameBean.getRequestParams2 and sent through
 * RetrofitHelper, so the bean is exactly what the server returned.
 */
package predictor.namer.ui.get;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;
import predictor.fate.EightUtilsTest;
import predictor.namer.NamesTests;
import predictor.namer.R;
import predictor.namer.bean.NameBean;
import predictor.namer.network.RetrofitHelper;
import predictor.namer.network.api.GetNameAPI;
import predictor.namer.ui.fraction.ChineseStroke;
import predictor.namer.ui.pay.AcPay;
import predictor.utilies.Translation;
import predictor.utilies.Utilities;

/** The name list GetNameFragment opens, its first page and the way to unlock more. */
@RunWith(RobolectricTestRunner.class)
public class AcBasicInformation2Test {

    @Test
    public void firstPageOfNamesShowsAndMorePagesGoToPay() throws Exception {
        LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // The database parts are copied and the dictionaries in R.raw.fan and R.raw.jian loaded
        // before the stroke lookup and the screen below use them.
        Utilities.CopyDB(EightUtilsTest.DB_PARTS, context);
        Translation.InitDictionary(R.raw.fan, R.raw.jian, context);
        // the level-1 request GetNameFragment sends for a boy named 张 with a two-character name
        String params = NameBean.getRequestParams2(context, "", "张", 2, 1, 0, 50, "", 0, 0, 0, 0, 0, 0, 0,
                ChineseStroke.getStroke('张', R.raw.fan, R.raw.jian, context), "龙", 1);
        NameBean nameBean = RetrofitHelper.createApi(GetNameAPI.class, "https://name-api.example/")
                .obtainNameNew(params).toBlocking().first();
        nameBean.setNameFraction2(1);
        Intent intent = new Intent(context, AcBasicInformation2.class)
                .putExtra("NAMEBEAN", nameBean).putExtra("IMPRESSION_WORDS_LIST", "全选").putExtra("SURNAME", "张")
                .putExtra("REQUEST_ELEMENTS", "").putExtra("GENDER", 1).putExtra("NAME_LEN", 2)
                .putExtra("REQUESTPAGE", 0).putExtra("animal", "龙").putExtra("DIALECT", "");

        AcBasicInformation2 activity = Robolectric.buildActivity(AcBasicInformation2.class, intent).setup().get();
        // Twenty rounds of idling plus 50 ms of sleep let background work post its results before
        // the list is read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        RecyclerView simpleList = activity.findViewById(R.id.names_rv_name_list);
        // Each row holds two names and an odd count rounds up; for example, 51 names give (51 + 1)
        // / 2 = 26 rows.
        assertEquals((nameBean.items.size() + 1) / 2, simpleList.getAdapter().getItemCount());
        simpleList.measure(0, 0);
        // A tall layout area makes the first rows real children that can be read.
        simpleList.layout(0, 0, 1000, 5000);
        String first = ((TextView) simpleList.getChildAt(0).findViewById(R.id.tv_name1)).getText().toString();
        assertEquals("张" + nameBean.items.get(0).getName(), first);
        // A total above 50 means the server holds more names than this page shows.
        assertTrue(nameBean.countBean.getTotal() > 50);

        activity.findViewById(R.id.btn_show_more_good_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(AcPay.class.getName(), pay.getComponent().getClassName());
        assertEquals("张", pay.getStringExtra("surname"));
        // The fallback of 0 makes a missing pageCount extra fail instead of passing.
        assertEquals(1, pay.getIntExtra("pageCount", 0));
    }
}
