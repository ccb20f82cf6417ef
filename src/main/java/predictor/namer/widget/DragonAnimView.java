/*
 * Plays a dragon flight over two bobbing sea images, built from ImageViews inflated from one
 * layout. startAnim hides everything, then chains three steps through completion callbacks: head2
 * with body2, then head1 with body1, then the final head and tail. Only after that does it notify
 * the caller and, a second later, hide everything again. The sea motion runs on its own through
 * startSeaAnim and stopSeaAnim and is left alone by the dragon methods.
 */
package predictor.namer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import predictor.namer.R;
import predictor.namer.util.DisplayUtil;

/**
 * 龙飞自定义view，由上下两个海和一条龙组成
 */
public class DragonAnimView extends FrameLayout {
    private ImageView iv_sea1, iv_sea2;

    private ImageView iv_dragon_head1, iv_body1, iv_dragon_head2, iv_body2, iv_dragon_head, iv_dragon_tail;
    /**
     * Each head spin and each full body turn takes 1000 ms. The final head-and-tail step uses the
     * 500 ms value below.
     */
    private long bodydurationMillis = 1000;
    private long headtaildurationMillis = 500;

    public DragonAnimView(Context context) {
        super(context);
        init();
    }

    public DragonAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.dragon_anim_view, this);
        // In the layout editor the method returns right after inflating, so no view is looked up
        // and refresh is skipped.
        if (isInEditMode()) return;
        iv_sea1 = (ImageView) findViewById(R.id.iv_sea1);
        iv_sea2 = (ImageView) findViewById(R.id.iv_sea2);
        iv_dragon_head = (ImageView) findViewById(R.id.iv_dragon_head);
        iv_dragon_tail = (ImageView) findViewById(R.id.iv_dragon_tail);
        //翻转一个图片
        iv_dragon_head.setImageBitmap(flipImage(BitmapFactory.decodeResource(getResources(), R.drawable.bazi_img_dragonhead)));

        iv_body1 = (ImageView) findViewById(R.id.iv_dragon_body1);
        iv_body2 = (ImageView) findViewById(R.id.iv_dragon_body2);
        iv_dragon_head1 = (ImageView) findViewById(R.id.iv_dragon_head1);
        iv_dragon_head2 = (ImageView) findViewById(R.id.iv_dragon_head2);
        refresh();
    }

    /**
     * 清除所有动画、隐藏所有元素
     */
    public void refresh() {
        iv_dragon_head.clearAnimation();
        iv_dragon_head.setVisibility(View.INVISIBLE);
        iv_dragon_tail.clearAnimation();
        iv_dragon_tail.setVisibility(View.INVISIBLE);

        iv_body1.clearAnimation();
        iv_body1.setVisibility(View.INVISIBLE);
        iv_body2.clearAnimation();
        iv_body2.setVisibility(View.INVISIBLE);

        iv_dragon_head1.clearAnimation();
        iv_dragon_head1.setVisibility(View.INVISIBLE);
        iv_dragon_head2.clearAnimation();
        iv_dragon_head2.setVisibility(View.INVISIBLE);
    }

    /**
     * 龙飞开始动画，旋转、飞行
     */
    public void startAnim(final OnAnimationListener onAnimationListener) {
        refresh();
        // The chain is posted so it runs after pending layout work, by which time views report
        // real sizes, which startHeadTailAnim needs for the tail's width.
        post(new Runnable() {
            @Override
            public void run() {
                startHeadBodyAnim(iv_dragon_head2, iv_body2, new OnAnimationListener() {
                    @Override
                    public void onAnimEnd() {
                        startHeadBodyAnim(iv_dragon_head1, iv_body1, new OnAnimationListener() {
                            @Override
                            public void onAnimEnd() {
                                startHeadTailAnim(onAnimationListener);
                            }
                        });
                    }
                });
            }
        });
    }

    private void startHeadTailAnim(final OnAnimationListener onAnimationListener) {
        // Both pieces are made visible before animating. Unlike the body steps, their visibility
        // is not tied to animation start.
        iv_dragon_head.setVisibility(VISIBLE);
        iv_dragon_tail.setVisibility(VISIBLE);
        // The head turns from 45 to 120 degrees around its center in 500 ms and, with fill-after,
        // stays at 120 until refresh clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(45f, 120, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(headtaildurationMillis);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        iv_dragon_head.startAnimation(rotateAnimation);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setDuration(headtaildurationMillis);
        animationSet.setFillAfter(true);
        // Absolute offsets: the tail begins shifted right by its own width in pixels and slides
        // left into place.
        TranslateAnimation translateAnimation = new TranslateAnimation(iv_dragon_tail.getWidth(), 0, 0, 0);
        animationSet.addAnimation(translateAnimation);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The body rotations repeat forever, so they are stopped here when the final step
                // ends.
                iv_body1.clearAnimation();
                iv_body2.clearAnimation();
                if (onAnimationListener != null) {
                    onAnimationListener.onAnimEnd();
                }
//                清除避免撞车动画的发生
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        iv_dragon_tail.startAnimation(animationSet);
    }

    private void startHeadBodyAnim(final ImageView head, final ImageView body, final OnAnimationListener onAnimationListener) {
        // The head spins 0 to -270 degrees about its center and is visible only while spinning.
        // Its end callback starts the next step.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, -270, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(bodydurationMillis);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                head.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                head.setVisibility(INVISIBLE);
                if (onAnimationListener != null) {
                    onAnimationListener.onAnimEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        head.startAnimation(rotateAnimation);
        //三分之二的时间启动身体的转动动画
        head.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The body turns a full -360 degrees every 1000 ms without end and stays visible
                // until refresh or startHeadTailAnim clears it.
                RotateAnimation rotateAnimation = new RotateAnimation(0f, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(bodydurationMillis);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        body.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                body.startAnimation(rotateAnimation);
            }
        }, bodydurationMillis * 2 / 3);
    }

    /**
     * 开始海面上下的浮动动画
     */
    public void startSeaAnim() {
        // Stopping first keeps repeated calls from stacking a new animation on the old one.
        stopSeaAnim();
        if (iv_sea1 != null) {
            iv_sea1.startAnimation(getSeaAnim(true));
        }
        if (iv_sea2 != null) {
            iv_sea2.startAnimation(getSeaAnim(false));
        }
    }

    /**
     * 只停止海的上下浮动，不包括龙的飞起肠道
     */
    public void stopSeaAnim() {
        if (iv_sea1 != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                // The running animation is cancelled before being cleared from the view.
                Animation animation = iv_sea1.getAnimation();
                if (animation != null) {
                    animation.cancel();
                }
            }
            iv_sea1.clearAnimation();
        }
        if (iv_sea2 != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                Animation animation = iv_sea2.getAnimation();
                if (animation != null) {
                    animation.cancel();
                }
            }
            iv_sea2.clearAnimation();
        }
    }

    /**
     * 上下浮动的动画
     */
    private Animation getSeaAnim(boolean b) {
        TranslateAnimation animation;
        // Both seas move by 10 dp. true goes from shifted down to rest and false from rest to
        // shifted down. With REVERSE repeats of 1000 ms each way, the two images always move in
        // opposite directions.
        int shift = DisplayUtil.dip2px(getContext(), 10);
        if (b) {
            animation = new TranslateAnimation(0, 0, shift, 0);
        } else {
            animation = new TranslateAnimation(0, 0, 0, shift);
        }
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    //图片翻转
    private Bitmap flipImage(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Scaling x by -1 mirrors left to right. createBitmap applies the matrix with filtering
        // on.
        matrix.postScale(-1, 1);//水平翻转
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public interface OnAnimationListener {
        void onAnimEnd();
    }
}
