/*
 * Draws a rippling dot effect over an image. Each onDraw may add one dot at a random spot, draws
 * every live dot as a small core plus a faint ring, removes finished dots and then calls
 * invalidate, so frames keep coming. Each Raindrop advances one step per frame: its core fades in,
 * its ring then grows to full size, and both fade out before the dot ends.
 */
package predictor.namer.ui.new_palm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Random;

import predictor.namer.util.DisplayUtil;

public class PointView extends AppCompatImageView {
    // data


    private int DEFAULT_COLOR = Color.parseColor("#91D7F4");

    // UI
    private Paint mRaindropPaint;

    // prop
    private int mRaindropColor = DEFAULT_COLOR;
    /**
     * At most this many dots are alive at once.
     */
    private int mRaindropNum = 10;
    private float mFlicker = 3;

    // variable
    private ArrayList<Raindrop> mRaindrops = new ArrayList<>();

    private Context context;
    /**
     * Static, so every PointView and every Raindrop share the 3dp core radius and the 9dp maximum
     * ring radius; each init sets them again.
     */
    private static float pointRadio;
    private static float maxExtendRadio;

    public PointView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        mRaindropPaint = new Paint();
        mRaindropPaint.setColor(Color.WHITE);
        mRaindropPaint.setAntiAlias(true);
        pointRadio = DisplayUtil.dip2px(context,3);
        maxExtendRadio = DisplayUtil.dip2px(context,9);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        generateRaindrop();

        for (Raindrop raindrop : mRaindrops) {
            // One paint draws both circles, so its alpha is set before each one.
            mRaindropPaint.setAlpha(raindrop.changePointAlpha());
            canvas.drawCircle(raindrop.x, raindrop.y, pointRadio, mRaindropPaint);
            mRaindropPaint.setAlpha(raindrop.changeExtendAlpha());
            canvas.drawCircle(raindrop.x, raindrop.y, raindrop.changeExtendRadio(), mRaindropPaint);
        }

        removeRaindrop();

        // Requesting a redraw from onDraw keeps the animation running.
        invalidate();
    }

    private void generateRaindrop() {
        if (mRaindrops.size() >= mRaindropNum) {
            return;
        }
        // The cast gives 0 only when Math.random() is below 0.1, so about one frame in ten adds a
        // dot.
        boolean needCreate = ((int) (Math.random() * 10) == 0);
        if (needCreate) {
            Random random  = new Random();
            // nextInt needs a positive bound, so the view must already have a non-zero width and
            // height.
            int x = random.nextInt(getWidth());//width
            int y = random.nextInt(getHeight());//height
            Raindrop raindrop = new Raindrop(x, y);
            mRaindrops.add(raindrop);
        }
    }

    private void removeRaindrop() {
        for (int i = 0; i < mRaindrops.size(); i++) {
            Raindrop raindrop = mRaindrops.get(i);
            if (raindrop.isFinish) {
                mRaindrops.remove(raindrop);
            }
        }
    }

    private static class Raindrop {
        int x;
        int y;
        int speed;
        int pointAlpha = 0;
        int extendAlpha = 255;
        float extendRadio = 0;
        boolean isFinish;

        public Raindrop(int x, int y) {
            this.x = x;
            this.y = y;
        }


        /**
         * Called first each frame. The core goes 0, 20 up to 240, then clamps to 255 on the 13th
         * call. Once the ring is full, the core falls back to 0 over 13 calls, and the next call
         * marks the dot finished.
         */
        public int changePointAlpha() {
            if (extendRadio == maxExtendRadio){
                // pointAlpha to disappear
                if (pointAlpha <= 0){
                    isFinish = true;
                }else {
                    pointAlpha -= 20;
                    if (pointAlpha < 0) {
                        pointAlpha = 0;
                    }
                }
            }else {
                // pointAlpha to show
                pointAlpha += 20;
                if (pointAlpha > 255) {
                    pointAlpha = 255;
                }
            }

            return pointAlpha;
        }

        public float changeExtendRadio(){

            // The ring starts growing only after the core is fully opaque, and then grows by one
            // pixel per frame.
            if (pointAlpha != 255) {
                return extendRadio;
            }

            extendRadio += 1;

            if (extendRadio > maxExtendRadio) {
                extendRadio = maxExtendRadio;
            }

            return extendRadio;
        }

        public int changeExtendAlpha(){

            // Exact comparison works because the clamp in changeExtendRadio stores maxExtendRadio
            // itself. The ring stays at alpha 50 while growing, then drops to 30, 10 and 0.
            if (extendRadio == maxExtendRadio) {
                extendAlpha -= 20;
                if (extendAlpha < 0) {
                    extendAlpha = 0;
                }
            }else {
                extendAlpha = 50;
            }

            return extendAlpha;
        }

    }

}
