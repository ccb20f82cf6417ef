/*
 * Shows a compass dial that turns with the device's orientation sensor and, when the complete
 * button is pressed, freezes that heading and fans the room images out from the centre onto a
 * circle aligned with it. onViewCreated loads the room records from GeomancyData, using the first
 * sorted record for the centre image and the rest as drawable ids. Once views have sizes,
 * onWindowFocusChanged computes the circle radius and creates the outer image views, all stacked
 * at the centre start position. startAnim toggles between laying out and resetting, while the
 * flags isComplete and isMove, shared by the sensor callback, the button and the animation
 * listeners, gate sensor updates and repeated presses. Tapping a placed image opens a detail
 * screen keyed by that view's id.
 */
package predictor.namer.ui.expand.fengshui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseFragment;

public class FengshuiNormalFr extends BaseFragment implements AcPlaceRoom.IOnFocusListenable {
    private View rootView;
    private ImageView imgCompass;
    private TextView btnComplete;
    private ImageView imgBagua;
    private AbsoluteLayout rlImg;
    private ImageView imgMiddle;

    /**
     * Last rotation applied to the dial, in degrees; it is the negated azimuth, so once the button
     * is pressed its absolute value is the frozen heading used to place the images.
     */
    private float currentDegree = 0f;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    /**
     * Shared start position for the centre image and every outer image; being non-null also marks
     * that the one-time setup in onWindowFocusChanged has run.
     */
    private android.widget.AbsoluteLayout.LayoutParams params;
    /**
     * True while the images are laid out: the sensor callback then returns early so the dial and
     * currentDegree stay frozen, and the next button press resets instead of laying out.
     */
    private boolean isComplete;

    /**
     * Every layout animation sets this on start and clears it on end, and all of them share the
     * one flag.
     */
    private boolean isMove;// 表示动画正在运行

    /**
     * Drawable ids for the outer images in direction sort order, without the centre record; index
     * i becomes view id i and the i-th 45-degree slot.
     */
    private int[] imgId;
    /**
     * Eight slots, one per 45 degrees of the circle, filled in onWindowFocusChanged.
     */
    private ImageView[] imgs = new ImageView[8];
    /**
     * Circle radius in pixels, set once the compass has a measured height; zero before that.
     */
    private int Radiu = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ac_place_room, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        findView();
        InitView();

        List<GeomancyData.GeomancyInfo> data = GeomancyData.getData(getActivity());
        // The first record after sorting supplies the centre image and is then removed, so imgId
        // below holds only the outer images; drawable names are resolved to ids at runtime with
        // getIdentifier.
        imgMiddle.setImageResource(getResources().getIdentifier(data.get(0).smallRoomImage, "drawable", getActivity().getPackageName()));
        data.remove(0);

        imgId = new int[data.size()];
        for (int i = 0; i < data.size(); i++) {
            imgId[i] = getResources().getIdentifier(data.get(i).smallRoomImage, "drawable", getActivity().getPackageName());
        }
    }

    private void findView() {
        imgCompass = (ImageView) rootView.findViewById(R.id.imgCompass);
        btnComplete = (TextView) rootView.findViewById(R.id.btnComplete);
        imgBagua = (ImageView) rootView.findViewById(R.id.imgBagua);
        rlImg = (AbsoluteLayout) rootView.findViewById(R.id.rlImg);
        imgMiddle = (ImageView) rootView.findViewById(R.id.imgMiddle);
    }

    private void InitView() {
        // 指南针旋转
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (isComplete) {
                    return;
                }
                if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                    // values[0] is the azimuth in degrees; turning the dial by its negative keeps
                    // the dial's north facing north as the device turns.
                    float direction = event.values[0];
                    float toDirection = -direction;

                    // Each 100 ms step starts from the last applied angle, and fillAfter holds the
                    // dial at the new angle until the next event.
                    RotateAnimation animation = new RotateAnimation(currentDegree, toDirection,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    imgCompass.startAnimation(animation);
                    currentDegree = toDirection;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses are ignored while a layout animation runs, so the toggle cannot fire
                // mid-flight.
                if (isMove) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.btnComplete:
                        startAnim();
                        break;
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs only once, after the window gains focus, because view sizes read here are zero
        // before layout; params being non-null stops any repeat.
        if (hasFocus && params == null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = imgCompass.getHeight();
            int width = dm.widthPixels;
            int middleW = imgMiddle.getWidth();
            // Example: a 600 px tall compass and a 100 px wide centre image give a radius of 300 -
            // 50 = 250.
            Radiu = (height / 2) - (middleW / 2);

            // The centre image is centred on the screen width with its top at Radiu, and every
            // outer image starts from these same params.
            params = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, width / 2 - middleW / 2, Radiu);
            imgMiddle.setLayoutParams(params);
            imgMiddle.setOnClickListener(onClickListener);
            //添加imageview
            for (int i = 0; i < imgId.length; i++) {
                ImageView im = new ImageView(getActivity());
                // The id is the index into imgId and is what the click handler sends as the
                // direction extra.
                im.setId(i);
                im.setImageResource(imgId[i]);
                im.setVisibility(View.INVISIBLE);
                im.setLayoutParams(params);
                im.setOnClickListener(onClickListener);
                // Inserting at index 0 places each new image before the existing children, so it
                // is drawn beneath them.
                rlImg.addView(im, 0);
                imgs[i] = im;
            }
        }
    }

    private void startAnim() {
        if (isComplete) {// 重新定位
            // Reset path: stops all animations and moves every outer image back to the shared
            // start params, undoing the positions set when each layout animation ended, then lets
            // sensor updates resume.
            imgBagua.clearAnimation();
            for (int i = 0; i < imgs.length; i++) {
                imgs[i].clearAnimation();
                imgs[i].setLayoutParams(params);
                imgs[i].setVisibility(View.INVISIBLE);
                imgs[i].requestLayout();
            }
            imgMiddle.setVisibility(View.INVISIBLE);
            isComplete = false;

            btnComplete.setText(R.string.fengshui_direction_complete);
            btnComplete.setBackgroundResource(R.drawable.switc_bg_0);
        } else {
            Animation baguaAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_translate_anim);
            imgBagua.startAnimation(baguaAnim);
            isComplete = true;
            for (int i = 0; i < imgs.length; i++) {
                // The absolute value of currentDegree is the heading, and slot i is set i*45
                // degrees back from it, wrapped into 0..360; for example, a heading of 90 gives 90
                // for i=0, 0 for i=2 and 315 for i=3 (-45 plus 360).
                float degree = Math.abs(currentDegree) - i * 45;
                if (degree < 0) {
                    degree += 360;
                }
                imgs[i].setVisibility(View.VISIBLE);
                imgs[i].startAnimation(getAnim(i, degree));
            }
            imgMiddle.setVisibility(View.VISIBLE);
            imgMiddle.startAnimation(getMiddleAnim());

            btnComplete.setText("重新定位");
            btnComplete.setBackgroundResource(R.drawable.switc_bg_1);
        }
    }

    /**
     * Fades and grows the centre image from nothing about its own centre over one second with
     * overshoot, without moving it.
     */
    private AnimationSet getMiddleAnim() {
        AnimationSet animationSet = new AnimationSet(true);//需要管理动画集合
        animationSet.setInterpolator(new OvershootInterpolator());
        AlphaAnimation al = new AlphaAnimation(0.0f, 1.0f);
        al.setDuration(1000);

        ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000);

        animationSet.addAnimation(scale);
        animationSet.addAnimation(al);
        animationSet.setFillAfter(false);//结束后不保留动画状态

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isMove = false;
            }
        });
        return animationSet;
    }

    private AnimationSet getAnim(final int index, final float degree) {
        AnimationSet animationSet = new AnimationSet(true);//需要管理动画集合
        animationSet.setInterpolator(new OvershootInterpolator());
        AlphaAnimation al = new AlphaAnimation(0.0f, 1.0f);
        al.setDuration(1000);

        ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000);

        // Converts degrees to radians, then builds an offset of length Radiu with x = -sin and y =
        // -cos, so 0 degrees points straight up and 90 points left; for example, degree 90 with
        // Radiu 250 gives x = -250, y = 0.
        double radian = (degree / 360f) * (2 * Math.PI);
        double x = Math.sin(radian) * -1 * Radiu;
        float y = (float) Math.cos(radian) * -1 * Radiu;
        TranslateAnimation ta = new TranslateAnimation(0, (float) x, 0, y);
        ta.setDuration(1000);

        animationSet.addAnimation(ta);
        animationSet.addAnimation(scale);
        animationSet.addAnimation(al);
        animationSet.setFillAfter(false);//结束后不保留动画状态

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Animations leave the view's layout position unchanged and fillAfter is false, so
                // this reads the unmoved left and top and sets new absolute params at the same
                // offset the translation used, keeping the image where the animation ended.
                imgs[index].clearAnimation();
                int left = imgs[index].getLeft();
                int top = imgs[index].getTop();
                imgs[index].setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int) (left + Math.sin((degree / 360f) * (2 * Math.PI)) * -1 * Radiu), (int) (top + Math.cos((degree / 360f) * (2 * Math.PI)) * -1 * Radiu)));
                imgs[index].requestLayout();
                isMove = false;
            }
        });
        return animationSet;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sensorListener != null) {
            // Registered only while resumed and removed in onPause, so no sensor events arrive
            // while paused; the listener exists once onViewCreated has run.
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    @Override
    public void onPause() {
        if (sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves key presses unhandled here.
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shared by the centre image and every outer image: outer images send their index as
            // direction, the centre image sends its layout id, and type is always room.
            Intent intent = new Intent(getActivity(), AcJewelryIntroduce.class);
            intent.putExtra("direction", v.getId());
            intent.putExtra("type", "room");
            startActivity(intent);
        }
    };
}
