/*
 * Dialog that explains which permissions an action needs by making the matching panels of
 * dialog_permission_layout visible, and reports which of its two buttons was pressed. newInstance
 * stores "#"-joined permission names and an optional flag in the arguments Bundle. initView binds
 * the views and button listeners, and loadData shows panels using those bound views. A flag of
 * "voice" turns the phone panel into a prompt about name pronunciation playback.
 */
package predictor.namer.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.ui.dialog.BaseDialog;

public class PermissionDialog extends BaseDialog {


    /**
     * Bundle key for "#"-joined permission names, the same format
     * PermissionUtils.requestPermissions builds for refused permissions.
     */
    public static final String PERMISSION = "permission";
    /**
     * Bundle key for an optional flag; only "voice" changes anything.
     */
    public static final String FLAG = "flag";

    Button permissionExitBtn;
    Button permissionOpenBtn;

    FrameLayout permissionCamera;
    FrameLayout permissionAudio;
    FrameLayout permissionLocation;
    FrameLayout permissionPhone;
    FrameLayout permissionStorage;

    ImageView permissionPhoneImg;

    TextView permissionPhoneText;
    TextView permissionPhoneTitle;

    public static PermissionDialog newInstance(String permission) {
        // Stores a null flag.
        return newInstance(permission, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permission_layout;
    }


    public static PermissionDialog newInstance(String permission, String Flag) {
        PermissionDialog dialog = new PermissionDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PERMISSION, permission);
        bundle.putString(FLAG, Flag);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Panels are revealed only when a non-null state Bundle is passed in; with null, every
        // panel keeps its visibility from the layout.
        if (savedInstanceState != null) {
            String permission = savedInstanceState.getString(PERMISSION, "");
            // Bundle.getString with a default returns "" for a stored null as well, so flag.equals
            // below cannot throw.
            String flag = savedInstanceState.getString(FLAG, "");

            try {
                // For example "android.permission.CAMERA#android.permission.RECORD_AUDIO#" splits
                // into two names (split drops the trailing empty piece) and shows the camera and
                // audio panels.
                String[] permissions = permission.split("#");
                for (String strPermission : permissions) {

                    // Matching uses contains on the full permission name, so each panel is chosen
                    // by a substring of the name.
                    if (strPermission.contains("WRITE_EXTERNAL_STORAGE")) {
                        permissionStorage.setVisibility(View.VISIBLE);
                    }

                    if (strPermission.contains("ACCESS_FINE_LOCATION")) {
                        permissionLocation.setVisibility(View.VISIBLE);
                    }

                    if (strPermission.contains("RECORD_AUDIO")) {
                        permissionAudio.setVisibility(View.VISIBLE);
                    }

                    if (strPermission.contains("READ_PHONE_STATE")) {
                        permissionPhone.setVisibility(View.VISIBLE);

                        // Only with the "voice" flag are the phone panel's icon, title and text
                        // replaced.
                        if (flag.equals("voice")) {
                            permissionPhoneImg.setImageResource(R.drawable.voice_large_1);
                            permissionPhoneTitle.setText("语音播放");
                            permissionPhoneText.setText("拒绝将无法播放名字读音");
                        }
                    }

                    if (strPermission.contains("CAMERA")) {
                        permissionCamera.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void initView(View view) {
        permissionExitBtn = view.findViewById(R.id.permission_exit_btn);
        permissionOpenBtn = view.findViewById(R.id.permission_open_btn);

        permissionStorage = view.findViewById(R.id.permission_storage);
        permissionPhone = view.findViewById(R.id.permission_phone);
        permissionCamera = view.findViewById(R.id.permission_camera);
        permissionAudio = view.findViewById(R.id.permission_audio);
        permissionLocation = view.findViewById(R.id.permission_location);

        permissionPhoneImg = view.findViewById(R.id.permission_phone_img);

        permissionPhoneText = view.findViewById(R.id.permission_phone_text);
        permissionPhoneTitle = view.findViewById(R.id.permission_phone_title);

        // Open reports true and exit reports false. Neither button dismisses the dialog here, so
        // the listener must do that.
        permissionOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onBtnClick) {
                    onBtnClick.setClicked(true);
                }
            }
        });

        permissionExitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onBtnClick) {
                    onBtnClick.setClicked(false);
                }
            }
        });
    }

    public void show(Activity activity) {
        show(activity, "PermissionDialog");
    }

    /**
     * With no listener set, both buttons do nothing.
     */
    public void setOnBtnClick(onBtnClickInterface onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public onBtnClickInterface onBtnClick;

    public interface onBtnClickInterface {
        void setClicked(boolean isClicked);
    }
}
