package predictor.namer.ui.expand.dailyluck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import localserver.LocalServer;
import predictor.namer.R;
import predictor.namer.ui.expand.TodayService;

/** Daily luck of a family member, opened as the widget and the notification open it. */
@RunWith(RobolectricTestRunner.class)
public class AcDailyLuckTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void memberOfTheWidgetGetsTheWeekOfLuck() throws Exception {
        DailyLuckData.Member member = new DailyLuckData.Member();
        member.id = "m1";
        member.name = "小明";
        member.gender = 1;
        Calendar c = Calendar.getInstance();
        c.set(1990, Calendar.JULY, 12, 8, 0, 0);
        member.birthday = c.getTime();
        DailyLuckData.addOrUpdateMember(RuntimeEnvironment.getApplication(), member);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcDailyLuck.class).putExtra("memberID", "m1");
        AcDailyLuck screen = Robolectric.buildActivity(AcDailyLuck.class, intent).setup().get();
        assertEquals(TodayService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        TextView luck = screen.findViewById(R.id.tv_luck);
        for (int i = 0; i < 100 && luck.getText().length() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(((TextView) screen.findViewById(R.id.tv_member_name)).getText().toString().startsWith("小明"));
        assertTrue(luck.getText().toString(), luck.getText().toString().startsWith("幸运数字："));
        assertEquals(7, ((android.widget.LinearLayout) screen.findViewById(R.id.ll_days)).getChildCount());
    }

    @Test
    public void fetchedDaysAreCachedByDayAndServedFromTheAskedStart() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Calendar birthday = Calendar.getInstance();
        birthday.set(1985, Calendar.MARCH, 3, 20, 0, 0);
        java.util.Date today = new java.util.Date();
        java.util.List<DailyLuckData.DailyLuckInfo> week = DailyLuckData.getData(context, today, birthday.getTime(), 0, 7);
        assertEquals(7, week.size());
        for (AcDailyLuck.attribute a : AcDailyLuck.attribute.values()) {
            int grade = week.get(6).gradeMap.get(a.name());
            assertTrue(a + " " + grade, grade >= 50 && grade < 100);
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        assertEquals(6, DailyLuckData.getCacheDailyLuckData(context, day.getTime(), 0, birthday.getTime(), 7).size());
        day.add(Calendar.DATE, 6);
        assertEquals(0, DailyLuckData.getCacheDailyLuckData(context, day.getTime(), 0, birthday.getTime(), 1).size());
        // another sex is another reading
        assertEquals(0, DailyLuckData.getCacheDailyLuckData(context, today, 1, birthday.getTime(), 1).size());
    }
}
