/*
 * Popup that shows the check_lie_pop_tips layout sized to its content and exposes only the
 * progress of the volume_seekbar inside it. The constructor inflates and configures everything at
 * once, so setSeekBar can be called any time after construction.
 */
package predictor.namer.ui.expand.heart.model;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import predictor.namer.R;

public class MyPopupWindow extends PopupWindow {
    Context context;
    Activity activity;
    SeekBar seekBar;

    public MyPopupWindow(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.check_lie_pop_tips, null);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a touch outside the popup dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setContentView(contentView);
        update();
        initView(contentView);
    }

    private void initView(View popupView) {
        seekBar = (SeekBar) popupView.findViewById(R.id.volume_seekbar);
        // Callers pass progress in 0..100. SeekBar clamps any value outside that range to the
        // nearest bound.
        seekBar.setMax(100);
    }

    public void setSeekBar(int currentProgress) {
        seekBar.setProgress(currentProgress);
    }

}
