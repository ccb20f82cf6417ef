/*
 * Lets the user add a new daily-luck member or edit an existing one passed in as the Serializable
 * extra "member". Field edits change the in-memory Member straight away. The portrait is picked
 * through AcGetImage and returned in onActivityResult. On save, the name is validated and a newly
 * picked portrait is copied into app storage. The Member is then stored through DailyLuckData and
 * the widget refreshed. Existing members also get a delete button in the title bar.
 */
package predictor.namer.ui.expand.dailyluck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.dailyluck.DailyLuckData.Member;
import predictor.namer.util.DateUtils;
import predictor.namer.util.IOUtils;
import predictor.namer.util.ImageUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.DateSelectorTime;
import predictor.namer.widget.DateSelectorTime.OnCalenderListener;
import predictor.namer.widget.ListViewDialog;
import predictor.namer.widget.TitleBarView;

/**
 * 每日运势-添加成员
 */
public class AcDailyLuckAddMember extends BaseActivity {
	/**
	 * Ties the result in onActivityResult to the request made by GetPortrait.
	 */
	private final static int requestCode_portrait = 100;
	private Member member;
	/**
	 * Set only after a new image is picked, so saving copies the file only in that case.
	 */
	private boolean isImageChange=false;// 表示设置新的头像

	// 显示控件
	private ImageView iv_portrait;
	private EditText et_name;
	private TextView tv_gender;
	private TextView tv_birthday;
	private CheckBox cb_ispush;
	private Button btn_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_dailyluck_add_member);
		member = (Member) getIntent().getSerializableExtra("member");
		// The flag is taken before the default Member is created, so only a member passed in from
		// outside gets the delete button.
		initTitle(member != null);
		if (member == null) {
			Calendar cal=Calendar.getInstance();
			// Calendar months start at zero, so the default birthday is 1 January 1990, solar, at
			// midnight.
			cal.set(1990, 0, 1, 0, 0, 0);
			// 此处为新增用户数据
			member = new Member();
			// The current time in milliseconds serves as the id. The id also names the copied
			// portrait file.
			member.id = String.valueOf(new Date().getTime());
			member.gender = 1;
			member.birthday = cal.getTime();
			member.isLunar = false;
			member.isPush = true;
		}
		initView();
	}

	// 初始化控件，并显示member
	private void initView() {
		iv_portrait = (ImageView) findViewById(R.id.iv_portrait);
		et_name = (EditText) findViewById(R.id.et_name);
		tv_gender = (TextView) findViewById(R.id.tv_gender);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		cb_ispush = (CheckBox) findViewById(R.id.cb_ispush);
		btn_ok = (Button) findViewById(R.id.btn_ok);

		((View) (iv_portrait.getParent())).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				GetPortrait();
			}
		});

		tv_gender.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ListViewDialog dialog = new ListViewDialog(AcDailyLuckAddMember.this);
				dialog.setData(Arrays.asList("男","女"));
				dialog.show();
				dialog.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
						// List position 0 maps to gender 1 and position 1 to gender 0. The
						// portrait is refreshed because the default icon depends on gender.
						member.gender = position == 1 ? 0 : 1;
						tv_gender.setText(member.gender == 1 ? "男" : "女");
						updatePortrait();
					}
				});
			}
		});

		tv_birthday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Hides the soft keyboard that the name field may have opened. Any failure here is
				// ignored so the date picker still opens.
				try {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  //获取输入法管理类对象
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				} catch (Exception e) {
				}
				final DateSelectorTime dateSelectorTime = new DateSelectorTime(AcDailyLuckAddMember.this);
				dateSelectorTime.show(v.getId(), member.birthday, member.isLunar);
				dateSelectorTime.setOnCalenderListener(new OnCalenderListener() {
					@Override
					public void onCalender(int which, Date date) {
						// Stores the picker's lunar flag together with the date, so later text is
						// formatted as lunar or solar to match.
						member.isLunar = dateSelectorTime.isLunar();
						member.birthday = date;
						tv_birthday.setText(member.isLunar ? DateUtils.getDesLunarDate(AcDailyLuckAddMember.this,
								member.birthday) : DateUtils.getDesDate(AcDailyLuckAddMember.this, member.birthday));
					}
				});
			}
		});

		((View) (cb_ispush.getParent())).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lets a tap anywhere on the checkbox's parent row toggle it.
				cb_ispush.performClick();
			}
		});

		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result and memberID are set before the name check, so they stay set even
				// when the check returns early.
				getIntent().putExtra("memberID", member.id);
				setResult(Activity.RESULT_OK, getIntent());
				
				String name=et_name.getText().toString().trim();
				if(name==null || name.equals("")){
					Toast.makeText(AcDailyLuckAddMember.this, MyUtil.TranslateChar("姓名不能为空！", AcDailyLuckAddMember.this), Toast.LENGTH_SHORT).show();
					return;
				}
				member.name=name;
				member.isPush = cb_ispush.isChecked();
				//如果修改了头像，把选择的头像拷贝到应用文件目录
				if(isImageChange){
					//拷贝头像文件到应用文件目录
					File f=AcDailyLuckAddMember.this.getFilesDir();
					if(!f.exists())
						f.mkdir();
					// The copy is named after the member id, so picking again for the same member
					// reuses the same file. portraitUrl then points to the copy instead of the
					// picked source.
					File file=new File(f,"dailyluckMember_head_"+member.id+".jpg");
					IOUtils.copyFile(new File(member.portraitUrl), file);
					member.portraitUrl=file.getPath();
				}
				
				//添加或更新用户
				DailyLuckData.addOrUpdateMember(AcDailyLuckAddMember.this, member);
				finish();
				// Runs after finish() is called. The member has already been saved, so the widget
				// reads the new data.
				DailyLuckWidget.update(AcDailyLuckAddMember.this);
			}
		});

		// 显示用户
		et_name.setText(member.name);
		tv_gender.setText(member.gender == 1 ? "男" : "女");
		updatePortrait();
		tv_birthday.setText(member.isLunar ? DateUtils.getDesLunarDate(this, member.birthday) : DateUtils.getDesDate(
				this, member.birthday));
		cb_ispush.setChecked(member.isPush);
	}

	//更新用户头像
	private final void updatePortrait() {
		// The gender icon is shown first and is also passed to the async loader. Without a usable
		// portraitUrl, it stays as the final image.
		int imgId= member.gender == 1 ? R.drawable.ic_user_man : R.drawable.ic_user_woman;
		iv_portrait.setImageResource(imgId);
		if (member.portraitUrl != null && !member.portraitUrl.equals("")) {
			// URLs starting with "http" load asynchronously. Any other non-empty value is decoded
			// as a local file path.
			if (member.portraitUrl.startsWith("http")) {
				ImageUtil.loadImageHeadAsync(member.portraitUrl, iv_portrait,imgId);
			} else {
				iv_portrait.setImageBitmap(BitmapFactory.decodeFile(member.portraitUrl));
			}
		}
	}

	// 标题
	private void initTitle(boolean isShowDelete) {
		TitleBarView titleBar = getTitleBar();
		titleBar.setTitle(R.drawable.nav_title_meiriyunshi);
		if (isShowDelete) {
			titleBar.addRightButton(titleBar.getButton(MyUtil.TranslateChar("删除", this), new OnClickListener() {
						public void onClick(View v) {
							AlertDialog.Builder b = new AlertDialog.Builder(AcDailyLuckAddMember.this);
							String msg=MyUtil.TranslateChar("是否删除“"+member.name+"”？", AcDailyLuckAddMember.this);
							b.setMessage(msg);
							b.setPositiveButton(MyUtil.TranslateChar("确定", AcDailyLuckAddMember.this), new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											// Sets RESULT_OK without memberID, then removes the
											// member and closes. A null negative listener just
											// dismisses the dialog.
											setResult(Activity.RESULT_OK);
											DailyLuckData.removeMember(AcDailyLuckAddMember.this, member);
											finish();
										}
									});
							b.setNegativeButton(MyUtil.TranslateChar("取消", AcDailyLuckAddMember.this), null);
							b.show();
						}
					}));
		}
	}

	private void GetPortrait() {
		startActivityForResult(new Intent(this, AcGetImage.class), requestCode_portrait);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from this screen's portrait request is used. The path is stored
		// unsaved until the OK button copies it.
		if (requestCode == requestCode_portrait && resultCode == Activity.RESULT_OK) {
			String url = data.getStringExtra("path");
			System.out.println("====="+url);
			isImageChange=true;
			member.portraitUrl=url;
			updatePortrait();
		}
	}
}
