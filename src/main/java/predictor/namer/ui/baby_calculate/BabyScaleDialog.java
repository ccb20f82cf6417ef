/*
 * getInstance puts the picture path into the fragment arguments, which survive recreation of the
 * fragment. onCreateDialog builds a full-screen dialog holding one ImageView, and Glide loads the
 * picture into it.
 */
package predictor.namer.ui.baby_calculate;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

/**
 * Shows one predicted baby picture large; a tap closes it.
 */
public class BabyScaleDialog extends DialogFragment {
    private static final String URL = "url";

    public static BabyScaleDialog getInstance(String url) {
        BabyScaleDialog dialog = new BabyScaleDialog();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The full-screen, title-less theme lets the picture cover the whole screen.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(getActivity());
        // FIT_CENTER keeps the aspect ratio and shows the whole picture.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The stored path is appended to BabyAPI.BaseUrl to form the address that Glide loads.
        Glide.with(getActivity()).load(BabyAPI.BaseUrl + getArguments().getString(URL)).into(imageView);
        dialog.setContentView(imageView);
        return dialog;
    }
}
