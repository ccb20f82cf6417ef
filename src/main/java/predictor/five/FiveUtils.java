/*
 * Computes stroke-count scores for a name split into surname and given name, and maps scores to
 * element and verdict codes from FiveInfo. TianGe, RenGe, DiGe and ZhonGe all sum
 * ChineseStroke.getStroke results, and WaiGe is derived from ZhonGe and RenGe. The fan and jian
 * values stored by InitData are passed to every stroke lookup and to the dictionary set-up, so
 * InitData should run first; until then both are 0. Per-score texts come from a lazily parsed XML
 * resource cached for the process, and per-character elements are read from a SQLite Stroke table.
 */
package predictor.five;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fate.power.ElementType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import predictor.fate.FateDayUtils;
import predictor.namer.ui.fraction.ChineseStroke;
import predictor.utilies.Translation;
import predictor.utilies.Utilities;
import predictor.utilies.X;

public class FiveUtils {
	/**
	 * Verdict tables searched by getResult in the order good, bad, middle; a score found in none
	 * of them counts as good.
	 */
	private static final int[] GoodNumbers = new int[] { 1, 3, 5, 8, 11, 13, 15, 16,
		21, 23, 24, 25, 29, 31, 32, 33, 35, 37, 39, 41, 45, 47,
		48, 52, 57, 63, 65, 67, 68, 81 };

	private static final int[] BadNumbers = new int[] { 2, 4, 9, 10, 12, 14, 19, 20, 22, 
		26, 28, 34, 36, 42, 43, 44, 46, 49, 50, 53, 56, 58, 59,
		60, 62, 64, 66, 69, 70, 71, 72, 73, 74, 76, 77, 78,
		79, 80 };

	private static final int[] MiddleNumbers = new int[] { 6, 7, 17, 18, 27, 30, 38, 40,
		51, 55, 61, 75 };
	
	private static List<FiveGeInfo> FiveList = null;
	
	/**
	 * Two-character surnames that SplitName tries as prefixes, in array order.
	 */
	private static final String[] DOUBLE_NAME = new String[] { "欧阳", "太史", "端木", "上官", "司马","东方", "独孤", "南宫", "万俟", "闻人", 
		"夏侯", "诸葛", "尉迟", "公羊", "赫连","澹台", "皇甫", "宗政", "濮阳", "公冶","太叔", "申屠", "公孙", "慕容", "仲孙", 
		"钟离", "长孙", "宇文", "司徒", "鲜于", "司空", "闾丘", "子车", "亓官", "司寇", "巫马", "公西", "颛孙", "壤驷", "公良",
		"漆雕", "乐正", "宰父", "谷梁", "拓跋", "夹谷", "轩辕", "令狐", "段干", "百里", "呼延", "东郭", "南门", "羊舌", "微生", 
		"公户", "公玉", "公仪", "梁丘", "公仲", "公上", "公门", "公山", "公坚", "左丘", "公伯", "西门", "公祖", "第五", "公乘", 
		"贯丘", "公皙", "南荣", "东里", "东宫", "仲长", "子书", "子桑", "即墨", "达奚", "褚师", "吴铭" };
		
	/**
	 * Stores the two values forwarded to every stroke and dictionary lookup below; they are static
	 * and shared by all callers.
	 */
	public static void InitData(int fan, int jian)
	{
		FiveUtils.fan = fan;
		FiveUtils.jian = jian;
	}
	
	
	private static int fan;
	private static int jian;
	
	/***
	 * 获得天格分数 单姓：姓氏笔画数+1；复姓：姓氏总笔画数
	 * @param surname 姓氏
	 * @param name 名字
	 * @return 天格分数
	 */
	public static int getTianGe(String surname, String name, Context context) {
		int n = 0;
		// A surname of two or more characters is summed with no bonus, and an empty one gives 0.
		// Example: a one-character surname of 7 strokes gives 8.
		if (surname.length() != 1) {
			for (int i = 0; i < surname.length(); i++) {
				int tmp = ChineseStroke.getStroke(surname.charAt(i), fan, jian, context);
				System.out.println(surname.charAt(i) + "-->" + tmp);
				n += tmp;
			}
		}
		else
		{
			n += ChineseStroke.getStroke(surname.charAt(0), fan, jian, context) + 1;
		}
		
		return n;
	}

	/**
	 * 获得人格分数 人格=姓氏最后一字+名字首字
	 * @param surname 姓氏
	 * @param name 名字
	 * @return 人格分数
	 */
	public static int getRenGe(String surname, String name, Context context) {
		// Both strings must be non-empty, or charAt throws. Example: a surname ending in a
		// 7-stroke character and a name starting with a 5-stroke one give 12.
		return ChineseStroke.getStroke(surname.charAt(surname.length() - 1), fan, jian, context) + ChineseStroke.getStroke(name.charAt(0), fan, jian, context);
	}

	/**
	 * 获得地格分数 单名：名字笔画数+1；复名：名字总笔画数
	 * @param surname 姓氏
	 * @param name 名字
	 * @return 地格分数
	 */
	public static int getDiGe(String surname, String name, Context context) {
		int n = 0;
		// Same rule as getTianGe applied to the given name: a one-character name of 9 strokes
		// gives 10, while longer names are summed plainly.
		if (name.length() != 1) {
			for (int i = 0; i < name.length(); i++) {
				n += ChineseStroke.getStroke(name.charAt(i), fan, jian, context);
			}
		}
		else
		{
			n += ChineseStroke.getStroke(name.charAt(0), fan, jian, context) + 1;
		}
		
		return n;
	}

	/**
	 * 获得外格分数 外格=总格-人格+1
	 * @param surname 姓氏
	 * @param name 名字
	 * @return 外格分数
	 */
	public static int getWaiGe(String surname, String name, Context context) {
		// Example: a 7-stroke surname with a two-character name of 5 and 9 strokes gives ZhonGe 21
		// and RenGe 12, so WaiGe is 21 - 12 + 1 = 10.
		return getZhonGe(surname, name, context) - getRenGe(surname, name, context) + 1;
	}

	/**
	 * 获得总格分数 总格=姓名总笔画数
	 * @param surname 姓氏
	 * @param name 名字
	 * @return 总格分数
	 */
	public static int getZhonGe(String surname, String name, Context context) {
		// Unlike TianGe and DiGe, no +1 is added for one-character parts.
		int countSumName = 0;
		for (int i = 0; i < name.length(); i++) {
			countSumName += ChineseStroke.getStroke(name.charAt(i), fan, jian, context);
		}
		
		int countSumSurname = 0;
		for (int i = 0; i < surname.length(); i++) {
			countSumSurname += ChineseStroke.getStroke(surname.charAt(i), fan, jian, context);
		}
		
		return countSumName + countSumSurname;
	}
	
	public static FiveGeInfo getFiveResultInfo(int num, int id, Context context)
	{
		// The parsed list is cached statically on the first call, so the id passed on later calls
		// is ignored.
		if(FiveList == null)
		{
			InputStream is = X.Decode(context.getResources().openRawResource(id), context);
			ParseFiveList fp = new ParseFiveList(is);
			FiveList = fp.GetList();
		}
		
		for(int i=0; i<FiveList.size(); i++)
		{
			if(FiveList.get(i).Num == num)
				return FiveList.get(i);
		}
		
		// With no Num match, the entry at index 13 is returned, so the resource must yield at
		// least fourteen items.
		return FiveList.get(13);
	}
	

	public static int getStuff(int n) {
		// Only the last decimal digit decides: 1-2 WOOD, 3-4 FIRE, 5-6 EARTH, 7-8 GOLDEN, and 9, 0
		// or a negative remainder keep WATER. Example: 17 leaves 7, so GOLDEN.
		n %= 10;
		int stuff = 2;
		if (n == 1 || n == 2)
			stuff = 1;
		else if (n == 3 || n == 4)
			stuff = 4;
		else if (n == 5 || n == 6)
			stuff = 3;
		else if (n == 7 || n == 8)
			stuff = 0;
		return stuff;
	}

	public static int getResult(int n) {
		// Scores are reduced modulo 81, so 90 becomes 9, which is in BadNumbers, and 81 becomes 0.
		// Values found in no table, such as 0 and 54, fall through to GOOD.
		n %= 81;

		for (int i = 0; i < GoodNumbers.length; i++) {
			if (GoodNumbers[i] == n) {
				return FiveInfo.GOOD;
			}
		}

		for (int i = 0; i < BadNumbers.length; i++) {
			if (BadNumbers[i] == n) {
				return FiveInfo.BAD;
			}
		}

		for (int i = 0; i < MiddleNumbers.length; i++) {
			if (MiddleNumbers[i] == n) {
				return FiveInfo.MIDDLE;
			}
		}
		return FiveInfo.GOOD;
	}
	
	//分离传进来的姓名，分别为性和名
	public static String[] SplitName(String name)
	{
		// result[0] receives the surname and result[1] the given name.
		String[] result = new String[2];
		
		for(int i=0; i< DOUBLE_NAME.length; i++)
		{
			// The first listed compound surname that prefixes the name wins; because it is a
			// prefix, indexOf returns 0 and the given name is everything after it.
			if(name.startsWith(DOUBLE_NAME[i]))
			{
				result[0] = DOUBLE_NAME[i];
				result[1] = name.substring(name.indexOf(DOUBLE_NAME[i])+DOUBLE_NAME[i].length());
				return result;
			}
		}
		
		// Otherwise the first character is taken as the surname; an empty name makes substring
		// throw.
		result[0] = name.substring(0, 1); 
		result[1] = name.substring(1);
		return result;
	}
	
	//测试姓名是否合理
	public static boolean IsElementsRight(List<ElementType> eles, List<ElementType> eles1,
			ElementType e, Context context)
	{
		// flag1 stays true only if FateDayUtils.IsHelp holds for e against every element of eles,
		// compared by their string forms.
		boolean flag1 = true;
		for (int i = 0; i < eles.size(); i++)
		{
			if (!FateDayUtils.IsHelp(e.toString(), eles.get(i).toString()))
			{
				flag1 = false;
				break;
			}
		}

		// The pool is a new list of eles1 plus e, so eles1 itself is left unchanged.
		List<ElementType> list = new ArrayList<ElementType>();
		for (int i = 0; i < eles1.size(); i++)
		{
			list.add(eles1.get(i));
		}
		list.add(e);

		boolean flag2 = false;
		// flag2 needs at least one element of eles to appear in the pool; with an empty eles it
		// stays false, so the method returns false.
		if (flag1)
		{
			for (int i = 0; i < eles.size(); i++)
			{
				if (list.contains(eles.get(i)))
				{
					flag2 = true;
				}
			}
		}

		if (!flag1 || !flag2)
			return false;
		else
			return true;
	}
	
	public static class NameElementInfo
	{
		public String word;
		public ElementType e;
	}
	
	public static ElementType getWordElement(String word, Context context)
	{
		// The dictionary is set up with the stored fan and jian before the word is converted by
		// ToSimple.
		Translation.InitDictionary(fan, jian, context);
		
		String zi = Translation.ToSimple(word);
		
		// FIRE is returned when no row matches or the query fails.
		ElementType result = ElementType.FIRE;
		 SQLiteDatabase mSqLite = null;
		 
		 String sql = "select attribute from Stroke where hanzi like ?";
		 try {
            mSqLite = Utilities.openDatabase(Utilities
                    .GetDBFullName(context), null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            // A parameterized LIKE match with the character wrapped in wildcards; every row is
            // read, and the last row's attribute overwrites earlier ones.
            Cursor cur = mSqLite.rawQuery(sql, new String[] { "%" + zi + "%" });
            while (cur.moveToNext()) {
                int index = cur.getColumnIndex("attribute");
                result = ElementType.parseString(cur.getString(index));
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("查找不到汉字 ："+word+"--"+e.getMessage());
        } finally {
            // The database opened for this call is closed even when the query throws.
            if (mSqLite != null) {
                Utilities.close(mSqLite, Utilities
                        .GetDBFullName(context));
            }
        }
		 
		return result;
	}
	
	public static String GetStuffDes(int stuff, Context context)
	{
		String des = "";
		// Maps a FiveInfo element code to its character; any other code, including GOOD, BAD and
		// MIDDLE, yields an empty string.
		switch(stuff)
        {
            case FiveInfo.EARTH://土
            {
            	des = "土";
                break;
            }
            case FiveInfo.WATER://水
            {
            	des = "水";
                break;
            }
            case FiveInfo.GOLDEN://金
            {
            	des = "金";
                break;
            }
            case FiveInfo.FIRE://火
            {
            	des = "火";
                break;
            }
            case FiveInfo.WOOD://木
            {
            	des = "木";
                break;
            }
        }
		return des;
	} 	

}
