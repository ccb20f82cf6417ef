/*
 * Builds Retrofit service proxies that all share one OkHttpClient, which is created once when the
 * class loads. createApi reads responses as plain strings or Simple XML, and createApiForGson
 * reads them as strings or JSON. Both add the RxJava call adapter, so an interface may return
 * either Call or Observable. Converters are tried in the order they are added, so the scalars
 * converter takes String and primitive results before the XML or Gson converter sees them.
 */
package predictor.namer.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class RetrofitHelper {

    /**
     * Shared by every service built here; the static block sets it before either factory method
     * can run.
     */
    private static OkHttpClient mOkHttpClient;

    static {
        initOkHttpClient();
    }

    public static <T> T createApi(Class<T> t, String BaseUrl) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();

        return retrofit.create(t);
    }

    public static <T> T createApiForGson(Class<T> t, String BaseUrl) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(t);
    }

    public static OkHttpClient initOkHttpClient() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        // HEADERS level records request and response lines and headers but not bodies; the records
        // go to the empty logger above.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // The static initializer has already set the field, so later calls skip creation and
        // return the same client, and the interceptor built above goes unused.
        if (mOkHttpClient == null) {
            synchronized (RetrofitHelper.class) {
                if (mOkHttpClient == null) {
                    // OkHttp retries on connection failure; a connect may take up to 30 s, and
                    // each read or write may stall up to 20 s.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(interceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return mOkHttpClient;
    }
}
