/*
 * Shows a five-page intro pager of full-screen images, and from the last page opens AcMain and
 * finishes itself. onCreate reads two values from the online config agent, falling back to
 * defaults when they are null or empty. It then builds every page view up front with getImageView
 * and hands the list to ViewPagerAdapter, which adds and removes those same prebuilt views.
 * isShowJiLi must be set before the pages are built, because getImageView reads it when it sets up
 * the last page's checkbox row. checkPackage tells whether a named package is present on the
 * device.
 */
package predictor.namer.ui.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.NetworkDetectorUtil;

public class AcOpenIntroduce extends BaseActivity {

    private ViewPager viewPager;
    private List<View> views;
    private String  LogoDownloadURL;
    /**
     * Parsed from the online flag; it is false when the flag is missing or empty, and
     * Boolean.parseBoolean also yields false for any text other than "true" in any letter case.
     */
    private boolean isShowJiLi ;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_open_introduce);

        // The translucent status and navigation bar flags need API 19 or later, so older devices
        // keep their normal bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        String logo_push_ji_li = OnlineConfigAgent.getInstance().getConfigParams(this, "IsLogoPushJiLi");

        if (logo_push_ji_li != null && !logo_push_ji_li.equals("")) {
            isShowJiLi = Boolean.parseBoolean(logo_push_ji_li);
        } else {
            isShowJiLi=false;
        }

        String logoDownloadURL = OnlineConfigAgent.getInstance().getConfigParams(this, "LogoDownloadURL");
        // A missing or empty config value falls back to the built-in address.
        logoDownloadURL= (logoDownloadURL==null||logoDownloadURL.equals(""))
            ?"http://shouji.360tpcdn.com/160314/ff2a82473892209b962ff8906c1f1656/predictor.calendar_13.apk"
            :logoDownloadURL;

        LogoDownloadURL=logoDownloadURL;

        viewPager= (ViewPager) findViewById (R.id.viewPager);
        views=new ArrayList<>();

        views.add (getImageView (R.drawable.page1));
        views.add (getImageView (R.drawable.page2));
        views.add (getImageView (R.drawable.page3));
        views.add (getImageView (R.drawable.page4));
        views.add (getImageView (R.drawable.page5));
        // The limit equals the page count, 5, so once created, every page stays attached instead
        // of being destroyed when the user scrolls away.
        viewPager.setOffscreenPageLimit (views.size ());
        viewPager.setAdapter(new ViewPagerAdapter(views));
    }

    /**
     * Inflates one page for a drawable. Only page5 gets the start button and checkbox row; every
     * other page hides them with GONE so they take no space.
     */
    private View getImageView(int id){

        View view = LayoutInflater.from(this).inflate(R.layout.load_activity_layout, null);
        ImageView imageView=view.findViewById (R.id.image);
        imageView.setImageResource(id);
        if (id==R.drawable.page5){

            ImageView iv_button0 = view.findViewById(R.id.iv_button);
            CheckBox checkBox = view.findViewById(R.id.checkbox);
            LinearLayout ll_checkbox= view.findViewById(R.id.ll_checkbox);
            ImageView iv_button = iv_button0;
            iv_button.setVisibility (View.VISIBLE);
            checkBox.setChecked (true);
            // The checkbox starts checked and stays checked only when a network is connected and
            // its type is 1; no connection or any other type unchecks it.
            boolean networkAvailable = NetworkDetectorUtil.isNetworkConnected(this);
            if(networkAvailable){
                int networkType = NetworkDetectorUtil.getNetworkType(this);
                if(networkType!=1){//不是WiFi
                    checkBox.setChecked (false);
                }
            }else {//为无网络
                checkBox.setChecked (false);
            }

            //根据在线配置决定是否显示勾选项
            if(!isShowJiLi || checkPackage ("predictor.calendar")){
                // When the online flag is off or the predictor.calendar package is found, the box
                // is forced unchecked and its row hidden with INVISIBLE, which keeps the row's
                // layout space.
                checkBox.setChecked (false);
                ll_checkbox.setVisibility(View.INVISIBLE);
            }

            // Tapping anywhere on the row toggles the box, not only the box itself.
            ll_checkbox.setOnClickListener (new View.OnClickListener() {
                @Override public void onClick(View v) {
                    checkBox.setChecked (!checkBox.isChecked ());
                }
            });

          iv_button.setOnClickListener (new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Disabling the button first blocks a second tap from starting AcMain twice
                    // before finish takes effect.
                    iv_button.setEnabled (false);

                    checkBox.isChecked ();

                    Intent intent = new Intent(AcOpenIntroduce.this,AcMain.class);
                    startActivity(intent);
                    AcOpenIntroduce.this.finish();
                }
            });
        }else {
            view.findViewById (R.id.iv_button).setVisibility(View.GONE);
            view.findViewById (R.id.ll_checkbox).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Creates no views itself: it shows the prebuilt list and returns each view as its own page
     * key, which is why isViewFromObject compares by identity.
     */
    private class ViewPagerAdapter extends PagerAdapter{

        private List<View> views;


        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

  /**
   * 检查包是否存在
   */
  private boolean checkPackage(String packname) {
    // A null or empty name returns false without asking the package manager.
    if (packname == null || "".equals(packname))
      return false;
    try {
      // The lookup succeeds when the package is known, including one uninstalled with its data
      // kept; NameNotFoundException means it is absent.
      getPackageManager().getApplicationInfo(packname,
          PackageManager.GET_UNINSTALLED_PACKAGES);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }

  }
}
