/*
 * Rates four life areas (money, study, love, career) for a code string against the day stem of a
 * birth date. The constructor derives the day stem. getLifeInfoList maps each code character to a
 * heavenly stem, asks ReUtils for its ShiSheng relation to the day stem, and scores it by that
 * relation's rank in the area's ShiShengType array. It then attaches explanation and conclusion
 * texts, chosen by percentage band from an XML raw resource cached in the shared static list.
 * getCodesMark and getConclusion() rebuild that list and use the strongest area.
 */
package predictor.supernumber;

import android.content.Context;

import fate.power.ReUtils;
import fate.power.ShiShengType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.utilies.ConstantData;

/**
 * 命盘-生活运势.
 * 
 */
public class NumberLife {

	/**
	 * Shared by all instances and loaded only while empty, so the first resource id that fills it
	 * is used by every later instance.
	 */
	private static List<LifeExplainInfo> staticList = new ArrayList<LifeExplainInfo>();
	private Context c;
	private int number_life_explain;
	private String codes;
	private Date birthday;
	// 根据出生日期获得天干
	private String day;

	/**
	 * Rank order for the money area: index k scores 9 - k in getPower, so PIAN_CAI earns 9 and
	 * JIE_CAI earns 0. Each of the four arrays lists ten distinct types.
	 */
	private final ShiShengType[] MONEY = new ShiShengType[] { ShiShengType.PIAN_CAI, ShiShengType.SHI_SHEN, ShiShengType.SHANG_GUAN, ShiShengType.PIAN_GUAN, ShiShengType.ZHENG_CAI,
			ShiShengType.ZHENG_GUAN, ShiShengType.ZHENG_YIN, ShiShengType.PIAN_YIN, ShiShengType.BI_JIAN, ShiShengType.JIE_CAI, };

	private final ShiShengType[] STUDY = new ShiShengType[] { ShiShengType.ZHENG_YIN, ShiShengType.PIAN_YIN, ShiShengType.ZHENG_GUAN, ShiShengType.PIAN_GUAN, ShiShengType.SHI_SHEN,
			ShiShengType.SHANG_GUAN, ShiShengType.BI_JIAN, ShiShengType.JIE_CAI, ShiShengType.ZHENG_CAI, ShiShengType.PIAN_CAI, };

	private final ShiShengType[] LOVE = new ShiShengType[] { ShiShengType.PIAN_CAI, ShiShengType.ZHENG_CAI, ShiShengType.PIAN_GUAN, ShiShengType.ZHENG_GUAN, ShiShengType.SHANG_GUAN,
			ShiShengType.SHI_SHEN, ShiShengType.ZHENG_YIN, ShiShengType.PIAN_YIN, ShiShengType.BI_JIAN, ShiShengType.JIE_CAI, };

	private final ShiShengType[] CAREER = new ShiShengType[] { ShiShengType.PIAN_GUAN, ShiShengType.ZHENG_GUAN, ShiShengType.ZHENG_YIN, ShiShengType.PIAN_YIN, ShiShengType.SHANG_GUAN,
			ShiShengType.SHI_SHEN, ShiShengType.ZHENG_CAI, ShiShengType.PIAN_CAI, ShiShengType.BI_JIAN, ShiShengType.JIE_CAI, };

	public NumberLife(Date birthday, String codes, int number_life_explain, Context c) {
		this.codes = codes;
		this.birthday = birthday;
		this.c = c;
		this.number_life_explain = number_life_explain;

		XDate xdate = new XDate(birthday);
		String xday = XEightUtils.getChineseDay(xdate);
		// Only the first character of the Chinese day name is kept and used as the day stem in
		// getPower.
		day = String.valueOf(xday.charAt(0));
	}

	public int getCodesMark() {
		List<LifeInfo> list = getLifeInfoList();
		// Ties keep the earliest area because only a strictly larger per replaces it; the list
		// always has four entries, so get(0) is valid.
		LifeInfo maxLife = list.get(0);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).per > maxLife.per) {
				maxLife = list.get(i);
			}
		}
		int markTemp = maxLife.per;
		// Adds the last digit of the square of per's last digit, plus 18, then caps at 100. For
		// per 67, 7*7 = 49 gives 9, so the result is 67 + 9 + 18 = 94; for per 88, 64 gives 4, so
		// the result is 110, capped to 100.
		int kuochong = (markTemp % 10) * (markTemp % 10) % 10;
		markTemp += kuochong + 18;
		if (markTemp >= 100) {
			markTemp = 100;
		}
		return markTemp;
	}

	public String getExplain(LifeInfo info) {
		if (staticList.size() == 0) {
			ParseLifeExplain pn = new ParseLifeExplain(c.getResources().openRawResource(number_life_explain));
			List<LifeExplainInfo> list = pn.GetList();
			staticList = list;
		}

		String result = "";
		for (int i = 0; i < staticList.size(); i++) {
			if (staticList.get(i).type == info.life) {
				// The per bands 0–30, 31–60 and 61–100 choose level1, level2 and level3; a per
				// outside them, or no entry for this area, leaves an empty string.
				if (info.per >= 0 && info.per <= 30) {
					result = staticList.get(i).level1;
				} else if (info.per >= 31 && info.per <= 60) {
					result = staticList.get(i).level2;
				} else if (info.per >= 61 && info.per <= 100) {
					result = staticList.get(i).level3;
				}
				break;
			}
		}
		return result;
	}

	public String getConclusion(LifeInfo info) {
		if (staticList.size() == 0) {
			ParseLifeExplain pn = new ParseLifeExplain(c.getResources().openRawResource(number_life_explain));
			List<LifeExplainInfo> list = pn.GetList();
			staticList = list;
		}

		String result = "";
		for (int i = 0; i < staticList.size(); i++) {
			if (staticList.get(i).type == info.life) {
				// Uses the same banding as getExplain but chooses conclusion1, conclusion2 or
				// conclusion3.
				if (info.per >= 0 && info.per <= 30) {
					result = staticList.get(i).conclusion1;
				} else if (info.per >= 31 && info.per <= 60) {
					result = staticList.get(i).conclusion2;
				} else if (info.per >= 61 && info.per <= 100) {
					result = staticList.get(i).conclusion3;
				}
				break;
			}
		}
		return result;
	}

	public String getConclusion() {
		// Rebuilds all four areas and returns the conclusion of the strongest one, taking the
		// earliest area on ties.
		List<LifeInfo> list = getLifeInfoList();
		LifeInfo maxLife = list.get(0);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).per > maxLife.per) {
				maxLife = list.get(i);
			}
		}
		return maxLife.conclusion;
	}

	public List<LifeInfo> getLifeInfoList() {
		List<LifeInfo> per = new ArrayList<LifeInfo>();

		Life[] array = new Life[4];
		array[0] = Life.MONEY;
		array[1] = Life.STUDY;
		array[2] = Life.LOVE;
		array[3] = Life.CAREER;

		// Areas are produced in the fixed order MONEY, STUDY, LOVE, CAREER, and the switch pairs
		// each area with its rank array.
		for (int i = 0; i < array.length; i++) {

			ShiShengType[] currentArray = null;
			switch (array[i]) {
			case MONEY:
				currentArray = MONEY;
				break;
			case STUDY:
				currentArray = STUDY;
				break;
			case LOVE:
				currentArray = LOVE;
				break;
			case CAREER:
				currentArray = CAREER;
				break;

			}

			LifeInfo info = new LifeInfo();
			info.life = array[i];
			info.per = getPower(day, currentArray);
			// per must be set first, because the explanation and conclusion lookups band on it.
			info.explain = getExplain(info);
			info.conclusion = getConclusion(info);
			per.add(info);
		}

		return per;
	}

	public int getPower(String day, ShiShengType[] array) {
		int powerDay = 0;
		for (int i = 0; i < codes.length(); i++) {
			// ToNumber gives 0–9 for digits and letters, and (n + 9) % 10 shifts it so that 1
			// picks TIAN_GAN[0] and 0 picks TIAN_GAN[9]. For code "19" the stems are 0 and 8; if
			// their relations rank 0 and 2 in the array, powerDay is 9 + 7 = 16.
			int gan = (CultureNumber.ToNumber(codes.charAt(i)) + 9) % 10;
			ShiShengType type = ReUtils.GetShiSheng(day, ConstantData.TIAN_GAN[gan]);
			for (int k = 0; k < array.length; k++) {
				// A type that is absent from the array adds nothing.
				if (array[k] == type) {
					powerDay += (9 - k);
				}
			}
		}
		return toPercentage(powerDay);
	}

	public int toPercentage(int max) {
		// Each character adds at most 9, so the divisor is the best possible sum: 16 of 18 gives
		// 88 after truncation, and an empty code gives 0/0, whose NaN casts to 0.
		int total = codes.length() * 9;
		double temp = (double) max / 1.0 / (double) total;
		return (int) (temp * 100.0);
	}

	public static class LifeExplainInfo {

		public Life type;
		public String conclusion1;
		public String conclusion2;
		public String conclusion3;
		public String level1;
		public String level2;
		public String level3;

	}

	public static enum Life {
		MONEY, STUDY, LOVE, CAREER;

		/**
		 * An unknown or differently cased Type attribute parses to null, so that entry never
		 * matches a LifeInfo area.
		 */
		public static Life parse(String input) {
			if (input.equals("MONEY")) {
				return MONEY;
			}
			if (input.equals("STUDY")) {
				return STUDY;
			}
			if (input.equals("LOVE")) {
				return LOVE;
			}
			if (input.equals("CAREER")) {
				return CAREER;
			}
			return null;
		}

		@Override
		public String toString() {
			// Returns the Chinese display label, using name() because toString is overridden here.
			String name = super.name();
			if (name.equals("MONEY")) {
				return "财运";
			}
			if (name.equals("STUDY")) {
				return "学业";
			}
			if (name.equals("LOVE")) {
				return "桃花";
			}
			if (name.equals("CAREER")) {
				return "事业";
			}
			return "";
		}
	}

	public static class ParseLifeExplain {

		private List<LifeExplainInfo> list;

		/**
		 * As in CultureNumber.ParseNumber, the list exists before parsing, so a failure keeps the
		 * items read so far and only prints the exception; missing attributes come back as null
		 * texts.
		 */
		public ParseLifeExplain(InputStream inStream) {
			try {
				list = new ArrayList<LifeExplainInfo>();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				parser.parse(inStream, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<LifeExplainInfo> GetList() {
			return list;
		}

		class EventHandler extends DefaultHandler {

			@Override
			public void startElement(String namespaceURI, String localName, String qName, Attributes attrs) throws SAXException {

				if (localName.equalsIgnoreCase("Item") || qName.equalsIgnoreCase("Item")) {
					LifeExplainInfo info = new LifeExplainInfo();
					info.type = Life.parse(attrs.getValue("Type"));
					info.conclusion1 = attrs.getValue("Conclusion1");
					info.conclusion2 = attrs.getValue("Conclusion2");
					info.conclusion3 = attrs.getValue("Conclusion3");

					info.level1 = attrs.getValue("Level1");
					info.level2 = attrs.getValue("Level2");
					info.level3 = attrs.getValue("Level3");
					list.add(info);
				}
				super.startElement(namespaceURI, localName, qName, attrs);
			}
		}

	}

	/**
	 * Non-static, so each instance belongs to the NumberLife that creates it in getLifeInfoList.
	 */
	public class LifeInfo {

		public Life life; // 运势类型
		public int per;// 运势强弱0-100
		public String explain; // 运势描述
		public String conclusion; // 一句话描述
	}
}
