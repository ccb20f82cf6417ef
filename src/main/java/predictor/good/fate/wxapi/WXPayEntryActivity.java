/*
 * Receives WeChat callbacks and reports payment results. Each intent delivered at creation or
 * later is passed to an API handle built from WxPay.APP_ID, which calls back onResp. For a payment
 * response it shows a toast and sends a "pay_broadcast" broadcast whose int extra "code" is 1 on
 * success and 0 otherwise. The activity then closes.
 */
package predictor.good.fate.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import predictor.good.fate.R;
import predictor.namer.wxapi.WxPay;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, WxPay.APP_ID);
		api.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent makes later getIntent calls return this newest intent
		// instead of the launching one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == 0) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();

			} else if (resp.errCode == -1) {
				Toast.makeText(this, "支付错误", Toast.LENGTH_SHORT).show();
			} else if (resp.errCode == -2) {
				// cancelled: nothing to show
			}

			Intent i = new Intent();// 创建Intent对象
			i.setAction("pay_broadcast");
			// Only errCode 0 maps to 1; -1, -2 and any other code all broadcast 0.
			if (resp.errCode == 0) {
				i.putExtra("code", 1);// 装入数据
			} else {
				i.putExtra("code", 0);
			}
			sendBroadcast(i);

		}

		// This runs for every response type, not only payments, so any callback closes the
		// activity.
		finish();

	}

}
