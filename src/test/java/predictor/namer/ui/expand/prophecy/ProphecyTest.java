/*
 * The test draws a lot end to end. On the first visit, AcProphecyMain opens a temple chooser
 * dialog, and the temple is picked by its title. btnSign then draws after a delay that the idled
 * looper lets pass. The draw dialog's button starts AcJieqianResult with the drawn MyMarkInfo,
 * whose type and poem are checked.
 */
package predictor.namer.ui.expand.prophecy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import predictor.fate.EightUtilsTest;
import predictor.namer.R;
import predictor.utilies.Utilities;

/** Choose a temple by its name, draw one of its lots and read it. */
@RunWith(RobolectricTestRunner.class)
public class ProphecyTest {

    @Test
    public void drawnLotOfTheTempleOpensItsReading() {
        // Every media source reports a 500 ms duration with no preparation delay, so the shadowed
        // player can play the app's sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The lot texts need the copied database, as in the fate tests.
        Utilities.CopyDB(EightUtilsTest.DB_PARTS, RuntimeEnvironment.getApplication());
        AcProphecyMain main = Robolectric.buildActivity(AcProphecyMain.class,
                new Intent(RuntimeEnvironment.getApplication(), AcProphecyMain.class)).setup().get();
        // the temple chooser opens on the first visit: pick 关帝庙 by its name
        ListView temples = ShadowDialog.getLatestDialog().findViewById(R.id.lvTemples);
        // Each row is built through getView and compared by title, so no assumption is made about
        // the list order.
        for (int i = 0; i < temples.getCount(); i++) {
            View row = temples.getAdapter().getView(i, null, temples);
            // The loop has no break, so a second row with the same title would also be clicked.
            if ("关帝庙".equals(((TextView) row.findViewById(R.id.tvTitle)).getText().toString()))
                temples.performItemClick(row, i, i);
        }
        main.findViewById(R.id.btnSign).performClick();
        // Idling 10 seconds of the looper's clock lets the delayed draw finish and show its
        // dialog.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnJieqian).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AcJieqianResult.class.getName(), started.getComponent().getClassName());
        // A lot drawn at this temple carries the type "GG".
        assertEquals("GG", ((MyMarkInfo) started.getSerializableExtra("markInfo")).type);

        AcJieqianResult result = Robolectric.buildActivity(AcJieqianResult.class, started).setup().get();
        assertTrue(((TextView) result.findViewById(R.id.tvPoem)).getText().toString().contains("关圣帝君"));
    }
}
