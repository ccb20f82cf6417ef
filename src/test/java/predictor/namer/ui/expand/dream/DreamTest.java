/*
 * Robolectric tests open the dream search, detail and chat screens against the local dream server,
 * which is started once for the class. Each server reply reaches its screen later, so waitFor is
 * used before every check that depends on one.
 */
package predictor.namer.ui.expand.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import localserver.LocalServer;
import predictor.namer.R;

/** The dream screens as the settings page opens them, with the local dream server. */
@RunWith(RobolectricTestRunner.class)
public class DreamTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 200 tries, 50 ms apart, about ten seconds; the final call decides pass or fail.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.call());
    }

    @Test
    public void searchOpensTheDetailWhichShowsTheServersExplanation() throws Exception {
        final AcSolveDream solve = Robolectric.buildActivity(AcSolveDream.class,
                new Intent(RuntimeEnvironment.getApplication(), AcSolveDream.class)).setup().get();
        // The full list of ten items must be loaded before typing, because the filter works on
        // that list.
        waitFor(() -> AcSolveDream.allList.size() == 10);
        ((EditText) solve.findViewById(R.id.txtSearch)).setText("蛇");
        // Typing the keyword filters the grid down to the single matching entry.
        GridView gv = solve.findViewById(R.id.gv);
        assertEquals(1, gv.getAdapter().getCount());
        // Clicking item 0 starts AcDreamDetail, whose explanation arrives after the screen starts,
        // hence the waitFor.
        gv.performItemClick(gv.getAdapter().getView(0, null, gv), 0, 0);
        Intent started = shadowOf(solve).getNextStartedActivity();
        assertEquals(AcDreamDetail.class.getName(), started.getComponent().getClassName());

        final AcDreamDetail detail = Robolectric.buildActivity(AcDreamDetail.class, started).setup().get();
        final TextView explain = detail.findViewById(R.id.tvExplain);
        waitFor(() -> explain.getText().toString().contains("财运"));
        assertEquals("蛇", ((TextView) detail.findViewById(R.id.tvTip)).getText().toString());
    }

    /** The text of the chat's last bubble, as the list shows it. */
    static String lastReply(ListView lv) {
        // getView builds a fresh row for the last position, so its text can be read even though
        // the list is never laid out.
        int last = lv.getAdapter().getCount() - 1;
        return ((TextView) lv.getAdapter().getView(last, null, lv).findViewById(R.id.tvRobotText)).getText().toString();
    }

    @Test
    public void chatAnswersWithTheExplanationOfTheKeywordTyped() throws Exception {
        final AcMainDream chat = Robolectric.buildActivity(AcMainDream.class).setup().get();
        ((EditText) chat.findViewById(R.id.txtChat)).setText("昨晚下雨了");
        // The reply bubble is added after the server answers, so the check polls the last row.
        chat.findViewById(R.id.btnSend).performClick();
        final ListView lv = chat.findViewById(R.id.lvChat);
        waitFor(() -> lastReply(lv).contains("烦恼将被洗去"));
    }
}
