/*
 * Pairs a change of visibility with a short fade or scale animation on a view. Each method
 * attaches the animation with setAnimation and then sets the visibility, so the animation is not
 * started directly and runs when the view is next drawn.
 */
package predictor.namer.ui.expand.marry.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;

/**
 * 结婚模块的弹出、隐藏动画工具
 */
public class MarryAnimationUtils {

    public static void showAnimation_view(View v) {
        // Fades from transparent to opaque over 500 ms; the fade-outs below take 400 ms.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        v.setAnimation(animation);
        v.setVisibility(View.VISIBLE);
    }

    public static void hiddenAnimation_view_invisiable(View v) {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(400);
        v.setAnimation(animation);
        // INVISIBLE keeps the view's space in the layout; the GONE variant below frees it.
        v.setVisibility(View.INVISIBLE);
    }

    public static void hiddenAnimation_view_gone(View v) {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(400);
        v.setAnimation(animation);
        v.setVisibility(View.GONE);
    }

    public static void StartBntshowscaleAnimation(View v) {
        // Scales both axes from 0 to full size around the view's centre, which the 0.5 pivots
        // relative to the view itself give.
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        v.setAnimation(animation);
        v.setVisibility(View.VISIBLE);
    }
    public static void StartBnthiddenscaleAnimation(View v) {
        // Mirror of the method above: both axes shrink to zero around the centre, and the view is
        // set GONE.
        ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        v.setAnimation(animation);
        v.setVisibility(View.GONE);
    }

}
