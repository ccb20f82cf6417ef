/*
 * Turns a birth date into career readings: the constructor derives a zodiac animal and an element
 * from the year pillar and stores all four pillars, which later drive the direction and trade
 * texts. Helper animals come from AnimalUtils. Animal-specific careers and question lists come
 * from raw XML resources, parsed with SAX by the nested parsers, and AnswerUtils fills in each
 * question's answer. Every method reads fields set by the constructor.
 */
package predictor.web;

import android.content.Context;

import fate.power.FateKeyInfo;
import fate.power.XKeyElement;
import fate.power.ReUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.calendar.AnimalUtils;
import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.questions.AnswerUtils;
import predictor.utilies.ConstantData;

public class EightCareer {
	private String animal;
	private String element;
	private Context context;
	public EightCareer(Date dt,Context context) {
		this.context = context;
		// The year pillar's second character, the branch, sets the element and, through the
		// parallel DI_ZI and ANIMALS arrays, the animal.
		String year = XEightUtils.getChineseYear(new XDate(dt),context);
		String Di = String.valueOf(year.charAt(1));
		element = ReUtils.GetElementType(String.valueOf(year.charAt(1)))
				.toString();
		// If no entry of DI_ZI equals the branch, animal stays null.
		for (int i = 0; i < ConstantData.DI_ZI.length; i++) {
			if (ConstantData.DI_ZI[i].equals(Di)) {
				animal = ConstantData.ANIMALS[i];
				break;
			}
		}
		
		
		XDate xdate = new XDate(dt);
		// These four pillars are kept for getWorkDirection and getGoodJob, which pass them to
		// XKeyElement.GetFateKeyInfo.
		chineseYear = XEightUtils.getChineseYear(xdate,context);
		chineseMonth = XEightUtils.getChineseMonth(xdate,context);
		chineseDay = XEightUtils.getChineseDay(xdate);
		chineseHour = XEightUtils.getChineseHour(xdate);
	}
	
	/** 事业上的贵人：三合与六合的生肖 */
	public String getHelper(){
		// Only the first two San He animals are used, joined with no separator, so getSanHe must
		// return at least two entries or get throws.
		String liuHe = AnimalUtils.getLiuHe(animal);
		List<String> sanHe = AnimalUtils.getSanHe(animal);
		return String.format("在事业遇到困难需要帮助的时候，你可以优先找属相是%s的人，他们能够帮助你解决困难和问题。另外还可以找生肖属%s的人，其生肖与你生肖是六合，属于能暗中帮助到你的贵人，或者在你意想不到的时候给到你重要的帮助。",
				sanHe.get(0) + sanHe.get(1), liuHe);
	}
	
	public static class AnimalCareerInfo {
		public String animal;
		public String element;
		public String career;
	}
	/**
	 * Reparses the resource on every call and returns the first item whose Animal and Element both
	 * equal this chart's values, or null when none does.
	 */
	public AnimalCareerInfo getAnimalCareerInfo(int rawId){
		List<AnimalCareerInfo> list = new ParseAnimalFuture(context.getResources().openRawResource(rawId)).GetList();
		for(int i = 0 ; i < list.size();i++){
			if(list.get(i).animal.equals(this.animal)&&list.get(i).element.equals(this.element)){
				return list.get(i);
			}
		}
		return null;
	}
	private String chineseYear;
	private String chineseMonth;
	private String chineseDay;
	private String chineseHour;
	
	
	/**
	 * Non-static, so each instance belongs to an EightCareer; answer starts empty and is set by
	 * getCareerQuestionInfo.
	 */
	public class CareerQuestionInfo{
		public String sku;
		public String question;
		public String answer;
	}
	/**
	 * 获取职业方向的问题
	 * @param date 出生时间
	 * @param sex 性别
	 * @param bArg0 交给答案计算的参数
	 * @param bArg1 交给答案计算的参数
	 * @param bArg2 交给答案计算的参数
	 * @param bArg3 交给答案计算的参数
	 * @param bArg4 交给答案计算的参数
	 * @param bArg5 交给答案计算的参数
	 * @param bArg6 交给答案计算的参数
	 * @param bArg7 交给答案计算的参数
	 * @param questionRawId 问题列表的raw资源Id
	 * @param context 上下文
	 * @return 填好答案的问题列表
	 */
	public List<CareerQuestionInfo> getCareerQuestionInfo(Date date,boolean sex,
			int bArg0,
			int bArg1,
			int bArg2,
			int bArg3,
			int bArg4,
			int bArg5,
			int bArg6,
			int bArg7,
			int questionRawId,
			Context context
			){
		List<CareerQuestionInfo> result = new ArrayList<CareerQuestionInfo>();
		// The empty list made above is discarded; the parsed list, in document order, is the one
		// that gets answers and is returned.
		result = new ParseCareerQuestionInfo(context.getResources().openRawResource(questionRawId)).GetList();
		for(int i = 0 ; i < result.size();i++){
			// Each answer depends on the item's SKU plus the caller's date, sex and eight int
			// arguments; the context parameter is used here, not the field.
			String answer = AnswerUtils.getSuccessAnswer(date,sex, result.get(i).sku, bArg0, bArg1, bArg2, bArg3, bArg4, bArg5, bArg6, bArg7, context);
			result.get(i).answer = answer;
		}
		
		return result;
	}
	public class ParseCareerQuestionInfo {
		private List<CareerQuestionInfo> list;
		
		/**
		 * Parsing runs entirely inside the constructor; any failure is printed and swallowed, so
		 * GetList returns the items gathered before the error, possibly none.
		 */
		public ParseCareerQuestionInfo(InputStream inputStream){
			try{
				list = new ArrayList<CareerQuestionInfo>();
				SAXParserFactory sax = SAXParserFactory.newInstance();
				SAXParser parse = sax.newSAXParser();
				parse.parse(inputStream, new EventHandler());
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		public List<CareerQuestionInfo> GetList(){
			return list;
		}
		class EventHandler extends DefaultHandler{
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				// The qName check covers parsers that are not namespace-aware, where localName can
				// be empty; attributes that are absent come back null.
				if(localName.equalsIgnoreCase("Item")||qName.equals("Item"))
				{
					CareerQuestionInfo info = new CareerQuestionInfo();
					
					info.sku = attributes.getValue("SKU");
					info.question = attributes.getValue("Question");
					info.answer = "";
					list.add(info);
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
	public class ParseAnimalFuture {
		private List<AnimalCareerInfo> list;
		
		/**
		 * Same pattern as ParseCareerQuestionInfo: the parse runs in the constructor and partial
		 * results are kept on error.
		 */
		public ParseAnimalFuture(InputStream inputStream){
			try{
				list = new ArrayList<AnimalCareerInfo>();
				SAXParserFactory sax = SAXParserFactory.newInstance();
				SAXParser parse = sax.newSAXParser();
				parse.parse(inputStream, new EventHandler());
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		public List<AnimalCareerInfo> GetList(){
			return list;
		}
		class EventHandler extends DefaultHandler{
			@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				if(localName.equalsIgnoreCase("Item")||qName.equals("Item"))
				{
					AnimalCareerInfo info = new AnimalCareerInfo();
					
					info.animal = attributes.getValue("Animal");
					info.element = attributes.getValue("Element");
					info.career = attributes.getValue("Career");
					list.add(info);
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
	public String getWorkDirection(){
		String res= "";
		FateKeyInfo info = XKeyElement.GetFateKeyInfo(chineseYear, chineseMonth, chineseDay, chineseHour);
		// Each element maps to one or two directions joined by '#'. For WOOD, '东#东南' splits into
		// two parts and the two-direction sentence is used; for WATER the single part goes into
		// the one-direction sentence. An element outside these five leaves res empty, and
		// splitting it yields one empty part.
		switch (info.VitalElement) {
		case WOOD:
			res = "东#东南" ;
			break;
		case GOLDEN:
			res = "西#西北" ;
			break;
		case WATER:
			res = "北" ;
			break;
		case FIRE:
			res = "南" ;
			break;
		case EARTH:
			res = "东北#西南" ;
			break;
		}
		String[] room = res.split("#");
		if(room.length==2)
			return String.format("根据你的八字喜用神分析，最合适于你发展事业的方向是在%s或%s方向(以出生地为中心判断的方向)，在选择工作时，不妨多考虑这个方向，这样会更有利于你事业的长足发展，让自己的人生走向成功。", room[0],room[1]);
		else
			return String.format("根据你的八字喜用神分析，最合适于你发展事业的方向是在%s方(以出生地为中心判断的方向)，在选择工作时，不妨多考虑这个方向，这样会更有利于你事业的长足发展，让自己的人生走向成功。", room[0]);
	}
	
	public String getGoodJob(){
		String res = "";
		FateKeyInfo info = XKeyElement.GetFateKeyInfo(chineseYear, chineseMonth, chineseDay, chineseHour);
		// Each listed case returns its own sentence; only an element outside the five reaches the
		// final return, which gives an empty string. The FIRE text starts with a space.
		switch (info.VitalElement) {
		case EARTH:
			res = "可从事土产, 地产, 农村, 畜牧, 布匹, 服装,纺织, 石料, 石灰, 山地, 水泥, 建筑, 房产买卖, 雨衣, 雨伞, 筑堤, 容水物品, 当铺, 古董, 中间人, 律师, 管理, 买卖, 设计, 顾问, 丧业, 筑墓, 墓地管理, 僧尼等等一切和土有关之行业";
			return String.format("你%s，在这些行业中，你容易出人头地，得到很好的发展。",res);
		case FIRE:
			res =" 可从事放光, 照明, 光学, 高热, 易燃, 油类, 酒精类,热饮食, 食品, 理发, 化妆品, 人身装饰品, 文艺, 文学, 文具, 文化学生, 文人, 作家, 写作, 撰文, 教员, 校长, 秘书, 出版, 公务,政界等方面的事业";
			return String.format("你%s，在这些行业中，你容易出人头地，得到很好的发展。",res);
		case WATER:
			res ="可从事航海, 冰水, 鱼类, 水产, 水利,冷藏, 冷冻, 打捞, 洗洁, 扫除, 流水, 港口, 泳池, 湖池塘, 浴池, 冷食物买卖, 音响性质, 清洁性质, 海上作业, 迁旅, 特技表演, 运动, 导游, 旅行, 玩具, 魔术, 记者, 侦探, 旅社,灭火器具, 钓鱼器具, 医疗业, 药物经营, 医生, 护士, 占卜等方面的经营和工作";
			return String.format("你%s，在这些行业中，你容易出人头地，得到很好的发展。",res);
		case GOLDEN:
			res = "可从事精纤材或金属工具材料, 坚硬, 决断, 武术, 鉴定,总管, 汽车, 交通, 金融, 工程, 种子, 开矿, 民意代表, 伐木, 机械等方面的经营和工作";
			return String.format("你%s，在这些行业中，你容易出人头地，得到很好的发展。",res);
		case WOOD:
			res = "可从事木材, 木器, 家具, 装潢, 木成品, 纸业, 种植,养花, 育树苗, 敬神物品, 香料, 植物性素食品等经营和事业";
			return String.format("你%s，在这些行业中，你容易出人头地，得到很好的发展。",res);
		}
		return res;
	}
	
}
