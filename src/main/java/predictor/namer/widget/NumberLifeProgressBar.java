/*
 * Draws a light grey rounded track across the view, then a gradient-filled rounded bar over it
 * whose width is the score's share of MAX. setCurrentCount clamps the score and setShaperColors
 * swaps the gradient colours, and each setter asks for a redraw.
 */
package predictor.namer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded bar of a number's luck score: the filled part is currentCount out of 100, shaded
 * from the first to the last of the shader colours.
 */
public class NumberLifeProgressBar extends View {
	private static final int MAX = 100;
	private int currentCount;
	private int[] shaperColors = {0xffcccccc, 0xff888888};
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public NumberLifeProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCurrentCount(int currentCount) {
		// Clamped to 0..MAX, so 130 draws a full bar and -5 draws only the track.
		this.currentCount = Math.max(0, Math.min(MAX, currentCount));
		invalidate();
	}

	public void setShaperColors(int[] shaperColors) {
		this.shaperColors = shaperColors;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The bar is 12dp high, or the view's height if that is smaller, and is centred
		// vertically.
		float h = Math.min(getHeight(), getResources().getDisplayMetrics().density * 12);
		float top = (getHeight() - h) / 2;
		float radius = h / 2;
		paint.setShader(null);
		paint.setColor(0xffeeeeee);
		rect.set(0, top, getWidth(), top + h);
		canvas.drawRoundRect(rect, radius, radius, paint);
		// Example: a width of 300 px and a count of 40 give right = 300 * 40 / 100 = 120.
		float right = getWidth() * currentCount / (float) MAX;
		// A zero count draws only the track and never builds a zero-width gradient.
		if (right <= 0) {
			return;
		}
		// The gradient spans only the filled width, so the last colour always ends at the bar's
		// right end whatever the score.
		paint.setShader(new LinearGradient(0, 0, right, 0, shaperColors, null, Shader.TileMode.CLAMP));
		rect.set(0, top, right, top + h);
		canvas.drawRoundRect(rect, radius, radius, paint);
	}
}
