/*
 * Requests UserGoodNew.ashx at the host root, sending type, UsreID and GoodDaims exactly as given
 * because encoded=true skips URL-encoding, and converts the reply into a VoteBean.
 */
package predictor.namer.network.api;

import predictor.namer.bean.VoteBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VoteAPI {

    @GET("/UserGoodNew.ashx")
    Call<VoteBean> obtainVoteURL(
            @Query(value = "type", encoded = true) String type,
            @Query(value = "UsreID", encoded = true)String uid,
            @Query(value = "GoodDaims",encoded = true)String GoodDaims
    );

}
