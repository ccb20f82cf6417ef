/*
 * Supplies per-day fortune records (grades per attribute, lucky number, colour, direction and
 * texts) for stored members, keyed by day, gender and birthday. getData is the main path: it reads
 * a SharedPreferences cache first, then tries computing the days locally with TodayNumbers, and
 * only then downloads XML, parses it with the inner SAX handler, saves the result and rereads the
 * cache. Members are kept as JSON strings in a separate preferences file keyed by id.
 * updateDailyLuck refreshes seven days for every member once a stored, randomly chosen daily
 * update time has passed. The public data methods are static synchronized, so they share one lock
 * on the class.
 */
package predictor.namer.ui.expand.dailyluck;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.namer.R;
import predictor.namer.util.DateUtils;
import predictor.today.TodayColor;
import predictor.today.TodayNumbers;
import predictor.today.ValueType;
import predictor.user.UserInfo;
import predictor.user.UserLocal;
import predictor.utilies.Internet;

public class DailyLuckData {
	/**
	 * Four placeholders, filled by getUrl in the order start date, gender, length, birthday; each
	 * value is URL-encoded first.
	 */
	private static final String baseURL = "http://data.example/xmlsource/GetDays.aspx?StartDate=%s&Gender=%s&Length=%s&Birthday=%s";
	/**
	 * Day precision, used for cache keys, the Date attribute and the date field of each record;
	 * these static formatters are shared by every method.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.getDefault());
	/**
	 * Hour precision, used for birthdays in keys and JSON, and in getUrl also for the start date.
	 */
	private static SimpleDateFormat birthdayFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH", Locale.getDefault());

	/**
	 * Preferences file holding one JSON string per member, keyed by String.valueOf(member.id).
	 */
	private static final String dailyLuckMember = "dailyLuckMember";
	/**
	 * Preferences file holding one JSON string per day record, plus the long stored under the
	 * updateTime key.
	 */
	private static final String dailyLuckData = "dailyLuckData";
	private static final String updateTime = "updateTime";

	/**
	 * Returns a new list, so callers can add or remove items without touching the one built by
	 * getMemberAll.
	 */
	public final static synchronized List<Member> getDefaultUserAll(Context context){
		List<Member> res = new ArrayList<DailyLuckData.Member>();
		res.addAll(getMemberAll(context));
		return res;
	}

	/**
	 * Builds seven sample days starting today for the demo member, with no cache or network.
	 * Grades are random from 50 to 99 because Math.random()*50 truncates to 0..49 before 50 is
	 * added, and the lucky number is 0..99.
	 */
	public static List<DailyLuckInfo> getDefaultData(Context context){
		Member member = getDefaultMember();
		Date myBirthday = member.birthday;
		List<DailyLuckInfo> res = new ArrayList<DailyLuckInfo>();
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		String[] lover = { "狮子座", "狮子座", "狮子座", "狮子座", "狮子座", "狮子座", "狮子座" };
		String[] location = { "东北", "东北", "东北", "东北", "东北", "东北", "东北" };
		String[] color = { "紫色", "紫色", "紫色", "紫色", "紫色", "紫色", "紫色" };
		for (int i = 0; i < 7; i++) {
			DailyLuckInfo info = new DailyLuckInfo();
			res.add(info);
			info.birthday = myBirthday;
			info.gender = member.gender;
			info.date = c.getTime();
			// Every attribute gets a grade, so the map has one entry per constant of
			// AcDailyLuck.attribute.
			for (int j = 0; j < AcDailyLuck.attribute.values().length; j++) {
				AcDailyLuck.attribute a = AcDailyLuck.attribute.values()[j];
				info.gradeMap.put(a.name(), 50 + (int)(Math.random()*50));
			}
			info.lover = lover[i];
			info.number = (int) (Math.random() * 100);
			info.location = location[i];
			info.color = color[i];
			info.clothes = "人气运散发出金光，人际关系圆满，你的发言轻易地改变他人原先的想法。不过众人的意见也是你该听取并虚心求教的。由朋友引发的兴趣中意外发觉出以往未发掘的天份呢！还有感情上原本并不觉得来电的人却可能意外的有著速配的地方。";
			info.explain = "杏黄色给人感觉很温暖，是典型的暖色系色彩元素，最早的时候还是骑士的颜色，衣着杏黄色服饰能充分体现你温暖勇敢的一面，安全感瞬间爆表。";
			// Advances one calendar day, so record i is dated today plus i days.
			c.add(Calendar.DATE, 1);
		}
		return res;
	}
	
	/**
	 * Demo member for getDefaultData; it is built fresh on each call and is not saved here.
	 */
	public static Member getDefaultMember(){
		Member member = new Member();
		member.id = null;
		member.name = "每日运势示范";
		member.birthday = getDefaultBirthday();
		member.gender = 1;
		return member;
	}
	
	/**
	 * Parses a fixed string in the hour-precision format; if parsing fails, the current time is
	 * returned instead.
	 */
	public static Date getDefaultBirthday(){
		try {
			return birthdayFormat.parse("1905-01-01 00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return new Date();
	}

	/**
	 * Returns length consecutive days starting at startDate for one birthday and gender, trying
	 * the cache, then local computation, then the server. The list can be shorter than length if
	 * every source fails, but it is never null.
	 */
	public final static synchronized List<DailyLuckInfo> getData(
			Context context, Date startDate, Date birthday, int gender, int length) {
		List<DailyLuckInfo> res = getCacheDailyLuckData(context, startDate, gender, birthday, length);
		boolean noExplain = false;//部分数据没有explain的时候请求接口
		// One cached record with an empty explain is enough to skip the cache, even when all days
		// are present.
		for (int i = 0; i < res.size(); i++) {
			if(res.get(i).explain.equalsIgnoreCase("")){
				noExplain = true;
			}
		}
		// The cache is used only when it is complete; getCacheDailyLuckData has already emptied it
		// unless its first record is for startDate.
		if (res != null && res.size() == length && noExplain == false) {
			return res;
		}
		
		try {
			// Any exception from the local computation is caught below, so the network path is
			// still tried.
			List<DailyLuckInfo> tempRes = getLocalDailyLuckData(context, startDate, gender, birthday, length);
			if (tempRes != null && tempRes.size() == length) {
				// The local result replaces whatever partial cache was loaded and is saved, so the
				// next call is served from the cache.
				res.clear();
				res.addAll(tempRes);
				saveDailyLuckData(context, res, birthday, gender);
				return res;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// requestStart keeps the day the caller asked for, because startDate is moved forward
		// below and only affects the download.
		Date requestStart = startDate;
		// Example: with length 7 and cached records for the first three days, startDate becomes
		// the fourth day and the server is asked for seven days from there. If it returns all
		// seven, the merged list spans ten days before the cache is reread for the original seven.
		if (res.size() >= 1) {
			Date temp = res.get(res.size() - 1).date;
			Calendar c = Calendar.getInstance();
			c.setTime(temp);
			c.add(Calendar.DATE, 1);
			startDate = c.getTime();
		}

		try {
			String url = getUrl(startDate, gender, length, birthday);
			System.out.println("====" + url);
			byte[] data = Internet.GetDataFromServer(url, context);
			// Turning off both kinds of external entity keeps the parser from resolving external
			// entities declared in the downloaded XML.
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// 不解析外部实体
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = spf.newSAXParser();

			// 开始执行解析
			parser.parse(new ByteArrayInputStream(data), new handler(res));
			// Downloaded items are appended after the cached ones, so sorting by date restores day
			// order before saving.
			if(res != null && res.size() > 0){
				Collections.sort(res, new Comparator<DailyLuckInfo>() {

					public int compare(DailyLuckInfo o1, DailyLuckInfo o2) {
						return o1.date.compareTo(o2.date);
					}
				});
			}
			
			// Every record in the merged list is written, overwriting cached days that have the
			// same key.
			saveDailyLuckData(context, res, birthday, gender);
			// The result is rebuilt from the cache using the original start date, so its first day
			// is the first day that was asked for.
			res = getCacheDailyLuckData(context, requestStart, gender, birthday, length);
		} catch (Exception e) {
			// On a failed download or parse, the list built so far is returned, which may be
			// partial.
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Both dates go through the hour-precision format, so the start date is sent with its hour as
	 * well; null is returned if formatting fails.
	 */
	private static String getUrl(Date startDate, int gender, int length,
			Date birthday) {
		String res = null;
		try {
			// URLEncoder turns the space between date and hour into '+', and the replace turns
			// each '+' into %20. A literal plus would already be encoded as %2B, so only spaces
			// are affected.
			res = String.format(baseURL, encode(birthdayFormat.format(startDate)),
					encode(String.valueOf(gender)), encode(String.valueOf(length)),
					encode(birthdayFormat.format(birthday))).replace("+", "%20");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Falls back to the unencoded string if UTF-8 is reported as unsupported.
	 */
	private static String encode(String str) {
		String res = str;
		try {
			res = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return res;
	}

	

	/**
	 * The key has the shape day,gender,birthday-to-the-hour,2, so two members with the same gender
	 * and birthday hour share cached days. The updateTime key has no commas, so it never collides
	 * with a day key.
	 */
	private static String getKey(Date date, int gender, Date birthday) {
		return dateFormat.format(date) + "," + gender + ","
				+ birthdayFormat.format(birthday) + ",2";
	}

	/**
	 * Reads one key per day for length days from startDate. Missing days are skipped rather than
	 * padded, so the list can have gaps and be shorter than length.
	 */
	public static final synchronized List<DailyLuckInfo> getCacheDailyLuckData(Context context, Date startDate,
			 int gender, Date birthday, int length) {
		List<DailyLuckInfo> res = new ArrayList<DailyLuckInfo>();
		Calendar c = Calendar.getInstance();
		c.setTime(startDate);
		for (int i = 0; i < length; i++) {
			String str = context.getSharedPreferences(dailyLuckData,
					Context.MODE_PRIVATE).getString(
					getKey(c.getTime(), gender, birthday), "");
			// getString returns the empty default for an absent key, which is how an uncached day
			// is recognised.
			if (str != null && !str.equals("")) {
				res.add(getDailyLuckInfo(str));
			}
			c.add(Calendar.DATE, 1);
		}
		// If startDate itself is not cached, the whole result is dropped, so a non-empty result
		// always begins on the requested day. Example: days two and three cached but not day one
		// gives an empty list.
		if(res.size() > 0 && !dateFormat.format(res.get(0).date).equals(dateFormat.format(startDate))){
			res.clear();
		}
		return res;
	}
	
	/**
	 * Computes every day locally; a new TodayNumbers is built for each day from the birthday
	 * string and a flag that is true when gender is 0.
	 */
	private static List<DailyLuckInfo> getLocalDailyLuckData(Context context, Date startDate,
			 int gender, Date birthday, int length){
		List<DailyLuckInfo> res = new ArrayList<DailyLuckInfo>();
		Calendar c = Calendar.getInstance();
		c.setTime(startDate);
		for (int i = 0; i < length; i++) {
			DailyLuckInfo info = new DailyLuckInfo();
			res.add(info);
			Date date = c.getTime();
			TodayNumbers tn = new TodayNumbers(birthdayFormat.format(birthday), gender == 0, context);
			info.birthday = birthday;
			info.gender = gender;
			info.date = date;
			int money = tn.getTodayValue(date,ValueType.money);
			int career = tn.getTodayValue(date,ValueType.career);
			int health = tn.getTodayValue(date,ValueType.health);
			int love = tn.getTodayValue(date,ValueType.love);
			int safe = tn.getTodayValue(date,ValueType.safe);
			int sex = tn.getTodayValue(date,ValueType.sex);
			int study = tn.getTodayValue(date,ValueType.study);
			// The conclusion grade is derived by TodayNumbers from the other seven grades, so it
			// must be computed after them.
			int conlusion = tn.getConlusion(new int[]{money, career, health, love, safe, sex, study});
			info.gradeMap.put(AcDailyLuck.attribute.conclusion.name(), conlusion);
			info.gradeMap.put(AcDailyLuck.attribute.money.name(), money);
			info.gradeMap.put(AcDailyLuck.attribute.career.name(), career);
			info.gradeMap.put(AcDailyLuck.attribute.health.name(), health);
			info.gradeMap.put(AcDailyLuck.attribute.love.name(), love);
			info.gradeMap.put(AcDailyLuck.attribute.safe.name(), safe);
			info.gradeMap.put(AcDailyLuck.attribute.sex.name(), sex);
			info.gradeMap.put(AcDailyLuck.attribute.study.name(), study);
			// The clothes text and the colour both come from one lookup in the today_color raw
			// resource for that date.
			TodayColor.ColorInfo colorInfo = tn.getColorInfo(date, R.raw.today_color);
			info.clothes = colorInfo.clothes;
			info.explain = tn.getExplain(date);
			info.lover = tn.getLover(date);
			info.number = tn.getLuckyNumber(date);
			info.location = tn.getLocation(date);
			info.color = colorInfo.color;
			c.add(Calendar.DATE, 1);
		}
		return res;
	}

	/**
	 * Writes all records through one editor and commits synchronously; the key uses the birthday
	 * and gender passed in, not the fields on each record.
	 */
	private static void saveDailyLuckData(Context context,
			List<DailyLuckInfo> info, Date birthday, int gender) {
		SharedPreferences userInfo = context.getSharedPreferences(
				dailyLuckData, Context.MODE_PRIVATE);
		Editor editor = userInfo.edit();
		for (DailyLuckInfo data : info) {
			String json = getJsonString(data);
			editor.putString(getKey(data.date, gender, birthday), json);
		}
		editor.commit();
	}

	/**
	 * Missing fields fall back to optString's empty string or optInt's zero. If the gradeMap
	 * object is absent, getJSONObject throws and every field after it keeps its default.
	 */
	private static DailyLuckInfo getDailyLuckInfo(String jsonString) {
		DailyLuckInfo res = new DailyLuckInfo();
		try {
			JSONObject object = new JSONObject(jsonString);
			res.birthday = birthdayFormat.parse(object.optString("birthday"));
			res.gender = object.optInt("gender");
			res.date = dateFormat.parse(object.optString("date"));
			JSONObject gradeMap = object.getJSONObject("gradeMap");
			for (AcDailyLuck.attribute a : AcDailyLuck.attribute.values()) {
				// An attribute missing from the stored map reads as 0.
				res.gradeMap.put(a.name(), gradeMap.optInt(a.name()));
			}
			res.lover = object.optString("lover");
			res.number = object.optInt("number");
			res.location = object.optString("location");
			res.clothes = object.optString("clothes");
			res.color = object.optString("color");
			res.explain = object.optString("explain");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Inverse of getDailyLuckInfo, using the same two formats for birthday and date. org.json
	 * drops a key whose value is null, so an absent grade is stored as missing and later read back
	 * as 0.
	 */
	private static String getJsonString(DailyLuckInfo info) {
		JSONObject object = new JSONObject();
		try {
			object.put("birthday", birthdayFormat.format(info.birthday));
			object.put("gender", info.gender);
			object.put("date", dateFormat.format(info.date));
			JSONObject gradeMap = new JSONObject();
			for (AcDailyLuck.attribute a : AcDailyLuck.attribute.values()) {
				gradeMap.put(a.name(), info.gradeMap.get(a.name()));
			}
			object.put("gradeMap", gradeMap);
			object.put("lover", info.lover);
			object.put("number", info.number);
			object.put("location", info.location);
			object.put("clothes", info.clothes);
			object.put("color", info.color);
			object.put("explain", info.explain);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	// 检查是否应该更新每日运势，到了更新时间则为所有成员获取运势
	public static void updateDailyLuck(Context context) {
		// The stored time is also the start day for the refresh, so the seven days begin on the
		// day of the scheduled time, which can be the previous day, rather than on today.
		Date updateTime = getDailyLuckUpdateTime(context);// 记录的更新时间
		if (updateTime.compareTo(new Date()) < 0) {// 已到更新时间
			Calendar c = Calendar.getInstance();
			c.setTime(new Date());
			c.add(Calendar.DATE, 1);
			try {
				boolean noError = true;
				// Each member goes through getData, so a refresh can reach the network once per
				// member.
				List<Member> members = getMemberAll(context);
				for (int i = 0; i < members.size(); i++) {
					Member member = members.get(i);
					List<DailyLuckInfo> data = member.getDailyLuckInfo(context,
							updateTime, 7);
					// If any member's result comes back empty, the schedule is left unchanged, so
					// the whole refresh runs again on the next call.
					if(data == null || data.size() <= 0){
						noError = false;
					}
				}
				
				// With no members the flag stays true, and the next time is still advanced.
				if(noError){
					setNextUpdateTime(context, updateTime);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Zero means the time was never set, and a value more than a day away from now, in either
	 * direction, is treated as stale. In both cases a new random time is chosen for today and read
	 * back through the recursive call.
	 */
	private static Date getDailyLuckUpdateTime(Context context) {
		long time = context.getSharedPreferences(dailyLuckData,
				Context.MODE_PRIVATE).getLong(updateTime, 0);
		if (time == 0) {
			initDailyLuckUpdateTime(context);
			time = getDailyLuckUpdateTime(context).getTime();
		} else {
			long duration = Math.abs(time - new Date().getTime());
			// 86400000 ms is 24 hours.
			if (duration > 86400000L) {
				initDailyLuckUpdateTime(context);
				time = getDailyLuckUpdateTime(context).getTime();
			}
		}
		return new Date(time);
	}

	// 根据上次更新时间设置下次更新时间
	private static void setNextUpdateTime(Context context, Date lastTime) {
		// Keeps the hour, minute, second and millisecond of lastTime but moves them to today's
		// date; set(year, month, date) leaves the time fields untouched.
		Calendar next = Calendar.getInstance();
		next.setTime(lastTime);
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		next.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DATE));
		// If that time has already passed today, it moves to tomorrow. Example: a last time of
		// 03:15:20 at a current time of 10:00 gives tomorrow at 03:15:20, while at 02:00 it gives
		// today at 03:15:20.
		if (next.getTime().compareTo(new Date()) < 0) {
			next.add(Calendar.DATE, 1);
		}
		SharedPreferences userInfo = context.getSharedPreferences(
				dailyLuckData, Context.MODE_PRIVATE);
		Editor editor = userInfo.edit();
		editor.putLong(updateTime, next.getTime().getTime());
		editor.commit();
	}

	/**
	 * Picks a random hour 0..23, minute 0..59 and second 0..59 on today's date, keeping the
	 * current milliseconds. The chosen time may already be past, which makes an update due at
	 * once.
	 */
	private static void initDailyLuckUpdateTime(Context context) {
		SharedPreferences userInfo = context.getSharedPreferences(
				dailyLuckData, Context.MODE_PRIVATE);
		Editor editor = userInfo.edit();
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		int hour = (int) (new Random().nextFloat() * 24);
		int minute = (int) (new Random().nextFloat() * 60);
		int second = (int) (new Random().nextFloat() * 60);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		editor.putLong(updateTime, c.getTime().getTime());
		editor.commit();
	}

	/**
	 * Stores the member as JSON under String.valueOf(member.id), so saving an existing id replaces
	 * it. The birthday is stored as epoch milliseconds; a null birthday throws inside the try, so
	 * nothing is written.
	 */
	public static final synchronized void addOrUpdateMember(Context context,
			Member member) {
		try {
			SharedPreferences userInfo = context.getSharedPreferences(
					dailyLuckMember, Context.MODE_PRIVATE);
			Editor editor = userInfo.edit();
			JSONObject object = new JSONObject();
			object.put("id", member.id);
			object.put("name", member.name);
			object.put("birthday", member.birthday.getTime());
			object.put("gender", member.gender);
			object.put("portraitUrl", member.portraitUrl);
			object.put("isLunar", member.isLunar);
			object.put("isPush", member.isPush);

			// commit writes synchronously before returning, so a getMemberAll call right after
			// sees the change.
			editor.putString(String.valueOf(member.id), object.toString());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses every entry in the member file, in the preference map's order, which is not
	 * guaranteed. One unparsable entry ends the loop, and the members read so far are returned.
	 * Missing fields default to gender 1 and push enabled.
	 */
	public static final synchronized List<Member> getMemberAll(Context context) {
		List<Member> res = new ArrayList<DailyLuckData.Member>();
		try {
			SharedPreferences userInfo = context.getSharedPreferences(
					dailyLuckMember, Context.MODE_PRIVATE);
			Map<String, ?> map = userInfo.getAll();
			for (Entry<String, ?> data : map.entrySet()) {
				JSONObject object = new JSONObject(data.getValue().toString());
				Member member = new Member();
				member.id = object.optString("id", "");
				member.name = object.optString("name", "");
				member.birthday = new Date(object.optLong("birthday", 0));
				member.gender = object.optInt("gender", 1);
				member.portraitUrl = object.optString("portraitUrl", "");
				member.isLunar = object.optBoolean("isLunar", false);
				member.isPush = object.optBoolean("isPush", true);

				res.add(member);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Removes by the same String.valueOf(member.id) key used when saving.
	 */
	public static final synchronized void removeMember(Context context,
			Member member) {
		SharedPreferences userInfo = context.getSharedPreferences(
				dailyLuckMember, Context.MODE_PRIVATE);
		Editor editor = userInfo.edit();
		editor.remove(String.valueOf(member.id));
		editor.commit();
	}

	// 已登录时把当前用户添加为第一个成员
	public static void initFirstMember(Context context) {
		// The flag file stops this from running again once the logged-in user has been added. If
		// the user already exists as a member, the flag is not cleared, so the check repeats on
		// later calls.
		SharedPreferences sp = context.getSharedPreferences(
				"initFirstMember", Context.MODE_PRIVATE);
		if (sp.getBoolean("initFirstMember", true) && UserLocal.IsLogin(context)) {
			UserInfo userInfo = UserLocal.ReadUser(context);
			boolean isExist = false;
			for (Member member : getMemberAll(context)) {
				// Matches on the account name, which is also used as the new member's id below.
				if (userInfo.User.equals(member.id)) {
					isExist = true;
				}
			}
			if (!isExist) {
				Member member = new Member();
				member.id = userInfo.User;
				if (userInfo.NickName != null && !"".equals(userInfo.NickName)) {
					member.name = userInfo.NickName;
				} else {
					member.name = userInfo.User;
				}
				member.gender = userInfo.Gender;
				// Prefers the stored solar birthday; otherwise the birthday goes through
				// DateUtils.toSolarDate, with the current time used when it is null.
				if (userInfo.solarBirthday != null) {
					member.birthday = userInfo.solarBirthday;
				} else {
					member.birthday = DateUtils.toSolarDate(userInfo.Birthday == null ? new Date() : userInfo.Birthday);
				}
				member.portraitUrl = userInfo.PortraitUrl;
				member.isLunar = true;
				member.isPush = true;
				addOrUpdateMember(context, member);
				Editor editor = sp.edit();
				editor.putBoolean("initFirstMember", false);
				editor.commit();
			}
		}
	}

	/**
	 * Member record; the instance methods pass this member's birthday and gender into the static
	 * data methods.
	 */
	public static class Member implements Serializable {
		private static final long serialVersionUID = 1L;
		public String id;
		public String name;
		public Date birthday;
		public boolean isLunar;
		public int gender;
		public String portraitUrl;
		public boolean isPush;

		/**
		 * Goes through getData, so it may compute or download missing days and update the cache.
		 */
		public List<DailyLuckInfo> getDailyLuckInfo(Context context,
				Date startDate, int length) {
			return DailyLuckData.getData(context, startDate, birthday, gender,
					length);
		}

		/**
		 * Reads the cache only and never computes or downloads.
		 */
		public List<DailyLuckInfo> getCacheDailyLuckData(Context context, Date startDate, int length){
			return DailyLuckData.getCacheDailyLuckData(context, startDate, gender, birthday, length);
		}
		
		/**
		 * Today's record via getData, or null when no source produced it.
		 */
		public DailyLuckInfo getTodayDailyLuck(Context context) {
			List<DailyLuckInfo> luck = getDailyLuckInfo(context, new Date(), 1);
			if (luck.size() <= 0) {
				return null;
			}
			return luck.get(0);
		}
		 /**
		  * Same as getTodayDailyLuck but reads only the cache, so it returns null when today was
		  * never stored.
		  */
		 public DailyLuckInfo getCacheTodayDailyLuck(Context context) {
	            List<DailyLuckInfo> luck = getCacheDailyLuckData(context, new Date(), 1);
	            if (luck.size() <= 0) {
	                return null;
	            }
	            return luck.get(0);
	        }
	}

	/**
	 * One day's result; gradeMap is keyed by AcDailyLuck.attribute names, and explain is the field
	 * getData checks to decide whether cached days are complete.
	 */
	public static class DailyLuckInfo {
		public Date birthday;
		public int gender;
		public Date date;
		public String lover;
		public int number;
		public String location;
		public String clothes;
		public String color;
		public String explain;
		public Map<String, Integer> gradeMap = new HashMap<String, Integer>();

	}

	/**
	 * Turns each Item element into a record appended to the list passed in, which in getData
	 * already holds the cached days.
	 */
	private static class handler extends DefaultHandler {

		private List<DailyLuckInfo> list;

		public handler(List<DailyLuckInfo> list) {
			this.list = list;
		}

		@Override
		// 每个元素开始时触发此方法
		public void startElement(String uri, String localName, String name,
				Attributes attributes) throws SAXException {
			super.startElement(uri, localName, name, attributes);
			// This compares localName, which the platform's default SAX parser fills in, as it
			// processes namespaces unless told otherwise.
			if (localName.equalsIgnoreCase("Item")) {
				// Each attribute is read in its own try, so a missing or malformed value leaves
				// only that field at its default and the item is still added.
				try {
					DailyLuckInfo info = new DailyLuckInfo();
					try {
						info.birthday = birthdayFormat.parse(attributes
								.getValue("Birthday"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// "女" maps to 0 and any other value to 1; a missing Gender attribute
						// throws and leaves gender at 0.
						info.gender = attributes.getValue("Gender").equals("女") ? 0
								: 1;
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						info.date = dateFormat.parse(attributes
								.getValue("Date"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// A grade that fails to parse is left out of gradeMap rather than stored
						// as 0.
						info.gradeMap.put(
								AcDailyLuck.attribute.conclusion.name(),
								Integer.parseInt(attributes
										.getValue("Conclusion")));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						info.gradeMap
								.put(AcDailyLuck.attribute.money.name(),
										Integer.parseInt(attributes
												.getValue("Money")));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						info.gradeMap
								.put(AcDailyLuck.attribute.love.name(),
										Integer.parseInt(attributes
												.getValue("Love")));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						info.gradeMap
								.put(AcDailyLuck.attribute.study.name(),
										Integer.parseInt(attributes
												.getValue("Study")));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						info.gradeMap
								.put(AcDailyLuck.attribute.career.name(),
										Integer.parseInt(attributes
												.getValue("Career")));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						info.gradeMap
								.put(AcDailyLuck.attribute.sex.name(),
										Integer.parseInt(attributes
												.getValue("Sex")));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						info.gradeMap
								.put(AcDailyLuck.attribute.safe.name(),
										Integer.parseInt(attributes
												.getValue("Safe")));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						info.gradeMap
								.put(AcDailyLuck.attribute.health.name(),
										Integer.parseInt(attributes
												.getValue("Health")));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						info.lover = attributes.getValue("Lover");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// number stays 0 if Number is absent or not an integer.
						info.number = Integer.parseInt(attributes
								.getValue("Number"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						info.location = attributes.getValue("Location");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						info.clothes = attributes.getValue("Clothes");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						info.explain = attributes.getValue("Explain");
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Items are added in document order; getData sorts them by date afterwards.
					list.add(info);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

}
