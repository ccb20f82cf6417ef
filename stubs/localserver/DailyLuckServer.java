/*
 * Stands for the daily-luck data server (data.example/xmlsource/GetDays.aspx, read by
 * predictor.namer.ui.expand.dailyluck.DailyLuckData): a small working replacement. For the
 * birthday and gender asked it computes, for Length days from StartDate, the eight grades and the
 * lucky number, direction, colour and sign of each day, derived from the birthday, the sex and
 * the day, as the <Item> attributes that DailyLuckData's parser reads.
 */
package localserver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

class DailyLuckServer {
    private static final String[] GRADES = {"Money", "Love", "Study", "Career", "Sex", "Safe", "Health"};
    private static final String[] NAMES = {"财运", "爱情", "学业", "事业", "桃花", "平安", "健康"};
    private static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    private static final String[] DIRECTIONS = {"正东", "东南", "正南", "西南", "正西", "西北", "正北", "东北"};
    private static final String[] COLORS = {"红色", "黄色", "绿色", "蓝色", "紫色", "白色", "黑色", "粉色"};

    static void register(LocalServer server) {
        server.add("data.example", "/xmlsource/GetDays.aspx", exchange -> days(NameServer.query(exchange)));
    }

    static String days(Map<String, String> q) throws Exception {
        SimpleDateFormat hour = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String birthday = hour.format(hour.parse(q.get("Birthday")));
        int gender = Integer.parseInt(q.getOrDefault("Gender", "1"));
        int length = Integer.parseInt(q.getOrDefault("Length", "1"));
        Calendar c = Calendar.getInstance();
        c.setTime(hour.parse(q.get("StartDate")));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><List>");
        for (int i = 0; i < length; i++, c.add(Calendar.DATE, 1)) {
            String date = day.format(c.getTime());
            int seed = (birthday + "|" + gender + "|" + date).hashCode() & 0x7fffffff;
            xml.append("<Item Birthday=\"").append(birthday).append("\" Gender=\"").append(gender == 0 ? "女" : "男")
                    .append("\" Date=\"").append(date).append('"');
            int sum = 0, best = 0, bestGrade = -1;
            for (int g = 0; g < GRADES.length; g++) {
                int grade = 50 + Math.floorMod((seed >>> g) * 31 + g * 17, 50);
                sum += grade;
                if (grade > bestGrade) {
                    bestGrade = grade;
                    best = g;
                }
                xml.append(' ').append(GRADES[g]).append("=\"").append(grade).append('"');
            }
            String color = COLORS[seed % COLORS.length];
            xml.append(" Conclusion=\"").append(sum / GRADES.length)
                    .append("\" Lover=\"").append(SIGNS[(seed / 7) % SIGNS.length])
                    .append("\" Number=\"").append(seed % 9 + 1)
                    .append("\" Location=\"").append(DIRECTIONS[(seed / 3) % DIRECTIONS.length])
                    .append("\" Color=\"").append(color)
                    .append("\" Clothes=\"今日宜穿").append(color).append("衣服，可为你带来好运。")
                    .append("\" Explain=\"今日").append(NAMES[best]).append("最佳（").append(bestGrade)
                    .append("分），宜把握机会；其余方面平稳。\"/>");
        }
        return xml.append("</List>").toString();
    }
}
