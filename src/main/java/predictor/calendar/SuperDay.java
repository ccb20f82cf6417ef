/*
 * Gathers one day's almanac data for a Date: the sexagenary year, month, day and hour, the lunar
 * month and day, yi/ji lists, gods, directions, the nine-star grid, hour luck and related values.
 * A constructor calls InitAllData. InitAllData first derives the pillars from an XDate. It then
 * fills the remaining fields either by querying a prebuilt SQLite table (getDataFromDB) or by
 * calling each calculator class (getDataFromCalculate). The private parsers turn the '#'-joined
 * database columns back into the same list, array and grid shapes that the calculators return, so
 * the getters behave alike whichever path ran.
 */
package predictor.calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fate.power.ReUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predictor.fate.CalUtils;
import predictor.utilies.ConstantData;
import predictor.utilies.Utilities;

/**
 * Implements Serializable so an instance can be passed whole. The Date, XDate and all field values
 * must then be serializable as well.
 */
public class SuperDay implements Serializable {

	private static final long serialVersionUID = 1L;
	private String chineseYear;
	 private String chineseMonth;
	 private String lunarMonth;
	 private boolean isMonth30;
	 private String lunarDay;
	 private String chineseDay;
	 private Date date;
	 private String chineseHour;
	 private String god12;
	 private String shaDirection;
	 private String animal28;
	 private YiJi yiji;
	 private List<String> yiList;
	 private List<String> jiList;
	 private List<String> goodGodList;
	 private List<String> badGodList;
	 private String zhenCong;
	 /**
	  * Set on both paths by CongSha.getShaAge, never read from a database column.
	  */
	 private int[] shaAge; 
	 private String congAnimal1;
	 private String congAnimal2;
	 private String babyGodDirection,babyGodLocation;
	 private String naYin;
	 /**
	  * A 3x3 grid of nine-star cells, indexed [row][column].
	  */
	 private Star9.StarInfo[][] star9;
	 private String yellowBlack;
	 private String liuYao;
	 private String animalYear;
	 private String luckyAnimal6;
	 private String[] luckyAnimal3;//可多个
	 /**
	  * One HourInfo per two-hour slot. The database path builds exactly 12.
	  */
	 private List<HourUtils.HourInfo> hourList;
	 private LuckyGodDirection.GoodGodExplainInfo[] LuckyGodList;
	 private XDate xdate;
	 private String tianGanElement;//天干五行
	 private String diziElement;//地支五行
	 private String wuHou72;
	 private List<RiLu.RiLuInfo> riLuList;
	 private String moon;
	 private String jinFuJing;//今日禁忌

	 /**
	  * Mode values for InitAllData. Any other mode value fills only the pillar and lunar fields.
	  */
	 public static final int MODE_CALCULATE = 0,MODE_AUTO = 1;
	 /**
	  * Set by InitAllData and returned by getStartDate/getEndDate. IsDateInDB does not read them.
	  */
	 private Date START_DATE,END_DATE;


	public SuperDay(Date date, int dayOption, int yiJiMode, int babyGodOption_direction, 
			int babyGodOption_location, int luckyGodOption,  
			int naYinOption, int yellowBlackOption, int god12Option,
			int star9Option, int hourOption, int wuHou72Option, int moonOption, int riLuOption, int jinFuJingOption,
			Context context) {
		// Same as the mode constructor with MODE_CALCULATE, so it never touches the database.
		InitAllData(date, MODE_CALCULATE, dayOption, yiJiMode, babyGodOption_direction, babyGodOption_location,
			luckyGodOption, naYinOption, yellowBlackOption, god12Option, star9Option, hourOption, wuHou72Option,
			moonOption,riLuOption, jinFuJingOption, context);		
	}
	
	public SuperDay(Date date,int mode, int dayOption,int yiJiMode, int babyGodOption_direction, 
			int babyGodOption_location,  int luckyGodOption,   
			int naYinOption, int yellowBlackOption, int god12Option,
			int star9Option, int hourOption, int wuHou72Option, int moonOption, int riLuOption, int jinFuJingOption,
			Context context) {
		super();
		InitAllData(date, mode, dayOption, yiJiMode, babyGodOption_direction, babyGodOption_location,
			luckyGodOption, naYinOption, yellowBlackOption, god12Option, star9Option, hourOption, wuHou72Option,
			moonOption, riLuOption, jinFuJingOption, context);
	}

	public XDate getXdate() {
		return xdate;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * Order matters: chineseYear must be set before getAnimalThisYear, and chineseMonth and
	 * chineseDay before either data path, because both paths read them.
	 */
	public void InitAllData(Date date,int mode, int dayOption,int yiJiMode, int babyGodOption_direction, 
			int babyGodOption_location,  int luckyGodOption,   
			int naYinOption, int yellowBlackOption, int god12Option,
			int star9Option, int hourOption, int wuHou72Option, int moonOption, int riLuOption, int jinFuJingOption,
			Context context){

		//起始日期是DB里定义的日期
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		// A parse failure is swallowed and leaves the bound fields null.
		try {
			START_DATE = sf.parse("2015-10-01");
			END_DATE = sf.parse("2017-12-31");
		} catch (Exception e) {
			
		}
		
		this.date = date;
		xdate = new XDate(date);
		// The t1 timestamp is taken but not read afterwards.
		@SuppressWarnings("unused")
		long t1 = System.currentTimeMillis();
		this.chineseYear = XEightUtils.getChineseYear(xdate,context);	
		this.chineseMonth = XEightUtils.getChineseMonth(xdate, context);
		this.chineseDay = XEightUtils.getChineseDay(xdate);
		this.chineseHour = XEightUtils.getChineseHour(xdate);
		// chineseDay is read as two characters: index 0 is the heavenly stem and index 1 the
		// earthly branch. Each is mapped to its element type.
		tianGanElement=ReUtils.GetElementType(String.valueOf(chineseDay.charAt(0))).toString();
		diziElement=ReUtils.GetElementType(String.valueOf(chineseDay.charAt(1))).toString();
		animalYear = getAnimalThisYear();
		lunarMonth = xdate.getLunarMonth();
		lunarDay = xdate.getLunarDay();
		isMonth30 = XDate.isLunarMonth30(xdate.getYear(), xdate.getMonth(), xdate.isLeapMonth());
		if (mode == MODE_AUTO) {
			// MODE_AUTO uses stored rows only when the date lies inside IsDateInDB's range and
			// calculates otherwise.
			boolean isDateInDB = IsDateInDB(this.date);
			if (isDateInDB)
				getDataFromDB(yiJiMode, context);
			else
				getDataFromCalculate(dayOption, yiJiMode, babyGodOption_direction, babyGodOption_location,
					luckyGodOption, naYinOption, yellowBlackOption, god12Option, star9Option, hourOption, wuHou72Option,
					moonOption, riLuOption, jinFuJingOption, context);

		} else if(mode==MODE_CALCULATE){
			getDataFromCalculate(dayOption, yiJiMode, babyGodOption_direction, babyGodOption_location, luckyGodOption,
				naYinOption, yellowBlackOption, god12Option, star9Option, hourOption, wuHou72Option, moonOption,
				riLuOption, jinFuJingOption, context);
		}
		
	
	}
	/**
	 * Joins YiJiContent to SuperDay on Day and Month and filters by SolarDate in yyyy-MM-dd form.
	 * Each returned row overwrites the fields, so the last row wins, and zero rows leaves them
	 * null. This path never sets zhenCong, liuYao, wuHou72, moon, riLuList or jinFuJing, so those
	 * getters return null after it. Any exception, including a parse error in the helper parsers,
	 * is printed and the remaining fields stay as they were.
	 */
	private void getDataFromDB(int yiJiMode,Context context){
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);		
		SQLiteDatabase db=null;
		Cursor cursor = null;
		try{
			db=Utilities.openDatabase(Utilities.GetDBFullName(context), null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			cursor=db.rawQuery(String.format("select Yi,Ji,GoodGod,BadGod,Animal28, BabyGodDirection,BabyGodLocation,ShaDirection,ShaAge," +
					"CongAnimal1,CongAnimal2,God12,HourIsGood,LuckyGodDirection,NaYin,Star9,YellowBlack,LuckyAnimal6,LuckyAnimal3 " +
					"from YiJiContent,SuperDay where YiJiContent.[Day]=SuperDay.[Day] and YiJiContent.[Month]=SuperDay.[Month] " +
					"and SolarDate='%s'",sf.format(date)),null);
			
			while(cursor.moveToNext()){
				// yiJiMode is passed as the language argument, so it selects which short names the
				// yi/ji codes are expanded into.
				yiList = YiJiStringToList(cursor.getString(cursor.getColumnIndex("Yi")),yiJiMode,context);
				jiList = YiJiStringToList(cursor.getString(cursor.getColumnIndex("Ji")),yiJiMode,context);
				goodGodList = StringToList(cursor.getString(cursor.getColumnIndex("GoodGod")));
				badGodList = StringToList(cursor.getString(cursor.getColumnIndex("BadGod")));
				animal28 = cursor.getString(cursor.getColumnIndex("Animal28"));
				babyGodDirection = cursor.getString(cursor.getColumnIndex("BabyGodDirection"));
				babyGodLocation = cursor.getString(cursor.getColumnIndex("BabyGodLocation"));
				shaDirection = cursor.getString(cursor.getColumnIndex("ShaDirection"));
				shaAge = CongSha.getShaAge(date,context);
				congAnimal1 = cursor.getString(cursor.getColumnIndex("CongAnimal1"));
				congAnimal2 = cursor.getString(cursor.getColumnIndex("CongAnimal2"));			
				god12 = cursor.getString(cursor.getColumnIndex("God12"));			
				hourList = getHourListByString(cursor.getString(cursor.getColumnIndex("HourIsGood")));		
				LuckyGodList = getGoodGodExplainInfoByString(cursor.getString(cursor.getColumnIndex("LuckyGodDirection")));
				naYin = cursor.getString(cursor.getColumnIndex("NaYin"));
				star9 = getStar9ByString(cursor.getString(cursor.getColumnIndex("Star9")));
				yellowBlack = cursor.getString(cursor.getColumnIndex("YellowBlack"));
				luckyAnimal6 = cursor.getString(cursor.getColumnIndex("LuckyAnimal6"));
				// A column value without '#' yields a one-element array.
				luckyAnimal3 = cursor.getString(cursor.getColumnIndex("LuckyAnimal3")).split("#");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(db!=null){
				Utilities.close(db, Utilities.GetDBFullName(context));
			}
			if(cursor!=null){
				cursor.close();
			}
		}
	}
	
	//根据给定日期计算一些天相关量
	private void getDataFromCalculate(int dayOption,int yiJiMode, int babyGodOption_direction,
			int babyGodOption_location,
			int luckyGodOption,  int naYinOption,
			int yellowBlackOption, int god12Option, int star9Option, int hourOption, int wuHou72Option,
			int moonOption, int riLuOption, int jinFuJingOption, Context context) {
		// The first argument is the month's branch, the second character of chineseMonth.
		yiji = new YiJi(String.valueOf(chineseMonth.charAt(1)),
				chineseDay, dayOption, yiJiMode, context);
		yiList = yiji.getYiList();
		jiList = yiji.getJiList();
		goodGodList = yiji.getGoodGodList();
		badGodList = yiji.getBadGodList();
		animal28 =  Animal28.getAnimal28Name(date);
		// Each *Option argument is forwarded unchanged to its calculator, which decides how it
		// selects the variant.
		babyGodDirection = BabyGod.getDirection(chineseDay,context,babyGodOption_direction);
		babyGodLocation = BabyGod.getLocation(chineseDay,context,babyGodOption_location);
		shaDirection = CongSha.getShaDirection(date);
		zhenCong = CongSha.getZhenCong(date);
		shaAge = CongSha.getShaAge(date,context);
		liuYao = LiuYao.getLiuYao(date);
		// getCongInfo is evaluated twice, once for each animal.
		congAnimal1 = CongSha.getCongInfo(chineseDay).animal1;
		congAnimal2 = CongSha.getCongInfo(chineseDay).animal2;
		god12 = God12.getDayGod12(chineseMonth, chineseDay, context, god12Option);
		// The hour list takes the yellowBlack, naYin and hour options, because each hour carries
		// its own ratings.
		hourList = HourUtils.getHours(date,yellowBlackOption,naYinOption,hourOption,context);
		// Only the goodGods array of the returned info is kept.
		LuckyGodList = LuckyGodDirection.getLuckyGodInfo(chineseDay,context, luckyGodOption, 1).goodGods;		
		naYin = NaYin.getNaYin(chineseDay, context, naYinOption);
		star9 = Star9.get9Star(date, star9Option, context);
		yellowBlack = YellowBlack.getDayYellowBlack(chineseMonth, chineseDay, context, yellowBlackOption);
		luckyAnimal6 = LuckyAnimal.getLuckyAnimal6(chineseDay);
		luckyAnimal3 = LuckyAnimal.getLuckyAnimal3(chineseDay);
		wuHou72 = WuHou72.getWuHou72(date, wuHou72Option,context).hou;
		// The moon and jinFuJing lookups use XDate's day and month rather than the pillars.
		moon = Moon.getMoon(xdate.getDay(),moonOption,context);
		riLuList = RiLu.getRiLuInfo(chineseDay, riLuOption,context);
		jinFuJing = JinFuJing.getJinFuJing(xdate.getMonth(),chineseDay,jinFuJingOption,context); 
	}

	/**
	 * The context argument is ignored. The list was fixed at construction. The same holds for the
	 * other getters that take a Context, except getBabyGodDes.
	 */
	public List<HourUtils.HourInfo> getHours(Context context) {
		
		return hourList;
	}	

	public String getTianGanElement()
	{
		return tianGanElement;
	}
	
	public String getDiziElement()
	{
		return diziElement;
	}
	
	public String[] getLuckyAnimal3()
	{
		return luckyAnimal3;
	}
	
	public String getLuckyAnimal6()
	{
		return luckyAnimal6;
	}
	
	/**
	 * Uses the current clock time, not the date this instance was built for.
	 */
	public String getCurrentHour(){
		return XEightUtils.getChineseHour(new XDate(new Date()));
	}

	public String getChineseYear() {
		return chineseYear;
	}
	public String getChineseMonth() {
		return chineseMonth;
	}
	public String getChineseDay() {
		return chineseDay;
	}
	public String getChineseHour(){
		return this.chineseHour;
	}		
	public String getAnimalYear() {
		return animalYear;
	}
	/**
	 * Looks up the year pillar's branch (second character) in DI_ZI and returns the animal at the
	 * same index in ANIMALS. Returns null when the branch is not found.
	 */
	private String getAnimalThisYear() {
		String diZi = String.valueOf(chineseYear.charAt(1));
		for (int i = 0; i < ConstantData.DI_ZI.length; i++)
			if (ConstantData.DI_ZI[i].equals(diZi)) {
				return ConstantData.ANIMALS[i];
			}
		return null;
	}
	public String getLunarMonth(){
		return lunarMonth;
	}
	public boolean isMonth30(){
		return isMonth30;
	}
	public String getLunarDay(){
		return lunarDay;
	}
	
	public String getGod12(Context context){
		return god12;
	}
	public int[] getShaAge() {
		return shaAge;
	}
	public String getZhenCong() {
		return zhenCong;
	}
	public String getLiuYao() {
		return liuYao;
	}
	public String getShaDirection() {
		return shaDirection;
	}
	public String getCongAnimal1() {
		return congAnimal1;
	}
	public String getCongAnimal2() {
		return congAnimal2;
	}
	public String getAnimal28() {
		return animal28;
	}
	public String getDayYellowBlack(Context context){
		return yellowBlack;
	}
	public String getBabyGodLocation(Context context) {
		return babyGodLocation;
	}

	public String getBabyGodDirection(Context context){
		return babyGodDirection;
	}	
	/**
	 * Computed on each call from the stored direction and location, for the requested language.
	 */
	public String getBabyGodDes(int language,Context context) {
		return BabyGod.getBabyGodDes(babyGodDirection, babyGodLocation,
				language,context);
	}	
	public String getNaYin(Context context){
		return naYin;
	}
	public Star9.StarInfo[][] getStar9(Context context){
		return star9;
	}
	public LuckyGodDirection.GoodGodExplainInfo[] getLuckyGodInfo(Context context){
		return LuckyGodList;
	}
	public List<String> getYiList() {
		return yiList;
		
	}
	public List<String> getJiList() {
		
		return jiList;
	}

	public List<String> getGoodGodList() {
		return goodGodList;
	}

	public List<String> getBadGodList() {
		
		
		return badGodList;
	}
	
	/**
	 * Splits on '#' and keeps every token in order. For example, "a#b" gives [a, b], and an empty
	 * string gives a list holding one empty string.
	 */
	private List<String> StringToList(String s){
		String[] src=s.split("#");
		List<String> ret=new ArrayList<String>();
		for(int i=0;i<src.length;i++){
			ret.add(src[i]);
		}
		return ret;
	}
	
	/**
	 * Each '#'-separated code is replaced by the shortName of its explanation in the given
	 * language.
	 */
	private List<String> YiJiStringToList(String s,int language,Context context){
		String[] src=s.split("#");
		List<String> ret=new ArrayList<String>();
		for(int i=0;i<src.length;i++){
			ret.add(NameExplainUtils.getYiJiExplain(src[i],language,context).shortName);
		}
		return ret;
	}	

	/**
	 * Builds 12 two-hour slots starting at the time SolarTermsUtils.RemoveDetail returns for the
	 * date. The input needs at least 12 tokens or src[i] throws. Token i is good only when it
	 * equals "1". For example, with base hour h, slot 2 has start h+4 and end h+6 (as
	 * CalUtils.getHour reports them), and its label is the Chinese hour of that start time.
	 */
	private List<HourUtils.HourInfo> getHourListByString(String s){
		String[] src=s.split("#");
		List<HourUtils.HourInfo> ret=new ArrayList<HourUtils.HourInfo>();
		Date startXDate = SolarTermsUtils.RemoveDetail(date);
		Calendar cal=Calendar.getInstance();
		cal.setTime(startXDate);
		for(int i=0;i<12;i++){
			HourUtils.HourInfo info=new HourUtils.HourInfo();
			Date d=cal.getTime();
			String chineseHour = XEightUtils.getChineseHour(new XDate(d));
			info.isGoodTime=src[i].equals("1")?true:false;
			info.chineseDay=chineseDay;
			info.chineseHour=chineseHour;
			info.start=CalUtils.getHour(d);
			// The calendar is advanced before reading end, so each slot's end is the next slot's
			// start.
			cal.add(Calendar.HOUR_OF_DAY, 2);
			info.end=CalUtils.getHour(cal.getTime());			
			ret.add(info);
		}
		return ret;
	}
	
	/**
	 * Token i fills row i/3, column i%3. For example, token 4 goes to [1][1] and token 8 to
	 * [2][2]. More than 9 tokens index past the grid and throw, and fewer leave the later cells
	 * null. A non-numeric token makes parseInt throw NumberFormatException.
	 */
	private Star9.StarInfo[][] getStar9ByString(String s){
		String[] src=s.split("#");		
		Star9.StarInfo[][] ret=new Star9.StarInfo[3][3];
		for(int i=0;i<src.length;i++){
			int x=i/3;
			int y=i%3;
			int value=Integer.parseInt(src[i]);
			ret[x][y]=new Star9.StarInfo();
			ret[x][y].value=value;
			ret[x][y].name=Star9.getName(value);
			ret[x][y].isGood=Star9.isGood(ret[x][y].name);			
		}
		return ret;
	}	
	
	
	
	
	/**
	 * Each token becomes a direction, and its god name comes from GoodGodName at the same
	 * position, so the token order must match that array and the count must not exceed its length.
	 */
	private LuckyGodDirection.GoodGodExplainInfo[] getGoodGodExplainInfoByString(String s){
		String[] src=s.split("#");
		LuckyGodDirection.GoodGodExplainInfo[] ret=new LuckyGodDirection.GoodGodExplainInfo[src.length];
		for(int i=0;i<src.length;i++){
			ret[i]=new LuckyGodDirection.GoodGodExplainInfo();
			ret[i].direction=src[i];
			ret[i].name=LuckyGodDirection.GoodGodName[i];			
		}
		return ret;
	}	
	public String getWuHou72(){
		return wuHou72;
	}
	public List<RiLu.RiLuInfo> getRiLuList(){
		
		return riLuList;
	}
	
	public String getMoon(){
		return moon;
	}
	public String getJinFuJing(){
		return jinFuJing;
		
	}
	
	public Date getStartDate(){
		return START_DATE;
	}
	public Date getEndDate(){
		return END_DATE;
	}
	
	/**
	 * Both bounds are inclusive and compared against the full Date including its time of day. A
	 * null date throws inside the try and the method returns false.
	 */
	public static boolean IsDateInDB(Date date){
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		try{
			Date start=sf.parse("2015-10-01");
			Date end=sf.parse("2018-01-01");
			if(date.compareTo(start)>=0 && date.compareTo(end)<=0){
				return true;
			}			
		}catch(Exception ex){
		}
		return false;		
	}
}
