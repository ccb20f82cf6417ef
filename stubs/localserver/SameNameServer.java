/*
 * Stands for the same-name statistics server (samename.example:8065, GetTheName.ashx?Name=full
 * name): a small working replacement. It has no population register: it derives the statistics of a
 * full name from the name itself (a random generator seeded with the name, so one name always gets
 * the same answer) and answers in the XML that predictor.namer.bean.SameTopValue maps: the number
 * of people, their sex and trait percentages, and the five largest groups by province, age,
 * character, job, zodiac animal and star sign, largest first.
 */
package localserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

class SameNameServer {
    private static final String[] PROVINCES = {"广东", "山东", "河南", "四川", "江苏", "河北", "湖南", "安徽", "湖北", "浙江",
            "广西", "云南", "江西", "辽宁", "福建", "陕西", "黑龙江", "山西", "贵州", "重庆", "吉林", "甘肃", "内蒙古", "新疆",
            "上海", "北京", "天津", "海南", "宁夏", "青海", "西藏", "香港", "澳门", "台湾"};
    private static final String[] AGES = {"00后", "90后", "80后", "70后", "60后"};
    private static final String[] CHARACTERS = {"开朗", "稳重", "温和", "果断", "细心", "乐观", "独立", "热情"};
    private static final String[] JOBS = {"教师", "医生", "工程师", "公务员", "销售", "设计师", "程序员", "会计"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] STARS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
            "射手座", "摩羯座", "水瓶座", "双鱼座"};
    /** Characters that lean to boys' or girls' names. */
    private static final String MALE = "军刚伟杰浩俊建磊涛博轩宇国海";
    private static final String FEMALE = "芳娜娟丽静诗欣怡敏秀佳涵雨嘉思";

    static void register(LocalServer server) {
        server.add("samename.example", "/GetTheName.ashx", exchange -> statistics(NameServer.query(exchange).get("Name")));
    }

    static String statistics(String name) {
        Random random = new Random(name.hashCode());
        int total = 50 + random.nextInt(5000);
        int male = 50;
        for (char c : name.toCharArray()) {
            male += MALE.indexOf(c) >= 0 ? 20 : FEMALE.indexOf(c) >= 0 ? -20 : 0;
        }
        male = Math.max(3, Math.min(97, male + random.nextInt(7) - 3));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Data>")
                .append("<Conclusion Total=\"").append(total).append("\" Male=\"").append(male)
                .append("\" Female=\"").append(100 - male).append("\" Rich=\"").append(5 + random.nextInt(40))
                .append("\" Study=\"").append(10 + random.nextInt(50)).append("\" Face=\"").append(10 + random.nextInt(50))
                .append("\" GoodCharacter=\"").append(30 + random.nextInt(60)).append("\"/>");
        // the five provinces share at most nine tenths of the people, the other groups all of them
        top(xml, "Provinces", PROVINCES, total * 9 / 10, random);
        top(xml, "Ages", AGES, total, random);
        top(xml, "Characters", CHARACTERS, total, random);
        top(xml, "Jobs", JOBS, total, random);
        top(xml, "Animals", ANIMALS, total, random);
        top(xml, "Stars", STARS, total, random);
        return xml.append("</Data>").toString();
    }

    /** Five of the groups, with people counts adding up to at most people, largest first. */
    private static void top(StringBuilder xml, String tag, String[] groups, int people, Random random) {
        List<String> chosen = new ArrayList<>(Arrays.asList(groups));
        Collections.shuffle(chosen, random);
        int[] weights = new int[5];
        int sum = 0;
        for (int i = 0; i < 5; i++) {
            weights[i] = 1 + random.nextInt(100);
            sum += weights[i];
        }
        Arrays.sort(weights);
        xml.append('<').append(tag).append('>');
        for (int i = 0; i < 5; i++) {
            xml.append("<Item Name=\"").append(chosen.get(i)).append("\" Count=\"")
                    .append(Math.max(1, people * weights[4 - i] / sum)).append("\"/>");
        }
        xml.append("</").append(tag).append('>');
    }
}
