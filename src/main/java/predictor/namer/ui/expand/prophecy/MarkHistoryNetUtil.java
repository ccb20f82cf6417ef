/*
 * Keeps the mark history on a remote store through HTTP GET requests built from URL templates with
 * URL-encoded arguments. Fetching parses the XML reply with ParseMarkHistory, saving joins records
 * into one string under a fixed key, and deleting removes a key. Every call checks connectivity
 * first and, when offline, returns an empty list or code 0 without sending a request.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import predictor.utilies.Internet;

public class MarkHistoryNetUtil {
	
	/**
	 * All history is stored under this one key; ParseMarkHistory accepts any Item whose Key starts
	 * with this text.
	 */
	private static final String HistoryKey = "markHistory";
	
	public static final String BASE_URL = "http://login.example/WebXmlSources/";
	/** 查询用户所有的数据 . {0} 是用户账号  */
	public static final String GET_DATA = BASE_URL + "GetData.aspx?User=%s";
	/** 保存数据 {0} 用户账号 {1}历史的key {2} 历史的字符串*/
	public static final String SAVE_DATA = BASE_URL + "SaveData.aspx?User=%s&Key=%s&Value=%s";
	/** 删除数据 {0} 用户账号 {1}历史的key */
	public static final String DELETE_DATA = BASE_URL + "DeleteData.aspx?User=%s&Key=%s";
	
	public static List<MarkInfoKey> getMarkHistoryData(Context context, String user) {
		List<MarkInfoKey> list = new ArrayList<MarkInfoKey>();
		
		// When offline the list comes back empty, which callers cannot tell apart from an empty
		// history.
		if (isNetworkConnected(context)) {
			String url = String.format(GET_DATA, URLEncoder.encode(user));
			System.out.println("请求匹配链接：" + url);
			String result = Internet.GetStringFromServer(url, context);
			// A null reply or the reply "0" counts as no data; any other reply is parsed as XML
			// from its bytes in the platform default charset.
			if (result != null && !"0".equals(result)) {
				ParseMarkHistory parse = new ParseMarkHistory(context, new ByteArrayInputStream(result.getBytes()));
				list.addAll(parse.GetMarkHistoryList());
			}
		}
		
		return list;
	}
	
	/**
	 * 保存到后台
	 * @return   0：网络不可用     1：成功       2：网络异常
	 */
	private static int saveMarkHistory(Context context, String user, MarkInfoKey markInfo) {
		
		// Result codes: 0 when offline, 1 when the server answered exactly "1", 2 for any other
		// answer, including null.
		int retCode = 0;
		
		if (isNetworkConnected(context)) {
			String url = String.format(SAVE_DATA, URLEncoder.encode(user), URLEncoder.encode(HistoryKey), URLEncoder.encode(markInfo.toString()));
			System.out.println("请求匹配链接：" + url);
			String result = Internet.GetStringFromServer(url, context);
			
			if (result == null || !"1".equals(result)) {
				retCode = 2;
			}else {
				retCode = 1;
			}
		}
		
		return retCode;
	}
	
	
	/**
	 * Sends the whole list as one value: records are joined with "##" and each record is
	 * "#"-joined by MarkInfoKey.toString, so two records give "1#A#d#l#t##2#B#d#l#t". A failed
	 * request returns 0 here, so 0 does not only mean offline.
	 */
	public static int saveMarkHistory(Context context, String user, List<MarkInfoKey> list) {
		
		int retCode = 0;
		
		if (isNetworkConnected(context)) {
			StringBuffer sb = new StringBuffer();
			for (MarkInfoKey infoKey : list) {
				sb.append(infoKey.toString() + "##");
			}
			
			String data = sb.toString();
			
			// Removes the separator the loop adds after the last record; an empty list sends an
			// empty value.
			if (data.endsWith("##")) {
				data = data.substring(0, data.length() - 2);
			}
			
			String url = String.format(SAVE_DATA, URLEncoder.encode(user), URLEncoder.encode(HistoryKey), URLEncoder.encode(data));
			System.out.println("请求匹配链接：" + url);
			
			String result = Internet.GetStringFromServer(url, context);
			if (result != null && "1".equals(result)) {
				retCode = 1;
			}
		}
		
		return retCode;
	}

	/**
	 * 删除数据（一次）
	 * @param context
	 * @param user
	 * @param data
	 * @return   0：网络不可用     1：成功       2：网络异常或者参数错误
	 */
	public static int delEntryData(Context context, String user, String data){
				
		// The data argument is sent as the Key parameter, so this call removes a stored key rather
		// than one record inside the history string.
		int retCode = 0;
		
		if(isNetworkConnected(context)){

			String url=  String.format(DELETE_DATA, URLEncoder.encode(user), URLEncoder.encode(data));
			System.out.println("请求匹配链接：" + url);
			String result=Internet.GetStringFromServer(url, context);
			if(result==null || !"1".equals(result)){
				retCode = 2;
			} else {
				retCode = 1;
			}
		}
		
		return retCode;
	}
	
	/**
	 * Returns true only when a context is given and the active network reports itself available; a
	 * null context counts as offline.
	 */
	private static  boolean isNetworkConnected(Context activity) {	  
		if (activity != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);	    
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();	    
			if (mNetworkInfo != null) {	        
				return mNetworkInfo.isAvailable();     
			}	  
		}
		
		return false;	
	}

}
