/*
 * Hosts two fragment pages, a normal view and a 3D view, in a ViewPager with two tab buttons and a
 * sliding indicator. The indicator is sized to half the screen width after layout, and its left
 * margin follows the pager's scroll position, so it tracks both swipes and tab taps. Window focus
 * changes are passed on to the normal page when it implements IOnFocusListenable.
 */
package predictor.namer.ui.expand.fengshui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.ViewPagerFragmentAdapter;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.OnLineUtils;
import predictor.namer.widget.TitleBarView;

public class AcPlaceRoom extends BaseActivity {

	private ViewPager vp_view;
	private FrameLayout indicator;
	private FengshuiNormalFr fengshuiNor;
	private FengshuiThreeDFr fengshuithree;
	/**
	 * Written on each page selection and read only when findView sets the starting page, while it
	 * is still 0.
	 */
	private int item = 0;//页的ID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fengshui_main_view);
		TitleBarView titleBar = getTitleBar();
		titleBar.setTitle(R.drawable.nav_title_fengshui);
		OnLineUtils.getInstance(this).getStringValueByKey("OpenShare").equalsIgnoreCase("true");
        titleBar.addRightButton(titleBar.getShareButton());
		findView();
	}

	private void findView() {
		Button btn_normal = (Button) findViewById(R.id.btn_normal);
		Button btn_three = (Button) findViewById(R.id.btn_three);
		indicator = (FrameLayout) findViewById(R.id.indicator);
		vp_view = (ViewPager) findViewById(R.id.vp_view);
		
		List<Fragment> list = new ArrayList<Fragment>();
		list.add(fengshuiNor = new FengshuiNormalFr());
		list.add(fengshuithree = new FengshuiThreeDFr());
		
		vp_view.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), list));
		// Posted so that the indicator's layout params are changed after the view is attached;
		// half the screen width gives one width per tab.
		indicator.post(new Runnable() {
			public void run() {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
				layoutParams.width = DisplayUtil.getDisplaySize(AcPlaceRoom.this).width / 2;
				indicator.setLayoutParams(layoutParams);
			}
		});
      //滑动viewpager发生变化时，指示器的移动事件
		vp_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				item = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
				// The margin is (page + scroll fraction) times the indicator width: with a
				// 540-pixel indicator, halfway from page 0 to page 1 gives 0.5 * 540 = 270.
				layoutParams.leftMargin = (int) ((position + positionOffset) * indicator.getWidth());
				indicator.setLayoutParams(layoutParams);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		vp_view.setCurrentItem(item);
		//点击title菜单的事件
		btn_normal.setOnClickListener(onTabClickListener);
		btn_three.setOnClickListener(onTabClickListener);
	}

	/**
	 * Field initialisers run at construction, so this listener exists before onCreate calls
	 * findView to attach it. Page 0 is the normal fragment and page 1 the 3D fragment, matching
	 * the order of the adapter's list.
	 */
	private View.OnClickListener onTabClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.btn_normal) {
				vp_view.setCurrentItem(0, true);
			} else if (id == R.id.btn_three) {
				vp_view.setCurrentItem(1, true);
			}
		}
	};

	/**
	 * Lets a fragment receive the activity's window focus changes, which the Fragment class does
	 * not get on its own.
	 */
	public interface IOnFocusListenable {
		public void onWindowFocusChanged(boolean hasFocus);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (fengshuiNor instanceof IOnFocusListenable) {
			((IOnFocusListenable) fengshuiNor).onWindowFocusChanged(hasFocus);
		}
	}
	
}
