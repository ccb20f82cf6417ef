/*
 * Stands for the baby-look server (api.service-one.example, /api/TenMain/*): a plain stand-in for
 * the prediction itself (image ML). DetectForName takes the two parents' photos for a paid name
 * order (PayServer) that has not been used yet, and answers with the two photos blended half and
 * half as the baby's picture at each age, an even luck line and a text saying that no prediction
 * is made; the order is then used, which IsUsingForName reports (both refuse an unpaid order).
 * Image serves the pictures it made, and a plain placeholder for the app's bundled example
 * (res/raw/baby_example).
 */
package localserver;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

class BabyServer {
    static final String HOST = "api.service-one.example";
    static final String NO_PREDICTION = "本地替代服务器不做长相预测，图片为父母照片的合成";
    static final String UNPAID = "订单未支付";
    private static final int SIZE = 256;

    private static final Set<String> usedOrders = new HashSet<>();
    /** Pictures by id. */
    private static final Map<String, byte[]> images = new HashMap<>();

    static void register(LocalServer server) {
        server.add(HOST, "/api/TenMain/IsUsingForName", exchange -> {
            String order = Requests.query(exchange).get("orderId");
            if (!PayServer.isPaid(order)) {
                return Requests.result("1", UNPAID, "null");
            }
            synchronized (usedOrders) {
                return Requests.result("0", "", String.valueOf(usedOrders.contains(order)));
            }
        });
        server.add(HOST, "/api/TenMain/DetectForName", exchange -> {
            Map<String, byte[]> form = Requests.multipart(exchange);
            String order = Requests.text(form.get("OrderId"));
            if (!PayServer.isPaid(order)) {
                return Requests.result("1", UNPAID, "null");
            }
            byte[] baby = blend(form.get("img1"), form.get("img2"));
            if (baby == null) {
                return Requests.result("1", "照片无法识别，请上传清晰的正面照片", "null");
            }
            String id = Integer.toHexString(order.hashCode()), name = "/api/TenMain/Image?id=" + id;
            synchronized (usedOrders) {
                if (!usedOrders.add(order)) {
                    return Requests.result("1", "该订单已使用", "null");
                }
                images.put(id, baby);
            }
            String detail = ",\"AgeImageUrl\":" + Requests.quote(name) + ",\"LuckTitle\":\"50\",\"Content\":" + Requests.quote(NO_PREDICTION) + "}";
            return Requests.result("0", "", "{\"Gender\":" + Requests.text(form.get("gender")) + ",\"Age\":1,\"ImageUrl\":" + Requests.quote(name)
                    + ",\"Body\":" + Requests.quote(NO_PREDICTION) + ",\"Content\":" + Requests.quote(NO_PREDICTION)
                    + ",\"Details\":[{\"Age\":10" + detail + ",{\"Age\":20" + detail + "]"
                    + ",\"Lines\":[{\"Age\":1" + detail + ",{\"Age\":10" + detail + ",{\"Age\":20" + detail + "]}");
        });
        server.add(HOST, "/api/TenMain/Image", exchange -> {
            String id = Requests.query(exchange).get("id");
            synchronized (usedOrders) {
                return Requests.send(exchange, "image/png", "example".equals(id) ? placeholder() : images.get(id));
            }
        });
    }

    /** The two photos drawn half transparent over each other, as PNG; null when one is no picture. */
    static byte[] blend(byte[] father, byte[] mother) throws IOException {
        if (father == null || mother == null) return null;
        BufferedImage a = ImageIO.read(new ByteArrayInputStream(father));
        BufferedImage b = ImageIO.read(new ByteArrayInputStream(mother));
        if (a == null || b == null) return null;
        BufferedImage out = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(a, 0, 0, SIZE, SIZE, null);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
        g.drawImage(b, 0, 0, SIZE, SIZE, null);
        g.dispose();
        return png(out);
    }

    private static byte[] placeholder() throws IOException {
        BufferedImage out = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, SIZE, SIZE);
        g.setColor(new Color(0xFF, 0xC0, 0x9A));
        g.fillOval(SIZE / 8, SIZE / 8, SIZE * 3 / 4, SIZE * 3 / 4);
        g.dispose();
        return png(out);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
