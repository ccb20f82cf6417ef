/*
 * Holds the heart test's fixed rules and helpers: the text and enabled states of the replay text
 * and the press button, the averaging of measured rates, the truth-or-lie decision, a sample beat
 * for the curve, a random hexagram id and the minimum test length. The replay state is read back
 * from the displayed texts, so ReplayStates and the isTv checks must use the same string
 * resources. One shared instance is made on first use.
 */
package predictor.namer.ui.expand.heart.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import predictor.namer.R;

/**
 * Rules and button states of the heart lie test.
 */
public class UIUtils {
    /** The hexagrams of the result, ids "001" to this count (raw heart_gua_xml). */
    private static final int GUA_COUNT = 8;
    /** Shortest test that counts, in ms. */
    private static final long MIN_TEST_TIME = 3000;
    /** Beats per minute above or below the calm rate that count as a lie. */
    private static final int LIE_DIFF = 10;
    private static UIUtils utils;

    public static synchronized UIUtils getInstance() {
        if (utils == null) {
            utils = new UIUtils();
        }
        return utils;
    }

    /**
     * Playing: the replay text offers stop, the press button says a replay runs and the voice
     * icon shows; otherwise back to "replay" and "hold to test".
     */
    public void ReplayStates(TextView replay, TextView button, ImageView voice, boolean playing) {
        replay.setText(playing ? R.string.heart_replay_stop : R.string.heart_replay);
        button.setText(playing ? R.string.heart_replaying : R.string.heart_button_press);
        voice.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    /** True when the replay text offers a replay (and it is enabled). */
    public boolean isTvRepeat(Activity activity, TextView replay) {
        // contentEquals compares characters, so a styled CharSequence in the view still matches
        // the plain string.
        return replay.isEnabled() && activity.getString(R.string.heart_replay).contentEquals(replay.getText());
    }

    /** True while a replay runs (the replay text offers stop). */
    public boolean isTvFinish(Activity activity, TextView replay) {
        return activity.getString(R.string.heart_replay_stop).contentEquals(replay.getText());
    }

    /** True while a replay runs (the press button says so): no new test then. */
    public boolean isTvRebacking(Activity activity, TextView button) {
        return activity.getString(R.string.heart_replaying).contentEquals(button.getText());
    }

    public void setRepeatTvEnable(Activity activity, TextView replay) {
        replay.setEnabled(true);
        // The text is reset as well, so isTvRepeat is true right after this call.
        replay.setText(R.string.heart_replay);
        replay.setAlpha(1f);
    }

    public void setRepeatTvUnable(Activity activity, TextView replay) {
        replay.setEnabled(false);
        // Only the enabled state and alpha change; the text stays, so isTvFinish still sees a stop
        // text.
        replay.setAlpha(0.4f);
    }

    public void setTvText(TextView textView, int resId) {
        textView.setText(resId);
    }

    /** The mean of the "#"-separated beats per minute, 0 when there are none. */
    public int getHeartAvgValue(StringBuffer values) {
        int sum = 0, count = 0;
        // Empty pieces from a leading, trailing or doubled "#" are skipped; for example, "72#80#"
        // gives 72 and 80, with a mean of 76. A piece that is not a number throws
        // NumberFormatException.
        for (String v : values.toString().split("#")) {
            if (!v.isEmpty()) {
                sum += Integer.parseInt(v);
                count++;
            }
        }
        // Integer division truncates, so 72 and 81 give 76, not 76.5.
        return count == 0 ? 0 : sum / count;
    }

    /** True (a lie) when the rate while speaking is more than LIE_DIFF away from the calm rate. */
    public boolean getLieResult(int normalValue, int avgValue) {
        // The difference must be strictly greater: with a calm rate of 72, a rate of 82 (a
        // difference of 10) is truth and 83 is a lie.
        return Math.abs(avgValue - normalValue) > LIE_DIFF;
    }

    /** One beat of the curve: a flat line of 15 points around 80 with a dip and a peak. */
    public int[] getLineArray() {
        return new int[]{80, 80, 80, 78, 82, 80, 60, 100, 80, 80, 84, 86, 84, 80, 80};
    }

    /** A random hexagram id, "001" to GUA_COUNT. */
    public String getRandomValue() {
        // nextInt gives 0 to 7, so after the +1 the ids run from "001" to "008", zero-padded to
        // three digits.
        return String.format("%03d", new Random().nextInt(GUA_COUNT) + 1);
    }

    /** True when the test started at startTime has lasted long enough. */
    public boolean getSpaceTime(long startTime) {
        // This uses wall-clock time, so a clock change during the test shifts the result.
        return System.currentTimeMillis() - startTime >= MIN_TEST_TIME;
    }
}
