/*
 * Builds a summary page from one PalmModel passed in through the fragment arguments. getInstance
 * stores the model, onCreate reads it back, and onViewCreated calls initVew, which reads the
 * finger, palm-print and palmistry parts of the model. Five scores go to the chart view and their
 * integer mean goes to the score label. The palmistry entry fills the name, title, image and
 * joined paragraph text. A tap on the share row is passed to the listener set through
 * setOnClickListener, if there is one.
 */
package predictor.namer.ui.new_palm;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseFragment;
import predictor.namer.util.FastClickUtil;

/**
 * Summary page that feeds the five-axis chart and shows the overall score.
 */
public class FragmentHandShape extends BaseFragment implements View.OnClickListener{

    /**
     * Set in onCreate and read in initVew, so getInstance must have supplied it before the view is
     * created; it stays null when there are no arguments.
     */
    private PalmModel palmModel;
    private TextView tv_score,tv_content,tv_title,tv_name;
    private ImageView img_icon;
    private LinearLayout ll_share;
    private FiveView img_five;
    private AcNewPalmResult.OnClickListener onClickListener;

    /**
     * Stores the model as a Serializable under the key palmModel, which onCreate reads back, so
     * the model is restored when the fragment is recreated.
     */
    public static FragmentHandShape getInstance(PalmModel palmModel) {
        FragmentHandShape fragment = new FragmentHandShape();
        Bundle bundle = new Bundle();
        bundle.putSerializable("palmModel",palmModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            palmModel = (PalmModel) bundle.getSerializable("palmModel");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hand_shape,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVew(view);
    }

    private void initVew(View view) {
        tv_score = view.findViewById(R.id.tv_score);
        tv_content = view.findViewById(R.id.tv_content);
        img_icon = view.findViewById(R.id.img_icon);
        tv_title = view.findViewById(R.id.tv_title);
        tv_name = view.findViewById(R.id.tv_name);
        ll_share = view.findViewById(R.id.ll_share);
        ll_share.setOnClickListener(this);
        img_five = view.findViewById(R.id.img_five);

        // Chart order: the finger sum, then prints 1, 0 and 2, then the palmistry score. FiveView
        // places index 0 at the top and the rest clockwise.
        int[] ints = new int[5];
        // Running total for the first axis; an empty Finger list leaves it at 0.
        int i  = 0;
        for(PalmModel.Model model: palmModel.Finger){
            // Adds up all the finger scores into one axis. Past 100 the vertex goes beyond the
            // outer circle.
            i+=model.Score;
        }
        ints[0] = i;
        // This needs at least three Palmprint entries.
        ints[1] = palmModel.Palmprint.get(1).Score;
        ints[2] = palmModel.Palmprint.get(0).Score;
        ints[3] = palmModel.Palmprint.get(2).Score;
        ints[4] = palmModel.Palmistry.Score;

        img_five.setInts(ints);

        // Adds up the same five values that were handed to the chart, so the label and the chart
        // use the same numbers.
        int total = 0;
        for(int b :ints){
            total+=b;
        }
        // Integer mean of the five axes, with the remainder dropped. Example: 80+70+75+50+90=365,
        // and 365/5 gives 73.
        tv_score.setText(total/5+"分");

        tv_name.setText(palmModel.Palmistry.Name);
        tv_title.setText(palmModel.Palmistry.Title);
        // The palmistry ImageUrl is appended to the fixed host string before Glide loads it into
        // the single icon.
        Glide.with(getActivity()).load("http://api.palm.example"+palmModel.Palmistry.ImageUrl).into(img_icon);
        // Uses the same paragraph joining as the list fragments.
        StringBuffer stringBuffer = new StringBuffer();
        for (int a = 0;a<palmModel.Palmistry.Contents.length;a++){
            String content = palmModel.Palmistry.Contents[a];
            if(a !=0){
                stringBuffer.append("　　");
            }
            stringBuffer.append(content);
            if(a !=palmModel.Palmistry.Contents.length -1) {
                stringBuffer.append("\n");
            }
        }
        tv_content.setText(stringBuffer.toString());
    }

    @Override
    public void onClick(View v) {
        // The repeat-tap check comes before the switch, so a double tap on share reaches the
        // listener only once.
        if(FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.ll_share:
                if(onClickListener != null) {
                    onClickListener.share();
                }
                break;
        }
    }

    /**
     * Returns this so the call can follow getInstance in one chain; the listener is kept only in
     * this field and not in the arguments.
     */
    public FragmentHandShape setOnClickListener(AcNewPalmResult.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
