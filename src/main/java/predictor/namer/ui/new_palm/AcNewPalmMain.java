/*
 * Entry screen for the palm feature, leading either to the saved history or to a new camera
 * reading. The history button opens AcNewPalmHistory. The icon and the start button share one
 * path: a fast-click guard, then tipsGetPermissions, which may show an explanation dialog first,
 * then getPermissions, which asks for the camera and opens AcNewPalmStart.
 */
package predictor.namer.ui.new_palm;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.ui.dialog.DialogFragmentPermissions;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.FastClickUtil;
import predictor.namer.util.PermissionUtils;

public class AcNewPalmMain extends BaseActivity implements View.OnClickListener {

    private TextView tv_history;
    private TextView tv_start;
    private ImageView img_icon;
    private ImageView img_back;
    /**
     * The only permission this screen asks for before opening the camera flow.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_new_palm_main);
        setWindowStatusBarColor(Color.parseColor("#0689FF"));
        initView();
    }

    private void initView() {
        img_icon = findViewById(R.id.img_icon);
        img_icon.setOnClickListener(this);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_history = (TextView) findViewById(R.id.tv_history);
        tv_history.setOnClickListener(this);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_history:
                startActivity(new Intent(this, AcNewPalmHistory.class));
                break;
            // Both views take the same path. FastClickUtil.isFastClick drops repeated taps, so two
            // quick taps do not start the flow twice.
            case R.id.img_icon:
            case R.id.tv_start:
                if (FastClickUtil.isFastClick()) return;
                tipsGetPermissions();
                break;
        }

    }

    private void tipsGetPermissions() {
        // DialogFragmentPermissions.getIsShow with the palm key decides whether the explanation
        // dialog comes first. Only a confirming tap goes on to getPermissions; any other answer
        // ends the flow.
        if (DialogFragmentPermissions.getIsShow(this, "palm")) {
            DialogFragmentPermissions instance = DialogFragmentPermissions.getInstance("palm");
            instance.setOnClickLisenter(new DialogFragmentPermissions.OnClickLisenter() {
                @Override
                public void onClick(boolean confirm) {
                    if (confirm) {
                        getPermissions();
                    }

                }
            });
            instance.show(getSupportFragmentManager(), "");
        } else {
            getPermissions();
        }
    }

    private void getPermissions() {
        // If PermissionUtils.IsShowPermissions returns false for any entry, the method returns
        // without requesting anything or opening the next screen.
        for (String permission : permissions) {
            if (!PermissionUtils.IsShowPermissions(this, permission)) {
                return;
            }
        }

        PermissionUtils.requestPermissions(this, permissions, false, new PermissionUtils.onPermissionInterface() {
            @Override
            public void onCompleted(boolean granted) {
                // The next screen opens from the completion callback, so it starts only after the
                // request flow reports back.
                startActivity(new Intent(AcNewPalmMain.this, AcNewPalmStart.class));
            }
        });
    }




}
