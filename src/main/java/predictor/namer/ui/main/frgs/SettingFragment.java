/*
 * Settings tab: shows a list from SetupAdatper, a few shortcut entries, and a login header whose
 * text and avatar follow LoginUtils' login state. Which entries are visible depends on the channel
 * string from MyUtil.getUmengChannel, read while the view is set up. The shortcuts open a web
 * page, the surname list or the dream screen. The login row either starts one-key login or opens
 * the user detail page, and onResume redraws the header each time the tab returns.
 */
package predictor.namer.ui.main.frgs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import predictor.namer.R;
import predictor.namer.adapter.recycler.SetupAdatper;
import predictor.namer.base.BaseFragment;
import predictor.namer.ui.expand.dream.AcSolveDream;
import predictor.namer.ui.expand.surname.AcFirstNameList;
import predictor.namer.ui.login.AcUserDetailNew;
import predictor.namer.ui.login.LoginUtils;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.ImageUtil;
import predictor.namer.util.MyUtil;
import predictor.user.UserInfo;

public class SettingFragment extends BaseFragment {
    public static SettingFragment getInstance() {
        SettingFragment frag = new SettingFragment();
        return frag;
    }
    @Override
    public int getLayoutResId() { return R.layout.setting_fragment; }
    @BindView(R.id.rv_setup)
    RecyclerView rvSetup;

    @BindView(R.id.img_shiping)
    ImageView img_shiping;
    @BindView(R.id.ll_tuijian)
    LinearLayout ll_tuijian;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.img_head)
    ImageView img_head;
    /**
     * For the first check a null channel becomes "UM", so equalsIgnoreCase is never called on
     * null; the second check calls getUmengChannel again and relies on equals accepting null. One
     * channel value, matched without regard to case, hides the shortcut image and ll_tuijian. The
     * login row shows only for another exact, case-sensitive value.
     */
    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        rvSetup.setLayoutManager(new LinearLayoutManager(mActivity));
        rvSetup.setAdapter(new SetupAdatper(mActivity));
        String umengChannel=MyUtil.getUmengChannel(getActivity())==null?"UM":MyUtil.getUmengChannel(getActivity());
        if (umengChannel.equalsIgnoreCase("HW")){
            img_shiping.setVisibility(View.GONE);
            ll_tuijian.setVisibility(View.GONE);
        }
        if("vivo".equals(MyUtil.getUmengChannel(mActivity))){
            ll_login.setVisibility(View.VISIBLE);
        } else {
            ll_login.setVisibility(View.GONE);
        }
        // One-key login is set up on each view creation so that the login row can start it later.
        LoginUtils.oneKeyLoginInit(mActivity);
    }

    @OnClick({R.id.ll_xing,R.id.ll_dream,R.id.img_shiping,R.id.ll_login})
    public void onClick(View view){
        Intent intent =null;
        switch (view.getId()){

            case R.id.img_shiping:
                intent = new Intent(mActivity, AcWebView.class);
                intent.putExtra("url", "http://m.partner.example/");
                startActivity(intent);
                break;
            case R.id.ll_xing:
                 intent = new Intent(getActivity(), AcFirstNameList.class);
                 startActivity(intent);
                break;
            case R.id.ll_dream:
                 intent = new Intent(getActivity(), AcSolveDream.class);
                 startActivity(intent);
                break;
            case R.id.ll_login:
                if (!LoginUtils.isLogin()){
                    LoginUtils.pullOneKeyLogin(mActivity);
                }else {
                    intent = new Intent(getActivity(), AcUserDetailNew.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Runs on every return to the tab, so a login or logout done on another screen shows here
     * without rebuilding the view. Logged-out users see the default icon and a tap-to-login label.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!LoginUtils.isLogin()){
            img_head.setImageResource(R.drawable.user_icon);
            tv_user.setText("点击登录");
        }else {
            UserInfo userinfo = LoginUtils.getUser();
            tv_user.setText(userinfo.User);
            ImageUtil.loadImageHeadAsync(userinfo.PortraitUrl, img_head);
        }
    }
}
