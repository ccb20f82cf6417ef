/*
 * Full-screen popup that plays a press-and-hold animation for one paper, with a looping thunder
 * sound and random flashes in the background. Pressing the button starts a chain of animations:
 * the paper grows in, five beads pop in one by one, a shadow fades in and out, the paper blows up
 * and fades, and a large result image appears. Each step starts the next from its onAnimationEnd
 * callback and first checks the shared isStop flag, so releasing the button at any point ends the
 * chain and fades the views back to their starting state. Only a completed chain vibrates, reports
 * onEnd and dismisses the popup.
 */
package predictor.namer.ui.expand.paper;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import predictor.namer.R;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.util.VibratorUtil;

/**
 * The popup owns its MediaPlayer from construction until dismiss releases it, so every instance
 * should end in dismiss.
 */
public class UsePaperAnimation
        extends PopupWindow
{
    /**
     * Time each of the five beads takes to pop in, so the beads together take 5 × 150 = 750 ms.
     */
    private static final long beadDuration = 150L;
    /**
     * Length of one flash; the next round of flashes is scheduled only after the first flash
     * view's animation ends.
     */
    private static final long flashDuration = 1000L;
    /**
     * Time for the paper to grow from nothing to full size after the press.
     */
    private static final long paperDuration = 500L;
    /**
     * Used twice in a row, once to fade the shadow in and once to fade it down, so the shadow step
     * takes 1000 ms in total.
     */
    private static final long shadowDuration = 500L;
    /**
     * Beads in the order they appear: gold, water, wood, fire, soil; startBeadAnim walks this list
     * by index.
     */
    private List<View> beads;
    private FrameLayout fl_paper;
    private ImageView iv_3second;
    private ImageView iv_bigFont;
    private ImageView iv_button;
    private ImageView iv_flash1;
    private ImageView iv_flash2;
    private ImageView iv_paper;
    private ImageView iv_paper_bg;
    private ImageView iv_shadow;
    /**
     * Set to false on press and true on release; each chained end callback returns early when it
     * is true, which is how a release aborts the sequence.
     */
    private boolean isStop;
    /**
     * Optional; may stay null, and it is told only when the full sequence finishes.
     */
    private OnUsePaperListener onUsePaperListener;
    private PaperInfo paperInfo;
    private RelativeLayout rl_process;
    private View v_background;
    /**
     * Set to null once released, so a second dismiss leaves the player alone.
     */
    private MediaPlayer mp;
    private Activity activity;

    /**
     * init runs first, so the view fields and flash loop exist before the sound starts.
     */
    public UsePaperAnimation(Activity activity, PaperInfo paperInfo)
    {
        super(activity);
        this.activity = activity;
        this.paperInfo = paperInfo;
        init();

        // The sound loops at 30% volume on both channels until dismiss stops it.
        mp = MediaPlayer.create(activity, R.raw.thunder_sound_2);
        mp.setLooping(true);

        mp.setVolume(0.3f,0.3f);
        mp.start();

    }

    /**
     * Hides every view that the press sequence reveals, starts the flash loop and wires the
     * button, which is the only entry into the animation chain.
     */
    private void init()
    {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.use_paper_animation, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A ColorDrawable built with no colour is transparent.
        setBackgroundDrawable(new ColorDrawable());

        rl_process = (RelativeLayout)view.findViewById(R.id.rl_process);
        v_background = view.findViewById(R.id.v_background);
        this.iv_bigFont = ((ImageView)view.findViewById(R.id.iv_bigFont));
        this.iv_bigFont.setVisibility(View.INVISIBLE);
        this.iv_flash1 = ((ImageView)view.findViewById(R.id.iv_flash1));
        this.iv_flash2 = ((ImageView)view.findViewById(R.id.iv_flash2));

        this.iv_flash1.setVisibility(View.INVISIBLE);
        this.iv_flash2.setVisibility(View.INVISIBLE);
        this.fl_paper = ((FrameLayout)view.findViewById(R.id.fl_paper));
        this.fl_paper.setVisibility(View.INVISIBLE);
        this.iv_paper_bg = ((ImageView)view.findViewById(R.id.iv_paper_bg));
        this.iv_paper_bg.setVisibility(View.INVISIBLE);
        this.iv_shadow = ((ImageView)view.findViewById(R.id.iv_shadow));
        this.iv_shadow.setVisibility(View.INVISIBLE);
        startFlashAnim();

        this.iv_paper = ((ImageView)view.findViewById(R.id.iv_paper));
        // Looks up a drawable whose resource name equals the paper's content string; getIdentifier
        // returns 0 when no such drawable exists.
        int resId = activity.getResources().getIdentifier(this.paperInfo.content, "drawable", activity.getPackageName());

        this.iv_paper.setImageResource(resId);

        this.iv_3second = ((ImageView)view.findViewById(R.id.iv_3second));
        this.iv_3second.setVisibility(View.VISIBLE);
        this.beads = new ArrayList<>();
        this.beads.add(view.findViewById(R.id.iv_gold));
        this.beads.add(view.findViewById(R.id.iv_water));
        this.beads.add(view.findViewById(R.id.iv_wood));
        this.beads.add(view.findViewById(R.id.iv_fire));
        this.beads.add(view.findViewById(R.id.iv_soil));
        // The beads start hidden, and startBeadAnim makes each visible just before it scales in.
        Iterator<View> iterator = this.beads.iterator();
        while (iterator.hasNext())
        {
            iterator.next().setVisibility(View.INVISIBLE);
        }
        iv_button = ((ImageView)view.findViewById(R.id.iv_button));
        this.iv_button.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View touchedView, MotionEvent event)
            {
                switch (event.getAction())
                {
                    default:
                        return false;
                    // Clearing isStop before starting lets the end callbacks of this new press run
                    // the chain forward.
                    case MotionEvent.ACTION_DOWN:
                        isStop = false;
                        VibratorUtil.Vibrate(activity,300L);
                        startPaperAnim();
                        return false;
                    case MotionEvent.ACTION_UP:
                        // The flag is set before restoreLayout clears animations, so any end
                        // callback that fires from here on sees isStop and does not start the next
                        // step.
                        isStop = true;
                        restoreLayout();
                    return false;
                }

            }
        });
    }

    /**
     * Returns the press views to their resting state: the countdown image and button visible, the
     * paper, beads and shadow hidden.
     */
    private void restoreLayout()
    {
        restoreLayout(iv_3second, true);
        restoreLayout(fl_paper, false);
        Iterator<View> iterator = beads.iterator();
        while (iterator.hasNext())
        {
            restoreLayout(iterator.next(), false);
        }
        restoreLayout(iv_shadow, false);
        restoreLayout(iv_button, true);
    }

    /**
     * Stops any running animation on the view and, only if its shown state differs from the
     * target, switches visibility and fades over 500 ms in that direction. For example, a fully
     * grown paper (shown, target false) is set INVISIBLE and fades from 1 to 0, while a bead that
     * never appeared is already not shown and is left alone. isShown also checks ancestors, so a
     * view under a hidden parent counts as not shown.
     */
    private void restoreLayout(View view, boolean visible)
    {
        view.clearAnimation();
        if (view.isShown() == visible)
            return;
        int visibility;
        if (visible)
            visibility = View.VISIBLE;
        else
            visibility = View.INVISIBLE;
        view.setVisibility(visibility);
        AlphaAnimation alphaAnimation;
        if (visible)
            alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        else
            alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(500L);
        view.startAnimation(alphaAnimation);
    }

    // Pops the beads in one after another, then moves on to the shadow
    private void startBeadAnim(final int index)
    {
        // Reaching the end of the list, which is index 5 for the five beads, hands over to the
        // shadow step instead of animating.
        if (index >= this.beads.size())
        {
            startShadow();
            return;
        }
        View beadView = this.beads.get(index);
        beadView.setVisibility(View.VISIBLE);
        // Each bead grows from its own centre. The overshoot of 3 makes it pop past full size
        // before settling.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setInterpolator(new OvershootInterpolator(3.0F));
        scaleAnimation.setDuration(beadDuration);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation)
            {
                // A release during a bead's pop stops the chain, leaving the remaining beads
                // hidden.
                if (isStop)
                    return;
                startBeadAnim(index + 1);
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
            }
        });
        beadView.startAnimation(scaleAnimation);
    }

    /**
     * Blows the paper frame up to ten times its size about its centre while fading it out, both
     * over 500 ms with acceleration.
     */
    private void startEndAnim()
    {
        // With true, the set's interpolator and duration apply to both the scale and the fade.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 10.0F, 1.0F, 10.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setDuration(500L);
        animationSet.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation)
            {
                if (isStop)
                    return;
                startResultAnim();
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
            }
        });
        this.fl_paper.startAnimation(animationSet);
    }

    /**
     * Starts the two flash images after separate random delays of 0–999 ms each. Only the first
     * carries the listener, so the first flash's end alone schedules the next round, and the
     * second flash just follows along.
     */
    private void startFlashAnim()
    {
        Animation.AnimationListener flashListener = new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation)
            {
                startFlashAnimDelayed();
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
            }
        };
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                startFlashAnim(iv_flash1, flashListener);
            }
        }, new Random().nextInt(1000));
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                startFlashAnim(iv_flash2, null);
            }
        }, new Random().nextInt(1000));
    }

    /**
     * Plays one 1000 ms bounce fade-in on the view; with fillAfter false the view returns to its
     * normal drawing once the animation ends.
     */
    private void startFlashAnim(View view, Animation.AnimationListener listener)
    {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(flashDuration);
        alphaAnimation.setInterpolator(new BounceInterpolator());
        alphaAnimation.setFillAfter(false);
        alphaAnimation.setAnimationListener(listener);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Waits 1000–1999 ms, then starts a new round, so rounds begin 2000–2999 ms apart counting the
     * 1000 ms flash itself.
     */
    private void startFlashAnimDelayed()
    {
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                startFlashAnim();
            }
        }, new Random().nextInt(1000) + 1000L);
    }

    /**
     * First step after a press: reveals the paper frame and its background and hides the countdown
     * image, then scales the frame from nothing about its centre over 500 ms.
     */
    private void startPaperAnim()
    {
        this.fl_paper.setVisibility(View.VISIBLE);
        this.iv_paper_bg.setVisibility(View.VISIBLE);
        this.iv_3second.setVisibility(View.INVISIBLE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setDuration(paperDuration);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation)
            {
                if (isStop)
                    return;
                // Beads start from index 0 only when the paper fully grows while the button is
                // still held.
                startBeadAnim(0);
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
            }
        });
        this.fl_paper.startAnimation(scaleAnimation);
    }

    /**
     * Final step: hides the process area and background and grows the large result image from 10%
     * size while fading it in over 800 ms, both sharing one overshoot interpolator.
     */
    private void startResultAnim()
    {
        rl_process.setVisibility(View.INVISIBLE);
        v_background.setVisibility(View.INVISIBLE);
        this.iv_bigFont.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new OvershootInterpolator(3.0F));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(800L);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1F, 1.0F, 0.1F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(800L);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation)
            {
                VibratorUtil.Vibrate(activity,300L);
                // dismiss is posted to the main looper rather than called here, so it runs after
                // this callback returns and after onEnd below has already been called.
                new Handler().post(new Runnable()
                {
                    public void run()
                    {
                        dismiss();
                    }
                });
                if (onUsePaperListener != null)
                    onUsePaperListener.onEnd();
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
            }
        });
        this.iv_bigFont.startAnimation(animationSet);
    }

    /**
     * Swaps the paper background for the shadow. The background fades out while the shadow fades
     * in over 500 ms, then the shadow fades down to 10% opacity over another 500 ms, and only
     * after both does the blow-up step start.
     */
    private void startShadow()
    {
        this.iv_paper_bg.setVisibility(View.INVISIBLE);
        this.iv_shadow.setVisibility(View.VISIBLE);
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeOutAnimation.setDuration(500L);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation)
            {
                iv_paper_bg.setVisibility(View.INVISIBLE);
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
            }
        });
        this.iv_paper_bg.startAnimation(fadeOutAnimation);
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(shadowDuration);
        // The second fade is started from this callback, so it waits for the fade-in to finish and
        // is skipped on release.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation)
            {
                if (isStop)
                    return;
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.1F);
                alphaAnimation.setDuration(shadowDuration);
                alphaAnimation.setInterpolator(new AccelerateInterpolator());
                alphaAnimation.setAnimationListener(new Animation.AnimationListener()
                {
                    public void onAnimationEnd(Animation animation)
                    {
                        if (isStop)
                            return;
                        // Hiding the shadow before the blow-up keeps its 10% trace from staying on
                        // screen.
                        iv_shadow.setVisibility(View.INVISIBLE);
                        startEndAnim();
                    }

                    public void onAnimationRepeat(Animation animation)
                    {
                    }

                    public void onAnimationStart(Animation animation)
                    {
                    }
                });
                iv_shadow.startAnimation(alphaAnimation);
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
            }
        });
        this.iv_shadow.startAnimation(fadeInAnimation);
    }

    /**
     * Flashes are cleared and the sound stopped and released after the window is dismissed.
     * setLooping(false) comes before stop().
     */
    public void dismiss()
    {
        super.dismiss();
        this.iv_flash1.clearAnimation();
        this.iv_flash2.clearAnimation();

        // Stopping and releasing here ends the thunder loop started in the constructor.
        if (mp != null)
        {
            mp.setLooping(false);
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    /**
     * Replaces any earlier listener; pass null to stop being notified.
     */
    public void setOnUsePaperListener(OnUsePaperListener onUsePaperListener)
    {
        this.onUsePaperListener = onUsePaperListener;
    }

    /**
     * Shows the popup centred over the activity's window; with MATCH_PARENT size it covers the
     * whole window.
     */
    public void show()
    {
        showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Callback for a completed sequence; a press released early never reaches it.
     */
    public static abstract interface OnUsePaperListener
    {
        public abstract void onEnd();
    }
}
