/*
 * Runs the main screen: a pager of four fragments chosen by channel, and a row of tab TextViews
 * kept in step with it in both directions. Tab clicks move the pager, and page changes reselect a
 * tab through setIcon. The back key first goes to the current fragment's onKeyDown, and the
 * two-press exit logic runs only when the fragment declines it.
 */
package predictor.namer.ui.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.umeng.analytics.MobclickAgent;

import predictor.namer.R;
import predictor.namer.base.BaseActivity;
import predictor.namer.base.BaseFragment;
import predictor.namer.ui.main.frgs.FaceFragment;
import predictor.namer.ui.main.frgs.FateFragment;
import predictor.namer.ui.main.frgs.FavoriteFragment;
import predictor.namer.ui.main.frgs.GetNameFragment;
import predictor.namer.ui.main.frgs.HotFragment;
import predictor.namer.ui.main.frgs.ParsingNameFragment;
import predictor.namer.ui.main.frgs.SettingFragment;
import predictor.namer.util.MyUtil;
import predictor.namer.util.OnLineUtils;
import predictor.namer.widget.NoScrollViewPager;

public class AcMain extends BaseActivity {
    @BindView(R.id.vpg_main)
    NoScrollViewPager vpg_main;

    @BindView(R.id.tab_get_name)
    TextView tab_get_name;
    @BindView(R.id.tab_parsing_name)
    TextView tab_parsing_name;
    @BindView(R.id.tab_favorite)
    TextView tab_favorite;
    @BindView(R.id.tab_fate)
    TextView tab_fate;
    @BindView(R.id.tab_hot)
    TextView tab_hot;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long time;
    /**
     * Pager contents in tab order. The indices must match the setCurrentItem values in tabClick.
     */
    private BaseFragment[] fragments;
    private String umStr;

    @Override
    public void initViews(Bundle savedInstanceState) {
        tab_get_name.setSelected(true);

        GetNameFragment getNameFragment = GetNameFragment.getInstance();
        FaceFragment faceFragment = FaceFragment.getInstance();
        ParsingNameFragment parsingNameFragment = ParsingNameFragment.getInstance();
        FavoriteFragment favoriteFragment = FavoriteFragment.getInstance();
        FateFragment.getInstance();
        SettingFragment settingFragment = SettingFragment.getInstance();
        umStr = MyUtil.getUmengChannel(this) == null ? "UM" : MyUtil.getUmengChannel(this);
        if (umStr.equalsIgnoreCase("HW")) {
            fragments = new BaseFragment[]{getNameFragment, parsingNameFragment, favoriteFragment, settingFragment};

            Drawable drawable = getResources().getDrawable(R.drawable.tab_favorite_click);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
//            如果不写就不会显示
            tab_favorite.setCompoundDrawables(null, drawable, null, null);
            tab_favorite.setText("收藏");
        } else {
            fragments = new BaseFragment[]{getNameFragment, parsingNameFragment, faceFragment, settingFragment};
        }
        // The limit equals the array length, so the pager keeps every page alive instead of
        // recreating fragments when tabs switch.
        vpg_main.setOffscreenPageLimit(fragments.length);
        vpg_main.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances made in initViews, so the adapter never builds new
                // fragments.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
    }


    /**
     * Each tab maps to one page, except hot, which shares page 1 with the parsing-name tab. Fate
     * targets page 3, which holds the settings fragment in both arrays.
     */
    @OnClick({R.id.tab_get_name, R.id.tab_parsing_name, R.id.tab_favorite, R.id.tab_fate, R.id.tab_hot})
    public void tabClick(View v) {
        switch (v.getId()) {
            case R.id.tab_get_name:
                setIcon(tab_get_name);
                vpg_main.setCurrentItem(0);
                break;
            case R.id.tab_hot:
                setIcon(tab_hot);
                // The cast succeeds only if slot 1 holds a HotFragment. Slot 1 is always the
                // parsing-name fragment in both arrays above, so the type is checked before casting.
                if (vpg_main.getCurrentItem() == 1 && fragments[1] instanceof HotFragment) {
                    ((HotFragment) fragments[vpg_main.getCurrentItem()]).Refresh();
                } else {
                    vpg_main.setCurrentItem(1);
                }
                break;
            case R.id.tab_parsing_name:
                setIcon(tab_parsing_name);
                vpg_main.setCurrentItem(1);
                break;
            case R.id.tab_favorite:
                setIcon(tab_favorite);
                vpg_main.setCurrentItem(2);
                break;
            case R.id.tab_fate:
                setIcon(tab_fate);
                vpg_main.setCurrentItem(3);
                break;
        }
    }


    @OnPageChange(R.id.vpg_main)
    public void onPageChange(int position) {
        TextView tv_temp = tab_get_name;
        switch (position) {
            case 0:
                tv_temp = tab_get_name;
                break;
            case 1:
                tv_temp = tab_parsing_name;
                break;
            case 2:
                tv_temp = tab_favorite;
                break;
            default:
                // Position 3 and above light the fate tab, the tab whose click opens page 3.
                // tab_hot is never selected from here.
                tv_temp = tab_fate;
                break;
        }
        setIcon(tv_temp);
    }


    public static int WRITE_EXTERNAL_STORAGE_REQUEST = 100;

    /**
     * Clears every tab's selected state and then selects one, so exactly one tab is highlighted.
     */
    private void setIcon(TextView textView) {
        tab_get_name.setSelected(false);
        tab_parsing_name.setSelected(false);
        tab_favorite.setSelected(false);
        tab_fate.setSelected(false);
        tab_hot.setSelected(false);

        textView.setSelected(true);

    }


    /**
     * 两次返回键退出
     */

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The array index equals the pager position, so the fragment currently shown gets the key
        // first.
        if (fragments[vpg_main.getCurrentItem()].onKeyDown(keyCode, event)) return true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
//                 是否退出应用
            if (System.currentTimeMillis() - time > 2000) {
                time = System.currentTimeMillis();
                Toast.makeText(this, MyUtil.TranslateChar("再按一次退出", this), Toast.LENGTH_SHORT).show();
                return true;
            } else {
                OnLineUtils.getInstance(this).setTaobaoTime();
                // 友盟统计
                MobclickAgent.onKillProcess(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ac_main;
    }

    @Override
    public void initToolBar() {

    }


}
