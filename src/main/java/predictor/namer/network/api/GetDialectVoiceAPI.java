/*
 * Declares a GET on UserGoodNew.ashx that sends the type and Word query values and converts the
 * reply into a DialectBean.
 */
package predictor.namer.network.api;

import predictor.namer.bean.DialectBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetDialectVoiceAPI {

    @GET("UserGoodNew.ashx")
    Call<DialectBean> obtainWord(@Query("type") String encoded, @Query("Word") String Word);
}
