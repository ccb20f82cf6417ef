/*
 * Builds career and wealth answer texts from the inherited values y, m, d and h. Trait answers
 * come from an XML raw resource, which the inner ParseSuccess parses into SuccessInfo records.
 * They are looked up by the first character of d, and isPower chooses the variant. Work type,
 * career year and money attitude are worked out from XKeyElement, TimeUtils and ReUtils results.
 * Each answer method recomputes its inputs on every call, and the constructor reads d only after
 * the QuestionBase constructor has run.
 */
package predictor.questions;

import android.content.Context;

import fate.power.FateKeyInfo;
import fate.power.XKeyElement;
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

import predictor.fate.CalUtils;
import predictor.times.FateTimeInfo;
import predictor.times.TimeUtils;
import predictor.times.YearInfo;

public class SuccessQuestion extends QuestionBase {
	/**
	 * Kind codes passed to getMoreAnswer, whose switch matches the literals 1 to 7, so these
	 * values must stay in step with those cases.
	 */
	private final int GOOD = 1;
	private final int BAD_POWER = 2;
	private final int BAD_WEAK = 3;
	private final int LEADER_POWER = 4;
	private final int LEADER_WEAK = 5;
	private final int CHOICE_POWER = 6;
	private final int CHOICE_WEAK = 7;

	/**
	 * Lookup key compared with each item's Name attribute; the constructor replaces the empty
	 * default with the first character of d.
	 */
	private String dayTianGan = "";

	private final String xml = "";

	public SuccessQuestion(Date time, boolean is_female, int fate_star_explain,
			int time_character, int time_money, int time_career,
			int time_position, int time_female_love, int time_male_love,
			int success_character, Context c) {
		super(time, is_female, fate_star_explain, time_character, time_money,
				time_career, time_position, time_female_love, time_male_love,
				success_character, c);

		// Runs after super so d is already set; d must be non-empty or charAt throws.
		dayTianGan = String.valueOf(d.charAt(0));
	}

	public String getMyAdvantage() {
		return getMoreAnswer(dayTianGan, GOOD);
	}

	public String getMyDisadvantage() {
		return getMoreAnswer(dayTianGan, isPower() ? BAD_POWER : BAD_WEAK);
	}

	/**
	 * Returns the leader text, which ParseSuccess fills from the MatePower or MateWeak attribute.
	 */
	public String getLeader() {
		return getMoreAnswer(dayTianGan, isPower() ? LEADER_POWER : LEADER_WEAK);
	}

	public String getChoice() {
		return getMoreAnswer(dayTianGan, isPower() ? CHOICE_POWER
				: CHOICE_WEAK);
	}

	/**
	 * True only when the Level that XKeyElement reports for y, m, d and h is above zero; zero or a
	 * negative level selects the weak variants.
	 */
	public boolean isPower() {
		boolean isPower = false;
		FateKeyInfo key_info = XKeyElement.GetFateKeyInfo(y, m, d, h);
		if (key_info.Level > 0) {
			isPower = true;
		}
		return isPower;
	}

	/**
	 * Parses the whole resource named by success_character on every call, then returns the chosen
	 * field of the first item whose name equals value. If no item matches, or kind is outside 1 to
	 * 7, the result stays empty. If the matched item lacks that attribute, the field is null and
	 * null is returned.
	 */
	public String getMoreAnswer(String value, int kind) {
		String data = "";

		List<SuccessInfo> list = new ParseSuccess(c.getResources()
				.openRawResource(success_character), c).GetList();
		int size = list.size();

		for (int i = 0; i < size; i++) {

			if (list.get(i).name.equals(value)) {
				switch (kind) {
				case 1:
					data = list.get(i).good;
					break;
				case 2:
					data = list.get(i).badPower;
					break;
				case 3:
					data = list.get(i).badWeak;
					break;
				case 4:
					data = list.get(i).leaderPower;
					break;
				case 5:
					data = list.get(i).leaderWeak;
					break;
				case 6:
					data = list.get(i).choicePower;
					break;
				case 7:
					data = list.get(i).choiceWeak;
					break;
				}
				// Stops at the first match, so a duplicate name later in the file is ignored.
				break;
			}
		}

		return data;
	}

	/**
	 * Parses eagerly in its constructor, so GetList is ready as soon as the object exists.
	 */
	public class ParseSuccess {
		private List<SuccessInfo> list;
		private Context c;

		public ParseSuccess(InputStream inputStream, Context c) {
			this.c = c;
			try {
				// The list is created before parsing starts, so a failed parse leaves GetList
				// returning an empty or partial list rather than null.
				list = new ArrayList<SuccessInfo>();
				SAXParserFactory saxf = SAXParserFactory.newInstance();
				SAXParser sax = saxf.newSAXParser();
				sax.parse(inputStream, new EventHandler());

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<SuccessInfo> GetList() {
			return list;
		}

		class EventHandler extends DefaultHandler {
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				// Each Item element becomes one record; attributes missing from the element come
				// back null.
				if (localName.equalsIgnoreCase("Item")) {
					try {
						SuccessInfo tl = new SuccessInfo();
						tl.name = attributes.getValue("Name");
						tl.good = attributes.getValue("Good");
						tl.badPower = attributes.getValue("BadPower");
						tl.badWeak = attributes.getValue("BadWeak");
						tl.leaderPower = attributes.getValue("MatePower");
						tl.leaderWeak = attributes.getValue("MateWeak");
						tl.choicePower = attributes.getValue("ChoicePower");
						tl.choiceWeak = attributes.getValue("ChoiceWeek");
						list.add(tl);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}

	/**
	 * One parsed Item, with each field holding the text of one attribute.
	 */
	static class SuccessInfo {
		public String name;
		public String good;
		public String badPower;
		public String badWeak;
		public String leaderPower;
		public String leaderWeak;
		public String choicePower;
		public String choiceWeak;
	}

	/**
	 * Picks one of five fixed industry texts by VitalElement and inserts it into the shared
	 * sentence; any other value leaves the result empty.
	 */
	public String getWorkType() {
		FateKeyInfo key_info = XKeyElement.GetFateKeyInfo(y, m, d, h);
		String data = "";
		switch (key_info.VitalElement) {
		case WATER:

			data = String.format("你%s，在这些行业中，你容易出人头地，事业走向巅峰。",
					"可从事航海, 冰水, 鱼类, 水产, 水利,冷藏, 冷冻, 打捞, 洗洁, 扫除, 流水, 港口, 泳池, 湖池塘, 浴池, 冷食物买卖, 音响性质, 清洁性质, 海上作业, 迁旅, 特技表演, 运动, 导游, 旅行, 玩具, 魔术, 记者, 侦探, 旅社,灭火器具, 钓鱼器具, 医疗业, 药物经营, 医生, 护士, 占卜等方面的经营和工作");

			break;
		case WOOD:
			data = String.format("你%s，在这些行业中，你容易出人头地，事业走向巅峰。",
					"可从事木材, 木器, 家具, 装潢, 木成品, 纸业, 种植,养花, 育树苗, 敬神物品, 香料, 植物性素食品等经营和事业");
			break;
		case FIRE:

			data = String.format("你%s，在这些行业中，你容易出人头地，事业走向巅峰。",
					" 可从事放光, 照明, 光学, 高热, 易燃, 油类, 酒精类,热饮食, 食品, 理发, 化妆品, 人身装饰品, 文艺, 文学, 文具, 文化学生, 文人, 作家, 写作, 撰文, 教员, 校长, 秘书, 出版, 公务,政界等方面的事业");
			break;
		case GOLDEN:
			data = String.format("你%s，在这些行业中，你容易出人头地，事业走向巅峰。",
					"可从事精纤材或金属工具材料, 坚硬, 决断, 武术, 鉴定,总管, 汽车, 交通, 金融, 工程, 种子, 开矿, 民意代表, 伐木, 机械等方面的经营和工作");
			break;
		case EARTH:

			data = String.format("你%s，在这些行业中，你容易出人头地，事业走向巅峰。",
					"可从事土产, 地产, 农村, 畜牧, 布匹, 服装,纺织, 石料, 石灰, 山地, 水泥, 建筑, 房产买卖, 雨衣, 雨伞, 筑堤, 容水物品, 当铺, 古董, 中间人, 律师, 管理, 买卖, 设计, 顾问, 丧业, 筑墓, 墓地管理, 僧尼等等一切和土有关之行业");
			break;
		default:
			break;
		}

		return data;
	}

	public String getCareerYear() {
		int year = CalUtils.getYear(new Date());

		String data = "";

		// The current yearInfo is the baseline, so if no year in the window beats its career
		// level, the sentence names that year.
		YearInfo max_level = yearInfo;
		FateTimeInfo info = TimeUtils.GetFateTimeInfo(lunar, isFemale, -1,
				fate_star_explain, time_character, time_money, time_career,
				time_position, time_female_love, time_male_love, c);
		// Pick the year within the next nine years with the highest career level
		for (int i = 1; i < 10; i++) {
			for (int j = 0; j < info.yearInfo.length; j++) {
				// The comparison is strictly greater, so ties keep the earlier year: if offsets 3
				// and 6 both reach the same top level, offset 3 wins because it is found first.
				if(info.yearInfo[j].year == (year + i) && info.yearInfo[j].desInfo.career.level.ToValue() > max_level.desInfo.career.level
						.ToValue()){
					max_level = info.yearInfo[j];
				}
			}
		}
		
		data = String.format("你将在%s年事业获得长足的进步，在那一天来临之前，要多加努力，为事业的高峰打下坚实的基础。",
				String.valueOf(max_level.year));

		return data;
	}

	public String getMoneyAttitude() {
		String data = "";
		// y, m, d and h must each have at least two characters; the eight characters taken here
		// are each compared with the first character of d.
		String y1 = String.valueOf(y.charAt(0));
		String y2 = String.valueOf(y.charAt(1));
		String m1 = String.valueOf(m.charAt(0));
		String m2 = String.valueOf(m.charAt(1));
		String d1 = String.valueOf(d.charAt(0));
		String d2 = String.valueOf(d.charAt(1));
		String h1 = String.valueOf(h.charAt(0));
		String h2 = String.valueOf(h.charAt(1));

		int sum1 = 0;
		int sum2 = 0;

		String[] date = { y1, y2, m1, m2, d1, d2, h1, h2 };
		for (int i = 0; i < date.length; i++) {
			// Counts PIAN_CAI results in sum1 and ZHENG_CAI results in sum2; d1 is also compared
			// with itself.
			ShiShengType sst = ReUtils.GetShiSheng(
					String.valueOf(d.charAt(0)), date[i]);
			if (sst == ShiShengType.PIAN_CAI)
				sum1++;
			else if (sst == ShiShengType.ZHENG_CAI)
				sum2++;
		}

		// There are four outcomes: only sum1 set, only sum2 set, neither set, or both set. For
		// example, sum1 = 2 and sum2 = 0 selects the first text below.
		if (sum1 == 0 || sum2 == 0) {
			if (sum2 == 0 && sum1 != 0) {
				data = "若想要有更多财富，则平常要注意节俭，此外投资理财等可以多参与，不必拘泥于某一种收入途径，则    民m必定能够有所收获，让自己财富快速聚集。";
			} else if (sum1 == 0 && sum2 != 0) {
				data = "若想财富有飞跃，那么需要好好工作，在工作中发挥出自己最大的能量，或者可以考虑自主创业。对于投资或者投机倒把一类的事情要尽量不参与，不然亏本再所难免。";
			} else {
				data = "若想要有更多财富，则平常要注意节俭，除此之外，对于工作和投资都需要上心，更多的时候要将心思和精力放在本职工作上，只有这样，才能让自己的生活更上一层楼";
			}
		} else {
			data = "在财运方向，你的收入整体不错，不需要为钱财太发愁，注意做好本职工作的同时，也多做一些投资，工作和投资都会给你带来收入的飞跃，两者都需要重视。";
		}

		return data;
	}

}
