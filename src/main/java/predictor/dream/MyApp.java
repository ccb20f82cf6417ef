/*
 * An Application subclass that holds the question site's base address and builds its search URL.
 */
package predictor.dream;

import android.app.Application;

import java.net.URLEncoder;

public class MyApp extends Application {
	public static final String BAIDU = "https://wapiknow.baidu.com/";

	public static String getBaiduUrl(String question) {
		// The one-argument URLEncoder.encode uses the platform's default charset.
		return BAIDU + "index?word=" + URLEncoder.encode(question) + "&bd_page_type=0";
	}
	
	public static String getFristAnswer(String question) {
		String explain = "";
		
		return explain;
	}
}
