/*
 * Plays the opening and closing animations of a package made of a circle view, a rectangle view
 * and paper views, mixing view scale animations with property animators. openPackage collapses the
 * circle and unfolds the rectangle, then slides a small paper up. After that it either grows a
 * silk paper into place or enlarges a big paper and notifies the listener. paperToSilk raises and
 * shrinks a paper, then calls closePackage to fold the rectangle back and restore the circle. One
 * shared instance keeps the application context for dp conversion and a single OpenPkgInterface
 * listener.
 */
package predictor.namer.ui.silkbag.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import predictor.namer.ui.silkbag.control.OpenPkgInterface;
import predictor.namer.util.DisplayUtil;

public class ObAnimtor {
    /**
     * Single shared instance, created lazily in getInstance.
     */
    private static ObAnimtor utils = null;
    private Context appContext;
    /**
     * Notified only by the non-open branch of openPackage; setting a new one replaces the old one
     * for every caller of the shared instance.
     */
    private OpenPkgInterface OpenListen;

    /**
     * Only the first call's context is kept; later calls return the existing instance unchanged.
     */
    public static ObAnimtor getInstance(Context context) {
        if (utils == null) {
            synchronized (ObAnimtor.class) {
                if (utils == null) {
                    utils = new ObAnimtor(context);
                }
            }
        }
        return utils;
    }

    private ObAnimtor(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void setOpenPkgListener(OpenPkgInterface IOpenListen) {
        this.OpenListen = IOpenListen;
    }


    /**
     * Builds a scale animation with the given duration and start offset. When isPivot is false the
     * pivot arguments are ignored and scaling is about the view's top-left corner (0,0).
     */
    private ScaleAnimation getScale(boolean isPivot, float fromX, float toX,
                                    float fromY, float toY, int duration, int delay, int pivotXType,
                                    float pivotXValue, int pivotYType, float pivotYValue) {
        ScaleAnimation scale;
        if (isPivot) {
            scale = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType,
                    pivotXValue, pivotYType, pivotYValue);
        } else {
            scale = new ScaleAnimation(fromX, toX, fromY, toY);
        }

        scale.setDuration(duration);
        scale.setStartOffset(delay);
        return scale;
    }

    public void openPackage(final ImageView circle, final ImageView rect,
                            final ImageView smallaper, final ImageView bigPper, final View openSilkPaper, final boolean isOpen) {
        // The circle's height shrinks from full to zero over 300 ms, anchored at its top edge,
        // starting at once.
        circle.startAnimation(getScale(false, 1, 1, 1, 0, 300, 0, ScaleAnimation.ABSOLUTE, 0, ScaleAnimation.ABSOLUTE, 0));
        // The rectangle unfolds vertically from zero to full height, anchored at its bottom-right
        // corner, over 200 ms after a 300 ms offset, so it begins as the circle finishes.
        ScaleAnimation scale = getScale(true, 1, 1, 0, 1, 200, 300, ScaleAnimation.RELATIVE_TO_SELF,
                1, ScaleAnimation.RELATIVE_TO_SELF, 1);
        rect.startAnimation(scale);
        scale.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Without fillAfter the circle would spring back to full size when its animation
                // ends, so it is hidden here while the rectangle is shown for its unfold.
                circle.setVisibility(View.INVISIBLE);
                rect.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The small paper fades in over 100 ms after a 200 ms delay while it slides up by
                // its own height over 600 ms; that height is read here, once layout has run.
                ObAnimtor.this.alphaVisible(smallaper, 100, 200);
                ObAnimtor.this.MoreAnimator(smallaper, 600, 0, "translationY", 0, -smallaper.getHeight()).
                        addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The small paper is made transparent once it has slid out.
                                smallaper.setAlpha(0f);
                                if (isOpen) {
                                    // The silk paper appears at once and grows from 64% to full
                                    // size over 600 ms. Meanwhile it moves from 304 dp above its
                                    // place (232 + (232 - 160)) down to 77 dp above it. This
                                    // branch never calls the listener.
                                    openSilkPaper.setAlpha(1f);
                                    ObAnimtor.this.MoreAnimator(openSilkPaper, 600, 0, "scaleX", 0.64f, 1f);
                                    ObAnimtor.this.MoreAnimator(openSilkPaper, 600, 0, "scaleY", 0.64f, 1f);
                                    ObAnimtor.this.MoreAnimator(openSilkPaper, 600, 0, "translationY", -(DisplayUtil.dip2px(appContext, 232f) + (DisplayUtil.dip2px(appContext, 232)
                                            - DisplayUtil.dip2px(appContext, 160f))), -DisplayUtil.dip2px(appContext, 77f));
                                } else {

                                    // Otherwise the big paper appears and grows to 1.4 times its
                                    // size in both axes. It also moves 400 px down over 600 ms;
                                    // this translation is in raw pixels, not dp.
                                    bigPper.setAlpha(1f);
                                    ObAnimtor.this.MoreAnimator(bigPper, 600, 0, "scaleX", 1, 1.4f);
                                    ObAnimtor.this.MoreAnimator(bigPper, 600, 0, "translationY", 0, 400);
                                    // The listener sits on the scaleY animator only, and its end
                                    // marks the end of the opening.
                                    ObAnimtor.this.MoreAnimator(bigPper, 600, 0, "scaleY", 1, 1.4f)
                                            .addListener(new Animator.AnimatorListener() {
                                                @Override
                                                public void onAnimationStart(Animator animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    // Does nothing when no listener has been set.
                                                    if (OpenListen != null) {
                                                        OpenListen.opened();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationCancel(Animator animation) {

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animator animation) {

                                                }
                                            });

                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

            }
        });
    }

    public void closePackage(final ImageView circle, final ImageView rect,
                             int offset) {
        // The rectangle folds back to zero height about its bottom-right corner over 300 ms,
        // starting after offset.
        ScaleAnimation closeRect = new ScaleAnimation(1, 1, 1, 0.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 1,
                ScaleAnimation.RELATIVE_TO_SELF, 1);
        closeRect.setStartOffset(offset);
        closeRect.setDuration(300);
        rect.startAnimation(closeRect);

        // The circle grows from zero to full height about its top-left corner over 200 ms,
        // starting at offset + 300, just as the rectangle finishes.
        ScaleAnimation closeCircle = new ScaleAnimation(1, 1, 0, 1);
        closeCircle.setDuration(200);
        closeCircle.setStartOffset(offset + 300);
        circle.startAnimation(closeCircle);
        closeCircle.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Reverses the visibility swap made by openPackage: the circle is shown and the
                // rectangle hidden.
                circle.setVisibility(View.VISIBLE);
                rect.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

    }


    /**
     * Starts a float animation of the named view property at once and returns it so callers can
     * chain a listener. The end callback still arrives because it fires on a later frame.
     */
    public ObjectAnimator MoreAnimator(View view, int duration, int delay, String Way, float FROM, float TO) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, Way, FROM, TO);
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration)
                .start();

        return objectAnimator;
    }

    /**
     * Fades the view from fully transparent to opaque after the delay.
     */
    public void alphaVisible(View view, int duration, int delay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration)
                .start();
    }

    /**
     * Mirror of alphaVisible, fading from opaque to transparent.
     */
    public void alphaGone(View view, int duration, int delay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration)
                .start();
    }

    public void paperToSilk(final ImageView circle, final ImageView rect, final View paperIn, final View paper, int offset) {
        // The paper rises 362 dp (232 + (232 - 102)) while shrinking to 60% in both axes, over
        // 1200 ms after offset. The three animators run in parallel, and the listener sits on
        // scaleY.
        MoreAnimator(paper, 1200, offset, "translationY", 0, -(DisplayUtil.dip2px(appContext, 232f) + (DisplayUtil.dip2px(appContext, 232)
                - DisplayUtil.dip2px(appContext, 102f))));
        MoreAnimator(paper, 1200, offset, "scaleX", 1f, 0.6f);
        MoreAnimator(paper, 1200, offset, "scaleY", 1f, 0.6f)
                .addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Once the paper has moved it is hidden, and paperIn slides down from one
                        // own height above its place while fading out in 400 ms. The package then
                        // closes with a 500 ms offset, so the rectangle folds at 500–800 ms and
                        // the circle returns at 800–1000 ms.
                        paper.setVisibility(View.INVISIBLE);
                        ObAnimtor.this.MoreAnimator(paperIn, 600, 0, "translationY", -paperIn.getHeight(), 0);
                        paperIn.setAlpha(1f);
                        ObAnimtor.this.alphaGone(paperIn, 400, 0);
                        ObAnimtor.this.closePackage(circle, rect, 500);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

    }

    /**
     * Crossfade over 600 ms in which small fades out while big fades in.
     */
    public void alphaIn(View small, View big) {
        ObjectAnimator smallalpha = ObjectAnimator.ofFloat(small, "alpha", 1f, 0f);
        smallalpha.setDuration(600).start();

        ObjectAnimator bigalpha = ObjectAnimator.ofFloat(big, "alpha", 0f, 1f);
        bigalpha.setDuration(600).start();
    }

    /**
     * Reverse of alphaIn: small fades in while big fades out, both over 600 ms.
     */
    public void alphaOut(View small, View big) {
        ObjectAnimator bigalpha = ObjectAnimator.ofFloat(small, "alpha", 0f, 1f);
        bigalpha.setDuration(600).start();

        ObjectAnimator smallalpha = ObjectAnimator.ofFloat(big, "alpha", 1f, 0f);
        smallalpha.setDuration(600).start();

    }
}
