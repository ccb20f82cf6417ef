/*
 * Builds the surname list for pickers and looks up surname details in a bundled XML resource. The
 * list holds every single-character surname in table order, followed by the two-character ones, so
 * callers can rely on that order. Details are found by streaming the raw XML with a pull parser.
 * The lookup returns an attribute of the first element whose name matches. The file is read anew
 * on each lookup, and nothing is cached.
 */
package predictor.namer.util;

import android.app.Activity;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import predictor.namer.R;
import predictor.utilies.Translation;

/**
 * Surnames in the order of the Hundred Family Surnames (百家姓), the two-character ones the name
 * server supports, and each surname's origin and famous people (R.raw.surname_source).
 */
public class NameUtils {
    private static final String SINGLE = "赵钱孙李周吴郑王冯陈褚卫蒋沈韩杨朱秦尤许何吕施张孔曹严华金魏陶姜戚谢邹喻柏水窦章"
            + "云苏潘葛奚范彭郎鲁韦昌马苗凤花方俞任袁柳酆鲍史唐费廉岑薛雷贺倪汤滕殷罗毕郝邬安常乐于时傅皮卞齐康伍余元卜"
            + "顾孟平黄和穆萧尹姚邵湛汪祁毛禹狄米贝明臧计伏成戴谈宋茅庞熊纪舒屈项祝董梁杜阮蓝闵席季麻强贾路娄危江童颜郭"
            + "梅盛林刁钟徐邱骆高夏蔡田樊胡凌霍虞万支柯昝管卢莫经房裘缪干解应宗丁宣贲邓郁单杭洪包诸左石崔吉钮龚程嵇邢滑"
            + "裴陆荣翁荀羊於惠甄曲家封芮羿储靳汲邴糜松井段富巫乌焦巴弓牧隗山谷车侯宓蓬全郗班仰秋仲伊宫宁仇栾暴甘钭厉戎"
            + "祖武符刘景詹束龙叶幸司韶郜黎蓟薄印宿白怀蒲邰从鄂索咸籍赖卓蔺屠蒙池乔阴鬱胥能苍双闻莘党翟谭贡劳逄姬申扶堵"
            + "冉宰郦雍卻璩桑桂濮牛寿通边扈燕冀郏浦尚农温别庄晏柴瞿阎充慕连茹习宦艾鱼容向古易慎戈廖庾终暨居衡步都耿满弘"
            + "匡国文寇广禄阙东欧殳沃利蔚越夔隆师巩厍聂晁勾敖融冷訾辛阚那简饶空曾毋沙乜养鞠须丰巢关蒯相查后荆红游竺权逯"
            + "盖益桓公";

    /** The two-character surnames. */
    public static final String[] DOUBLE_NAME = {"万俟", "司马", "上官", "欧阳", "夏侯", "诸葛", "闻人", "东方", "赫连",
            "皇甫", "尉迟", "公羊", "澹台", "公冶", "宗政", "濮阳", "淳于", "单于", "太叔", "申屠", "公孙", "仲孙", "轩辕",
            "令狐", "钟离", "宇文", "长孙", "慕容", "鲜于", "闾丘", "司徒", "司空", "亓官", "司寇", "子车", "颛孙", "端木",
            "巫马", "公西", "漆雕", "乐正", "壤驷", "公良", "拓跋", "夹谷", "宰父", "谷梁", "段干", "百里", "东郭", "南门",
            "呼延", "归海", "羊舌", "微生", "梁丘", "左丘", "东门", "西门", "南宫", "第五"};

    /**
     * Each char of SINGLE becomes its own entry, so the string must hold one surname per char with
     * no separators.
     */
    public static List<String> GetFirstNameList(Activity activity) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < SINGLE.length(); i++) {
            list.add(SINGLE.substring(i, i + 1));
        }
        list.addAll(Arrays.asList(DOUBLE_NAME));
        return list;
    }

    /** The origin of the surname, or "" when none is known. */
    public static String GetFirstNameSource(String name, Activity activity) {
        return getAttribute(name, "source", activity);
    }

    /** Famous people of the surname, one a line, or "" when none is known. */
    public static String GetFirstNamePeople(String name, Activity activity) {
        return getAttribute(name, "people", activity);
    }

    private static String getAttribute(String name, String attribute, Activity activity) {
        // The name goes through Translation.ToSimple before matching, so the resource's name
        // attributes must be in that form.
        String simple = Translation.ToSimple(name);
        // try-with-resources closes the raw stream on every path, including the early return from
        // inside the loop.
        try (InputStream in = activity.getResources().openRawResource(R.raw.surname_source)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Any start tag with a matching name attribute counts. Elements without that
                // attribute give null and never match.
                if (event == XmlPullParser.START_TAG && simple.equals(parser.getAttributeValue(null, "name"))) {
                    return parser.getAttributeValue(null, attribute);
                }
            }
        } catch (Exception e) {
            // A read or parse failure is printed and falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }
}
