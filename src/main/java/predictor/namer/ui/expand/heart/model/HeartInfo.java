/*
 * Holds one entry of the heart-test content: a tester name, two description texts, an image index
 * kept as a string, and two integers labelled true value and lie value. ParseHeart creates one per
 * Item element with the empty constructor and the setters. The six-argument constructor sets the
 * same fields in one call. Serializable lets whole lists be passed wherever Java serialization is
 * used.
 */
package predictor.namer.ui.expand.heart.model;

import java.io.Serializable;

public class HeartInfo implements Serializable {
    private String Name;//测试人名称
    private String Truth;//描述语
    private String lie;//描述语
    private String ImgId;//图片序号
    private int TrueV;//真值
    private int lieV;//谎值

    public HeartInfo() {
    }

    public HeartInfo(String name, String truth, String lie, String imgId, int trueV, int lieV) {
        Name = name;
        Truth = truth;
        this.lie = lie;
        ImgId = imgId;
        TrueV = trueV;
        this.lieV = lieV;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTruth() {
        return Truth;
    }

    public void setTruth(String truth) {
        Truth = truth;
    }

    public String getLie() {
        return lie;
    }

    public void setLie(String lie) {
        this.lie = lie;
    }

    public String getImgId() {
        return ImgId;
    }

    public void setImgId(String imgId) {
        ImgId = imgId;
    }

    public int getTrueV() {
        return TrueV;
    }

    public void setTrueV(int trueV) {
        TrueV = trueV;
    }

    public int getLieV() {
        return lieV;
    }

    public void setLieV(int lieV) {
        this.lieV = lieV;
    }

}
