/*
 * Stores matched-person records in SharedPreferences, one file per list: normal, favorite,
 * conversion and blacklist. Each record is keyed by userInfo.User, and its value is flattened into
 * a '#'-joined string by getValue and parsed back by ReadValue. ReadList returns records sorted
 * newest first. The daily-count helpers count normal-list entries whose addTime falls on a given
 * day. A separate file stores per-day completion flags keyed by "yyyy-MM-dd".
 */
package predictor.love;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predictor.user.UserInfo;

/**
 * 存在本地的有缘人
 * 
 *
 */
public class LoveMatchLocal
{
	/**
	 * In every file selector, IsBlackList=true overrides listType.
	 */
	private final static String FILE_LOVE_MATCH_BLACK_LIST="file_love_match_black_list";//存储黑名单文件
	/**
	 * GetRemainCount subtracts today's normal-list entries from this cap.
	 */
	public static final int MAX_LOVE_MATCH_COUNT=100;//每天最多给一百个人查询
	public static final int LOVE_MATCH_COUNT_EVERY_TIME=5;//每次查询最多显示5个人
	/**
	 * Clears only the blacklist or the normal file; the favorite and conversion files are
	 * untouched.
	 */
	public static void ClearList(boolean IsBlackList,Context c) 
	{
		SharedPreferences file = null;
		if(IsBlackList==true) file = c.getSharedPreferences(FILE_LOVE_MATCH_BLACK_LIST, Context.MODE_PRIVATE);
		else file = c.getSharedPreferences(FILE_LOVE_MATCH, Context.MODE_PRIVATE);
		SharedPreferences.Editor pre =file.edit();//获取编辑器
		pre.clear();
		pre.commit();
	}
	/**
	 * The four list files are cleared, but the per-day completion file is kept.
	 */
	public static void ClearAll(Context c) 
	{
		SharedPreferences file = null;
		file = c.getSharedPreferences(FILE_LOVE_MATCH, Context.MODE_PRIVATE);
		SharedPreferences.Editor pre =file.edit();//获取编辑器
		pre.clear();
		pre.commit();
		
		file = c.getSharedPreferences(FILE_LOVE_MATCH_BLACK_LIST, Context.MODE_PRIVATE);
		pre =file.edit();//获取编辑器
		pre.clear();
		pre.commit();
		
		file = c.getSharedPreferences(FILE_LOVE_MATCH_FAVORITE, Context.MODE_PRIVATE);
		pre =file.edit();//获取编辑器
		pre.clear();
		pre.commit();
		
		file = c.getSharedPreferences(FILE_LOVE_MATCH_CONVERSION, Context.MODE_PRIVATE);
		pre =file.edit();//获取编辑器
		pre.clear();
		pre.commit();
	}
	
	
	/**
	 * Any listType other than NORMAL or FAVORITE writes to the conversion file. Records are keyed
	 * by User, so when two entries share a User, the later one in the list replaces the earlier.
	 */
	public static void WriteList(List<LoveMatchInfo> list,Context c,int mode, boolean IsBlackList,int listType) 
	{
		SharedPreferences file = null;
		if(IsBlackList==true) file = c.getSharedPreferences(FILE_LOVE_MATCH_BLACK_LIST, mode);
		else if(listType==NORMAL) file = c.getSharedPreferences(FILE_LOVE_MATCH, mode);
		else if(listType==FAVORITE) file = c.getSharedPreferences(FILE_LOVE_MATCH_FAVORITE, mode);
		else file = c.getSharedPreferences(FILE_LOVE_MATCH_CONVERSION, mode);
		SharedPreferences.Editor pre =file.edit();//获取编辑器
		// Outside append mode the old contents are cleared and committed before the new records
		// are put, so the file ends up holding exactly this list.
		if(mode!=Context.MODE_APPEND)
		{
			pre.clear();
			pre.commit();
		}
		for(int i=0;i<list.size();i++)
		{
			pre.putString(list.get(i).userInfo.User, getValue(list.get(i)));
		}
		pre.commit();
	}
	
	private static final String FILE_LOVE_MATCH="file_love_match";//最新的缘人
	/**
	 * These values are compared with listType; the blacklist flag is a separate boolean, not one
	 * of these constants.
	 */
	public static final int NORMAL=3;
	public static final int FAVORITE=1;
	public static final int CONVERSION=2;
	private final static  String FILE_LOVE_MATCH_FAVORITE="file_love_match_favorite";//最喜欢的
	private final static  String FILE_LOVE_MATCH_CONVERSION="file_love_match_conversion";//正在聊天的
	private final static  String FILE_LOVE_MATCH_TODAY="file_love_match_today";//保存每天有缘人查询完毕
	public static List<LoveMatchInfo> ReadList(Context c,boolean IsBlackList,int listType) 
	{
		List<LoveMatchInfo> list=new ArrayList<LoveMatchInfo>();
		SharedPreferences file=null;
		if(IsBlackList==true)
		{
			file= c.getSharedPreferences(FILE_LOVE_MATCH_BLACK_LIST, Context.MODE_PRIVATE);
		}
		else if(listType==NORMAL) file = c.getSharedPreferences(FILE_LOVE_MATCH, Context.MODE_PRIVATE);
		else if(listType==FAVORITE) file = c.getSharedPreferences(FILE_LOVE_MATCH_FAVORITE, Context.MODE_PRIVATE);
		else file = c.getSharedPreferences(FILE_LOVE_MATCH_CONVERSION, Context.MODE_PRIVATE);
		// getAll gives no guaranteed order, which is why the list is sorted before it is returned.
		Object[] keyArr = file.getAll().keySet().toArray();
		for(int i=0;i<keyArr.length;i++)
		{
			// Every value is read as a String and parsed by ReadValue; a malformed value makes
			// Long.parseLong or Integer.parseInt throw, and ReadList does not catch it.
			String value = file.getString(keyArr[i].toString(), "");
			list.add(ReadValue(value));
		}
		Collections.sort(list, new UserComparator());
		return list;
	}

	public static String getValue(LoveMatchInfo loveMatchInfo)
	{
		// The field order here must match ReadValue exactly. A '#' inside any field shifts every
		// later field on read, and null text fields are written as "null". Birthday, addTime and
		// ChatUser must be non-null.
		String value=loveMatchInfo.userInfo.User+"#"+
		loveMatchInfo.userInfo.Birthday.getTime()+"#"+
		loveMatchInfo.userInfo.NickName+"#"+
		loveMatchInfo.userInfo.RealName+"#"+
		loveMatchInfo.userInfo.Gender+"#"+
		loveMatchInfo.userInfo.Marriage+"#"+
		loveMatchInfo.userInfo.QQ+"#"+
		loveMatchInfo.userInfo.Mobile+"#"+
		loveMatchInfo.userInfo.Email+"#"+
		loveMatchInfo.userInfo.Address+"#"+
		loveMatchInfo.userInfo.PortraitUrl+"#"+
		loveMatchInfo.advantage+"#"+
		loveMatchInfo.mark+"#"+
		loveMatchInfo.reason+"#"+
		loveMatchInfo.addTime.getTime()+"#"+
		loveMatchInfo.userInfo.ChatUser.toLowerCase(Locale.US)+"#"+
		loveMatchInfo.cityID;
		
		return value;
		
	}
	public static LoveMatchInfo ReadValue(String value)
	{
		LoveMatchInfo userInfo=new LoveMatchInfo();
		userInfo.userInfo=new UserInfo();
		// split drops trailing empty strings. For example, an empty cityID at the end leaves one
		// element fewer, and getIndexValue makes up for it by returning "".
		String[] array=value.split("#");
		int index=0;
		
		userInfo.userInfo.User= getIndexValue(array,index++);
		String birthDay=getIndexValue(array,index++);
		userInfo.userInfo.Birthday=new Date(Long.parseLong(birthDay));
		userInfo.userInfo.NickName=getIndexValue(array,index++);
		userInfo.userInfo.RealName=getIndexValue(array,index++);
		userInfo.userInfo.Gender=Integer.parseInt(getIndexValue(array,index++));
		userInfo.userInfo.Marriage=Integer.parseInt(getIndexValue(array,index++));
		userInfo.userInfo.QQ=getIndexValue(array,index++);
		userInfo.userInfo.Mobile=getIndexValue(array,index++);
		userInfo.userInfo.Email=getIndexValue(array,index++);
		userInfo.userInfo.Address=getIndexValue(array,index++);
		userInfo.userInfo.PortraitUrl=getIndexValue(array,index++);
		userInfo.advantage=getIndexValue(array,index++);
		String mark=getIndexValue(array,index++);
		userInfo.mark=Integer.parseInt(mark);
		userInfo.reason=getIndexValue(array,index++);
		String addTime=getIndexValue(array,index++);
		userInfo.addTime=new Date(Long.parseLong(addTime));
		// ChatUser is lowercased both on write and on read, so the stored form is always
		// lowercase.
		userInfo.userInfo.ChatUser= getIndexValue(array,index++).toLowerCase(Locale.US);
		
		// This is the last field, so index is not incremented.
		userInfo.cityID=getIndexValue(array,index);
		return userInfo;
 	}
	public static String getIndexValue(String[] array,int index)
	{
		if(array.length<=index)return "";
		else return array[index];
	}
	// 按添加时间从新到旧排序
	public static class UserComparator implements Comparator<LoveMatchInfo>
	{
		@Override
		public int compare(LoveMatchInfo u1, LoveMatchInfo u2)
		{
			// Subtracting u1 from u2 sorts in descending order. Example: u1 at 1000 and u2 at 2000
			// give 1000 > 0, so the method returns 1 and u1 comes after u2.
			long time1=u2.addTime.getTime();
			long time2=u1.addTime.getTime();
			time1-=time2;
			// Returning the sign avoids casting a long difference to int, which could overflow and
			// flip the order.
			if(time1>0)return 1;
			else if(time1==0)return 0;
			else return -1;
		}
		
	}
	/**
	 * 得到剩余的查询次数
	 * @param c
	 * @return
	 */
	public static int GetRemainCount(Context c)
	{
		Date today =new Date();
		int todayCount=GetLoveMatchCount(today, c);
		int result=MAX_LOVE_MATCH_COUNT-todayCount;
		// Clamped so that more than 100 entries today yields 0 rather than a negative count.
		return result<0?0:result;
	}
	/**
	 * 将今天的查询写入到本地
	 * @param date 日期
	 * @param c 上下文
	 */
	public static void WriteTodayFinish(Date date,Context c)
	{
		// Uses the default locale and time zone, so the flag key is the device's local calendar
		// day.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		String dateStr=sdf.format(date);
		SharedPreferences file = c.getSharedPreferences(FILE_LOVE_MATCH_TODAY, Context.MODE_PRIVATE);
		SharedPreferences.Editor pre =file.edit();//获取编辑器
		pre.putBoolean(dateStr, true);
		pre.commit();
	}
	/**
	 * 判断某天是否有缘人已经查询
	 * @param date 日期
	 * @param c 上下文
	 */
	public static boolean IsTodayFinish(Date date,Context c)
	{
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		String dateStr=sdf.format(date);
		SharedPreferences file = c.getSharedPreferences(FILE_LOVE_MATCH_TODAY, Context.MODE_PRIVATE);
		return file.getBoolean(dateStr, false);
	}
	/**
	 * 得到某天有缘人查询的次数
	 * @param date
	 * @param c
	 * @return
	 */
	public static int GetLoveMatchCount(Date date,Context c)
	{
		// Records are keyed by User, so a person added again today counts once. Records added on
		// other days do not count toward this date.
		List<LoveMatchInfo> list= ReadList(c, false,NORMAL);
		int result=0;
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		String dateStr=sdf.format(date);
		for(int i=0;i<list.size();i++)
		{
			LoveMatchInfo manager=list.get(i);
			String str=sdf.format(manager.addTime);
			if(str.equals(dateStr))
			{
				result++;
			}
		}
		return result;
	}
	/**
	 * Returns the User of each normal-list record in newest-first order; favorites, conversations
	 * and the blacklist are not included.
	 */
	public static List<String> getExpectList(Context context)
	{
		List<LoveMatchInfo> normal= ReadList(context, false,NORMAL);
		List<String>favorite=new ArrayList<String>();
		for(int i=0;i<normal.size();i++)
		{
			LoveMatchInfo manager=normal.get(i);
			favorite.add(manager.userInfo.User);
		}
		return favorite;
	}
	//判断ChatUser是否存在
	public static boolean IsSenderInList(String chatUser,Context c)
	{
		// The blacklist is not searched, and the match ignores case. chatUser must be non-null.
		List<LoveMatchInfo> normal= ReadList(c, false,NORMAL);
		List<LoveMatchInfo> favorite= ReadList(c, false,FAVORITE);
		List<LoveMatchInfo> conversion= ReadList(c, false,CONVERSION);
		normal.addAll(favorite);
		normal.addAll(conversion);
		for(int i=0;i<normal.size();i++)
		{
			String questionUser=normal.get(i).userInfo.ChatUser.toLowerCase(Locale.US);
			if(questionUser.equals(chatUser.toLowerCase(Locale.US)))
			{
				return true;
			}
		}
		return false; 
	}
}
