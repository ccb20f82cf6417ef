/*
 * Shows a fixed list of ready-made views as ViewPager pages; each view is both the page and the
 * key object that ViewPager tracks.
 */
package predictor.namer.adapter.vpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The caller owns the views. Each view enters the container only in instantiateItem and leaves it
 * in destroyItem, so it is never added twice.
 */
public class ViewPagerViewAdapter extends PagerAdapter {
	private List<? extends View> viewList;
	
	public ViewPagerViewAdapter(List<? extends View> viewList) {
		this.viewList = viewList;
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewList.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewList.get(position));
		// The returned view is the key that isViewFromObject compares by identity.
		return viewList.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
