/*
 * Single lazily created instance that builds analysis URLs and posts photos to the face server as
 * a multipart form. faceMeasureUrl joins the server address, a test type and extra fields.
 * SetHttpBody sends one or two image files to such a URL with the shared OkHttp client and passes
 * the reply text, or null, to an OnReqDataInterface. SetHttpBody blocks, so Android requires it to
 * run off the UI thread.
 */
package predictor.namer.ui.expand.facemeasure.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import predictor.namer.network.RetrofitHelper;
import predictor.namer.ui.expand.facemeasure.control.OnReqDataInterface;

/**
 * Sends the face photos to the face analysis server and hands its JSON reply on.
 */
public class FaceHttpUtils {
    public static final String SERVER = "http://face.service.example/FaceAnalyze.ashx";
    /**
     * Extra fields of the marriage test: size check of the photo, sex, birth date (yyyyMMdd), hour.
     */
    public static final String MarriageUrlMore = "&wh=%d&sex=%s&date=%s&hour=%d";
    /**
     * The same media type is sent for both parts, whatever the photos' actual format.
     */
    private static final MediaType IMAGE = MediaType.parse("image/*");
    private static FaceHttpUtils utils;

    public static synchronized FaceHttpUtils getInstance() {
        if (utils == null) {
            utils = new FaceHttpUtils();
        }
        return utils;
    }

    /**
     * The request URL of one test type (e.g. "MLYC") with its extra fields (e.g. "&wh=50").
     */
    public String faceMeasureUrl(String type, String more) {
        // Extras are appended as they are when empty or starting with "&", otherwise "&" is put in
        // front, so "wh=50" and "&wh=50" both end the URL in "?type=MLYC&wh=50"; more must not be
        // null.
        return SERVER + "?type=" + type + (more.isEmpty() || more.startsWith("&") ? more : "&" + more);
    }

    /**
     * Posts the photos as img1 and img2 (img2 only when given) on the calling thread; the listener
     * gets the reply, or null when the request fails or the server reports ResultCode 500.
     */
    public void SetHttpBody(String url, String filePath1, String filePath2, OnReqDataInterface listener) {
        String result = null;
        try {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // A missing file makes the request fail with an exception, which ends in a null
            // result.
            body.addFormDataPart("img1", "img1.jpg", RequestBody.create(IMAGE, new File(filePath1)));
            if (filePath2 != null) {
                body.addFormDataPart("img2", "img2.jpg", RequestBody.create(IMAGE, new File(filePath2)));
            }
            // execute() blocks until the reply arrives; string() below reads the whole body and
            // closes it.
            Response response = RetrofitHelper.initOkHttpClient().newCall(new Request.Builder().url(url).post(body.build()).build()).execute();
            // A status outside 2xx leaves result null.
            if (response.isSuccessful()) {
                result = response.body().string();
                // The check is a plain text match, so it catches the error only when written
                // exactly as "ResultCode":"500", with no spaces.
                if (result.contains("\"ResultCode\":\"500\"")) {
                    result = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is always called once on the calling thread, even after an exception.
        listener.finish(result);
    }
}
