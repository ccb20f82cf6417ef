/*
 * Wraps the money service's HTTP endpoints. Read calls (goods, duties, recharge types, user
 * history) fill a URL template, fetch it with Internet.GetStringFromServer and pass the XML to the
 * matching Parse class; a null response becomes a null result. Write calls (Recharge, MakeMoney,
 * Consume) build a plain parameter string, encrypt it with Crypt into a single p query value and
 * read the reply as one of the STATE_ codes, falling back to STATE_NET_ERR when nothing comes
 * back. Every call blocks on the network, which is why SkuUtils runs them on its own threads.
 */
package predictor.money;

import android.content.Context;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predictor.utilies.CryptLib;
import predictor.utilies.Internet;

public class MoneyServer {

	public static final String SERVER = "http://service.example/XmlSources/";
	/**
	 * Both SKU templates take the URL-encoded SKU filter (empty for all items), the hasName flag
	 * as text and the app ID, in that order.
	 */
	public static final String GET_DUTY_URL = "GetDuty.aspx?SKU=%s&hasName=%s&APPID=%s";
	public static final String GET_GOODS_URL = "GetMoney.aspx?SKU=%s&hasName=%s&APPID=%s";
	public static final String GET_USER_HISTORY_URL = "GetIntegration.aspx?User=%s&HasHistory=%s&StartIndex=%s&EndIndex=%s&BeginDate=%s&EndDate=%s&APPID=%s";
	public static final String GET_RECHARGE_TYPE_URL = "GetRechargeType.aspx?TypeID=%s";	
	/**
	 * These three are not URLs but parameter strings that Crypt encrypts before they are appended
	 * as p.
	 */
	public static final String RECHARGE_PARAM = "user=%s&TypeID=%s&Money=%s";
	public static final String CONSUME_PARAM = "User=%s&Password=%s&Sku=%s&APPID=%s";
	public static final String MAKE_MONEY_PARAM = "User=%s&SKU=%s&Money=%s&APPID=%s";
	/**
	 * In getRechargeTypeList this value is sent as an empty TypeID instead of as -1.
	 */
	public static final int ALL_RECHARGE_TYPE_ID = -1;
	public static final int DEFAULT_RECHARGE_TYPE_ID = 1;
	
	/**
	 * Codes returned by Recharge, MakeMoney and Consume; the negative ones are also assigned
	 * locally when no usable reply arrives.
	 */
	public static final int STATE_OK = 1;
	public static final int STATE_FAIL = 0;
	public static final int STATE_NET_ERR = -1;
	public static final int STATE_NET_BUSY = -2;
	public static final int STATE_NO_USER = 2;
	public static final int STATE_NO_PASSWORD = 3;
	public static final int STATE_WRONG_MONEY = 4;
	public static final int STATE_PASSWORD_ERROR = 5;
	public static final int STATE_NEED_MONEY = 6;
	public static final int STATE_NOT_GOODS = 7;
	public static final int STATE_SIGN_MORE = 8;
	
	/**
	 * 获取所有商品信息
	 * @param hasName 是否包含名称
	 * @param c
	 * @return
	 */
	public static List<GoodsInfo> getAllGoodsInfo(int appId, boolean hasName, Context c){
		// The all-items variants pass an empty SKU filter.
		return getGoodsInfoList("",appId,hasName, c);
		
	}
	
	/**
	 * 获取指定的SKU相关信息
	 * @param sku
	 * @param appId
	 * @param hasName
	 * @param c
	 * @return
	 */
	public static GoodsInfo getGoodsInfo(String sku,int appId, boolean hasName, Context c){
		// Takes the first parsed item, so the fetch must succeed and the reply must hold at least
		// one Item element, otherwise this call throws.
		return getGoodsInfoList(sku,appId,hasName, c).get(0);		
	}
	
	private static List<GoodsInfo> getGoodsInfoList(String sql,int appId, boolean hasName, Context c){
		List<GoodsInfo> list = new ArrayList<GoodsInfo>();
		// The single-argument URLEncoder.encode uses the platform default charset.
		String u = String.format(GET_GOODS_URL, URLEncoder.encode(sql), String.valueOf(hasName),String.valueOf(appId));
		u = SERVER+u;
		System.out.println(u);
		String xml = Internet.GetStringFromServer(u, c);
		// A failed fetch yields null rather than an empty list; SkuUtils.GetAllSku checks for
		// this.
		if(xml==null) return null;		
		// The parser swallows its own errors, so a malformed reply can give back only the items
		// read before the error.
		ParseGoodsInfo parse = new ParseGoodsInfo(xml);
		return parse.GetList();
	}
	
	public static List<DutyInfo> getAllDutyInfo(int appId, boolean hasName, Context c){
		return getDutyInfoList("", appId, hasName, c);
	}
	
	/**
	 * Unlike getGoodsInfo, the app ID comes before the SKU here; the same first-item rule applies.
	 */
	public static DutyInfo getDutyInfo(int appId, String sql, boolean hasName, Context c){
		return getDutyInfoList(sql, appId, hasName, c).get(0);
	}
	
	private static List<DutyInfo> getDutyInfoList(String sql,int appId, boolean hasName, Context c){
		List<DutyInfo> list = new ArrayList<DutyInfo>();
		String u = String.format(GET_DUTY_URL, URLEncoder.encode(sql), String.valueOf(hasName),String.valueOf(appId));
		u = SERVER+u;
		System.out.println(u);
		String xml = Internet.GetStringFromServer(u, c);
		if(xml==null) return null;		
		ParseDutyInfo parse = new ParseDutyInfo(xml);
		return parse.GetList();
	}
	
	public static List<RechargeTypeInfo> getAllRechargeType(Context c){
		return getRechargeTypeList(ALL_RECHARGE_TYPE_ID, c);
	}
	
	public static List<RechargeTypeInfo> getRechargeType(int typeID, Context c){
		return getRechargeTypeList(typeID, c);
	}
	
	private static List<RechargeTypeInfo> getRechargeTypeList(int typeID, Context c){
		List<RechargeTypeInfo> list = new ArrayList<RechargeTypeInfo>();
		
		String u;
		// ALL_RECHARGE_TYPE_ID becomes an empty TypeID value; any other ID is sent as decimal
		// text, e.g. 3 gives TypeID=3.
		if(typeID==ALL_RECHARGE_TYPE_ID)
		{
			u=String.format(GET_RECHARGE_TYPE_URL, "");	
			
		}
		else
		{
			u=String.format(GET_RECHARGE_TYPE_URL, String.valueOf(typeID));			
		}
		
		u = SERVER+u;
		System.out.println(u);
		String xml = Internet.GetStringFromServer(u, c);
		if(xml==null) return null;		
		ParseRechargeTypeInfo parse = new ParseRechargeTypeInfo(xml);
		return parse.GetList();
	}

	/**
	 * 获取用户凭证历史记录（从2015-01-01至今，全部记录）
	 * @param appID	程序ID
	 * @param user	用户名
	 * @param isReverse	是否包含历史记录
	 * @param c
	 * @return
	 */
	public static UserHistoryInfo GetUserHistoryInfo(int appID, String user, boolean isReverse,
			Context c){
		Date end = new Date( );
		Date begin = new Date();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// If parsing the fixed start string ever failed, begin would keep the current time and
			// the range would cover only today.
			begin = f.parse("2015-01-01");
		} catch (Exception e) {
			
		}
		
		// Start index 0 and end index -1 ask for every record in the range, following the index
		// rule documented on the overload.
		return GetUserHistoryInfo(appID, user, isReverse, 0, -1,
				begin, end, c);
	}
	
	/**
	 * 获取用户凭证历史记录
	 * @param appID	程序ID
	 * @param user	用户名
	 * @param isReverse	是否包含历史记录
	 * @param startIndex	表示显示从第->记录起，0为第一条
	 * @param endIndex	表示显示到第==条记录止，0为第一条。若为-1表示显示全部
	 * @param begin	表示起始日期
	 * @param end	表示结束日期
	 * @param c
	 * @return
	 */
	public static UserHistoryInfo GetUserHistoryInfo(int appID, String user, boolean isReverse,
			int startIndex, int endIndex, Date begin, Date end,
			Context c) {
		UserHistoryInfo info = new UserHistoryInfo();
		// Locale.US keeps the formatted digits ASCII whatever the device locale.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String bs = f.format(begin);

		String es = f.format(end);

		// Only the user name needs URL-encoding; the flag, indices, yyyy-MM-dd dates and app ID
		// are already URL-safe text.
		String u = String.format(GET_USER_HISTORY_URL, URLEncoder.encode(user),
				String.valueOf(isReverse),String.valueOf(startIndex),
				String.valueOf(endIndex),bs,es,String.valueOf(appID));
		u = SERVER + u;
		System.out.println(u);
		
		String xml = Internet.GetStringFromServer(u, c);	
		if(xml==null) return null;
		ParseUserHistoryInfo parse = new ParseUserHistoryInfo(xml);
		// The parser sets user and money from the Item element and appends one entry per History
		// element.
		info = parse.GetInfo();
		System.out.println(info.user+":总易币数"+info.money);
		return info;					
	}
	
	/**
	 * 充值计算易币
	 * @param user
	 * @param typeID
	 * @param money
	 * @param c
	 * @return
	 */
	public static int Recharge(String user, int typeID, int money, Context c){
		// Example: user "a b", type 1, money 50 becomes user=a+b&TypeID=1&Money=50 before
		// encryption.
		String u = String.format(RECHARGE_PARAM,
				URLEncoder.encode(user),  String.valueOf(typeID), String.valueOf(money));
		u = SERVER + "ReCharge.aspx?p="+Crypt(u);
		System.out.println(u);
		String result = Internet.GetStringFromServer(u, c);
		
		int r=STATE_NET_ERR;
		if(result!=null) {
			// There is no try here, so a non-numeric reply throws NumberFormatException to the
			// caller, unlike MakeMoney and Consume.
			r = Integer.parseInt(result);
			
		}
		System.out.println("充值结果："+r);
		return r;	
	}
	
	/**
	 * 做任务获得易币
	 * @param user
	 * @param sku
	 * @param money
	 * @param c
	 * @return
	 */
	public static int MakeMoney(int appId,String user, String sku, int money, Context c){
		String u = String.format(MAKE_MONEY_PARAM,
				URLEncoder.encode(user),  URLEncoder.encode(sku), String.valueOf(money), String.valueOf(appId));
		u = SERVER + "MakeMoney.aspx?p="+Crypt(u);
		System.out.println(u);
		String result = Internet.GetStringFromServer(u, c);
		
		int r=STATE_NET_ERR;
		if(result!=null) {
			try {
				r = Integer.parseInt(result);
			} catch (Exception e) {
				// A reply that is not an integer is reported as STATE_NET_BUSY.
				r=STATE_NET_BUSY;
			}
			
		}
		System.out.println("做任务结果："+r);
		return r;	
	}
	
	/**
	 * 积分消费
	 * @param user	用户名
	 * @param sku	消费任务标识码
	 * @param c
	 * @return
	 */
	public static int Consume(int appId,String user,String password, String sku
			, Context c){
		String u = String.format(CONSUME_PARAM,
				URLEncoder.encode(user),URLEncoder.encode(password),sku,String.valueOf(appId));
		u = SERVER + "CostIntegration.aspx?p="+Crypt(u);
		System.out.println(u);
		String result = Internet.GetStringFromServer(u, c);
		
		int r=STATE_NET_ERR;
		if(result!=null) {
			// A non-integer reply is ignored and the result stays STATE_NET_ERR.
			try{r = Integer.parseInt(result);}catch(Exception e){}
		}
		System.out.println("消费积分结果："+r);
		return r;	
	}
	
	/**
	 * Encrypts a parameter string with CryptLib, using a key from CryptLib.SHA256 of a fixed
	 * string and a fixed 16-character IV, then strips newlines and URL-encodes the result in UTF-8
	 * so it can be appended as one query value.
	 */
	public static String Crypt(String param){
		String p = param.toUpperCase(Locale.US);
		CryptLib _crypt=null;
		try {
			_crypt = new CryptLib();
			
			String iv = "IV_PLACEHOLDER16"; 				
			String k = CryptLib.SHA256("KEY_PLACEHOLDER", 32);
			// Any newline left in the encrypted text would break the URL, so all newlines are
			// removed before URL-encoding.
			p = _crypt.encrypt(param, k,iv).replace("\n", "");
	        p = URLEncoder.encode(p,"utf-8");
	        
	        String encoded = p;
	        // The decode only feeds the log line below and does not change the returned value.
	        String decoded = URLDecoder.decode(encoded,"utf-8");			
			System.out.println(decoded);			
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("出错："+e.getMessage());
		}
		
		return p;
	}
	
	/**
	 * 查看用户是否消费
	 * @param str
	 * @return
	 */
	public boolean IsUserConsume(String str){
		
		return false;
	}
}
