package predictor.namer.ui.expand.fate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import fate.marriage.FutureMateInfo;
import fate.marriage.MaleMarriage;
import fate.star.FateStar;
import predictor.fate.EightUtilsTest;
import predictor.namer.R;
import predictor.namer.pay.BuyFate;
import predictor.namer.pay.PayTypeDialog;
import predictor.utilies.Utilities;

/** BaZi fate reading: input, verdict, the fate ranking, the future spouse, the paid yearly luck and its free sample. */
@RunWith(RobolectricTestRunner.class)
public class AcFateResultTest {

    @Test
    public void readingShowsTheVerdictAndTheYearlyLuckWaitsForPayment() {
        Utilities.CopyDB(EightUtilsTest.DB_PARTS, RuntimeEnvironment.getApplication()); // as the splash screen does
        AcFateInput input = Robolectric.buildActivity(AcFateInput.class).setup().get();
        input.findViewById(R.id.btn_ok).performClick();
        Intent toResult = shadowOf(input).getNextStartedActivity();
        assertEquals(AcFateResult.class.getName(), toResult.getComponent().getClassName());

        AcFateResult result = Robolectric.buildActivity(AcFateResult.class, toResult).setup().get();
        assertTrue(((TextView) result.findViewById(R.id.tv_conclusion)).getText().toString().endsWith("之命"));

        result.findViewById(R.id.btn_pay).performClick();
        assertNull(shadowOf(result).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayTypeDialog);

        ShadowLooper.idleMainLooper(); // the click debouncer lets the next click through
        result.findViewById(R.id.btn_example).performClick();
        Intent sample = shadowOf(result).getNextStartedActivity();
        assertEquals(AcFateTimeList.class.getName(), sample.getComponent().getClassName());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), sample.getIntExtra("stopYear", -1));
        // the sample birthday, 1 January 1990 12:00, goes as its lunar date: the 5th of the 12th month of 1989
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH");
        assertEquals("1989-12-05 12", day.format(sample.getSerializableExtra("lunar")));

        // the future spouse reads the lunar birthday too (the input's default is the same day)
        ShadowLooper.idleMainLooper();
        result.findViewById(R.id.btn_loveMore).performClick();
        Intent mate = shadowOf(result).getNextStartedActivity();
        assertEquals(AcMate.class.getName(), mate.getComponent().getClassName());
        assertEquals("1989-12-05 12", day.format(mate.getSerializableExtra("lunar")));

        // the big-data ranking of the fate opens
        ShadowLooper.idleMainLooper();
        result.findViewById(R.id.btn_fateAnalyze).performClick();
        AcBigAnalyze ranking = Robolectric.buildActivity(AcBigAnalyze.class, shadowOf(result).getNextStartedActivity()).setup().get();
        assertFalse(ranking.isFinishing());
        assertEquals(View.GONE, ranking.findViewById(R.id.ll_select).getVisibility());

        // this test's own record of a paid order opens the whole list
        BuyFate.setIsSync(true);
        BuyFate.setOrder("{\"orderNo\":\"t1\",\"paymentType\":\"wxPay\",\"isPaid\":true}");
        ShadowLooper.idleMainLooper();
        result.findViewById(R.id.btn_pay).performClick();
        Intent full = shadowOf(result).getNextStartedActivity();
        assertEquals(-1, full.getIntExtra("stopYear", 0));
        assertEquals("1989-12-05 12", day.format(full.getSerializableExtra("lunar")));
    }

    @Test
    public void yangBladeDayPillarGivesTheWifeItsTraits() {
        // 丙午 is a yang-blade day pillar; in this fire-strong chart the wife is described as quarrelsome
        String des = MaleMarriage.GetWifeInfo("甲子", "丙寅", "丙午", "甲午", 1, 1).Des;
        assertTrue(des, des.contains("凶悍好斗"));
    }

    @Test
    public void anEatingGodDayBranchMakesTheWifeSlenderWithAnIndirectSealAndPlumpWithout() {
        // 戌 is the eating god of the day stem 丙, and 甲 its indirect seal
        String withSeal = MaleMarriage.GetWifeInfo("甲子", "庚辰", "丙戌", "戊子", 1, 1).Des;
        assertTrue(withSeal, withSeal.contains("体型瘦小") && !withSeal.contains("体型丰满"));
        String without = MaleMarriage.GetWifeInfo("庚子", "庚辰", "丙戌", "戊子", 1, 1).Des;
        assertTrue(without, without.contains("体型丰满") && !without.contains("体型瘦小"));
    }

    @Test
    public void peachBlossomOfADayBranchInSiYouChouIsWu() {
        // day branch 酉 (巳酉丑) meets the year branch 午
        FateStar stars = new FateStar(new Date(), "庚午", "戊寅", "乙酉", "丙子", RuntimeEnvironment.getApplication());
        List<FateStar.FateStarInfo> hits = stars.getQLTH();
        assertEquals(1, hits.size());
        assertEquals("午", hits.get(0).name);
    }

    @Test
    @Config(shadows = EightUtilsTest.LicensedForThisTest.class, instrumentedPackages = "predictor.utilies")
    public void aManSeesHisFutureWifesBeautyAndSkin() throws Exception {
        Utilities.CopyDB(EightUtilsTest.DB_PARTS, RuntimeEnvironment.getApplication());
        Date lunar = new SimpleDateFormat("yyyy-MM-dd HH").parse("1989-12-05 12");
        AcMate mate = Robolectric.buildActivity(AcMate.class, new Intent(RuntimeEnvironment.getApplication(), AcMate.class)
                .putExtra("lunar", lunar).putExtra("isMale", true)).setup().get();
        FutureMateInfo wife = MaleMarriage.GetWifeInfo(lunar, mate);
        // the first two bars are labelled beauty and skin (both under 100 on this birthday)
        List<Float> bars = ReflectionHelpers.getField(mate.findViewById(R.id.maplv_lp), "progress");
        assertEquals(Arrays.asList(wife.Beauty / 100f, wife.Skin / 100f), bars.subList(0, 2));
    }
}
