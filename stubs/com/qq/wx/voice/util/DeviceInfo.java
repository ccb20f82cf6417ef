// Stand-in for the WeChat voice SDK's device-information class of the same name (the SDK is not
// served): it names no DNS server of its own, so the system's resolver is used.
package com.qq.wx.voice.util;

public class DeviceInfo {
	/** A DNS server to use instead of the system's, or null for the system's. */
	public static String getDNS() {
		return null;
	}
}
