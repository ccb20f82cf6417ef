/*
 * Holds one user's name, money total and history entries; the list starts empty so the parser can
 * append to it directly.
 */
package predictor.money;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserHistoryInfo {
	public String user;
	public int money;
	public List<HistoryInfo> historyList;
	
	public UserHistoryInfo(){
		historyList = new ArrayList<UserHistoryInfo.HistoryInfo>();
	}
	
	public static class HistoryInfo{
		public String sku;
		public String name;
		public int money;
		public Date date;
	}
}
