/*
 * Runs callback messages on the main looper. For each message whose obj is an
 * HttpClient.CallbackMessage, its four arguments and the client's handle are passed to
 * HttpClient.dispatchMessage; other messages are ignored.
 */
package com.qq.wx.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the native client's callbacks back to it on the main thread.
 */
class HttpClientHandler extends Handler {
	private final HttpClient client;

	HttpClientHandler(HttpClient client) {
		super(Looper.getMainLooper());
		this.client = client;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof HttpClient.CallbackMessage) {
			HttpClient.CallbackMessage m = (HttpClient.CallbackMessage) msg.obj;
			HttpClient.dispatchMessage(m.firstArg, m.secondArg, m.thirdArg, m.fourthArg, client.handle);
		}
	}
}
