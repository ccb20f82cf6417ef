/*
 * Shows six feature tiles, and every tap first passes a login check. If the user is not logged in
 * and MyUtil.getUmengChannel returns one particular channel value, a dialog offers login instead
 * of opening the feature. Otherwise start dispatches by view id. Five tiles open fixed pages in
 * AcWebView. The palm tile goes through an optional explanation dialog, then a camera permission
 * request, and then launches AcNewPalmMain.
 */
package predictor.namer.ui.main.frgs;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import predictor.namer.R;
import predictor.namer.base.BaseFragment;
import predictor.namer.ui.dialog.DialogFragmentPermissions;
import predictor.namer.ui.login.LoginUtils;
import predictor.namer.ui.new_palm.AcNewPalmMain;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.MyUtil;
import predictor.namer.util.PermissionUtils;

public class FaceFragment extends BaseFragment implements View.OnClickListener
{
    private RelativeLayout rl_taohua, rl_hunyin;
    private LinearLayout ll_suanming, ll_caiyun, ll_palm, ll_shiye;
	/**
	 * The palm flow checks each entry in this array and then requests all of them together, so an
	 * entry added here also gates the palm screen.
	 */
	private static String[] permissions = new String[]{Manifest.permission.CAMERA};

	
	public static FaceFragment getInstance() {
		return new FaceFragment();
	}
    /**
     * Finds the six tiles and registers this fragment as the single click listener for all of
     * them, which is why onClick and start must tell the tiles apart by view id.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        ll_suanming = (LinearLayout) view.findViewById(R.id.ll_suanming);
        ll_palm = (LinearLayout) view.findViewById(R.id.ll_palm);
        rl_taohua = (RelativeLayout) view.findViewById(R.id.rl_taohua);
        rl_hunyin = (RelativeLayout) view.findViewById(R.id.rl_hunyin);
        ll_shiye = (LinearLayout) view.findViewById(R.id.ll_shiye);
        ll_caiyun = (LinearLayout) view.findViewById(R.id.ll_caiyun);

        ll_caiyun.setOnClickListener(this);
        ll_shiye.setOnClickListener(this);
        rl_hunyin.setOnClickListener(this);
        rl_taohua.setOnClickListener(this);
        ll_palm.setOnClickListener(this);
        ll_suanming.setOnClickListener(this);
    }

    /**
     * A tap that brings up the login dialog is not replayed after login, so the user has to tap
     * the tile again.
     */
    @Override
    public void onClick(final View v) {
		// Users of the vivo channel have to log in before using these features
		if (!LoginUtils.isLogin() && "vivo".equals(MyUtil.getUmengChannel(getActivity()))) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			builder.setTitle("提示");
			builder.setMessage("为了方便您使用此功能，请先登录。是否现在前去登录注册？");
			// Choosing yes starts the one-key login. The negative button has no listener, so it
			// just dismisses the dialog.
			builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					LoginUtils.pullOneKeyLogin(mActivity);
				}
			});
			builder.setNegativeButton("否", null);
			builder.create().show();
		} else {
			start(v);
		}
	}
	
	/**
	 * An id with no case here does nothing.
	 */
	private void start(View v) {
        switch (v.getId())
        {
            case R.id.ll_suanming:
                AcWebView.open(mActivity, "http://web.facei.cccwisdomai.com/teller?Id=1");
                break;
            case R.id.ll_caiyun:
                AcWebView.open(mActivity, "http://web.facei.cccwisdomai.com/teltuer?Id=4");
                break;
            case R.id.ll_palm:
                // The palm tile needs the camera, so it runs the permission steps instead of
                // opening a page.
                tipsGetPermissions();
                break;
            case R.id.ll_shiye:
                AcWebView.open(mActivity, "http://web.facei.cccwisdomai.com/tecater?Id=5");
                break;
            case R.id.rl_hunyin:
                AcWebView.open(mActivity, "http://web.facei.cccwisdomai.com/temarr?Id=3");
                break;
            case R.id.rl_taohua:
                AcWebView.open(mActivity, "http://web.facei.cccwisdomai.com/tessom?Id=2");
                break;

        }
    }

    /**
     * When getIsShow reports the explanation is due for the "palm" key, the dialog is shown and
     * getPermissions runs only if the user confirms. Otherwise the permission is requested
     * directly.
     */
    private void tipsGetPermissions() {
        if (DialogFragmentPermissions.getIsShow(mActivity, "palm")) {
            DialogFragmentPermissions fgPer = DialogFragmentPermissions.getInstance("palm");
            fgPer.setOnClickLisenter(new DialogFragmentPermissions.OnClickLisenter() {
                @Override
                public void onClick(boolean isOk) {
                    if (isOk) getPermissions();
                }
            });
            fgPer.show(getFragmentManager(), "");
        } else getPermissions();
    }

    /**
     * If IsShowPermissions returns false for any listed permission, the method returns before
     * requesting anything, and the palm screen is not opened.
     */
    private void getPermissions() {
        for (String per : permissions) {
            if (!PermissionUtils.IsShowPermissions(mActivity, per)) return;
        }
        // AcNewPalmMain is started from the completion callback, so it opens after the request has
        // finished.
        PermissionUtils.requestPermissions((FragmentActivity) mActivity, permissions, false, new PermissionUtils.onPermissionInterface() {
            @Override
            public void onCompleted(boolean b) {
                startActivity(new Intent(mActivity, AcNewPalmMain.class));
            }
        });
    }


    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_face_main;
    }
}
