/*
 * Key for a mark entry identified by number and type, carrying tag, date and level. One
 * constructor stamps today's date through the shared formatter; the other takes a stored date
 * string. toString joins the values with # in the order num, type, date, level, tag.
 */
package predictor.namer.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MarkInfoKey {
    public int num;
    public String type, tag;
    public String date;
    public String level;
    /**
     * Formats year, month and day with the device's default locale.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    public MarkInfoKey(int num, String type, String level, String tag) {
        super();
        this.num = num;
        this.type = type;
        this.level = level;
        this.tag = tag;
        this.date = sdf.format(new Date());
    }


    public MarkInfoKey(int num, String type, String tag, String date, String level) {
        this.num = num;
        this.type = type;
        this.tag = tag;
        this.date = date;
        this.level = level;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Example: num 7, type "x", date "d", level null and tag "t" give "7#x#d#无#t".
        builder.append(num).append("#").append(converStr(type)).append("#").append(converStr(date)).append("#").append(converStr(level)).append("#").append(converStr(tag));
        return builder.toString();
    }

    private String converStr(String str) {
        // Null or empty values become the placeholder 无, so every slot in toString has text.
        if (str == null || "".equals(str)) {
            return "无";
        }
        return str;
    }

    @Override
    public boolean equals(Object object) {
        // Only num and type decide equality; tag, date and level are ignored, so keys made on
        // different days with the same num and type are equal.
        int num2 = ((MarkInfoKey) object).num;
        String type2 = ((MarkInfoKey) object).type;
        return this.num == num2 && this.type.equals(type2);
    }
}
