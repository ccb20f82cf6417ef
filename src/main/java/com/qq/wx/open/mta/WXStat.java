/*
 * Reports usage events to a statistics service through one shared reporting configuration.
 * getInstance must be called first. On its first call it stores the application context, sets the
 * app key and channel, configures hourly periodic sending and starts the service. Later calls
 * return the same instance and ignore their arguments. onStart and onBackground then send custom
 * key-value events with the stored context and reportInfo.
 */
package com.qq.wx.open.mta;

import android.content.Context;
import android.util.Log;

import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatServiceImpl;
import com.tencent.stat.StatSpecifyReportedInfo;

import java.util.Properties;

/**
 * WXSDK MTA 统计接入模块 <br>
 * 1.MTA的AppKey的设置，设置为"AWXOP"+AppId<br>
 * 2.各个WXSDK类型的使用情况类型为voice/tts/image/grammar <br>
 */
public class WXStat {
	private static final String logTag = "WXStat";

	private static Context context;
	private static StatSpecifyReportedInfo reportInfo = new StatSpecifyReportedInfo();
	private static WXStat instance;

	private WXStat(Context context) {
		WXStat.context = context.getApplicationContext();
	}

	/**
	 * 得到统计对象实例单例类型
	 * 
	 * @param context 应用上下文
	 * @param appId   appId
	 * @return 单例
	 */
	public static WXStat getInstance(Context context, String appId) {
		// appId is used only on the first call; a later call with another appId keeps the first
		// key.
		if (instance == null) {
			synchronized (WXStat.class) {
				if (instance == null) {
					instance = new WXStat(context);
					reportInfo.setAppKey("AWXOP" + appId);
					reportInfo.setInstallChannel("dev");
					StatConfig.setEnableSmartReporting(true);
					StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
					StatConfig.setSendPeriodMinutes(60);
					// If starting the service throws, the failure is only logged and the instance
					// is still returned.
					try {
						// MTA固化cilentVersion
						StatServiceImpl.startStatService(context, null, "2.0.2", reportInfo);
					} catch (MtaSDkException e) {
						Log.e(logTag, "Please use 2.0.2 or a later version of MTA:http://mta.qq.com");
						e.printStackTrace();
					}
				}
			}
		}
		return instance;
	}
	
	/**
	 * Sends the event "onStart_WX" with a single property, type, such as "voice" from
	 * WXMATType.VOICE.
	 */
	public void onStart(String type) {
		Properties prop = new Properties();
		prop.setProperty("type", type);
		StatServiceImpl.trackCustomKVEvent(context, "onStart_WX", prop, reportInfo);
	}
	
	public void onBackground() {
		StatServiceImpl.trackCustomKVEvent(context, "onBackground_WX", null, reportInfo);
	}
}
