/*
 * Holds configuration addresses and a message code as static fields; only GetOnlineUrl is
 * reassignable.
 */
package predictor.namer.ui.ad;

public class ConfigId {
	public static String GetOnlineUrl = "http://www.appconfig.example:8065/GetConfig.ashx?AppID=2&Platform=Android";
	public static final int MSG_HEART_LIE_WHAT = 4232;
	public static final String DreamURl = "http://scus.appconfig.example/Applet.ashx";

}
