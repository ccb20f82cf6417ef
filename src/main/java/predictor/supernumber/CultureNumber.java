/*
 * Scores how culturally auspicious a code string is, using a table of per-number entries read from
 * an XML raw resource. ParseNumber reads that table once into the shared static list, and every
 * lookup method fills the list lazily on first use. getMark and getExplain map one character to a
 * table number. getExplainList groups a code's characters with their counts and texts.
 * getCodesMark turns those counts and marks into a score clamped to 60–100.
 */
package predictor.supernumber;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 号码文化寓意评分.
 * 
 */
public class CultureNumber {
	/**
	 * Shared by all callers and filled only while empty, so once it is loaded it is reused
	 * whatever xmlId later calls pass; a parse that yields no items leaves it empty, and the next
	 * call parses again.
	 */
	public static List<NumberExplainInfo> staticList = new ArrayList<NumberExplainInfo>();
	public String codes;

	public CultureNumber(String codes) {
		// Uppercased so that letters match the 'A'..'Z' checks in getExplainList and ABC2Number.
		this.codes = codes.toUpperCase();
	}

	public static int getCodesMark(String code, int xmlId, Context c) {
		if (staticList.size() == 0) {
			ParseNumber pn = new ParseNumber(c.getResources().openRawResource(xmlId));
			List<NumberExplainInfo> list = pn.GetList();
			staticList = list;
		}

		int totalMark = CultureNumber.getTotalMark(code, xmlId, c);
		int codeMark = 0;

		CultureNumber cn = new CultureNumber(code);
		List<NumberInfo> numberList = cn.getExplainList(xmlId, c);
		// Each distinct character appears once in numberList, so multiplying by its count adds its
		// mark once per occurrence.
		for (int i = 0; i < numberList.size(); i++) {
			char currentCode = numberList.get(i).code.charAt(0);
			int currentMark = CultureNumber.getMark(currentCode, xmlId, c);
			int mark = currentMark * numberList.get(i).count;
			codeMark += mark;
		}

		// This is the ratio of earned to best possible marks. With a table max mark of 10 and a
		// 3-character code, totalMark is 30; codeMark 24 gives 80, plus 35 is 115, capped to 100;
		// codeMark 6 gives 20 + 35 = 55, raised to 60.
		double temp = (double) codeMark / 1.0 / (double) totalMark;
		temp = temp * 100.0;

		int plus = 35;
		int markTemp = (int) temp + plus;
		if (markTemp < 60) {
			markTemp = 60;
		}
		if (markTemp >= 100) {
			markTemp = 100;
		}

		return markTemp;
	}

	public static int getTotalMark(String code, int xmlId, Context c) {
		if (staticList.size() == 0) {
			ParseNumber pn = new ParseNumber(c.getResources().openRawResource(xmlId));
			List<NumberExplainInfo> list = pn.GetList();
			staticList = list;
		}

		int maxMark = 0;
		for (int i = 0; i < staticList.size(); i++) {
			if (staticList.get(i).mark > maxMark) {
				maxMark = staticList.get(i).mark;
			}
		}

		// The best case, where every character carries the highest mark in the table.
		return maxMark * code.length();
	}

	public static int getMark(char c_char, int xmlId, Context c) {
		if (staticList.size() == 0) {
			ParseNumber pn = new ParseNumber(c.getResources().openRawResource(xmlId));
			List<NumberExplainInfo> list = pn.GetList();
			staticList = list;
		}

		boolean isNumber = (c_char >= '0' && c_char <= '9');
		int number = -1;
		if (isNumber) {
			// Digits map to themselves, and other characters go through ABC2Number, so a letter
			// and a digit can share the same table entry.
			number = c_char - '0';
		} else {
			number = CultureNumber.ABC2Number(c_char);
		}

		int result = 0;
		for (int i = 0; i < staticList.size(); i++) {
			// The first entry with that number wins, and a character with no matching entry scores
			// 0.
			if (staticList.get(i).number == number) {
				result = staticList.get(i).mark;
				break;
			}
		}

		return result;

	}

	public List<NumberInfo> getExplainList(int xmlId, Context c) {
		List<NumberInfo> list = new ArrayList<NumberInfo>();

		for (int i = 0; i < codes.length(); i++) {
			NumberInfo info = new NumberInfo();
			info.code = String.valueOf(codes.charAt(i));
			// count covers every occurrence of the character, although only its first occurrence
			// is added to the list below.
			info.count = getCount(codes.charAt(i), codes);
			info.explain = getExplain(codes.charAt(i), xmlId, c);
			if (codes.charAt(i) >= 'A' && codes.charAt(i) <= 'Z') {
				try {
					// Letter explanations are format templates that take the letter and its
					// 1-based alphabet position, so 'C' passes "C" and "3"; if formatting throws,
					// the unformatted text is kept.
					info.explain = String.format(info.explain, info.code, String.valueOf(codes.charAt(i) - 'A' + 1));
				} catch (Exception e) {
					System.out.println("问题--》" + info.explain);
					e.printStackTrace();
				}
			}
			boolean isExist = false;
			for (int k = 0; k < list.size(); k++) {
				if (list.get(k).code.equals(info.code)) {
					isExist = true;
					break;
				}
			}
			if (isExist) {
				continue;
			}

			list.add(info);
		}

		return list;
	}

	public String getExplain(char c_char, int xmlId, Context c) {

		if (staticList.size() == 0) {
			ParseNumber pn = new ParseNumber(c.getResources().openRawResource(xmlId));
			List<NumberExplainInfo> list = pn.GetList();
			staticList = list;
		}

		boolean isNumber = (c_char >= '0' && c_char <= '9');
		String result = null;
		int number = -1;
		if (isNumber) {
			number = c_char - '0';
		} else {
			number = CultureNumber.ABC2Number(c_char);
		}
		for (int i = 0; i < staticList.size(); i++) {
			if (staticList.get(i).number == number) {
				NumberExplainInfo info = staticList.get(i);
				// Digits use the NumberExplain text and any other character uses ABCExplain; the
				// result is null when no entry has that number.
				result = (isNumber) ? info.numberExplain : info.ABCExplain;
				break;
			}
		}
		return result;
	}

	public static int ABC2Number(char toChar) {
		int temp = 0;
		// Letters cycle through 1..9 and then 0: 'A'→1, 'I'→9, 'J'→0, 'K'→1, 'Z'→6.
		temp = (toChar - 'A');
		temp = temp % 10 + 1;
		temp = temp % 10;
		return temp;
	}

	public static int ToNumber(char toChar) {
		if (toChar >= '0' && toChar <= '9') {
			return toChar - '0';
		}
		return CultureNumber.ABC2Number(toChar);
	}

	public int getCount(char c, String s1) {
		int count = 0;

		for (int i = 0; i < s1.length(); i++) {
			if (s1.charAt(i) == c) {
				count++;
			}
		}

		return count;
	}

	public static class NumberExplainInfo {

		public int number;
		public String numberExplain;
		public String ABCExplain;
		public int mark;
	}

	public static class NumberInfo {

		public String code;
		public int count;
		public String explain;
	}

	public static class ParseNumber {

		private List<NumberExplainInfo> list;

		/**
		 * The list is created before parsing, so on any parse or number-format error it keeps the
		 * items read so far, and the exception is only printed.
		 */
		public ParseNumber(InputStream inStream) {
			try {
				list = new ArrayList<NumberExplainInfo>();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				parser.parse(inStream, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<NumberExplainInfo> GetList() {
			return list;
		}

		class EventHandler extends DefaultHandler {

			@Override
			public void startElement(String namespaceURI, String localName, String qName, Attributes attrs) throws SAXException {

				// Checking either name works whether or not the parser fills in namespace-aware
				// local names.
				if (localName.equalsIgnoreCase("Item") || qName.equalsIgnoreCase("Item")) {
					NumberExplainInfo info = new NumberExplainInfo();
					// Number and Mark must be integer attributes; a missing or non-numeric one
					// throws and ends the parse.
					info.number = Integer.parseInt(attrs.getValue("Number"));
					info.numberExplain = attrs.getValue("NumberExplain");
					info.ABCExplain = attrs.getValue("ABCExplain");
					info.mark = Integer.parseInt(attrs.getValue("Mark"));
					list.add(info);
				}
				super.startElement(namespaceURI, localName, qName, attrs);
			}
		}
	}
}
