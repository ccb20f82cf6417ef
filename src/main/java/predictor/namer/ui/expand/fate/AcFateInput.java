/*
 * Collects sex and birth date for the fate reading. birthday starts at a default value, and the
 * date picker later replaces both birthday and isLunar. showBirthday renders the date in lunar or
 * solar form according to that flag. The flag only changes how the date is shown, because the Date
 * itself is always what gets passed on.
 */
package predictor.namer.ui.expand.fate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.Date;

import predictor.namer.R;
import predictor.namer.base.BaseActivity;
import predictor.namer.util.DateUtils;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.DateSelectorTime;

/**
 * BaZi fate reading input: sex and birth date and hour, then AcFateResult with "birthday" (solar
 * Date) and "isFemale".
 */
public class AcFateInput extends BaseActivity {
    private TextView tv_birthday;
    private RadioButton rb_female;
    private Date birthday;
    /**
     * Starts true, so the first display is the lunar form. After a pick it follows the mode chosen
     * in the picker.
     */
    private boolean isLunar = true;

    @Override
    public int getLayoutId() {
        return R.layout.ac_fate_input;
    }

    @Override
    public void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((ImageView) findViewById(R.id.iv_title)).setImageResource(R.drawable.nav_title_bazisuanming);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        rb_female = (RadioButton) findViewById(R.id.rb_female);
        // The default must be set before showBirthday, which reads the field.
        birthday = DateUtils.getDefaultBirthday();
        showBirthday();
        tv_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new selector is made on each tap and seeded with the current date and mode, so
                // reopening it starts from the last choice.
                final DateSelectorTime selector = new DateSelectorTime(AcFateInput.this);
                selector.show(v.getId(), birthday, isLunar);
                selector.setTitle(MyUtil.TranslateChar("选择出生日期", AcFateInput.this));
                selector.setOnCalenderListener(new DateSelectorTime.OnCalenderListener() {
                    @Override
                    public void onCalender(int id, Date date) {
                        // The mode is read back from the selector when a date is confirmed, so the
                        // display matches what the user was looking at.
                        isLunar = selector.isLunar();
                        birthday = date;
                        showBirthday();
                    }
                });
            }
        });
        ((Button) findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AcFateInput.this, AcFateResult.class);
                // Date is Serializable and goes through as a serializable extra, which
                // AcFateResult reads back with getSerializableExtra.
                intent.putExtra("birthday", birthday);
                // The flag is true only when the female button is checked. Any other state is sent
                // as false.
                intent.putExtra("isFemale", rb_female.isChecked());
                startActivity(intent);
            }
        });
    }

    private void showBirthday() {
        tv_birthday.setText(isLunar ? DateUtils.getDesLunarDate(this, birthday) : DateUtils.getDesDate(this, birthday));
    }
}
