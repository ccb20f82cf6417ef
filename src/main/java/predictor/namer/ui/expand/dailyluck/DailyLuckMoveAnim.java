/*
 * Overlay that pops up an enlarged copy of a tapped progress ring and fades it away again when the
 * popup is tapped. Once this view's XML inflation finishes, init inflates the popup layout, adds
 * it as a child, keeps it invisible and finds its ring. startAnimation copies the source ring's
 * values into that ring, makes the popup visible, and scales and fades it in. hide fades the popup
 * out and makes it invisible when the fade ends.
 */
package predictor.namer.ui.expand.dailyluck;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import predictor.namer.R;
import predictor.namer.widget.CircleProgress;

public class DailyLuckMoveAnim extends FrameLayout {

    public DailyLuckMoveAnim(Context context) {
        super(context);
    }

    public DailyLuckMoveAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private CircleProgress cp_circleProgress;
    /**
     * Length in ms of the scale-and-fade-in in startAnimation.
     */
    private long duration = 200;
    /**
     * Length in ms of the fade-out in hide.
     */
    private int showHideAnimDuration = 300;
    /**
     * Popup content. It stays null until onFinishInflate runs, so this view must be inflated from
     * XML before startAnimation or hide is called.
     */
    private View view;
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init(){
        // With a null root the popup root's own layout attributes are not applied; addView gives
        // it this layout's default parameters.
        view = LayoutInflater.from(getContext()).inflate(R.layout.dailyluck_move_anim_popupwindow_layout,null);
        addView(view);
        view.setVisibility(View.INVISIBLE);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // findViewById also searches the child added above, so this finds the popup's ring.
        cp_circleProgress = (CircleProgress)findViewById(R.id.cp_circleProgress);
    }

    public void startAnimation(CircleProgress source){
        setCirceProgress(source);

        view.setVisibility(View.VISIBLE);

        // Passing true makes the set's linear interpolator apply to both child animations.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(duration);
        animationSet.setInterpolator(new LinearInterpolator());
        // Grows from zero to full size around the ring's centre while alpha goes from 0 to 1, both
        // over 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1,   0,   1,   Animation.RELATIVE_TO_SELF,   0.5f,   Animation.RELATIVE_TO_SELF,   0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        cp_circleProgress.startAnimation(animationSet);
        // Starts the ring's own progress animation alongside the view animation.
        cp_circleProgress.startAnim();
    }

    private void setCirceProgress(CircleProgress source){
        cp_circleProgress.setTotal(source.getTotal());
        cp_circleProgress.setAmount(source.getAmount());
        cp_circleProgress.setText(source.getText());
        cp_circleProgress.setTextColor(Color.BLACK);
        cp_circleProgress.setForeColor(source.getForeColor());
        cp_circleProgress.invalidate();
    }

    /**
     * Non-null while a fade-out runs, so a second hide call during the fade does nothing.
     */
    private AlphaAnimation hideAnim;
    public void hide(){
        if(view.isShown() && hideAnim == null){
            hideAnim = new AlphaAnimation(1,0);
            hideAnim.setDuration(showHideAnimDuration);
            hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A view animation does not change visibility; without this line the popup
                    // would reappear fully opaque after the fade.
                    view.setVisibility(View.INVISIBLE);
                    hideAnim = null;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(hideAnim);
        }
    }
}
