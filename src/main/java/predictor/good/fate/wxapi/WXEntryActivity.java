/*
 * Declares an activity that adds nothing and takes all its behavior from the Umeng
 * WXCallbackActivity.
 */
package predictor.good.fate.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
