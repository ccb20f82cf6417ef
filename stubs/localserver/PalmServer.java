/*
 * Stands for the palm reading server (api.palm.example, /api/PalmCash/*): a plain stand-in for the
 * reading itself (image ML), with the history kept for real. Detect keeps the photo and the
 * regions the app found on it as a new record of the user and gives it a placeholder reading
 * (no score, a text saying that no reading is made); History, One and DeleteHistory list, give and
 * delete the user's records; Image serves a record's photo. Users are the app's encrypted ids.
 */
package localserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PalmServer {
    static final String HOST = "api.palm.example";
    static final String NO_READING = "本地替代服务器不做手相解读";

    static class Record {
        String code, time, detectData;
        byte[] image;
    }

    /** Records by user, oldest first. */
    private static final Map<String, List<Record>> records = new HashMap<>();
    private static int count;

    static void register(LocalServer server) {
        server.add(HOST, "/api/PalmCash/Detect", exchange -> {
            Map<String, byte[]> form = Requests.multipart(exchange);
            String user = Requests.text(form.get("user"));
            if (user == null || form.get("image") == null) {
                return Requests.result("1", "缺少用户或照片", "null");
            }
            Record record = new Record();
            record.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            record.detectData = String.valueOf(Requests.text(form.get("DetectData")));
            record.image = form.get("image");
            synchronized (records) {
                record.code = "P" + System.currentTimeMillis() + (++count);
                records.computeIfAbsent(user, k -> new ArrayList<>()).add(record);
            }
            return Requests.result("0", "", reading(record));
        });
        server.add(HOST, "/api/PalmCash/History", exchange -> {
            StringBuilder data = new StringBuilder("[");
            synchronized (records) {
                List<Record> list = records.getOrDefault(Requests.query(exchange).get("user"), new ArrayList<>());
                for (int i = list.size() - 1; i >= 0; i--) {
                    Record r = list.get(i);
                    if (data.length() > 1) data.append(',');
                    data.append("{\"OrderCode\":").append(Requests.quote(r.code))
                            .append(",\"OrderTime\":").append(Requests.quote(r.time))
                            .append(",\"ImageUrl\":").append(Requests.quote(imageUrl(r)))
                            .append(",\"Title\":\"智能手相分析\",\"Content\":").append(Requests.quote(NO_READING)).append('}');
                }
            }
            return Requests.result("0", "", data.append(']').toString());
        });
        server.add(HOST, "/api/PalmCash/One", exchange -> {
            Map<String, String> query = Requests.query(exchange);
            Record record = find(query.get("user"), query.get("orderCode"));
            return record == null ? Requests.result("1", "记录不存在", "null") : Requests.result("0", "", reading(record));
        });
        server.add(HOST, "/api/PalmCash/DeleteHistory", exchange -> {
            String body = new String(Requests.body(exchange), "UTF-8");
            Matcher user = Pattern.compile("\"User\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
            Matcher list = Pattern.compile("\"OrderCodeList\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(body);
            if (!user.find() || !list.find()) {
                return Requests.result("1", "参数错误", "null");
            }
            Matcher code = Pattern.compile("\"([^\"]*)\"").matcher(list.group(1));
            List<String> codes = new ArrayList<>();
            while (code.find()) codes.add(code.group(1));
            synchronized (records) {
                List<Record> own = records.get(user.group(1).replace("\\/", "/"));
                if (own != null) own.removeIf(r -> codes.contains(r.code));
            }
            return Requests.result("0", "删除成功", "null");
        });
        server.add(HOST, "/api/PalmCash/Image", exchange -> {
            String code = Requests.query(exchange).get("code");
            byte[] image = null;
            synchronized (records) {
                for (List<Record> list : records.values()) {
                    for (Record r : list) if (r.code.equals(code)) image = r.image;
                }
            }
            return Requests.send(exchange, "image/jpeg", image);
        });
    }

    private static Record find(String user, String code) {
        synchronized (records) {
            for (Record r : records.getOrDefault(user, new ArrayList<>())) {
                if (r.code.equals(code)) return r;
            }
        }
        return null;
    }

    private static String imageUrl(Record record) {
        return "/api/PalmCash/Image?code=" + record.code;
    }

    /** The record as the app's PalmModel, with a placeholder reading for the hand, each finger and each line. */
    private static String reading(Record record) {
        return "{\"OrderCode\":" + Requests.quote(record.code)
                + ",\"DetectData\":" + Requests.quote(record.detectData)
                + ",\"ShareInfo\":" + Requests.quote(NO_READING)
                + ",\"Palmistry\":" + part(record, "手相")
                + ",\"Finger\":[" + part(record, "拇指") + "," + part(record, "食指") + "," + part(record, "中指")
                + "," + part(record, "无名指") + "," + part(record, "尾指") + "]"
                + ",\"Palmprint\":[" + part(record, "生命线") + "," + part(record, "智慧线") + "," + part(record, "感情线") + "]}";
    }

    private static String part(Record record, String name) {
        return "{\"Title\":" + Requests.quote(name) + ",\"Name\":" + Requests.quote(name) + ",\"Score\":0,\"ImageUrl\":"
                + Requests.quote(imageUrl(record)) + ",\"Contents\":[" + Requests.quote(NO_READING) + "]}";
    }
}
