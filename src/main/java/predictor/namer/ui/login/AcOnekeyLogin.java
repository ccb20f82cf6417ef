/*
 * Entry screen for login or registration that only routes taps to other screens. The one-key
 * button opens AcRegisterBirthday and the register text opens AcPhoneRegister. The agreement and
 * privacy texts open pages through DialogFragmentPermissions.openUrl, whose boolean argument
 * selects the agreement (true) or the privacy policy (false).
 */
package predictor.namer.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.ui.dialog.DialogFragmentPermissions;
import predictor.namer.ui.expand.BaseActivity;

/**
 *  一键登录
 */
public class AcOnekeyLogin extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "AcOnekeyLogin";

    private TextView tv_onekey;
    private TextView tv_register;
    private TextView tv_phone_number;
    private ImageView img_user;
    private ImageView img_phone;
    private ImageView img_weixin;
    private ImageView img_qq;
    private ImageView img_weibo;
    private TextView tv_agreement;
    private TextView tv_privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_onekey_login);
        getTitleBar().setTitle("登录/注册");

        initView();
    }

    /**
     * Every view found here except tv_phone_number gets this activity as its click listener, so
     * onClick decides what each tap does by view id.
     */
    private void initView() {
        tv_phone_number = findViewById(R.id.tv_phone_number);
        tv_onekey = findViewById(R.id.tv_onekey);
        tv_onekey.setOnClickListener(this);
        tv_register = findViewById(R.id.tv_register);
        tv_register.setOnClickListener(this);
        img_user = findViewById(R.id.img_user);
        img_user.setOnClickListener(this);
        img_phone = findViewById(R.id.img_phone);
        img_phone.setOnClickListener(this);
        img_weixin = findViewById(R.id.img_weixin);
        img_weixin.setOnClickListener(this);
        img_qq = findViewById(R.id.img_qq);
        img_qq.setOnClickListener(this);
        img_weibo = findViewById(R.id.img_weibo);
        img_weibo.setOnClickListener(this);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_agreement.setOnClickListener(this);
        tv_privacy = findViewById(R.id.tv_privacy);
        tv_privacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each handled case starts another activity or opens a page without finishing this one, so
        // pressing back returns here.
        switch (v.getId()){
            case R.id.tv_onekey://本机号码一键登录
                startActivity(new Intent(AcOnekeyLogin.this,AcRegisterBirthday.class));//选择出生日期
                break;
            case R.id.tv_register://手机号注册
                startActivity(new Intent(AcOnekeyLogin.this, AcPhoneRegister.class));
                break;
            case R.id.tv_agreement://用户协议
                DialogFragmentPermissions.openUrl(AcOnekeyLogin.this,true);
                break;
            case R.id.tv_privacy://隐私政策
                DialogFragmentPermissions.openUrl(AcOnekeyLogin.this,false);
                break;
        }
    }
}
