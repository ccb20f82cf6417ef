/*
 * Sends the Name query without re-encoding it; the leading slash resolves the path against the
 * host root, not against the base URL's path.
 */
package predictor.namer.network.api;

import predictor.namer.bean.SameTopValue;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SameNameAPI {

    @GET("/GetTheName.ashx")
    Observable<SameTopValue> obtainSameName(
            @Query(value = "Name",encoded = true)String uid);


}
