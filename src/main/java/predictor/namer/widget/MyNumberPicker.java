/*
 * Wraps the NumberPicker library so it shows a list of strings. setData resets the range to that
 * list's indices and setSelected picks an entry by index, so the picker's value is an index into
 * the last list given.
 */
package predictor.namer.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

/**
 * A number picker that shows a list of texts; its value is the index of the chosen text.
 */
public class MyNumberPicker extends NumberPicker {
    public MyNumberPicker(Context context) {
        super(context);
    }

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these texts; the value stays within the new list. */
    public void setData(List<String> data) {
        // The old texts are cleared first so the picker never pairs the new min and max with the
        // previous array while the range changes.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(data.size() - 1);
        setDisplayedValues(data.toArray(new String[0]));
    }

    /** Selects the text at this index. */
    public void setSelected(int index) {
        setValue(index);
    }
}
