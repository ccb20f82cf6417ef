/*
 * Shows a one- or two-button tip dialog during login, registration and phone binding, with its
 * text and button actions chosen by a States value. getInstance stores the state in the fragment
 * arguments, onCreate reads it back, and initView fills the message and buttons for that state.
 * onClick routes each button by state: it may just dismiss, open the phone-binding screen, finish
 * the host activity, or open password login. Only TwoWay reports back to the caller, through the
 * boolean listener set with setOnClickListener.
 */
package predictor.namer.ui.login.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.base.BaseDialogFragment;
import predictor.namer.ui.login.AcBindPhone;
import predictor.namer.ui.login.AcPasswordLogin;

public class LoginRegisterTipsDialog extends BaseDialogFragment implements View.OnClickListener {


    private TextView tv_title;
    private View view_space;
    private TextView tv_tips_content;
    private TextView tv_button_1;
    private TextView tv_button_2;
    private States states;
    private OnClickListener onClickListener;

    /**
     * Keeping the state in the arguments Bundle lets the fragment recover it when the system
     * recreates the dialog, because onCreate reads it from there.
     */
    public static LoginRegisterTipsDialog getInstance(States states) {
        LoginRegisterTipsDialog dialog = new LoginRegisterTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("states", states);
        dialog.setArguments(bundle);
        return dialog;
    }

    public enum States {
        NoCodeUnLogin,
        NoCodeLogin,
        NoCodeModify,
        NoBindPhone,
        NoBindPhonePlatform,
        PhoneAlreadyBind,
        TwoWay,
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, states stays null and initView's switch cannot run on it, so the
            // dialog must be built through getInstance.
            states = (States) bundle.getSerializable("states");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which is why this
        // happens here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return LayoutInflater.from(mActivity).inflate(R.layout.phone_register_no_code_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // 根据状态显示View的内容
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        view_space = view.findViewById(R.id.view_space);
        tv_tips_content = (TextView) view.findViewById(R.id.tv_tips_content);
        tv_button_1 = (TextView) view.findViewById(R.id.tv_button_1);
        tv_button_1.setOnClickListener(this);
        tv_button_2 = (TextView) view.findViewById(R.id.tv_button_2);
        tv_button_2.setOnClickListener(this);
        // Only NoBindPhonePlatform replaces the layout's title. NoCodeUnLogin, NoCodeModify and
        // NoBindPhone hide the first button and the spacer, leaving the second button alone.
        switch (states) {
            case NoCodeUnLogin:
                tv_tips_content.setText("收不到验证码时，您可尝试使用微信、QQ、微博、账号密码登录");
                tv_button_1.setVisibility(View.GONE);
                view_space.setVisibility(View.GONE);
                tv_button_2.setText("确定");
                break;
            case NoCodeLogin:
                tv_tips_content.setText("收不到验证码时，您可以暂时不绑定手机号码登录");
                tv_button_1.setText("继续绑定");
                tv_button_2.setText("暂时不绑定");
                break;
            case NoCodeModify:
                tv_tips_content.setText("收不到验证码时，您可尝试重新获取验证码或使用其他手机号码。");
                tv_button_1.setVisibility(View.GONE);
                view_space.setVisibility(View.GONE);
                tv_button_2.setText("知道了");
                break;
            case NoBindPhone:
                tv_tips_content.setText("为了更方便使用灵占APP，现在绑定手机号即可获得100易币！绑定后可通过手机号直接登录。");
                tv_button_1.setVisibility(View.GONE);
                view_space.setVisibility(View.GONE);
                tv_button_2.setText("绑定手机");
                break;
            case NoBindPhonePlatform:
                tv_title.setText("注册成功");
                tv_tips_content.setText("恭喜您注册成功！为保证账号安全，您现在绑定手机号码即可获得100易币！");
                tv_button_1.setText("跳过");
                tv_button_1.setTextColor(Color.parseColor("#FF999999"));
                tv_button_2.setText("绑定手机");
                break;
            case PhoneAlreadyBind:
                tv_tips_content.setText("该手机号码已经绑定过其他账号，您可以使用该手机登录或者绑定新的手机");
                tv_button_1.setText("绑定新的手机");
                tv_button_2.setText("使用该手机登录");
                break;
            case TwoWay:
                tv_tips_content.setText("检查到你用手机号码注册过用户名，你是使用手机登录，还是账号登录？");
                tv_button_1.setText("账号登录");
                tv_button_2.setText("手机登录");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_button_1:
                // Each state with a visible first button just dismisses, except TwoWay, which also
                // reports an account-login choice. NoCodeModify hides this button and so falls to
                // the empty default.
                switch (states) {
                    case NoCodeUnLogin:
                    case NoBindPhone:
                    case NoBindPhonePlatform:
                    case PhoneAlreadyBind:
                    case NoCodeLogin:
                        dismiss();
                        break;
                    case TwoWay:
                        dismiss();
                        if (onClickListener != null)
                            onClickListener.onClick(false);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_button_2:
                switch (states) {
                    case NoCodeUnLogin:
                    case NoCodeModify:
                        dismiss();
                        break;
                    case NoBindPhone:
                    case NoBindPhonePlatform:
                        dismiss();
                        // Both binding prompts close the tip and open AcBindPhone.
                        startActivity(new Intent(mActivity, AcBindPhone.class));
                        break;
                    case PhoneAlreadyBind:
                        // Finishes the host activity, then opens AcPasswordLogin, so leaving
                        // password login does not return to the host screen.
                        mActivity.finish();
                        startActivity(new Intent(mActivity, AcPasswordLogin.class));
                        break;
                    case TwoWay:
                        dismiss();
                        if (onClickListener != null)
                            onClickListener.onClick(true);
                        break;
                    case NoCodeLogin:
                        // Skipping binding ends the host activity directly. The dialog is not
                        // dismissed first and goes away with its activity.
                        mActivity.finish();
                        break;
                }
                break;
        }
    }

    public interface OnClickListener {
        /**
         * True when the second button (phone login) is pressed in TwoWay, false for the first
         * (account login).
         */
        void onClick(boolean phoneLogin);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
