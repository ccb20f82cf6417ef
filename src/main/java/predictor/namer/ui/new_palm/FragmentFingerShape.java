/*
 * Shows up to five palm-reading entries, each with an icon, name, title and a paragraph block, in
 * a fixed set of five layout rows. The entry list is handed in through getInstance as a serialized
 * fragment argument and read back in onCreate, then bound to the rows once the view exists. A
 * share row forwards taps to a listener attached by chaining setOnClickListener after getInstance.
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

public class FragmentFingerShape extends BaseFragment implements View.OnClickListener{

    private ArrayList<PalmModel.Model> Finger;
    private LinearLayout ll_share;
    private ImageView[] img_icon = new ImageView[5];
    private TextView[] tv_name = new TextView[5];
    private TextView[] tv_title = new TextView[5];
    private TextView[] tv_content = new TextView[5];
    private AcNewPalmResult.OnClickListener onClickListener;

    public static FragmentFingerShape getInstance(ArrayList<PalmModel.Model> data) {
        FragmentFingerShape fragment = new FragmentFingerShape();
        Bundle bundle = new Bundle();
        // Storing the list in the arguments bundle lets onCreate recover it when the fragment is
        // recreated.
        bundle.putSerializable("Finger",data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Finger stays null if no arguments were set, and initVew dereferences it, so the
            // fragment must be made through getInstance.
            Finger = (ArrayList<PalmModel.Model>) bundle.getSerializable("Finger");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_finger_shape,container,false);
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

        img_icon[0] = view.findViewById(R.id.img_icon_1);
        img_icon[1] = view.findViewById(R.id.img_icon_2);
        img_icon[2] = view.findViewById(R.id.img_icon_3);
        img_icon[3] = view.findViewById(R.id.img_icon_4);
        img_icon[4] = view.findViewById(R.id.img_icon_5);

        tv_name[0] = view.findViewById(R.id.tv_name_1);
        tv_name[1] = view.findViewById(R.id.tv_name_2);
        tv_name[2] = view.findViewById(R.id.tv_name_3);
        tv_name[3] = view.findViewById(R.id.tv_name_4);
        tv_name[4] = view.findViewById(R.id.tv_name_5);

        tv_title[0] = view.findViewById(R.id.tv_title_1);
        tv_title[1] = view.findViewById(R.id.tv_title_2);
        tv_title[2] = view.findViewById(R.id.tv_title_3);
        tv_title[3] = view.findViewById(R.id.tv_title_4);
        tv_title[4] = view.findViewById(R.id.tv_title_5);

        tv_content[0] = view.findViewById(R.id.tv_content_1);
        tv_content[1] = view.findViewById(R.id.tv_content_2);
        tv_content[2] = view.findViewById(R.id.tv_content_3);
        tv_content[3] = view.findViewById(R.id.tv_content_4);
        tv_content[4] = view.findViewById(R.id.tv_content_5);

        // Each model fills the row at the same index, so the list may hold at most five entries; a
        // shorter list leaves the remaining rows as laid out.
        for(int i = 0;i<Finger.size();i++){
            PalmModel.Model model = Finger.get(i);
            // The model's image path is appended to a fixed host prefix before Glide loads it into
            // the icon.
            Glide.with(getActivity()).load("http://api.palm.example"+model.ImageUrl).into(img_icon[i]);
            tv_name[i].setText(model.Name);
            tv_title[i].setText(model.Title);
            StringBuffer stringBuffer = new StringBuffer();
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
        // Taps are dropped whenever isFastClick reports true, so repeated quick taps trigger share
        // at most once.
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
     * The listener lives only in this field, not in the arguments, and returning this allows
     * chaining onto getInstance.
     */
    public FragmentFingerShape setOnClickListener(AcNewPalmResult.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is left unhandled here, returning false without acting.
        return false;
    }
}
