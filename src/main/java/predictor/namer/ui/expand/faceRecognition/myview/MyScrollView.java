/*
 * A ScrollView whose own touch handling can be switched off. After setValue(false), onTouchEvent
 * returns false without passing the event to ScrollView, and setValue(true), the default, restores
 * normal scrolling.
 */
package predictor.namer.ui.expand.faceRecognition.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private boolean value = true;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Protected, so a subclass can override it to decide on each touch event.
	 */
	protected boolean myValue() {
		return value;
	}

	public void setValue(boolean b) {
		value = b;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (true == myValue()) {
			return super.onTouchEvent(ev);
		}else
		return false;
		
	}

}
