// Stands in for the ride-hailing backend the app talks to (HttpService form posts, HttpUsage.uploadFile).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 后台替身：状态全在内存里，启动时从 stubs/server/seed.json 读入乘客已发布的订单和用户，
 * 并把 stubs/server/seed-*.png（种子司机的证件照）放进 /files/。
 * 除 /files/ 和 H5 页面 /h5-share/（stubs/server/protocol.html）外，每个回复都是 HTTP 200 + JSON 对象。
 */
public class StubServer implements HttpHandler {

    /** 需要 accessToken 的接口 */
    private static final Set<String> AUTH = new HashSet<>(Arrays.asList("member/alterPhone", "member/myInfo",
            "member/update", "member/uploadLoc", "user/setState", "user/bindingPush", "order/nearOrders",
            "order/acceptOrders", "order/accept", "order/driverIsOrder", "order/bookOrder", "order/start",
            "order/complete", "order/cancelState", "order/findUnreadMessages", "user/invitationList",
            "member/myTask", "member/smsContact", "member/submitFeedback", "order/setload", "order/getload",
            "user/idCardFront", "user/drivingLicense", "user/vehicleLicense"));
    /** 路况类型，下标即 setload 的 type */
    private static final String[] ROADS = {"拥堵", "事故", "管制", "施工", "积水"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();   // id -> 用户
    private final Map<String, String> tokens = new HashMap<>();            // accessToken -> 用户 id
    private final Map<String, String> codes = new HashMap<>();             // 手机号 -> 最后一次验证码
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, String> drivers = new HashMap<>();           // 订单 id -> 接单司机 id
    private final Map<String, List<JsonObject>> messages = new HashMap<>(); // 用户 id -> 消息，新的在前
    private final List<JsonObject> reports = new ArrayList<>(), feedback = new ArrayList<>(), alarms = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        JsonObject s = JsonParser.parseString(seed.replace("{base}", "http://127.0.0.1:" + port())).getAsJsonObject();
        for (JsonElement e : s.getAsJsonArray("users")) {
            users.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : s.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("driverId")) {
                drivers.put(str(o, "id"), o.remove("driverId").getAsString());
            }
            orders.add(o);
        }
        try (DirectoryStream<Path> seedFiles = Files.newDirectoryStream(Paths.get("stubs/server"), "seed-*.png")) {
            for (Path f : seedFiles) {
                files.put(f.getFileName().toString(), Files.readAllBytes(f));
            }
        }
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8866);
        System.out.println("StubServer on http://127.0.0.1:" + s.port() + "/");
    }

    /** 该手机号最后一次收到的验证码，没有则 null */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
            send(ex, URLConnection.guessContentTypeFromName(path), files.get(path.substring(6)));
            return;
        }
        if (path.equals("h5-share")) {
            send(ex, "text/html; charset=utf-8", Files.readAllBytes(Paths.get("stubs/server/protocol.html")));
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject r;
        try {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            if (type.startsWith("multipart/")) {
                r = path.equals("api/user/appUpload") ? upload(type, body) : reply("1", "不支持的请求格式");
            } else {
                parse(new String(body, StandardCharsets.UTF_8), p);
                r = answer(path, p);
            }
        } catch (IllegalArgumentException e) {
            r = reply("1", e.getMessage());
        } catch (RuntimeException e) {
            r = reply("500", e.toString());
        }
        send(ex, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String path, Map<String, String> p) {
        String phone = p.get("phone");
        switch (path) {
            case "smscode/send": {
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return reply("1", "手机号码格式不正确");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                // No text message is sent here: the code is only printed to standard output and
                // kept in codes, where smsCode(phone) reads it back, instead of reaching the phone
                // as an SMS.
                System.out.println("SMS to " + phone + ": " + code);
                return reply("0", "验证码已发送");
            }
            case "member/registAndLoginByPhone":
                checkCode(phone, p.get("smscode"));
                return login(userFor(phone, p.get("type")));
            case "member/loginByPassword": {
                JsonObject u = byPhone(phone);
                if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(p.get("password"))) {
                    return reply("1", "手机号或密码错误");
                }
                return login(u);
            }
            case "member/setpwd":
                checkCode(phone, p.get("smscode"));
                String password = need(p, "password");
                userFor(phone, "driver").addProperty("password", password);
                return reply("0", "密码设置成功");
            case "api/user/appUpload":
                return reply("1", "请用 multipart/form-data 上传 img");
        }
        if (!AUTH.contains(path)) {
            return reply("404", "没有这个接口: " + path);
        }
        JsonObject u = users.get(tokens.get(p.get("accessToken")));
        if (u == null) {
            return reply("4", "登录已失效，请重新登录");
        }
        String me = str(u, "id");
        switch (path) {
            case "member/alterPhone": {
                checkCode(phone, p.get("smscode"));
                JsonObject other = byPhone(phone);
                if (other != null && other != u) {
                    return reply("1", "该手机号已被其他账号使用");
                }
                u.addProperty("phone", phone);
                return reply("0", "手机号修改成功");
            }
            case "member/myInfo": {
                JsonObject d = u.deepCopy();
                d.remove("password");
                d.addProperty("orderNum", Math.toIntExact(drivers.values().stream().filter(me::equals).count()));
                JsonObject r = reply("0", "查询成功");
                r.add("data", d);
                return r;
            }
            case "member/update": {
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (!Arrays.asList("accessToken", "id", "phone", "password", "certificationState", "state")
                            .contains(e.getKey())) {
                        u.addProperty(e.getKey(), e.getValue());
                    }
                }
                if (p.containsKey("realname") || p.containsKey("idcard") || p.containsKey("cert1")) {
                    u.addProperty("certificationState", "2");
                    note(me, "认证资料已提交", "您的司机认证资料已提交，请耐心等待审核。");
                    return reply("0", "认证资料已提交，请等待审核");
                }
                return reply("0", "修改成功");
            }
            case "member/uploadLoc":
                loc(p);
                u.addProperty("locations", p.get("locations"));
                return reply("0", "位置已更新");
            case "user/setState": {
                String state = need(p, "state");
                if (!state.equals("on") && !state.equals("off")) {
                    return reply("1", "状态只能是 on 或 off");
                }
                u.addProperty("state", state);
                return reply("0", state.equals("on") ? "已出车" : "已收车");
            }
            case "user/bindingPush":
                u.addProperty("pushalias", need(p, "pushalias"));
                return reply("0", "推送已绑定");
            case "order/nearOrders": {
                final double[] at = loc(p);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : orders) {
                    if (str(o, "taskState").equals("publish") && ofKind(o, p.get("type"))
                            && (empty(p.get("tripType")) || p.get("tripType").equals(str(o, "tripType")))) {
                        l.add(o);
                    }
                }
                l.sort(Comparator.comparingDouble(o -> km(at, o)));
                JsonArray datas = new JsonArray();
                for (JsonObject o : page(l, p)) {
                    JsonObject c = o.deepCopy();
                    c.addProperty("distance", String.format(Locale.US, "%.1f", km(at, o)));
                    datas.add(c);
                }
                return list(datas);
            }
            case "order/acceptOrders": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : orders) {
                    if (me.equals(drivers.get(str(o, "id"))) && ofKind(o, p.get("type"))) {
                        l.add(0, o);
                    }
                }
                JsonArray datas = new JsonArray();
                for (JsonObject o : page(l, p)) {
                    datas.add(o);
                }
                return list(datas);
            }
            case "order/accept": {
                JsonObject o = order(p);
                if (current(me) != null) {
                    return reply("9", "您有一个正在进行的订单");
                }
                if (!str(o, "taskState").equals("publish")) {
                    return reply("2", "手慢了，订单已被接走");
                }
                o.addProperty("taskState", "accept");
                drivers.put(str(o, "id"), me);
                note(me, "接单成功", "您已接单：" + str(o, "origin") + " → " + str(o, "name")
                        + "，乘客电话 " + str(o, "passengerPhone"));
                return reply("0", "接单成功");
            }
            case "order/driverIsOrder": {
                JsonObject o = current(me);
                if (o == null) {
                    return reply("1", "当前没有进行中的订单");
                }
                JsonObject r = reply("0", "有进行中的订单");
                r.add("data", o);
                return r;
            }
            case "order/bookOrder":
            case "order/start":
            case "order/complete": {
                JsonObject o = mine(me, p);
                boolean book = !str(o, "taskType").equals("custom");
                String to = path.equals("order/bookOrder") ? "book" : path.substring(6), from = str(o, "taskState");
                String want = to.equals("book") ? (book ? "accept" : "") : to.equals("start") ? (book ? "book" : "accept") : "start";
                if (!from.equals(want)) {
                    return reply("2", "订单当前状态为 " + from + "，不能改为 " + to);
                }
                o.addProperty("taskState", to);
                if (to.equals("complete")) {
                    note(me, "订单已完成", str(o, "origin") + " → " + str(o, "name") + " 已完成，费用 "
                            + str(o.getAsJsonObject("taskFee"), "totalFee") + " 元");
                }
                return reply("0", "状态更新成功");
            }
            case "order/cancelState": {
                JsonObject o = mine(me, p);
                if (str(o, "cancelState").equals("on")) {
                    return reply("2", "已提交过取消申请，请等待审核");
                }
                if (!Arrays.asList("accept", "book", "start").contains(str(o, "taskState"))) {
                    return reply("2", "订单已结束，不能取消");
                }
                o.addProperty("cancelState", "on");
                o.addProperty("cancelReason", p.get("cancelReason"));
                note(me, "取消申请已提交", "订单 " + str(o, "origin") + " → " + str(o, "name")
                        + " 的取消申请已提交，原因：" + p.getOrDefault("cancelReason", "") + "，请等待审核");
                return reply("0", "取消申请已提交");
            }
            case "order/findUnreadMessages": {
                JsonArray l = new JsonArray();
                for (JsonObject m : messages.getOrDefault(me, new ArrayList<JsonObject>())) {
                    JsonObject item = new JsonObject();
                    item.add("msg", m);
                    l.add(item);
                }
                JsonObject r = reply("0", "查询成功");
                r.add("list", l);
                return r;
            }
            case "user/invitationList": {
                JsonArray datas = new JsonArray();
                for (JsonObject f : users.values()) {
                    if (me.equals(str(f, "invitedBy"))) {
                        JsonObject d = new JsonObject();
                        d.addProperty("type", str(f, "type").equals("driver") ? "司机" : "乘客");
                        d.addProperty("phone", str(f, "phone"));
                        d.addProperty("createDate", str(f, "createDate"));
                        datas.add(d);
                    }
                }
                return list(datas);
            }
            case "member/myTask": {
                int invited = 0;
                for (JsonObject f : users.values()) {
                    invited += me.equals(str(f, "invitedBy")) ? 1 : 0;
                }
                JsonObject d = new JsonObject();
                d.addProperty("rankId", Math.max(0, 3 - invited));   // 邀请越多等级越高：3 人及以上为 A(0)
                JsonObject r = reply("0", "查询成功");
                r.add("data", d);
                return r;
            }
            case "member/smsContact": {
                String text = "【紧急求助】司机" + str(u, "nickname") + "（" + str(u, "phone") + "）"
                        + (empty(p.get("taskId")) ? "" : "执行订单 " + p.get("taskId") + " 时") + "在 "
                        + p.getOrDefault("address", "") + "（" + p.getOrDefault("locations", "") + "）发起报警，请尽快与其联系。";
                JsonObject a = record(me, p);
                a.addProperty("message", text);
                alarms.add(a);
                String to = str(u, "contact");
                // No SMS leaves the server: the alarm text is only printed to standard output and
                // kept in alarms, instead of being texted to the emergency contact.
                System.out.println("SMS to " + (to.isEmpty() ? "emergency contact (none set)" : to) + ": " + text);
                return reply("0", text);
            }
            case "member/submitFeedback":
                need(p, "content");
                feedback.add(record(me, p));
                return reply("0", "感谢您的反馈");
            case "order/setload": {
                double[] at = loc(p);
                int t = Integer.parseInt(need(p, "type"));
                if (t < 0 || t >= ROADS.length) {
                    return reply("1", "路况类型不正确");
                }
                JsonObject rep = new JsonObject();
                JsonArray l = new JsonArray();
                l.add(at[0]);
                l.add(at[1]);
                rep.add("location", l);
                rep.addProperty("roadname", ROADS[t]);
                reports.add(rep);
                return reply("0", "路况上报成功：" + ROADS[t]);
            }
            case "order/getload": {
                double[] at = loc(p);
                JsonArray l = new JsonArray();
                for (JsonObject rep : reports) {
                    JsonArray x = rep.getAsJsonArray("location");
                    if (km(at, x.get(0).getAsDouble(), x.get(1).getAsDouble()) <= 5) {
                        l.add(rep);
                    }
                }
                JsonObject r = reply("0", "附近 5 公里内有 " + l.size() + " 条路况");
                r.add("list", l);
                return r;
            }
            default:   // user/idCardFront, user/drivingLicense, user/vehicleLicense
                return reply("1", "暂不能从照片识别证件信息，请手动填写");
        }
    }

    private JsonObject upload(String type, byte[] body) {
        String b = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(b))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"img\"")) {
                continue;
            }
            String data = part.substring(h + 4);
            data = data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data;
            Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})?\"").matcher(part.substring(0, h));
            String name = "img" + (files.size() + 1) + (m.find() && m.group(1) != null ? m.group(1) : "");
            files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject item = new JsonObject();
            item.addProperty("url", "http://127.0.0.1:" + port() + "/files/" + name);
            JsonArray l = new JsonArray();
            l.add(item);
            JsonObject r = new JsonObject();
            r.add("list", l);
            return r;
        }
        return reply("1", "没有名为 img 的文件");
    }

    private JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(u, "id"));
        JsonObject r = reply("0", "登录成功");
        r.addProperty("accessToken", token);
        return r;
    }

    /** 按手机号找用户，没有则注册一个（未认证、未出车） */
    private JsonObject userFor(String phone, String type) {
        JsonObject u = byPhone(phone);
        if (u == null) {
            u = new JsonObject();
            String id = String.valueOf(users.size() + 1);
            u.addProperty("id", id);
            u.addProperty("phone", phone);
            u.addProperty("type", empty(type) ? "driver" : type);
            u.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
            for (String k : new String[]{"headimageurl", "sex", "age", "driverType"}) {
                u.addProperty(k, "");
            }
            u.addProperty("state", "off");
            u.addProperty("certificationState", "0");
            u.addProperty("recharge_status", "0");
            u.addProperty("pushalias", id);
            u.addProperty("createDate", now());
            users.put(id, u);
        }
        return u;
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (str(u, "phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private void checkCode(String phone, String code) {
        if (empty(phone) || empty(code) || !code.equals(codes.get(phone))) {
            throw new IllegalArgumentException("验证码错误");
        }
    }

    private JsonObject order(Map<String, String> p) {
        for (JsonObject o : orders) {
            if (str(o, "id").equals(p.get("taskId"))) {
                return o;
            }
        }
        throw new IllegalArgumentException("订单不存在");
    }

    private JsonObject mine(String me, Map<String, String> p) {
        JsonObject o = order(p);
        if (!me.equals(drivers.get(str(o, "id")))) {
            throw new IllegalArgumentException("这不是您的订单");
        }
        return o;
    }

    /** 司机未完成的订单（accept、book、start） */
    private JsonObject current(String me) {
        for (JsonObject o : orders) {
            if (me.equals(drivers.get(str(o, "id"))) && Arrays.asList("accept", "book", "start").contains(str(o, "taskState"))) {
                return o;
            }
        }
        return null;
    }

    private void note(String userId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createDate", now());
        messages.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, m);
    }

    private JsonObject record(String me, Map<String, String> p) {
        JsonObject a = gson.toJsonTree(p).getAsJsonObject();
        a.remove("accessToken");
        a.addProperty("userId", me);
        a.addProperty("createDate", now());
        return a;
    }

    private static boolean ofKind(JsonObject o, String type) {
        return empty(type) || type.equals(str(o, "taskType").equals("custom") ? "0" : "1");
    }

    private static List<JsonObject> page(List<JsonObject> l, Map<String, String> p) {
        int size = empty(p.get("pageSize")) ? 10 : Integer.parseInt(p.get("pageSize"));
        int from = Math.max(0, ((empty(p.get("pageNo")) ? 1 : Integer.parseInt(p.get("pageNo"))) - 1) * size);
        return l.subList(Math.min(from, l.size()), Math.min(from + Math.max(size, 0), l.size()));
    }

    private static JsonObject list(JsonArray datas) {
        JsonObject r = reply("0", "查询成功");
        r.add("datas", datas);
        return r;
    }

    /** locations 为 "经度,纬度" */
    private static double[] loc(Map<String, String> p) {
        String[] a = need(p, "locations").split(",");
        if (a.length != 2) {
            throw new IllegalArgumentException("位置格式应为 经度,纬度");
        }
        return new double[]{Double.parseDouble(a[0].trim()), Double.parseDouble(a[1].trim())};
    }

    private static double km(double[] at, JsonObject o) {
        return km(at, o.get("lng").getAsDouble(), o.get("lat").getAsDouble());
    }

    /** 球面距离（公里） */
    private static double km(double[] at, double lng, double lat) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat - at[1]) * r / 2), 2)
                + Math.cos(at[1] * r) * Math.cos(lat * r) * Math.pow(Math.sin((lng - at[0]) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static String need(Map<String, String> p, String key) {
        if (empty(p.get(key))) {
            throw new IllegalArgumentException("缺少参数 " + key);
        }
        return p.get(key);
    }

    private static JsonObject reply(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void parse(String s, Map<String, String> p) {
        if (empty(s)) {
            return;
        }
        try {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) {
                    p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
