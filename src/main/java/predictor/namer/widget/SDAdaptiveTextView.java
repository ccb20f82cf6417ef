/*
 * setAdaptiveText shows the raw text at once, then after layout replaces it with a copy that has
 * explicit newlines wherever the paint's measured width runs out, working paragraph by paragraph.
 */
package predictor.namer.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that breaks a long Chinese text itself, filling every line to the view's width
 * (TextView would break early before punctuation and leave ragged lines).
 */
public class SDAdaptiveTextView extends AppCompatTextView {

    public SDAdaptiveTextView(Context context) {
        this(context, null);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the text once the view has its width, with a line break wherever a line is full. */
    public void setAdaptiveText(final String text) {
        setText(text);
        // Posted so it runs after the pending layout, when getWidth is known; before layout the
        // width is 0 and adaptiveText returns the text unchanged.
        post(new Runnable() {
            @Override
            public void run() {
                setText(adaptiveText(text));
            }
        });
    }

    private String adaptiveText(String text) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return text;
        }
        TextPaint paint = getPaint();
        StringBuilder result = new StringBuilder();
        // Carriage returns are dropped so "\r\n" line ends split like "\n"; split also drops
        // trailing empty lines.
        for (String paragraph : text.replaceAll("\r", "").split("\n")) {
            int start = 0;
            while (start < paragraph.length()) {
                // breakText counts how many characters from start, measured forwards, fit in
                // width.
                int count = paint.breakText(paragraph, start, paragraph.length(), true, width, null);
                // A character wider than the line would give 0 and the loop would never advance;
                // taking one character ensures progress.
                if (count <= 0) {
                    count = 1;
                }
                result.append(paragraph, start, start + count);
                start += count;
                if (start < paragraph.length()) {
                    result.append('\n');
                }
            }
            // Every paragraph gets a newline, including the last one, and the final one is cut
            // below. Example: "ab\ncd" in a wide view builds "ab\ncd\n" and returns "ab\ncd".
            result.append('\n');
        }
        return result.substring(0, result.length() - 1);
    }
}
