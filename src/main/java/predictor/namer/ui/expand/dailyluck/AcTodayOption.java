/*
 * Settings screen for the daily push: an on/off checkbox, a push time chosen from four presets or
 * a custom time, and the list of members with their push state. The checkbox and time are loaded
 * in InitView from the "file_today_push" preferences and written back in both onPause and
 * onDestroy. The current time choice is shown by disabling its image, so one shared click listener
 * re-enables all the images and then disables the one that was tapped. Member rows open
 * AcDailyLuckAddMember with request code 1, and a successful return rebuilds the list and reports
 * RESULT_OK to this screen's caller.
 */
package predictor.namer.ui.expand.dailyluck;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.ImageUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.DateSelectorTimeHour;

public class AcTodayOption extends BaseActivity {
    /**
     * Indices 0 to 3 match the morning, noon, afternoon and night images; a saved time equal to
     * none of them is treated as custom.
     */
    public static String[] pushTime = new String[]{"10:00", "13:00", "16:00", "20:00"};
    private CheckBox cbPush;
    private LinearLayout ll_rg;
    /**
     * Push time as "HH:mm", in the same format as the presets so that string equality can find a
     * preset again on reload.
     */
    private String time;
    private ImageView iv_morning;
    private ImageView iv_noon;
    private ImageView iv_afternoon;
    private ImageView iv_nigh;
    private ImageView iv_custom;
    private TextView tv_custom;
    private LinearLayout ll_member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_today_option);
        getTitleBar().setTitle(R.drawable.nav_title_meiriyunshi);
        InitView();
    }

    public void InitView() {
        OnChange change = new OnChange();
        ll_rg = (LinearLayout) findViewById(R.id.ll_rg);
        // Acts as a radio group: the one disabled image is the current choice, and clicking a
        // preset copies its pushTime entry into time.
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_morning.setEnabled(true);
                iv_noon.setEnabled(true);
                iv_afternoon.setEnabled(true);
                iv_nigh.setEnabled(true);
                iv_custom.setEnabled(true);
                v.setEnabled(false);
                if (v.getId() == iv_morning.getId()) {
                    time = pushTime[0];
                } else if (v.getId() == iv_noon.getId()) {
                    time = pushTime[1];
                } else if (v.getId() == iv_afternoon.getId()) {
                    time = pushTime[2];
                } else if (v.getId() == iv_nigh.getId()) {
                    time = pushTime[3];
                } else if (v.getId() == iv_custom.getId()) {
                    // The picker opens at the current hour and minute; time and the custom label
                    // change only inside onTime, so until then time keeps its previous value even
                    // though the custom image is already marked.
                    Date startTime = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startTime);
                    DateSelectorTimeHour dst = new DateSelectorTimeHour(AcTodayOption.this);
                    dst.show(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                    dst.setOnSelectTimeListener(new DateSelectorTimeHour.OnSelectTimeListener() {
                        @Override
                        public void onTime(int selectedHour, int minute, Date date) {
                            // Zero-pads both parts, for example hour 9 and minute 5 give "09:05".
                            String h = selectedHour < 10 ? "0" + selectedHour : "" + selectedHour;
                            String m = minute < 10 ? "0" + minute : "" + minute;
                            time = h + ":" + m;
                            String str = "自定义(" + time + ")";
                            tv_custom.setText(str);
                        }
                    });
                }
            }
        };
        iv_morning = (ImageView) findViewById(R.id.iv_morning);
        // The whole row forwards its clicks to the image, so tapping anywhere on the row picks
        // that option.
        View parent = (View) iv_morning.getParent();
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_morning.performClick();
            }
        });
        iv_morning.setOnClickListener(o);
        iv_noon = (ImageView) findViewById(R.id.iv_noon);
        parent = (View) iv_noon.getParent();
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_noon.performClick();
            }
        });
        iv_noon.setOnClickListener(o);
        iv_afternoon = (ImageView) findViewById(R.id.iv_afternoon);
        parent = (View) iv_afternoon.getParent();
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_afternoon.performClick();
            }
        });
        iv_afternoon.setOnClickListener(o);
        iv_nigh = (ImageView) findViewById(R.id.iv_nigh);
        parent = (View) iv_nigh.getParent();
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_nigh.performClick();
            }
        });
        iv_nigh.setOnClickListener(o);
        tv_custom = (TextView) findViewById(R.id.tv_custom);
        iv_custom = (ImageView) findViewById(R.id.iv_custom);
        parent = (View) iv_custom.getParent();
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_custom.performClick();
            }
        });
        iv_custom.setOnClickListener(o);
        cbPush = (CheckBox) findViewById(R.id.cbPush);
        cbPush.setOnCheckedChangeListener(change);
        parent = (View) cbPush.getParent();
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbPush.performClick();
            }
        });
        // Defaults are push enabled and "10:00" when nothing has been saved yet.
        SharedPreferences sp = getSharedPreferences("file_today_push", Context.MODE_PRIVATE);
        cbPush.setChecked(sp.getBoolean("key_today_ispush", true));
        time = sp.getString("key_today_push_time", pushTime[0]);
        int i = 0;
        // A match breaks with i below the array length; with no match i ends at 4. For example, a
        // saved "09:05" leaves i at 4, and the custom row is then labelled with that time and
        // marked.
        for (; i < pushTime.length; i++) {
            if (time.equals(pushTime[i])) {
                if (i == 0) {
                    iv_morning.setEnabled(false);
                } else if (i == 1) {
                    iv_noon.setEnabled(false);
                } else if (i == 2) {
                    iv_afternoon.setEnabled(false);
                } else if (i == 3) {
                    iv_nigh.setEnabled(false);
                }
                break;
            }
        }
        if (i == pushTime.length) {
            tv_custom.setText("自定义(" + time + ")");
            iv_custom.setEnabled(false);
        }
        // setChecked notifies OnChange only when the state actually changes, so visibility is set
        // here explicitly for the case where the saved value equals the initial state.
        ll_rg.setVisibility(cbPush.isChecked() ? View.VISIBLE : View.GONE);
        ll_member = (LinearLayout) findViewById(R.id.ll_member);
        updateMember();
    }

    /**
     * Rebuilds the list from scratch each time, with one row per stored member and then a trailing
     * "add" row.
     */
    private void updateMember() {
        ll_member.removeAllViews();
        for (final DailyLuckData.Member member : DailyLuckData.getMemberAll(AcTodayOption.this)) {
            View v = LayoutInflater.from(this).inflate(R.layout.dailyluck_setting_member_item, null);
            ll_member.addView(v);
            ImageView iv_portrait = (ImageView) v.findViewById(R.id.iv_portrait);
            TextView tv_member_name = (TextView) v.findViewById(R.id.tv_member_name);
            TextView tv_ispush = (TextView) v.findViewById(R.id.tv_ispush);
            // Gender 1 gets the man icon and any other value gets the woman icon; that icon is
            // shown first and also passed to the async loader.
            int rid = member.gender == 1 ? R.drawable.ic_user_man : R.drawable.ic_user_woman;
            iv_portrait.setImageResource(rid);
            if (member.portraitUrl != null && !member.portraitUrl.equals("")) {
                // A portraitUrl starting with "http" is fetched remotely; any other non-empty
                // value is decoded as a local file path.
                if (member.portraitUrl.startsWith("http")) {
                    ImageUtil.loadImageHeadAsync(member.portraitUrl, iv_portrait, rid);
                } else {
                    iv_portrait.setImageBitmap(BitmapFactory.decodeFile(member.portraitUrl));
                }
            }
            tv_member_name.setText(member.name);
            tv_ispush.setText(MyUtil.TranslateChar(member.isPush ? "推送" : "不推送", this));
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AcTodayOption.this, AcDailyLuckAddMember.class);
                    // Passing member as an extra requires Member to be Serializable or Parcelable;
                    // the editor returns to onActivityResult under request code 1.
                    intent.putExtra("member", member);
                    startActivityForResult(intent, 1);
                }
            });
        }
        {
            View v = LayoutInflater.from(this).inflate(R.layout.dailyluck_setting_member_item, null);
            ll_member.addView(v);
            ImageView iv_portrait = (ImageView) v.findViewById(R.id.iv_portrait);
            TextView tv_member_name = (TextView) v.findViewById(R.id.tv_member_name);
            TextView tv_ispush = (TextView) v.findViewById(R.id.tv_ispush);
            iv_portrait.setImageResource(R.drawable.ic_user_man);
            tv_member_name.setText(MyUtil.TranslateChar("添加新成员", this));
            tv_ispush.setText("");
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(AcTodayOption.this, AcDailyLuckAddMember.class), 1);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 1 covers both editing and adding; RESULT_OK is passed upward so the caller knows
        // the member list may have changed.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            updateMember();
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving repeats what onPause already wrote; commit writes synchronously.
        SharedPreferences sp = getSharedPreferences("file_today_push", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("key_today_ispush", cbPush.isChecked());
        editor.putString("key_today_push_time", time);
        editor.commit();
        System.out.println("保存设置：" + cbPush.isChecked() + " " + time);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences sp = getSharedPreferences("file_today_push", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("key_today_ispush", cbPush.isChecked());
        editor.putString("key_today_push_time", time);
        editor.commit();
        System.out.println("保存设置：" + cbPush.isChecked() + " " + time);
    }

    public class OnChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The time choices are shown only while push is enabled.
            ll_rg.setVisibility(cbPush.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    class OnTimeChange implements TimePickerDialog.OnTimeSetListener {
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            // Same zero-padded "HH:mm" formatting as the custom picker in InitView, feeding time
            // and the custom label.
            String h = hour < 10 ? "0" + hour : "" + hour;
            String m = minute < 10 ? "0" + minute : "" + minute;
            time = h + ":" + m;
            String str = "自定义(" + time + ")";
            tv_custom.setText(str);
        }
    }

    class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Has no effect while push is off; otherwise it opens a 24-hour TimePickerDialog at
            // the current time that reports to OnTimeChange.
            if (!cbPush.isChecked()) {
                return;
            }
            Date startTime = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startTime);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            TimePickerDialog dialog = new TimePickerDialog(AcTodayOption.this, new OnTimeChange(), hour, minute, true);
            dialog.show();
        }
    }
}
