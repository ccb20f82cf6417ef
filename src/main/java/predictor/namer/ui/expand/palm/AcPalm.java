/*
 * Turns one palm table into a run of single-choice steps. Entries are grouped by Id in first-seen
 * order; each group becomes a step, and each step shows one button per entry. Tapping a button
 * appends that entry's Explain to the static resultList, advances step and redraws. Passing the
 * last step opens AcPalmResult with isFinish true and closes this screen. The result button opens
 * AcPalmResult at any time with isFinish false and leaves this screen and its progress in place.
 */
package predictor.namer.ui.expand.palm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.MyUtil;
import predictor.palm.PalmInfo;
import predictor.palm.ParsePoem;

/**
 * Palm questionnaire for one line ("type" extra: marry, love, intel, life, career, success).
 * Each step lists the shapes of that line (items of one Palm number in the line's table); the
 * reading of the chosen shape joins resultList, which AcPalmResult shows after the last step, or
 * earlier as an unfinished result.
 */
public class AcPalm extends BaseActivity {
    /**
     * Static so that AcPalmResult can read the chosen readings. It holds one entry per answered
     * step, in answer order, and every new AcPalm clears it in onCreate.
     */
    public static List<String> resultList = new ArrayList<>();
    /**
     * Holds one inner list per Id group, in the order each Id first appears in the table.
     */
    private final List<List<PalmInfo>> steps = new ArrayList<>();
    private int step;
    private String title;
    private TextView tv_question;
    private LinearLayout ll_options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_palm);
        getTitleBar().setTitle(R.drawable.nav_title_palm);
        tv_question = (TextView) findViewById(R.id.tv_question);
        ll_options = (LinearLayout) findViewById(R.id.ll_options);
        findViewById(R.id.btn_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openResult(false);
            }
        });
        String type = getIntent().getStringExtra("type");
        // Any type not matched below, including a missing extra, falls back to the marriage table
        // and title.
        int resId = R.raw.palm_marry;
        title = getString(R.string.palm_marry);
        if ("love".equals(type)) {
            resId = R.raw.palm_love;
            title = getString(R.string.palm_love);
        } else if ("intel".equals(type)) {
            resId = R.raw.palm_intel;
            title = getString(R.string.palm_intel);
        } else if ("life".equals(type)) {
            resId = R.raw.palm_life;
            title = getString(R.string.palm_life);
        } else if ("career".equals(type)) {
            resId = R.raw.palm_career;
            title = getString(R.string.palm_career);
        } else if ("success".equals(type)) {
            resId = R.raw.palm_success;
            title = getString(R.string.palm_success);
        }
        // LinkedHashMap keeps the first-seen order of Ids, so entries sharing an Id need not be
        // adjacent. Example: Ids 1, 1, 2, 1 give two steps, with three options and then one.
        Map<String, List<PalmInfo>> groups = new LinkedHashMap<>();
        for (PalmInfo info : new ParsePoem(getResources().openRawResource(resId)).GetList()) {
            if (!groups.containsKey(info.Id)) groups.put(info.Id, new ArrayList<PalmInfo>());
            groups.get(info.Id).add(info);
        }
        steps.addAll(groups.values());
        resultList.clear();
        showStep();
    }

    private void showStep() {
        // Also reached at once when the table yields no groups, so an empty table opens a finished
        // result with an empty resultList.
        if (step >= steps.size()) {
            openResult(true);
            finish();
            return;
        }
        // Example: on the second of five steps the header shows the title followed by "（2/5）".
        tv_question.setText(MyUtil.TranslateChar(title + "（" + (step + 1) + "/" + steps.size() + "）：请选择与你手掌最相符的一项", this));
        // Drops the previous step's buttons before this step's options are added.
        ll_options.removeAllViews();
        for (final PalmInfo info : steps.get(step)) {
            Button option = new Button(this);
            option.setText(MyUtil.TranslateChar(info.Title, this));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultList.add(info.Explain);
                    step++;
                    showStep();
                }
            });
            ll_options.addView(option);
        }
    }

    private void openResult(boolean isFinish) {
        Intent intent = new Intent(this, AcPalmResult.class);
        intent.putExtra("title", MyUtil.TranslateChar(title, this));
        intent.putExtra("isFinish", isFinish);
        startActivity(intent);
    }
}
