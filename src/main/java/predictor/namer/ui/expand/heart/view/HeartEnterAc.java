/*
 * Entry screen for the heart analysis feature. Its back button closes the screen, and its start
 * button opens HeartMonitorAc. A flag guards the start button so repeated taps launch the monitor
 * only once until this screen resumes. On creation it may also ask for camera and audio-recording
 * permissions, depending on what PermissionUtils.IsShowPermissions reports for each.
 */
package predictor.namer.ui.expand.heart.view;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.heart.control.MyAlertDialog;
import predictor.namer.util.PermissionUtils;

/**
 * 心绪论断首页
 */
public class HeartEnterAc extends BaseActivity {
    Button heart_welcome_start;
    ImageView heart_welcome_back;
    /**
     * Set to false after a launch and back to true in onResume, so taps made before this screen is
     * visible again do not stack extra monitor screens.
     */
    private boolean IsClickable = true;
    private static String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private MyAlertDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Content transitions must be requested before setContentView adds content, which is
            // why this runs first; the fade then plays when leaving this screen.
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Fade fade = new Fade();
            window.setExitTransition(fade);
        }
        setContentView(R.layout.heart_enter_ac_view);
        heart_welcome_back = (ImageView)this.findViewById(R.id.heart_welcome_back);
        heart_welcome_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        heart_welcome_start = (Button) this.findViewById(R.id.heart_welcome_start);
        heart_welcome_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(IsClickable){
                    Intent intent = new Intent(HeartEnterAc.this, HeartMonitorAc.class);
                    startActivity(intent);
                    IsClickable = false;
                }
            }
        });

        // 任一权限不需要提示时直接返回
        for (String permission : permissions) {
            // The request below runs only when IsShowPermissions returns true for both camera and
            // audio; both click listeners are already attached, so the early return skips only the
            // request.
            if (!PermissionUtils.IsShowPermissions(this, permission)) {
                return;
            }
        }
        PermissionUtils.requestPermissions(this, permissions, true, new PermissionUtils.onPermissionInterface() {
            @Override
            public void onCompleted(boolean granted) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the start button whenever this screen returns to the foreground, including
        // after coming back from HeartMonitorAc.
        IsClickable = true;
    }
}
