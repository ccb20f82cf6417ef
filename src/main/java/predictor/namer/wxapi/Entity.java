/*
 * Plain data holder that Gson fills from the server's JSON; field names match the JSON keys, so
 * renaming one breaks parsing. It has only getters, and WxPay.sendReq copies each value into the
 * SDK's PayReq, with mch_id becoming partnerId.
 */
package predictor.namer.wxapi;

/**
 * A WeChat app-pay order from the pay server (JSON "Data" of WechatAppPay): what the WeChat SDK's
 * PayReq needs, and the server's order number (outOrder) for the later pay check.
 */
public class Entity {
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
    private String sign;
    private String outOrder;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOutOrder() {
        return outOrder;
    }
}
