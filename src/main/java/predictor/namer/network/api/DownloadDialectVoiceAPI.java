/*
 * GETs whatever URL the caller passes at call time and hands back the raw, unparsed body.
 */
package predictor.namer.network.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadDialectVoiceAPI {

    @GET
    Call<ResponseBody> downloadVoice(@Url String url);
}
