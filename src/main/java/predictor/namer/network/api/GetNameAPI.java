/*
 * Declares three GET calls that return RxJava Observables. Two of them send an already-encoded p
 * value and parse a NameBean. The third sends an already-encoded name and emits the body as a
 * string.
 */
package predictor.namer.network.api;

import predictor.namer.bean.NameBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GetNameAPI {

    @GET("AdXmlSources.ashx")
    Observable<NameBean> obtainName(
            @Query(value = "p", encoded = true) String append
    );

    @GET("AdXmlSourcesNew.ashx")
    Observable<NameBean> obtainNameNew(
            @Query(value = "p", encoded = true) String append
    );

    @GET("GetAdName.ashx")
    Observable<String> getName(
            @Query(value = "name", encoded = true) String name
    );
}
