/*
 * A single callback that carries a response's status, type, id and raw bytes.
 */
package com.qq.wx.net;

/**
 * Receives the responses of an HttpClient.
 */
public interface HttpClientListener {
	void onHttpResponse(int status, int type, int id, byte[] msg);
}
