/*
 * Sums the element counts and draws two bars. The upper bar has one coloured segment per non-zero
 * element, as wide as its share of the total. The lower bar is split at the yang share of the same
 * total into a yang part and a yin part. Both bars are 24dp high with 8dp between them, and the
 * labels are 12dp text centred in each part. Nothing is drawn while the total is 0, and the
 * setters only store their value and redraw.
 */
package predictor.namer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import fate.power.ElementType;
import predictor.supernumber.NumberElement;

/**
 * Two bars for a number's digits: the upper one split by the five elements (each part as wide as
 * its count, labelled with the element and count), the lower one split into yang and yin digits.
 */
public class WuXingYinYangProgress extends View {
	private List<NumberElement.ElementInfo> elementInfo = new ArrayList<>();
	private int yangCount;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WuXingYinYangProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setElementInfo(List<NumberElement.ElementInfo> elementInfo) {
		this.elementInfo = elementInfo;
		invalidate();
	}

	public void setYangCount(int yangCount) {
		this.yangCount = yangCount;
		invalidate();
	}

	/**
	 * Any type not listed gets the default colour.
	 */
	private static int colorOf(ElementType type) {
		switch (type) {
			case GOLDEN: return 0xffd4a017;
			case WOOD: return 0xff2e8b57;
			case WATER: return 0xff1e6fd9;
			case FIRE: return 0xffd93a1e;
			default: return 0xff8b5a2b;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int total = 0;
		for (NumberElement.ElementInfo info : elementInfo) {
			total += info.count;
		}
		// Guards the divisions below, so an empty list or all-zero counts draws nothing.
		if (total == 0) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		float barH = 24 * density;
		paint.setTextSize(12 * density);
		float x = 0;
		for (NumberElement.ElementInfo info : elementInfo) {
			if (info.count == 0) {
				continue;
			}
			// Example: width 300 and counts 2, 1, 0, 3, 1 (total 7) give segments of about 85.7,
			// 42.9, none, 128.6 and 42.9 px. Zero counts are skipped, so no empty label is drawn.
			float w = getWidth() * info.count / (float) total;
			paint.setColor(colorOf(info.type));
			canvas.drawRect(x, 0, x + w, barH, paint);
			paint.setColor(0xffffffff);
			// The label is the enum value's text followed by the count.
			canvas.drawText(info.type + " " + info.count, x + w / 2, barH * 0.7f, paint);
			x += w;
		}
		float top = barH + 8 * density;
		// Yang is capped at the total so its part never runs past the bar. Example: yangCount 4 of
		// 7 on 300 px gives about 171.4 px of yang.
		float yangW = getWidth() * Math.min(yangCount, total) / (float) total;
		paint.setColor(0xffffcc66);
		canvas.drawRect(0, top, yangW, top + barH, paint);
		paint.setColor(0xff555555);
		canvas.drawRect(yangW, top, getWidth(), top + barH, paint);
		paint.setColor(0xff000000);
		if (yangCount > 0) {
			canvas.drawText("阳 " + yangCount, yangW / 2, top + barH * 0.7f, paint);
		}
		paint.setColor(0xffffffff);
		// The yin count is total minus yangCount, so it is labelled only when positive.
		if (total > yangCount) {
			canvas.drawText("阴 " + (total - yangCount), (yangW + getWidth()) / 2, top + barH * 0.7f, paint);
		}
	}
}
