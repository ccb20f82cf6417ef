/*
 * Declares a GET on UserGoodNew.ashx that sends the type and gid query values and returns the raw
 * body unparsed.
 */
package predictor.namer.network.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 删除我的起名
 */

public interface DeleteNameShareAPI {

    @GET("UserGoodNew.ashx")
    Call<ResponseBody> deleteNameShare(@Query("type") String encoded, @Query("gid") String uid);
}
