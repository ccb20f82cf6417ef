/*
 * Computes name grid numbers from stroke counts and maps them to element and rating codes. Stroke
 * lookups go through ChineseStroke with the static fan and jian values, so InitData must run first
 * or both stay 0. SplitName divides a full name into surname and given name, and the grid methods
 * sum strokes over those parts. getStuff and getResult classify a number, while getFiveResultInfo
 * and getWordElement fetch detail records from a parsed raw resource and the database.
 */
package predictor.namer.ui.fraction;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fate.power.ElementType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import predictor.fate.FateDayUtils;
import predictor.five.FiveGeInfo;
import predictor.five.ParseFiveList;
import predictor.utilies.Translation;
import predictor.utilies.Utilities;
import predictor.utilies.X;

public class FiveUtils {

	/**
	 * Shared by all methods and set only through InitData.
	 */
	private static int fan;
	private static int jian;

	/**
	 * 吉凶表
	 */
	private final static int[] GoodNumbers = { 1, 3, 5, 8, 11, 13, 15, 16, 21,
			23, 24, 25, 29, 31, 32, 33, 35, 37, 39, 41, 45, 47, 48, 52, 57, 63,
			65, 67, 68, 81 };

	/**
	 * getResult tests GoodNumbers, then BadNumbers, then MiddleNumbers; a value in none of them,
	 * such as 54, returns the same 5 as a good number.
	 */
	private final static int[] BadNumbers = { 2, 4, 9, 10, 12, 14, 19, 20, 22,
			26, 28, 34, 36, 42, 43, 44, 46, 49, 50, 53, 56, 58, 59, 60, 62, 64,
			66, 69, 70, 71, 72, 73, 74, 76, 77, 78, 79, 80 };

	private final static int[] MiddleNumbers = { 6, 7, 17, 18, 27, 30, 38, 40,
			51, 55, 61, 75

	};
	/**
	 * 基本数据
	 */
	private static List<FiveGeInfo> FiveList = null;
	/**
	 * -------------------------------------复姓------------------------------------------------
	 */

	private static final String[] DOUBLE_NAME = { "欧阳", "太史", "端木", "上官", "司马",
			"东方", "独孤", "南宫", "万俟", "闻人", "夏侯", "诸葛", "尉迟", "公羊", "赫连", "澹台",
			"皇甫", "宗政", "濮阳", "公冶", "太叔", "申屠", "公孙", "慕容", "仲孙", "钟离", "长孙",
			"宇文", "司徒", "鲜于", "司空", "闾丘", "子车", "亓官", "司寇", "巫马", "公西", "颛孙",
			"壤驷", "公良", "漆雕", "乐正", "宰父", "谷梁", "拓跋", "夹谷", "轩辕", "令狐", "段干",
			"百里", "呼延", "东郭", "南门", "羊舌", "微生", "公户", "公玉", "公仪", "梁丘", "公仲",
			"公上", "公门", "公山", "公坚", "左丘", "公伯", "西门", "公祖", "第五", "公乘", "贯丘",
			"公皙", "南荣", "东里", "东宫", "仲长", "子书", "子桑", "即墨", "达奚", "褚师", "吴铭" };

	public static void InitData(int f, int j) {
		fan = f;
		jian = j;
	}

	/**
	 * 获得天格
	 *
	 * @param firstName
	 *            姓（单姓或复姓）
	 * @param lastName
	 *            名
	 * @param context
	 * @return 天格
	 */
	public static int getTianGe(String firstName, String lastName,
			Context context) {
		// A one-character surname gets one extra stroke and a compound surname is a plain sum, so
		// a 7-stroke single surname gives 8.
		int stroke = 0;

		if (firstName.length() == 1) {
			stroke = 1 + ChineseStroke.getStroke(firstName.charAt(0), fan, jian, context);
		} else {
			for (int i = 0; i < firstName.length(); i++) {
				int st = ChineseStroke.getStroke(firstName.charAt(i), fan, jian, context);
				System.out.println(firstName.charAt(i) + "-->" + st);
				stroke += st;
			}
		}

		return stroke;

	}

	/**
	 * 人格的组成：姓的最后一个字的笔画+ 名字的第一个字的笔画
	 *
	 * @param firstName
	 * @param lastName
	 * @param context
	 * @return
	 */
	public static int getRenGe(String firstName, String lastName,
			Context context) {

		// 姓的最后一个字
		char lastword = firstName.charAt(firstName.length() - 1);

		// 名字的第一个字
		char firstword = lastName.charAt(0);

		// Both names must be non-empty, since charAt on an empty string throws. Example: a surname
		// ending in a 7-stroke character and a given name starting with a 5-stroke one gives 12.
		int lastStroke = ChineseStroke.getStroke(lastword, fan, jian, context);
		int firstStroke = ChineseStroke.getStroke(firstword, fan, jian, context);

		return lastStroke + firstStroke;
	}

	/**
	 * 地格的组成：名字的笔画之和，如果本来是1个字，笔画要+1
	 *
	 * @param firstName
	 * @param lastName
	 * @param context
	 * @return
	 */
	public static int getDiGe(String firstName, String lastName, Context context) {
		int stroke = 0;

		// Mirrors getTianGe for the given name: one character gets +1, several are summed as they
		// are.
		if (lastName.length() == 1) {
			stroke = 1 + ChineseStroke.getStroke(lastName.charAt(0), fan, jian, context);
		} else {
			for (int i = 0; i < lastName.length(); i++) {
				int st = ChineseStroke.getStroke(lastName.charAt(i), fan, jian, context);
				stroke += st;
			}
		}

		return stroke;
	}

	/**
	 * 总格 - 人格 + 1
	 *
	 * @param firstName
	 * @param lastName
	 * @param context
	 * @return
	 */
	public static int getWaiGe(String firstName, String lastName,
			Context context) {
		// Example: surname 7 strokes, given name 5 and 9 strokes gives total 21 and ren 12, so the
		// result is 10. Each call repeats the stroke lookups done by both helpers.
		int total = getZhonGe(firstName, lastName, context);
		int rengeStroke = getRenGe(firstName, lastName, context);
		return total - rengeStroke + 1;
	}

	/**
	 * 总格：姓名之和
	 *
	 * @param firstName
	 * @param lastName
	 * @param context
	 * @return
	 */
	public static int getZhonGe(String firstName, String lastName,
			Context context) {
		// Plain sum over every character of both parts, without the +1 that getTianGe and getDiGe
		// add for single characters.
		int stroke = 0;

		for (int i = 0; i < lastName.length(); i++) {
			int st = ChineseStroke.getStroke(lastName.charAt(i), fan, jian, context);
			stroke += st;

		}

		int stroke1 = 0;
		for (int i = 0; i < firstName.length(); i++) {
			int st = ChineseStroke.getStroke(firstName.charAt(i), fan, jian, context);
			stroke1 += st;

		}

		return stroke + stroke1;
	}

	/**
	 * 获取内格详细结果
	 *
	 * @param resultNum
	 * @param fileId
	 * @return
	 */

	public static FiveGeInfo getFiveResultInfo(int resultNum, int fileId,
			Context context) {
		// The decoded, parsed list is cached in a static field on the first call, so later fileId
		// values are ignored. An unmatched resultNum returns entry 13, which needs at least 14
		// entries.
		if (FiveList == null) {

			// 将五格文件转成String
			InputStream is = context.getResources().openRawResource(fileId);
			InputStream content = X.Decode(is, context);
			// 解析五格文件
			FiveList = new ParseFiveList(content).GetList();
		}

		for (int i = 0; i < FiveList.size(); i++) {
			if (FiveList.get(i).Num == resultNum)
				return FiveList.get(i);
		}

		return FiveList.get(13);
	}

	/**
	 * 取笔画最后一位数作为属性,根据五行各属性所的编码来计算，金木水火土:
	 *
	 * @param stroke
	 * @return
	 */

	public static int getStuff(int stroke) {

		// Only the last digit matters: 23 gives digit 3 and code 4, and digits 9 and 0 fall
		// through to 2. The codes match those in GetStuffDes.
		int cons = stroke % 10;

		if (cons == 1 || cons == 2)
			return 1; // 木
		if (cons == 3 || cons == 4)
			return 4; // 火
		if (cons == 5 || cons == 6)
			return 3; // 土
		if (cons == 7 || cons == 8)
			return 0; // 金

		return 2; // 水
	}

	/**
	 * 获取组和结果
	 *
	 * @param stroke
	 * @return
	 */
	public static int getResult(int stroke) {
		// Numbers wrap at 81, so 82 is rated as 1, and 81 itself becomes 0, which is in no list
		// and returns the default 5.
		stroke = stroke % 81;

		for (int i = 0; i < GoodNumbers.length; i++) {
			if (GoodNumbers[i] == stroke)
				return 5;
		}

		for (int i = 0; i < BadNumbers.length; i++) {
			if (BadNumbers[i] == stroke)
				return 6;
		}
		for (int i = 0; i < MiddleNumbers.length; i++) {
			if (MiddleNumbers[i] == stroke)
				return 7;
		}

		return 5;
	}

	/**
	 * 将中文名字分割成姓和名
	 *
	 * @param fullName 全名
	 * @return
	 */
	public static String[] SplitName(String fullName) {

		// Compound surnames are tried in DOUBLE_NAME order and the first prefix wins; indexOf
		// returns 0 there, so the given name starts right after it, e.g. a name starting with 欧阳
		// splits after two characters. Otherwise the first character is the surname. An empty name
		// throws.
		String[] lastNandFirst = new String[2];

		for (int i = 0; i < DOUBLE_NAME.length; i++) {
			if (fullName.startsWith(DOUBLE_NAME[i])) {
				lastNandFirst[0] = DOUBLE_NAME[i];
				lastNandFirst[1] = fullName.substring(fullName
						.indexOf(DOUBLE_NAME[i]) + DOUBLE_NAME[i].length());
				return lastNandFirst;
			}
		}

		lastNandFirst[0] = fullName.substring(0, 1);
		lastNandFirst[1] = fullName.substring(1);

		return lastNandFirst;

	}

	/**
	 * 判断生辰八字的四个组成元素 是否符合名字的五行
	 * @param elements
	 * @param elements_n
	 * @param t
	 * @param context
	 * @return
	 */
	public static boolean IsElementsRight(List<ElementType> elements,
			List<ElementType> elements_n, ElementType t, Context context) {

		List<ElementType> all = new ArrayList<ElementType>();

		// cond1 holds only if IsHelp(t, e) is true for every entry of elements; cond2 holds if any
		// entry of elements appears in elements_n or equals t. An empty elements list makes cond1
		// true but cond2 false, so the result is false.
		boolean cond1 = true; // 互相生
		for (int i = 0; i < elements.size(); i++) {
			if (!FateDayUtils.IsHelp(t.toString(), elements.get(i).toString())) {
				cond1 = false;
				break;
			}
		}

		for (int i = 0; i < elements_n.size(); i++) {
			all.add(elements_n.get(i));
		}
		all.add(t);
		boolean cond2 = false;
		for (int i = 0; i < elements.size(); i++) {
			if (all.contains(elements.get(i))) {
				cond2 = true;
			}
		}

		return cond1 == true && cond2 == true;

	}

	/**
	 * 获取属性
	 * @param s
	 * @param context
	 * @return
	 */
	public static ElementType getWordElement(String s, Context context) {

		Translation.InitDictionary(fan, jian, context);
		String  simpleChina= Translation.ToSimple(s);

		// FIRE is returned when no row matches or the query fails; when several LIKE matches
		// occur, each row overwrites result, so the last one wins.
		ElementType result = ElementType.FIRE;
		SQLiteDatabase db=null;
		try {

			String sql = "select attribute from Stroke where hanzi like ?";

			db = Utilities.openDatabase(Utilities.GetDBFullName(context), null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);

			// 元素表,选取元素字段
			Cursor cursor = db.rawQuery(sql, new String[] { "%" + simpleChina + "%" });

			while (cursor.moveToNext()) {
				result = ElementType
						.parseString(cursor.getString(cursor
								.getColumnIndex("attribute")));

			}
			cursor.close();

		}

		catch (Exception e) {
			e.printStackTrace();
			String mess = "查找不到汉字 ：" + s + "--" + e.getMessage();
			System.out.println(mess);
		}
		finally
		{
			if(db!=null)Utilities.close(db, Utilities.GetDBFullName(context));
		}

		return result;

	}

	/**
	 * 返回五行属性名称
	 *
	 * @param stuff
	 * @return
	 */
	public static String GetStuffDes(int stuff, Context context) {

		String des = "";
		// Codes 0 to 4 follow getStuff; any other code returns the initial value.
		switch (stuff) {
		case 0:
			des = "金";
			break;
		case 1:
			des = "木";
			break;
		case 2:
			des = "水";
			break;
		case 3:
			des = "土";
			break;
		case 4:
			des = "火";
			break;
		default:
			break;
		}

		return des;
	}

	public static class NameElementInfo
	{
		public ElementType e;
		public String word;
	}

}
