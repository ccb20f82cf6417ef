/*
 * Constants naming the photo files of each face test. Each test has a full name and a Min name,
 * and all but age-beauty have a MinShare name, all ending in .jpg. IDUtils joins the husband and
 * wife names to its folder path. The class holds no state.
 */
package predictor.namer.ui.expand.faceRecognition.utils;

import predictor.namer.ui.expand.facemeasure.utils.FaceHttpUtils;

/**
 * File names of the photos of the face tests (in IDUtils.getFilePath) and the marriage test's
 * extra request fields.
 */
public class IDClass {
    public static final String FaceMarriageImgName = "face_marriage.jpg";
    public static final String FaceMarriageImgNameMin = "face_marriage_min.jpg";
    public static final String FaceMarriageImgNameMinShare = "face_marriage_min_share.jpg";
    public static final String FaceMeasureImgName = "face_measure.jpg";
    public static final String FaceMeasureImgNameMin = "face_measure_min.jpg";
    public static final String FaceMeasureImgNameMinShare = "face_measure_min_share.jpg";
    public static final String FaceHusbandImgName = "face_husband.jpg";
    public static final String FaceHusbandImgNameMin = "face_husband_min.jpg";
    public static final String FaceHusbandImgNameMinShare = "face_husband_min_share.jpg";
    public static final String FaceWifeImgName = "face_wife.jpg";
    public static final String FaceWifeImgNameMin = "face_wife_min.jpg";
    public static final String FaceWifeImgNameMinShare = "face_wife_min_share.jpg";
    public static final String FaceAgeBeautyImg = "face_age_beauty.jpg";
    public static final String FaceAgeBeautyImgMin = "face_age_beauty_min.jpg";
    /**
     * Same format string as FaceHttpUtils.MarriageUrlMore, so both packages fill the same fields;
     * it must go through String.format before use.
     */
    public static final String MarriageUrlMore = FaceHttpUtils.MarriageUrlMore;
}
