/*
 * Holds the base URLs and relative path prefixes that the network layer passes to RetrofitHelper
 * when it builds service interfaces. Retrofit requires a base URL to end in a slash, and every
 * value here does.
 */
package predictor.namer.network;

public class APIConstant {



    public final static String LING_ZHAN_WEN_HUA_BASE_URL = "http://www.namer-api.example:8065/";

    /**
     * The dialect values are relative paths with no scheme or host, so they form a full URL only
     * when appended to a host such as the base above.
     */
    public final static String DIAKECT_BASE_URL_WUXI = "language/wuxi/";
    public final static String DIAKECT_BASE_URL_MINNAN = "language/minnan/";
    public final static String DIAKECT_BASE_URL_GUANGZHOU = "language/guangzhou/";
    public final static String DIAKECT_BASE_URL_KEJIA = "language/kejia/";
    public final static String DIAKECT_BASE_URL_SUZHOU = "language/suzhou/";
    public final static String DIAKECT_BASE_URL_CHAOZHOU = "language/chaozhou/";
    public final static String DIAKECT_BASE_URL_SHANGHAI = "language/shanghai/";

    //投票
    public final static String VOTE_BASE_URL = "http://www.vote-service.example:8970/";

    //简道支付
    public final static String JIAN_DAO_PAY_BASE_URL = "https://fs.jiandaopay.com/";


}
