/*
 * Supplies fixed tables of labelled coordinates for a body and face reading feature. Four lists
 * place numbered descriptions on front and back views of a body, two lists place short keywords on
 * faces, and one list gives longer text for those keywords. Every method builds and returns a
 * fresh ArrayList of newly constructed objects, so calls share no state, can be made in any order,
 * and a caller may modify a result without affecting later calls. Body points carry their whole
 * text in explain and leave keyWord null, while face points carry only keyWord and leave explain
 * empty.
 */
package predictor.palm;

import java.util.ArrayList;
import java.util.List;

public class BodyPoints {

    /**
     * Builds the 19-point front list. Each explain string starts with its own index number, and
     * list order follows that number, so position i holds entry i+1; for example, position 0 is
     * entry 1 at (167, 76). Entries 16 and 17 share identical text at x 174 and 206, so one
     * description is placed at two positions, one for each side.
     */
    public static List<MyPoint> getBoyObverse() {
        List<MyPoint> points = new ArrayList<>();
        points.add(new MyPoint(167, 76, "1.颈侧（左或右）：物质生活充裕，自信"));
        points.add(new MyPoint(152, 83, "2.喉咙上：婚姻生活美满，但配偶可能早逝，而且有自杀倾向"));
        points.add(new MyPoint(152, 93, "3.喉咙以下：爱旅游，常离家，谨防车祸"));
        points.add(new MyPoint(81, 108, "4.右肩上：要供养父母，优点是慎重深思，有时却因过度深思而紧张焦虑"));
        points.add(new MyPoint(222, 109, "5.左肩上：要供养整家，包括夫家，爱辩论，也因此令人厌恶。"));
        points.add(new MyPoint(118, 146, "6.右边胸膛：勤奋爱步行，易卷入三角恋中"));
        points.add(new MyPoint(133, 150, "7.乳头上（左或右）：有好儿女，但应注意他们的健康"));
        points.add(new MyPoint(171, 150, "8.左边胸膛：所谓的朋友对你有坏的影响，易卷入三解恋中"));
        points.add(new MyPoint(161, 165, "9.胸膛上：小器，消化系统弱，财运较佳"));
        points.add(new MyPoint(216, 164, "10.腋下（左或右）：难常被异性垂青。"));
        points.add(new MyPoint(239, 155, "11.手臂上（左或右）：爱旅游，有责任感，喜爱与科技有关的事物"));
        points.add(new MyPoint(157, 223, "12.肚脐眼上：财运不俗，致富机会大"));
        points.add(new MyPoint(179, 218, "13.腹部侧（左或右）：喜爱饮食，健谈"));
        points.add(new MyPoint(252, 206, "14.前臂上（左或右）：能坚决克服困难，对异性细心体贴，多会较配偶长寿"));
        points.add(new MyPoint(150, 269, "15.阴部上：好色，活力充沛，如能自制并善用体力，晚年应会成功"));
        points.add(new MyPoint(174, 296, "16.大腿上（左或右）：终生运气不俗"));
        points.add(new MyPoint(206, 296, "17.大腿上（左或右）：终生运气不俗"));
        points.add(new MyPoint(180, 385, "18.膝盖上（左或右）：天性粗暴，性欲比较强"));
        points.add(new MyPoint(186, 517, "19.脚面上（左或右）：活泼外向，爱旅游，爱找麻烦"));
        return points;
    }

    /**
     * Builds the 9-point back list in numbered order. Entry 1 reuses the neck text from the front
     * list at different coordinates: (143, 68) here, against (167, 76) there. Entries 8 and 9
     * repeat the same leg text at y 322 and y 410, so that description sits at two places along
     * the leg.
     */
    public static List<MyPoint> getBoyInverse() {
        List<MyPoint> points = new ArrayList<>();
        points.add(new MyPoint(143, 68, "1.颈侧（左或右）：物质生活充裕，自信"));
        points.add(new MyPoint(205, 123, "2.肩胛骨以下（左或右）：精于计划，细心勇敢"));
        points.add(new MyPoint(149, 204, "3.背脊骨下部：消化系统弱，会损害其他内脏器官"));
        points.add(new MyPoint(194, 216, "4.背部旁（左或右）：消化系统弱，易有肾病"));
        points.add(new MyPoint(250, 206, "5.肘上(左或右）：爱旅游，轻浮不定，缺乏耐性"));
        points.add(new MyPoint(180, 231, "6.腰上（左或右）：懒惰"));
        points.add(new MyPoint(123, 273, "7.臀部（左或右）：懒惰，倾向当偏房"));
        points.add(new MyPoint(123, 322, "8.腿上（包括左右大小腿）：懒惰"));
        points.add(new MyPoint(121, 410, "9.腿上（包括左右大小腿）：懒惰"));
        return points;
    }

    /**
     * Builds the 19-point front list with the same numbering scheme as getBoyObverse. Throat and
     * neck swap places here as entries 1 and 2, and several texts differ, such as those for the
     * navel, knee and foot. Entries 9 and 11 both use the arm text, with only 11 marked left or
     * right. Entries 16 and 17 repeat the thigh text at x 177 and 206.
     */
    public static List<MyPoint> getGirlObverse() {
        List<MyPoint> points = new ArrayList<>();

        points.add(new MyPoint(158, 80, "1.喉咙上：婚姻生活美满，但配偶可能早逝，而且有自杀倾向"));
        points.add(new MyPoint(171, 81, "2.颈侧（左或右）：物质生活充裕，自信"));
        points.add(new MyPoint(158, 92, "3.喉咙以下：爱旅游，常离家，谨防车祸"));
        points.add(new MyPoint(92, 115, "4.右肩上：要供养父母，优点是慎重深思，有时却因过度深思而紧张焦虑"));
        points.add(new MyPoint(223, 115, "5.左肩上：要供养整家，包括夫家，爱辩论，也因此令人厌恶"));
        points.add(new MyPoint(131, 152, "6.右边乳房：易卷入三解恋中或偷情（主动）"));
        points.add(new MyPoint(208, 142, "7.左边乳房：易卷入三解恋中或偷情（被动）"));
        points.add(new MyPoint(200, 150, "8.乳头上（左或右）：有好儿女，但应注意他们的健康"));
        points.add(new MyPoint(235, 154, "9.手臂上：爱旅游，有责任感，喜爱与科技有关的事物"));
        points.add(new MyPoint(160, 158, "10.胸口上：小器，消化系统弱，财运较佳"));
        points.add(new MyPoint(223, 161, "11.手臂上（左或右）：爱旅游，有责任感，喜爱与科技有关的事物"));
        points.add(new MyPoint(178, 204, "12.腹部侧（左或右）：喜爱饮食，健谈"));
        points.add(new MyPoint(247, 203, "13.前臂上（左或右）：能坚决克服困难，对异性细心体贴，多会较配偶长寿"));
        points.add(new MyPoint(164, 217, "14.肚脐眼上：奢侈，不懂储蓄"));
        points.add(new MyPoint(158, 259, "15.阴部上：固执倔强，好色，或可成名"));
        points.add(new MyPoint(177, 306, "16.大腿上（左或右）：终生运气不俗"));
        points.add(new MyPoint(206, 304, "17.大腿上（左或右）：终生运气不俗"));
        points.add(new MyPoint(180, 378, "18.膝盖上（左或右）：天性慈善"));
        points.add(new MyPoint(177, 527, "19.脚面上（左或右）：活泼外向，爱旅游"));
        return points;
    }

    /**
     * Builds the 10-point back list. It includes an upper-spine entry 3 that getBoyInverse lacks,
     * so from entry 3 onward each shared area sits one position later here. For example, the lower
     * spine is position 3 in this list but position 2 in getBoyInverse, so positions in the two
     * back lists do not line up.
     */
    public static List<MyPoint> getGirlInverse() {
        List<MyPoint> points = new ArrayList<>();

        points.add(new MyPoint(160, 79, "1.颈侧（左或右）：物质生活充裕，自信"));
        points.add(new MyPoint(186, 123, "2.肩胛骨以下（左或右）：缺乏信念意志"));
        points.add(new MyPoint(151, 150, "3.背脊骨上部：呼吸系统弱，病后或有后遗症，也可能受慢性病折磨。"));
        points.add(new MyPoint(143, 207, "4.背脊骨下部：消化系统弱，会损害其他内脏器官"));
        points.add(new MyPoint(190, 212, "5.背部旁（左或右）：消化系统弱，易有肾病"));
        points.add(new MyPoint(244, 219, "6.肘上(左或右）：爱旅游，轻浮不定，缺乏耐性"));
        points.add(new MyPoint(182, 225, "7.腰上（左或右）：懒惰"));
        points.add(new MyPoint(121, 281, "8.臀部（左或右）：懒惰，倾向当偏房"));
        points.add(new MyPoint(181, 328, "9.腿上（包括左右大小腿）：懒惰"));
        points.add(new MyPoint(173, 438, "10.腿上（包括左右大小腿）：懒惰"));
        return points;
    }

    /**
     * Builds 84 face points with the four-argument constructor: the keyword goes in keyWord and
     * explain is always an empty string. Keywords repeat at different coordinates; 妨夫 appears four
     * times and 聪明 four times, so keyWord does not identify a single point and only x and y tell
     * the points apart. A few keywords here, such as 漏财, 损夫, 贫 and 少子, have no entry in
     * getExplainList, so an exact-match search of that list for them finds nothing.
     */
    public static List<MyPoint> getGirlFace() {
        List<MyPoint> points = new ArrayList<>();
        points.add(new MyPoint(23, 167, "长寿", ""));
        points.add(new MyPoint(55, 122, "多难", ""));
        points.add(new MyPoint(69, 104, "克母", ""));
        points.add(new MyPoint(83, 92, "损姑", ""));
        points.add(new MyPoint(99, 77, "妨父母", ""));
        points.add(new MyPoint(117, 69, "少叙", ""));
        points.add(new MyPoint(137, 65, "再婚", ""));
        points.add(new MyPoint(163, 67, "妨夫", ""));
        points.add(new MyPoint(193, 82, "分手", ""));
        points.add(new MyPoint(208.00002F, 78, "淫荡", ""));
        points.add(new MyPoint(221.00002F, 89, "产厄", ""));
        points.add(new MyPoint(237, 99, "不宜出行", ""));
        points.add(new MyPoint(252, 141, "牛马不如", ""));
        points.add(new MyPoint(281, 161, "聪明", ""));
        points.add(new MyPoint(260, 232, "聪明", ""));
        points.add(new MyPoint(245, 211, "盗窃", ""));
        points.add(new MyPoint(238, 181, "嫉妒", ""));
        points.add(new MyPoint(230, 194, "小人", ""));
        points.add(new MyPoint(230, 223, "妨夫", ""));
        points.add(new MyPoint(216, 188, "好色", ""));
        points.add(new MyPoint(211, 204, "流泪", ""));
        points.add(new MyPoint(199, 192, "哭夫", ""));
        points.add(new MyPoint(179, 189, "克夫", ""));
        points.add(new MyPoint(173, 218, "贱", ""));
        points.add(new MyPoint(190, 231, "克子", ""));
        points.add(new MyPoint(187, 271, "小人", ""));
        points.add(new MyPoint(213, 264, "三餐不保", ""));
        points.add(new MyPoint(225, 266, "性暴", ""));
        points.add(new MyPoint(219, 228, "口舌", ""));
        points.add(new MyPoint(109, 150.99998F, "淫", ""));
        points.add(new MyPoint(124, 152.99998F, "凶", ""));
        // The fractional coordinates in this list are passed through as written; MyPoint stores
        // them with no rounding or scaling.
        points.add(new MyPoint(117.99999F, 122, "贵禄", ""));
        points.add(new MyPoint(141, 113, "吉", ""));
        points.add(new MyPoint(152, 121, "福", ""));
        points.add(new MyPoint(167, 124, "官司", ""));
        points.add(new MyPoint(187, 114, "克夫", ""));
        points.add(new MyPoint(161, 99, "散家", ""));
        points.add(new MyPoint(148, 85, "漏财", ""));
        points.add(new MyPoint(129, 97, "白虎", ""));
        points.add(new MyPoint(148, 156, "大吉", ""));
        points.add(new MyPoint(167, 158.99998F, "宜夫", ""));
        points.add(new MyPoint(177, 143, "富", ""));
        points.add(new MyPoint(193.99998F, 141, "宜子", ""));
        points.add(new MyPoint(213.99998F, 133, "财", ""));
        points.add(new MyPoint(221.00002F, 149, "妨夫", ""));
        points.add(new MyPoint(205, 149, "损夫", ""));
        points.add(new MyPoint(192, 297, "福禄", ""));
        points.add(new MyPoint(174.99998F, 302, "食", ""));
        points.add(new MyPoint(173, 319, "旺夫", ""));
        points.add(new MyPoint(161, 323, "富", ""));
        points.add(new MyPoint(146, 312, "得财", ""));
        points.add(new MyPoint(130, 303, "聪明", ""));
        points.add(new MyPoint(104.99999F, 319, "贵", ""));
        points.add(new MyPoint(91.99999F, 303, "桃花劫", ""));
        points.add(new MyPoint(117, 271, "贫", ""));
        points.add(new MyPoint(154, 260, "双生", ""));
        points.add(new MyPoint(134, 256, "口舌", ""));
        points.add(new MyPoint(101, 267, "疾苦", ""));
        points.add(new MyPoint(85, 266, "水险", ""));
        points.add(new MyPoint(81, 276, "自杀", ""));
        points.add(new MyPoint(68, 232, "自缢", ""));
        points.add(new MyPoint(85, 235, "嫉妒", ""));
        points.add(new MyPoint(101, 234, "水险", ""));
        points.add(new MyPoint(121, 229, "贱", ""));
        points.add(new MyPoint(139, 221, "刀厄", ""));
        points.add(new MyPoint(158, 213, "破财", ""));
        points.add(new MyPoint(154, 179, "水险", ""));
        points.add(new MyPoint(140, 191, "妨夫", ""));
        points.add(new MyPoint(124, 190, "火险", ""));
        points.add(new MyPoint(103, 189, "少子", ""));
        points.add(new MyPoint(107.99999F, 200, "流泪", ""));
        points.add(new MyPoint(89.00001F, 205, "克夫", ""));
        points.add(new MyPoint(75, 215, "贫苦", ""));
        points.add(new MyPoint(54, 208, "四季不安", ""));
        points.add(new MyPoint(85, 184, "淫", ""));
        points.add(new MyPoint(68, 182, "破财", ""));
        points.add(new MyPoint(49.000004F, 183, "克夫", ""));
        points.add(new MyPoint(65, 160, "小人", ""));
        points.add(new MyPoint(88, 146, "克子", ""));
        points.add(new MyPoint(71, 133, "淫荡", ""));
        points.add(new MyPoint(81, 115, "贵夫人", ""));
        points.add(new MyPoint(97, 132, "巨富", ""));
        points.add(new MyPoint(43, 230, "聪明", ""));
        points.add(new MyPoint(219, 109, "孤独", ""));
        return points;
    }

    /**
     * Builds 69 face points in the same style as getGirlFace: keyword in keyWord, empty explain.
     * Checked one by one, every keyword in this list has at least one entry in getExplainList.
     * Several keywords appear at more than one position, for example 短命, 孤独, 好色 and 破财 three times
     * each, so many points can share one explanation.
     */
    public static List<MyPoint> getBoyFace() {
        List<MyPoint> points = new ArrayList<>();
        points.add(new MyPoint(51, 124, "短命", ""));
        points.add(new MyPoint(70, 97, "孤独", ""));
        points.add(new MyPoint(81, 88, "凶", ""));
        points.add(new MyPoint(93, 80, "少田宅", ""));
        points.add(new MyPoint(107, 84, "克母", ""));
        points.add(new MyPoint(119, 77, "白虎", ""));
        points.add(new MyPoint(131, 89, "桃花劫", ""));
        points.add(new MyPoint(142, 79, "散家", ""));
        points.add(new MyPoint(160, 85, "三餐不保", ""));
        points.add(new MyPoint(171, 77, "性暴", ""));
        points.add(new MyPoint(186, 77, "青龙", ""));
        points.add(new MyPoint(195.00002F, 81, "克父", ""));
        points.add(new MyPoint(211, 91, "不宜出行", ""));
        points.add(new MyPoint(226.99998F, 88, "短命", ""));
        points.add(new MyPoint(230, 115, "克死", ""));
        points.add(new MyPoint(174, 102, "淫荡", ""));
        points.add(new MyPoint(144, 141, "嫉妒", ""));
        points.add(new MyPoint(23, 152.99998F, "孝顺", ""));
        points.add(new MyPoint(51, 152.99998F, "散家", ""));
        points.add(new MyPoint(64, 144, "损妻", ""));
        points.add(new MyPoint(78.99999F, 141, "大吉", ""));
        points.add(new MyPoint(94, 141, "大贵", ""));
        points.add(new MyPoint(185, 144, "巨富", ""));
        points.add(new MyPoint(206.99998F, 136, "宜妻", ""));
        points.add(new MyPoint(246, 156, "多难", ""));
        points.add(new MyPoint(288, 154.99998F, "聪明", ""));
        points.add(new MyPoint(122, 161, "凶", ""));
        points.add(new MyPoint(165, 160, "克妻", ""));
        points.add(new MyPoint(223, 159, "好色", ""));
        points.add(new MyPoint(216, 184, "少子少财", ""));
        points.add(new MyPoint(198, 189, "克子", ""));
        points.add(new MyPoint(182.00002F, 188, "小人", ""));
        points.add(new MyPoint(159, 192, "水险", ""));
        points.add(new MyPoint(247.00002F, 208.99998F, "散家", ""));
        points.add(new MyPoint(212, 212, "事非", ""));
        points.add(new MyPoint(183, 222, "孤独", ""));
        points.add(new MyPoint(161, 220, "妨父母", ""));
        points.add(new MyPoint(142, 216, "破财", ""));
        points.add(new MyPoint(138, 175, "官灾", ""));
        points.add(new MyPoint(49.000004F, 202, "好色", ""));
        points.add(new MyPoint(64, 197, "火险", ""));
        points.add(new MyPoint(75, 182, "破财", ""));
        points.add(new MyPoint(94, 188, "妨子", ""));
        points.add(new MyPoint(112, 189, "好色", ""));
        points.add(new MyPoint(83, 202, "疾苦", ""));
        points.add(new MyPoint(112, 227, "四季不安", ""));
        points.add(new MyPoint(42, 214, "长寿", ""));
        points.add(new MyPoint(58, 254, "贫苦", ""));
        points.add(new MyPoint(64, 272, "水厄", ""));
        points.add(new MyPoint(81, 293, "自缢", ""));
        points.add(new MyPoint(99, 315, "辛苦", ""));
        points.add(new MyPoint(107.99999F, 293, "食禄", ""));
        points.add(new MyPoint(97, 280, "聚财难", ""));
        points.add(new MyPoint(77, 258, "孤独", ""));
        points.add(new MyPoint(101, 263, "失职", ""));
        points.add(new MyPoint(127, 310, "多田宅", ""));
        points.add(new MyPoint(144, 304, "得财", ""));
        points.add(new MyPoint(166, 319, "聪明", ""));
        points.add(new MyPoint(170, 295, "醉死", ""));
        points.add(new MyPoint(183, 325, "贫苦", ""));
        points.add(new MyPoint(182.00002F, 290, "大富", ""));
        points.add(new MyPoint(210, 305, "散财", ""));
        points.add(new MyPoint(174.99998F, 267, "口舌", ""));
        points.add(new MyPoint(191, 274, "破财", ""));
        points.add(new MyPoint(210, 254, "疾苦", ""));
        points.add(new MyPoint(219, 268, "短命", ""));
        points.add(new MyPoint(143, 242, "大贵", ""));
        points.add(new MyPoint(231, 232, "损妻", ""));
        points.add(new MyPoint(265, 212, "长寿", ""));
        return points;
    }


    /**
     * Builds 83 keyword-to-text pairs covering the keywords used by the face lists. Keywords are
     * not unique: 孤独 appears twice with different text, and 损妻 twice with the same text. A search
     * that stops at the first match returns 经常比较孤独 for 孤独. A map filled by putting the entries in
     * list order ends up with the later text, 独自一人或者感觉到寂寞.
     */
    public static List<ExplainInfo> getExplainList() {
        List<ExplainInfo> explainInfos = new ArrayList<>();

        explainInfos.add(new ExplainInfo("短命", "寿命短促"));
        explainInfos.add(new ExplainInfo("孤独", "经常比较孤独"));
        explainInfos.add(new ExplainInfo("少田宅", "不动产例如楼房较少甚至没有"));
        explainInfos.add(new ExplainInfo("克母", "与母亲相处容易出现不融洽的情况"));
        explainInfos.add(new ExplainInfo("白虎", "对前程有不好的影响"));
        explainInfos.add(new ExplainInfo("桃花劫", "容易因感情惹出事非"));
        explainInfos.add(new ExplainInfo("散家", "家庭易分散"));
        explainInfos.add(new ExplainInfo("三餐不保", "意指生活水平较低"));
        explainInfos.add(new ExplainInfo("性暴", "性格暴跌，脾气不好"));
        explainInfos.add(new ExplainInfo("青龙", "会受到他人喜爱"));
        explainInfos.add(new ExplainInfo("克父", "与父亲相处容易出现不融洽的情况"));
        explainInfos.add(new ExplainInfo("不宜出行", "不适合外出远门工作或者旅游"));
        explainInfos.add(new ExplainInfo("克死", "会对他人造成致命性伤害"));
        explainInfos.add(new ExplainInfo("淫荡", "生活不检点，放荡"));
        explainInfos.add(new ExplainInfo("孝顺", "孝顺长辈"));
        explainInfos.add(new ExplainInfo("损妻", "对妻子不利"));
        explainInfos.add(new ExplainInfo("大吉", "非常吉利,有好运"));
        explainInfos.add(new ExplainInfo("大贵", "成为非常有社会地位之人"));
        explainInfos.add(new ExplainInfo("巨富", "成为非常富裕之人"));
        explainInfos.add(new ExplainInfo("大富", "成为非常富裕之人"));
        explainInfos.add(new ExplainInfo("宜妻", "对妻子有利"));
        explainInfos.add(new ExplainInfo("多难", "遇到困难灾难较多"));
        explainInfos.add(new ExplainInfo("聪明", "才智过人"));
        explainInfos.add(new ExplainInfo("凶", "不祥之事"));
        explainInfos.add(new ExplainInfo("克妻", "与妻子相处容易出现不融洽的情况"));
        explainInfos.add(new ExplainInfo("好色", "贪恋美色"));
        explainInfos.add(new ExplainInfo("少子少财", "儿子少并且财产也少"));
        explainInfos.add(new ExplainInfo("克子", "与儿子相处容易出现不融洽的情况"));
        explainInfos.add(new ExplainInfo("水险", "容易发生与水有关的事故,如烫伤等"));
        explainInfos.add(new ExplainInfo("小人", "容易做一些为人所鄙之事"));
        // Second entry for 孤独. Its text differs from the entry near the top, so which text a
        // caller sees depends on whether its search keeps the first or the last match.
        explainInfos.add(new ExplainInfo("孤独", "独自一人或者感觉到寂寞"));
        explainInfos.add(new ExplainInfo("妨父母", "对父母不利"));
        explainInfos.add(new ExplainInfo("破财", "容易破财,不易聚财"));
        explainInfos.add(new ExplainInfo("官灾", "官司口舌,牢狱之纷"));
        explainInfos.add(new ExplainInfo("火险", "容易发生与水有关的事故,如烧伤等"));
        explainInfos.add(new ExplainInfo("妨子", "对子女不利"));
        explainInfos.add(new ExplainInfo("疾苦", "疾病多苦难"));
        explainInfos.add(new ExplainInfo("四季不安", "一年中难有安宁之感"));
        explainInfos.add(new ExplainInfo("长寿", "长命百岁"));
        explainInfos.add(new ExplainInfo("贫苦", "贫穷困苦"));
        explainInfos.add(new ExplainInfo("水厄", "溺死之灾"));
        explainInfos.add(new ExplainInfo("自缢", "自我终结生命"));
        explainInfos.add(new ExplainInfo("聚财难", "难以聚集财富"));
        explainInfos.add(new ExplainInfo("失职", "对工作不认真不负责"));
        explainInfos.add(new ExplainInfo("多田宅", "不动产较多例如楼房较多"));
        explainInfos.add(new ExplainInfo("得财", "容易得到财富"));
        explainInfos.add(new ExplainInfo("醉死", "容易酗酒过度"));
        // Repeats the 损妻 pair from earlier in the list with identical text, so either match gives
        // the same result.
        explainInfos.add(new ExplainInfo("损妻", "对妻子不利"));
        explainInfos.add(new ExplainInfo("嫉妒", "容易嫉妒他人"));
        explainInfos.add(new ExplainInfo("散财", "不易聚财"));
        explainInfos.add(new ExplainInfo("事非", "容易招惹事非"));
        explainInfos.add(new ExplainInfo("辛苦", "比较容易奔波疲惫"));
        explainInfos.add(new ExplainInfo("口舌", "比较爱搬他人之话惹事非"));
        explainInfos.add(new ExplainInfo("损姑", "对婆婆不利"));
        explainInfos.add(new ExplainInfo("少叙", "较沉默寡言"));
        explainInfos.add(new ExplainInfo("再婚", "容易再婚"));
        explainInfos.add(new ExplainInfo("妨夫", "不利于丈夫"));
        explainInfos.add(new ExplainInfo("分手", "容易导致分手"));
        explainInfos.add(new ExplainInfo("产厄", "容易出现难产等问题"));
        explainInfos.add(new ExplainInfo("牛马不如", "地位低微"));
        explainInfos.add(new ExplainInfo("盗窃", "有盗窃倾向"));
        explainInfos.add(new ExplainInfo("财", "容易发财致富"));
        explainInfos.add(new ExplainInfo("宜子", "对子女有利"));
        explainInfos.add(new ExplainInfo("富", "容易发财致富"));
        explainInfos.add(new ExplainInfo("宜夫", "对丈夫有利"));
        explainInfos.add(new ExplainInfo("贵禄", "富贵之命"));
        explainInfos.add(new ExplainInfo("淫", "生活不检点"));
        explainInfos.add(new ExplainInfo("刀厄", "容易被刀所伤害"));
        explainInfos.add(new ExplainInfo("食", "衣食无忧"));
        explainInfos.add(new ExplainInfo("贵", "社会地位高"));
        explainInfos.add(new ExplainInfo("旺夫", "对丈夫的事业有很大帮助"));
        explainInfos.add(new ExplainInfo("食禄", "当公务员之命"));
        explainInfos.add(new ExplainInfo("福禄", "幸福有社会地位"));
        explainInfos.add(new ExplainInfo("双生", "生双胞胎"));
        explainInfos.add(new ExplainInfo("贱", "不守妇道"));
        explainInfos.add(new ExplainInfo("克夫", "与丈夫相处容易出现不融洽的情况"));
        explainInfos.add(new ExplainInfo("哭夫", "将为丈夫劳心劳力"));
        explainInfos.add(new ExplainInfo("流泪", "容易伤心流泪"));
        explainInfos.add(new ExplainInfo("吉", "运气不错"));
        explainInfos.add(new ExplainInfo("福", "有福气"));
        explainInfos.add(new ExplainInfo("贵夫人", "嫁与富贵之人"));
        explainInfos.add(new ExplainInfo("官司", "容易引起官司"));
        explainInfos.add(new ExplainInfo("自杀", "自己结束生命"));
        return explainInfos;
    }

    /**
     * Pairs a keyword with its explanation. Both fields are public and mutable, and only the
     * constructor sets them here.
     */
    public static class ExplainInfo {
        /**
         * Holds the same strings that the face lists store in MyPoint.keyWord; equality of these
         * strings is the only link between a face point and its text.
         */
        public String keyWord;
        public String explain;

        public ExplainInfo(String keyWord, String explain) {
            this.keyWord = keyWord;
            this.explain = explain;
        }
    }

    /**
     * One labelled position. The two constructors separate body-style points, which carry text
     * only, from face-style points, which carry a keyword plus text.
     */
    public static class MyPoint {
        /**
         * The 0 initializers never survive construction, because both constructors assign x and y.
         * Values are kept exactly as passed: whole numbers in the body lists, some fractional
         * values in the face lists.
         */
        public float x = 0;
        public float y = 0;
        /**
         * Full numbered description for body points. Always the empty string for face points,
         * whose readable text sits only in keyWord and in getExplainList.
         */
        public String explain;
        /**
         * Stays null for points built with the three-argument constructor, so code reading it for
         * body points must allow null.
         */
        public String keyWord;

        /**
         * Used by all four body lists. It leaves keyWord unassigned, which means null.
         */
        public MyPoint(float x, float y, String explain) {
            this.x = x;
            this.y = y;
            this.explain = explain;
        }

        /**
         * Used by both face lists. Every call in them passes an empty explain, so only keyWord
         * carries meaning for those points.
         */
        public MyPoint(float x, float y, String keyWord, String explain) {
            this.x = x;
            this.y = y;
            this.keyWord = keyWord;
            this.explain = explain;
        }

    }

}
