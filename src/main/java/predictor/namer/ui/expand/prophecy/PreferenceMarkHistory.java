/*
 * Keeps saved mark records, a list of records waiting for deletion, a list of tags and two on/off
 * flags in one private SharedPreferences file, and every write commits synchronously. Record lists
 * are single strings with records joined by "##". The readers split on "##" and then split each
 * record on "#", expecting at least five fields with an integer first, so MarkInfoKey.toString()
 * must write that shape. delHistory moves a record from the history to the pending-delete list,
 * which keeps growing until delNeedDelete empties it. Tags are one "#"-joined string that is
 * seeded on first read.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;

public class PreferenceMarkHistory {
	/**
	 * Every method opens this same file in private mode, so all the keys below share it.
	 */
	private static final String file_name = "mark_history";
	private static final String history_key = "history";
	private static final String mark_tag = "tag";
	private static final String isAutoSync = "isAutoSync";
	private static final String need_delete = "delete";

	/**
	 * Appends one record to the end of the stored history with no duplicate check, so saving the
	 * same key twice stores it twice.
	 */
	public static void saveHistory(Context context, final MarkInfoKey key,
			boolean needDel) {
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		String history = sp.getString(history_key, "");
		// An empty stored value means no records, so the first key is written alone and later keys
		// get a "##" before them: "A", then "A##B".
		if ("".equals(history)) {
			editor.putString(history_key, key.toString());
		} else {
			editor.putString(history_key, history + "##" + key.toString());
		}
		editor.commit();
	}
	
	/**
	 * Reads the "hasSmoke" flag, which is false until addSmoke sets it; hideSmoke puts it back to
	 * false.
	 */
	public static boolean hasSmoke(Context context){
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		return sp.getBoolean("hasSmoke", false);
	}
	
	public static void addSmoke(Context context){
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("hasSmoke", true);
		editor.commit();
	}
	
	public static void hideSmoke(Context context){
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("hasSmoke", false);
		editor.commit();
	}

	/**
	 * Overwrites the whole history with the given list in order; an empty list stores the empty
	 * string, which getHistory reads as no records.
	 */
	public static void saveHistorys(Context context,
			final List<MarkInfoKey> keys) {
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		StringBuffer sb = new StringBuffer();
		for (MarkInfoKey key : keys) {
					sb.append(key.toString() + "##");
		}
		String str = sb.toString();
		// Drops the separator added after the last key: keys A and B build "A##B##" and store
		// "A##B".
		if (str.endsWith("##")) {
			str = str.substring(0, str.length() - 2);
		}
		editor.putString(history_key, str);
		editor.commit();
	}
	
	/**
	 * Appends one record to the pending-delete list, using the same "##" joining rule as
	 * saveHistory.
	 */
	public static void saveNeedDelete(Context context, final MarkInfoKey key) {
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		String str = sp.getString(need_delete, "");
		if ("".equals(str)) {
			editor.putString(need_delete, key.toString());
		} else {
			editor.putString(need_delete, str + "##" + key.toString());
		}
		editor.commit();
	}

	/**
	 * Removes a record's text from the history, tidies the separators it leaves and then queues
	 * the key for deletion; when the history is empty it returns before queuing anything.
	 */
	public static void delHistory(Context context, final MarkInfoKey key,
			boolean needDel) {
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		String history = sp.getString(history_key, "");
		if ("".equals(history)) {
			return;
		}
		// String.replace removes every occurrence of the key's text, not just the first.
		history = history.replace(key.toString(), "");
		// Only one of these branches runs. Removing B from "A##B##C" leaves "A####C", which is
		// folded to "A##C". Removing A leaves "##B##C", cut to "B##C". Removing C leaves "A##B##",
		// cut to "A##B".
		if (history.startsWith("##")) {
			history = history.substring(2);
		} else if (history.endsWith("##")) {
			history = history.substring(0, history.length() - 2);
		} else {
			history = history.replaceAll("####", "##");
		}
		editor.putString(history_key, history);
		editor.commit();
		saveNeedDelete(context, key);
	}

	/**
	 * Parses the pending-delete list the same way getHistory parses the history, but prints the
	 * stack trace for each record it cannot parse before skipping it.
	 */
	public static List<MarkInfoKey> getNeedDelete(Context context) {
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		String history = sp.getString(need_delete, "");
		List<MarkInfoKey> keys = new ArrayList<MarkInfoKey>();
		if ("".equals(history)) {
			return keys;
		}
		String[] groups = history.split("##");
		for (String str : groups) {
			try {
			String[] fields = str.split("#");
			int num = Integer.parseInt(fields[0]);
			// Fields go to the constructor in the order 1, 4, 2, 3; a record with fewer than five
			// fields or a non-numeric first field throws here and is skipped.
			MarkInfoKey key = new MarkInfoKey(num,fields[1],fields[4],fields[2],fields[3]);
			keys.add(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return keys;
	}
	
	public static void delNeedDelete(Context context){
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(need_delete, "");
		editor.commit();
	}

	/**
	 * Returns an empty list when nothing is stored; records that fail to parse are dropped without
	 * notice, so the result can be shorter than the number of stored records.
	 */
	public static List<MarkInfoKey> getHistory(Context context) {
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		String history = sp.getString(history_key, "");
		List<MarkInfoKey> keys = new ArrayList<MarkInfoKey>();
		if ("".equals(history)) {
			return keys;
		}
		String[] groups = history.split("##");
		for (String str : groups) {
			try {
			String[] fields = str.split("#");
			int num = Integer.parseInt(fields[0]);
			MarkInfoKey key = new MarkInfoKey(num,fields[1],fields[4],fields[2],fields[3]);
			keys.add(key);
			} catch (Exception e) {
				
			}
		}
		return keys;
	}
	
	
	/**
	 * On first use, seeds the stored tags from the mark_tags string array joined by "#". It then
	 * reads them back and splits on "#", so a tag containing "#" comes back as two tags.
	 */
	public static List<String> getTags(Context context){
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		String tags = sp.getString(mark_tag, "");
		if("".equals(tags)){
			SharedPreferences.Editor editor = sp.edit();
			StringBuffer sb = new StringBuffer();
			for(String str : context.getResources().getStringArray(R.array.mark_tags)){
				sb.append(str+"#");
			}
			String tag = sb.toString();
			if(tag.endsWith("#")){
				tag = tag.substring(0, tag.length()-1);
			}
			editor.putString(mark_tag, tag);
			editor.commit();
		}
		String[] tt = sp.getString(mark_tag, "").split("#");
		List<String> tags_ = new ArrayList<String>();
		for(String t : tt){
			tags_.add(t);
		}
		// The "自定义" entry is added only to the returned list and is never stored.
		tags_.add("自定义");
		return tags_;
	}
	
	/**
	 * Appends a tag with no duplicate check; if nothing is stored yet, it seeds with three fixed
	 * tags instead of the resource array that getTags uses.
	 */
	public static void saveTag(Context context,String tag){
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		String tags = sp.getString(mark_tag, "");
		if("".equals(tags)){
			tags = "求财签#求学签#姻缘签"+"#"+tag;
			editor.putString(mark_tag, tags);
			editor.commit();
		}else{
			tags+="#"+tag;
			editor.putString(mark_tag, tags);
			editor.commit();
		}
	}
	
	/**
	 * Auto-sync stays off until setIsAutoSync stores true.
	 */
	public static boolean isAutoSync(Context context){
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		return sp.getBoolean(isAutoSync, false);
	}
	
	public static void setIsAutoSync(Context context,boolean is){
		SharedPreferences sp = context.getSharedPreferences(file_name,
				context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putBoolean(isAutoSync, is);
		et.commit();
	}

}
