// Stand-in for the WeChat voice SDK's exception class of the same name (the SDK is not served).
package com.qq.wx.voice.util;

public class WXException extends Exception {
	private final int errorCode;

	public WXException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public WXException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
