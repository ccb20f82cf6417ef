/*
 * Talks to the match service over HTTP. It formats request URLs from the user, a count and two
 * lists, fetches XML, and hands that XML to ParseLoveMatch to build LoveMatchInfo lists.
 * getMatchListPower first sends a POST by host name. When getLoveMatchXml returns its "#" failure
 * marker, it retries through Internet.getIpAddress. isJoinPlan only fires a request. All members
 * are static and keep no state between calls.
 */
package predictor.love;

import android.content.Context;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import predictor.utilies.Internet;

/** 爱情配对网络访问类*/
public class LoveMatchServer {

	public static final String BASE_URL = "http://www.lovematch.example:2048/";
	/**
	 * The placeholders are, in order, the user, an integer count, the excluded users and the city
	 * IDs, so callers must pass the count as an int in second place.
	 */
	public static final String GET_MATCH_URL = BASE_URL+"WebXmlSources/GetMachResult.aspx?user=%s&searchcount=%d&nocontains=%s&CityIDs=%s";
	public static final String EXIT_LOVE_MATCH_URL = BASE_URL+"WebXmlSources/IsJoinLoveMatch.aspx?Join=%s&User=%s";//退出配对
	public static final String GET_SENDER_URL = BASE_URL+"WebXmlSources/GetMatchByChatUser.aspx?user=%s&chatuser=%s";
	public static final int JOIN = 1;//参加配对
	public static final int EXIT = 2;//退出配对
	
	/**通过GET请求获取配对列表*/
	public static List<LoveMatchInfo> getMatchList(String user, int searchCount, List<String> exceptList, List<String> cityIds,
			Context context){
		// Each list item is encoded inside getExpectString, and the joined text is encoded again
		// here. For example, ["a b","c"] becomes "a+b|c" and then "a%2Bb%7Cc" in the query.
		String url = String.format(GET_MATCH_URL, URLEncoder.encode(user), searchCount, URLEncoder.encode(LoveMatchServer.getExpectString(exceptList)), URLEncoder.encode(LoveMatchServer.getExpectString(cityIds)));
		System.out.println("请求匹配链接："+url);
		String str = Internet.GetStringFromServer(url, context);
		ParseLoveMatch parse = new ParseLoveMatch(str);
		return parse.GetList();
	}
	
	/**采用{@link #getLoveMatchXml}
	 * @param user 当前用户的ChatUser
	 * @param searchCount 查询返回人数
	 * @param exceptList 已显示过的用户
	 * @param cityIds 可匹配的城市代码列表
	 * */
	public static List<LoveMatchInfo> getMatchListPower(String user, int searchCount, List<String> exceptList, List<String> cityIds,
			Context context){
		List<LoveMatchInfo> matchList = new ArrayList<LoveMatchInfo>();
		//默认使用域名
		String xml = getLoveMatchXml(user, searchCount, exceptList, cityIds, false, context);
		// "#" is the marker getLoveMatchXml returns for any failure, so comparing against it
		// decides whether to retry through the address lookup.
		if(xml.equals("#")){//域名跳转失败
			//采用ip地址
			xml = getLoveMatchXml(user, searchCount, exceptList, cityIds, true, context);
		}
		// Both attempts failed, so this returns an empty list rather than null and callers can
		// iterate without a check.
		if(xml.equals("#")){//ip跳转失败
			return matchList;
		}
		ParseLoveMatch parse = new ParseLoveMatch(xml);
		return parse.GetList();
	}
	
	/**此方法采用POST请求，失败时返回"#"*/
	public static String getLoveMatchXml(String user, int searchCount, List<String> exceptList,
			List<String> cityIds, boolean useIp, Context context){
		String url = String.format(GET_MATCH_URL, URLEncoder.encode(user), searchCount, URLEncoder.encode(LoveMatchServer.getExpectString(exceptList)),
				URLEncoder.encode(LoveMatchServer.getExpectString(cityIds)));
		if(useIp){
			// Only the fallback call rewrites the URL through Internet.getIpAddress; the query
			// string is built the same way either way.
			url = Internet.getIpAddress(url, context);
		}
		
		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		HttpPost httppost = new HttpPost(url);
		HttpResponse response;  
		
		//拼接例外字符串
		MultipartEntity mpe = new MultipartEntity();
		try{
			// The body repeats the excluded-user string from the query, double-encoded the same
			// way. If building the part throws, the request still goes out with an empty multipart
			// body.
			mpe.addPart("ExceptList", new StringBody(URLEncoder.encode(LoveMatchServer.getExpectString(exceptList)),Charset.forName(HTTP.UTF_8)));
		}catch(Exception e){
			e.printStackTrace();
		}
		httppost.setEntity(mpe);
		try {  
			response = httpclient.execute(httppost);  
		} catch (Exception e) { 
			e.printStackTrace();
			// Releases the local client's connections before reporting failure with the marker.
			httpclient.getConnectionManager().shutdown();
			return "#";
		}  
		HttpEntity resEntity = response.getEntity();  
		System.out.println(response.getStatusLine());
		if (resEntity != null) {  
			try {
				String xml = EntityUtils.toString(resEntity, "utf-8");
				resEntity.consumeContent();
				return xml;
			} catch (Exception e) {
				e.printStackTrace();
				httpclient.getConnectionManager().shutdown();
				return "#";
			} 
		} else{
			// A response without a body also counts as failure and triggers the caller's fallback.
			return "#";
		}
	}
	
	/**参加或退出爱情配对
	 * @param user 当前用户的ChatUser
	 * @param isJoin 是否参加配对
	 * */
	public static void isJoinPlan(String user, boolean isJoin, Context context){
		// true sends Join=1 (JOIN) and false sends Join=2 (EXIT); the server's reply is ignored.
		String url = String.format(EXIT_LOVE_MATCH_URL, String.valueOf(isJoin ? JOIN : EXIT), URLEncoder.encode(user));
		System.out.println("退出链接："+url);
		Internet.GetStringFromServer(url, context);//不需管服务器报错
	}
	
	/**获取聊天用户的配对信息*/
	public static List<LoveMatchInfo> getSender(String user, String chatUser, Context context){
		String url = String.format(GET_SENDER_URL, user, chatUser);
		System.out.println("请求发送者链接："+url);
		String str = Internet.GetStringFromServer(url, context);
		ParseLoveMatch parse = new ParseLoveMatch(str);
		return parse.GetList();
	}
	
	
	public static String getExpectString(List<String> exceptList){
		String str = "";
		for(int i=0;i<exceptList.size();i++){
			str += URLEncoder.encode(exceptList.get(i))+"|";
		}
		// Joins encoded items with '|' and drops the trailing separator: ["a","b"] builds "a|b|"
		// and returns "a|b". An empty list returns "" without calling substring.
		return (exceptList.size()>0)? str.substring(0, str.length()-1) : str;
	}
	
	public static String getCityIDsString(List<String> cityIDList){
		String cityIDs = "";
		for(int i=0;i<cityIDList.size();i++){
			cityIDs += URLEncoder.encode(cityIDList.get(i))+"|";//此处不编码会出现非法字符
		}
		return (cityIDList.size()>0)? cityIDs.substring(0, cityIDs.length()-1) : cityIDs;
	}
	
}
