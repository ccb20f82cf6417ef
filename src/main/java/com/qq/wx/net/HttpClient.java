/*
 * Wraps a native HTTP engine loaded from the WXVoice library. Each instance owns one native
 * handle, created in the constructor and passed as the last argument to every static native call,
 * so the instance methods only forward their arguments plus that handle. Process-wide setup and
 * teardown go through init and destroy, separately from the per-instance handle. Results come back
 * in two ways: onHttpResponse forwards straight to the listener, while onJNICallback packs its
 * four ints into a CallbackMessage and posts it through an Android Handler.
 */
package com.qq.wx.net;

import android.os.Handler;
import android.os.Message;

public class HttpClient {

	static {
		System.loadLibrary("WXVoice");
	}
	
	public static int	  init() {
		return initNative();
	}
	
	public static int     destroy() {
		return destroyNative();
	}
	
	public static native int  initNative();
	public static native int  destroyNative();
	public static native int createHandle(HttpClient wrapper);
	public static native int releaseHandle(int handle);
	public static native int setServer(byte[] server, int port, int handle);
	public static native int setServerEx(byte[] domain, byte[] server, int port, int handle);
	public static native int setProxyInfo(int type, byte[] ip, int port, int handle);
	public static native int setDNS(byte[] dns, int handle);
	public static native int	request(byte[] url, byte[] postData, int mathodType, int id, int handle);
	public static native int	cancelRequest(int handle);
	public static native int	disconnect(int handle);
	public static native int   setTimeout(int millisec, int handle);
	public static native int   setKeepAlive(int keepAlived, int handle);
	public static native void dispatchMessage(int msgId, int param1, int param2, int param3, int handle);
	
	/**
	 * A zero handle counts as failure, so a constructed HttpClient always holds a nonzero handle.
	 */
	public HttpClient() throws Exception {
		handle = createHandle(this);
		
		if (handle == 0) {
			throw new Exception("createHandle error!");
		}
	}
	
	/**
	 * Frees the native handle; HttpPacker.release drops its reference to this object right after
	 * calling it.
	 */
	public void release() {
		releaseHandle(handle);
	}
	
	public int setServer(byte[] server, int port) {
		return setServer(server, port, handle);
	}
	
	public int setServerEx(byte[] domain, byte[] server, int port) {
		return setServerEx(domain, server, port, handle);
	}
	
	public int setProxyInfo(int type, byte[] ip, int port) {
		return setProxyInfo(type, ip, port, handle);
	}

	public int setDNS(byte[] ip) {
		return setDNS(ip, handle);
	}
	
	public int 	request(byte[] url, byte[] postData, int mathodType, int id) {
		return request(url, postData, mathodType, id, handle);
	}

	public int	cancelRequest() {
		return cancelRequest(handle);
	}

	public int	disconnect() {
		return disconnect(handle);
	}

	public int setTimeout(int millisec) {
		return setTimeout(millisec, handle);
	}
	
	/**
	 * The native side takes an int flag, so true becomes 1 and false becomes 0.
	 */
	public int setKeepAlive(boolean keepAlived) {
		int isKeep = 0;
		
		if (keepAlived) {
			isKeep = 1;
		}
		
		return setKeepAlive(isKeep, handle);
	}
	
	public void setListener(HttpClientListener listener) {
		this.listener = listener;
	}
	
	public void onHttpResponse(int status, int type, int id, byte[] msg) {
		if (listener != null)
			listener.onHttpResponse(status, type, id, msg);
	}

	/**
	 * Runs on whichever thread calls it; sending the values through the Handler moves their
	 * processing to the Handler's thread. The what, arg1 and arg2 values are fixed at 1, and only
	 * the CallbackMessage object varies.
	 */
	public void onJNICallback(int msgId, int param1, int param2, int param3) {
		CallbackMessage msg = new CallbackMessage();
		msg.firstArg = msgId;
		msg.secondArg = param1;
		msg.thirdArg = param2;
		msg.fourthArg = param3;
				
		Message wndMsg = handler.obtainMessage(1, 1, 1, msg);
		if (wndMsg != null) {
			handler.sendMessage(wndMsg);
		}
	}
		
	/**
	 * Field initializers run before the constructor body calls createHandle, so the handler exists
	 * before the native handle does.
	 */
	private Handler handler = new HttpClientHandler(this);

	private HttpClientListener listener;
	int handle;
	
	/**
	 * Carries onJNICallback's msgId and its three params in order, firstArg to fourthArg.
	 */
	static final class CallbackMessage {
		int secondArg;
		int thirdArg;
		int fourthArg;
		int firstArg = 0;
	}
}
