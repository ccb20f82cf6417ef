/*
 * Shows a payment choice dialog with no title or window background, offering two payment options
 * and a close button. Option taps go to the caller's OnClickListener and do not dismiss the
 * dialog, so the caller decides when it closes; close only dismisses. The listener should be set
 * after getInstance and before the user can tap.
 */
package predictor.namer.ui.new_palm;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.base.BaseDialogFragment;

public class PayDialog extends BaseDialogFragment implements View.OnClickListener {

    private OnClickListener onClickListener;
    private ImageView img_close;
    private TextView tv_alipay, tv_weixin;

    /**
     * Returns a new dialog with no arguments; it holds no listener until setOnClickListener is
     * called.
     */
    public static PayDialog getInstance() {
        return new PayDialog();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the title and setting a fully transparent background lets only the inflated
        // layout show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return inflater.inflate(R.layout.new_palm_pay, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {

        img_close = view.findViewById(R.id.img_close);
        tv_weixin = view.findViewById(R.id.tv_weixin);
        tv_alipay = view.findViewById(R.id.tv_alipay);

        tv_alipay.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        img_close.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_alipay:
                // With no listener set, the payment options do nothing.
                if (onClickListener != null) {
                    onClickListener.aliPay();
                }
                break;
            case R.id.tv_weixin:
                if (onClickListener != null) {
                    onClickListener.weixinPay();
                }
                break;


            case R.id.img_close:
                dismiss();
                break;

        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void aliPay();

        void weixinPay();
    }


}
