/*
 * A ListView that asks its parent for enough height to show all of its rows, so it can sit inside
 * a scrolling container without a fixed height.
 */
package predictor.namer.ui.expand.facemeasure.control.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class WithScrollViewListView extends ListView {


	public WithScrollViewListView(Context context) {
		super(context);
	}

	public WithScrollViewListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WithScrollViewListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Integer.MAX_VALUE >> 2 is used because the top two bits of a measure spec hold the mode;
	 * AT_MOST with this size lets the ListView add up the heights of all its rows rather than
	 * showing just one.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 自定义高度大小
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
