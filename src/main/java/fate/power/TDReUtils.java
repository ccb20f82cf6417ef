/*
 * Classifies pairs and groups of heavenly stems and earthly branches into TDRelationType values.
 * GetType sends two branches to GetDiziType and two stems to GetTianGanType, which first tries the
 * five-combination GetTianGanHe using the pillar's branch. The three- and four-argument
 * GetDiziType overloads test groups by building every ordering through GetAll and Arrange, which
 * share the static list all. Each check is an ordered chain of equality tests where the first
 * match wins, so moving a block changes the result for pairs that satisfy two rules. Combine and C
 * enumerate and count index combinations of an input array.
 */
package fate.power;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TDReUtils {

	/**
	 * One combination from Combine. elements and indexs are parallel lists: indexs holds each
	 * element's position in the input array, and both run in ascending index order.
	 */
	public static class CombineInfo {
		public List<String> elements;
		public List<Integer> indexs;
	}

	/**
	 * 判断两个字之间的刑合冲害关系
	 */
	public static TDRelationType GetType(String firstChar, String secondChar, String pillar) {
		boolean b1 = ReUtils.IsDizi(firstChar);
		boolean b2 = ReUtils.IsDizi(secondChar);

		if (b1 != b2) {
			return TDRelationType.NONE;
		}
		if (b1) {
			return GetDiziType(firstChar, secondChar);
		} else {
			// pillar must hold at least two characters; its second character is the branch
			// passed to the 合 check.
			return GetTianGanType(firstChar, secondChar, String.valueOf(pillar.charAt(1)));
		}
	}

	/**
	 * 天干合生克冲关系判断
	 */
	public static TDRelationType GetTianGanType(String firstChar, String secondChar, String next_zhiStr) {
		// A null branch skips the 合 test, since GetTianGanHe calls equals on it.
		if (next_zhiStr != null) {
			TDRelationType heType = GetTianGanHe(firstChar, secondChar, next_zhiStr);
			if (heType != TDRelationType.NONE) {
				return heType;
			}
		}
		// Each 生 block pairs the two stems of one element with the two stems of the next. For
		// example, 甲 then 丙 gives GSheng, but 丙 then 甲 does not.
		if ((firstChar.equals("甲") || firstChar.equals("乙")) && (secondChar.equals("丙") || secondChar.equals("丁"))) {
			return TDRelationType.GSheng;
		}
		if ((firstChar.equals("丙") || firstChar.equals("丁")) && (secondChar.equals("戊") || secondChar.equals("己"))) {
			return TDRelationType.GSheng;
		}
		if ((firstChar.equals("戊") || firstChar.equals("己")) && (secondChar.equals("庚") || secondChar.equals("辛"))) {
			return TDRelationType.GSheng;
		}
		if ((firstChar.equals("庚") || firstChar.equals("辛")) && (secondChar.equals("壬") || secondChar.equals("癸"))) {
			return TDRelationType.GSheng;
		}
		if ((firstChar.equals("壬") || firstChar.equals("癸")) && (secondChar.equals("甲") || secondChar.equals("乙"))) {
			return TDRelationType.GSheng;
		}
		// 克 blocks skip one element ahead in the 生 cycle: 甲/乙 over 戊/己, and so on, ending with 壬/癸
		// over 丙/丁.
		if ((firstChar.equals("甲") || firstChar.equals("乙")) && (secondChar.equals("戊") || secondChar.equals("己"))) {
			return TDRelationType.GKe;
		}
		if ((firstChar.equals("丙") || firstChar.equals("丁")) && (secondChar.equals("庚") || secondChar.equals("辛"))) {
			return TDRelationType.GKe;
		}
		if ((firstChar.equals("戊") || firstChar.equals("己")) && (secondChar.equals("壬") || secondChar.equals("癸"))) {
			return TDRelationType.GKe;
		}
		if ((firstChar.equals("庚") || firstChar.equals("辛")) && (secondChar.equals("甲") || secondChar.equals("乙"))) {
			return TDRelationType.GKe;
		}
		if ((firstChar.equals("壬") || firstChar.equals("癸")) && (secondChar.equals("丙") || secondChar.equals("丁"))) {
			return TDRelationType.GKe;
		}

		// 冲 is tested in both orders, but 庚 before 甲 is already caught as 克 above. So only 甲,庚
		// reaches this return, and the same holds for 乙,辛, 丙,壬 and 丁,癸.
		if (firstChar.equals("甲") && secondChar.equals("庚") || secondChar.equals("甲") && firstChar.equals("庚")) {
			return TDRelationType.GCong;
		}
		if (firstChar.equals("乙") && secondChar.equals("辛") || secondChar.equals("乙") && firstChar.equals("辛")) {
			return TDRelationType.GCong;
		}
		if (firstChar.equals("丙") && secondChar.equals("壬") || secondChar.equals("丙") && firstChar.equals("壬")) {
			return TDRelationType.GCong;
		}
		if (firstChar.equals("丁") && secondChar.equals("癸") || secondChar.equals("丁") && firstChar.equals("癸")) {
			return TDRelationType.GCong;
		}

		if (ReUtils.GetElementType(firstChar) == ReUtils.GetElementType(secondChar)) {
			return TDRelationType.SAME_ELEMENT;
		}

		return TDRelationType.NONE;
	}

	/**
	 * 天干五合
	 */
	public static TDRelationType GetTianGanHe(String firstChar, String secondChar, String next_zhiStr) {
		if ((firstChar.equals("甲") && secondChar.equals("己") || secondChar.equals("甲") && firstChar.equals("己"))
			&& (next_zhiStr.equals("辰") || next_zhiStr.equals("戌") || next_zhiStr.equals("丑") || next_zhiStr.equals("未"))) {
			return TDRelationType.GHe_Earth;
		}
		if ((firstChar.equals("乙") && secondChar.equals("庚") || secondChar.equals("乙") && firstChar.equals("庚")) && (next_zhiStr.equals("申") || next_zhiStr.equals("酉"))) {
			return TDRelationType.GHe_Golden;
		}
		if ((firstChar.equals("丙") && secondChar.equals("辛") || secondChar.equals("丙") && firstChar.equals("辛")) && (next_zhiStr.equals("亥") || next_zhiStr.equals("子") || next_zhiStr.equals("申") || next_zhiStr.equals("酉"))) {
			return TDRelationType.GHe_Water;
		}
		if ((firstChar.equals("丁") && secondChar.equals("壬") || secondChar.equals("丁") && firstChar.equals("壬")) && (next_zhiStr.equals("寅") || next_zhiStr.equals("卯"))) {
			return TDRelationType.GHe_Wood;
		}
		if ((firstChar.equals("戊") && secondChar.equals("癸") || secondChar.equals("戊") && firstChar.equals("癸")) && (next_zhiStr.equals("巳") || next_zhiStr.equals("午"))) {
			return TDRelationType.GHe_Fire;
		}
		return TDRelationType.NONE;
	}

	/**
	 * 地支合冲刑害生克关系判断
	 */
	public static TDRelationType GetDiziType(String firstChar, String secondChar) {
		if (firstChar.equals("子") && secondChar.equals("丑") || secondChar.equals("子") && firstChar.equals("丑")) {
			return TDRelationType.ZLiuhe_Earth;
		}
		if (firstChar.equals("寅") && secondChar.equals("亥") || secondChar.equals("寅") && firstChar.equals("亥")) {
			return TDRelationType.ZLiuhe_Wood;
		}
		if (firstChar.equals("卯") && secondChar.equals("戌") || secondChar.equals("卯") && firstChar.equals("戌")) {
			return TDRelationType.ZLiuhe_Fire;
		}
		if (firstChar.equals("辰") && secondChar.equals("酉") || secondChar.equals("辰") && firstChar.equals("酉")) {
			return TDRelationType.ZLiuhe_Golden;
		}
		if (firstChar.equals("巳") && secondChar.equals("申") || secondChar.equals("巳") && firstChar.equals("申")) {
			return TDRelationType.ZLiuhe_Water;
		}
		if (firstChar.equals("午") && secondChar.equals("未") || secondChar.equals("午") && firstChar.equals("未")) {
			// 午未 and 卯戌 both return ZLiuhe_Fire.
			return TDRelationType.ZLiuhe_Fire;
		}


		if (firstChar.equals("子") && secondChar.equals("午") || secondChar.equals("子") && firstChar.equals("午")) {
			return TDRelationType.ZCong;
		}
		if (firstChar.equals("丑") && secondChar.equals("未") || secondChar.equals("丑") && firstChar.equals("未")) {
			return TDRelationType.ZCong;
		}
		if (firstChar.equals("寅") && secondChar.equals("申") || secondChar.equals("寅") && firstChar.equals("申")) {
			return TDRelationType.ZCong;
		}
		if (firstChar.equals("卯") && secondChar.equals("酉") || secondChar.equals("卯") && firstChar.equals("酉")) {
			return TDRelationType.ZCong;
		}
		if (firstChar.equals("辰") && secondChar.equals("戌") || secondChar.equals("辰") && firstChar.equals("戌")) {
			return TDRelationType.ZCong;
		}
		if (firstChar.equals("巳") && secondChar.equals("亥") || secondChar.equals("巳") && firstChar.equals("亥")) {
			return TDRelationType.ZCong;
		}


		if (firstChar.equals("子") && secondChar.equals("卯") || secondChar.equals("子") && firstChar.equals("卯")) {
			return TDRelationType.ZXing;
		}
		// These self-刑 tests repeat the same condition on both sides of the or, so only an
		// identical pair matches.
		if (firstChar.equals("辰") && secondChar.equals("辰") || secondChar.equals("辰") && firstChar.equals("辰")) {
			return TDRelationType.ZXing;
		}
		if (firstChar.equals("午") && secondChar.equals("午") || secondChar.equals("午") && firstChar.equals("午")) {
			return TDRelationType.ZXing;
		}
		if (firstChar.equals("酉") && secondChar.equals("酉") || secondChar.equals("酉") && firstChar.equals("酉")) {
			return TDRelationType.ZXing;
		}
		if (firstChar.equals("亥") && secondChar.equals("亥") || secondChar.equals("亥") && firstChar.equals("亥")) {
			return TDRelationType.ZXing;
		}


		if (firstChar.equals("子") && secondChar.equals("未") || secondChar.equals("子") && firstChar.equals("未")) {
			return TDRelationType.Zhai;
		}
		if (firstChar.equals("丑") && secondChar.equals("午") || secondChar.equals("丑") && firstChar.equals("午")) {
			return TDRelationType.Zhai;
		}
		if (firstChar.equals("寅") && secondChar.equals("巳") || secondChar.equals("寅") && firstChar.equals("巳")) {
			return TDRelationType.Zhai;
		}
		if (firstChar.equals("卯") && secondChar.equals("辰") || secondChar.equals("卯") && firstChar.equals("辰")) {
			return TDRelationType.Zhai;
		}
		if (firstChar.equals("申") && secondChar.equals("亥") || secondChar.equals("申") && firstChar.equals("亥")) {
			return TDRelationType.Zhai;
		}
		if (firstChar.equals("酉") && secondChar.equals("戌") || secondChar.equals("酉") && firstChar.equals("戌")) {
			return TDRelationType.Zhai;
		}

		// Each half 三合 pair is two characters of one group from the three-argument overload, e.g.
		// 申 with 子, or 辰 with 子, for water.
		if (firstChar.equals("申") && secondChar.equals("子") || secondChar.equals("申") && firstChar.equals("子")) {
			return TDRelationType.ZShanhe_Half_Water;
		}
		if (firstChar.equals("辰") && secondChar.equals("子") || secondChar.equals("辰") && firstChar.equals("子")) {
			return TDRelationType.ZShanhe_Half_Water;
		}
		if (firstChar.equals("亥") && secondChar.equals("卯") || secondChar.equals("亥") && firstChar.equals("卯")) {
			return TDRelationType.ZShanhe_Half_Wood;
		}
		if (firstChar.equals("未") && secondChar.equals("卯") || secondChar.equals("未") && firstChar.equals("卯")) {
			return TDRelationType.ZShanhe_Half_Wood;
		}
		if (firstChar.equals("寅") && secondChar.equals("午") || secondChar.equals("寅") && firstChar.equals("午")) {
			return TDRelationType.ZShanhe_Half_Fire;
		}
		if (firstChar.equals("戌") && secondChar.equals("午") || secondChar.equals("戌") && firstChar.equals("午")) {
			return TDRelationType.ZShanhe_Half_Fire;
		}
		if (firstChar.equals("巳") && secondChar.equals("酉") || secondChar.equals("巳") && firstChar.equals("酉")) {
			return TDRelationType.ZShanhe_Half_Golden;
		}
		if (firstChar.equals("丑") && secondChar.equals("酉") || secondChar.equals("丑") && firstChar.equals("酉")) {
			return TDRelationType.ZShanhe_Half_Golden;
		}

		if (ReUtils.GetElementType(firstChar) == ReUtils.GetElementType(secondChar)) {
			return TDRelationType.SAME_ELEMENT;
		}

		if (ReUtils.GetShiSheng(ReUtils.GetElementType(firstChar), ReUtils.GetElementType(secondChar)) == ShiShengType.SHI_SHANG) {
			return TDRelationType.ZSheng;
		}

		if (ReUtils.GetShiSheng(ReUtils.GetElementType(firstChar), ReUtils.GetElementType(secondChar)) == ShiShengType.CAI_XING
			|| ReUtils.GetShiSheng(ReUtils.GetElementType(secondChar), ReUtils.GetElementType(firstChar)) == ShiShengType.CAI_XING) {
			return TDRelationType.ZKe;
		}

		return TDRelationType.NONE;
	}

	/**
	 * 地支三刑、三合、三会
	 */
	public static TDRelationType GetDiziType(String firstChar, String secondChar, String thirdChar) {
		String[] shanhe = {"申子辰", "亥卯未", "寅午戌", "巳酉丑"};
		String[] shanhui = {"寅卯辰", "巳午未", "申酉戌", "亥子丑"};

		List<String> list = GetAll(new String[]{
			firstChar, secondChar, thirdChar
		});

		for (int j = 0; j < list.size(); j++) {
			if (list.get(j).equals("丑戌未")) {
				return TDRelationType.ZShanXing;
			}
			for (int i = 0; i < 4; i++) {
				if (list.get(j).equals(shanhe[i])) {
					if (i == 0) {
						return TDRelationType.ZShanhe_Water;
					}
					if (i == 1) {
						return TDRelationType.ZShanhe_Wood;
					}
					if (i == 2) {
						return TDRelationType.ZShanhe_Fire;
					}
					if (i == 3) {
						return TDRelationType.ZShanhe_Golden;
					}
				}
				if (list.get(j).equals(shanhui[i])) {
					if (i == 0) {
						return TDRelationType.ZShanhui_Wood;
					}
					if (i == 1) {
						return TDRelationType.ZShanhui_Fire;
					}
					if (i == 2) {
						return TDRelationType.ZShanhui_Golden;
					}
					if (i == 3) {
						return TDRelationType.ZShanhui_Water;
					}
				}
			}
		}
		return TDRelationType.NONE;
	}

	/**
	 * 地支辰戌丑未四字合土
	 */
	public static TDRelationType GetDiziType(String firstChar, String secondChar, String thirdChar, String fourthChar) {
		List<String> list = GetAll(new String[]{
			firstChar, secondChar, thirdChar, fourthChar
		});

		for (int j = 0; j < list.size(); j++) {
			if (list.get(j).equals("辰戌丑未")) {
				return TDRelationType.ZShanhe_Earth;
			}
		}
		return TDRelationType.NONE;
	}

	/**
	 * Arrange appends to this field, so it must be called through GetAll, which first replaces it
	 * with a new list. A list returned earlier is left as it was.
	 */
	public static List<String> all;

	/**
	 * Returns all n! orderings of elements, each joined into one string, with duplicates kept when
	 * inputs repeat. Three inputs give 6 strings, and an empty array gives an empty list.
	 */
	public static List<String> GetAll(String[] elements) {
		all = new ArrayList<String>();
		Arrange(elements, 0, elements.length);
		return all;
	}

	/**
	 * Fixes position k to each of elements[k..m-1] in turn via swap, recurses on k+1, then swaps
	 * back so the array is in its input order after each branch. At k == m-1 the whole array is
	 * joined and added to all.
	 */
	public static void Arrange(String[] elements, int k, int m) {
		String s = "";
		if (k == m - 1) {
			for (int i = 0; i < m; i++) {
				s += elements[i];
			}
			all.add(s);
			return;
		}

		for (int i = k; i < m; i++) {
			swap(elements, k, i);
			Arrange(elements, k + 1, m);
			swap(elements, k, i);
		}
	}

	private static void swap(String[] elements, int i, int j) {
		if (i == j) {
			return;
		}

		String temp = elements[i];
		elements[i] = elements[j];
		elements[j] = temp;
	}

	/**
	 * Reads the element from the constant's name. The uppercased name is searched for WATER, WOOD,
	 * EARTH, GOLDEN and FIRE in that order, so ZShanhe_Half_Fire gives FIRE. Names with none of
	 * these, such as ZCong or NONE, give null, and so does a null argument, which String.valueOf
	 * turns into "null".
	 */
	public static ElementType GetElementType(TDRelationType tdRealtionType) {
		String type = String.valueOf(tdRealtionType).toUpperCase(Locale.US);

		if (type.contains("WATER")) {
			return ElementType.WATER;
		}

		if (type.contains("WOOD")) {
			return ElementType.WOOD;
		}

		if (type.contains("EARTH")) {
			return ElementType.EARTH;
		}

		if (type.contains("GOLDEN")) {
			return ElementType.GOLDEN;
		}

		if (type.contains("FIRE")) {
			return ElementType.FIRE;
		}

		return null;
	}

	/**
	 * 求组合数，即求C（r, n）
	 */
	public static int C(int r, int n) {
		return A(n) / (A(r) * A(n - r));
	}

	/**
	 * 求所有排列组合
	 * count > 0
	 *
	 * @param elements ["子", "卯", "酉", "午"]
	 * @param count    2
	 * @return [("子","卯"),("子","酉"),("子","午"),("卯","酉"),("卯","午"),
	 * ("酉","午")]
	 */
	public static List<TDReUtils.CombineInfo> Combine(String[] elements, int count) {
		List<TDReUtils.CombineInfo> infos = new ArrayList<>();

		List<String> list = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();

		// 设置一个标记数组，来生成排列组合
		int n = elements.length;
		String[] str = new String[n];
		// 对标记数组进行设置，为1即为选中状态，为0即为非选中状态
		for (int i = 0; i < n; i++) {
			if (i < count)
				str[i] = "1";
			else
				str[i] = "0";
		}
		int lastIndex = 0;
		String temp = "";
		while (true) {
			int k = 0;
			int m = n - 1;
			// k counts the 1s among the last count positions. k == count means every mark sits at
			// the end, the final state, which is tested only after that state is recorded.
			for (int i = n - 1; i >= n - count; i--) {
				if (str[i].equals("1"))
					k++;
			}
			int r = 0;
			// 根据标记数组的值找到为1的数组元素的索引存入字符串数组中
			for (int i = 0; i < n; i++) {
				if (str[i].equals("1")) {
					sb.append(elements[i] + i);
					sb.append("#");
					r++;

					// Stops once count marks are read, so tokens stay in ascending index order.
					if (r == count) {
						lastIndex = i;
						break;
					}
				}
			}
			list.add(sb.toString());

			// 当标记数组的后count个数都为1，前面均为0时退出循环
			if (k == count) {
				break;
			}

			// Moves the leftmost 10 to 01, and lastIndex keeps that position for the regrouping
			// below. m = n - 1 keeps i + 1 in range.
			for (int i = 0; i < m; i++) {
				if (str[i].equals("1") && str[i + 1].equals("0")) {
					str[i] = "0";
					str[i + 1] = "1";
					lastIndex = i;
					break;
				}
			}

			// Swaps each 0 left of lastIndex with later positions, so the 1s before the moved one
			// return to the front. In the four-element trace, 0101 becomes 1001.
			for (int i = 0; i < lastIndex - 1; i++) {
				for (int j = i; j < lastIndex - 1; j++) {
					if (str[i].equals("0")) {
						// 判断是否为0，交换字符串的位置
						temp = str[i];
						str[i] = str[j + 1];
						str[j + 1] = temp;
					}
				}
			}
			// Clears the buffer so the next state's tokens start fresh.
			sb.setLength(0);
		}

		//转换出返回对象
		for (int i = 0; i < list.size(); i++) {
			CombineInfo info = new CombineInfo();
			String[] spt = list.get(i).split("#");
			info.elements = new ArrayList<>();
			info.indexs = new ArrayList<>();
			for (int j = 0; j < spt.length; j++) {
				// Each token is a one-character element followed by its index, and the index is
				// read as a single digit. So elements must be one character each, and the input at
				// most ten long.
				info.elements.add(String.valueOf(spt[j].charAt(0)));
				info.indexs.add(Integer.parseInt(String.valueOf(spt[j].charAt(1))));
			}
			infos.add(info);
		}
		return infos;
	}

	/**
	 * 求阶乘
	 */
	public static int A(int n) {
		int sum = 1;
		for (int i = 1; i <= n; i++) {
			sum *= i;
		}
		return sum;
	}
}
