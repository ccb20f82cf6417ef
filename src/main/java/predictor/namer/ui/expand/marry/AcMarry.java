/*
 * Collects a name, a birthday with a lunar/solar flag, and a blood type for each of a male and a
 * female, then passes them to AcMarryResult. onCreate fills both birthdays with
 * DateUtils.getDefaultBirthday() and both blood types with the first entry. The click handlers on
 * the text views then overwrite these fields as the user picks values. The OK button reads the
 * fields only after isOK accepts both names. The two explain icons open AcMarryBlood.
 */
package predictor.namer.ui.expand.marry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Date;

import predictor.match.SuperLoveMatch;
import predictor.match.SuperLoveMatch.BloodType;
import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DateUtils;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.DateSelectorTime;
import predictor.namer.widget.DateSelectorTime.OnCalenderListener;
import predictor.namer.widget.ListViewDialog;

public class AcMarry extends BaseActivity {

	private EditText et_male_name, et_female_name;
	private TextView tv_male_birthday, tv_female_birthday;
	private TextView tv_male_blood, tv_female_blood;
	private ImageView iv_blood_explain1, iv_blood_explain2;
	private ImageButton ib_ok;

	private Date maleBirthday;
	/**
	 * Whether maleBirthday was picked as a lunar date. It starts false, is updated from the date
	 * picker, and chooses which DateUtils formatter renders the text.
	 */
	private boolean isLunar1;
	private Date femaleBirthday;
	private boolean isLunar2;

	/**
	 * Display labels matched by index to bloodTypes. A row position picked in the dialog indexes
	 * both arrays, so the two must keep the same order and length.
	 */
	private String[] bloods = { "A型", "B型", "O型", "AB型", "不清楚" };
	private SuperLoveMatch.BloodType[] bloodTypes = { BloodType.A,
			BloodType.B, BloodType.O, BloodType.AB, BloodType.UNKNOW };
	private BloodType maleBlood;
	private BloodType femaleBlood;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_marry);
		getTitleBar().setTitle(R.drawable.nav_title_wed);

		ib_ok = (ImageButton) findViewById(R.id.ib_ok);
		et_male_name = (EditText) findViewById(R.id.et_male_name);
		tv_male_birthday = (TextView) findViewById(R.id.tv_male_birthday);
		tv_male_blood = (TextView) findViewById(R.id.tv_male_blood);
		et_female_name = (EditText) findViewById(R.id.et_female_name);
		tv_female_birthday = (TextView) findViewById(R.id.tv_female_birthday);
		tv_female_blood = (TextView) findViewById(R.id.tv_female_blood);
		iv_blood_explain1 = (ImageView) findViewById(R.id.iv_blood_explain1);
		iv_blood_explain2 = (ImageView) findViewById(R.id.iv_blood_explain2);

		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AcMarry.this, AcMarryBlood.class));
			}
		};
		iv_blood_explain1.setOnClickListener(listener);
		iv_blood_explain2.setOnClickListener(listener);

		// Both fields share one Date instance until a picker replaces one. Since both flags start
		// false, the default is shown as a solar date.
		maleBirthday = femaleBirthday = DateUtils.getDefaultBirthday();
		tv_male_birthday.setText(MyUtil.TranslateChar(
				isLunar1 ? DateUtils.getDesLunarDate(this, maleBirthday)
						: DateUtils.getDesDate(this, maleBirthday), this));
		tv_female_birthday.setText(MyUtil
				.TranslateChar(
						isLunar1 ? DateUtils.getDesLunarDate(this,
								femaleBirthday) : DateUtils.getDesDate(this,
								femaleBirthday), this));

		// Index 0 pairs the label "A型" with BloodType.A, so the text and the field agree before
		// any choice is made.
		tv_male_blood.setText(MyUtil.TranslateChar(bloods[0], this));
		maleBlood = bloodTypes[0];
		tv_female_blood.setText(MyUtil.TranslateChar(bloods[0], this));
		femaleBlood = bloodTypes[0];

		tv_male_birthday.setOnClickListener(new OnClickListener() {
			private DateSelectorTime dateSelectorTime;

			@Override
			public void onClick(View v) {
				// A new picker is built on each tap. Keeping it in this field lets the callback
				// read isLunar() from the same picker that produced the date.
				dateSelectorTime = new DateSelectorTime(AcMarry.this);
				dateSelectorTime
						.setOnCalenderListener(new OnCalenderListener() {
							@Override
							public void onCalender(int result, Date date) {
								maleBirthday = date;
								isLunar1 = dateSelectorTime.isLunar();
								tv_male_birthday.setText(MyUtil
										.TranslateChar(
												isLunar1 ? DateUtils
														.getDesLunarDate(
																AcMarry.this,
																maleBirthday)
														: DateUtils
																.getDesDate(
																		AcMarry.this,
																		maleBirthday),
												AcMarry.this));
							}
						});
				// Opens the picker at the current birthday and calendar mode, so reopening starts
				// from the last choice.
				dateSelectorTime.show(v.getId(), maleBirthday, isLunar1);
			}
		});
		tv_female_birthday.setOnClickListener(new OnClickListener() {
			private DateSelectorTime dateSelectorTime;

			@Override
			public void onClick(View v) {
				dateSelectorTime = new DateSelectorTime(AcMarry.this);
				dateSelectorTime
						.setOnCalenderListener(new OnCalenderListener() {
							@Override
							public void onCalender(int result, Date date) {
								femaleBirthday = date;
								isLunar2 = dateSelectorTime.isLunar();
								tv_female_birthday.setText(MyUtil
										.TranslateChar(
												isLunar2 ? DateUtils
														.getDesLunarDate(
																AcMarry.this,
																femaleBirthday)
														: DateUtils
																.getDesDate(
																		AcMarry.this,
																		femaleBirthday),
												AcMarry.this));
							}
						});
				dateSelectorTime.show(v.getId(), femaleBirthday, isLunar2);
			}
		});
		tv_male_blood.setOnClickListener(new OnClickListener() {
			private ListViewDialog dialog;

			@Override
			public void onClick(View v) {
				// The dialog is built on the first tap and reused afterwards, so its data and item
				// listener are set only once.
				if (dialog == null) {
					dialog = new ListViewDialog(AcMarry.this);
					dialog.setData(Arrays.asList(bloods));
					dialog.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							tv_male_blood.setText(MyUtil.TranslateChar(
									bloods[position], AcMarry.this));
							// position indexes both parallel arrays; picking the last row, "不清楚",
							// stores BloodType.UNKNOW.
							maleBlood = bloodTypes[position];
						}
					});
				}
				dialog.show();
			}
		});
		tv_female_blood.setOnClickListener(new OnClickListener() {
			private ListViewDialog dialog;

			@Override
			public void onClick(View v) {
				if (dialog == null) {
					dialog = new ListViewDialog(AcMarry.this);
					dialog.setData(Arrays.asList(bloods));
					dialog.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							tv_female_blood.setText(MyUtil.TranslateChar(
									bloods[position], AcMarry.this));
							femaleBlood = bloodTypes[position];
						}
					});
				}
				dialog.show();
			}
		});
		ib_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// isOK shows its own toast on failure, so the click just stops here. The female
				// name is checked only after the male name passes.
				if (!isOK(et_male_name)) {
					return;
				}
				if (!isOK(et_female_name)) {
					return;
				}
				String maleName = et_male_name.getEditableText().toString()
						.trim();
				String femaleName = et_female_name.getEditableText().toString()
						.trim();

				Intent intent = new Intent(AcMarry.this, AcMarryResult.class);
				intent.putExtra("maleName", maleName);
				intent.putExtra("femaleName", femaleName);
				// These extra keys are the names AcMarryResult must use to read the values back.
				intent.putExtra("maleBirthday", maleBirthday); // 新郎生日
				intent.putExtra("femaleBirthday", femaleBirthday); // 新娘生日

				intent.putExtra("maleBloodType", maleBlood); // 新郎血型
				intent.putExtra("femaleBloodType", femaleBlood); // 新娘血型
				startActivity(intent);
			}
		});
	}

	/**
	 * 是否名字检测通过
	 */
	public boolean isOK(EditText et) {
		// The trimmed text needs at least two characters, all within the range tested by
		// isChineseWord. For example, "李" fails on length, "Li Ming" fails on characters, and "李明"
		// passes.
		String name = et.getEditableText().toString().trim();
		if (name.length() < 2) {
			Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!isAllChineseWords(name)) {
			Toast.makeText(this, "请输入汉字", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 是不是全中文字符串
	 */
	public boolean isAllChineseWords(String str) {
		// Returns false at the first character outside the range. An empty string returns true,
		// which is why isOK checks length first.
		for (int i = 0; i < str.length(); i++) {
			if (!isChineseWord(str.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * 是不是中文字符
	 */
	public boolean isChineseWord(char c) {
		// 19968 and 40891 are the decimal forms of the bounds in the trailing comment. A char such
		// as 'A' (65) falls below the range and is rejected.
		if (c >= 19968 && c <= 40891)// 汉字范围 \u4e00-\u9fbb (中文)
			return true;
		return false;
	}

}
