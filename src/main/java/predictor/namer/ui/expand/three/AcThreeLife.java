/*
 * Lets the user pick a birth date and hour, shows it in lunar or solar form, and passes it to
 * AcThreeLifeResult. birthday and isLunar are the screen's state: the picker opens with both, its
 * callback replaces both, and then showBirthday redraws the text.
 */
package predictor.namer.ui.expand.three;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DateUtils;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.DateSelectorTime;
import predictor.namer.widget.TitleBarView;

/**
 * Three lives input: the birth date and hour, then AcThreeLifeResult with the "birthday" extra.
 */
public class AcThreeLife extends BaseActivity {
    private TextView tv_birthday;
    private Date birthday;
    /**
     * Starts as true, so the default birthday is shown as a lunar date until the picker reports
     * otherwise.
     */
    private boolean isLunar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_three_life);
        TitleBarView titleBar = getTitleBar();
        titleBar.setTitle(R.drawable.nav_title_sanshengsanshi);
        titleBar.addRightButton(titleBar.getShareButton());

        birthday = DateUtils.getDefaultBirthday();
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        showBirthday();
        tv_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DateSelectorTime selector = new DateSelectorTime(AcThreeLife.this);
                selector.show(v.getId(), birthday, isLunar);
                selector.setTitle(MyUtil.TranslateChar("选择出生日期", AcThreeLife.this));
                selector.setOnCalenderListener(new DateSelectorTime.OnCalenderListener() {
                    @Override
                    public void onCalender(int id, Date date) {
                        // Read from the picker before the redraw, because the user may have
                        // switched calendars inside the picker.
                        isLunar = selector.isLunar();
                        birthday = date;
                        showBirthday();
                    }
                });
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AcThreeLife.this, AcThreeLifeResult.class);
                // Only the Date travels, as a serializable extra; the lunar or solar choice is not
                // sent to the result screen.
                intent.putExtra("birthday", birthday);
                startActivity(intent);
            }
        });
    }

    private void showBirthday() {
        // Only the display depends on isLunar; the stored Date is the same either way.
        tv_birthday.setText(isLunar ? DateUtils.getDesLunarDate(this, birthday) : DateUtils.getDesDate(this, birthday));
    }
}
