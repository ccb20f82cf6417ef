/*
 * Picks a member, loads that member's day-by-day luck on a background thread, and fills a row of
 * day tabs whose selection drives the ring view, the bar view and the text below. The selected
 * member id is kept in shared preferences, so the choice survives restarts and is shared with
 * other setSelectMember callers; an intent extra overrides it at creation. A stale load is dropped
 * by comparing the loaded member with the member field. Returning OK from the add-member or
 * options screen reloads the member and refreshes the widget.
 */
package predictor.namer.ui.expand.dailyluck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.TodayService;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.ListViewDialog;
import predictor.namer.widget.TitleBarView;

/**
 * Daily luck of one family member for today and the next six days: eight graded attributes as
 * rings or bars, and the lucky number, direction, colour, sign and advice of the chosen day.
 * The member comes from the "memberID" extra (widget, notification), else the last selection;
 * without members a sample member is shown. Opening it starts TodayService (daily push, widgets).
 */
public class AcDailyLuck extends BaseActivity {
    /**
     * Preferences file holding the selected member id under "memberID".
     */
    private static final String SELECT = "dailyLuckSelect";
    /**
     * Request codes that tell onActivityResult whether the add-member screen or the options screen
     * returned.
     */
    private static final int requestCode_add = 1, requestCode_option = 2;

    /** The graded attributes with their label and colour. */
    public enum attribute {
        /**
         * Colours are ARGB ints; conclusion's colour also marks the selected day tab in showDay.
         */
        conclusion("综合", 0xFFE84C4C), money("财运", 0xFFE3B72F), study("学业", 0xFF00A0E9),
        career("事业", 0xFF009944), love("爱情", 0xFFFF6699), sex("桃花", 0xFFAA66CC),
        safe("平安", 0xFF00B8A9), health("健康", 0xFFAC6A00);

        public final String text;
        public final int color;

        attribute(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }

    private TextView tv_member_name, tv_luck;
    private LinearLayout ll_days;
    private DailyLuckCircleView dl_circle;
    private DailyLuckLineView dl_line;
    private DailyLuckData.Member member;
    /**
     * Luck of the shown member, with index 0 being today; empty until the background load
     * finishes.
     */
    private List<DailyLuckData.DailyLuckInfo> data = new ArrayList<>();

    public static void setSelectMember(Context context, String memberID) {
        // commit() writes to disk before returning, so the id is stored even if the process ends
        // right after.
        context.getSharedPreferences(SELECT, Context.MODE_PRIVATE).edit().putString("memberID", memberID).commit();
    }

    public static String getSelectMember(Context context) {
        // Null when no member was ever selected; showMember then falls back to the first member.
        return context.getSharedPreferences(SELECT, Context.MODE_PRIVATE).getString("memberID", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_daily_luck);
        TitleBarView titleBar = getTitleBar();
        titleBar.setTitle(R.drawable.nav_title_meiriyunshi);
        titleBar.addRightButton(titleBar.getShareButton());
        tv_member_name = (TextView) findViewById(R.id.tv_member_name);
        tv_luck = (TextView) findViewById(R.id.tv_luck);
        ll_days = (LinearLayout) findViewById(R.id.ll_days);
        dl_circle = (DailyLuckCircleView) findViewById(R.id.dl_circle);
        dl_line = (DailyLuckLineView) findViewById(R.id.dl_line);
        tv_member_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMember();
            }
        });
        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two views; the one becoming visible replays its animation.
                boolean circle = dl_circle.getVisibility() == View.VISIBLE;
                dl_circle.setVisibility(circle ? View.GONE : View.VISIBLE);
                dl_line.setVisibility(circle ? View.VISIBLE : View.GONE);
                if (circle) dl_line.refreshAnim(); else dl_circle.refreshAnim();
            }
        });
        findViewById(R.id.tv_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AcDailyLuck.this, AcTodayOption.class), requestCode_option);
            }
        });
        startService(new Intent(this, TodayService.class));
        DailyLuckData.initFirstMember(this);
        String memberID = getIntent().getStringExtra("memberID");
        // The extra overrides the stored selection before showMember reads it.
        if (memberID != null) setSelectMember(this, memberID);
        showMember();
    }

    /** Shows the selected member, or the first one, or the sample member. */
    private void showMember() {
        List<DailyLuckData.Member> members = DailyLuckData.getMemberAll(this);
        String id = getSelectMember(this);
        // The default is the first member, or the sample member when the list is empty; the loop
        // below replaces it with the member whose id matches the stored selection, so an unknown
        // or null stored id keeps the default.
        member = members.isEmpty() ? DailyLuckData.getDefaultMember() : members.get(0);
        for (DailyLuckData.Member m : members) {
            if (m.id != null && m.id.equals(id)) member = m;
        }
        tv_member_name.setText(MyUtil.TranslateChar(member.name, this) + " ▼");
        // Snapshot of the member this load is for; the result is applied only if it is still the
        // shown member, so after a quick switch an older, slower load cannot overwrite newer data.
        final DailyLuckData.Member shown = member;
        new Thread() {
            @Override
            public void run() {
                // A member without an id is the sample member and gets the sample data; any other
                // member gets 7 days starting from now.
                final List<DailyLuckData.DailyLuckInfo> list = shown.id == null
                        ? DailyLuckData.getDefaultData(AcDailyLuck.this)
                        : shown.getDailyLuckInfo(AcDailyLuck.this, new Date(), 7);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Also skipped when the activity is finishing.
                        if (isFinishing() || shown != member) return;
                        // A null result becomes an empty list, so showDays builds no tabs and
                        // showDay(0) shows the no-data text.
                        data = list == null ? new ArrayList<DailyLuckData.DailyLuckInfo>() : list;
                        showDays();
                    }
                });
            }
        }.start();
    }

    private void showDays() {
        // Tabs are rebuilt from scratch on each load, one per entry of data.
        ll_days.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.getDefault());
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            TextView day = new TextView(this);
            day.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not dp.
            day.setPadding(0, 16, 0, 16);
            // The first entry is labelled as today; the others show month and day in MM/dd form.
            day.setText(i == 0 ? MyUtil.TranslateChar("今天", this) : format.format(data.get(i).date));
            day.setBackgroundResource(android.R.drawable.list_selector_background);
            day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDay(index);
                }
            });
            // Width 0 with weight 1 shares the row equally among the tabs.
            ll_days.addView(day, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Today is selected after every load.
        showDay(0);
    }

    private void showDay(int index) {
        for (int i = 0; i < ll_days.getChildCount(); i++) {
            // Marks only the tab at index as selected and gives it the conclusion colour; the
            // other tabs get dark grey.
            ll_days.getChildAt(i).setSelected(i == index);
            ((TextView) ll_days.getChildAt(i)).setTextColor(i == index ? attribute.conclusion.color : 0xFF333333);
        }
        // An out-of-range index, as with empty data, yields null; both views then receive null,
        // and the text shows a no-data message asking the user to check the network.
        DailyLuckData.DailyLuckInfo info = index < data.size() ? data.get(index) : null;
        dl_circle.updateCircleProgress(info);
        dl_line.updateLineProgress(info);
        if (info == null) {
            tv_luck.setText(MyUtil.TranslateChar("暂无运势数据，请检查网络后重试", this));
            return;
        }
        // Lines for lucky number, lucky direction, lucky colour and helpful sign come first, then
        // the clothing advice and the explanation, each set off by a blank line.
        String text = "幸运数字：" + info.number + "\n幸运方位：" + info.location + "\n幸运颜色：" + info.color
                + "\n贵人星座：" + info.lover + "\n\n" + info.clothes + "\n\n" + info.explain;
        tv_luck.setText(MyUtil.TranslateChar(text, this));
    }

    /** Members to pick from, then "添加新成员" (add a member). */
    private void chooseMember() {
        // Snapshot of the list, so a tapped position maps to the same member even if the stored
        // members change while the dialog is open.
        final List<DailyLuckData.Member> members = DailyLuckData.getMemberAll(this);
        List<String> names = new ArrayList<>();
        for (DailyLuckData.Member m : members) names.add(m.name);
        // The extra last row sits at index members.size(), which is how the click handler below
        // tells it apart.
        names.add(MyUtil.TranslateChar("添加新成员", this));
        final ListViewDialog dialog = new ListViewDialog(this);
        dialog.setData(names);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Positions below members.size() select an existing member; the last row opens the
                // add screen.
                if (position < members.size()) {
                    setSelectMember(AcDailyLuck.this, members.get(position).id);
                    showMember();
                } else {
                    startActivityForResult(new Intent(AcDailyLuck.this, AcDailyLuckAddMember.class), requestCode_add);
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results change nothing.
        if (resultCode != Activity.RESULT_OK) return;
        // Only the add screen's result can change the selection, and only when it returns the new
        // member's id; the options screen just triggers the reload below.
        if (requestCode == requestCode_add && intent != null && intent.getStringExtra("memberID") != null) {
            setSelectMember(this, intent.getStringExtra("memberID"));
        }
        showMember();
        DailyLuckWidget.update(this);
    }
}
