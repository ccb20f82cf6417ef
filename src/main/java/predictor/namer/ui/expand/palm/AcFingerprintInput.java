/*
 * Builds one checkbox per finger in FINGERS when the screen is created. When OK is tapped, it
 * counts the ticked boxes and shows the reading that matches that count. getResult parses the raw
 * fingerprint table on every call and returns the first entry whose Type text equals the count.
 * All text shown to the user passes through MyUtil.TranslateChar.
 */
package predictor.namer.ui.expand.palm;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import predictor.fingerprint.FingerprintInfo;
import predictor.fingerprint.ParseFingerprintList;
import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.MyUtil;

/**
 * Fingerprint reading: the user ticks each finger that bears a whorl (斗); the reading is the
 * one of the table's Type equal to the number of whorls.
 */
public class AcFingerprintInput extends BaseActivity {
    /**
     * The array order fixes the row order: the left hand from thumb to little finger, then the
     * right hand. Ten boxes means the count runs from 0 to 10.
     */
    private static final String[] FINGERS = {"左手拇指", "左手食指", "左手中指", "左手无名指", "左手小指",
            "右手拇指", "右手食指", "右手中指", "右手无名指", "右手小指"};
    private LinearLayout ll_fingers;
    private TextView tv_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_fingerprint_input);
        getTitleBar().setTitle(R.drawable.nav_title_palm);
        ll_fingers = (LinearLayout) findViewById(R.id.ll_fingers);
        tv_result = (TextView) findViewById(R.id.tv_result);
        for (String finger : FINGERS) {
            CheckBox box = new CheckBox(this);
            box.setText(MyUtil.TranslateChar(finger + "是斗", this));
            ll_fingers.addView(box);
        }
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = 0;
                // The count runs over every child of ll_fingers, so each child must be a CheckBox;
                // any other view added here would make the cast throw.
                for (int i = 0; i < ll_fingers.getChildCount(); i++) {
                    if (((CheckBox) ll_fingers.getChildAt(i)).isChecked()) count++;
                }
                tv_result.setText(MyUtil.TranslateChar(getResult(count), AcFingerprintInput.this));
            }
        });
    }

    private String getResult(int count) {
        for (FingerprintInfo info : new ParseFingerprintList(getResources().openRawResource(R.raw.fingerprint)).GetList()) {
            // The match is by text. A count of 3 matches an entry whose Type is "3" and yields
            // "3斗：" followed by its Result. No match returns an empty string, which blanks the
            // result view.
            if (String.valueOf(count).equals(info.Type)) return count + "斗：" + info.Result;
        }
        return "";
    }
}
