/*
 * Robolectric tests cover a family member's daily luck: the screen opened by member id, the
 * per-day cache behind DailyLuckData, the week that follows a one-day read, the licensed path, the
 * home-screen widget and the daily notification. Members are stored with addOrUpdateMember and
 * found again by the id in the "memberID" extra, which the widget click and the notification both
 * carry. The local server is started once for the class for the reads that go over the network.
 */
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import localserver.LocalServer;
import predictor.namer.R;
import predictor.namer.ui.expand.TodayService;
import predictor.utilies.LicenseChecker;

/** Daily luck of a family member, opened as the widget and the notification open it. */
@RunWith(RobolectricTestRunner.class)
public class AcDailyLuckTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void memberOfTheWidgetGetsTheWeekOfLuck() throws Exception {
        // The member is stored before the screen starts, because the screen is given only the id
        // in its intent.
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
        // Building the screen starts TodayService, which is checked as the next started service.
        assertEquals(TodayService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        TextView luck = screen.findViewById(R.id.tv_luck);
        // The luck line fills in after the reading arrives, so it is polled up to 100 times, 100
        // ms apart.
        for (int i = 0; i < 100 && luck.getText().length() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(((TextView) screen.findViewById(R.id.tv_member_name)).getText().toString().startsWith("小明"));
        assertTrue(luck.getText().toString(), luck.getText().toString().startsWith("幸运数字："));
        // The week is shown as seven day views.
        assertEquals(7, ((android.widget.LinearLayout) screen.findViewById(R.id.ll_days)).getChildCount());
    }

    @Test
    public void fetchedDaysAreCachedByDayAndServedFromTheAskedStart() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Calendar birthday = Calendar.getInstance();
        birthday.set(1985, Calendar.MARCH, 3, 20, 0, 0);
        java.util.Date today = new java.util.Date();
        // Called with the date, the birthday, sex 0 and a count of 7, getData returns one entry
        // per day.
        java.util.List<DailyLuckData.DailyLuckInfo> week = DailyLuckData.getData(context, today, birthday.getTime(), 0, 7);
        assertEquals(7, week.size());
        for (AcDailyLuck.attribute a : AcDailyLuck.attribute.values()) {
            // Every attribute's grade on the last day lies from 50 up to 99.
            int grade = week.get(6).gradeMap.get(a.name());
            assertTrue(a + " " + grade, grade >= 50 && grade < 100);
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // The fetch above cached today and the six days after it. Starting tomorrow and asking for
        // seven leaves days +1 to +6, so six come back; starting at day +7, none is cached.
        assertEquals(6, DailyLuckData.getCacheDailyLuckData(context, day.getTime(), 0, birthday.getTime(), 7).size());
        day.add(Calendar.DATE, 6);
        assertEquals(0, DailyLuckData.getCacheDailyLuckData(context, day.getTime(), 0, birthday.getTime(), 1).size());
        // another sex is another reading
        assertEquals(0, DailyLuckData.getCacheDailyLuckData(context, today, 1, birthday.getTime(), 1).size());
    }

    @Test
    public void theWeekAfterTodaysPushStillStartsToday() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        DailyLuckData.Member member = new DailyLuckData.Member();
        member.gender = 0;
        member.birthday = new java.util.Date(500000000000L);
        java.util.Date today = new java.util.Date();
        // A one-day read, like the one the daily push makes, comes before the week read, and the
        // week must still hold seven days and begin on today's date.
        assertEquals(1, member.getDailyLuckInfo(context, today, 1).size());
        java.util.List<DailyLuckData.DailyLuckInfo> week = member.getDailyLuckInfo(context, today, 7);
        assertEquals(7, week.size());
        // The dates are compared by yyyy-MM-dd, so the time of day does not matter.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        assertEquals(day.format(today), day.format(week.get(0).date));
    }

    /** This test's own way behind the licence check. */
    @Implements(LicenseChecker.class)
    public static class LicensedForThisTest {
        @Implementation
        public static boolean isLicensed(android.content.Context context) {
            return true;
        }
    }

    /**
     * The shadow takes effect only when its target is instrumented, hence instrumentedPackages
     * naming the package of LicenseChecker.
     */
    @Test
    @Config(shadows = LicensedForThisTest.class, instrumentedPackages = "predictor.utilies")
    public void behindTheLicenceTheDaysAreComputedHereWithTheStarSignsTexts() {
        Calendar birthday = Calendar.getInstance();
        birthday.set(1990, Calendar.JULY, 12, 8, 0, 0);
        Calendar day = Calendar.getInstance();
        day.set(2027, Calendar.JANUARY, 1, 9, 0, 0);
        // This asks for sex 1 and four days from the set start; only the explanation texts of the
        // first three days and the fourth are checked.
        java.util.List<DailyLuckData.DailyLuckInfo> days = DailyLuckData.getData(RuntimeEnvironment.getApplication(), day.getTime(), birthday.getTime(), 1, 4);
        // the star sign's file has texts for 1 to 3 January 2027 and none for the 4th (the server has one for every day)
        for (int i = 0; i < 3; i++) {
            assertTrue(days.get(i).explain.length() > 0);
        }
        assertEquals("", days.get(3).explain);
    }

    @Test
    public void widgetShowsTheMembersCachedReadingAndOpensItsLuck() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        DailyLuckData.Member member = new DailyLuckData.Member();
        member.id = "m2";
        member.name = "小红";
        member.gender = 0;
        member.birthday = new java.util.Date(500000000000L);
        DailyLuckData.addOrUpdateMember(context, member);
        // Today's reading is taken first, and its conclusion grade is what the widget must show.
        DailyLuckData.DailyLuckInfo today = member.getTodayDailyLuck(context);

        android.appwidget.AppWidgetManager manager = android.appwidget.AppWidgetManager.getInstance(context);
        // createWidget inflates the layout for the provider, and getViewFor gives back the applied
        // views so they can be clicked.
        int id = shadowOf(manager).createWidget(DailyLuckWidget.class, R.layout.dailyluck_widget);
        android.view.View widget = shadowOf(manager).getViewFor(id);
        assertEquals(String.valueOf(today.gradeMap.get("conclusion")), ((TextView) widget.findViewById(R.id.tv_conclusion)).getText().toString());
        widget.findViewById(R.id.fl_main).performClick();
        // The widget's click starts the screen from the application, so the started intent is read
        // from the application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AcDailyLuck.class.getName(), opened.getComponent().getClassName());
        AcDailyLuck screen = Robolectric.buildActivity(AcDailyLuck.class, opened).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.tv_member_name)).getText().toString().startsWith("小红"));
    }

    @Test
    public void dailyPushNamesTheBestAttributeAndOpensTheMember() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        DailyLuckData.DailyLuckInfo info = new DailyLuckData.DailyLuckInfo();
        info.birthday = new java.util.Date(500000000000L);
        info.gender = 1;
        // Every attribute is 60 except career at 90, so career is the single best and is the one
        // named in the title.
        for (AcDailyLuck.attribute a : AcDailyLuck.attribute.values()) info.gradeMap.put(a.name(), 60);
        info.gradeMap.put(AcDailyLuck.attribute.career.name(), 90);
        DailyLuckNotification.show(context, info, "小明", "m1");
        android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
        android.app.Notification push = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("今日事业最佳(小明)", push.extras.getString(android.app.Notification.EXTRA_TITLE));
        // The content intent carries the "memberID" passed to show, so tapping the push opens that
        // member.
        Intent opens = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals("m1", opens.getStringExtra("memberID"));
    }
}
