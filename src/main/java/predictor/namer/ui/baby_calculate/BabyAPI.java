/*
 * Holds the service endpoint addresses as static fields. Detect and IsUsingForName are built from
 * BaseUrl once, during class initialization, so reassigning BaseUrl later does not change them.
 */
package predictor.namer.ui.baby_calculate;

public class BabyAPI {
    public static String BaseUrl = "http://api.service-one.example";
    public static String Detect = BaseUrl + "/api/TenMain/DetectForName";
    public static String CreateOrderForName = "http://api.app.service-two.example/api/BabyFate/CreateOrderForName";
    public static String BaByExample = "http://www.pay-site.example/babyFate/homelist/homelist?out_trade_no=BB132823032582547194";
    public static String BaBy = "http://www.pay-site.example/babyFate/homelist/homelist?out_trade_no=";
    public static String IsUsingForName = BaseUrl + "/api/TenMain/IsUsingForName";
}
