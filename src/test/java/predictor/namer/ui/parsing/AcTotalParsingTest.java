/*
 * Drives AcEachAnalysis directly with the extras a caller would pass, each test choosing the first
 * page through START_UP_PAGE, and also tests PopularPercentage on its own. Tests that need the
 * name database copy it in first with Utilities.CopyDB and EightUtilsTest.DB_PARTS. Tests that
 * need same-name statistics start LocalServer, fetch a SameTopValue through the Retrofit
 * SameNameAPI by blocking on the first result, and pass it in as SAME_TOP_VALUE. After each setup
 * the main looper is idled so that posted work fills the views before they are read.
 */
package predictor.namer.ui.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Calendar;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import localserver.LocalServer;
import predictor.fate.EightUtilsTest;
import predictor.namer.NamesTests;
import predictor.namer.R;
import predictor.namer.bean.SameTopValue;
import predictor.namer.network.RetrofitHelper;
import predictor.namer.network.api.SameNameAPI;
import predictor.namer.sql.FavoriteFullNameDao;
import predictor.namer.ui.fraction.PopularPercentage;
import predictor.utilies.Utilities;

/**
 * A name's analysis pages as AcTotalParsing opens them (AcTotalParsing itself cannot start:
 * its five-grid table is a hidden resource that ships empty).
 */
@RunWith(RobolectricTestRunner.class)
public class AcTotalParsingTest {

    @Test
    public void sameNameStatisticsShowAndTheNameCanBeKept() throws Exception {
        LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Utilities.CopyDB(EightUtilsTest.DB_PARTS, context);
        // toBlocking().first() waits for the observable's first emission, so the statistics are
        // ready before the activity is built.
        SameTopValue sameTop = RetrofitHelper.createApi(SameNameAPI.class, "http://samename.example:8065/")
                .obtainSameName("李浩然").toBlocking().first();
        assertEquals(5, sameTop.getProvincesBean().getProvinceTopFiveList().size());
        float share = sameTop.getAnimalsBean().getZodiacTopFivePercent().get(0);
        // Five provinces are expected, and the zodiac shares are ordered and at most 1: the first
        // is at least the fifth, so they are fractions rather than percentages.
        assertTrue(share >= sameTop.getAnimalsBean().getZodiacTopFivePercent().get(4) && share <= 1);

        // IS_FAVORITED is false, so the favourite click below adds the name.
        Intent intent = new Intent(context, AcEachAnalysis.class).putExtra("XING", "李").putExtra("NAME", "浩然")
                .putExtra("FRACTION", 95).putExtra("IS_FAVORITED", false).putExtra("SAME_TOP_VALUE", sameTop)
                .putExtra("START_UP_PAGE", "同名统计");
        AcEachAnalysis activity = Robolectric.buildActivity(AcEachAnalysis.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Pinyin and element are read for the first character of the given name, 浩.
        assertEquals("hào", ((TextView) activity.findViewById(R.id.tv_first_name_pinyin)).getText().toString());
        assertEquals("水", ((TextView) activity.findViewById(R.id.tv_frist_name_wx)).getText().toString());
        activity.findViewById(R.id.igv_favorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is read back through a new FavoriteFullNameDao, so the name must have reached
        // storage and not only the screen.
        assertEquals("李浩然", new FavoriteFullNameDao(context).getFavoriteFullNameList().get(0).getFullName());
    }

    @Test
    public void soundAndZodiacPagesReadTheName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Utilities.CopyDB(EightUtilsTest.DB_PARTS, context);
        Intent intent = new Intent(context, AcEachAnalysis.class).putExtra("XING", "王").putExtra("NAME", "明林")
                .putExtra("FRACTION", 90).putExtra("SEX", 1).putExtra("START_UP_PAGE", "音律字形").putExtra("canRead", new int[7]);
        AcEachAnalysis activity = Robolectric.buildActivity(AcEachAnalysis.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // 王, 明 and 林 all have the rising tone
        String analysis = ((TextView) activity.findViewById(R.id.tv_yl_analysis)).getText().toString();
        // analysis is the assertion message, so a mismatch prints the whole text.
        assertTrue(analysis, analysis.contains("王与明与林声调相同"));
        activity.findViewById(R.id.rl_shanghainese).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dialect = shadowOf(activity).getNextStartedActivity();
        // rl_shanghainese starts AcDialect; that screen, built from the intent, must show the
        // dialect summary string, trimmed of surrounding whitespace.
        AcDialect dialectPage = Robolectric.buildActivity(AcDialect.class, dialect).setup().get();
        assertEquals(context.getString(R.string.tv_txt_dialect_shanghainese_summary),
                ((TextView) dialectPage.findViewById(R.id.tv_dialect_summary)).getText().toString().trim());

        // the zodiac page names the radicals of the name's own animal, whichever was asked before
        for (int year : new int[]{2020, 2014}) {
            Calendar cal = Calendar.getInstance();
            // June 1 falls after the lunar new year in both years, so 2020 gives the rat and 2014
            // the horse, matching the two expected sentences.
            cal.set(year, Calendar.JUNE, 1);
            Intent zodiac = new Intent(context, AcEachAnalysis.class).putExtra("XING", "王").putExtra("NAME", "芳")
                    .putExtra("CAL", cal).putExtra("START_UP_PAGE", "生肖属性");
            AcEachAnalysis zodiacPage = Robolectric.buildActivity(AcEachAnalysis.class, zodiac).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Line breaks inside the text are removed, so the expected sentence matches even if
            // the page splits it.
            String text = ((TextView) zodiacPage.findViewById(R.id.tv_zodiac_parsing)).getText().toString().replace("\n", "");
            assertTrue(text, text.contains(year == 2020 ? "属鼠的人，起的名字最好带有部首宀、米、午，" : "属马的人，起的名字最好带有部首艹，"));
        }
    }

    @Test
    public void theSameNamePageShowsItsMapOnceAfterAResumeAndARecreate() throws Exception {
        LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Utilities.CopyDB(EightUtilsTest.DB_PARTS, context);
        SameTopValue sameTop = RetrofitHelper.createApi(SameNameAPI.class, "http://samename.example:8065/")
                .obtainSameName("李浩然").toBlocking().first();
        Intent intent = new Intent(context, AcEachAnalysis.class).putExtra("XING", "李").putExtra("NAME", "浩然")
                .putExtra("FRACTION", 95).putExtra("SAME_TOP_VALUE", sameTop).putExtra("START_UP_PAGE", "同名统计");
        ActivityController<AcEachAnalysis> controller = Robolectric.buildActivity(AcEachAnalysis.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup map = controller.get().findViewById(R.id.map_cover);
        int shown = map.getChildCount();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The first load sets the baseline; a pause and resume must not add children to map_cover,
        // so the map is not drawn a second time.
        assertEquals(shown, map.getChildCount());

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate, the new activity's layout must hold exactly one child.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.layout)).getChildCount());
    }

    @Test
    public void aOneCharacterNameWhoseCodeEndsInTwoZerosGetsItsPopularity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InputStream in7000 = context.getResources().openRawResource(R.raw.file_7000);
        // Both raw resources are opened as streams and handed to PopularPercentage, which reads
        // the character's data from them.
        InputStream in2500 = context.getResources().openRawResource(R.raw.file_2500);
        // 惠 is U+60E0, 24800 in decimal
        FutureTask<Integer> popularity = new FutureTask<>(() -> PopularPercentage.getPopularPercentage("惠", in7000, in2500));
        // The computation runs on a daemon thread, so a hang cannot keep the JVM alive.
        Thread thread = new Thread(popularity);
        thread.setDaemon(true);
        thread.start();
        // A result other than 45, an exception from the task (wrapped in ExecutionException) or no
        // result within 20 seconds (TimeoutException) all fail the test.
        assertEquals(45, (int) popularity.get(20, TimeUnit.SECONDS));
    }
}
