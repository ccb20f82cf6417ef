/*
 * Runs two self-repeating view animations. heartScaleAnim pulses one view between scale 1.0 and
 * 1.3 about its center, 999 ms per half-beat. heartAnimView fades three nested views one after
 * another, 333 ms each, chaining through end callbacks. After the third fade it restarts with the
 * view order reversed and the fade direction flipped. Each loop keeps itself going only through
 * its own onAnimationEnd callbacks.
 */
package predictor.namer.ui.expand.heart.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class HeartAnimUtils {
    private static HeartAnimUtils utils;

    public static HeartAnimUtils getInstance() {
        if (utils == null) {
            synchronized (HeartAnimUtils.class) {
                if (utils == null) {
                    utils = new HeartAnimUtils();
                }
            }
        }
        return utils;
    }

    private HeartAnimUtils() {
    }

    /**
     * 分子绿色血液循环动画
     *
     * @param imgViewSmall  最内层
     * @param imgViewMiddle 中间层
     * @param imgViewLarge  外层
     */
    public void heartAnimView(final ImageView imgViewSmall, final ImageView imgViewMiddle, final ImageView imgViewLarge, final boolean toLarge) {
        final AlphaAnimation anim1 = getAlphaAnim(imgViewSmall, toLarge);
        imgViewSmall.startAnimation(anim1);
        // which = 0 tells the listener that the innermost view's fade has just finished.
        anim1.setAnimationListener(getAnimListener(0, imgViewSmall, imgViewMiddle, imgViewLarge, toLarge));
    }

    /**
     * 心跳
     */
    public void heartScaleAnim(final ImageView imgView, final boolean toLarge) {
        ScaleAnimation animation;
        if (toLarge) {
            // Pivot 0.5 relative to self keeps the center fixed. A 100-pixel view grows to 130
            // pixels when toLarge is true and shrinks back to 100 when it is false.
            animation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(999);
        imgView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarts from the callback rather than by looping, building a fresh animation
                // and listener each time. Grow and shrink therefore alternate indefinitely.
                heartScaleAnim(imgView, !toLarge);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * which selects the next step: 0 starts the middle fade, 1 starts the outer fade, and 2
     * restarts the cycle. Trace from heartAnimView(S, M, L, true): S fades in, then M, then L.
     * Then heartAnimView(L, M, S, false) fades L out, then M, then S. Then heartAnimView(S, M, L,
     * true) begins again. One full cycle is six fades, 6 × 333 = 1998 ms.
     */
    private Animation.AnimationListener getAnimListener(final int which, final ImageView imgViewSmall,
                                              final ImageView imgViewMiddle, final ImageView imgViewLarge, final boolean toLarge) {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (which == 0) {
                    AlphaAnimation anim2 = getAlphaAnim(imgViewMiddle, toLarge);
                    imgViewMiddle.startAnimation(anim2);
                    anim2.setAnimationListener(getAnimListener(1, imgViewSmall, imgViewMiddle, imgViewLarge, toLarge));
                }
                if (which == 1) {
                    AlphaAnimation anim3 = getAlphaAnim(imgViewLarge, toLarge);
                    imgViewLarge.startAnimation(anim3);
                    anim3.setAnimationListener(getAnimListener(2, imgViewSmall, imgViewMiddle, imgViewLarge, toLarge));
                }
                if (which == 2) {
                    // Passing the outer view as the first argument reverses the order; the next
                    // reversal restores it.
                    heartAnimView(imgViewLarge, imgViewMiddle, imgViewSmall, !toLarge);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

    private AlphaAnimation getAlphaAnim(ImageView imgView, boolean toLarge) {
        AlphaAnimation anim;
        if (toLarge) {
            anim = new AlphaAnimation(0f, 1.0f);
        } else {
            anim = new AlphaAnimation(1.0f, 0f);
        }
        anim.setDuration(333);// 设置动画显示时间
        // Fill-after keeps the end alpha, so a faded-in view stays visible until the reverse pass
        // fades it out.
        anim.setFillAfter(true);
        anim.setRepeatCount(0);
        return anim;
    }
}
