package predictor.namer.ui.setup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import predictor.namer.R;
import predictor.namer.ui.baby_calculate.AcBabyCalculateMain;
import predictor.namer.ui.baby_calculate.BabyAPI;
import predictor.namer.ui.dialog.DialogBabyQuestion;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.login.NetWorkLoadDialog;
import predictor.namer.util.OkHttpUtils;
import predictor.namer.util.OrderUtils;
import predictor.namer.util.ToastUtil;

public class BabyQuestionActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_back;
    private TextView tv_order;
    private TextView tv_copy;
    private TextView tv_ok;
    /**
     * Only ever set to false, on the UI thread after a server reply, and never set back for the
     * life of this activity.
     */
    private boolean isUsing = true; //是否使用过卡密
    private String order = ""; //订单号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_question);
        setWindowStatusBarColor(Color.WHITE);
        setLightMode(this);
        initView();
    }

    private void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(this);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        // Read once when the views are set up; an empty or null value makes the confirm button
        // show a toast and stop.
        order = OrderUtils.getLastOrder();
        tv_order.setText(order);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.tv_copy:
                copyQQ(order);
                break;

            case R.id.tv_ok:
                if (TextUtils.isEmpty(order)) {
                    ToastUtil.makeText("订单号获取失败");
                    return;
                }

                if (isUsing) {
                    isUsing(order);
                }else {
                    Intent intent = new Intent(this, AcBabyCalculateMain.class);
                    intent.putExtra("order",order);
                    startActivity(intent);
                }
                break;
        }
    }

    private void copyQQ(String qq) {
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // API 11 and later use ClipData; older versions use ClipboardManager.setText.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipData mClipData = ClipData.newPlainText(qq, qq);
                cmb.setPrimaryClip(mClipData);
            } else {
                cmb.setText(qq);
            }
            Toast.makeText(this, "复制成功！", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "复制失败！\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //判断是否使用过卡密
    private void isUsing(String order) {
        Map<String,String > map=new HashMap<>();
        map.put("orderId",""+order);
        // The loading dialog is shown before the request and dismissed in both the failure and the
        // response callback.
        NetWorkLoadDialog.show(this);
        // OkHttp runs these callbacks off the main thread, which is why every toast and view
        // change is posted through runOnUiThread.
        OkHttpUtils.get(BabyAPI.IsUsingForName, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetWorkLoadDialog.dis();
                        ToastUtil.makeText("网络连接异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The dialog is dismissed before parsing, so it closes whatever the body turns
                    // out to contain.
                    NetWorkLoadDialog.dis();
                    final String string = response.body().string();
                    final JSONObject jsonObject = new JSONObject(string);
                    // getString throws if ResultCode is absent, which lands in the catch and shows
                    // the maintenance toast.
                    String resultCode = jsonObject.getString("ResultCode");
                    // optBoolean yields false when Data is missing or not a boolean, and that case
                    // takes the unlocked branch below.
                    final boolean Data = jsonObject.optBoolean("Data");
                    // Any ResultCode other than "0" ends here with no message and no state change.
                    if ("0".equals(resultCode)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Data) {
                                    DialogBabyQuestion.getInstance().show(getSupportFragmentManager(), "");
                                }else {
                                    isUsing = false;
                                    ToastUtil.makeText("解锁成功");
                                    tv_ok.setText("重新测试宝宝长相预测");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.makeText("服务器正在维护");
                        }
                    });
                }
            }
        });

    }
}
