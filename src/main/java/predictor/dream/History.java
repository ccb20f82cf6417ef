/*
 * Keeps app options and the chat log in two private SharedPreferences files. The options hold a
 * first-run flag and a gender number. The log stores each message under its list index, as the
 * sender number, a '#' and the text. ReadHistory rebuilds ChatInfo objects from those entries and
 * orders them by index with Sort.
 */
package predictor.dream;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.List;

public class History {
	public static final int MALE = 1;
	public static final int FEMALE = 2;
	
	private static final String FILE_HISTORY = "file_history";
	private static final String FILE_OPTION = "file_option";
	private static final String KEY_FIRST = "key_first";
	private static final String KEY_GENDER = "key_gender";
	
	private static final String TAG = "#";
	
	public static void SaveFirst(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_OPTION, Context.MODE_PRIVATE);
		Editor spe = sp.edit();
		// Writing 0 marks the first run as done; IsFirst treats a missing key as 1, so it returns
		// true until this is called.
		spe.putInt(KEY_FIRST, 0);
		spe.commit();
	}
	
	public static boolean IsFirst(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_OPTION, Context.MODE_PRIVATE);
		return (sp.getInt(KEY_FIRST, 1) == 1);
	}
	
	public static void SaveGender(int number,Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_OPTION, Context.MODE_PRIVATE);
		Editor spe = sp.edit();
		spe.putInt(KEY_GENDER, number);
		spe.commit();
	}
	public static int ReadGender(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_OPTION, Context.MODE_PRIVATE);
		// Returns 1, the MALE value, when no gender has been saved.
		return sp.getInt(KEY_GENDER, 1);
	}
	
	public static void SaveHistory(List<ChatInfo> list,Context context) {
    	SharedPreferences sp = context.getSharedPreferences(FILE_HISTORY, Context.MODE_PRIVATE);
    	Editor spe = sp.edit();
    	for (int i = 0; i < list.size(); i++) {
    		// The key is the list index as text; the value is the sender number, '#', then the
    		// text, for example '1#hello' for ROBOT.
    		spe.putString(String.valueOf(i), String.valueOf(list.get(i).Who) + TAG + list.get(i).Text);
		}
    	spe.commit();
    }
	
	public static void ClearHistory(Context context) {
    	SharedPreferences sp = context.getSharedPreferences(FILE_HISTORY, Context.MODE_PRIVATE);
    	Editor spe = sp.edit();
    	spe.clear();
    	spe.commit();
    }
	
	public static List<ChatInfo> ReadHistory(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_HISTORY, Context.MODE_PRIVATE);
		List<ChatInfo> list = new ArrayList<ChatInfo>();
		// Every key in the history file must be a number and every value must contain the
		// separator, or this parsing throws.
		Object[] values = (Object[]) sp.getAll().keySet().toArray();
		for (int i = 0; i < values.length; i++) {
			int id = Integer.parseInt(values[i].toString());
			String v = sp.getString(values[i].toString(), "");
			// only the first separator splits; the text itself may contain it
			String[] vs = v.split(TAG, 2);
			ChatInfo chat = new ChatInfo();
			chat.Who = Integer.parseInt(vs[0]);
			chat.Text = vs[1];
			chat.State = ChatInfo.OK;
			chat.id = Integer.parseInt(values[i].toString());
			list.add(chat);
		}
		return Sort(list);
		
	}

	/**
	 * Sorts in place by ascending id, swapping whenever a later entry has a smaller id, and
	 * returns the same list; this restores the saved order, since getAll gives the keys in no
	 * fixed order.
	 */
	public static List<ChatInfo> Sort(List<ChatInfo> list) {
		for (int i = 0; i < list.size(); i++) {
			for (int j = i; j < list.size(); j++) {
				if (list.get(j).id < list.get(i).id) {
					ChatInfo chat = list.get(j);
					list.set(j, list.get(i));
					list.set(i, chat);
				}
			}
		}
		return list;
	}
	
}
