/*
 * Finds the yellow or black road spirit ruling a day from the earthly branches of the month and
 * day pillars, and tells whether it is lucky. ParseYellowBlack reads a raw XML resource into
 * YellowBlackInfo rows, one per month branch, each holding twelve day branches in the order of
 * YellowBlackName. The name in each column comes from that array, not from the XML.
 * getDayYellowBlack uses the cached staticList, while isGoodTime parses the resource again on
 * every call.
 */
package predictor.calendar;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class YellowBlack {
	/**
	 * Loaded on the first getDayYellowBlack call and reused after that; later ArrayID values are
	 * ignored.
	 */
	private static List<YellowBlackInfo> staticList = new ArrayList<YellowBlack.YellowBlackInfo>();
	
	/**
	 * Column order of every row; the entry at the same index in IsYellowBlackGood gives its luck,
	 * so both arrays must keep the same order and length.
	 */
	public static final String[] YellowBlackName = new String[] {"青龙", "明堂",
			"金匮", "天德", "玉堂", "司命", "天刑", "朱雀", "白虎", 
			"天牢", "玄武",  "勾陈"};

	/**
	 * The first six names are lucky and the last six unlucky.
	 */
	public static final boolean[] IsYellowBlackGood = {true, true, true, true, true, true, false, false, false, 
		false, false, false};

	/**
	 * 获取月或日的黄黑道名称
	 * 
	 * @param monthGanZhi
	 * @param dayGanZhi
	 * @param context
	 * @return 黄黑道名称，未找到时返回null
	 */
	public static String getDayYellowBlack(String monthGanZhi, String dayGanZhi,
			Context context, int ArrayID) {
		
		if (staticList == null || staticList.size() == 0){
			staticList = new ParseYellowBlack(context.getResources().openRawResource(ArrayID)).GetList();
		}
		
		// Character 1 of each ganzhi is its branch, so both strings need at least two characters.
		String str_YueZhi = String.valueOf(monthGanZhi.charAt(1));
		String str_DayZhi = String.valueOf(dayGanZhi.charAt(1));

		for (int i = 0; i < staticList.size(); i++) {
			// The first row for the month branch and the first column holding the day branch win.
			if (staticList.get(i).MonthOrDay.equals(str_YueZhi)) {
				for (int j = 0; j < staticList.get(i).SimpleInfo.length; j++) {
					if (staticList.get(i).SimpleInfo[j].Dizi.equals(str_DayZhi))
						return staticList.get(i).SimpleInfo[j].YellowBlackName;
				}
			}
		}

		return null;
	}
	
	/**
	 * 判断黄黑道是否吉
	 * 
	 * @param YellowBlackDayOrMonth
	 *            黄道或月的黄黑道(如黄道的话, 返回为:天德)
	 * @return 黄道或月的黄黑道吉或凶
	 */
	public static boolean IsGoodYellowBlack(String YellowBlackDayOrMonth) {

		for (int i = 0; i < IsYellowBlackGood.length; i++) {
			// Matching is by containment, so a longer text that includes a name still matches; no
			// match gives false.
			if (YellowBlackDayOrMonth.contains(YellowBlackName[i])) {
				return IsYellowBlackGood[i];
			}
		}

		return false;
	}
	
	public static boolean isGoodTime(String monthGanZhi, String dayGanZhi, Context context, int ArrayID) {
		List<YellowBlack.YellowBlackInfo> list = new YellowBlack.ParseYellowBlack(context
				.getResources().openRawResource(ArrayID)).GetList();

		String str_YueZhi = String.valueOf(monthGanZhi.charAt(1));
		String str_DayZhi = String.valueOf(dayGanZhi.charAt(1));

		// Unlike getDayYellowBlack there is no early return, so the last matching cell decides; no
		// match leaves null, which equals no name and yields false.
		String str_YellowBlackName = null;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).MonthOrDay.equals(str_YueZhi)) {
				for (int j = 0; j < list.get(i).SimpleInfo.length; j++) {
					if (list.get(i).SimpleInfo[j].Dizi.equals(str_DayZhi))
						str_YellowBlackName = list.get(i).SimpleInfo[j].YellowBlackName;
				}
			}
		}

		for (int i = 0; i < YellowBlackName.length; i++) {
			if (YellowBlackName[i].equals(str_YellowBlackName)) {
				return IsYellowBlackGood[i];
			}
		}

		return false;
	}
	
	public static class ParseYellowBlack {

		private List<YellowBlackInfo> list;

		public ParseYellowBlack(InputStream inputStream) {
			try {
				list = new ArrayList<YellowBlack.YellowBlackInfo>();

				SAXParserFactory factory = SAXParserFactory.newInstance();

				SAXParser parser = factory.newSAXParser();

				parser.parse(inputStream, new EventHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<YellowBlackInfo> GetList() {
			
			// Names are assigned by column on every call: column j always gets YellowBlackName[j],
			// whatever the XML held.
			for (int i = 0; i < list.size() ; i++) {
				for(int j = 0; j < YellowBlackName.length; j++)
					list.get(i).SimpleInfo[j].YellowBlackName = YellowBlackName[j];
			}
			
			return list;
		}

		class EventHandler extends DefaultHandler {
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {

				if (localName.equalsIgnoreCase("Item")) {

					YellowBlackInfo info = new YellowBlackInfo();
					for (int i = 0; i < info.SimpleInfo.length; i++) {
						info.SimpleInfo[i] = new YellowBlackSimpleInfo();
					}

					// The row's month branch; attributes V0 to V11 give the day branch for each
					// spirit column.
					info.MonthOrDay = attributes.getValue("MonthOrDay1");

					info.SimpleInfo[0].Dizi = attributes.getValue("V0");
					info.SimpleInfo[1].Dizi = attributes.getValue("V1");
					info.SimpleInfo[2].Dizi = attributes.getValue("V2");
					info.SimpleInfo[3].Dizi = attributes.getValue("V3");
					info.SimpleInfo[4].Dizi = attributes.getValue("V4");
					info.SimpleInfo[5].Dizi = attributes.getValue("V5");
					info.SimpleInfo[6].Dizi = attributes.getValue("V6");
					info.SimpleInfo[7].Dizi = attributes.getValue("V7");
					info.SimpleInfo[8].Dizi = attributes.getValue("V8");
					info.SimpleInfo[9].Dizi = attributes.getValue("V9");
					info.SimpleInfo[10].Dizi = attributes.getValue("V10");
					info.SimpleInfo[11].Dizi = attributes.getValue("V11");

					/** 处理有两组YellowBlack的地支 */
					YellowBlackInfo dupInfo = info.Copy();
					// The copy shares the day branches but takes MonthOrDay2, so each Item yields
					// two rows for two month branches.
					dupInfo.MonthOrDay = attributes.getValue("MonthOrDay2");

					list.add(info);
					list.add(dupInfo);
				}

				super.startElement(uri, localName, qName, attributes);
			}
		}
	}

	public static class YellowBlackInfo {
		public String MonthOrDay;
		/**
		 * Always twelve slots, one per YellowBlackName entry; the parser fills every slot before
		 * reading attributes.
		 */
		public YellowBlackSimpleInfo[] SimpleInfo = new YellowBlackSimpleInfo[12];

		/**
		 * 复制一份该类的副本并返回.
		 * @return
		 */
		@SuppressWarnings("unused")
		public YellowBlackInfo Copy() {
			YellowBlackInfo info = new YellowBlackInfo();
			info.MonthOrDay = this.MonthOrDay;

			// Null slots stay null in the copy; the others are new objects, so changing the copy
			// leaves the source row intact.
			for (int i = 0; i < this.SimpleInfo.length; i++) {
				if (SimpleInfo[i] == null)
					continue;

				info.SimpleInfo[i] = new YellowBlackSimpleInfo();
				info.SimpleInfo[i].YellowBlackName = this.SimpleInfo[i].YellowBlackName;
				info.SimpleInfo[i].Dizi = this.SimpleInfo[i].Dizi;
			}

			return info;
		}
	}

	public static class YellowBlackSimpleInfo {
		public String YellowBlackName; // 星神名称
		public String Dizi; // 神所依附的宿(地支)

	}

}
