/*
 * A dialog that offers two payment buttons under a title and an explanation. The constructor
 * inflates the layout, sets the window width and looks up the views, so every setter can be called
 * right after construction. setOnBtnClickListener gives both buttons the same listener, which
 * tells them apart by view id.
 */
package predictor.namer.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.util.DisplayUtil;

public class PayTypeDialog extends Dialog {
    private Button btn_weixin;
    private Button btn_zhifubao;
    private TextView tv_title;
    private TextView tv_explain;
    private Activity activity;

    public PayTypeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own background show at the
        // edges.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View v = LayoutInflater.from(activity).inflate(R.layout.pay_type_dialog, null);
        setContentView(v);
        setWidth();
        btn_weixin = (Button) v.findViewById(R.id.btn_weixin);
        btn_zhifubao = (Button) v.findViewById(R.id.btn_zhifubao);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_explain = (TextView) v.findViewById(R.id.tv_explain);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Also updates the window title, which is never shown because the title bar was removed in
        // the constructor; the visible text is tv_title.
        super.setTitle(title);
        tv_title.setText(title);
    }

    /**
     * Appends the text as given, so setPrice("12") labels the buttons 微信支付12 and 支付宝支付12.
     */
    public void setPrice(String price) {
        btn_weixin.setText("微信支付" + price);
        btn_zhifubao.setText("支付宝支付" + price);
    }

    public void setExplain(String s) {
        tv_explain.setText(s);
    }

    public void setExplainVisiable(boolean isVisiable) {
        tv_explain.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }

    public void setOnBtnClickListener(View.OnClickListener l) {
        btn_weixin.setOnClickListener(l);
        btn_zhifubao.setOnClickListener(l);
    }

    private void setWidth() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The dialog width is the screen width minus what DisplayUtil.dip2px returns for 80 dp;
        // for example, a 1080 px screen with a 240 px margin gives 840 px.
        layoutParams.width = DisplayUtil.getDisplaySize(activity).width - DisplayUtil.dip2px(activity, 80);
        getWindow().setAttributes(layoutParams);
    }

}
