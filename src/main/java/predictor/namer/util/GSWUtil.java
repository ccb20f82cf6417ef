/*
 * Finds a classical passage in the Poems table of the app database that contains the characters of
 * a name, and builds a "此名字源于…" text quoting the matching segment. wordsFrom tries four LIKE
 * patterns in turn on the first two characters and stops at the first that yields a usable row.
 * wordFrom matches the whole name as one substring. Matching rows go to queryFrom or
 * queryFromFenCi, which drop rows whose Style is 礼记, keep the shortest Content and cut out the
 * '#'-delimited segment around the match.
 */
package predictor.namer.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import predictor.namer.R;
import predictor.namer.bean.GSWBean;
import predictor.utilies.Translation;
import predictor.utilies.Utilities;

public class GSWUtil {

	/**
	 * 根据名字的前两个字查找出处：先查相邻出现，再查倒序相邻出现，最后查被#分隔出现
	 */
	public static String wordsFrom(Context context, String name) {
		Translation.InitDictionary(R.raw.fan, R.raw.jian, context);
		name = Translation.ToSimple(name);

		StringBuilder sb = new StringBuilder();
		SQLiteDatabase db = null;
		try {
			db = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			List<GSWBean> lists = new ArrayList<GSWBean>();

			// Only the first two characters count; a shorter name throws here and the catch
			// returns "". For "许仙", v2="许" and v1="仙", so the patterns tried below are "%许仙%",
			// "%仙许%", "%许%仙%" and "%仙%许%".
			String v1 = String.valueOf(name.charAt(1));
			String v2 = String.valueOf(name.charAt(0));
			String v3 = v2 + v1;
			String sql;

			// 首先判断这两个字是否有相邻出现过
			sql = "select * from Poems where Content like ?";
			Cursor cr = db.rawQuery(sql, new String[] { "%" + v3 + "%" });
			// A helper that returns false has added nothing to lists or sb, so each later step
			// starts from empty state.
			boolean isok = queryFrom(cr, sb, v3, lists);
			if (isok)
				return sb.toString();

			// 再判断姓名的字是否相邻倒转出现过
			String reversWord = String.format("%%%s%s%%", v1, v2);
			sql = "select * from Poems where Content like ?";
			cr = db.rawQuery(sql, new String[] { reversWord });
			isok = queryFrom(cr, sb, v1 + v2, lists);
			if (isok)
				return sb.toString();

			// 姓名相邻字之间有#分割，则遍历分词从小到大遍历
			reversWord = String.format("%%%s%%%s%%", v2, v1);
			sql = "select * from Poems where Content like ?";
			cr = db.rawQuery(sql, new String[] { reversWord });
			// Argument order matters: the first string is located first and the second only after
			// it. The third step passes the name's order and the fourth the reversed one.
			isok = queryFromFenCi(cr, sb, v2, v1, lists);
			if (isok)
				return sb.toString();

			// 姓名相邻字之间有#分割,倒过来则遍历分词从小到大遍历
			reversWord = String.format("%%%s%%%s%%", v1, v2);
			sql = "select * from Poems where Content like ?";
			cr = db.rawQuery(sql, new String[] { reversWord });
			isok = queryFromFenCi(cr, sb, v1, v2, lists);
			if (isok)
				return sb.toString();
			cr.close();
		} catch (Exception e) {
			// Any failure, from a short name to a database error, yields ""; the finally block
			// still closes db, also after the early returns above.
			return "";
		} finally {
			if (db != null)
				Utilities.close(db, Utilities.GetDBFullName(context));
		}
		// Reached only when no pattern matched a non-礼记 row, so sb is still empty here.
		return sb.toString();
	}

	/**
	 * 分词,遍历插入值
	 */
	private static boolean queryFromFenCi(Cursor cr, StringBuilder sb, String v2, String v1, List<GSWBean> lists) {
		boolean isok;
		cr.moveToFirst();
		while (cr.isAfterLast() == false) {
			String style = cr.getString(cr.getColumnIndex("Style"));
			String title = cr.getString(cr.getColumnIndex("Title"));
			String author = cr.getString(cr.getColumnIndex("Author"));
			String content = cr.getString(cr.getColumnIndex("Content"));
			String simpleContent = cr.getString(cr.getColumnIndex("SimpleContent"));

			// 跳过礼记书中的记录
			if (style.equals("礼记")) {
				cr.moveToNext();
				continue;
			}

			GSWBean bean = new GSWBean();
			bean.setStyle(style);
			bean.setTitle(title);
			bean.setAuthor(author);
			bean.setContent(content);
			bean.setSimpleContent(simpleContent);
			lists.add(bean);
			cr.moveToNext();
		}
		// Rows from 礼记 are never collected, so a cursor holding only such rows gives false and the
		// caller moves to its next pattern.
		if (lists.size() > 0) {

			// Sorts ascending by Content length so lists.get(0) is the shortest passage;
			// Collections.sort is stable, so equal lengths keep cursor order.
			Collections.sort(lists, new Comparator<GSWBean>() {
				@Override
				public int compare(GSWBean lhs, GSWBean rhs) {
					int len1 = lhs.getContent().length();
					int len2 = rhs.getContent().length();
					return len1 < len2 ? -1 : (len1 == len2 ? 0 : 1);
				}
			});
			GSWBean bean = lists.get(0);
			String content = bean.getContent();
			// Line breaks are removed before indexing so every position refers to the flattened
			// text, where '#' marks segment boundaries.
			content = content.replaceAll("\n", "");
			sb.append(String.format("此名字源于%s《%s》，原文如下：%s", bean.getStyle(), bean.getTitle(), "\n　　"));

			// 先查找v2,源原文，因为是倒序出现
			int index1 = content.indexOf(v2);
			int index2 = content.indexOf(v1, index1 + 1);
			// The cut runs from the '#' before the first character to the '#' after the second, so
			// both land in one excerpt. E.g. "春风#许君#仙山#" with "许" then "仙": index1=3, index2=6,
			// minIndex1=2, maxIndex1=8, giving "许君#仙山", shown as two indented lines.
			int minIndex1 = content.lastIndexOf("#", index1);
			int maxIndex1 = content.indexOf("#", index2);

			// 没有#分割，则全部显示
			if (minIndex1 == -1 && maxIndex1 == -1) {
				content = content.replaceAll("#", "\n");
				sb.append(content);
			} else {
				if (minIndex1 == -1) {
					sb.append(content.substring(0, maxIndex1).replaceAll("#", "\n　　"));
				} else if (maxIndex1 == -1) {
					// This substring starts at the '#' itself, which the replacement turns into a
					// leading indented break.
					sb.append(content.substring(minIndex1, content.length()).replaceAll("#", "\n　　"));
				} else {
					sb.append(content.substring(minIndex1 + 1, maxIndex1).replaceAll("#", "\n　　"));
				}
			}
			isok = true;
		} else {
			isok = false;
		}
		return isok;
	}

	/**
	 * 名字查找字的出处生成字符串
	 *
	 * @param name    名字的完整，如（许仙）两个字
	 */
	public static String wordFrom(Context context, String name) {
		name = Translation.ToSimple(name);
		SQLiteDatabase db = null;
		try {
			db = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			List<GSWBean> lists = new ArrayList<GSWBean>();
			StringBuilder sb = new StringBuilder();
			String sql = "select * from Poems where Content like ?";
			Cursor cr = db.rawQuery(sql, new String[]{ "%" + name + "%" });
			// The boolean is ignored here; sb simply stays empty when no non-礼记 row matches.
			queryFrom(cr, sb, name, lists);
			cr.close();
			return sb.toString();
		} catch (Exception e) {
		} finally {
			if (db != null)
				Utilities.close(db, Utilities.GetDBFullName(context));
		}
		return "";

	}

	/**
	 * 查询智慧字典的数据
	 */
	private static boolean queryFrom(Cursor cr, StringBuilder sb, String name, List<GSWBean> lists) {
		boolean isok = false;
		cr.moveToFirst();
		while (cr.isAfterLast() == false) {
			String style = cr.getString(cr.getColumnIndex("Style"));
			String title = cr.getString(cr.getColumnIndex("Title"));
			String author = cr.getString(cr.getColumnIndex("Author"));
			String content = cr.getString(cr.getColumnIndex("Content"));
			String simpleContent = cr.getString(cr.getColumnIndex("SimpleContent"));

			// 跳过礼记书中的记录
			if (style.equals("礼记")) {
				cr.moveToNext();
				continue;
			}

			GSWBean bean = new GSWBean();
			bean.setStyle(style);
			bean.setTitle(title);
			bean.setAuthor(author);
			bean.setContent(content);
			bean.setSimpleContent(simpleContent);
			lists.add(bean);
			cr.moveToNext();
		}
		if (lists.size() > 0) {
			isok = true;
			Collections.sort(lists, new Comparator<GSWBean>() {
				@Override
				public int compare(GSWBean lhs, GSWBean rhs) {
					int len1 = lhs.getContent().length();
					int len2 = rhs.getContent().length();
					return len1 < len2 ? -1 : (len1 == len2 ? 0 : 1);
				}
			});
			GSWBean bean = lists.get(0);
			query(sb, name, bean.getStyle(), bean.getTitle(), bean.getContent());

		}
		return isok;
	}

	/**
	 * 截取名字所在的句子并追加出处
	 */
	private static void query(StringBuilder sb, String name, String style, String title, String content) {
		content = content.replaceAll("\n", "");
		sb.append(String.format("此名字源于%s《%s》，原文如下：%s", style, title, "\n　　"));
		int index = content.indexOf(name);
		int minIndex = content.lastIndexOf("#", index);
		// For "白云#许仙来#青山" and "许仙": index=3, minIndex=2, maxIndex=6, so the excerpt is
		// substring(3, 6) = "许仙来".
		int maxIndex = content.indexOf("#", index);
		if (minIndex == -1 && maxIndex == -1) {
			sb.append(content);
		} else {
			if (minIndex == -1) {
				sb.append(content.substring(0, maxIndex));
			} else if (maxIndex == -1) {
				sb.append(content.substring(minIndex, content.length()));
			} else {
				sb.append(content.substring(minIndex + 1, maxIndex));
			}
		}
	}

}
