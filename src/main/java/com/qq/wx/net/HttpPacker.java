/*
 * Builds and sends requests on top of a single HttpClient and re-targets it from server replies.
 * init must run first: it stores the AES key, creates the client, runs the native global init and
 * points the client at UrlInfo's domain, host and port, plus the device DNS if there is one.
 * buildPack turns a text head and a binary body into an encrypted packet. doSend posts a body to
 * UrlInfo.Uri with a query string, and procRecv applies a server-supplied "dns" entry. release
 * frees the client handle, and destroy tears down the native global state.
 */
package com.qq.wx.net;

import android.util.Log;

import com.qq.wx.voice.util.DeviceInfo;
import com.qq.wx.voice.util.WXException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPacker {
	private String logTag = "HttpPacker";
	private byte[] aesKey = null;
	private HttpClient httpClient = null;

	/**
	 * Before encryption the layout is the head bytes in the platform default charset, one zero
	 * byte, then the first voiceDataLen bytes of voiceData. The voice part is skipped when
	 * voiceDataLen is zero or larger than the array. The ciphertext is then prefixed with a single
	 * 1 byte, so a 32-byte ciphertext yields a 33-byte packet.
	 */
	private byte[] packRequest(String head, byte[] voiceData, int voiceDataLen)
			throws WXException {
		ByteArrayOutputStream bos = null;
		byte[] buf = null;
		try {

			bos = new ByteArrayOutputStream();
			bos.write(head.getBytes());
			// separator
			bos.write(0);

			if (voiceData != null) {
				if (voiceDataLen > 0 && voiceData.length > 0
						&& voiceData.length >= voiceDataLen) {
					bos.write(voiceData, 0, voiceDataLen);
				}
			}
			bos.flush();
			buf = encryptAes(bos.toByteArray());

			// The plaintext has already been copied out by toByteArray, so the stream can be
			// reused to build the framed output.
			bos.reset();
			// mark aes pack
			if (buf != null) {
				bos.write(1);
				bos.write(buf);
			}

			bos.flush();
			buf = bos.toByteArray();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new WXException(10118, e.getMessage(), e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new WXException(10117, e.getMessage(), e);
		} catch (WXException e) {
			throw e;
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return buf;
	}

	/**
	 * The key is always exactly 16 bytes, which means AES-128: a longer aesKey is cut to its first
	 * 16 bytes, and a shorter one is padded. PKCS5 padding rounds the output up to the next
	 * multiple of 16, so 20 bytes in gives 32 bytes out, and an input that is already a multiple
	 * of 16 gains a full extra block. Any cipher failure becomes WXException 10119.
	 */
	private byte[] encryptAes(byte[] src) throws WXException {
		try {

			byte[] kbuf = new byte[16];
			int aesKeyLen = 0;
			if (aesKey != null)
				aesKeyLen = aesKey.length;
			// key shorter than 16 bytes is padded with 123
			for (int i = 0; i < kbuf.length; i++) {
				if (i < aesKeyLen)
					kbuf[i] = aesKey[i];
				else
					kbuf[i] = 123;
			}

			SecretKeySpec skeySpec = new SecretKeySpec(kbuf, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			byte[] encrypted = cipher.doFinal(src);

			return encrypted;
		} catch (Exception e) {
			e.printStackTrace();
			throw new WXException(10119, e.getMessage());
		}
	}

	/**
	 * Only type 6 produces bytes; type 1 and any other type return null. A null body is packed
	 * with length 0, which leaves only the head and the separator.
	 */
	public byte[] buildPack(int packType, String head, byte[] body)
			throws WXException {
		byte[] buf = null;
		if (packType == 1) {
			// nothing to pack
		} else if (packType == 6) {
			try {
				int len = 0;
				if (body != null)
					len = body.length;
				buf = packRequest(head, body, len);
			} catch (WXException e) {
				throw new WXException(e.getErrorCode(), e.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				throw new WXException(10115, e.getMessage());
			}
		}
		return buf;
	}

	public int destroy() {
		return HttpClient.destroy();
	}

	/**
	 * Types 1, 2 and 6 all build the same URL, UrlInfo.Uri followed by "?" and arg, so
	 * "/cgi-bin/wxvoicereco" with arg "a=1" gives "/cgi-bin/wxvoicereco?a=1". Type 6 also requires
	 * a body and returns 10124 without one. Any other type leaves the URL null and returns -1
	 * without sending. Otherwise the result is whatever HttpClient.request returns, with packType
	 * passed as the request id.
	 */
	public int doSend(int packType, String arg, byte[] body) {
		int ret = -1;

		if (arg == null) {
			return -1;
		}

		String commandService = null;

		if (packType == 1) {
			commandService = new StringBuilder().append(UrlInfo.Uri)
					.append("?").append(arg).toString();
		} else if (packType == 2) {
			commandService = new StringBuilder().append(UrlInfo.Uri)
					.append("?").append(arg).toString();
		} else if (packType == 6) {
			if (body == null) {
				return 10124;
			} else {
				commandService = new StringBuilder().append(UrlInfo.Uri)
						.append("?").append(arg).toString();
			}
		}

		if (commandService != null) {
			try {
				Log.d(logTag, "url = " + commandService);
				byte[] pdu = null;
				pdu = commandService.getBytes("UTF-8");
				// method type 1 (POST)
				ret = httpClient.request(pdu, body, 1, packType);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				ret = 10126;
			}
		}

		return ret;
	}

	public byte[] getAESKey() {
		return aesKey;
	}

	/**
	 * A null key fails with -1 before anything else. If HttpClient construction fails, the key
	 * stays stored. The global HttpClient.init runs only after a handle exists, and its result is
	 * ignored, as are the results of the configuration calls.
	 */
	public int init(byte[] aesKey) {
		if (aesKey == null) {
			return -1;
		} else {
			this.aesKey = aesKey;
		}

		try {
			httpClient = new HttpClient();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		HttpClient.init();
		httpClient.setKeepAlive(true);
		httpClient.setServerEx(UrlInfo.Domain.getBytes(),
				UrlInfo.Host.getBytes(), UrlInfo.Port);
		String dns = DeviceInfo.getDNS();
		if (dns != null)
			httpClient.setDNS(dns.getBytes());

		return 0;
	}

	public int procRecv(int packType, JSONObject header) throws JSONException {
		int ret = 0;
		Log.d(logTag, "in procRecv");
		if (header == null) {
			return 10124;
		}
		// 解析dns
		if (!UrlInfo.IsPureRes && header.has("dns")) {
			JSONArray jsonDSNArray = header.getJSONArray("dns");
			if (jsonDSNArray.length() > 0) {
				String[] dnsData = jsonDSNArray.getString(0).split(":");

				if (dnsData.length == 2) {
					String dns = dnsData[0];
					int port = Integer.parseInt(dnsData[1]);
					Log.d(logTag, "mHttpClient.setServerEx");
					httpClient.setServerEx(dns.getBytes(),
							UrlInfo.Host.getBytes(), port);
					if (1 == packType) {
						httpClient.disconnect();
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Nulls the reference so repeated calls do nothing; after this, setListener returns -1 until
	 * init runs again.
	 */
	public int release() {
		if (httpClient != null) {
			httpClient.release();
			httpClient = null;
		}

		return 0;
	}

	public void setAESKey(byte[] aesKey) {
		this.aesKey = aesKey;
	}

	/**
	 * Returns -1 when init has not created a client or release has dropped it.
	 */
	public int setListener(HttpClientListener listener) {

		if (httpClient == null) {
			return -1;
		}

		httpClient.setListener(listener);

		return 0;
	}
}
