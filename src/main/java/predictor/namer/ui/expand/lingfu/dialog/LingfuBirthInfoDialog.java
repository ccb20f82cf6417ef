/*
 * Shows a fixed-width dialog that collects a name, gender and birth date for one or two people and
 * keeps them in SharedPreferences, one record per numeric id. getInstance stores the id in the
 * fragment arguments, and onViewCreated reads it back. onViewCreated binds the views and calls
 * initView, which loads the saved JSON record for that id and adapts the layout and labels to it.
 * Tapping a birthday opens a date picker whose result updates the matching date, lunar flag,
 * unknown-hour flag and label. Tapping OK writes every field back under the same id, then notifies
 * the listener or dismisses.
 */
package predictor.namer.ui.expand.lingfu.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import java.util.Date;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.util.DateUtils;
import predictor.namer.util.DateUtilsUnknowHour;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.DateSelectorTimeUnknowHour;
import predictor.ui.lingfu.model.BirthInfoBean;

/**
 * 设置生日弹窗
 */
public class LingfuBirthInfoDialog extends DialogFragment implements View.OnClickListener{

	private TextView tvMyBirthday;
	private TextView tvOtherBirthday;
	private RadioButton rdbtMyMale;
	private RadioButton rdbtMyFemale;
	private RadioButton rdbtOtherMale;
	private RadioButton rdbtOtherFemale;
	/**
	 * Stays null until a saved record or the picker supplies a date; onClick then starts the
	 * picker at DateUtils.getDefaultBirthday() instead.
	 */
	private Date myBirthday;
	/**
	 * Chooses which formatter builds the label: getDesLunarDate when true, getDesDate otherwise.
	 * It is saved alongside the date so the same form comes back next time.
	 */
	private boolean myIsLunar;
	private Date otherBirthday;
	private boolean otherIsLunar;
	private DialogListener dialogListener;
	/**
	 * Doubles as the SharedPreferences key, for example id 200009 is stored under the key
	 * "200009", so each id keeps its own independent record.
	 */
	private int id;
	private TextView tvTips;
	private TextView tvMyGenderLabel;
	private EditText edtMyName;
	private TextView tvMyNameLabel;
	private LinearLayout llMyBirthday;
	private EditText edtOtherName;
	private LinearLayout ll_other_content;
	private TextView tvOk;
	/**
	 * Starts true but is replaced by the saved record's value in initView for the ids that show a
	 * birthday.
	 */
	private boolean myBirthdayUnknownHour = true;
	private boolean otherBirthdayUnknownHour = true;


	/**
	 * Passing the id through setArguments rather than a field lets it survive the fragment being
	 * re-created by the system, since arguments are restored along with the fragment.
	 */
	public static LingfuBirthInfoDialog getInstance(int id){
		LingfuBirthInfoDialog dialog = new LingfuBirthInfoDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		dialog.setArguments(bundle);
		return dialog;
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		// The width is set in onStart because the dialog window exists by then; 284 dp is
		// converted to pixels by DisplayUtil so the dialog keeps the same physical width across
		// screen densities.
		Window dialogWindow = getDialog().getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		getActivity().getResources().getDisplayMetrics();
		lp.width = DisplayUtil.dip2px(getActivity(), 284);
		dialogWindow.setAttributes(lp);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ColorDrawable(0) is a fully transparent colour, so only the inflated layout's own
		// background is drawn, not the default dialog frame.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		View view = inflater.inflate(R.layout.dialog_lingfu_birth_info, container, false);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		edtMyName = (EditText) view.findViewById(R.id.edt_my_name);
		tvMyNameLabel = (TextView) view.findViewById(R.id.tv_my_name_label);
		llMyBirthday = (LinearLayout) view.findViewById(R.id.ll_my_birthday);
		edtOtherName = (EditText) view.findViewById(R.id.edt_other_name);
		tvMyBirthday = (TextView) view.findViewById(R.id.tv_my_birthday);
		tvOtherBirthday = (TextView) view.findViewById(R.id.tv_other_birthday);
		rdbtMyMale = (RadioButton)view.findViewById(R.id.rdbt_my_male);
		rdbtMyFemale = (RadioButton)view.findViewById(R.id.rdbt_my_female);
		rdbtOtherMale = (RadioButton)view.findViewById(R.id.rdbt_other_male);
		rdbtOtherFemale = (RadioButton)view.findViewById(R.id.rdbt_other_female);
		tvTips = (TextView) view.findViewById(R.id.tv_tips);
		tvOk = (TextView) view.findViewById(R.id.tv_ok);
		ll_other_content = (LinearLayout) view.findViewById(R.id.ll_other_content);
		tvMyGenderLabel = (TextView) view.findViewById(R.id.tv_my_gender_label);


		// The views must all be bound before initView runs, because initView writes names, genders
		// and birthday labels into them.
		Bundle bundle = getArguments();
		id = bundle.getInt("id");
		initView(id);
		tvMyBirthday.setOnClickListener(this);
		tvOtherBirthday.setOnClickListener(this);
		tvOk.setOnClickListener(this);
	}


	/**
	 * Reads the record stored under the id; a missing key returns "" and a new empty bean is used.
	 * Stored text that is not valid JSON makes Gson throw. The switch then decides which sections
	 * show, with ids not listed falling to default.
	 */
	private void initView(int type){
		BirthInfoBean birthInfoBean = null;
		SharedPreferences birthInfoSp = getActivity().getSharedPreferences("lingfu_birth_info", Context.MODE_PRIVATE);
		String birthInfoBeanStr = birthInfoSp.getString(String.valueOf(type), "");
		if (!TextUtils.isEmpty(birthInfoBeanStr)) {
			Gson gson = new Gson();
			birthInfoBean = gson.fromJson(birthInfoBeanStr, BirthInfoBean.class);
		}
		if (birthInfoBean == null) {
			birthInfoBean = new BirthInfoBean();
		}
		switch (type){
			// For ids 200013, 200044, 200005 and 200046, only the first person's name and gender
			// stay visible. The birthday row and the second-person section are hidden, and the
			// labels, hint and tip are replaced with texts about the named party.
			case 200013:
				ll_other_content.setVisibility(View.GONE);
				tvMyNameLabel.setText(MyUtil.TranslateChar("分手对象的名字：",getActivity()));
				edtMyName.setHint(MyUtil.TranslateChar("请输入分手对象的名字",getActivity()));
				llMyBirthday.setVisibility(View.GONE);
				tvMyGenderLabel.setText(MyUtil.TranslateChar("分手对象的性别：",getActivity()));
				tvTips.setText(MyUtil.TranslateChar("*请输入分手对象的名字",getActivity()));
				edtMyName.setText(birthInfoBean.myName);
				// Gender is stored as an int: 1 checks the male button, and any other value,
				// including 0 from a fresh bean, checks female.
				if (birthInfoBean.myGendet == 1){
					rdbtMyMale.setChecked(true);
				} else {
					rdbtMyFemale.setChecked(true);
				}
				break;
			case 200044:
				ll_other_content.setVisibility(View.GONE);
				tvMyNameLabel.setText(MyUtil.TranslateChar("寻找的人的名字：",getActivity()));
				edtMyName.setHint(MyUtil.TranslateChar("请输入寻找的人的名字",getActivity()));
				llMyBirthday.setVisibility(View.GONE);
				tvMyGenderLabel.setText(MyUtil.TranslateChar("寻找的人的性别：",getActivity()));
				tvTips.setText(MyUtil.TranslateChar("*请输入要寻找的人的名字",getActivity()));
				edtMyName.setText(birthInfoBean.myName);
				if (birthInfoBean.myGendet == 1){
					rdbtMyMale.setChecked(true);
				} else {
					rdbtMyFemale.setChecked(true);
				}
				break;
			case 200005:
				ll_other_content.setVisibility(View.GONE);
				tvMyNameLabel.setText(MyUtil.TranslateChar("欠债人的名字：",getActivity()));
				edtMyName.setHint(MyUtil.TranslateChar("请输入欠债人的名字",getActivity()));
				llMyBirthday.setVisibility(View.GONE);
				tvMyGenderLabel.setText(MyUtil.TranslateChar("欠债人的性别：",getActivity()));
				tvTips.setText(MyUtil.TranslateChar("*请输入欠债人的名字",getActivity()));
				edtMyName.setText(birthInfoBean.myName);
				if (birthInfoBean.myGendet == 1){
					rdbtMyMale.setChecked(true);
				} else {
					rdbtMyFemale.setChecked(true);
				}
				break;
			case 200046:
				ll_other_content.setVisibility(View.GONE);
				tvMyNameLabel.setText(MyUtil.TranslateChar("宠物的名字：",getActivity()));
				edtMyName.setHint(MyUtil.TranslateChar("请输入宠物的名字",getActivity()));
				llMyBirthday.setVisibility(View.GONE);
				tvMyGenderLabel.setText(MyUtil.TranslateChar("宠物的性别：",getActivity()));
				tvTips.setText(MyUtil.TranslateChar("*请输入宠物的名字",getActivity()));
				edtMyName.setText(birthInfoBean.myName);
				if (birthInfoBean.myGendet == 1){
					rdbtMyMale.setChecked(true);
				} else {
					rdbtMyFemale.setChecked(true);
				}
				break;
			// Ids 200009 and 200010 share one branch that shows both people's name, gender and
			// birthday.
			case 200009:
			case 200010:
				ll_other_content.setVisibility(View.VISIBLE);
				tvTips.setText(MyUtil.TranslateChar("*请输入双方姓名与出生时间",getActivity()));
				edtMyName.setText(birthInfoBean.myName);
				if (birthInfoBean.myGendet == 1){
					rdbtMyMale.setChecked(true);
				} else {
					rdbtMyFemale.setChecked(true);
				}
				edtOtherName.setText(birthInfoBean.otherName);
				if (birthInfoBean.otherGendet == 1){
					rdbtOtherMale.setChecked(true);
				} else {
					rdbtOtherFemale.setChecked(true);
				}
				// The birthdays may still be null here if nothing was saved yet; the text builder
				// then shows the default birthday the picker starts at.
				myBirthday = birthInfoBean.myDate;
				myIsLunar = birthInfoBean.myIsLunar;
				myBirthdayUnknownHour = birthInfoBean.myBirthdayUnknownHour;
				otherBirthday = birthInfoBean.otherDate;
				otherIsLunar = birthInfoBean.otherIsLunar;
				otherBirthdayUnknownHour = birthInfoBean.otherBirthdayUnknownHour;
				tvMyBirthday.setText(myIsLunar?DateUtilsUnknowHour.getDesLunarDate(GetNameApp.getInstance().getApplicationContext(),myBirthday, myBirthdayUnknownHour):DateUtilsUnknowHour.getDesDate(GetNameApp.getInstance().getApplicationContext(),myBirthday, myBirthdayUnknownHour));
				tvOtherBirthday.setText(otherIsLunar?DateUtilsUnknowHour.getDesLunarDate(GetNameApp.getInstance().getApplicationContext(),otherBirthday, otherBirthdayUnknownHour):DateUtilsUnknowHour.getDesDate(GetNameApp.getInstance().getApplicationContext(),otherBirthday, otherBirthdayUnknownHour));
				break;
			// Any other id shows only the first person, but with the birthday row left visible and
			// filled from the saved record.
			default:
				ll_other_content.setVisibility(View.GONE);
				tvTips.setText(MyUtil.TranslateChar("*请输入你的姓名与出生时间", getActivity()));
				edtMyName.setText(birthInfoBean.myName);
				if (birthInfoBean.myGendet == 1){
					rdbtMyMale.setChecked(true);
				} else {
					rdbtMyFemale.setChecked(true);
				}
				myBirthday = birthInfoBean.myDate;
				myIsLunar = birthInfoBean.myIsLunar;
				myBirthdayUnknownHour = birthInfoBean.myBirthdayUnknownHour;
				tvMyBirthday.setText(myIsLunar?DateUtilsUnknowHour.getDesLunarDate(GetNameApp.getInstance().getApplicationContext(),myBirthday,myBirthdayUnknownHour):DateUtilsUnknowHour.getDesDate(GetNameApp.getInstance().getApplicationContext(),myBirthday,myBirthdayUnknownHour));
				break;
		}
	}

	/**
	 * 保存出生信息
	 */
	private void saveBirthInfo(){
		// A fresh bean is filled from every field, even hidden ones, so a single-person id also
		// stores the second person's empty name and whatever date fields are currently held.
		BirthInfoBean birthInfo = new BirthInfoBean();
		birthInfo.otherName = edtOtherName.getText().toString();
		birthInfo.otherGendet = rdbtOtherMale.isChecked() ? 1 : 0;
		birthInfo.otherDate = otherBirthday;
		birthInfo.otherIsLunar = otherIsLunar;
		birthInfo.otherBirthdayUnknownHour = otherBirthdayUnknownHour;
		birthInfo.myName = edtMyName.getText().toString();
		birthInfo.myGendet = rdbtMyMale.isChecked() ? 1 : 0;
		birthInfo.myDate = myBirthday;
		birthInfo.myIsLunar = myIsLunar;
		birthInfo.myBirthdayUnknownHour = myBirthdayUnknownHour;
		SharedPreferences sp = getActivity().getSharedPreferences("lingfu_birth_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		Gson gson=new Gson();
		// commit() writes synchronously, so the record is already stored when onClick goes on to
		// call the listener.
		editor.putString(String.valueOf(id), gson.toJson(birthInfo));
		editor.commit();
	}


	@Override
	public void onClick(View v) {
		// The default birthday is computed on every click but used only when the matching date
		// field is still null.
		Date date = DateUtils.getDefaultBirthday();
		switch (v.getId()) {
			case R.id.tv_my_birthday:
				DateSelectorTimeUnknowHour dateSelectorTime = new DateSelectorTimeUnknowHour(getActivity());
				// The picker is opened with the current date, lunar flag and unknown-hour flag, so
				// reopening it shows the last choice.
				dateSelectorTime.show(v.getId(), (myBirthday!=null?myBirthday:date), myIsLunar, myBirthdayUnknownHour);
				dateSelectorTime.setOnCalenderListener(new DateSelectorTimeUnknowHour.OnCalenderListener() {
					@Override
					public void onCalender(int id, Date date) {
						// The callback's date parameter shadows the outer default; the lunar and
						// unknown-hour flags are read back from the picker at the moment a date is
						// confirmed.
						myBirthday = date;
						myIsLunar = dateSelectorTime.isLunar();
						myBirthdayUnknownHour = dateSelectorTime.isUnknownHour();
						tvMyBirthday.setText(myIsLunar?DateUtilsUnknowHour.getDesLunarDate(GetNameApp.getInstance().getApplicationContext(),myBirthday,myBirthdayUnknownHour):DateUtilsUnknowHour.getDesDate(GetNameApp.getInstance().getApplicationContext(),myBirthday,myBirthdayUnknownHour));
					}

				});
				break;
		case R.id.tv_other_birthday:
			DateSelectorTimeUnknowHour otherdateSelectorTime = new DateSelectorTimeUnknowHour(getActivity());
			otherdateSelectorTime.show(v.getId(), (otherBirthday!=null?otherBirthday:date), otherIsLunar, otherBirthdayUnknownHour);
			otherdateSelectorTime.setOnCalenderListener(new DateSelectorTimeUnknowHour.OnCalenderListener() {
				@Override
				public void onCalender(int id, Date date) {
					otherBirthday = date;
					otherIsLunar = otherdateSelectorTime.isLunar();
					otherBirthdayUnknownHour = otherdateSelectorTime.isUnknownHour();
					tvOtherBirthday.setText(otherIsLunar?DateUtilsUnknowHour.getDesLunarDate(GetNameApp.getInstance().getApplicationContext(),otherBirthday, otherBirthdayUnknownHour):DateUtilsUnknowHour.getDesDate(GetNameApp.getInstance().getApplicationContext(),otherBirthday, otherBirthdayUnknownHour));
				}
			});
			break;
		// Saving happens before ok() is called, so a listener that reads the preferences sees the
		// values just entered.
		case R.id.tv_ok:
			saveBirthInfo();
			// The dialog is not dismissed here; the listener is expected to close it. Without one
			// it closes itself.
			if (dialogListener == null) {
				dismiss();
				break;
			}
			dialogListener.ok();
			break;
		}
	}
	
	/**
	 * Called once per OK tap after the record has been saved; the implementer decides when to
	 * close the dialog.
	 */
	public interface DialogListener{
		void ok();
	}
	
	
	/**
	 * The listener can be null; OK then saves and dismisses the dialog itself.
	 */
	public void setDialogListener(DialogListener dialogListener){
		this.dialogListener = dialogListener;
	}
}
