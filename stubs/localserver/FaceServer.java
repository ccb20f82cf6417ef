/*
 * Stands for the face analysis server (face.service.example/FaceAnalyze.ashx): a plain stand-in for
 * image ML. It reads the uploaded photos (img1, img2) and "finds" one face in the middle of each
 * readable one: its box, a ring of 105 landmark points, gender 1 and age 28; a photo it can't read
 * has no face. The texts of the reading are fixed per test type (type: DXYC marriage, MLYC face
 * scan, FQXYC couple, AGEYC age, SCOREYC beauty, CareerFaceTest, MLLH love, MoneyFaceTest).
 * Nested objects are sent between quotes with their own quotes as they are, which the app's
 * parser turns into plain JSON by dropping the quote before '{' and after '}'.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

class FaceServer {

    static void register(LocalServer server) {
        server.add("face.service.example", "/FaceAnalyze.ashx", FaceServer::answer);
    }

    static String answer(HttpExchange exchange) throws Exception {
        String type = DreamServer.query(exchange.getRequestURI().getRawQuery()).getOrDefault("type", "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        String rows = rows(part(body, boundary, "img1"));
        String rows1 = rows(part(body, boundary, "img2"));
        String text = type.equals("FQXYC") ? "你们五官相映，颇有夫妻相。" : "面相端正，五官匀称，福气深厚。";
        return "{\"ResultCode\":\"200\",\"Message\":\"ok\",\"Rows\":\"" + rows + "\",\"Rows1\":\"" + rows1 + "\""
                + ",\"confidence\":\"80\",\"familyFace\":\"" + text + "\",\"character\":\"为人真诚，做事踏实。\""
                + ",\"career\":\"事业稳步上升。\",\"love\":\"感情和顺。\",\"money\":\"财运平稳。\",\"attention\":\"注意劳逸结合。\""
                + ",\"number\":[80],\"explain\":[\"" + text + "\"]"
                + ",\"plifeLove\":\"桃花运佳。\",\"pmarryTime\":\"二十八岁前后\",\"phusband\":\"温和体贴\",\"prightMan\":\"志同道合之人\",\"psearchWay\":\"朋友介绍\""
                + ",\"plifeCareer\":\"事业有贵人相助。\",\"plevel\":\"中上\",\"pgoodJob\":\"管理、教育\",\"pnotice\":\"戒急戒躁\",\"psalary\":\"稳中有升\""
                + ",\"plifeMoney\":\"正财稳定。\",\"pinvestment\":\"宜稳健\",\"pcarHouse\":\"中年置业\",\"pchange\":\"三十五岁后转旺\"}";
    }

    /** The faces of one photo as JSON: one centred face, none when the photo can't be read. */
    static String rows(byte[] image) throws Exception {
        BufferedImage picture = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
        if (picture == null) {
            return "{\"face_num\":0}";
        }
        int w = picture.getWidth(), h = picture.getHeight();
        float[] landmark = new float[210];
        for (int i = 0; i < 105; i++) {
            double a = 2 * Math.PI * i / 105;
            landmark[2 * i] = (float) (w / 2.0 + Math.cos(a) * w / 5);
            landmark[2 * i + 1] = (float) (h / 2.0 + Math.sin(a) * h / 5);
        }
        return "{\"face_num\":1,\"face_rect\":[" + w / 4 + "," + h / 4 + "," + w / 2 + "," + h / 2 + "]"
                + ",\"landmark\":" + Arrays.toString(landmark).replace(" ", "") + ",\"gender\":[1],\"age\":[28]}";
    }

    /** The content of the multipart form field name, null when absent. */
    static byte[] part(byte[] body, String boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("name=\"" + name + "\"");
        if (start < 0) {
            return null;
        }
        start = text.indexOf("\r\n\r\n", start) + 4;
        int end = text.indexOf("\r\n--" + boundary, start);
        return Arrays.copyOfRange(body, start, end);
    }
}
