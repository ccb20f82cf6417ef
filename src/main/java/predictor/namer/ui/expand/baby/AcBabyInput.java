/*
 * Collects a female and/or male birth date and opens AcBabyResult with them. Each date field opens
 * a DateSelectorTime dialog whose callback stores the date, records the lunar or solar mode and
 * writes a formatted date into the field. The delete buttons clear a date and its text. Text
 * changes on either field call updateTipText, which reads the stored dates, and OK requires at
 * least one date.
 */
package predictor.namer.ui.expand.baby;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import java.util.Calendar;
import java.util.Date;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DateUtils;
import predictor.namer.widget.DateSelectorTime;

public class AcBabyInput extends BaseActivity
{
	public static final String VIEW_NAME_MAN_IMAGE = "view_name_man_image";
	public static final String VIEW_NAME_WOMAN_IMAGE = "view_name_woman_image";

	private ImageView transBaby;
	private ImageView transBabyW;

	private TextView tv_female;
	private TextView tv_male;

	private ImageButton ib_female_delete;
	private ImageButton ib_male_delete;
	private Button btn_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_baby_input);
		getTitleBar().setTitle(R.drawable.nav_title_prediction);
		
		// Default picker start date is 1 January 1990, 00:00:00, since Calendar months start at 0;
		// the millisecond field keeps its current value because set does not touch it.
		Calendar cal = Calendar.getInstance();
		cal.set(1990, 0, 1, 0, 0, 0);
		defaultDate = cal.getTime();

		transBaby = (ImageView) findViewById(R.id.transBaby);
		transBabyW = (ImageView) findViewById(R.id.transBabyW);
		// Public transition names let another screen match these images in a shared-element
		// transition.
		ViewCompat.setTransitionName(transBaby, VIEW_NAME_MAN_IMAGE);
		ViewCompat.setTransitionName(transBabyW, VIEW_NAME_WOMAN_IMAGE);

		tv_female = (TextView) findViewById(R.id.btn_female);
		tv_male = (TextView) findViewById(R.id.btn_male);
		ib_female_delete = (ImageButton) findViewById(R.id.ib_female_delete);
		ib_male_delete = (ImageButton) findViewById(R.id.ib_male_delete);
		btn_ok = (Button) findViewById(R.id.btn_ok);

		tv_female.setOnClickListener(clickListener);
		tv_male.setOnClickListener(clickListener);
		ib_female_delete.setOnClickListener(clickListener);
		ib_male_delete.setOnClickListener(clickListener);
		btn_ok.setOnClickListener(clickListener);

		tv_tip = (TextView) findViewById(R.id.tv_tip);
		tv_male.addTextChangedListener(textWatcher);
		tv_female.addTextChangedListener(textWatcher);
	}

	private Date femaleDate;
	private Date maleDate;
	private Date defaultDate;
	/**
	 * Both pickers open in lunar mode until a date is confirmed in the other mode.
	 */
	private boolean isLunarFemale = true;
	private boolean isLunarMale = true;
	private TextView tv_tip;
	private TextWatcher textWatcher = new TextWatcher()
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			updateTipText();
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		// One dialog reference is shared by both date fields; the previous dialog is dismissed
		// before a new one is created, so this listener keeps at most one open.
		private DateSelectorTime dateSelectorTime;

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.btn_female:
				{

					if (dateSelectorTime != null)
						dateSelectorTime.dismiss();

					dateSelectorTime = new DateSelectorTime(AcBabyInput.this);
					// Starts from the date already picked for this field, or from defaultDate on
					// first use.
					dateSelectorTime.show(v.getId(), femaleDate == null ? defaultDate : femaleDate, isLunarFemale);
					dateSelectorTime.setOnCalenderListener(new DateSelectorTime.OnCalenderListener()
					{
						@Override
						public void onCalender(int id, Date date)
						{
							// The date is stored before setText because setText fires the text
							// watcher, and updateTipText must already see the new date.
							femaleDate = date;
							isLunarFemale = dateSelectorTime.isLunar();
							tv_female.setText(isLunarFemale ? DateUtils.getDesLunarDate(AcBabyInput.this, femaleDate) : DateUtils.getDesDate(AcBabyInput.this, femaleDate));
						};
					});

				}
					break;
				case R.id.btn_male:
				{
					if (dateSelectorTime != null)
						dateSelectorTime.dismiss();

					dateSelectorTime = new DateSelectorTime(AcBabyInput.this);
					dateSelectorTime.show(v.getId(), maleDate == null ? defaultDate : maleDate, isLunarMale);
					dateSelectorTime.setOnCalenderListener(new DateSelectorTime.OnCalenderListener()
					{
						@Override
						public void onCalender(int id, Date date)
						{
							maleDate = date;
							isLunarMale = dateSelectorTime.isLunar();
							tv_male.setText(isLunarMale ? DateUtils.getDesLunarDate(AcBabyInput.this, maleDate) : DateUtils.getDesDate(AcBabyInput.this, maleDate));
						};
					});
				}
					break;
				case R.id.ib_female_delete:
				{
					// Same order as when picking: the date is cleared first, so the tip update
					// triggered by setText(null) sees it as missing.
					femaleDate = null;
					tv_female.setText(null);
				}
					break;
				case R.id.ib_male_delete:
				{
					maleDate = null;
					tv_male.setText(null);
				}
					break;
				case R.id.btn_ok:
				{
					// One date is enough; a field left empty is simply not sent.
					if (femaleDate == null && maleDate == null)
					{
						Toast.makeText(AcBabyInput.this, R.string.baby_need_birthday, Toast.LENGTH_SHORT).show();
						return;
					}

					Intent intent = new Intent(AcBabyInput.this, AcBabyResult.class);

					if (maleDate != null)
					{
						// Dates are converted with DateUtils.toLunarDate whichever mode was used
						// to pick them, and each extra is absent when its date is not set.
						intent.putExtra("male", DateUtils.toLunarDate(maleDate));
					}
					if (femaleDate != null)
					{
						intent.putExtra("female", DateUtils.toLunarDate(femaleDate));
					}

					startActivity(intent);
				}
					break;
			}
		}
	};

	/**
	 * Picks the tip from the four combinations of set and unset dates: both set clears it, neither
	 * set asks for a birthday, and when one is missing the tip names the missing side.
	 */
	private void updateTipText()
	{
		if (femaleDate != null && maleDate != null)
		{
			tv_tip.setText("");
		}
		else if (femaleDate == null && maleDate == null)
		{
			tv_tip.setText(R.string.baby_need_birthday);
		}
		else if (femaleDate == null && maleDate != null)
		{
			tv_tip.setText(R.string.baby_no_female);
		}
		else if (femaleDate != null && maleDate == null)
		{
			tv_tip.setText(R.string.baby_no_male);
		}
	}

}
