/*
 * Presents a full-screen chooser that picks an image source, either the photo option or the
 * camera. A tap on either option is passed to the caller's OnClickListener as a boolean and then
 * closes the dialog. The cancel option and the view_top area only close it. A listener must be set
 * before any tap has an effect, because onClick returns early when none is registered.
 */
package predictor.namer.ui.baby_calculate;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import predictor.namer.R;

public class DialogSelectImage extends DialogFragment implements View.OnClickListener {

    private TextView tv_photo;
    private TextView tv_camera;
    private TextView tv_cancel;
    private View view_top;

    /**
     * Held only in this field, not in the arguments, so a recreated instance has no listener until
     * setOnClickListener is called again.
     */
    private OnClickListener onClickListener;

    public static DialogSelectImage getInstance() {

        DialogSelectImage dialogName = new DialogSelectImage();

        return dialogName;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Clears the window background and the title so that only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_face_select_img, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set in onStart, once the dialog window exists, so that the dialog fills the screen
        // instead of wrapping its content.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    private void initView(View view){

        tv_photo =  view.findViewById(R.id.tv_photo);
        tv_photo.setOnClickListener(this);

        tv_camera =  view.findViewById(R.id.tv_camera);
        tv_camera.setOnClickListener(this);

        tv_cancel =  view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        view_top = view.findViewById(R.id.view_top);
        view_top.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Without a listener even cancel does nothing, because dismiss() is reached only in the
        // cases below.
        if (null == onClickListener)
            return;

        switch (v.getId()){

            case R.id.tv_photo:

                // false marks the photo option and true the camera. The listener runs before
                // dismiss(), while the fragment is still showing.
                onClickListener.onClick(false);
                dismiss();

                break;

            case R.id.tv_camera:

                onClickListener.onClick(true);
                dismiss();

                break;

            // Both close the dialog without notifying the listener.
            case R.id.view_top:
            case R.id.tv_cancel:
                dismiss();
                break;

        }

    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onClick(boolean isCamera);
    }

}
