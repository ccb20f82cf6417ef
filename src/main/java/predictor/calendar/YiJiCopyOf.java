/*
 * Produces the same Yi, Ji, GoodGod and BadGod lists as YiJi for one month and day, but reads them
 * from the SQLite tables YiJiContent and NewYiJI in the database named by Utilities.GetDBFullName
 * instead of from XML resources. The constructor queries the day's rows, splits each '#'-separated
 * column into its list, closes the cursor and database, then sorts Yi and Ji by weight. Weights
 * come from a static eventList cache, separate from YiJi's, which getEventList fills once from
 * NewYiJI and getOrder and sortList read. Entries are matched against short_name, so any text
 * without a match gets weight 100.
 */
package predictor.calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import predictor.utilies.Utilities;

public class YiJiCopyOf implements Serializable {
	/**
	 * Same weight record as YiJi.EventInfo, filled from NewYiJI columns; it compares ascending by
	 * weight.
	 */
	public static class EventInfo implements Comparable<EventInfo>{		
		public String event;
		public String shortName;
		public boolean isPopular;
		public int order;
		@Override
		public int compareTo(EventInfo eventInfo) {
			return this.order-eventInfo.order;
		}
		
	}
	/**
	 * Static cache of NewYiJI rows shared by every caller; once non-empty, this class reuses it
	 * and never reloads it.
	 */
	private static List<EventInfo> eventList = new ArrayList<EventInfo>();
		
	private List<String> yiList = new ArrayList<String>();
	private List<String> jiList = new ArrayList<String>();
	private List<String> goodGodList = new ArrayList<String>();
	private List<String> badGodList = new ArrayList<String>();

	private String diziMonth;
	private String chineseDay;

	public YiJiCopyOf(String month,String day,Context context){
		
		// The month gets 月 appended so it matches the Month column; both values are bound as query
		// parameters rather than joined into the SQL.
		this.diziMonth = month + "月";
		this.chineseDay = day;
		// Everything, sorting included, sits in one try, so a failure at any point leaves the
		// lists as filled so far, possibly unsorted, with only a log line.
		try {
			SQLiteDatabase db = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			Cursor c = db.rawQuery("select Month,Day,Yi,Ji,GoodGod,BadGod from YiJiContent where Month=? and day=?", 
					               new String[] { diziMonth, String.valueOf(chineseDay) });
			
			// Each matching row appends its entries, so two rows for the same day produce
			// duplicates; splitting on '#' drops trailing empty strings.
			while(c.moveToNext()){
				String[] yi = c.getString(c.getColumnIndex("Yi")).split("#");
				for (int i = 0; i < yi.length; i++) {
					yiList.add(yi[i]);
				}
				String[] ji = c.getString(c.getColumnIndex("Ji")).split("#");
				for (int i = 0; i < ji.length; i++) {
					jiList.add(ji[i]);
				}
				String[] goodGod = c.getString(c.getColumnIndex("GoodGod")).split("#");
				for (int i = 0; i < goodGod.length; i++) {
					goodGodList.add(goodGod[i]);
				}
				String[] badGod = c.getString(c.getColumnIndex("BadGod")).split("#");
				for (int i = 0; i < badGod.length; i++) {
					badGodList.add(badGod[i]);
				}
			}
			
			// The cursor is closed before the database, which is closed through Utilities.close
			// with the same full name used to open it.
			c.close();
			Utilities.close(db, Utilities.GetDBFullName(context));
			
			for(int i = 0 ; i < yiList.size() ; i++){
			}
			
			for(int i = 0 ; i < jiList.size() ; i++){
			}
			
			// Sorting calls getEventList, which on first use opens the database again after the
			// connection above has been closed.
			yiList = sortList(yiList, context);
			jiList = sortList(jiList, context);
		}
		catch(Exception e){
			e.printStackTrace();
			System.out.println("错误" + e.getMessage());
		}
	}
		
	public static List<EventInfo> getEventList(Context context) {
		// Loads only while the cache is null or empty; if the table is empty or the load fails
		// before reading any row, the next call queries again.
		if (eventList == null || eventList.size() == 0) {
			eventList = new ArrayList<EventInfo>();

			try {
				SQLiteDatabase db = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				Cursor c = db.rawQuery("select event,short_name,weight,popular from NewYiJi", null);
				
				while(c.moveToNext()){
					EventInfo eventInfo = new EventInfo();					
					eventInfo.event = c.getString(c.getColumnIndex("event"));
					eventInfo.shortName = c.getString(c.getColumnIndex("short_name"));
					eventInfo.order = c.getInt(c.getColumnIndex("weight"));
					// popular equal to 1 becomes true and any other value false; weight is read as
					// an int and becomes the sort key.
					eventInfo.isPopular = c.getInt(c.getColumnIndex("popular"))==1 ? true:false;					
					YiJiCopyOf.eventList.add(eventInfo);
				}
				
				c.close();				
				Utilities.close(db, Utilities.GetDBFullName(context));
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("错误" + e.getMessage());
			}
		}

		return eventList;
	}

	/**
	 * 得到宜忌对应的level
	 * 
	 * @param shortName
	 * @param context
	 * @return
	 */

	public static int getOrder(String shortName, Context context) {
		// Returns 100 for names with no short_name match; with duplicate short names, the first
		// row read wins.
		int result = 100;
		List<EventInfo> eventInfos = getEventList(context);

		for (int i = 0; i < eventInfos.size(); i++) {
			if (eventInfos.get(i).shortName.equals(shortName)) {
				result = eventInfos.get(i).order;
				break;
			}
		}
		return result;
	}

	public static List<String> sortList(List<String> list, Context context) {
		// Same in-place ascending exchange sort as YiJi.sortList; weights [5,2,100] come out as
		// [2,5,100]. Equal weights are not kept in their original order in general, and the list
		// passed in is returned.
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = i + 1; j < list.size(); j++) {
				if (getOrder(list.get(j), context) < getOrder(list.get(i), context)) {
					String temp = list.get(j);
					list.set(j, list.get(i));
					list.set(i, temp);
				}
			}
		}
		return list;
	}

	/**
	 * Collects only the Yi column for the day, appending entries from every matching row; any
	 * error is logged, and whatever was collected so far is still sorted and returned.
	 */
	public static List<String> getYiSimple(String month, String day, Context context) {
		String diziMonth = month + "月";
		String chineseDay = day;

		List<String> result = new ArrayList<String>();

		try {
			SQLiteDatabase db = Utilities.openDatabase(Utilities.GetDBFullName(context), 
					                                   null, 
					                                   SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            Cursor c = db.rawQuery("select Yi from YiJiContent where Month=? and day=?", 
					new String[] { diziMonth, String.valueOf(chineseDay) });
			
            while(c.moveToNext()){
            	String[] yi = c.getString(c.getColumnIndex("Yi")).split("#");
				for (int i = 0; i < yi.length; i++) {
					result.add(yi[i]);
				}
            }
			
			c.close();
			Utilities.close(db, Utilities.GetDBFullName(context));
			
			for(int i = 0 ; i < result.size() ; i++){
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("错误" + e.getMessage());
		}
		
		return sortList(result, context);
	}

	/**
	 * Mirror of getYiSimple for the Ji column; the local array named yi holds Ji entries.
	 */
	public static List<String> getJiSimple(String month, String day, Context context) {
		String diziMonth = month + "月";
		String chineseDay = day;

		List<String> result = new ArrayList<String>();

		try {
			SQLiteDatabase db = Utilities.openDatabase(Utilities.GetDBFullName(context), 
                                                       null, 
                                                       SQLiteDatabase.NO_LOCALIZED_COLLATORS);

            Cursor c = db.rawQuery("select Ji from YiJiContent where Month=? and day=?", 
					new String[] { diziMonth, String.valueOf(chineseDay) });
			
            while(c.moveToNext()){
            	String[] yi = c.getString(c.getColumnIndex("Ji")).split("#");
				for (int i = 0; i < yi.length; i++) {
					result.add(yi[i]);
				}
            }
			
			c.close();
			Utilities.close(db, Utilities.GetDBFullName(context));
			
			for(int i = 0 ; i < result.size() ; i++){
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("错误" + e.getMessage());
		}
		
		return sortList(result, context);
	}
	
	public List<String> getYiList() {
		return yiList;
	}

	public List<String> getJiList() {
		return jiList;
	}

	public List<String> getGoodGodList() {
		return goodGodList;
	}

	public List<String> getBadGodList() {
		return badGodList;
	}
	
	
}
