/*
 * A bottom-sheet dialog with two pages in a pager: a year/month/day/hour picker that works in
 * either the solar or the lunar calendar, and a page for choosing one of the five 五行 characters.
 * All pickers edit one shared Date field: each picker change is posted, turns the picker index
 * back into a calendar date (through XDate when in lunar mode), stores it, and then
 * dateSelectorUpdateAll rebuilds every picker's labels and selection from that Date. The checkbox
 * picks the calendar mode, and dateSelectorUpdateAll reads it again on each refresh. On OK, the
 * listener gets the index of the visible page, the current Date and the chosen character.
 */
package predictor.namer.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import predictor.calendar.XDate;
import predictor.namer.R;
import predictor.namer.adapter.vpager.ViewPagerViewAdapter;
import predictor.namer.util.MyUtil;

/**
 * Setup must start from newInstance, because onViewCreated reads the date, the flags, the 五行
 * character and the title from the argument Bundle that only it fills.
 */
public class DateWXSelectorDialog extends DialogFragment {
    /**
     * Last year offered in the year pickers. newInstance sets it to the current year plus one, and
     * it is static, so every instance shares it.
     */
    private static int lastYear;

    /**
     * Hour picker labels with 24 entries, so a label's index equals HOUR_OF_DAY; updateTime
     * selects by that hour and the hour listener writes the index straight back as the hour.
     */
    public final String[] timeListDes = {"00:00-00:59(子时)","01:00-01:59(丑时)","02:00-02:59(丑时)","03:00-03:59(寅时)",
            "04:00-04:59(寅时)","05:00-05:59(卯时)","06:00-06:59(卯时)","07:00-07:59(辰时)","08:00-08:59(辰时)",
            "09:00-09:59(巳时)","10:00-10:59(巳时)","11:00-11:59(午时)","12:00-12:59(午时)","13:00-13:59(未时)",
            "14:00-14:59(未时)","15:00-15:59(申时)","16:00-16:59(申时)","17:00-17:59(酉时)","18:00-18:59(酉时)",
            "19:00-19:59(戌时)","20:00-20:59(戌时)","21:00-21:59(亥时)","22:00-22:59(亥时)","23:00-23:59(子时)"};

    private FrameLayout indicator;
    private TextView leftTab;
    private TextView rightTab;
    private NoScrollViewPager vpg;
    private Button okBtn;
    private Button cancelBtn;
    private DateWxDialogListener dateWxDialogListener;

    /**
     * The single date all pickers edit. Each listener replaces it and then calls
     * dateSelectorUpdateAll, which normalises it and redraws the pickers.
     */
    private Date date;
    /**
     * True while the picker shows lunar dates. dateSelectorUpdateAll reloads it from the checkbox,
     * where checked means solar.
     */
    private boolean isLunar;
    private boolean isShowHour;
    /**
     * Currently chosen 五行 character, returned through DateWxDialogListener.ok.
     */
    private String returnWx;
    private String title;

    /**
     * Backing lists reused by the pickers; each update method clears and refills its own list
     * before setData.
     */
    private List<String> years;
    private List<String> months;
    private List<String> days;
    /**
     * Lunar label parts from string resources: shi is indexed by a number divided by 10 and ge by
     * the number itself or its remainder modulo 10, as getLunarMonth and getLunarDay show.
     */
    private String[] shi;
    private String[] ge;

    private TextView tv_title;
    private TextView tv_date_type;
    private TextView tv_hour_hint;
    private CheckBox tb_switch;
    private MyNumberPicker pv_year;
    private MyNumberPicker pv_month;
    private MyNumberPicker pv_day;
    private MyNumberPicker pv_hour;
    private TextView wxQueTv;
    private ImageView sltIgv;

    public static DateWXSelectorDialog newInstance(String title, Date date, boolean isLunar, boolean isShowHour, String wx){
        DateWXSelectorDialog dialog = new DateWXSelectorDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("date", date);
        bundle.putBoolean("isLunar", isLunar);
        bundle.putBoolean("isShowHour", isShowHour);
        bundle.putString("wx", wx);
        bundle.putString("title", title);
        dialog.setArguments(bundle);

        Calendar c = Calendar.getInstance();
        // lastYear is set here, on the static field, not inside the Bundle.
        lastYear = c.get(Calendar.YEAR) + 1;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Dialog_MinWidth);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here rather than in onCreate because getDialog() only has a window once the dialog
        // exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_date_wuxing, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Pins the dialog to the bottom edge at full width; ColorDrawable(0) is fully transparent,
        // so the layout's own background is what shows.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(0));

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        // Arguments are read before the pages are built, because getDateView and getWXView use
        // date, isLunar, isShowHour, returnWx and title right away.
        date = (Date) args.getSerializable("date");
        isLunar = args.getBoolean("isLunar");
        isShowHour = args.getBoolean("isShowHour");
        returnWx = args.getString("wx");
        title = args.getString("title");
        indicator = view.findViewById(R.id.indicator);
        //setWidth
        setIndicatorWidth();
        leftTab = (TextView) view.findViewById(R.id.wx_dialog_tab_left);
        rightTab = (TextView) view.findViewById(R.id.wx_dialog_tab_right);
        vpg = view.findViewById(R.id.viewpager);
        okBtn = (Button) view.findViewById(R.id.btn_ok);
        cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        OnClick click = new OnClick();
        leftTab.setOnClickListener(click);
        rightTab.setOnClickListener(click);
        okBtn.setOnClickListener(click);
        cancelBtn.setOnClickListener(click);
        
        // Page 0 is the date picker and page 1 the 五行 page. That index is what ok() receives as
        // which, and what the tab clicks and the indicator arithmetic assume.
        List<View> viewList = new ArrayList<>();
        viewList.add(getDateView());
        viewList.add(getWXView());
        vpg.setAdapter(new ViewPagerViewAdapter(viewList));
        vpg.addOnPageChangeListener(new PageChangeListener());
        vpg.setNoScroll(true);
        // Posted so the pager selects its page after it is attached. An initial 五行 character opens
        // page 1, and an empty one opens the date page.
        vpg.post(new Runnable() {
            @Override
            public void run() {
                vpg.setCurrentItem(TextUtils.isEmpty(args.getString("wx")) ? 0 : 1);
            }
        });
    }

    /**
     * Sizes the tab indicator to half the root view's width, one half per page. It is posted so it
     * runs after layout, when getView().getWidth() is no longer zero.
     */
    private void setIndicatorWidth() {
        indicator.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicator.getLayoutParams();
                lp.width = getView().getWidth()/2;
                indicator.setLayoutParams(lp);
                System.out.println("width: "+lp.width);
                System.out.println("width: "+getContext().getResources().getDisplayMetrics().widthPixels);
            }
        });
    }


    public void setDateWxListener(DateWxDialogListener listener) {
        this.dateWxDialogListener = listener;
    }

    /**
     * Callback for the caller. ok gets the visible page index, the edited Date and the 五行
     * character; cancle is called from onDismiss whenever a listener is set.
     */
    public interface DateWxDialogListener {
        void ok(int which, Date date, String wx);
        void cancle();
    }
    
    private View getWXView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_page_wx, null);
        initWXView(view);
        return view;
    }

    /**
     * Binds all five 五行 buttons to one OnClick. The 水 button starts out selected, so sltIgv is
     * never null when sltWX runs.
     */
    private void initWXView(View view) {
        wxQueTv = view.findViewById(R.id.wx_que_textview);
        OnClick click  = new OnClick();
        view.findViewById(R.id.wx_jin_btn).setOnClickListener(click);
        view.findViewById(R.id.wx_mu_btn).setOnClickListener(click);
        view.findViewById(R.id.wx_shui_btn).setOnClickListener(click);
        view.findViewById(R.id.wx_huo_btn).setOnClickListener(click);
        view.findViewById(R.id.wx_tu_btn).setOnClickListener(click);
        
        sltIgv = view.findViewById(R.id.wx_shui_btn);
        sltIgv.setSelected(true);
        setReturnWx(view);
    }

    /**
     * An empty initial value falls back to 水, which matches the button already selected in
     * initWXView, so only the text is set. Any other listed character goes through sltWX, so its
     * button is highlighted and the text is coloured.
     */
    private void setReturnWx(View view) {
        if (TextUtils.isEmpty(returnWx)) {
            returnWx = "水";
            wxQueTv.setText(MyUtil.TranslateChar(returnWx,getContext()));
        } else {
            switch (returnWx) {
                case "金":
                    sltWX(view.findViewById(R.id.wx_jin_btn), returnWx, Color.parseColor("#e3b72f"));
                    break;
                case "木":
                    sltWX(view.findViewById(R.id.wx_mu_btn), returnWx, Color.parseColor("#009944"));
                    break;
                case "水":
                    sltWX(view.findViewById(R.id.wx_shui_btn), returnWx, Color.parseColor("#00a0e9"));
                    break;
                case "火":
                    sltWX(view.findViewById(R.id.wx_huo_btn), returnWx, Color.parseColor("#e84c4c"));
                    break;
                case "土":
                    sltWX(view.findViewById(R.id.wx_tu_btn), returnWx, Color.parseColor("#ac6a00"));
                    break;
            }
        }
    }

    /**
     * Returns early when the button tapped is already the selected one. Otherwise it clears the
     * old selection before marking the new one, so exactly one button stays selected, and it
     * stores the character that OK will return.
     */
    private void sltWX(View wxv, String wx, int color) {
        if (sltIgv == wxv) return;
        sltIgv.setSelected(false);
        sltIgv = (ImageView) wxv;
        sltIgv.setSelected(true);
        returnWx = wx;
        wxQueTv.setTextColor(color);
        wxQueTv.setText(MyUtil.TranslateChar(wx,getContext()));
    }

    private View getDateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_date_time_selector, null);
        initDateView(view);
        return view;
    }

    /**
     * Builds the date page. Each picker listener keeps the Runnable it last posted and removes it
     * before posting a new one, so a quick run of value changes ends in a single date update once
     * the looper gets to it.
     */
    private void initDateView(View view) {
        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        shi = getContext().getResources().getStringArray(R.array.dateselector_lunar_days_shi);
        ge = getContext().getResources().getStringArray(R.array.dateselector_lunar_days_ge);

        pv_year = view.findViewById(R.id.pv_year);
        pv_month = view.findViewById(R.id.pv_month);
        pv_day = view.findViewById(R.id.pv_day);
        pv_hour = view.findViewById(R.id.pv_hour);

        pv_year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            private Runnable runnable;

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (runnable != null) {
                    pv_year.removeCallbacks(runnable);
                }
                pv_year.post(runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isLunar) {
                            XDate xDate = new XDate(date);

                            // Year index 0 is 1940, so the year is index + 1940; for example,
                            // index 60 gives 2000, the inverse of updateSolarYear and
                            // updateLunarYear.
                            int year = pv_year.getValue() + 40 + 1900;
                            int month = xDate.getMonth();
                            int day = xDate.getDay();
                            int hour = xDate.getHour();

                            // The lunar month, day and hour are kept and the leap flag is passed
                            // as false. If the conversion returns null, the old date is kept and
                            // the refresh below snaps the pickers back.
                            Date temp = XDate.getSolarDate(year, month, day, hour, false);
                            if (temp != null) {
                                date = temp;
                            }
                        } else {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            // Calendar is lenient by default, so a 29 February moved into a
                            // non-leap year resolves to 1 March.
                            cal.set(Calendar.YEAR, pv_year.getValue() + 40 + 1900);
                            date = cal.getTime();
                        }
                        dateSelectorUpdateAll();
                    }
                });

            }
        });
        pv_month.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            private Runnable runnable;

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (runnable != null) {
                    pv_month.removeCallbacks(runnable);
                }
                pv_month.post(runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isLunar) {
                            XDate xDate = new XDate(date);

                            int year = xDate.getYear();
                            // The lunar month list has a leap entry inserted right after the leap
                            // month, so the index has to be mapped back. With leap month 4, index
                            // 4 gives month 5, which is leap (5-1==4) and then becomes month 4;
                            // index 5 gives 6 and then becomes the normal month 5; index 3 stays
                            // month 4.
                            int month = pv_month.getValue() + 1;
                            int day = xDate.getDay();
                            int hour = xDate.getHour();
                            boolean isLeap = false;

                            //1、是否是闰月
                            int leapMonth = XDate.getLeapMonth(year);
                            if (leapMonth != 0 && month - 1 == leapMonth) {
                                isLeap = true;
                            }

                            //2. 是否获取月份加1
                            if (leapMonth > 0 && month > leapMonth) {
                                month -= 1;
                            }
                            //3. 如果是29天，直接减1天
                            if (day == 30 && !XDate.isLunarMonth30(year, month, isLeap)) {
                                day -= 1;
                            }

                            Date temp = XDate.getSolarDate(year, month, day, hour, isLeap);
                            if (temp != null) {
                                date = temp;
                            }
                        } else {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            // mm is the length of the current month and mm1 the length of the
                            // target month in the same year. cal1 is set to day 1 so the current
                            // day cannot roll it into another month.
                            int mm = cal.getActualMaximum(Calendar.DATE);
                            Calendar cal1 = Calendar.getInstance();
                            cal1.set(cal.get(Calendar.YEAR), pv_month.getValue(), 1);
                            int mm1 = cal1.getActualMaximum(Calendar.DATE);
                            // On the last day of the month, a shorter target month gets its own
                            // last day (31 Jan to February in 2023 gives 28 Feb), and a target
                            // that is the same length or longer keeps the day number (30 Apr to
                            // May gives 30 May).
                            if (cal.get(Calendar.DATE) == mm) {
                                if (mm1 < mm) {
                                    cal.set(Calendar.MONTH, pv_month.getValue());
                                    cal.set(Calendar.DATE, mm1);
                                } else {
                                    cal.set(Calendar.MONTH, pv_month.getValue());
                                }
                            } else {
                                // If the day is not the last day of the month it is kept as is,
                                // unless it is above the target month's length (e.g. 30 when
                                // switching to February); then it is clamped to that month's last day.
                                cal.set(Calendar.DATE, Math.min(cal.get(Calendar.DATE), mm1));
                                cal.set(Calendar.MONTH, pv_month.getValue());
                            }

                            // Calendar fields are only resolved on getTime, so the order of the
                            // DATE and MONTH sets above does not cause a rollover in between.
                            date = cal.getTime();
                        }
                        dateSelectorUpdateAll();
                    }
                });


            }
        });
        pv_day.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            private Runnable runnable;

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (runnable != null) {
                    pv_day.removeCallbacks(runnable);
                }
                pv_day.post(runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isLunar) {
                            XDate xDate = new XDate(date);

                            // The lunar day index is zero-based, so day = index + 1; year, month
                            // and leap flag come from the current date.
                            int day = pv_day.getValue() + 1;
                            int hour = xDate.getHour();

                            //如果是29天，直接减1天
                            if (day == 30 && !XDate.isLunarMonth30(xDate.getYear(), xDate.getMonth(), xDate.isLeapMonth())) {
                                day -= 1;
                            }

                            Date temp = XDate.getSolarDate(xDate.getYear(), xDate.getMonth(), day, hour, xDate.isLeapMonth());
                            if (temp != null) {
                                date = temp;
                            }
                        } else {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            // The solar day list is built from the month's actual maximum, so
                            // index + 1 is always a valid day of this month.
                            cal.set(Calendar.DATE, pv_day.getValue() + 1);
                            date = cal.getTime();
                        }
                        dateSelectorUpdateAll();
                    }
                });
            }
        });
        pv_hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            private Runnable runnable;

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (runnable != null) {
                    pv_hour.removeCallbacks(runnable);
                }
                pv_hour.post(runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The hour index is the hour itself, because timeListDes holds one label
                        // per hour from 00 to 23.
                        int hour = pv_hour.getValue();
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        cal.set(Calendar.HOUR_OF_DAY, hour);
                        date = cal.getTime();
                        dateSelectorUpdateAll();
                    }
                });


            }
        });

        tv_title = (TextView)view.findViewById(R.id.tv_title);
        tv_date_type = (TextView)view.findViewById(R.id.tv_date_type);
        tv_hour_hint = (TextView)view.findViewById(R.id.tv_hour_hint);
        // With the hour hidden, dateSelectorUpdateAll also zeroes HOUR_OF_DAY, so the returned
        // date has no hour.
        tv_hour_hint.setVisibility(isShowHour ? View.VISIBLE : View.GONE);
        pv_hour.setVisibility(isShowHour ? View.VISIBLE : View.GONE);
        tb_switch = (CheckBox)view.findViewById(R.id.tb_switch);
        tb_switch.setOnCheckedChangeListener(new OnCheckedChange());
        // The listener is already attached, so if this call changes the state it fires a refresh.
        // The call to dateSelectorUpdateAll below covers the case where the state does not change.
        tb_switch.setChecked(!isLunar);
        tv_title.setText(title);
        dateSelectorUpdateAll();
    }

    /**
     * 根据当前日期刷新全部选择器
     */
    private void dateSelectorUpdateAll() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (!isShowHour) {
            cal.set(Calendar.HOUR_OF_DAY, 0);
        }
        date = cal.getTime();
        XDate xDate = new XDate(date);
        // The mode is taken from the checkbox on each refresh, so isLunar follows the toggle.
        isLunar = !tb_switch.isChecked();
        if (isLunar) {
            updateLunarYear(xDate);
            updateLunarMonth(xDate);
            updateLunarDay(xDate);
            updateTime(cal);
            tv_date_type.setText(MyUtil.TranslateChar("农历",getContext()));
        } else {
            updateSolarYear(cal);
            updateSolarMonth(cal);
            updateSolarDay(cal);
            updateTime(cal);
            tv_date_type.setText(MyUtil.TranslateChar("公历",getContext()));
        }
    }

    private void updateTime(Calendar cal) {
        // The same 24 labels are set in both modes; only the selection changes with the hour.
        pv_hour.setData(Arrays.asList(timeListDes));
        pv_hour.setSelected(cal.get(Calendar.HOUR_OF_DAY));
    }

    private void updateSolarYear(Calendar cal) {
        years.clear();
        for (int i = 1940; i <= lastYear; i++) {
            years.add(i + "");
        }
        pv_year.setData(years);
        // Inverse of the listener's index + 1940 mapping; for example, 1985 selects index 45.
        pv_year.setSelected(cal.get(Calendar.YEAR) - 1900 - 40);
    }

    private void updateLunarYear(XDate xDate) {
        years.clear();
        for (int i = 1940; i <= lastYear; i++) {
            years.add(i + "");
        }
        pv_year.setData(years);
        pv_year.setSelected(xDate.getYear() - 1900 - 40);
    }

    private void updateSolarMonth(Calendar cal) {
        months.clear();
        for (int i = 1; i <= 12; i++) {
            months.add((i < 10 ? "0" + i : i) + "月");
        }
        pv_month.setData(months);
        pv_month.setSelected(cal.get(Calendar.MONTH));
    }

    private void updateLunarMonth(XDate xDate) {
        months.clear();
        for (int i = 0; i < 12; i++) {
            months.add(getLunarMonth(i + 1));
        }
        int leapMonth = XDate.getLeapMonth(xDate.getYear());
        if (leapMonth > 0) {
            if (leapMonth <= 10) {
                // Inserted at index leapMonth, which is right after the normal month of the same
                // number, so the list has 13 entries. Months up to 10 use ge alone, and higher
                // ones combine shi and ge like getLunarMonth.
                months.add(leapMonth, "闰" + ge[leapMonth] + "月");
            } else {
                months.add(leapMonth, "闰" + shi[leapMonth / 10] + ge[leapMonth % 10] + "月");
            }
        }
        int month = xDate.getMonth();
        boolean isLeap = xDate.isLeapMonth();
        // Shifts the selection past the inserted entry. With leap month 4, a date in leap month 4
        // gives month 5 and index 4, and normal month 6 gives 7 and index 6.
        if (leapMonth > 0 && (month > leapMonth || isLeap)) {
            month += 1;
        }
        pv_month.setData(months);
        pv_month.setSelected(month - 1);
    }

    private void updateSolarDay(Calendar cal) {
        days.clear();
        int dayMax = cal.getActualMaximum(Calendar.DATE);
        for (int i = 1; i <= dayMax; i++) {
            days.add((i < 10 ? "0" + i : i) + "日");
        }
        pv_day.setData(days);
        pv_day.setSelected(cal.get(Calendar.DATE) - 1);
    }

    private void updateLunarDay(XDate xDate) {
        days.clear();
        // A lunar month has 30 or 29 days, as XDate reports for this year, month and leap flag.
        boolean isLunarMonth30 = XDate.isLunarMonth30(xDate.getYear(), xDate.getMonth(), xDate.isLeapMonth());
        int dayMax = isLunarMonth30 ? 30 : 29;
        for (int i = 0; i < dayMax; i++) {
            days.add(getLunarDay(i + 1));
        }
        pv_day.setData(days);
        pv_day.setSelected(xDate.getDay() - 1);
    }

    /**
     * Month 1 has its own label. Other months up to 10 use ge[i], and 11 and 12 use shi[i / 10] +
     * ge[i % 10], so 12 gives shi[1] + ge[2].
     */
    private String getLunarMonth(int i) {
        String month;
        switch (i) {
            case 1:
                month = "正月";
                break;
            default:
                if (i <= 10) {
                    month = ge[i] + "月";
                } else {
                    month = shi[i / 10] + ge[i % 10] + "月";
                }
        }
        return month;
    }

    private String getLunarDay(int i) {
        String day;
        // Days 1 to 10 get the 初 prefix plus ge[i]; later days join shi[i / 10] and ge[i % 10], so
        // 20 gives shi[2] + ge[0].
        if (i <= 10) {
            day = "初" + ge[i];
        } else {
            day = shi[i / 10] + ge[i % 10];
        }
        return day;
    }

    /**
     * Reflects the mode as of the most recent dateSelectorUpdateAll.
     */
    public boolean isLunar() {
        return isLunar;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicator.getLayoutParams();
            // The indicator is half the view wide, so (position + offset) times its width slides
            // it from under the left tab to under the right one; for example, halfway through the
            // swipe it moves by half its width.
            lp.leftMargin = (int) ((position + positionOffset) * indicator.getWidth());
            indicator.setLayoutParams(lp);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {

        }
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // One handler serves the tabs, the 五行 buttons (page 1) and the OK and Cancel buttons.
            // Each 五行 button passes its own character and colour to sltWX.
            switch (v.getId()) {
                case R.id.wx_dialog_tab_left:
                    vpg.setCurrentItem(0,true);
                    break;
                case R.id.wx_dialog_tab_right:
                    vpg.setCurrentItem(1,true);
                    break;
                case R.id.wx_shui_btn:
                    sltWX(v, "水", Color.parseColor("#00a0e9"));
                    break;
                case R.id.wx_huo_btn:
                    sltWX(v, "火", Color.parseColor("#e84c4c"));
                    break;
                case R.id.wx_mu_btn:
                    sltWX(v, "木", Color.parseColor("#009944"));
                    break;
                case R.id.wx_jin_btn:
                    sltWX(v, "金", Color.parseColor("#e3b72f"));
                    break;
                case R.id.wx_tu_btn:
                    sltWX(v, "土", Color.parseColor("#ac6a00"));
                    break;
                case R.id.btn_ok:
                    dismiss();
                    // which is the visible page index: 0 for the date page, 1 for the 五行 page.
                    // Both date and returnWx are passed either way.
                    dateWxDialogListener.ok(vpg.getCurrentItem(), date, returnWx);
                    break;
                case R.id.btn_cancel:
                    dismiss();
                    break;
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the one from the OK button, as long as a listener is
        // set.
        if (dateWxDialogListener != null) {
            dateWxDialogListener.cancle();
        }
    }

    /**
     * Any toggle simply triggers a full refresh, which reads the new state and rebuilds the
     * pickers in the other calendar from the same stored Date.
     */
    private class OnCheckedChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            dateSelectorUpdateAll();
        }
    }
}
