/*
 * Builds OkHttp requests for four cases: GET with a query or header, JSON POST, and multipart
 * photo upload. All of them go through one private send that enqueues the call. Calls never block
 * the caller. Results and failures arrive only in the callback, so any UI work there must be
 * posted back to the main thread.
 */
package predictor.namer.util;

import java.io.File;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import predictor.namer.network.RetrofitHelper;

/**
 * The app's OkHttp requests: each one is sent on the shared client of RetrofitHelper and its answer
 * goes to the callback on OkHttp's worker thread.
 */
public class OkHttpUtils {
    /**
     * Declaring UTF-8 makes OkHttp encode the JSON strings as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType IMAGE = MediaType.parse("image/*");

    public static void get(String url, Callback callback) {
        send(new Request.Builder().url(url), callback);
    }

    /** GET with the params added as query parameters. */
    public static void get(String url, Map<String, String> params, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException for an address it cannot parse, before
        // anything is sent.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // addQueryParameter percent-encodes names and values, so raw text can be passed in the
            // map.
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(builder.build()), callback);
    }

    /** GET with one header, for example "Authorization" and the user's token. */
    public static void get(String url, String headerName, String headerValue, Callback callback) {
        // header replaces any earlier value of that name instead of adding a second one.
        send(new Request.Builder().url(url).header(headerName, headerValue), callback);
    }

    public static void postForJson(String url, String json, Callback callback) {
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, json)), callback);
    }

    public static void postForJsonHeader(String url, String json, String headerName, String headerValue, Callback callback) {
        send(new Request.Builder().url(url).header(headerName, headerValue).post(RequestBody.create(JSON, json)), callback);
    }

    /** Multipart form: the params as fields, the two photos as files img1 and img2. */
    public static void postForBaby(String url, Map<String, Object> params, File maleImage, File femaleImage, Callback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Values go through String.valueOf, so a null value is sent as the text "null".
            body.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
        }
        // The file bodies are read when the request is written. Both files must therefore still
        // exist after this method returns.
        body.addFormDataPart("img1", maleImage.getName(), RequestBody.create(IMAGE, maleImage));
        body.addFormDataPart("img2", femaleImage.getName(), RequestBody.create(IMAGE, femaleImage));
        send(new Request.Builder().url(url).post(body.build()), callback);
    }

    private static void send(Request.Builder request, Callback callback) {
        RetrofitHelper.initOkHttpClient().newCall(request.build()).enqueue(callback);
    }
}
