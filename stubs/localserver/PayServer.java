/*
 * Stands for the pay servers (api.pay.example: AliAppPay, WechatAppPay; api.payment-check.example:
 * CheckPayState): a billing stand-in. It makes orders (an order number, the Alipay order string,
 * the WeChat prepay fields) in the JSON that AcPay2 and WxPay read, and keeps them in memory; every
 * order stays unpaid. Only a test's own call to markPaid marks one paid.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayServer {
    /** Paid orders are kept as system properties, so the test's class loader and the server's agree. */
    private static final String PAID = "localserver.paid.";
    private static int orders;

    static void register(LocalServer server) {
        server.add("api.pay.example", "/api/Pay/AliAppPay", exchange -> {
            String order = order(exchange);
            String id = field(order, "OrderId", newOrderId());
            return ok("{\"PayData\":\"" + String.format(Locale.US, "out_trade_no=%s&total_amount=%.2f&subject=%s",
                    id, Double.parseDouble(field(order, "Amount", "0")), field(order, "Body", "")) + "\",\"OrderId\":\"" + id + "\"}");
        });
        server.add("api.pay.example", "/api/Pay/WechatAppPay", exchange -> {
            String id = field(order(exchange), "OrderId", newOrderId());
            long time = System.currentTimeMillis() / 1000;
            return ok("{\"appid\":\"YOUR_WX_PAY_APP_ID\",\"mch_id\":\"1000000000\",\"prepay_id\":\"wx" + id
                    + "\",\"nonce_str\":\"" + Long.toHexString(time * 31 + id.hashCode()) + "\",\"timestamp\":\"" + time
                    + "\",\"sign\":\"unsigned\",\"outOrder\":\"" + id + "\"}");
        });
        server.add("api.payment-check.example", "/api/Pay/CheckPayState", exchange -> {
            String id = NameServer.query(exchange).get("orderId");
            boolean paid = id != null && System.getProperty(PAID + id) != null;
            return "{\"ResultCode\":\"" + (paid ? 1 : 0) + "\",\"Message\":\"" + (paid ? "已支付" : "未支付") + "\"}";
        });
    }

    /** For tests only: marks the order paid; the app never calls it. */
    public static void markPaid(String orderId) {
        System.setProperty(PAID + orderId, "paid");
    }

    /** Whether the order is paid, for the servers that sell through a paid order. */
    static boolean isPaid(String orderId) {
        return orderId != null && System.getProperty(PAID + orderId) != null;
    }

    private static synchronized String newOrderId() {
        return String.format(Locale.US, "%d%04d", System.currentTimeMillis(), ++orders);
    }

    private static String ok(String data) {
        return "{\"ResultCode\":\"1\",\"Message\":\"\",\"Data\":" + data + "}";
    }

    private static String order(HttpExchange exchange) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A field of the flat JSON object of the order (string or number). */
    private static String field(String json, String key, String otherwise) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\"([^\"]*)\"|[-0-9.]+)").matcher(json);
        return !m.find() ? otherwise : m.group(2) != null ? m.group(2) : m.group(1);
    }
}
