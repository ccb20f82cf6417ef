/*
 * Declares one GET that sends an already-encoded p value and emits the parsed NameBean through an
 * Observable.
 */
package predictor.namer.network.api;

import predictor.namer.bean.NameBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GetSimilarNameAPI {

    @GET("GetSimilarNames.ashx")
    Observable<NameBean> obtainName(
            @Query(value = "p", encoded = true) String append
    );
}
