/*
 * Maps a name-search XML reply to Java objects and builds the encrypted query strings that request
 * such replies. The Simple XML framework fills NameBean from a Data root holding one Count element
 * and a flat run of Item elements. The static builders format key-value queries, URL-encode the
 * string values, and pass the result through NameServerUtils.Crypt. After parsing, a caller sets
 * the birth date fields and then runs one of the two scoring methods, which write a fraction into
 * every item. Both scoring methods walk items, so they must run only after the list is filled.
 */
package predictor.namer.bean;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import predictor.namer.util.NameFractionUtil;
import predictor.namer.util.NameServerUtils;
import predictor.namer.util.ShengDiao;

/**
 * strict=false lets the parser skip elements and attributes not declared here, so extra fields in
 * the reply do not fail the parse.
 */
@Root(name = "Data",strict = false)
public class NameBean implements Serializable{

    /**
     * Count is a required element and its Number attribute lands in CountBean.total, so a reply
     * without Count fails the parse.
     */
    @Element(name = "Count")
    public CountBean countBean;

    /**
     * inline=true means the Item elements sit directly under Data with no wrapper element; each
     * becomes one ItemBean in document order.
     */
    @ElementList(inline = true,entry = "Item")
    public List<ItemBean> items;

    /**
     * These three date fields carry no XML annotation, so parsing leaves them null and only the
     * setters fill them.
     */
    private String dateOfBirthText;
    private Date dateOfBirth;
    private Date lunarDateOfBirth;

    public String getDateOfBirthText() {
        return dateOfBirthText;
    }

    public void setDateOfBirthText(String dateOfBirthText) {
        this.dateOfBirthText = dateOfBirthText;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Date getLunarDateOfBirth() {
        return lunarDateOfBirth;
    }

    public void setLunarDateOfBirth(Date lunarDateOfBirth) {
        this.lunarDateOfBirth = lunarDateOfBirth;
    }

    /**
     * Scores each item with NameFractionUtil.totalFraction, passing the shared full name, the
     * item's own name and a Calendar for the birth date. One Calendar is built once and reused for
     * all items; when dateOfBirth is null the calendar passed is null, so totalFraction gets no
     * date.
     */
    public void setNameFraction(Context context, String allName){
        Calendar calendar = dateOfBirth == null ? null : Calendar.getInstance();
        if (calendar != null)
            calendar.setTime(dateOfBirth);

        // Iterates items directly, so calling this before items has been set dereferences null.
        for (ItemBean item: items){
            item.setFraction(NameFractionUtil.totalFraction(context, calendar, allName, item.getName()));
        }
    }

    /**
     * Scores from the server's popularGrade instead of a local calculation, and records the level
     * on each item.
     */
    public void setNameFraction2(int level){
        Calendar calendar = dateOfBirth == null ? null : Calendar.getInstance();
        if (calendar != null)
            calendar.setTime(dateOfBirth);

        for (ItemBean item: items){

            // Level 1 adds 80 and level 2 adds 90 to popularGrade. For example, a popularGrade of
            // 7 gives 87 at level 1 and 97 at level 2.
            if (level == 1){
                item.setFraction(item.popularGrade + 80);
            }else if (level == 2){
                item.setFraction(item.popularGrade + 90);
            }else {
                // Any level other than 1 or 2, including 0 or a negative value, gives a flat 100
                // regardless of popularGrade.
                item.setFraction(100);
            }
            // Written after the fraction, so each item carries the level that chose its score.
            item.level = level;
        }
    }

    /**
     * One candidate name. Every attribute without required=false is mandatory, so one missing
     * attribute fails the parse of the whole reply; PopularGrade is the only optional one.
     */
    @Root(name = "Item", strict = false)
    public static class ItemBean implements Serializable{

        /**
         * Set on the client, not read from XML.
         */
        private boolean isFavorite;

        public boolean isFavorite() {
            return isFavorite;
        }

        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        /**
         * Score written by setNameFraction or setNameFraction2; it stays zero until one of them
         * runs.
         */
        private int fraction;

        public int getFraction() {
            return fraction;
        }

        public void setFraction(int fraction) {
            this.fraction = fraction;
        }

        @Attribute(name = "Name")
        String name;

        @Attribute(name = "Gender")
        int gender;

        @Attribute(name = "Elements")
        String elements;

        @Attribute(name = "NameLen")
        String nameLen;

        @Attribute(name = "Impression")
        String impression;

        @Attribute(name = "SimpleCount")
        int simpleCount;

        @Attribute(name = "TraditionCount")
        int traditionCount;

        @Attribute(name = "IsBestName")
        int iBestName;

        /**
         * Each dialect comes as a pair: an int attribute and a matching String level attribute,
         * such as SuZhou with SuZhouLevel. The same shape repeats for ShangHai, WuXi, MinNan,
         * ChaoShan, KeJia and Cantonese.
         */
        @Attribute(name = "SuZhou")
        int suZhou;

        @Attribute(name = "SuZhouLevel")
        String suZhouLevel;

        @Attribute(name = "ShangHai")
        int shangHai;

        @Attribute(name = "ShangHaiLevel")
        String shangHaiLevel;

        @Attribute(name = "WuXi")
        int wuXi;

        @Attribute(name = "WuXiLevel")
        String wuXiLevel;

        @Attribute(name = "MinNan")
        int minNan;

        @Attribute(name = "MinNanLevel")
        String minNanLevel;

        @Attribute(name = "ChaoShan")
        int chaoShan;

        @Attribute(name = "ChaoShanLevel")
        String chaoShanLevel;

        @Attribute(name = "KeJia")
        int keJia;

        @Attribute(name = "KeJiaLevel")
        String keJiaLevel;

        @Attribute(name = "Cantonese")
        int cantonese;

        @Attribute(name = "CantoneseLevel")
        String cantoneseLevel;

        @Attribute(name = "ToneLevel")
        String toneLevel;

        /**
         * Not an XML attribute; setNameFraction2 sets it to the level that chose this item's
         * fraction.
         */
        public int level;

        /**
         * Optional, so a missing PopularGrade leaves 0, and setNameFraction2 then yields exactly
         * 80 for level 1 or 90 for level 2.
         */
        @Attribute(name = "PopularGrade", required = false)
        int popularGrade;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getElements() {
            return elements;
        }

        public void setElements(String elements) {
            this.elements = elements;
        }

        public String getNameLen() {
            return nameLen;
        }

        public void setNameLen(String nameLen) {
            this.nameLen = nameLen;
        }

        public int getSimpleCount() {
            return simpleCount;
        }

        public void setSimpleCount(int simpleCount) {
            this.simpleCount = simpleCount;
        }

        public int getTraditionCount() {
            return traditionCount;
        }

        public void setTraditionCount(int traditionCount) {
            this.traditionCount = traditionCount;
        }

        public int getiBestName() {
            return iBestName;
        }

        public void setiBestName(int iBestName) {
            this.iBestName = iBestName;
        }

        public int getSuZhou() {
            return suZhou;
        }

        public void setSuZhou(int suZhou) {
            this.suZhou = suZhou;
        }

        public String getSuZhouLevel() {
            return suZhouLevel;
        }

        public void setSuZhouLevel(String suZhouLevel) {
            this.suZhouLevel = suZhouLevel;
        }

        public int getShangHai() {
            return shangHai;
        }

        public void setShangHai(int shangHai) {
            this.shangHai = shangHai;
        }

        public String getShangHaiLevel() {
            return shangHaiLevel;
        }

        public void setShangHaiLevel(String shangHaiLevel) {
            this.shangHaiLevel = shangHaiLevel;
        }

        public int getWuXi() {
            return wuXi;
        }

        public void setWuXi(int wuXi) {
            this.wuXi = wuXi;
        }

        public String getWuXiLevel() {
            return wuXiLevel;
        }

        public void setWuXiLevel(String wuXiLevel) {
            this.wuXiLevel = wuXiLevel;
        }

        public int getMinNan() {
            return minNan;
        }

        public void setMinNan(int minNan) {
            this.minNan = minNan;
        }

        public String getMinNanLevel() {
            return minNanLevel;
        }

        public void setMinNanLevel(String minNanLevel) {
            this.minNanLevel = minNanLevel;
        }

        public int getChaoShan() {
            return chaoShan;
        }

        public void setChaoShan(int chaoShan) {
            this.chaoShan = chaoShan;
        }

        public String getChaoShanLevel() {
            return chaoShanLevel;
        }

        public void setChaoShanLevel(String chaoShanLevel) {
            this.chaoShanLevel = chaoShanLevel;
        }

        public int getKeJia() {
            return keJia;
        }

        public void setKeJia(int keJia) {
            this.keJia = keJia;
        }

        public String getKeJiaLevel() {
            return keJiaLevel;
        }

        public void setKeJiaLevel(String keJiaLevel) {
            this.keJiaLevel = keJiaLevel;
        }

        public int getCantonese() {
            return cantonese;
        }

        public void setCantonese(int cantonese) {
            this.cantonese = cantonese;
        }

        public String getCantoneseLevel() {
            return cantoneseLevel;
        }

        public void setCantoneseLevel(String cantoneseLevel) {
            this.cantoneseLevel = cantoneseLevel;
        }

        public String getToneLevel() {
            return toneLevel;
        }

        public void setToneLevel(String toneLevel) {
            this.toneLevel = toneLevel;
        }

        public String getImpression() {
            return impression;
        }

        public void setImpression(String impression) {
            this.impression = impression;
        }
    }

    @Root(name = "Count", strict = false)
    public static class CountBean implements Serializable {

        /**
         * Maps the required Number attribute onto total, so the Count element must carry it.
         */
        @Attribute(name = "Number")
        int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Builds the encrypted query string for a paged similar-names request.
     */
    public static String getRequestParams(Context context,String elements,String firstName,int nameLen,int gender,int startIndex,int endIndex,String contain,String impression,int isSuZhou,int isShangHai,int isWuXi,int isMinNan,int isChaoShan,int isKeJia,int isCantonese){
        // firstName, elements, contain and impression go through URLEncoder.encode, which throws
        // on null, so callers must pass non-null strings. FirstNameLevel is not a parameter; it is
        // derived here from firstName through ShengDiao.getShengDiao.
        System.out.println("impression = " + impression);
        // Field order must match the format string; the server reads these names, so renaming or
        // reordering a key, including the lowercase "endIndex", changes the request. FirstName
        // takes firstName and Elements takes elements, so the argument order differs from the key
        // order. The dialect flags go in unencoded because they are ints.
        String params = String.format("FirstName=%s&FirstNameLevel=%s&Elements=%s&NameLen=%s&Gender=%s&StartIndex=%s&endIndex=%s&WordStyle=%s&Contain=%s&Impression=%s&SuZhou=%s&ShangHai=%s&WuXi=%s&MinNan=%s&ChaoShan=%s&KeJia=%s&Cantonese=%s",
                URLEncoder.encode(firstName), URLEncoder.encode(String.valueOf(ShengDiao.getShengDiao(context, firstName))), URLEncoder.encode(elements),
                URLEncoder.encode(String.valueOf(nameLen)), URLEncoder.encode(String.valueOf(gender)), URLEncoder.encode(String.valueOf(startIndex)), URLEncoder.encode(String.valueOf(endIndex)),URLEncoder.encode(SIMPLE),
                URLEncoder.encode(contain), URLEncoder.encode(impression), isSuZhou, isShangHai, isWuXi, isMinNan, isChaoShan, isKeJia, isCantonese);
        // The plain query is logged before encryption, and the second log recomputes Crypt to show
        // the full request URL.
        Log.e("类似名字：", params);
        Log.e("类似名字：", "https://names.example/GetSimilarNames.ashx?p=" +NameServerUtils.Crypt(params));
        // Crypt runs again for the return value; the logged URL shows this result goes in the p
        // query value of the request.
        return NameServerUtils.Crypt(params);
    }

    /**
     * Builds the encrypted query for a paged naming request that also filters by total stroke
     * count, zodiac and grade. zodiac, firstName, elements and contain must be non-null for
     * URLEncoder.encode, while totalStroke and grade go in as plain ints.
     */
    public static String getRequestParams2(Context context,String elements,String firstName,int nameLen,int gender,int startIndex,int endIndex,
                                           String contain,int isSuZhou,int isShangHai,int isWuXi,int isMinNan,
                                           int isChaoShan,int isKeJia,int isCantonese, int totalStroke, String zodiac, int grade){

        // Unlike getRequestParams, this query has no Impression key and adds Strokes, Zodiac and
        // Grade. Same order rule applies:
        // each %s consumes the next argument, so inserting a key without its argument shifts every
        // value after it.
        String params = String.format("FirstName=%s&FirstNameLevel=%s&Elements=%s&NameLen=%s&Gender=%s&StartIndex=%s&endIndex=%s" +
                        "&WordStyle=%s&Contain=%s&SuZhou=%s&ShangHai=%s&WuXi=%s&MinNan=%s&ChaoShan=%s&KeJia=%s" +
                        "&Cantonese=%s&Strokes=%s&Zodiac=%s&Grade=%s",
                URLEncoder.encode(firstName), URLEncoder.encode(String.valueOf(ShengDiao.getShengDiao(context, firstName))), URLEncoder.encode(elements),
                URLEncoder.encode(String.valueOf(nameLen)), URLEncoder.encode(String.valueOf(gender)), URLEncoder.encode(String.valueOf(startIndex)),
                URLEncoder.encode(String.valueOf(endIndex)),URLEncoder.encode(SIMPLE),
                URLEncoder.encode(contain), isSuZhou, isShangHai, isWuXi, isMinNan, isChaoShan, isKeJia,
                isCantonese, totalStroke, URLEncoder.encode(zodiac), grade);
        // Logs the unencrypted params first, then the full URL with a separately computed Crypt of
        // the same string.
        Log.e("起名2：", params);
        Log.e("起名2：", "https://names.example/AdXmlSourcesNew.ashx?p=" +NameServerUtils.Crypt(params));
        // Returns the same Crypt output that was logged, for use as the p value of the request.
        return NameServerUtils.Crypt(params);
    }

    /**
     * Builds the encrypted query string for a similar-names request without paging.
     */
    public static String getRequestParamsForSimilar(Context context,String elements,String firstName,int nameLen,int gender,String contain,String impression,int isSuZhou,int isShangHai,int isWuXi,int isMinNan,int isChaoShan,int isKeJia,int isCantonese){
        // Unlike getRequestParams, this query carries no StartIndex or endIndex keys, so no paging
        // range is sent. The string arguments still must be non-null for URLEncoder.encode.
        System.out.println("impression = " + impression);
        // Key order and argument order must stay aligned as in the paged variant. Here WordStyle
        // follows Gender directly because the two index keys are absent.
        String params = String.format("FirstName=%s&FirstNameLevel=%s&Elements=%s&NameLen=%s&Gender=%s&WordStyle=%s&Contain=%s&Impression=%s&SuZhou=%s&ShangHai=%s&WuXi=%s&MinNan=%s&ChaoShan=%s&KeJia=%s&Cantonese=%s",
                URLEncoder.encode(firstName), URLEncoder.encode(String.valueOf(ShengDiao.getShengDiao(context, firstName))), URLEncoder.encode(elements),
                URLEncoder.encode(String.valueOf(nameLen)), URLEncoder.encode(String.valueOf(gender)), URLEncoder.encode(SIMPLE),
                URLEncoder.encode(contain), URLEncoder.encode(impression), isSuZhou, isShangHai, isWuXi, isMinNan, isChaoShan, isKeJia, isCantonese);
        // Logs at info level where the paged builders use error level; the returned value is a
        // fresh Crypt of the same params.
        Log.i("类似名字：", "https://names.example/GetSimilarNames.ashx?p=" + NameServerUtils.Crypt(params));
        return NameServerUtils.Crypt(params);
    }

    /**
     * Sent as the WordStyle value by all three builders, URL-encoded like the other strings.
     */
    public static final String SIMPLE = "simple";
    public static final int PAGE_COUNT = 50;
}
