/*
 * Holds the process-wide, mutable endpoint settings that HttpPacker reads: domain, port, host,
 * request path and the IsPureRes flag. Each setter overwrites a static field, and each reset
 * restores the matching Default constant; resetDomain restores domain, port and host together.
 */
package com.qq.wx.net;

public class UrlInfo {
	/**
	 * The Default values are compile-time constants, so they are already set here even though they
	 * are declared further down.
	 */
	public static String Domain = UrlInfo.DefaultDomain;
	public static int Port = UrlInfo.DefaultPort;
	public static String Host = UrlInfo.DefaultHost;
	public static String Uri = UrlInfo.DefaultUri;
	public static boolean IsPureRes = UrlInfo.DefaultIsPureRes;

	public static final String DefaultDomain = "api.pr.weixin.qq.com";
	public static final int DefaultPort = 80;
	public static final String DefaultHost = "api.pr.weixin.qq.com";
	public static final String DefaultUri = "/cgi-bin/wxvoicereco";
	public static final boolean DefaultIsPureRes = false;

	public static void resetDomain() {
		Domain = DefaultDomain;
		Port = DefaultPort;
		Host = DefaultHost;
	}

	public static void resetUri() {
		Uri = DefaultUri;
	}

	public static void resetPureRes() {
		IsPureRes = DefaultIsPureRes;
	}

	public static void setDomain(String domain, int port, String host) {
		Domain = domain;
		Port = port;
		Host = host;
	}

	public static void setUri(String uri) {
		Uri = uri;
	}

	public static void setIsPureRes(boolean isPureRes) {
		IsPureRes = isPureRes;
	}
}
