// Stand-in for the vendor's REST API (UrlConstant): a small HTTP server over the in-memory Store.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** One endpoint: turns a call into the envelope's "data", or throws ApiError. */
    interface Handler {
        JsonElement handle(Call call) throws ApiError;
    }

    static final class ApiError extends Exception {
        final int code;
        final int errorCode;

        ApiError(int code, int errorCode, String msg) {
            super(msg);
            this.code = code;
            this.errorCode = errorCode;
        }

        ApiError(int errorCode, String msg) {
            this(200, errorCode, msg);
        }
    }

    /** A parsed request. Handlers may set msg, which goes out as error_msg (the app toasts it on success). */
    final class Call {
        final String method;
        final String path;
        final Map<String, String> params;
        final String token;
        String msg = "";

        Call(String method, String path, Map<String, String> params, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String required(String name) throws ApiError {
            String v = param(name);
            if (v.isEmpty()) {
                throw new ApiError(1002, "缺少参数" + name);
            }
            return v;
        }

        String phone() throws ApiError {
            String phone = required("phone_num");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError(1002, "请填写正确的手机号");
            }
            return phone;
        }

        JsonObject user() throws ApiError {
            JsonObject row = token == null ? null : store.find("tokens", "access_token", token);
            JsonObject user = row == null ? null : store.find("users", "user_id", row.get("user_id").getAsString());
            if (user == null) {
                throw new ApiError(401, 1001, "登录已失效，请重新登录");
            }
            return user;
        }
    }

    private static final String V1 = "/v1";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    private final HttpServer http;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    /** Phones a WeChat user asked to bind (CHECK_BIND_STATUS) and has not yet bound. */
    private final Set<String> pendingBind = new HashSet<>();

    private StubServer(int port) throws IOException {
        store = Store.load();
        addRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastCode(String phone) {
        return sentCodes.get(phone);
    }

    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    // ---- endpoints ----

    private void addRoutes() {
        routes.put(V1 + "/config/get-list", call -> {
            JsonObject data = new JsonObject();
            data.add("list", GSON.toJsonTree(store.all("config")));
            return data;
        });

        routes.put(V1 + "/account/send-verificode", call -> {
            String phone = call.phone();
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            codes.put(phone, code);
            sentCodes.put(phone, code);
            System.out.println("[stub-server] code for " + phone + ": " + code);
            JsonObject data = new JsonObject();
            data.addProperty("isRegister", pendingBind.contains(phone) ? "3"
                    : store.find("users", "phone_num", phone) == null ? "0" : "1");
            call.msg = "验证码已发送";
            return data;
        });

        routes.put(V1 + "/account/sms-login", call -> {
            String phone = checkCode(call);
            boolean isNew = store.find("users", "phone_num", phone) == null;
            return login(userOf(phone), isNew);
        });

        routes.put(V1 + "/account/wechat-is-bind", call -> {
            String phone = call.phone();
            JsonObject user = store.find("users", "phone_num", phone);
            boolean bound = user != null && !user.get("weixin_openid").getAsString().isEmpty();
            if (!bound) {
                pendingBind.add(phone);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_register", user == null ? 0 : 1);
            data.addProperty("is_bind", bound ? 1 : 0);
            return data;
        });

        routes.put(V1 + "/account/wechat-register-bind", call -> {
            String openid = call.required("weixin_openid");
            String phone = checkCode(call);
            JsonObject other = store.find("users", "weixin_openid", openid);
            if (other != null && !other.get("phone_num").getAsString().equals(phone)) {
                throw new ApiError(3002, "该微信已绑定其他手机号");
            }
            boolean isNew = store.find("users", "phone_num", phone) == null;
            JsonObject user = userOf(phone);
            user.addProperty("weixin_openid", openid);
            call.msg = "绑定成功";
            return login(user, isNew);
        });

        routes.put(V1 + "/account/logout", call -> {
            call.user();
            store.delete("tokens", "access_token", call.token);
            call.msg = "退出登录成功";
            return new JsonObject();
        });

        routes.put(V1 + "/user/get-info", call -> {
            JsonObject user = call.user().deepCopy();
            user.remove("weixin_openid");
            return user;
        });

        routes.put(V1 + "/socialcircle/get-user-social-circle", call -> {
            List<JsonObject> joins = store.findAll("social_members", "user_id",
                    call.user().get("user_id").getAsString());
            joins.sort((a, b) -> a.get("created_at").getAsString().compareTo(b.get("created_at").getAsString()));
            if ("desc".equals(call.param("order_way"))) {
                Collections.reverse(joins);
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject join : joins) {
                JsonObject social = store.find("socials", "social_id", join.get("social_id").getAsString());
                if (social == null) {
                    continue;
                }
                JsonArray teams = new JsonArray();
                for (JsonObject team : store.findAll("teams", "social_id", social.get("social_id").getAsString())) {
                    JsonObject t = new JsonObject();
                    t.add("team_id", team.get("id"));
                    teams.add(t);
                }
                JsonObject item = new JsonObject();
                item.add("social_id", social.get("social_id"));
                item.add("user_id", join.get("user_id"));
                item.add("created_at", join.get("created_at"));
                item.add("socialcircle_info", social);
                item.add("team_list", teams);
                items.add(item);
            }
            if (items.isEmpty()) {
                throw new ApiError(1003, "暂无数据");
            }
            return Store.page(items, call.params);
        });
        routes.put(V1 + "/socialcircle/get-socialcircle-info", call -> {
            String userId = call.user().get("user_id").getAsString();
            JsonObject social = store.find("socials", "social_id", call.required("social_id"));
            if (social == null) {
                throw new ApiError(1003, "社群不存在");
            }
            String socialId = social.get("social_id").getAsString();
            JsonArray teams = new JsonArray();
            for (JsonObject team : store.findAll("teams", "social_id", socialId)) {
                boolean joined = false;
                for (JsonObject m : store.findAll("team_members", "team_id", team.get("id").getAsString())) {
                    joined |= m.get("user_id").getAsString().equals(userId);
                }
                JsonObject t = new JsonObject();
                t.addProperty("is_joined", joined ? "1" : "0");
                t.add("team_info", team);
                teams.add(t);
            }
            JsonObject info = new JsonObject();
            info.add("s_type", social.get("s_type"));
            info.add("social_tools", GSON.toJsonTree(store.findAll("social_tools", "social_id", socialId)));
            info.add("social_teams", teams);
            JsonArray data = new JsonArray();
            data.add(info);
            return data;
        });

        routes.put(V1 + "/socialcircle/get-social-team-list", call ->
                nonEmpty(store.findAll("social_team_members", "social_id", call.required("social_id")), call));

        routes.put(V1 + "/socialcircle/get-social-content-list", call ->
                nonEmpty(store.findAll("contents", "social_id", call.required("social_id")), call));

        routes.put(V1 + "/drservice/get-orderlist", call -> {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : store.findAll("drservice_orders", "user_id", call.user().get("user_id").getAsString())) {
                if (call.param("social_id").isEmpty() || o.get("social_id").getAsString().equals(call.param("social_id"))) {
                    orders.add(o);
                }
            }
            orders.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
            return Store.page(orders, call.params);
        });

        routes.put(V1 + "/drservice/get-product-list", call -> {
            String doctorId = call.required("doctor_id");
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject p : store.findAll("doctor_products", "doctor_id", doctorId)) {
                if (call.param("type").isEmpty() || p.get("type").getAsString().equals(call.param("type"))) {
                    products.add(p);
                }
            }
            JsonObject data = nonEmpty(products, call);
            for (JsonObject social : store.all("socials")) {
                JsonObject doctor = social.getAsJsonObject("docker_info");
                if (doctor.get("user_id").getAsString().equals(doctorId)) {
                    data.add("doctor_info", doctor);
                }
            }
            return data;
        });

        routes.put(V1 + "/camp-batch-mem/get-list", call ->
                nonEmpty(store.findAll("camp_members", "user_id", call.user().get("user_id").getAsString()), call));

        routes.put(V1 + "/tool/get-bloodglucose-types", call -> {
            JsonObject data = new JsonObject();
            data.add("list", GSON.toJsonTree(store.all("bloodglucose_types")));
            return data;
        });

        routes.put(V1 + "/tool/get-bloodglucose-day-list", call -> {
            String day = call.param("cdate").isEmpty()
                    ? new SimpleDateFormat("yyyy-MM-dd").format(new Date()) : call.param("cdate");
            List<JsonObject> readings = new ArrayList<>();
            for (JsonObject r : store.findAll("bloodglucose", "user_id", call.user().get("user_id").getAsString())) {
                if (r.get("cdate").getAsString().equals(day)) {
                    readings.add(r);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", GSON.toJsonTree(readings));
            return data;
        });

        routes.put(V1 + "/im/get-usersig", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("sig", "sig." + call.user().get("user_id").getAsString() + "."
                    + UUID.randomUUID().toString().replace("-", ""));
            return data;
        });

        routes.put(V1 + "/common/upgrade", call -> {
            JsonObject release = store.find("app_versions", "type", call.required("type"));
            if (release == null || compareVersions(call.param("version"), release.get("latest_version").getAsString()) >= 0) {
                throw new ApiError(1003, "已是最新版本");
            }
            return release;
        });

        // the vendor's log collector (another host, same path on the stand-in)
        routes.put("/set-app-data", call -> {
            for (JsonElement log : new JsonParser().parse(call.required("data")).getAsJsonArray()) {
                JsonObject row = log.getAsJsonObject();
                row.addProperty("type", call.param("type"));
                store.insert("app_logs", row);
            }
            return new JsonObject();
        });
    }

    /** A page of rows, or error 1003 when there are none (the app then shows its empty state). */
    private static JsonObject nonEmpty(List<JsonObject> rows, Call call) throws ApiError {
        if (rows.isEmpty()) {
            throw new ApiError(1003, "暂无数据");
        }
        return Store.page(rows, call.params);
    }

    /** Compares dotted version numbers ("" is older than any). */
    private static int compareVersions(String a, String b) {
        String[] x = a.isEmpty() ? new String[0] : a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** Checks (and uses up) the verification code sent to the call's phone; returns the phone. */
    private String checkCode(Call call) throws ApiError {
        String phone = call.phone();
        String code = call.param("code");
        if (code.isEmpty()) {
            throw new ApiError(1002, "验证码不能为空");
        }
        if (!code.equals(codes.get(phone))) {
            throw new ApiError(3001, "验证码错误或已失效");
        }
        codes.remove(phone);
        pendingBind.remove(phone);
        return phone;
    }

    /** The user with this phone, registered now if there is none. */
    private JsonObject userOf(String phone) {
        JsonObject user = store.find("users", "phone_num", phone);
        if (user != null) {
            return user;
        }
        user = new JsonObject();
        user.addProperty("user_id", store.newId());
        user.addProperty("phone_num", phone);
        user.addProperty("nick_name", phone.substring(0, 3) + "****" + phone.substring(7));
        user.addProperty("gender", "0");
        for (String f : new String[]{"birthday", "real_name", "age", "province", "province_name", "city",
                "city_name", "district", "district_name", "intro", "avatar", "weixin_openid"}) {
            user.addProperty(f, "");
        }
        user.addProperty("flag", "0");
        user.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject addition = new JsonObject();
        for (String f : new String[]{"height", "weight", "bmi", "waist_hip_ratio"}) {
            addition.addProperty(f, "");
        }
        addition.addProperty("identity", "0");
        user.add("addition_info", addition);
        return store.insert("users", user);
    }

    private JsonObject login(JsonObject user, boolean isNew) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("expires_in", "604800");
        token.addProperty("token_type", "Bearer");
        token.addProperty("isRegister", isNew ? "0" : "1");
        JsonObject row = token.deepCopy();
        row.add("user_id", user.get("user_id"));
        store.insert("tokens", row);
        return token;
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new TreeMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        parseBody(type, body, params);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        requests.add(method + " " + path + " " + params);

        int status = 200;
        JsonObject reply = new JsonObject();
        Handler handler = routes.get(path);
        if (handler == null) {
            status = 404;
            System.out.println("[stub-server] no endpoint " + method + " " + path);
            reply = envelope(404, 404, "接口不存在: " + path, null);
        } else {
            Call call = new Call(method, path, params, token);
            try {
                JsonElement data;
                synchronized (this) {
                    data = handler.handle(call);
                }
                reply = envelope(200, 0, call.msg, data);
            } catch (ApiError e) {
                reply = envelope(e.code, e.errorCode, e.getMessage(), null);
            } catch (RuntimeException e) {
                status = 500;
                reply = envelope(500, 500, "服务器错误: " + e, null);
            }
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject envelope(int code, int errorCode, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("error_code", errorCode);
        reply.addProperty("error_msg", msg);
        reply.add("data", data);
        return reply;
    }

    private static void parseBody(String type, byte[] body, Map<String, String> params) throws IOException {
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/form-data")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (b.find()) {
                parseMultipart(new String(body, StandardCharsets.ISO_8859_1), b.group(1), params);
            }
        } else if (!text.trim().isEmpty() && (type.contains("json") || text.trim().startsWith("{"))) {
            try {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException notAnObject) {
                params.put("_body", text);
            }
        } else {
            parseForm(text, params);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    /** Form fields of a multipart body (read as ISO-8859-1 so bytes survive); a file part gives its file name. */
    private static void parseMultipart(String body, String boundary, Map<String, String> params) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                String raw = file.find() ? file.group(1) : value;
                params.put(name.group(1), new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
