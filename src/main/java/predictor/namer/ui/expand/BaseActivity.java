/*
 * Base activity that makes the status bar translucent on creation, reports each screen's resume
 * and pause to the analytics agent, and slides activity launches in. Status bar looks come from
 * three paths: the translucent flag set in onCreate, a solid color set by setWindowStatusBarColor,
 * and light or dark icons. The icons are set through public system UI flags plus two vendor flags
 * reached by reflection. Every setup path raises the static isImmersive, which all activities
 * share.
 */
package predictor.namer.ui.expand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import predictor.namer.R;
import predictor.namer.widget.TitleBarView;

public class BaseActivity extends FragmentActivity {
	protected Activity activity = this;
	protected Context context = this;
	/**
	 * Static, so once any activity on KitKat or later runs a setup method it stays true for every
	 * activity in the process; this class never sets it back to false.
	 */
	public static boolean isImmersive = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setStatusBar();
		} catch (Exception e) {
		}
	}

	/**
	 *  手机状态栏 黑色可见 白色背景
	 *
	 * @param activity
	 */
	public void setLightMode(Activity activity) {
		// 浅色模式
		setMIUIStatusBarDarkIcon(activity, true);
		// Each vendor helper swallows its own reflection failure, so on devices without those
		// flags only the public flag below takes effect.
		setMeizuStatusBarDarkIcon(activity, true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// setSystemUiVisibility replaces the whole flag set, so LAYOUT_STABLE set earlier by
			// setWindowStatusBarColor is dropped here.
			activity.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}

	public void setDarkMode(Activity activity) {
		setMIUIStatusBarDarkIcon(activity, false);
		setMeizuStatusBarDarkIcon(activity, false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

	}

	/**
	 * 小米 状态栏深色图标
	 *
	 * @param dark
	 */
	private static void setMIUIStatusBarDarkIcon(Activity activity, boolean dark) {
		Class<? extends Window> clazz = activity.getWindow().getClass();
		try {
			int darkModeFlag = 0;
			// Class.forName throws where this class is absent, and the catch turns the call into a
			// no-op.
			Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			darkModeFlag = field.getInt(layoutParams);
			Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
			// The second argument is the flag in both cases and the first is the flag or 0, so
			// only that one bit is set or cleared.
			extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
		} catch (Exception e) {
		}
	}

	/**
	 * 魅族 状态栏深色图标
	 */
	private static void setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
		try {
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
			Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
			darkFlag.setAccessible(true);
			meizuFlags.setAccessible(true);
			int bit = darkFlag.getInt(null);
			int value = meizuFlags.getInt(lp);
			if (dark) {
				value |= bit;
			} else {
				// For example, flags 0b0100 with bit 0b0010 become 0b0110 when dark and return to
				// 0b0100 when not; other bits are untouched.
				value &= ~bit;
			}
			meizuFlags.setInt(lp, value);
			// Changes to the copy from getAttributes take effect only once it is written back to
			// the window.
			activity.getWindow().setAttributes(lp);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("base_tag_ondestory", "出" + SpUtils.getInstance(this).getBargainCode());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(this);
		Log.i("base_tag_onpause", "出" + SpUtils.getInstance(this).getBargainCode());
	}

	/***
	 * 设置window上的状态栏的颜色
	 *
	 * @param color
	 */
	public void setWindowStatusBarColor(int color) {
		try {
			// KITKAT is the first level with a translucent status bar.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				isImmersive = true;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// setStatusBarColor has no visible effect while the translucent flag set in
					// onCreate is on, so it is cleared first.
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

					getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					getWindow().setStatusBarColor(color);
				} else {
					// Before Lollipop the window cannot color its status bar, so it stays
					// translucent and a tint view is drawn behind it.
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					SystemBarTintManager tintManager = new SystemBarTintManager(this);
					tintManager.setStatusBarTintEnabled(true);
					tintManager.setStatusBarTintColor(color);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected <T extends View> T findView(int id) {
		return (T) super.findViewById(id);
	}

	protected <T extends View> T findView(View v, int id) {
		return (T) v.findViewById(id);
	}

	protected TitleBarView getTitleBar() {
		try {
			// Returns null both when the layout lacks this id and when the view is not a
			// TitleBarView, since the cast failure is caught.
			TitleBarView titleBarView = (TitleBarView) super.findViewById(R.id.tb_titleBarView);
			return titleBarView;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 设置安卓手机的状态栏 沉浸式状态栏
	 */
	public void setStatusBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			isImmersive = true;
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * 设置安卓手机的状态栏 沉浸式状态栏
	 */
	public void setStatusBarNavigationBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			isImmersive = true;
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	public void startActivity(Intent intent, int enter, int exit) {
		super.startActivity(intent);
		overridePendingTransition(enter, exit);
	}

	public void startActivity(Intent intent, boolean isOverrideAnima) {
		// The false branch calls super directly; calling startActivity(Intent) would route back
		// here without end.
		if (isOverrideAnima)
			startActivity(intent, R.anim.act_right_in, R.anim.act_left_out);
		else
			super.startActivity(intent);
	}

	@Override
	public void startActivity(Intent intent) {
		// Every plain startActivity call from this class or a subclass gets the right-in, left-out
		// slide.
		startActivity(intent, true);
	}

	@Override
	public void finish() {
		// Plain finish closes without a custom transition; finish(true) plays the reverse of the
		// opening slide.
		finish(false);
	}

	public void finish(int enter, int exit) {
		super.finish();
		overridePendingTransition(enter, exit);
	}

	public void finish(boolean isOverrideAnima) {
		if (isOverrideAnima) {
			finish(R.anim.act_left_in, R.anim.act_right_out);
		} else
			super.finish();
	}
}
