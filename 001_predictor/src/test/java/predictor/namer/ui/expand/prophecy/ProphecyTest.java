package predictor.namer.ui.expand.prophecy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** J24: draw a lot at the default temple and read it. */
@RunWith(RobolectricTestRunner.class)
public class ProphecyTest {

    @Test
    public void drawnLotOfTheTempleOpensItsReading() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Utilities.CopyDB(EightUtilsTest.DB_PARTS, RuntimeEnvironment.getApplication());
        AcProphecyMain main = Robolectric.buildActivity(AcProphecyMain.class,
                new Intent(RuntimeEnvironment.getApplication(), AcProphecyMain.class)).setup().get();
        main.findViewById(R.id.btnSign).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnJieqian).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AcJieqianResult.class.getName(), started.getComponent().getClassName());
        assertEquals("YL", ((MyMarkInfo) started.getSerializableExtra("markInfo")).type);

        AcJieqianResult result = Robolectric.buildActivity(AcJieqianResult.class, started).setup().get();
        assertTrue(((TextView) result.findViewById(R.id.tvPoem)).getText().toString().contains("月下老人"));
    }
}
