/*
 * Holds one face measurement result as a plain serializable value object. It keeps two RowsBean
 * values and one Rows_1Bean, two image strings, several text readings, an int array with a String
 * array, a result code and message, a type and a collection date. Each of the 19 fields is filled
 * either by the all-argument constructor or by its own setter, and is read back unchanged through
 * its getter. No method validates, derives or converts anything.
 */
package predictor.namer.ui.expand.faceRecognition.model;

import java.io.Serializable;

public class MeasureBean implements Serializable {
    /**
     * A fixed id keeps streams written by one build of this class readable by another, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Serialization succeeds only if the Rows_1Bean and RowsBean objects held here are
     * serializable too, otherwise writing throws NotSerializableException.
     */
    private Rows_1Bean Rows_1;
    private RowsBean Rows;
    /**
     * Same type as Rows, so both can hold the same kind of row data side by side.
     */
    private RowsBean Rows1;
    private String Rows_img1;
    private String Rows_img2;
    private String confidence;
    private String familyFace;
    private String character;
    private String career;
    private String love;
    private String money;
    private String attention;
    private int IntNub;
    /**
     * No length relation between number and explain is enforced anywhere in this class.
     */
    private int [] number;
    private String [] explain;
    private String ResultCode;
    private String Message;
    private int type;
    private String collectDate;

    /**
     * Leaves every object field null and every int 0, so getters return those values until a
     * setter runs.
     */
    public MeasureBean() {
    }

    /**
     * Arguments are stored in the order they are declared. The arrays are kept by reference, so
     * later changes to the caller's arrays show through this bean.
     */
    public MeasureBean(Rows_1Bean rows_1, RowsBean rows, RowsBean rows1, String rows_img1, String rows_img2, String confidence, String familyFace, String character, String career, String love, String money, String attention, int intNub, int[] number, String[] explain, String resultCode, String message, int type, String collectDate) {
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
     * Returns the stored array itself, so writing into it changes this bean.
     */
    public int[] getNumber() {
        return number;
    }

    public void setNumber(int[] number) {
        this.number = number;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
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
}
