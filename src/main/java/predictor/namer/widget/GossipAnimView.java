/*
 * Shows a spinning animation built from a layout inflated into this frame. startAnim spins two of
 * its images in opposite directions without end, and stopAnim halts them. The view reports itself
 * disabled while spinning and enabled again after stopAnim.
 */
package predictor.namer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import predictor.namer.R;

/**
 * Rotating animation view.
 */
public class GossipAnimView extends FrameLayout {

    private ImageView iv_1;
    private ImageView iv_2;
    private ImageView iv_3;

    public GossipAnimView(Context context) {
        this(context, null);
    }

    public GossipAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.gossip_anim_view, this);
        // In the layout editor the children are still inflated but the image fields stay null, so
        // startAnim and stopAnim work only on a device.
        if (isInEditMode()) {
            return;
        }
        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
    }

    public void startAnim(){
        this.setEnabled(false);
        // A pivot at 0.5 of the image's own width and height turns it about its centre. Each full
        // turn takes 800 ms at constant speed and repeats until cleared.
        RotateAnimation ra1 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra1.setRepeatCount(Animation.INFINITE);
        ra1.setInterpolator(new LinearInterpolator());
        ra1.setDuration(800);
        iv_1.startAnimation(ra1);

        RotateAnimation ra2 = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra2.setRepeatCount(Animation.INFINITE);
        ra2.setInterpolator(new LinearInterpolator());
        ra2.setDuration(800);
        iv_2.startAnimation(ra2);
    }

    public void stopAnim() {
        this.setEnabled(true);
        iv_1.clearAnimation();
        iv_2.clearAnimation();
    }

}
