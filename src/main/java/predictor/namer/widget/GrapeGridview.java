/*
 * A GridView that never scrolls and measures tall enough to show every row.
 */
package predictor.namer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class GrapeGridview extends GridView {

	public GrapeGridview(Context context) {
		super(context);
	}

	public GrapeGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GrapeGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Consuming move events stops scrolling, while down and up events still reach the grid, so
    // item taps keep working.
    if (ev.getAction() == MotionEvent.ACTION_MOVE) {
      return true;//禁止Gridview进行滑动
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge bound lets the grid grow to hold all its rows. The shift by 2 keeps
		// the value within MeasureSpec's size bits.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}


}
