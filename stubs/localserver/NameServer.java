/*
 * Stands for the app's name servers (name lists at name-api.example, api.names.example and
 * fs.namer.example, similar names at names.example, a name's score at fs.namer.example): a small
 * working replacement. It builds given names from the characters of the app's own Stroke table
 * (src/main/db/10_words.sql: stroke count and element of each character) and answers
 * in the XML that predictor.namer.bean.NameBean maps, or for the score in the JSON that
 * ParsingNameFragment reads. The dialect voice list (fs.namer.example UserGoodNew.ashx,
 * type=GetDialectVoiceList) names each dialect for the character asked, but this stand-in has no
 * recordings: every entry says none exists (voice5 "0"), so the app offers no dialect voice. The
 * request parameters come encrypted as NameServerUtils.Crypt makes
 * them (AES/CBC of "key=value&..."); this server decrypts them with the same key and IV.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class NameServer {
    /** Common surnames: not used in given names. */
    private static final String SURNAMES = "王李吴周张黄杨赵刘陈林"
            + "徐孙马朱胡郭何高罗郑梁谢宋唐许韩邓冯曹彭曾肖田董潘袁蔡蒋余于杜叶程魏苏吕丁任卢姚沈钟姜崔谭陆范汪廖石韦贾夏付方邹熊白孟秦邱侯江尹薛闫段雷龙黎史陶贺毛郝顾龚邵万覃武钱戴严莫孔向常欧阳";
    /** Characters that suit only girls' (FEMALE) or only boys' (MALE) names. */
    private static final String FEMALE = "芳娜娟丽静诗欣怡敏秀佳涵雨嘉思";
    private static final String MALE = "军刚伟杰浩俊建磊涛博轩宇国海";
    /** Elements of the five phases, each generating the next. */
    private static final String CYCLE = "木火土金水";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String ANIMAL_ELEMENTS = "水土木木土火火土金金土水";
    private static final String[] DIALECTS = {"SuZhou", "ShangHai", "WuXi", "MinNan", "ChaoShan", "KeJia", "Cantonese"};

    /** Stroke count and element of each character of the app's Stroke table, in table order. */
    private static Map<Character, Object[]> words;

    static void register(LocalServer server) {
        LocalServer.Endpoint names = exchange -> names(decrypt(query(exchange).get("p")));
        server.add("name-api.example", "/AdXmlSourcesNew.ashx", names);
        server.add("api.names.example", "/AdXmlSources.ashx", names);
        server.add("api.names.example", "/AdXmlSourcesNew.ashx", names);
        server.add("fs.namer.example", "/AdXmlSourcesNew.ashx", names);
        server.add("names.example", "/GetSimilarNames.ashx", names);
        server.add("fs.namer.example", "/GetAdName.ashx", exchange -> score(query(exchange).get("name")));
        server.add("fs.namer.example", "/UserGoodNew.ashx", exchange -> dialectVoices(query(exchange).get("Word")));
    }

    /** The query parameters, URL-decoded. */
    static Map<String, String> query(HttpExchange exchange) throws Exception {
        return form(exchange.getRequestURI().getRawQuery());
    }

    static Map<String, String> form(String text) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    /** The parameters NameServerUtils.Crypt encrypted. */
    static Map<String, String> decrypt(String crypt) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest("CRYPT_PASSWORD".getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hex.substring(0, 32).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("CRYPT_IV_16_BYTE".getBytes(StandardCharsets.UTF_8)));
        return form(new String(cipher.doFinal(Base64.getMimeDecoder().decode(crypt)), StandardCharsets.UTF_8));
    }

    static synchronized Map<Character, Object[]> words() throws Exception {
        if (words == null) {
            String sql = new String(Files.readAllBytes(Paths.get(System.getProperty("localserver.words",
                    "src/main/db/10_words.sql"))), StandardCharsets.UTF_8);
            words = new LinkedHashMap<>();
            Matcher row = Pattern.compile("\\((\\d+),'(\\S)','(\\S)'\\)").matcher(sql);
            while (row.find()) {
                words.put(row.group(2).charAt(0), new Object[]{Integer.parseInt(row.group(1)), row.group(3)});
            }
        }
        return words;
    }

    static int strokes(String text) throws Exception {
        int sum = 0;
        for (char c : text.toCharArray()) {
            Object[] word = words().get(c);
            sum += word == null ? 0 : (Integer) word[0];
        }
        return sum;
    }

    static String elements(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            Object[] word = words().get(c);
            sb.append(word == null ? "" : word[1]);
        }
        return sb.toString();
    }

    /** The element of a grid number by its last digit (1,2 木; 3,4 火; 5,6 土; 7,8 金; 9,0 水). */
    private static int phase(int number) {
        return (((number % 10) + 9) % 10) / 2;
    }

    /** Whether a phase does not overcome the next one (the same, or generating it, or generated by it). */
    private static boolean fits(int a, int b) {
        return a == b || (a + 1) % 5 == b || (b + 1) % 5 == a;
    }

    /** Whether the three talents (heaven, man, earth grids) of a one-character surname and a given name agree. */
    static boolean sanCai(int surnameStrokes, String name) throws Exception {
        int first = strokes(name.substring(0, 1));
        int tian = phase(surnameStrokes + 1);
        int ren = phase(surnameStrokes + first);
        int di = phase(name.length() > 1 ? strokes(name) : first + 1);
        return fits(tian, ren) && fits(ren, di);
    }

    /** Whether each of the name's characters has the element of the animal (index in ANIMALS) or generates it. */
    static boolean suits(String name, int animal) throws Exception {
        if (animal < 0) {
            return false;
        }
        int element = CYCLE.indexOf(ANIMAL_ELEMENTS.charAt(animal));
        String elements = elements(name);
        boolean fit = !elements.isEmpty();
        for (char e : elements.toCharArray()) {
            int phase = CYCLE.indexOf(e);
            fit &= phase == element || (phase + 1) % 5 == element;
        }
        return fit;
    }

    private static int codeSum(String text) {
        int sum = 0;
        for (char c : text.toCharArray()) {
            sum += c;
        }
        return sum;
    }

    private static int number(Map<String, String> q, String key, int otherwise) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (Exception e) {
            return otherwise;
        }
    }

    /** A page of given names for the request's surname, length, sex, elements, dialects, zodiac and grade. */
    static String names(Map<String, String> q) throws Exception {
        String surname = q.getOrDefault("FirstName", "");
        int len = number(q, "NameLen", 2) == 1 ? 1 : 2;
        int gender = number(q, "Gender", 1);
        int surnameStrokes = number(q, "Strokes", strokes(surname));
        int zodiac = q.getOrDefault("Zodiac", "").isEmpty() ? -1 : ANIMALS.indexOf(q.get("Zodiac"));
        // "A#B" (similar names): names with A or B other than AB itself; else a character the name must have
        String similarTo = q.getOrDefault("Contain", "").contains("#") ? q.get("Contain").replace("#", "") : null;
        String contain = q.getOrDefault("Contain", "").replace("#", "");
        List<String> wantedElements = new ArrayList<>();
        for (String e : q.getOrDefault("Elements", "").split("#")) {
            if (e.length() == len) {
                wantedElements.add(e);
            }
        }
        List<Character> chars = new ArrayList<>();
        for (Character c : words().keySet()) {
            if (SURNAMES.indexOf(c) < 0 && (gender == 1 ? FEMALE : MALE).indexOf(c) < 0) {
                chars.add(c);
            }
        }
        List<String> candidates = new ArrayList<>();
        for (Character a : chars) {
            if (len == 1) {
                candidates.add(String.valueOf(a));
            } else {
                for (Character b : chars) {
                    if (!a.equals(b)) {
                        candidates.add("" + a + b);
                    }
                }
            }
        }
        List<String> names = new ArrayList<>();
        Map<String, Integer> score = new HashMap<>();
        for (String name : candidates) {
            boolean containsWanted = contain.isEmpty();
            for (char c : contain.toCharArray()) {
                containsWanted |= name.indexOf(c) >= 0 && !name.equals(similarTo);
            }
            if (!containsWanted || (!wantedElements.isEmpty() && !wantedElements.contains(elements(name)))) {
                continue;
            }
            boolean dialectsFit = true;
            for (int i = 0; i < DIALECTS.length; i++) {
                dialectsFit &= number(q, DIALECTS[i], 0) == 0 || dialect(name, i) == 1;
            }
            if (dialectsFit) {
                names.add(name);
                // 0 to 9: three talents agree 3, suits the zodiac 3, and 0 to 3 by the name's code
                score.put(name, (sanCai(surnameStrokes, name) ? 3 : 0) + (suits(name, zodiac) ? 3 : 0) + codeSum(name) % 4);
            }
        }
        names.sort((a, b) -> score.get(b) - score.get(a) != 0 ? score.get(b) - score.get(a) : a.compareTo(b));
        int grade = number(q, "Grade", 0);
        if (grade >= 1 && grade <= 3) {
            // grade 3 gets the best third of the names, grade 1 the last third
            int third = (names.size() + 2) / 3;
            names = new ArrayList<>(names.subList(Math.min(names.size(), (3 - grade) * third),
                    Math.min(names.size(), (4 - grade) * third)));
        }
        int start = Math.max(0, number(q, "StartIndex", 0));
        int end = Math.min(names.size(), number(q, "endIndex", names.size()));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Data><Count Number=\"")
                .append(names.size()).append("\"/>");
        for (int i = start; i < end; i++) {
            String name = names.get(i);
            int strokes = strokes(name);
            xml.append("<Item Name=\"").append(name).append("\" Gender=\"").append(gender)
                    .append("\" Elements=\"").append(elements(name)).append("\" NameLen=\"").append(len)
                    .append("\" Impression=\"\" SimpleCount=\"").append(strokes).append("\" TraditionCount=\"").append(strokes)
                    .append("\" IsBestName=\"").append(sanCai(surnameStrokes, name) ? 1 : 0);
            for (int d = 0; d < DIALECTS.length; d++) {
                int fit = dialect(name, d);
                xml.append("\" ").append(DIALECTS[d]).append("=\"").append(fit)
                        .append("\" ").append(DIALECTS[d]).append("Level=\"").append(fit == 1 ? "好" : "一般");
            }
            xml.append("\" ToneLevel=\"").append(codeSum(name) % 3 == 0 ? "一般" : "好")
                    .append("\" PopularGrade=\"").append(score.get(name)).append("\"/>");
        }
        return xml.append("</Data>").toString();
    }

    /** The dialect voice entries of a character, none of them recorded. */
    static String dialectVoices(String word) {
        String[] dialects = {"上海话", "苏州话", "无锡话", "闽南话", "潮州话", "客家话", "广州话"};
        StringBuilder json = new StringBuilder("{\"Rows\":[");
        for (int i = 0; i < dialects.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"voice1\":\"").append(word).append("\",\"voice2\":\"\",\"voice3\":\"")
                    .append(dialects[i]).append("\",\"voice4\":\"\",\"ID\":\"").append(i + 1).append("\",\"voice5\":\"0\"}");
        }
        return json.append("],\"Total\":\"").append(dialects.length).append("\"}").toString();
    }

    /** Whether the name sounds well in a dialect (1) or not (0). */
    private static int dialect(String name, int dialect) {
        return (codeSum(name) + dialect) % 4 == 0 ? 0 : 1;
    }

    /**
     * The score data of a given name: the zodiac animals it suits (each of its characters' elements
     * is the animal's element or generates it), the one-character surname stroke counts (1 to 30)
     * whose three talents agree with it, and its popularity grade (0 to 9).
     */
    static String score(String name) throws Exception {
        StringBuilder animals = new StringBuilder();
        for (int i = 0; i < ANIMALS.length(); i++) {
            if (suits(name, i)) {
                animals.append(ANIMALS.charAt(i)).append('#');
            }
        }
        StringBuilder sanCai = new StringBuilder("#");
        for (int s = 1; s <= 30; s++) {
            if (strokes(name) > 0 && sanCai(s, name)) {
                sanCai.append(s).append('#');
            }
        }
        return "{\"FitZodiac\":\"" + animals + "\",\"SanCaiSingle\":\"" + sanCai + "\",\"SanCaiDouble\":\"\",\"PopularGrade\":"
                + codeSum(name) % 10 + "}";
    }
}
