/*
 * Stands for the app's sign-in servers (api.login.namer.example, login-api.example,
 * api.login-host.example, service.sample.example: /api/User/*; login.service.example:
 * /WebXmlSources/GetUserInfo.aspx and ModifyUserInfo.aspx; the portraits it keeps at Portrait.aspx): a
 * plain sign-in stand-in that keeps the accounts it registers and their portraits, in memory, for as
 * long as it runs. No SMS is sent: a verification code is written to this server's output
 * ("localserver: SMS ..."). Third-party sign-in (QQ, WeChat, Weibo) is refused: the app's share SDK
 * stand-in never hands out such tokens.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class LoginServer {

    static final String[] API_HOSTS = {"api.login.namer.example", "login-api.example", "api.login-host.example", "service.sample.example"};
    private static final String[] NICK_NAMES = {"清风", "明月", "晨曦", "远山", "星河", "听雨"};
    private static final Pattern JSON_FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([\\w.+-]+))");

    /** The accounts by user name; each account is its fields as the app names them. */
    private final Map<String, Map<String, String>> accounts = new LinkedHashMap<>();
    /** The last code sent to each mobile number. */
    private final Map<String, String> codes = new HashMap<>();
    /** The portrait posted for each user name. */
    private final Map<String, byte[]> portraits = new HashMap<>();
    private final Random random = new Random();

    static void register(LocalServer server) {
        LoginServer login = new LoginServer();
        for (String host : API_HOSTS) {
            server.add(host, "/api/User/SendMessage", login::sendMessage);
            server.add(host, "/api/User/ExistMobile", exchange -> login.answer("0", "", String.valueOf(login.byMobile(query(exchange).get("Mobile")) != null)));
            server.add(host, "/api/User/ValidateSmss", exchange -> login.checkCode(body(exchange)) ? login.answer("0", "验证成功", "") : login.answer("1", "验证码错误", ""));
            server.add(host, "/api/User/Register", login::registerUser);
            server.add(host, "/api/User/Login", login::login);
            server.add(host, "/api/User/SmssLogin", login::smsLogin);
            server.add(host, "/api/User/ResetPassword", login::resetPassword);
            server.add(host, "/api/User/BindMobile", login::bindMobile);
            server.add(host, "/api/User/FirstUpdate", login::firstUpdate);
            server.add(host, "/api/User/RandomNickName", exchange -> login.answer("0", "", NICK_NAMES[login.random.nextInt(NICK_NAMES.length)]));
            for (String platform : new String[]{"QQLogin", "WechatLogin", "WeiboLogin"}) {
                server.add(host, "/api/User/" + platform, exchange -> login.answer("1", "第三方登录不可用", ""));
            }
        }
        server.add("login.service.example", "/WebXmlSources/GetUserInfo.aspx", login::getUserInfo);
        server.add("login.service.example", "/WebXmlSources/ModifyUserInfo.aspx", login::modifyUserInfo);
        server.add("login.service.example", "/WebXmlSources/Portrait.aspx", login::portrait);
    }

    private synchronized String sendMessage(HttpExchange exchange) throws Exception {
        Map<String, String> request = body(exchange);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(request.get("Mobile"), code);
        System.out.println("localserver: SMS to +" + request.get("RegionCode") + " " + request.get("Mobile") + ": " + code);
        return answer("0", "验证码已发送", "");
    }

    private synchronized String registerUser(HttpExchange exchange) throws Exception {
        Map<String, String> request = body(exchange);
        boolean byMobile = "1".equals(request.get("RegisterType"));
        String user = byMobile ? request.get("Mobile") : request.get("UserCode");
        if (user == null || user.isEmpty() || request.get("Password") == null) {
            return answer("1", "注册信息不完整", "");
        }
        if (byMobile && !checkCode(request)) {
            return answer("1", "验证码错误", "");
        }
        if (accounts.containsKey(user) || (byMobile && byMobile(user) != null)) {
            return answer("1", "该用户已存在", "");
        }
        Map<String, String> account = new LinkedHashMap<>();
        account.put("User", user);
        account.put("Password", request.get("Password"));
        account.put("NickName", user);
        account.put("Mobile", byMobile ? user : "");
        account.put("Gender", "1");
        // the birthday the app's birthday page starts from, until the user gives one
        account.put("Birthday", "1990-01-01 00:00:00");
        account.put("PortraitUrl", "");
        accounts.put(user, account);
        return answer("0", "注册成功", userJson(account));
    }

    private synchronized String login(HttpExchange exchange) throws Exception {
        Map<String, String> request = body(exchange);
        Map<String, String> account = "true".equals(request.get("IsMobile")) ? byMobile(request.get("UserCode")) : accounts.get(request.get("UserCode"));
        if (account == null) {
            return answer("1", "用户不存在", "");
        }
        if (!account.get("Password").equals(request.get("Password"))) {
            return answer("1", "密码错误", "");
        }
        return answer("0", "登录成功", userJson(account));
    }

    private synchronized String smsLogin(HttpExchange exchange) throws Exception {
        Map<String, String> request = body(exchange);
        Map<String, String> account = byMobile(request.get("Mobile"));
        if (!checkCode(request)) {
            return answer("1", "验证码错误", "");
        }
        return account == null ? answer("1", "该手机号未注册", "") : answer("0", "登录成功", userJson(account));
    }

    private synchronized String resetPassword(HttpExchange exchange) throws Exception {
        Map<String, String> request = body(exchange);
        Map<String, String> account = byMobile(request.get("Mobile"));
        if (account == null || !checkCode(request)) {
            return answer("1", "验证码错误", "");
        }
        if (request.get("Password") == null || !request.get("Password").equals(request.get("ConfirmPassword"))) {
            return answer("1", "两次输入的密码不一致", "");
        }
        account.put("Password", request.get("Password"));
        return answer("0", "密码已重置", "");
    }

    private synchronized String bindMobile(HttpExchange exchange) throws Exception {
        Map<String, String> request = body(exchange);
        Map<String, String> account = byToken(exchange);
        if (account == null) {
            return answer("1", "请先登录", "");
        }
        if (!checkCode(request)) {
            return answer("1", "验证码错误", "");
        }
        account.put("Mobile", request.get("Mobile"));
        return answer("0", "绑定成功", "");
    }

    private synchronized String firstUpdate(HttpExchange exchange) throws Exception {
        Map<String, String> request = body(exchange);
        Map<String, String> account = byToken(exchange);
        if (account == null) {
            return answer("1", "请先登录", "");
        }
        account.put("NickName", request.get("NickName"));
        account.put("Gender", request.get("Gender"));
        account.put("Birthday", request.get("BirthDay"));
        return answer("0", "保存成功", "");
    }

    /** The profile as JSON (the form Gson reads into the app's UserInfo), or a result code: 2 no such user, 3 wrong password. */
    private synchronized String getUserInfo(HttpExchange exchange) throws Exception {
        Map<String, String> query = query(exchange);
        Map<String, String> account = accounts.get(query.get("User"));
        if (account == null) {
            return "2";
        }
        return account.get("Password").equals(query.get("Password")) ? userJson(account) : "3";
    }

    /** Saves the profile; 1 for success, 2 no such user, 3 wrong password. */
    private synchronized String modifyUserInfo(HttpExchange exchange) throws Exception {
        Map<String, String> query = query(exchange);
        Map<String, String> account = accounts.get(query.get("User"));
        if (account == null) {
            return "2";
        }
        if (!account.get("Password").equals(query.get("Password"))) {
            return "3";
        }
        String[][] fields = {{"NickName", "NickName"}, {"RealName", "Name"}, {"Email", "Email"}, {"Address", "Address"},
                {"Birthday", "Birthday"}, {"Gender", "Gender"}, {"Mobile", "Phone"}, {"QQ", "QQ"}, {"Marriage", "Marriage"}};
        for (String[] field : fields) {
            if (query.get(field[1]) != null && !"null".equals(query.get(field[1]))) {
                account.put(field[0], query.get(field[1]));
            }
        }
        if ("true".equals(query.get("HasPortrait"))) {
            portraits.put(account.get("User"), Requests.multipart(exchange).get("portrait"));
            account.put("PortraitUrl", "http://login.service.example/WebXmlSources/Portrait.aspx?User=" + java.net.URLEncoder.encode(account.get("User"), "UTF-8"));
        }
        return "1";
    }

    private synchronized String portrait(HttpExchange exchange) throws Exception {
        return Requests.send(exchange, "image/jpeg", portraits.get(query(exchange).get("User")));
    }

    private Map<String, String> byMobile(String mobile) {
        for (Map<String, String> account : accounts.values()) {
            if (mobile != null && mobile.equals(account.get("Mobile"))) {
                return account;
            }
        }
        return null;
    }

    /** The account of an "Authorization: token ..." header: the app's AES-crypted "user=...&password=...". */
    private Map<String, String> byToken(HttpExchange exchange) {
        try {
            String token = exchange.getRequestHeaders().getFirst("Authorization").substring("token ".length());
            byte[] key = sha256Hex("KEY_PLACEHOLDER").substring(0, 32).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec("IV_PLACEHOLDER16".getBytes(StandardCharsets.UTF_8)));
            String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(token)), StandardCharsets.UTF_8);
            Map<String, String> fields = split(plain);
            Map<String, String> account = accounts.get(fields.get("user"));
            return account != null && account.get("Password").equals(fields.get("password")) ? account : null;
        } catch (Exception e) {
            return null;
        }
    }

    private boolean checkCode(Map<String, String> request) {
        String code = codes.get(request.get("Mobile"));
        return code != null && code.equals(request.get("Code"));
    }

    private String answer(String resultCode, String message, String data) {
        boolean object = data.startsWith("{");
        return "{\"ResultCode\":\"" + resultCode + "\",\"Message\":" + quote(message) + ",\"Data\":" + (object ? data : quote(data)) + "}";
    }

    /** The account for the app: text fields as strings, Gender and Marriage as numbers, the birthday in ISO 8601. */
    private static String userJson(Map<String, String> account) throws Exception {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> field : account.entrySet()) {
            String value = field.getValue();
            if (value == null) continue;
            if (json.length() > 1) json.append(',');
            if (field.getKey().equals("Birthday")) {
                json.append("\"solarBirthday\":").append(quote(isoDate(value)));
            } else if (field.getKey().equals("Gender") || field.getKey().equals("Marriage")) {
                json.append('"').append(field.getKey()).append("\":").append(Integer.parseInt(value.trim()));
            } else {
                json.append('"').append(field.getKey()).append("\":").append(quote(value));
            }
        }
        return json.append('}').toString();
    }

    private static String isoDate(String date) throws Exception {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new SimpleDateFormat(pattern).parse(date.trim()));
            } catch (java.text.ParseException e) {
                // the next pattern
            }
        }
        throw new java.text.ParseException(date, 0);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    /** The fields of the request's flat JSON body (strings, numbers and booleans as text). */
    private static Map<String, String> body(HttpExchange exchange) throws Exception {
        Map<String, String> fields = new HashMap<>();
        Matcher matcher = JSON_FIELD.matcher(read(exchange.getRequestBody()));
        while (matcher.find()) {
            fields.put(matcher.group(1), matcher.group(2) != null ? matcher.group(2).replace("\\\"", "\"").replace("\\\\", "\\") : matcher.group(3));
        }
        return fields;
    }

    private static Map<String, String> query(HttpExchange exchange) throws Exception {
        String query = exchange.getRequestURI().getRawQuery();
        return split(query == null ? "" : query);
    }

    private static Map<String, String> split(String form) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static String sha256Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
