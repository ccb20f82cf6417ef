/*
 * A serializable holder for one face-reading result. It carries row beans, image strings, text
 * sections, number and explanation arrays, a result code and message, a type and a collection
 * date. It also holds fourteen p-prefixed strings that only the second constructor sets. Apart
 * from the no-argument constructor, objects are built in one step by one of two constructors;
 * setters exist only for the fields shared by both.
 */
package predictor.namer.ui.expand.facemeasure.model.bean;

import java.io.Serializable;

public class MeasureBean  implements Serializable {
	
	/**
	 * Fixed so that stored serialized objects still load after the class is recompiled; Rows_1Bean
	 * and RowsBean must also be serializable, or writing this object throws
	 * NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;

	private 	Rows_1Bean 	Rows_1;
	
	private  	RowsBean 	Rows;
	
	/**
	 * A second RowsBean, kept apart from Rows and set by its own constructor argument and setter.
	 */
	private  RowsBean Rows1;
	
	private  String Rows_img1;
	
	private  String Rows_img2;
	
	/**
	 * 测面
	 */
	private String confidence;
	
	private String familyFace;
	
	private String character;
	
	private String career;

	private String love;
	
	private String money;
	
	
	private String attention;
	
	/**
	 * 是否是新测面
	 */
	private  int IntNub;
	
	
	/**
	 * number and explain are stored by reference in the constructors, setters and getters, so a
	 * caller that changes the array changes this object too.
	 */
	private int[] number;
	
	
	private String explain[];
	
	private String ResultCode;
	
	private String Message;
	
	
	/**
	 * 类型
	 */
	private int type;
	
	/**
	 * 被收藏的时间
	 */
	private String collectDate;
	
	
	/*****************新的属性********************/
	private String plifeLove;
	/**
	 * Like plifeLove, these p-prefixed strings have getters but no setters, so after construction
	 * they change only through deserialization.
	 */
	private String pmarryTime;
	private String phusband;
	private String prightMan;
	private String psearchWay;
	
	private String plifeCareer;
	private String plevel;
	private String pgoodJob;
	private String pnotice;
	private String psalary;
	
	private String plifeMoney;
	private String pinvestment;
	private String pcarHouse;
	private String pchange;
	
	
	
	/**
	 * Leaves every reference field null and every int 0.
	 */
	public MeasureBean() {
		super();
	}

	//老类型的
	public MeasureBean(Rows_1Bean rows_1, RowsBean rows, RowsBean rows1,
			String rows_img1, String rows_img2, String confidence,
			String 	familyFace,String character, String career, String love, String money, String attention,
			int intNub, int[] number, String[] explain, String resultCode,
			String message,int type,String collectDate) {
		// Leaves all fourteen p-prefixed fields null.
		super();
		Rows_1 = rows_1;
		Rows = rows;
		Rows1 = rows1;
		Rows_img1 = rows_img1;
		Rows_img2 = rows_img2;
		this.confidence = confidence;
		this.familyFace = familyFace;
		this.character = character;
		this.career = career;
		this.love = love;
		this.money = money;
		this.attention = attention;
		IntNub = intNub;
		this.number = number;
		this.explain = explain;
		ResultCode = resultCode;
		Message = message;
		this.type = type;
		this.collectDate = collectDate;
	}
	//新类型的
	public MeasureBean(Rows_1Bean rows_1, RowsBean rows, RowsBean rows1,
			String rows_img1, String rows_img2, String confidence,
			String 	familyFace,String character, String career, String love, String money, String attention,
			
			String plifeLove,String pmarryTime,String phusband,String prightMan,String psearchWay,
			String plifeCareer,String plevel,String 	pgoodJob,String 	pnotice,String psalary,
			String plifeMoney,String 	pinvestment,String 	pcarHouse,String pchange,
			
			int intNub, int[] number, String[] explain, String resultCode,
			String message,int type,String collectDate) {
		// Takes the same arguments as the first constructor, with the fourteen p-prefixed strings
		// inserted between attention and intNub in declaration order.
		super();
		Rows_1 = rows_1;
		Rows = rows;
		Rows1 = rows1;
		Rows_img1 = rows_img1;
		Rows_img2 = rows_img2;
		this.confidence = confidence;
		this.familyFace = familyFace;
		this.character = character;
		this.career = career;
		this.love = love;
		this.money = money;
		this.attention = attention;
		
		// The assignment order matches the parameter order; arguments passed out of order would
		// land in the wrong field without any error, since all of them are Strings.
		this.plifeLove = plifeLove;
		this.pmarryTime = pmarryTime;
		this.phusband = phusband;
		this.prightMan = prightMan;
		this.psearchWay = psearchWay;
		this.plifeCareer = plifeCareer;
		this.plevel = plevel;
		this.pgoodJob = pgoodJob;
		this.pnotice = pnotice;
		this.psalary = psalary;
		this.plifeMoney =plifeMoney;
		this.pinvestment = pinvestment ;
		this.pcarHouse = pcarHouse ;
		this.pchange = pchange;
		
		IntNub = intNub;
		this.number = number;
		this.explain = explain;
		ResultCode = resultCode;
		Message = message;
		this.type = type;
		this.collectDate = collectDate;
	}


	public Rows_1Bean getRows_1() {
		return Rows_1;
	}


	public void setRows_1(Rows_1Bean rows_1) {
		Rows_1 = rows_1;
	}


	public RowsBean getRows() {
		return Rows;
	}


	public void setRows(RowsBean rows) {
		Rows = rows;
	}


	public RowsBean getRows1() {
		return Rows1;
	}


	public void setRows1(RowsBean rows1) {
		Rows1 = rows1;
	}


	public String getRows_img1() {
		return Rows_img1;
	}


	public void setRows_img1(String rows_img1) {
		Rows_img1 = rows_img1;
	}


	public String getRows_img2() {
		return Rows_img2;
	}


	public void setRows_img2(String rows_img2) {
		Rows_img2 = rows_img2;
	}


	public String getConfidence() {
		return confidence;
	}


	public void setConfidence(String confidence) {
		this.confidence = confidence;
	}

	public String getFamilyFace() {
		return familyFace;
	}


	public void setFamilyFace(String familyFace) {
		this.familyFace = familyFace;
	}


	public String getCharacter() {
		return character;
	}


	public void setCharacter(String character) {
		this.character = character;
	}


	public String getCareer() {
		return career;
	}


	public void setCareer(String career) {
		this.career = career;
	}


	public String getLove() {
		return love;
	}


	public void setLove(String love) {
		this.love = love;
	}

	public String getMoney() {
		return money;
	}


	public void setMoney(String money) {
		this.money = money;
	}


	public String getAttention() {
		return attention;
	}


	public void setAttention(String attention) {
		this.attention = attention;
	}


	public int getIntNub() {
		return IntNub;
	}


	public void setIntNub(int intNub) {
		IntNub = intNub;
	}


	/**
	 * Returns the internal array itself, not a copy.
	 */
	public int[] getNumber() {
		return number;
	}


	public void setNumber(int[] number) {
		this.number = number;
	}


	public String[] getExplain() {
		return explain;
	}


	public void setExplain(String[] explain) {
		this.explain = explain;
	}


	public String getResultCode() {
		return ResultCode;
	}


	public void setResultCode(String resultCode) {
		ResultCode = resultCode;
	}


	public String getMessage() {
		return Message;
	}


	public void setMessage(String message) {
		Message = message;
	}

	public int getType() {
		return type;
	}


	public void setType(int type) {
		this.type = type;
	}


	public String getCollectDate() {
		return collectDate;
	}


	public void setCollectDate(String collectDate) {
		this.collectDate = collectDate;
	}

	
	//测面 的 那些属性
	public String getPlifeLove() {
		return plifeLove;
	}
	public String getPmarryTime() {
		return pmarryTime;
	}
	public String getPhusband() {
		return phusband;
	}
	public String getPrightMan() {
		return prightMan;
	}
	public String getPsearchWay() {
		return psearchWay;
	}
	public String getPlifeCareer() {
		return plifeCareer;
	}
	public String getPlevel() {
		return plevel;
	}
	public String getPgoodJob() {
		return pgoodJob;
	}
	public String getPnotice() {
		return pnotice;
	}
	public String getPsalary() {
		return psalary;
	}
	public String getPlifeMoney() {
		return plifeMoney;
	}
	public String getPinvestment() {
		return pinvestment;
	}
	public String getPcarHouse() {
		return pcarHouse;
	}
	public String getPchange() {
		return pchange;
	}


	/**
	 * Exposes the serialization constant; it always returns 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
