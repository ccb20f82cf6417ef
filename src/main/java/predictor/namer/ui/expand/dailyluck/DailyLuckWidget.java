/*
 * Renders a home-screen widget showing one member's daily fortune for each placed widget instance,
 * with per-instance settings kept in one SharedPreferences file whose keys end in the widget id.
 * Custom update and switch broadcasts are addressed to this provider and routed by onReceive to
 * updateAll, which re-runs onUpdate over every instance of the provider. onUpdate picks the
 * member, reads the cached day's data and, when it is missing, starts a background fetch that
 * broadcasts another update on success. Remote portraits are downloaded on a thread into a static
 * bitmap map and also trigger a redraw. Tap targets open the detail, settings, member-selection
 * and member-editing screens, or flip between circular and line progress views.
 */
package predictor.namer.ui.expand.dailyluck;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import predictor.namer.R;
import predictor.namer.ui.expand.dailyluck.DailyLuckData.DailyLuckInfo;
import predictor.namer.ui.expand.dailyluck.DailyLuckData.Member;
import predictor.namer.util.ImageUtil;
import predictor.namer.util.MyUtil;

public class DailyLuckWidget extends AppWidgetProvider {

    /**
     * Action strings matched in onReceive; senders set this class as the explicit component so the
     * broadcast reaches this provider.
     */
    private static final String updateBroadcast = "predictor.ui.dailyluck.DailyLuckWidget.update";
    private static final String switchBroadcast = "predictor.ui.dailyluck.DailyLuckWidget.switch";
    /**
     * Name of the single preferences file holding every widget's settings; each per-widget key is
     * a prefix plus the widget id, for example "alpha" + 7 gives "alpha7".
     */
    private static final String dailyLuckWidget = "dailyLuckWidget";

    /**
     * Formats to calendar-day strings so todayUpdate compares days, not instants, in the device's
     * default locale and time zone.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Portrait bitmaps keyed by URL, filled by the download thread in onUpdate and read on the
     * following redraw; static so entries persist across provider instances in the process.
     */
    private static Map<String, Bitmap> head = new HashMap<>();

    /**
     * 触发更新Widget
     *
     * @param context Context
     *
     * 调用方法：DailyLuckWidget.update(this);
     */
    public static void update(Context context) {
        Intent intent = new Intent(updateBroadcast);
        // The target is named by its full class name; onReceive then checks only the action
        // string.
        intent.setComponent(new ComponentName(context.getPackageName(), "predictor.namer.ui.expand.dailyluck.DailyLuckWidget"));
        context.sendBroadcast(intent);
    }

    /**
     * 每天运势更新一次
     *
     * @param context Context
     *
     * 调用方法：DailyLuckWidget.todayUpdate(this);
     */
    public static void todayUpdate(final Context context) {
        try {
            // Compares two yyyy-MM-dd strings; getUpdateDate returns the epoch when no time was
            // stored, so before setUpdateDate is first called the strings differ and an update is
            // broadcast. Any exception is printed and no update is sent.
            if (!simpleDateFormat.format(new Date()).equals(simpleDateFormat.format(DailyLuckWidget.getUpdateDate(context)))) {
                DailyLuckWidget.update(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int i : appWidgetIds) {
            // Member id saved for this widget, empty by default; it is also passed to the detail
            // screen below.
            String memberId = getMember(context, i);
            List<Member> memberList = DailyLuckData.getMemberAll(context);
            Member member = null;
            DailyLuckInfo today = null;
            // Starts from the first member and replaces it with any whose id matches; there is no
            // break, so with duplicate ids the last match wins, and an unmatched id keeps the
            // first member.
            if (memberList.size() > 0) {
                member = memberList.get(0);
                for (Member m : memberList) {
                    if (m.id.equals(memberId)) {
                        member = m;
                    }
                }
                // When no cached data exists, drawing continues with today null (placeholders and
                // zero grades) while the task fetches; a non-null result broadcasts an update so
                // the widget is drawn again and reads the cache afresh.
                today = member.getCacheTodayDailyLuck(context);
                if (today == null) {
                    new AsyncTask<Member, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Member... members) {
                            return members[0].getTodayDailyLuck(context) != null;
                        }

                        @Override
                        protected void onPostExecute(Boolean result) {
                            super.onPostExecute(result);
                            if (result) {
                                DailyLuckWidget.update(context);
                            }
                        }
                    }.execute(member);
                }
            } else {
                // With no members at all, a built-in member and the first default record are
                // shown; the member-selection branch below then treats the list as having one or
                // fewer entries.
                member = DailyLuckData.getDefaultMember();
                today = DailyLuckData.getDefaultData(context).get(0);
            }
            int textColor = getTextColor(context, i);
            // Opaque white text, which is also the stored default, selects the shadow layout; any
            // other colour, such as 0xFF000000, uses the plain layout.
            boolean isShadow = (textColor == 0xFFFFFFFF);
            int alpha = getBackgroundAlpha(context, i);
            RemoteViews remoteViews;
            if (isShadow) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.dailyluck_widget_shadow);
            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.dailyluck_widget);
            }

            Intent intent = new Intent(context, AcDailyLuck.class);
            intent.putExtra("memberID", memberId);
            // Using the widget id as request code keeps each instance's PendingIntent separate,
            // and FLAG_UPDATE_CURRENT refreshes the memberID extra on every redraw.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.fl_main, pendingIntent);

            //切换广播
            Intent switchIntent = new Intent(switchBroadcast);
            switchIntent.setComponent(new ComponentName(context.getPackageName(), "predictor.namer.ui.expand.dailyluck.DailyLuckWidget"));
            switchIntent.putExtra("widgetID", i);
            // One switch PendingIntent per widget id, each carrying its own widgetID extra for
            // onReceive.
            PendingIntent switchPendingIntent = PendingIntent.getBroadcast(context, i, switchIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.ll_progress_type, switchPendingIntent);

            //Setting
            Intent settingIntent = new Intent(context, AcDailyLuckWidget.class);
            settingIntent.putExtra("appWidgetId", i);
            PendingIntent settingPendingIntent = PendingIntent.getActivity(context, i, settingIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.ll_setting, settingPendingIntent);
            // Tints the settings icon to match the chosen text colour.
            remoteViews.setInt(R.id.iv_setting, "setColorFilter", textColor);

            //点击切换人
            if (memberList.size() <= 1) {
                Intent intent2 = new Intent(context, AcDailyLuck.class);
                PendingIntent pendingIntent2 = PendingIntent.getActivity(context, i, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.ll_select_member, pendingIntent2);
                remoteViews.setViewVisibility(R.id.iv_select_member_arrows, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.iv_select_member_arrows, View.VISIBLE);
                Intent intent2 = new Intent(context, AcSelectMemberDialog.class);
                intent2.putExtra("widgetID", i);
                PendingIntent pendingIntent2 = PendingIntent.getActivity(context, i, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.ll_select_member, pendingIntent2);
            }

            //背景
            remoteViews.setInt(R.id.iv_background, "setAlpha", alpha);

            // Gender 1 gets the male icon and any other value the female one; it is set first so
            // it stays visible while a portrait downloads or if loading fails.
            int id = R.drawable.ic_user_man;
            if (member.gender != 1) {
                id = R.drawable.ic_user_woman;
            }
            remoteViews.setImageViewBitmap(R.id.iv_head, ImageUtil.toRoundBitmap(BitmapFactory.decodeResource(context.getResources(), id)));

            try {
                if (member.portraitUrl != null && !member.portraitUrl.equals("")) {
                    // Values starting with "http" are treated as remote: a cache hit is drawn now,
                    // a miss starts a download that stores the bitmap and broadcasts an update so
                    // the next pass hits the cache. A failed download is swallowed, so no redraw
                    // follows. Other non-empty values are decoded as local file paths.
                    if (member.portraitUrl.startsWith("http")) {
                        Bitmap bitmap = head.get(member.portraitUrl);
                        if (bitmap == null) {
                            final String portraitUrl = member.portraitUrl;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Bitmap bitmap = ImageUtil.loadImageHeadSync(portraitUrl);
                                        head.put(portraitUrl, bitmap);
                                        DailyLuckWidget.update(context);
                                    } catch (Exception e) {

                                    }
                                }
                            }).start();
                        } else {
                            remoteViews.setImageViewBitmap(R.id.iv_head, ImageUtil.toRoundBitmap(bitmap));
                        }
                    } else {
                        remoteViews.setImageViewBitmap(R.id.iv_head, ImageUtil.toRoundBitmap(BitmapFactory.decodeFile(member.portraitUrl)));
                    }
                }
            } catch (Exception e) {
                // A decoding failure only logs, leaving the gender icon in place.
                e.printStackTrace();
            }
            // A member with a non-empty id opens the member screen with that member as an extra;
            // the built-in member has no usable id, so the screen opens without one.
            if (member != null && member.id != null && !member.id.equals("")) {
                Intent intent2 = new Intent(context, AcDailyLuckAddMember.class);
                intent2.putExtra("member", member);
                PendingIntent pendingIntent2 = PendingIntent.getActivity(context, i, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.ll_head, pendingIntent2);
            } else {
                Intent intent2 = new Intent(context, AcDailyLuckAddMember.class);
                PendingIntent pendingIntent2 = PendingIntent.getActivity(context, i, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.ll_head, pendingIntent2);
            }

            remoteViews.setTextViewText(R.id.tv_username, member.name);
            remoteViews.setTextColor(R.id.tv_username, textColor);
            remoteViews.setInt(R.id.iv_select_member_arrows, "setColorFilter", textColor);
            // "无" is shown for each text field while the day's data is unavailable.
            remoteViews.setTextViewText(R.id.tv_constellation, today == null ? "无" : today.lover);
            remoteViews.setTextColor(R.id.tv_constellation, textColor);
            remoteViews.setTextColor(R.id.tv_constellation_title, textColor);
            remoteViews.setTextViewText(R.id.tv_direction, today == null ? "无" : today.location);
            remoteViews.setTextColor(R.id.tv_direction, textColor);
            remoteViews.setTextColor(R.id.tv_direction_title, textColor);
            remoteViews.setTextViewText(R.id.tv_luck_num, today == null ? "无" : "" + today.number);
            remoteViews.setTextColor(R.id.tv_luck_num_title, textColor);
            remoteViews.setTextColor(R.id.tv_luck_num, textColor);
            remoteViews.setTextViewText(R.id.tv_luck_color, today == null ? "无" : today.color + "");
            remoteViews.setTextColor(R.id.tv_luck_color_title, textColor);
            remoteViews.setTextColor(R.id.tv_luck_color, textColor);

            // Reads the per-widget flag, false by default, so a new widget starts with the line
            // view; the switch broadcast inverts it.
            boolean isCircle = getShowType(context, i);
            remoteViews.setViewVisibility(R.id.ll_circleprogress_group, isCircle ? View.VISIBLE : View.GONE);
            remoteViews.setViewVisibility(R.id.ll_lineprogress_group, isCircle ? View.GONE : View.VISIBLE);
            remoteViews.setTextViewText(R.id.tv_progress_type, MyUtil.TranslateChar("切换", context));
            remoteViews.setTextColor(R.id.tv_progress_type, textColor);
            remoteViews.setImageViewResource(R.id.cb_progress, isCircle ? R.drawable.ic_show_2 : R.drawable.ic_show_1);
            remoteViews.setInt(R.id.cb_progress, "setColorFilter", textColor);

            // The circle view includes the overall conclusion grade, which is also printed as a
            // number; the line view below draws only the seven other attributes.
            setCircleImageView(context, remoteViews, R.id.cp_conclusion, AcDailyLuck.attribute.conclusion, today, textColor, isShadow, alpha);
            setCircleImageView(context, remoteViews, R.id.cp_money, AcDailyLuck.attribute.money, today, textColor, isShadow, alpha);
            setCircleImageView(context, remoteViews, R.id.cp_study, AcDailyLuck.attribute.study, today, textColor, isShadow, alpha);
            setCircleImageView(context, remoteViews, R.id.cp_career, AcDailyLuck.attribute.career, today, textColor, isShadow, alpha);
            setCircleImageView(context, remoteViews, R.id.cp_love, AcDailyLuck.attribute.love, today, textColor, isShadow, alpha);
            setCircleImageView(context, remoteViews, R.id.cp_sex, AcDailyLuck.attribute.sex, today, textColor, isShadow, alpha);
            setCircleImageView(context, remoteViews, R.id.cp_safe, AcDailyLuck.attribute.safe, today, textColor, isShadow, alpha);
            setCircleImageView(context, remoteViews, R.id.cp_health, AcDailyLuck.attribute.health, today, textColor, isShadow, alpha);
            // Grades are looked up by the enum constant's name, so gradeMap must hold an entry for
            // the conclusion attribute or intValue throws.
            remoteViews.setTextViewText(R.id.tv_conclusion, today == null ? "0" : String.valueOf(today.gradeMap.get(AcDailyLuck.attribute.conclusion.name()).intValue()));
            remoteViews.setTextColor(R.id.tv_conclusion_title, textColor);
            remoteViews.setTextColor(R.id.tv_conclusion, textColor);
            remoteViews.setTextColor(R.id.tv_subscript, textColor);

            setLineImageView(context, remoteViews, R.id.lp_money, AcDailyLuck.attribute.money, today, textColor, isShadow);
            setLineImageView(context, remoteViews, R.id.lp_study, AcDailyLuck.attribute.study, today, textColor, isShadow);
            setLineImageView(context, remoteViews, R.id.lp_career, AcDailyLuck.attribute.career, today, textColor, isShadow);
            setLineImageView(context, remoteViews, R.id.lp_love, AcDailyLuck.attribute.love, today, textColor, isShadow);
            setLineImageView(context, remoteViews, R.id.lp_sex, AcDailyLuck.attribute.sex, today, textColor, isShadow);
            setLineImageView(context, remoteViews, R.id.lp_safe, AcDailyLuck.attribute.safe, today, textColor, isShadow);
            setLineImageView(context, remoteViews, R.id.lp_health, AcDailyLuck.attribute.health, today, textColor, isShadow);

            // Pushes the finished views for this one widget id; each loop pass builds a fresh
            // RemoteViews.
            appWidgetManager.updateAppWidget(i, remoteViews);
        }
    }

    /**
     * Draws one attribute as a circular-progress bitmap; the grade is 0 when there is no data,
     * otherwise gradeMap's entry for attribute.name(), which must exist.
     */
    private void setCircleImageView(Context context, RemoteViews remoteViews, int id, AcDailyLuck.attribute attribute, DailyLuckInfo today, int textColor, boolean isShadow, int alpha) {
        remoteViews.setImageViewBitmap(id,
                DailyLuckNotification.getCircleIcon(
                        context,
                        attribute.text,
                        attribute.color,
                        today == null ? 0.0F : today.gradeMap.get(attribute.name()).intValue(),
                        80,
                        0,
                        textColor,
                        alpha,
                        isShadow))
        ;
    }

    /**
     * Line-progress counterpart of setCircleImageView; it takes no background alpha, and the grade
     * rules are the same.
     */
    private void setLineImageView(Context context, RemoteViews remoteViews, int id, AcDailyLuck.attribute attribute, DailyLuckInfo today, int textColor, boolean isShadow) {
        remoteViews.setImageViewBitmap(id,
                DailyLuckNotification.getLineIcon(
                        context,
                        attribute.text,
                        attribute.color,
                        today == null ? 0.0F : today.gradeMap.get(attribute.name()).intValue(),
                        304,
                        14,
                        0,
                        textColor,
                        isShadow))
        ;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts to onUpdate and the other
        // lifecycle callbacks; the checks below handle only this provider's two custom actions.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (action.equals(updateBroadcast)) {
            updateAll(context);
        } else if (action.equals(switchBroadcast)) {
            // Falls back to -1 without a widgetID extra; the flag is inverted for that id and then
            // every instance is redrawn, not just the one tapped.
            int widgetID = intent.getIntExtra("widgetID", -1);
            setShowType(context, !getShowType(context, widgetID), widgetID);
            updateAll(context);
        }
    }

    /**
     * Redraws every placed instance of this provider, looking up their ids from the system widget
     * manager.
     */
    private void updateAll(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] ids = getAppWidgetIds(context);
        onUpdate(context, appWidgetManager, ids);
    }

    private int[] getAppWidgetIds(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        return ids;
    }

    public static void setBackgroundAlpha(Context context, int alpha, int id) {
        // Setters write synchronously with commit, so the value is stored before a following
        // update reads it.
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(dailyLuckWidget, context.MODE_PRIVATE).edit();
        sharedPreferences.putInt("alpha" + id, alpha);
        sharedPreferences.commit();
    }

    /**
     * Range is that of ImageView alpha, 0 to 255; 0 is returned for a widget never configured.
     */
    public static int getBackgroundAlpha(Context context, int id) {
        return context.getSharedPreferences(dailyLuckWidget, context.MODE_PRIVATE).getInt("alpha" + id, 0);
    }

    public static void setTextColor(Context context, int textColor, int id) {
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(dailyLuckWidget, context.MODE_PRIVATE).edit();
        sharedPreferences.putInt("textColor" + id, textColor);
        sharedPreferences.commit();
    }

    public static int getTextColor(Context context, int id) {
        // Opaque white by default, which makes onUpdate choose the shadow layout.
        return context.getSharedPreferences(dailyLuckWidget, context.MODE_PRIVATE).getInt("textColor" + id, 0xFFFFFFFF);
    }

    public static void setShowType(Context context, boolean isCircle, int id) {
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(dailyLuckWidget, context.MODE_PRIVATE).edit();
        sharedPreferences.putBoolean("isCircle" + id, isCircle);
        sharedPreferences.commit();
    }

    public static boolean getShowType(Context context, int id) {
        return context.getSharedPreferences(dailyLuckWidget, context.MODE_PRIVATE).getBoolean("isCircle" + id, false);
    }

    /**
     * Stored under one shared key, not per widget, and read by todayUpdate to decide whether a new
     * day has begun.
     */
    public static void setUpdateDate(Context context, Date date) {
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(dailyLuckWidget, context.MODE_PRIVATE).edit();
        sharedPreferences.putLong("updateTime", date.getTime());
        sharedPreferences.commit();
    }

    public static Date getUpdateDate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(dailyLuckWidget, context.MODE_PRIVATE);
        // Returns the epoch when nothing has been stored.
        return new Date(sharedPreferences.getLong("updateTime", 0));
    }

    public static void setMember(Context context, String memberId, int id) {
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(dailyLuckWidget, context.MODE_PRIVATE).edit();
        sharedPreferences.putString("member" + id, memberId);
        sharedPreferences.commit();
    }

    public static String getMember(Context context, int id) {
        // Empty string when no member was chosen for this widget; onUpdate then shows the first
        // member.
        return context.getSharedPreferences(dailyLuckWidget, context.MODE_PRIVATE).getString("member" + id, "");
    }
}
