/*
 * Fills three fixed slots, each made of an icon, a name, a title and a content view, from the list
 * of palm-print entries passed in through the arguments. getInstance stores the list, onCreate
 * reads it back, and onViewCreated calls initVew, which looks up the slots and fills slot i from
 * entry i. Each entry's paragraphs are joined into one block of text. A tap on the share row goes
 * to the listener given through setOnClickListener.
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

import java.util.ArrayList;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseFragment;
import predictor.namer.util.FastClickUtil;

/**
 * Shows up to three palm-print results.
 */
public class FragmentPalmPrints extends BaseFragment implements View.OnClickListener{

    /**
     * Null when there are no arguments, and initVew then fails.
     */
    private ArrayList<PalmModel.Model> Palmprint;
    private LinearLayout ll_share;
    /**
     * The four slot arrays each have a fixed length of three, and the same index in every array
     * belongs to the same entry.
     */
    private ImageView[] img_icon = new ImageView[3];
    private TextView[] tv_name = new TextView[3];
    private TextView[] tv_title = new TextView[3];
    private TextView[] tv_content = new TextView[3];
    private AcNewPalmResult.OnClickListener onClickListener;

    /**
     * The key Palmprint must match the key onCreate reads, or the list comes back null.
     */
    public static FragmentPalmPrints getInstance(ArrayList<PalmModel.Model> data) {
        FragmentPalmPrints fragment = new FragmentPalmPrints();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Palmprint",data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Unchecked cast: the bundle holds whatever Serializable list getInstance stored.
            Palmprint = (ArrayList<PalmModel.Model>) bundle.getSerializable("Palmprint");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_palm_prints,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVew(view);
    }

    private void initVew(View view) {
        ll_share = view.findViewById(R.id.ll_share);
        ll_share.setOnClickListener(this);

        // These lookups must run before the fill loop, which writes into the slots by index.
        img_icon[0] = view.findViewById(R.id.img_icon_1);
        img_icon[1] = view.findViewById(R.id.img_icon_2);
        img_icon[2] = view.findViewById(R.id.img_icon_3);

        tv_name[0] = view.findViewById(R.id.tv_name_1);
        tv_name[1] = view.findViewById(R.id.tv_name_2);
        tv_name[2] = view.findViewById(R.id.tv_name_3);

        tv_title[0] = view.findViewById(R.id.tv_title_1);
        tv_title[1] = view.findViewById(R.id.tv_title_2);
        tv_title[2] = view.findViewById(R.id.tv_title_3);

        tv_content[0] = view.findViewById(R.id.tv_content_1);
        tv_content[1] = view.findViewById(R.id.tv_content_2);
        tv_content[2] = view.findViewById(R.id.tv_content_3);

        // More than three items would overflow the three groups of view slots.
        for(int i = 0;i<Palmprint.size();i++){
            // Entries fill the slots in list order; with fewer than three entries, the slots that
            // are left keep what the layout gives them.
            PalmModel.Model model = Palmprint.get(i);
            // Glide loads the icon bound to the activity, with the entry's ImageUrl appended to
            // the fixed host string.
            Glide.with(getActivity()).load("http://api.palm.example"+model.ImageUrl).into(img_icon[i]);
            tv_name[i].setText(model.Name);
            tv_title[i].setText(model.Title);
            // Adds an indent before every paragraph after the first, and puts line breaks only
            // between paragraphs.
            StringBuffer stringBuffer = new StringBuffer();
            // Example: Contents A, B, C gives A, a line break, indent and B, a line break, indent
            // and C; a single paragraph is copied unchanged.
            for(int j = 0;j<model.Contents.length;j++){
                String content = model.Contents[j];
                if(j !=0){
                    stringBuffer.append("　　");
                }
                stringBuffer.append(content);
                if(j != model.Contents.length -1) {
                    stringBuffer.append("\n");
                }
            }
            tv_content[i].setText(stringBuffer.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat clicks so share runs only once.
        if(FastClickUtil.isFastClick()) {
            return;
        }
        // Only the share row is registered with this listener, so the switch has a single case.
        switch (v.getId()){
            case R.id.ll_share:
                if(onClickListener != null) {
                    onClickListener.share();
                }
                break;
        }
    }

    /**
     * Returns this so it can be chained after getInstance; the listener lives only in this field,
     * not in the arguments.
     */
    public FragmentPalmPrints setOnClickListener(AcNewPalmResult.OnClickListener listener) {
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
