/*
 * Shows a dialog saying a face check failed, with one retry button that closes it. getInstance
 * stores the message and a network-error flag in the fragment arguments, onCreate reads them back,
 * and initView chooses the tip text from them. Every way of closing the dialog passes through
 * onDismiss, which is where the caller's OnClickListener is notified.
 */
package predictor.namer.ui.baby_calculate;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import predictor.namer.R;

public class DialogNoFace extends DialogFragment implements View.OnClickListener{

    private ImageView img_face;
    private TextView tv_reTest;
    private TextView tv_tips;

    /**
     * Both are filled from the arguments in onCreate, so they are restored when the system
     * recreates the fragment.
     */
    private String message;
    private boolean isNetWork;

    /**
     * Held only in this field, not in the arguments, so it has to be set through
     * setOnClickListener on each instance that should report dismissal.
     */
    private OnClickListener onClickListener;

    public static DialogNoFace getInstance(String message, boolean isNetWork) {

        DialogNoFace dialogName = new DialogNoFace();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isNetWork",isNetWork);
        bundle.putString("message",message);
        dialogName.setArguments(bundle);

        return dialogName;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            isNetWork = bundle.getBoolean("isNetWork");
            message = bundle.getString("message");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The transparent window background lets the layout draw its own shape. The no-title
        // request is made here, before the dialog content is shown.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_no_face, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView(View view){

        tv_reTest = view.findViewById(R.id.tv_retest);
        tv_reTest.setOnClickListener(this);

        tv_tips =  view.findViewById(R.id.tv_tips);
        img_face =  view.findViewById(R.id.img_face);

        // Order matters: a non-empty message replaces the layout's tip, and the network flag then
        // overrides the tip and the button text and hides the face image.
        if (!TextUtils.isEmpty(message)){
            tv_tips.setText(message);
        }

        if (isNetWork){
            tv_reTest.setText("重新上传");
            tv_tips.setText("网络加载异常，请检查网络后重试");
            img_face.setVisibility(View.GONE);
        }

    }

    /**
     * Notifies the listener on every dismissal. The retry button is one such dismissal, since it
     * only calls dismiss().
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != onClickListener)
            onClickListener.onClick();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.tv_retest:
                dismiss();
                break;

        }

    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onClick();
    }

}
