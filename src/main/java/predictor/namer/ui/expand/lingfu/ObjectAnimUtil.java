/*
 * Offers one shared instance that starts property animations on views: fades, translations,
 * scaling and an endless rotation. Most methods build and start an animation in a single call.
 * alphaAnimation instead chains a new fade each time the last one ends, flipping the instance's
 * isUp flag to swap direction. Because there is only one instance, every view animated this way
 * shares that flag.
 */
package predictor.namer.ui.expand.lingfu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class ObjectAnimUtil {
    /**
     * Created lazily by getInstance; the second check inside the lock keeps two threads from each
     * creating one.
     */
    private static ObjectAnimUtil utils = null;

    /**
     * Direction of the next alphaAnimation fade: true fades from 0.1 up to 0.6, false from 0.6
     * down to 0.1.
     */
    private boolean isUp = true;

    private ObjectAnimUtil() {
    }

    public static ObjectAnimUtil getInstance() {
        if (utils == null) {
            synchronized (ObjectAnimUtil.class) {
                if (utils == null) {
                    utils = new ObjectAnimUtil();
                }
            }
        }
        return utils;
    }

    /**
     * Fades the view up and down forever, between 0.1 and 0.6 alpha over 4 seconds each way. Each
     * end starts the next animator, until the view is no longer attached to a window.
     */
    public void alphaAnimation(final View view) {
        getAnimator(view, isUp)
                .addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Ends the chain once the view has left its window, so no further fades
                        // are started for it.
                        if (view.getWindowToken() == null) {
                            return;
                        }
                        isUp = isUp ? false : true;
                        alphaAnimation(view);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }


    private ObjectAnimator getAnimator(View view, boolean isUp) {
        // The animator is started here, before alphaAnimation adds its listener; the end callback
        // still arrives because it fires only after the 4000 ms run.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", isUp ? 0.1f : 0.6f, isUp ? 0.6f : 0.1f);
        animator.setDuration(4000);
        animator.start();
        return animator;
    }

    /**
     * Returns the started animator so the caller can add listeners or cancel it; delay is the wait
     * in milliseconds before the fade begins.
     */
    public ObjectAnimator startAlpha(final View view, int dur, float from, float to, int delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(dur);
        animator.setStartDelay(delay);
        animator.start();
        return animator;
    }

    /**
     * 水平位移动画
     * 左移为负数
     */
    public void startTransX(final View view, int from, int to, int dur, int delay, final boolean isSetAlpha) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(dur);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator anim) {
                // When isSetAlpha is true, the view is left fully transparent at its end position.
                if (isSetAlpha) {
                    view.setAlpha(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }
    /**
     * 垂直位移动画
     */

    public void startTransY(View view, int from, int to, int dur, int delay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(dur);
        objectAnimator.start();
    }

    /**
     * 缩放动画
     */
    public void startScale(View view, float from, float to, int dur, int delay) {
        // Two animators with the same delay and duration scale X and Y together, so the view keeps
        // its aspect ratio.
        ObjectAnimator objectAnimatorx = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        ObjectAnimator objectAnimatory = ObjectAnimator.ofFloat(view, "scaleY", from, to);
        objectAnimatorx.setStartDelay(delay);
        objectAnimatorx.setDuration(dur);

        objectAnimatory.setStartDelay(delay);
        objectAnimatory.setDuration(dur);
        objectAnimatorx.start();
        objectAnimatory.start();
    }

    public void startRotate(View view, int dur) {
        // Turns the view about its own centre from 0 to 360 degrees, with dur as the time for one
        // turn, repeating without end.
        RotateAnimation mag_ani = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mag_ani.setInterpolator(new LinearInterpolator());//不停顿
        mag_ani.setDuration(dur);//设置动画持续时间
        mag_ani.setRepeatCount(Animation.INFINITE);
        mag_ani.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        view.setAnimation(mag_ani);
    }
}
