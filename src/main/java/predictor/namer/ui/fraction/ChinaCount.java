/*
 * Estimates a count for a name from its characters. Two character lists are read from streams on
 * first use and cached in static fields. How many of the name's characters each list holds picks a
 * ceiling from the four constants, and getValue's result is then multiplied up while the product
 * stays below that ceiling.
 */
package predictor.namer.ui.fraction;

import java.io.InputStream;

import predictor.namer.util.Char2Unicode;
import predictor.namer.util.IOUtils;

/**
 * 中国统计人口数工具类
 */
public class ChinaCount {

	public static final int LESS_MAX = 140;// 百家姓 最少 个数
	public static final int LITTLE_MAX = 1219;// 百家姓 较少个数
	public static final int NORMALE_MAX = 5531;// 百家姓 一般个数
	public static final int MORE_MAX = 32113;// 百家姓 较多个数
	public static String word_7000 = "";
	public static String word_2500 = "";
	/**
	 * 按 sum 取余选取的系数
	 */
	public final static int FACTORS[] = { 71, 73, 79, 72, 75, 77, 78, 70, 76};
	/**
	 * Returns sum times FACTORS[sum % 9], e.g. sum 10 gives 73 × 10 = 730; a negative sum yields
	 * an invalid index.
	 */
	public static int getContryCount(int sum) {

		return sum * FACTORS[sum % FACTORS.length];
	}

	public static int getCountryCount(String word, InputStream stream7000,
			InputStream stream2500) {

		/**
		 * 先取出前7000和前2500个字符,然后计算当前名字在前7000和前2500中各含有多少个
		 */
		if (word_7000.length() < 2) 		word_7000 = IOUtils.inputStreamToString(stream7000);
		if (word_2500.length() < 2) 	word_2500 = IOUtils.inputStreamToString(stream2500);
		/**
		 * 取每个字编码的后两位
		 */
		double x[] = new double[word.length()];

		int sum = 0;
		for (int i = 0; i < word.length(); i++) {

			sum = sum + Char2Unicode.getLastValue(word.charAt(i));

			String ss = Char2Unicode.getCode(word.charAt(i));
			x[i] = Integer.parseInt(ss.substring(ss.length() - 2, ss.length()));

		}
		sum = sum % 10;

		int n2500 = 0;
		int n7000 = 0;
		for (int i = 0; i < word.length(); i++) {
			// A character found in both lists counts only toward n2500.
			if (word_2500.contains(word.charAt(i) + "")) {
				n2500++;
			} else if (word_7000.contains(word.charAt(i) + "")) {
				n7000++;
			}
		}

		int max = 0;// 百家姓个数
		if (word.length() == 1) {
			if (n2500 == 1) {
				max = MORE_MAX;
			} else if (n7000 == 1 && n2500 == 0) {
				max = LITTLE_MAX;
			} else if (n7000 == 0) {
				max = LESS_MAX;
			}
		} else {
			if (n2500 == 2) {
				max = MORE_MAX;
			} else if (n2500 == 0 && n7000 == 0) {
				max = LESS_MAX;
			} else if (n2500 == 1 && n7000 == 0) {
				max = NORMALE_MAX;
			} else {
				max = LITTLE_MAX;
			}
		}

		/**
		 * 不断乘以 v，取不超过 max 的最大乘积
		 */

		int v = getValue(x);
		int contryCount = 1;
		// The loop runs only when v >= 2, which holds whenever x has at
		// least one entry above zero.
		while (v > 1 && contryCount * v < max) {
			contryCount = contryCount * v;
		}
		if (contryCount == 1) {
			return Math.abs(v - 140);
		} else {
			return contryCount;
		}

	}

	/**
	 * 对每一位进行规则计算
	 *
	 * @param x
	 * @return
	 */
	public static int getValue(double[] x) {
		double sum = 1;
		for (int i = 0; i < x.length; i++) {

			sum = sum + x[i];
		}
		return ((int) sum);

	}

}
