/*
 * Shows an about screen with the installed version name in a formatted label and a logo picked by
 * the running package name. It also wires a back button and two text links that call
 * DialogFragmentPermissions.openUrl, passing true for the user link and false for the privacy
 * link. Every way out of the screen plays a slide-out animation because finish is overridden.
 */
package predictor.namer.ui.setup;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.ui.dialog.DialogFragmentPermissions;
import predictor.namer.ui.expand.BaseActivity;

public class AcAbout extends BaseActivity implements View.OnClickListener {
    private ImageButton btnBack;
    private TextView tvVersionName;
    private TextView tv_user;
    private TextView tv_privacy;
    private ImageView imgLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_about);
        // The translucent status bar flag is added only on API 19 and later, where it exists.
        setNavigation();
        initView();
    }
    private void initView() {
        tvVersionName = (TextView) findViewById(R.id.tvVersionName);
        // The version_name string resource is a format pattern filled with getVersion's result,
        // which is "" on failure, so the label still shows with a blank version.
        tvVersionName.setText(String.format(getString(R.string.version_name), this.getVersion()));
        imgLogo = (ImageView) findViewById(R.id.imgLogo);
        String packageName = getPackageName();
        // The logo depends on the application id at runtime: one specific id gets the launcher
        // icon and every other id gets the app logo.
        if(packageName.equals("predictor.good.fate"))
            imgLogo.setImageResource(R.drawable.ic_launcher);
        else
            imgLogo.setImageResource(R.drawable.ic_app_logo);
        btnBack=(ImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_user = (TextView) findViewById(R.id.tv_user);
        tv_user.setOnClickListener(this);
        tv_privacy = (TextView) findViewById(R.id.tv_privacy);
        tv_privacy.setOnClickListener(this);
    }
    private void setNavigation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Reads the versionName of this app's own package with flags 0. Any exception is printed and
     * turns into "" rather than null, so callers can format the result directly.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit animation replaces the default one. It applies to
        // every path that finishes the screen, including the back button.
        overridePendingTransition(R.anim.slide_normal, R.anim.slide_right_out);
    }

    @Override
    public void onClick(View v) {
        // Only the two links register this listener; the back button has its own, so any other id
        // falls through and does nothing.
        switch (v.getId()) {
            case R.id.tv_user:
                DialogFragmentPermissions.openUrl(this,true);
                break;
            case R.id.tv_privacy:
                DialogFragmentPermissions.openUrl(this,false);
                break;
        }
    }
}
