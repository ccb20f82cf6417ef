/*
 * Collects a number and a birth date and opens AcTotalParsing with them. Clicks on the sex icon,
 * the number-type icon, the date text and the OK button all go through onClick. The sex and type
 * dialogs change only icons and the input's hint and accepted characters. The date picker updates
 * mDate and isLunar, which the date text is built from. On OK, check requires only a non-empty
 * number, which is sent upper-cased along with the date.
 */
package predictor.namer.ui.expand.number;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DateUtils;
import predictor.namer.util.MyUtil;
import predictor.namer.util.ToastUtil;
import predictor.namer.widget.DateSelectorTime;

public class AcNumberPredictor extends BaseActivity implements
		View.OnClickListener {

	private ImageView imgbtn_sex;
	private ImageView imgbtn_number_type;
	private TextView tx_time;
	private EditText et_number;
	private Button btn_ok;
	private Date defaultDate;
	/**
	 * The picked birth date, starting at the DateUtils default. defaultDate is only the fallback
	 * passed to the picker if this becomes null.
	 */
	private Date mDate = DateUtils.getDefaultBirthday();

	/**
	 * Whether the date text is shown in lunar form. It starts true and is overwritten by the
	 * picker's own mode.
	 */
	private boolean isLunar = true;
	/**
	 * Index of the last chosen number type, 0 at start. The input is cleared only when the type
	 * actually changes, so choosing 0 first keeps any typed text.
	 */
	private int numberTypeBefore = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_number_predictor);

		initView();
		loadData();

	}

	/**
	 * defaultDate is set to the current time before the first date text is drawn from mDate.
	 */
	private void loadData() {
		defaultDate = Calendar.getInstance().getTime();
		setBirthday();
	}

	private void setBirthday() {
		// The lunar or solar description of mDate is passed through MyUtil.TranslateChar before
		// display.
		tx_time.setText(MyUtil.TranslateChar(isLunar ? DateUtils
				.getDesLunarDate(this, mDate) : DateUtils
				.getDesDate(this, mDate), this));
	}

	private void initView() {
		imgbtn_sex = (ImageView) findViewById(R.id.imgbtn_sex);
		imgbtn_number_type = (ImageView) findViewById(R.id.imgbtn_number_type);
		tx_time = (TextView) findViewById(R.id.tx_time);
		et_number = (EditText) findViewById(R.id.et_number);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		imgbtn_sex.setOnClickListener(this);
		imgbtn_number_type.setOnClickListener(this);
		tx_time.setOnClickListener(this);
		btn_ok.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_sex:// 性别
			SexSelectorDialog selectorDialog = new SexSelectorDialog();
			selectorDialog
					.setDialogListener(new SexSelectorDialog.DialogListener() {
						@Override
						public void ok(int value) {

							// Any value other than 0 shows the male icon; the choice is not
							// stored.
							if (value == 0) {
								imgbtn_sex
										.setImageResource(R.drawable.number_ic_female);
							} else {
								imgbtn_sex
										.setImageResource(R.drawable.number_ic_male);
							}

						}
					});
			selectorDialog.show(getFragmentManager(), "SexSelectorDialog");
			break;
		case R.id.imgbtn_number_type:
			NumberTypeSelectorDialog numberTypeSelectorDialog = new NumberTypeSelectorDialog();
			numberTypeSelectorDialog
					.setDialogListener(new NumberTypeSelectorDialog.DialogListener() {
						@Override
						public void ok(int value) {

							// Each branch clears the input only if the type differs from the last
							// one, then swaps the icon, the hint and the DigitsKeyListener that
							// limits typed characters. Type 0 and any value other than 0 or 1
							// allow digits only; type 1 also allows letters in both cases.
							if (value == 0) {

								if (numberTypeBefore != 0) {
									et_number.setText("");
								}
								numberTypeBefore = 0;
								imgbtn_number_type
										.setImageResource(R.drawable.number_ic_phone);
								et_number.setHint("请输入您的手机号");
								et_number.setKeyListener(DigitsKeyListener
										.getInstance("0123456789"));

							} else if (value == 1) {
								if (numberTypeBefore != 1) {
									et_number.setText("");
								}
								numberTypeBefore = 1;
								imgbtn_number_type
										.setImageResource(R.drawable.number_ic_cat);
								et_number.setHint("请输入您的车牌号，例：A88888");
								et_number
										.setKeyListener(DigitsKeyListener
												.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM"));
							} else {
								if (numberTypeBefore != 2) {
									et_number.setText("");
								}
								numberTypeBefore = 2;
								imgbtn_number_type
										.setImageResource(R.drawable.number_ic_qq);
								et_number.setHint("请输入您的QQ号");
								et_number.setKeyListener(DigitsKeyListener
										.getInstance("0123456789"));
							}
						}
					});
			numberTypeSelectorDialog.show(getFragmentManager(),
					"NumberTypeSelectorDialog");
			break;

		case R.id.tx_time:

			// The picker opens on mDate, or on defaultDate if mDate is null, in the current lunar
			// mode; the listener is attached after show.
			DateSelectorTime dateSelectorTime = new DateSelectorTime(this);
			dateSelectorTime
					.show(v.getId(), mDate == null ? defaultDate : mDate, isLunar);
			dateSelectorTime
					.setOnCalenderListener(new DateSelectorTime.OnCalenderListener() {

						@Override
						public void onCalender(int id, Date date) {
							mDate = date;
							// The picker may have switched mode, so isLunar is read back from it;
							// this text is set without TranslateChar, unlike in setBirthday.
							isLunar = dateSelectorTime.isLunar();
							tx_time.setText(isLunar ? DateUtils
									.getDesLunarDate(AcNumberPredictor.this,
											mDate) : DateUtils.getDesDate(
									AcNumberPredictor.this, mDate));
						}

					});

			break;
		case R.id.btn_ok:
			if (check()) {
				Intent intent = new Intent(this, AcTotalParsing.class);
				// Lower-case plate letters are accepted while typing and upper-cased here, so
				// a88888 becomes A88888. Sex and number type are not sent.
				intent.putExtra("number", et_number.getText().toString()
						.toUpperCase());
				intent.putExtra("date", mDate);
				startActivity(intent);
				// Plays the enter animation for the new screen and no exit animation for this one.
				this.overridePendingTransition(R.anim.ac_number_predictor_out,
						0);
			}
			break;

		}

	}

	/**
	 * Rejects only an empty number, showing a toast; length and format are not checked.
	 */
	private boolean check() {
		if (et_number.getText().toString().length() <= 0) {
			ToastUtil.makeText(getString(R.string.input_number),
					Toast.LENGTH_SHORT);
			return false;
		}

		return true;

	}

	/**
	 * Returns false for null or empty input. Otherwise it returns true only if the whole string
	 * matches the pattern, which is compiled on every call.
	 */
	public static boolean isMobileNO(String mobiles) {
		if (TextUtils.isEmpty(mobiles))
			return false;
		Pattern p = Pattern
				.compile("^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();

	}

}
