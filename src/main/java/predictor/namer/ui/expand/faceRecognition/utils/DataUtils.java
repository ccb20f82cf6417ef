/*
 * A process-wide singleton that holds the application context, so it can outlive the activity that
 * first asked for it. getFaceList picks six entries from FaceUIUtils' list; getBeanFromJson turns
 * the server reply into a MeasureBean that the gender, age and result-text helpers then read.
 * getBitmapInt measures the stored photo files without decoding their pixels.
 */
package predictor.namer.ui.expand.faceRecognition.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.ui.expand.faceRecognition.model.MeasureBean;
import predictor.namer.ui.expand.facemeasure.model.bean.RowsBean;
import predictor.namer.ui.expand.facemeasure.model.bean.ViewBean;
import predictor.namer.ui.expand.facemeasure.utils.FaceUIUtils;
import predictor.namer.util.MyUtil;

/**
 * Data helpers of the older face tests: the test list, reading the analysis reply, the size check
 * sent with a photo, and the texts of a result.
 */
public class DataUtils {
    /** Rows of the face list (FaceUIUtils.getFaceList) in the order of faceRecognitionMain's items. */
    private static final int[] FACE_ITEMS = {1, 0, 2, 3, 4, 8};
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static DataUtils utils;
    private Context context;

    private DataUtils(Context context) {
        // Application context, so the singleton keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so two threads cannot create two instances.
     */
    public static synchronized DataUtils getInstance(Context context) {
        if (utils == null) {
            utils = new DataUtils(context);
        }
        return utils;
    }

    public List<ViewBean> getFaceList() {
        List<ViewBean> all = FaceUIUtils.getInstance(context).getFaceList();
        List<ViewBean> list = new ArrayList<>();
        for (int i : FACE_ITEMS) {
            // Index 8 is read, so FaceUIUtils' list must have at least 9 entries or get throws.
            list.add(all.get(i));
        }
        return list;
    }

    /** The reply, its nested objects sent as quoted JSON; null when it can't be read. */
    public MeasureBean getBeanFromJson(String json) {
        try {
            // Unquotes nested objects by dropping a quote before { and after }, so "rows":"{...}"
            // becomes "rows":{...}; a null json throws NullPointerException, which the catch also
            // turns into null.
            return JSON.parseObject(json.replace("\"{", "{").replace("}\"", "}"), MeasureBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Width plus height of the photos a request sends: status 0 the marriage photo, 1 the scan
     * photo, 2 husband and wife; a set flag means the small copy (of the first, of the second photo).
     */
    public int getBitmapInt(int status, boolean small, boolean smallSecond) {
        // All photos live in the same directory; each name constant picks the full or the small
        // copy.
        String dir = IDUtils.getInstance().getFilePath(context);
        switch (status) {
            case 0:
                return size(dir + (small ? IDClass.FaceMarriageImgNameMin : IDClass.FaceMarriageImgName));
            case 1:
                return size(dir + (small ? IDClass.FaceMeasureImgNameMin : IDClass.FaceMeasureImgName));
            default:
                // Any status other than 0 or 1 is treated as the husband-and-wife pair and sums
                // both photos.
                return size(dir + (small ? IDClass.FaceHusbandImgNameMin : IDClass.FaceHusbandImgName))
                        + size(dir + (smallSecond ? IDClass.FaceWifeImgNameMin : IDClass.FaceWifeImgName));
        }
    }

    private static int size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing or unreadable file leaves outWidth and outHeight at -1, which are clamped to 0
        // so the file adds nothing; a 640x480 photo gives 1120.
        return Math.max(options.outWidth, 0) + Math.max(options.outHeight, 0);
    }

    /** Gender and age of the first face of the first photo (isFirst) or of the second. */
    public String getSex_Age(MeasureBean bean, boolean isFirst, int type) {
        return getSex_Age_Position(bean, isFirst, type, 0);
    }

    /** Gender and age of face pos of the first photo (isFirst) or of the second. */
    public String getSex_Age_Position(MeasureBean bean, boolean isFirst, int type, int pos) {
        // rows holds the first photo's faces and rows1 the second's; pos indexes the gender and
        // age lists together.
        RowsBean rows = isFirst ? bean.getRows() : bean.getRows1();
        // Gender 0 reads as female and any other value as male; a pos past the end of either list
        // throws.
        return String.format("性别：%s  年龄：%d", rows.getGender().get(pos) == 0 ? "女" : "男", rows.getAge().get(pos));
    }

    public void setResult(TextView textView, String text) {
        // A null text shows as empty; the text passes through TranslateChar.
        textView.setText(MyUtil.TranslateChar(text == null ? "" : text, context));
    }

    /** Character, career, love, money and advice of a face-scan result. */
    public void setResult(TextView character, TextView career, TextView love, TextView money, TextView attention, MeasureBean bean) {
        setResult(character, bean.getCharacter());
        setResult(career, bean.getCareer());
        setResult(love, bean.getLove());
        setResult(money, bean.getMoney());
        setResult(attention, bean.getAttention());
    }

    public void startMedia() {
        // Delegates to FaceUIUtils with the application context.
        FaceUIUtils.getInstance(context).startMedia();
    }
}
