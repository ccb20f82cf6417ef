/*
 * Uploads face images as multipart POST requests and returns the response body as text, or null on
 * failure. Each public call builds a new DefaultHttpClient with HTTP/1.1, a 30 s connect timeout
 * and a 60 s read timeout. It attaches the image files under the part names img1 and img2 and
 * passes the request to getResponse. getResponse accepts only status 200 with a body that lacks a
 * ResultCode of 500. The shared instance holds no state between calls.
 */
package predictor.namer.ui.expand.faceRecognition.utils;

import internal.org.apache.http.entity.mime.MultipartEntity;
import internal.org.apache.http.entity.mime.content.FileBody;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
	
	private static HttpUtils utils = null;

	public static HttpUtils getInstance() {
		if (utils == null) {
			synchronized (HttpUtils.class) {
				if (utils == null) {
					utils = new HttpUtils();
				}
			}
		}
		return utils;
	}

	private HttpUtils() {

	}


	/**
	 * Returns null when execute throws, the status is not 200, the entity is missing, the body
	 * contains the 500 result code, or reading the body fails. The connection manager is shut down
	 * only on the two exception paths.
	 */
	private String getResponse(DefaultHttpClient httpClient, HttpPost httpPost) {
		HttpResponse response = null;
		try {
			response = httpClient.execute(httpPost);
		} catch (Exception e) {
			e.printStackTrace();
			httpClient.getConnectionManager().shutdown();
			return null;
		}
		HttpEntity entity = response.getEntity();
		StatusLine line = response.getStatusLine();
		System.out.println(line);
		if (line.getStatusCode() == 200) {
			if (entity != null) {
				try {
					// 读取响应内容
					String result = EntityUtils.toString(entity, "utf-8");
					// This is a plain substring test, so only the exact text "ResultCode":"500",
					// with that quoting and no spaces, is treated as an error.
					if (result.contains("\"ResultCode\":\"500\"")) {
						return null;
					} else {
						System.out.println("ssssss" + result);
						entity.consumeContent();
						return result;
					}

				} catch (Exception e) {
					e.printStackTrace();
					httpClient.getConnectionManager().shutdown();
				}
			}

		}
		return null;
	}

	/****
	 * 上传图片
	 * 
	 * @param url
	 * @param filePath
	 * @return
	 */
	public String FaceMeasure(String url,String filePath) {
		DefaultHttpClient httpClient = getHttp();
		HttpPost httpPost = new HttpPost(url);
		// With a null path no entity is set, and the POST is sent with an empty body.
		if (filePath != null) {
			MultipartEntity multipartEntity = new MultipartEntity();
			FileBody picFilebody = new FileBody(new File(filePath), "image/*");
			multipartEntity.addPart("img1", picFilebody);
			httpPost.setEntity(multipartEntity);
		}
		return getResponse(httpClient, httpPost);
	}
	/****
	 * 上传图片
	 * 
	 * @param url
	 * @param filePath1
	 * @param filePath2
	 * @return
	 */
	public String FaceHusband_Wife(String url,String filePath1,String filePath2) {
		DefaultHttpClient httpClient = getHttp();
		HttpPost httpPost = new HttpPost(url);
		if (filePath1 != null) {
			MultipartEntity multipartEntity = new MultipartEntity();
			FileBody picFilebody = new FileBody(new File(filePath1), "image/*");
			multipartEntity.addPart("img1", picFilebody);
			// img2 is attached only inside the filePath1 branch, so a null filePath1 sends no
			// files even when filePath2 is set.
			if(filePath2!=null){
				FileBody picFilebody1 = new FileBody(new File(filePath2), "image/*");
				multipartEntity.addPart("img2", picFilebody1);	
			}
			httpPost.setEntity(multipartEntity);
		}
		return getResponse(httpClient, httpPost);
	}
	/****
	 * 上传图片
	 * 
	 * @param url
	 * @param filePath
	 * @return
	 */
	public String FaceMarriage(String url,String filePath) {
		// Builds the same single-image request as FaceMeasure; only the URL passed by the caller
		// differs.
		DefaultHttpClient httpClient = getHttp();
		HttpPost httpPost = new HttpPost(url);
		if (filePath != null) {
			MultipartEntity multipartEntity = new MultipartEntity();
			FileBody picFilebody = new FileBody(new File(filePath), "image/*");
			multipartEntity.addPart("img1", picFilebody);
			httpPost.setEntity(multipartEntity);
		}
		return getResponse(httpClient, httpPost);
	}

	/**
	 * 初始化网络连接
	 * 
	 * @return
	 */
	private DefaultHttpClient getHttp() {
		DefaultHttpClient httpClient = new DefaultHttpClient(); // 设置http协议参数
		httpClient.getParams().setParameter(
				CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		// Both timeouts are in milliseconds: 30000 to establish the connection and 60000 to wait
		// for data on the socket.
		httpClient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
		// 设置连接超时和 Socket 超时
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
				60000);
		return httpClient;
	}

}
