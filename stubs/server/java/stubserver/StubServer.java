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
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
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
        /** What the error answer still carries as "data" (an empty list's page), or null. */
        JsonElement data;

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
    /** WeChat's authorisation codes not yet used, with the openid each was given for (WeChat's OAuth side). */
    private final Map<String, String> wechatCodes = new HashMap<>();
    /** The hash_code given with each unbound openid that logged in with WeChat, for binding it to a phone. */
    private final Map<String, String> wechatHashes = new HashMap<>();
    /** Uploaded files by path (/uploads/...). */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Params key prefix under which a multipart file part's bytes (as ISO-8859-1 text) are kept. */
    private static final String FILE = "file:";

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

    /** A day written in the seed (yyyy-MM-dd), as the store holds it today. */
    public static String seedDay(String day) {
        return Store.moved(day);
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
            data.addProperty("isRegister", store.find("users", "phone_num", phone) == null ? "0"
                    : pendingBind.contains(phone) ? "3" : "1"); // a new number registers with its code, a registered one binds WeChat
            call.msg = "验证码已发送";
            return data;
        });

        routes.put(V1 + "/account/sms-login", call -> {
            String phone = checkCode(call);
            boolean isNew = store.find("users", "phone_num", phone) == null;
            return login(userOf(phone), isNew);
        });

        // WeChat's OAuth server: a code for its user who approved an app's login (used once, by the app's backend)
        routes.put("/sns/oauth2/authorize", call -> {
            // WeChat's real authorize step shows its user a consent screen and only then hands the
            // code back to the app; here no one approves, and any caller at once gets a fresh
            // code, in the JSON envelope, for whatever openid it names.
            String code = UUID.randomUUID().toString().replace("-", "");
            // The code is kept with no expiry until one wechat-login call takes it out, whereas a
            // code from WeChat's own OAuth also lapses a few minutes after it is issued.
            wechatCodes.put(code, call.required("openid"));
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            return data;
        });

        routes.put(V1 + "/account/wechat-login", call -> {
            String openid = wechatCodes.remove(call.required("weixin_code"));
            if (openid == null) {
                throw new ApiError(3001, "微信授权已失效，请重新授权");
            }
            JsonObject user = store.find("users", "weixin_openid", openid);
            if (user != null) {
                return login(user, false);
            }
            String hash = UUID.randomUUID().toString().replace("-", "");
            wechatHashes.put(openid, hash);
            ApiError unbound = new ApiError(3003, "请绑定手机号");
            JsonObject data = new JsonObject();
            data.addProperty("openid", openid);
            data.addProperty("hash_code", hash);
            unbound.data = data;
            throw unbound;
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
            if (!call.param("hash_code").equals(wechatHashes.get(openid))) {
                throw new ApiError(3001, "微信授权已失效，请重新授权");
            }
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

        routes.put(V1 + "/socialcircle/get-social-content-list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.where("contents", "social_id", call.required("social_id"), "status", "1")) {
                list.add(contentView(c, uid(call)));
            }
            return nonEmpty(list, call);
        });

        routes.put(V1 + "/drservice/get-orderlist", call -> {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : store.findAll("drservice_orders", "user_id", call.user().get("user_id").getAsString())) {
                lapse(o);
                if (among(o, "social_id", call.param("social_id")) && among(o.getAsJsonObject("doctor_info"), "doctor_id", call.param("doctor_id"))) {
                    orders.add(o);
                }
            }
            orders.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
            return Store.page(orders, call.params);
        });

        routes.put(V1 + "/drservice/get-product-list", call -> {
            String doctorId = call.required("doctor_id");
            for (JsonObject social : store.all("socials")) { // the consultation screens send the doctor id, not the user id
                JsonObject doctor = social.getAsJsonObject("docker_info");
                doctorId = doctorId.equals(Store.text(doctor, "doctor_id")) ? Store.text(doctor, "user_id") : doctorId;
            }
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
            if (readings.isEmpty()) {
                // the record dialog then starts its ruler at 5.0
                throw new ApiError(1003, "暂无数据");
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

        addSugarRoutes();
        addHealthRoutes();
        addMedicineRoutes();
        addProfileRoutes();
        addContentRoutes();
        addTeamRoutes();
        addConsultRoutes();
        addChatRecordRoutes();
        addCampRoutes();
        addOrderRoutes();
        addDeviceRoutes();
        addChatDoctorRoutes();
        addCommunityRoutes();
        addAccountRoutes();
        addAddressRoutes();
    }

    // ---- blood sugar ----

    private void addSugarRoutes() {
        routes.put(V1 + "/tool/set-bloodglucose", call -> {
            String user = uid(call);
            String type = call.required("type");
            if (store.find("bloodglucose_types", "type", type) == null) {
                throw new ApiError(1002, "血糖类型错误");
            }
            double value = number(call, "num");
            if (value < 1.1 || value > 33.3) {
                throw new ApiError(1002, "血糖值应在1.1~33.3之间");
            }
            String time = call.param("start_time").isEmpty() ? now() : call.param("start_time");
            List<JsonObject> same = store.where("bloodglucose", "user_id", user, "type", type, "cdate", day(time));
            JsonObject row = same.isEmpty() ? store.insert("bloodglucose",
                    obj("id", store.newId(), "user_id", user, "type", type, "cdate", day(time))) : same.get(0);
            row.addProperty("format_num", String.format("%.1f", value));
            row.addProperty("record_date", time);
            return obj("id", row.get("id"), "record_date", time);
        });

        routes.put(V1 + "/tool/del-real-bloodglucose", call -> {
            List<JsonObject> rows = store.where("bloodglucose", "user_id", uid(call), "type", call.required("type"),
                    "cdate", day(call.required("start_time")));
            if (rows.isEmpty()) {
                throw new ApiError(1003, "该记录不存在");
            }
            store.all("bloodglucose").removeAll(rows);
            return new JsonObject();
        });

        // the readings of one day, with the day's average, highest and lowest
        routes.put(V1 + "/tool/get-event-behaviors", call -> {
            List<JsonObject> rows = readings(uid(call), call.param("current_date").isEmpty()
                    ? now().substring(0, 10) : day(call.param("current_date")));
            List<JsonObject> list = new ArrayList<>();
            double sum = 0, high = 0, low = Double.MAX_VALUE;
            for (JsonObject r : rows) {
                JsonObject kind = store.find("bloodglucose_types", "type", Store.text(r, "type"));
                double v = Double.parseDouble(Store.text(r, "format_num"));
                sum += v;
                high = Math.max(high, v);
                low = Math.min(low, v);
                list.add(obj("id", r.get("id"), "index_name", kind.get("index_name"), "index_value", r.get("format_num"),
                        "index_unit", "mmol/L", "field_name", kind.get("name"), "occurred_time", r.get("record_date"),
                        "index_source", "1", "status", warning(r)));
            }
            JsonObject data = Store.page(list, call.params);
            JsonArray stats = new JsonArray();
            if (!rows.isEmpty()) {
                JsonArray day = new JsonArray();
                day.add(obj("index_name", "index_statics_blood_avg", "index_value", String.format("%.1f", sum / rows.size())));
                day.add(obj("index_name", "index_statics_blood_most_high", "index_value", String.format("%.1f", high)));
                day.add(obj("index_name", "index_statics_blood_most_low", "index_value", String.format("%.1f", low)));
                stats.add(day);
            }
            data.add("user_statics_data", stats);
            return data;
        });

        // all readings, newest first
        routes.put(V1 + "/tool/get-event-behaviors-normal-list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : Store.newestFirst(store.where("bloodglucose", "user_id", uid(call)), "record_date")) {
                JsonObject kind = store.find("bloodglucose_types", "type", Store.text(r, "type"));
                list.add(obj("id", r.get("id"), "format_value", r.get("format_num"), "start_time", r.get("record_date"),
                        "time_type", r.get("type"), "time_type_lang", kind.get("name"), "is_blood_warned", warning(r)));
            }
            return nonEmpty(list, call);
        });

        // one character a day of the month: 0 no reading, 1 all in range, 2 some out of range
        routes.put(V1 + "/tool/get-event-blood-day-list", call -> {
            String user = uid(call);
            YearMonth month = month(call);
            StringBuilder days = new StringBuilder();
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                char c = '0';
                for (JsonObject r : readings(user, month.atDay(d).toString())) {
                    c = c != '2' && "0".equals(warning(r)) ? '1' : '2';
                }
                days.append(c);
            }
            return obj("date", days.toString());
        });

        // the month's days (newest first) with each meal's reading; a day runs from fasting to the small hours, and
        // ends with the random readings (type 9), a cell the diary's table has no column for
        routes.put(V1 + "/tool/get-event-blood-day-statics-list", call -> {
            String user = uid(call);
            YearMonth month = month(call);
            List<JsonObject> types = new ArrayList<>(store.all("bloodglucose_types"));
            types.add(types.remove(0));
            types.add(obj("type", "9"));
            JsonObject days = new JsonObject();
            for (int d = month.lengthOfMonth(); d >= 1; d--) {
                List<JsonObject> rows = readings(user, month.atDay(d).toString());
                if (rows.isEmpty()) {
                    continue;
                }
                JsonObject cells = new JsonObject();
                for (JsonObject t : types) {
                    JsonObject cell = obj("is_blood_warned", "", "format_value", "");
                    for (JsonObject r : rows) {
                        if (Store.text(r, "type").equals(Store.text(t, "type"))) {
                            cell = obj("is_blood_warned", warning(r), "format_value", r.get("format_num"));
                        }
                    }
                    cells.add(Store.text(t, "type"), cell);
                }
                days.add(String.format("%02d", d), cells);
            }
            return obj("list", days);
        });

        // the advice for one reading: the first level whose upper bound the reading is below
        routes.put(V1 + "/tool/get-feed-back", call -> {
            JsonObject kind = store.find("bloodglucose_types", "type", call.required("type"));
            if (kind == null) {
                throw new ApiError(1002, "血糖类型错误");
            }
            double value = number(call, "num");
            for (JsonObject level : store.all("sugar_feedbacks")) {
                String below = Store.text(level, "below").isEmpty() ? Store.text(kind, "online") : Store.text(level, "below");
                if (below.isEmpty() || value < Double.parseDouble(below)) {
                    JsonObject data = level.deepCopy();
                    data.remove("below");
                    return data;
                }
            }
            throw new ApiError(1003, "暂无数据");
        });

        routes.put(V1 + "/user/get-user-info-list", call -> {
            String id = call.param("user_id").isEmpty() ? uid(call) : call.param("user_id");
            call.user();
            JsonObject user = store.find("users", "user_id", id);
            JsonObject data = user == null ? person(id) : user.deepCopy(); // a community's doctor is a user too
            if (user == null && Store.text(data, "nick_name").isEmpty()) {
                throw new ApiError(1003, "用户不存在");
            }
            data.remove("weixin_openid");
            data.addProperty("user_id", id);
            JsonArray indexes = new JsonArray();
            for (String name : call.param("index_name").split(",")) {
                List<JsonObject> rows = Store.newestFirst(store.where("user_indexes", "user_id", id, "index_name", name), "occurred_time");
                if (!name.isEmpty() && !rows.isEmpty()) {
                    indexes.add(indexView(rows, 0));
                }
            }
            data.add("user_index_list", indexes);
            return data;
        });
    }

    /** A user's readings of one day, earliest first. */
    private List<JsonObject> readings(String user, String day) {
        List<JsonObject> rows = Store.newestFirst(store.where("bloodglucose", "user_id", user, "cdate", day), "record_date");
        Collections.reverse(rows);
        return rows;
    }

    /** 1 above the type's range, 2 below it, 0 within. */
    private String warning(JsonObject reading) {
        JsonObject kind = store.find("bloodglucose_types", "type", Store.text(reading, "type"));
        double v = Double.parseDouble(Store.text(reading, "format_num"));
        return v > Double.parseDouble(Store.text(kind, "online")) ? "1"
                : v < Double.parseDouble(Store.text(kind, "offline")) ? "2" : "0";
    }

    private static YearMonth month(Call call) throws ApiError {
        Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})").matcher(call.required("month_date"));
        if (!m.lookingAt()) {
            throw new ApiError(1002, "月份格式错误");
        }
        return YearMonth.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
    }

    // ---- health records ----

    private void addHealthRoutes() {
        // the latest value of each index asked for; an index never recorded comes with empty values
        routes.put(V1 + "/user/get-user-index", call -> {
            String user = uid(call);
            List<JsonObject> list = new ArrayList<>();
            for (String name : call.required("index_name").split(",")) {
                List<JsonObject> rows = Store.newestFirst(store.where("user_indexes", "user_id", user, "index_name", name.trim()), "occurred_time");
                if (rows.isEmpty()) {
                    rows.add(obj("id", "", "user_id", user, "index_name", name.trim(), "index_value", "", "occurred_time", "",
                            "index_source", "", "created_at", ""));
                }
                list.add(indexView(rows, 0));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(list.size()));
            data.add("list", GSON.toJsonTree(list));
            return data;
        });

        routes.put(V1 + "/user/get-index-log-page", call -> {
            String user = uid(call);
            List<JsonObject> list = new ArrayList<>();
            for (String name : call.required("index_name").split(",")) {
                List<JsonObject> rows = Store.newestFirst(store.where("user_indexes", "user_id", user, "index_name", name.trim()), "occurred_time");
                for (int i = 0; i < rows.size(); i++) {
                    list.add(indexView(rows, i));
                }
            }
            return Store.page(Store.newestFirst(list, "occurred_time"), call.params);
        });

        // adds or (same index and time) replaces the values in user_index_data
        routes.put(V1 + "/user-index/batch-index", call -> {
            String user = uid(call);
            JsonArray items;
            try {
                items = new JsonParser().parse(call.required("user_index_data")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiError(1002, "user_index_data格式错误");
            }
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                String name = Store.text(item, "index_name");
                if (store.find("index_defs", "index_name", name) == null) {
                    throw new ApiError(1002, "未知指标" + name);
                }
                try {
                    Double.parseDouble(Store.text(item, "index_value"));
                } catch (NumberFormatException notNumber) {
                    throw new ApiError(1002, "请填写正确的数值");
                }
                String time = Store.text(item, "occurred_time").isEmpty() ? now() : Store.text(item, "occurred_time");
                List<JsonObject> same = store.where("user_indexes", "user_id", user, "index_name", name, "occurred_time", time);
                JsonObject row = same.isEmpty() ? store.insert("user_indexes", obj("id", store.newId(), "user_id", user,
                        "index_name", name, "occurred_time", time, "created_at", now())) : same.get(0);
                row.addProperty("index_value", Store.text(item, "index_value"));
                row.addProperty("index_source", Store.text(item, "index_source"));
            }
            return new JsonObject();
        });

        routes.put(V1 + "/user-index/del-index", call -> {
            List<JsonObject> rows = store.where("user_indexes", "user_id", uid(call), "index_name", call.required("index_name"),
                    "occurred_time", call.required("occurred_time"));
            if (rows.isEmpty()) {
                throw new ApiError(1003, "该记录不存在");
            }
            store.all("user_indexes").removeAll(rows);
            return new JsonObject();
        });

        routes.put(V1 + "/medical/get-medical-records-list", call ->
                listed(Store.newestFirst(store.where("medical_records", "user_id", uid(call)), "cdate"), call));

        // info: ids of uploaded pictures, a new case (being sorted, status 0: its pictures unsorted, category 8) or more
        // pictures for one still being sorted (id); status 9 deletes the case
        routes.put(V1 + "/medical/set-medical-records", call -> {
            String user = uid(call);
            JsonObject record = call.param("id").isEmpty() ? null : medicalRecord(call, "id");
            if ("9".equals(call.param("status"))) {
                store.all("medical_records").remove(medicalRecord(call, "id"));
                call.msg = "删除成功";
                return new JsonObject();
            }
            JsonArray added = new JsonArray();
            for (String id : call.param("info").split(",")) {
                JsonObject img = id.trim().isEmpty() ? null : store.find("images", "id", id.trim());
                if (!id.trim().isEmpty() && (img == null || !Store.text(img, "user_id").equals(user))) {
                    throw new ApiError(1002, "图片不存在");
                }
                if (img != null) {
                    added.add(obj("img_id", img.get("id"), "image_src", img.get("src"), "cate_name", "未分类", "cdate", now().substring(0, 10),
                            "name", "", "mechanism", "", "image_src_position", ""));
                }
            }
            if (record == null && added.size() == 0) {
                throw new ApiError(1002, "请上传病历资料图片");
            }
            if (record == null) {
                record = store.insert("medical_records", obj("id", store.newId(), "user_id", user, "status", "0", "type_title", "",
                        "mechanism", "", "department", "", "cdate", now().substring(0, 10), "cate_medical", new JsonArray()));
            } else if (!"0".equals(Store.text(record, "status")) && added.size() > 0) {
                throw new ApiError(1002, "病历已整理完成，不能再添加图片");
            }
            JsonObject unsorted = null;
            for (JsonElement c : record.getAsJsonArray("cate_medical")) {
                unsorted = "8".equals(Store.text(c.getAsJsonObject(), "cate_id")) ? c.getAsJsonObject() : unsorted;
            }
            if (unsorted == null && added.size() > 0) {
                unsorted = obj("cate_id", "8", "cate_name", "未分类", "image_src_list", new JsonArray());
                record.getAsJsonArray("cate_medical").add(unsorted);
            }
            if (unsorted != null) {
                unsorted.getAsJsonArray("image_src_list").addAll(added);
            }
            countPictures(record);
            call.msg = "上传成功";
            return obj("id", record.get("id"));
        });

        // img_list: ids of the case's pictures to take out
        routes.put(V1 + "/medical/del-medical-pics", call -> {
            JsonObject record = medicalRecord(call, "medical_id");
            List<String> ids = Arrays.asList(call.required("img_list").replace(" ", "").split(","));
            int before = Integer.parseInt(Store.text(record, "medical_img_count"));
            for (JsonElement c : record.getAsJsonArray("cate_medical")) {
                JsonArray images = c.getAsJsonObject().getAsJsonArray("image_src_list");
                for (int i = images.size() - 1; i >= 0; i--) {
                    if (ids.contains(Store.text(images.get(i).getAsJsonObject(), "img_id"))) {
                        images.remove(i);
                    }
                }
            }
            if (countPictures(record) == before) {
                throw new ApiError(1003, "图片不存在");
            }
            call.msg = "删除成功";
            return new JsonObject();
        });

        routes.put(V1 + "/question/get-question", call ->
                nonEmpty(store.where("questions", "que_id", call.required("que_id")), call));

        // the latest answer to each question of the questionnaire
        routes.put(V1 + "/question/get-myanswer", call -> {
            String user = uid(call);
            JsonArray answers = new JsonArray();
            for (JsonObject q : store.where("questions", "que_id", call.required("que_id"))) {
                List<JsonObject> rows = store.where("answers", "user_id", user, "q_id", Store.text(q, "id"));
                if (!rows.isEmpty()) {
                    answers.add(obj("q_id", q.get("id"), "rs", rows.get(rows.size() - 1).get("rs")));
                }
            }
            return obj("answers_format", answers);
        });

        // answer: {"q_id": ["a_id", ...]} (choices) or {"q_id": {"a_id": "value"}} (values), one new record a question
        routes.put(V1 + "/question/set-answer", call -> {
            String user = uid(call);
            String queId = call.required("que_id");
            JsonObject answer;
            try {
                answer = new JsonParser().parse(call.required("answer")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(1002, "answer格式错误");
            }
            for (Map.Entry<String, JsonElement> e : answer.entrySet()) {
                JsonObject question = store.find("questions", "id", e.getKey());
                if (question == null || !Store.text(question, "que_id").equals(queId)) {
                    throw new ApiError(1002, "问题不存在");
                }
                JsonArray rs = new JsonArray();
                if (e.getValue().isJsonArray()) {
                    for (JsonElement a : e.getValue().getAsJsonArray()) {
                        JsonObject option = option(question, a.getAsString());
                        rs.add(option == null ? obj("a_id", "", "val", a.getAsString())
                                : obj("a_id", option.get("id"), "val", option.get("a_text")));
                    }
                } else {
                    for (Map.Entry<String, JsonElement> a : e.getValue().getAsJsonObject().entrySet()) {
                        rs.add(obj("a_id", a.getKey(), "val", a.getValue().getAsString()));
                    }
                }
                store.insert("answers", obj("id", store.newId(), "user_id", user, "que_id", queId, "q_id", e.getKey(),
                        "rs", rs, "created_at", now()));
            }
            call.msg = "保存成功";
            return new JsonObject();
        });

        routes.put(V1 + "/question/get-rs-log", call -> {
            String user = uid(call);
            List<JsonObject> list = new ArrayList<>();
            for (String qId : call.required("q_id").split(",")) {
                JsonObject question = store.find("questions", "id", qId.trim());
                for (JsonObject row : store.where("answers", "user_id", user, "que_id", call.param("que_id"), "q_id", qId.trim())) {
                    JsonArray info = new JsonArray();
                    for (JsonElement rs : row.getAsJsonArray("rs")) {
                        JsonObject option = question == null ? null : option(question, Store.text(rs.getAsJsonObject(), "a_id"));
                        JsonElement rules = option == null ? null : option.get("rules");
                        info.add(obj("val", rs.getAsJsonObject().get("val"), "rules",
                                rules != null && rules.isJsonObject() ? rules : obj("unit", "")));
                    }
                    list.add(obj("id", row.get("id"), "created_at", row.get("created_at"), "answers_info", info));
                }
            }
            return obj("list", GSON.toJsonTree(Store.newestFirst(list, "created_at")));
        });

        routes.put(V1 + "/question/del-rs-log", call -> {
            List<JsonObject> rows = store.where("answers", "user_id", uid(call), "id", call.required("id"));
            if (rows.isEmpty()) {
                throw new ApiError(1003, "该记录不存在");
            }
            store.all("answers").removeAll(rows);
            return new JsonObject();
        });
    }

    // ---- profile ----

    private static final String REGIONS_VERSION = "1";
    private static final int MODIFY_CODES_A_DAY = 5;
    /** Codes for a phone change sent, by "phone/day". */
    private final Map<String, Integer> sentToday = new HashMap<>();

    private void addProfileRoutes() {
        // sends the code for changing the phone number to a number no one uses yet, a few times a day
        routes.put(V1 + "/user/send-modifycode", call -> {
            call.user();
            if (store.find("users", "phone_num", call.phone()) != null) {
                throw new ApiError(3002, "该手机号已绑定其他用户");
            }
            String today = call.phone() + "/" + now().substring(0, 10);
            int sent = sentToday.merge(today, 1, Integer::sum);
            if (sent > MODIFY_CODES_A_DAY) {
                throw new ApiError(5003, "今日发送短信超限");
            }
            return routes.get(V1 + "/account/send-verificode").handle(call);
        });

        // changes the fields sent (the app sends "" for those it leaves); the region codes bring their names, the birthday the age
        routes.put(V1 + "/user/set-info", call -> {
            JsonObject user = call.user();
            call.params.values().removeIf(String::isEmpty);
            if (call.params.containsKey("gender") && !call.param("gender").matches("[012]")) {
                throw new ApiError(1002, "性别错误");
            }
            String birthday = call.param("birthday");
            if (!birthday.isEmpty()) {
                Date born;
                try {
                    born = new SimpleDateFormat("yyyy-MM-dd").parse(day(birthday));
                } catch (java.text.ParseException e) {
                    throw new ApiError(1002, "出生日期格式错误");
                }
                if (born.after(new Date())) {
                    throw new ApiError(1002, "出生日期不能晚于今天");
                }
                user.addProperty("age", String.valueOf(java.time.Period.between(
                        java.time.LocalDate.parse(day(birthday)), java.time.LocalDate.now()).getYears()));
            }
            call.msg = "保存成功";
            if (!call.param("phone_num").isEmpty()) {
                String phone = checkCode(call);
                JsonObject other = store.find("users", "phone_num", phone);
                if (other != null && other != user) {
                    throw new ApiError(3002, "该手机号已绑定其他用户");
                }
                user.addProperty("phone_num", phone);
                call.msg = "手机号修改成功";
            }
            for (String f : new String[]{"nick_name", "real_name", "gender", "birthday", "intro", "avatar"}) {
                if (call.params.containsKey(f)) {
                    user.addProperty(f, call.param(f));
                }
            }
            for (String f : new String[]{"province", "city", "district"}) {
                if (call.params.containsKey(f)) {
                    JsonObject region = region(store.all("regions"), call.param(f));
                    if (region == null && !call.param(f).isEmpty()) {
                        throw new ApiError(1002, "地区错误");
                    }
                    user.addProperty(f, call.param(f));
                    user.addProperty(f + "_name", region == null ? "" : Store.text(region, "name"));
                }
            }
            JsonObject data = user.deepCopy();
            data.remove("weixin_openid");
            return data;
        });

        // the region tree, unless the app already holds this version (then no tree: the app keeps the one it has)
        routes.put(V1 + "/common/regions", call -> REGIONS_VERSION.equals(call.param("version_flag"))
                ? obj("version_flag", REGIONS_VERSION) : obj("version_flag", REGIONS_VERSION, "regions", store.all("regions")));

        // keeps the image (served back at src) and answers its id and address
        routes.put(V1 + "/common/upload-image", call -> {
            String file = call.params.get(FILE + "image");
            if (file == null || file.isEmpty()) {
                throw new ApiError(1002, "请选择图片");
            }
            String id = store.newId();
            String name = call.param("image");
            String src = baseUrl() + "/uploads/" + id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
            uploads.put(src.substring(src.indexOf("/uploads/")), file.getBytes(StandardCharsets.ISO_8859_1));
            store.insert("images", obj("id", id, "user_id", uid(call), "src", src, "type", call.param("type"), "name", name));
            return obj("id", id, "src", src);
        });
    }

    /** The user's case named by the param. */
    private JsonObject medicalRecord(Call call, String param) throws ApiError {
        List<JsonObject> found = store.where("medical_records", "user_id", uid(call), "id", call.required(param));
        if (found.isEmpty()) {
            throw new ApiError(1003, "病历不存在");
        }
        return found.get(0);
    }

    /** Drops a case's empty categories and counts its pictures (each category's and all). */
    private static int countPictures(JsonObject record) {
        int all = 0;
        JsonArray cates = record.getAsJsonArray("cate_medical");
        for (int i = cates.size() - 1; i >= 0; i--) {
            JsonObject c = cates.get(i).getAsJsonObject();
            int n = c.getAsJsonArray("image_src_list").size();
            c.addProperty("image_count", String.valueOf(n));
            all += n;
            if (n == 0) {
                cates.remove(i);
            }
        }
        record.addProperty("medical_img_count", String.valueOf(all));
        return all;
    }

    /** The region with this code anywhere in the tree. */
    private static JsonObject region(Iterable<?> regions, String code) {
        for (Object o : regions) {
            JsonObject r = ((JsonElement) o).getAsJsonObject();
            if (Store.text(r, "code").equals(code)) {
                return r;
            }
            JsonObject found = r.has("children") ? region(r.getAsJsonArray("children"), code) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- contents, comments (type 6 a content, 7 a comment) and likes ----

    private void addContentRoutes() {
        routes.put(V1 + "/content/get-content-list", call -> {
            String user = uid(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : Store.newestFirst(store.where("contents", "status", "1"), "created_at")) {
                if (among(c, "author", call.param("author")) && among(c, "ctype", call.param("ctype"))
                        && among(c, "type", call.param("type")) && among(c, "cate_id", call.param("cate_ids"))) {
                    list.add(contentView(c, user));
                }
            }
            return Store.page(list, call.params);
        });

        // an author's contents of one type (1 articles, 2 videos), newest first
        routes.put(V1 + "/content/get-user-content-list", call -> {
            String user = uid(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : Store.newestFirst(store.where("contents", "status", "1", "author", call.required("user_id"),
                    "type", call.param("type")), "created_at")) {
                if (among(c, "ctype", call.param("ctype"))) {
                    list.add(contentView(c, user));
                }
            }
            return listed(list, call);
        });

        routes.put(V1 + "/content/get-content", call -> {
            JsonObject c = store.find("contents", "id", call.required("id"));
            if (c == null || !"1".equals(Store.text(c, "status"))) {
                throw new ApiError(1003, "内容不存在或已下架");
            }
            return contentView(c, uid(call));
        });

        // other contents of the same kind (and author, when given)
        routes.put(V1 + "/content/get-recommend", call -> {
            String user = uid(call);
            JsonObject self = store.find("contents", "id", call.param("id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : Store.newestFirst(store.where("contents", "status", "1",
                    "type", self == null ? "" : Store.text(self, "type")), "created_at")) {
                if (c != self && among(c, "author", call.param("author")) && among(c, "ctype", call.param("ctype"))) {
                    list.add(contentView(c, user));
                }
            }
            return Store.page(list, call.params);
        });

        routes.put(V1 + "/search/content", call -> {
            String user = uid(call);
            String keyword = call.required("keyword");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : Store.newestFirst(store.where("contents", "status", "1"), "created_at")) {
                if (Store.text(c, "title").contains(keyword) || Store.text(c, "content").contains(keyword)) {
                    list.add(contentView(c, user));
                }
            }
            return listed(list, call);
        });

        routes.put(V1 + "/comments/get-comments-list", call -> {
            String user = uid(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : Store.newestFirst(store.where("comments", "resource_id", call.required("resource_id"),
                    "parent_id", "0"), "created_at")) {
                list.add(commentView(c, user, true));
            }
            JsonObject data = Store.page(list, call.params);
            data.add("pagesize", data.get("page_size"));
            return data;
        });

        routes.put(V1 + "/comments/get-comments-info-list", call -> {
            JsonObject c = store.find("comments", "id", call.required("id"));
            if (c == null) {
                throw new ApiError(1003, "评论不存在或已删除");
            }
            JsonObject data = commentView(c, uid(call), true);
            data.addProperty("page", 1);
            data.addProperty("pagesize", data.getAsJsonArray("reply_list").size());
            return data;
        });

        // commented_id is the content (type 6) or the comment replied to (type 7)
        routes.put(V1 + "/comments/set-info", call -> {
            String user = uid(call);
            String content = call.required("content");
            String type = call.required("type");
            JsonObject comment = obj("id", store.newId(), "content", content, "commented_id", call.required("commented_id"),
                    "comment_user_id", user, "type", type, "g_type", call.param("g_type"), "like_count", "0",
                    "comment_count", "0", "status", "1", "created_at", now());
            JsonObject resource;
            JsonObject answered = comment; // a reply answers with its top comment and all its replies
            if ("6".equals(type)) {
                resource = store.find("contents", "id", call.param("commented_id"));
                if (resource == null) {
                    throw new ApiError(1003, "内容不存在或已下架");
                }
                comment.add("resource_id", resource.get("id"));
                comment.addProperty("parent_id", "0");
                comment.addProperty("reply_to_user_id", "");
                call.msg = "评论成功";
            } else if ("7".equals(type)) {
                JsonObject to = store.find("comments", "id", call.param("commented_id"));
                if (to == null) {
                    throw new ApiError(1003, "评论不存在或已删除");
                }
                JsonObject parent = "0".equals(Store.text(to, "parent_id")) ? to : store.find("comments", "id", Store.text(to, "parent_id"));
                comment.add("resource_id", to.get("resource_id"));
                comment.add("parent_id", parent.get("id"));
                answered = parent;
                comment.add("reply_to_user_id", to.get("comment_user_id"));
                count(parent, "comment_count", 1);
                resource = store.find("contents", "id", Store.text(to, "resource_id"));
                call.msg = "回复成功";
            } else {
                throw new ApiError(1002, "评论类型错误");
            }
            if (resource != null) {
                count(resource, "comment_count", 1);
            }
            store.insert("comments", comment);
            return commentView(answered, user, true);
        });

        // deletes one's own comment and its replies
        routes.put(V1 + "/comments/del-comments", call -> {
            List<JsonObject> mine = store.where("comments", "id", call.required("id"), "comment_user_id", uid(call));
            if (mine.isEmpty()) {
                throw new ApiError(1003, "评论不存在或已删除");
            }
            JsonObject c = mine.get(0);
            List<JsonObject> gone = new ArrayList<>(store.where("comments", "parent_id", Store.text(c, "id")));
            gone.add(c);
            JsonObject parent = store.find("comments", "id", Store.text(c, "parent_id"));
            if (parent != null) {
                count(parent, "comment_count", -1);
            }
            JsonObject resource = store.find("contents", "id", Store.text(c, "resource_id"));
            if (resource != null) {
                count(resource, "comment_count", -gone.size());
            }
            store.all("comments").removeAll(gone);
            call.msg = "删除成功";
            return new JsonObject();
        });

        // action 1 likes, -1 takes the like back; other actions (views, shares) count on the content
        routes.put(V1 + "/event/make", call -> {
            String user = uid(call);
            String type = call.required("type");
            JsonObject target = store.find("7".equals(type) ? "comments" : "contents", "id", call.required("res_id"));
            if (target == null) {
                throw new ApiError(1003, "内容不存在");
            }
            List<JsonObject> liked = store.where("likes", "user_id", user, "type", type, "res_id", call.param("res_id"));
            String action = call.required("action");
            if ("1".equals(action) && liked.isEmpty()) {
                store.insert("likes", obj("user_id", user, "type", type, "res_id", call.param("res_id")));
                count(target, "like_count", 1);
            } else if ("-1".equals(action) && !liked.isEmpty()) {
                store.all("likes").removeAll(liked);
                count(target, "like_count", -1);
            } else if (!"1".equals(action) && !"-1".equals(action)) {
                count(target, "view_count", 1);
            }
            return new JsonObject();
        });
    }

    private static void count(JsonObject row, String field, int by) {
        String v = Store.text(row, field);
        row.addProperty(field, String.valueOf(Math.max(0, (v.isEmpty() ? 0 : Integer.parseInt(v)) + by)));
    }

    private boolean likes(String user, String type, JsonObject row) {
        return !store.where("likes", "user_id", user, "type", type, "res_id", Store.text(row, "id")).isEmpty();
    }

    /** A user as authors are shown: a registered user or a community's doctor (identity 8). */
    private JsonObject person(String userId) {
        JsonObject u = store.find("users", "user_id", userId);
        if (u == null) {
            for (JsonObject social : store.all("socials")) {
                JsonObject doctor = social.getAsJsonObject("docker_info");
                if (Store.text(doctor, "user_id").equals(userId)) {
                    u = obj("nick_name", doctor.get("nick_name"), "avatar", doctor.get("avatar"), "gender", doctor.get("gender"),
                            "age", doctor.get("age"), "intro", Store.text(doctor, "doctor_hospital") + " " + Store.text(doctor, "doctor_department"),
                            "addition_info", obj("identity", "8", "is_certified", "1",
                                    "is_certified_desc", doctor.get("doctor_professional_title")));
                }
            }
        }
        JsonObject addition = u == null || !u.has("addition_info") ? new JsonObject() : u.getAsJsonObject("addition_info");
        return obj("nick_name", u == null ? "" : Store.text(u, "nick_name"), "avatar", u == null ? "" : Store.text(u, "avatar"),
                "gender", u == null || Store.text(u, "gender").isEmpty() ? "0" : Store.text(u, "gender"),
                "age", u == null ? "" : Store.text(u, "age"), "intro", u == null ? "" : Store.text(u, "intro"),
                "addition_info", obj("identity", Store.text(addition, "identity"),
                        "is_certified", Store.text(addition, "is_certified").isEmpty() ? "0" : Store.text(addition, "is_certified"),
                        "is_certified_desc", Store.text(addition, "is_certified_desc")));
    }

    private JsonObject contentView(JsonObject c, String user) {
        JsonObject v = c.deepCopy();
        v.add("author_info", person(Store.text(c, "author")));
        v.add("behavior_info", obj("like_status", likes(user, "6", c) ? "1" : "0"));
        v.add("create_at", c.get("created_at"));
        return v;
    }

    /** A comment with its author, whom it answers, whether the user liked it, and (top level) its replies. */
    private JsonObject commentView(JsonObject c, String user, boolean withReplies) {
        JsonObject v = c.deepCopy();
        v.add("comment_user_info", person(Store.text(c, "comment_user_id")));
        v.add("reply_to_user_info", person(Store.text(c, "reply_to_user_id")));
        v.addProperty("like_status", likes(user, "7", c) ? "1" : "0");
        String parentId = Store.text(c, "parent_id");
        // a reply to the top comment reads "is_comment", a reply to a reply "is_reply"
        v.addProperty("comment_type", "0".equals(parentId) || parentId.equals(Store.text(c, "commented_id"))
                ? "is_comment" : "is_reply");
        if (withReplies) {
            JsonArray replies = new JsonArray();
            List<JsonObject> rows = Store.newestFirst(store.where("comments", "parent_id", Store.text(c, "id")), "created_at");
            Collections.reverse(rows);
            for (JsonObject r : rows) {
                replies.add(commentView(r, user, false));
            }
            v.add("reply_list", replies);
            v.addProperty("total", replies.size());
        }
        return v;
    }

    // ---- groups (teams): the app names a team by its IM group id, sent Base64-encoded ----

    private void addTeamRoutes() {
        routes.put(V1 + "/team/get-team-info", call -> obj("team", teamView(team(call.required("group_id")), uid(call), call)));

        routes.put(V1 + "/team/get-info-en", call -> teamView(team(call.required("en")), uid(call), call));

        routes.put(V1 + "/team/get-all-list", call -> Store.page(teams(call), call.params));

        // the teams a user is a member of
        routes.put(V1 + "/team/get-user-team-list", call -> {
            String member = call.required("user_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : teams(call)) {
                if (!store.where("team_members", "team_id", Store.text(t, "id"), "user_id", member).isEmpty()) {
                    list.add(t);
                }
            }
            return listed(list, call);
        });

        routes.put(V1 + "/search/team", call -> {
            call.required("keyword");
            return nonEmpty(teams(call), call);
        });

        // the operator's standing in the team: 0 none, 1 applying, 2 refused, 4 member
        routes.put(V1 + "/team/check-team", call -> {
            JsonObject team = team(call.required("group_id"));
            String operator = call.param("operator_id").isEmpty() ? uid(call) : call.param("operator_id");
            return application(team, operator);
        });

        // status 1: the user asks to join (joins at once unless the team approves members); 4: approved
        routes.put(V1 + "/team/set-team-info", call -> {
            String user = uid(call);
            JsonObject team = team(call.required("group_id"));
            String operator = call.param("operator_id").isEmpty() ? user : call.param("operator_id");
            String status = call.required("status");
            if ("1".equals(status) && !"1".equals(Store.text(team, "join_option")) || "4".equals(status)) {
                if (store.where("team_members", "team_id", Store.text(team, "id"), "user_id", operator).isEmpty()) {
                    store.insert("team_members", obj("team_id", team.get("id"), "user_id", operator, "created_at", now()));
                }
                store.delete("team_applies", "key", Store.text(team, "id") + "/" + operator);
            } else if ("1".equals(status)) {
                store.delete("team_applies", "key", Store.text(team, "id") + "/" + operator);
                store.insert("team_applies", obj("key", Store.text(team, "id") + "/" + operator, "status", 1,
                        "app_time", now(), "process", "", "refuse", ""));
            } else {
                throw new ApiError(1002, "状态错误");
            }
            return application(team, operator);
        });

        routes.put(V1 + "/team/refused-team", call -> {
            JsonObject team = team(call.required("group_id"));
            List<JsonObject> applies = store.where("team_applies", "key", Store.text(team, "id") + "/" + call.required("operator_id"));
            if (applies.isEmpty()) {
                throw new ApiError(1003, "申请不存在");
            }
            applies.get(0).addProperty("status", 2);
            applies.get(0).addProperty("process", now());
            applies.get(0).addProperty("refuse", call.param("refuse").isEmpty() ? "管理员拒绝了申请" : call.param("refuse"));
            return application(team, call.param("operator_id"));
        });

        // a PNG (data URI) showing the join code that the scanner reads back
        routes.put(V1 + "/team/get-qr-code", call -> {
            String en = en(team(call.required("group_id")));
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(360, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 360, 120);
            g.setColor(java.awt.Color.BLACK);
            g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 22));
            g.drawString(en, 20, 68);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return obj("tyep", "1", "content", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        });
    }

    private static String en(JsonObject team) {
        return Base64.getEncoder().encodeToString(Store.text(team, "im_group_id").getBytes(StandardCharsets.UTF_8));
    }

    /** The team named by its Base64 IM group id (or the plain id). */
    private JsonObject team(String groupId) throws ApiError {
        String id = groupId;
        try {
            id = new String(Base64.getDecoder().decode(groupId), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notBase64) {
        }
        JsonObject team = store.find("teams", "im_group_id", id);
        if (team == null && (team = store.find("teams", "im_group_id", groupId)) == null) {
            throw new ApiError(1003, "小组不存在");
        }
        return team;
    }

    /** Teams whose name or introduction holds the keyword, nearest first when the call gives a place. */
    private List<JsonObject> teams(Call call) throws ApiError {
        String user = uid(call);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : store.all("teams")) {
            if (Store.text(t, "name").contains(call.param("keyword")) || Store.text(t, "introduce").contains(call.param("keyword"))) {
                list.add(teamView(t, user, call));
            }
        }
        list.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
        list.forEach(t -> t.remove("km"));
        return list;
    }

    private JsonObject teamView(JsonObject t, String user, Call call) {
        JsonObject v = t.deepCopy();
        String id = Store.text(t, "id");
        v.addProperty("count", store.findAll("team_members", "team_id", id).size());
        v.addProperty("is_joined", store.where("team_members", "team_id", id, "user_id", user).isEmpty() ? "0" : "1");
        v.addProperty("group_id_en", en(t));
        v.addProperty("status", "1");
        double km = 0;
        String distance = "";
        try {
            double lat1 = Math.toRadians(Double.parseDouble(call.param("lat"))), lon1 = Math.toRadians(Double.parseDouble(call.param("lon")));
            double lat2 = Math.toRadians(Double.parseDouble(Store.text(t, "lat"))), lon2 = Math.toRadians(Double.parseDouble(Store.text(t, "lon")));
            km = 6371 * 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2)));
            distance = km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
        } catch (NumberFormatException noPlace) {
        }
        v.addProperty("km", km);
        v.addProperty("distance", distance);
        return v;
    }

    private JsonObject application(JsonObject team, String user) {
        JsonObject a = obj("status", 0, "app_time", "", "process", "", "group_id_en", en(team), "refuse", "");
        List<JsonObject> applies = store.where("team_applies", "key", Store.text(team, "id") + "/" + user);
        if (!applies.isEmpty()) {
            for (String f : new String[]{"status", "app_time", "process", "refuse"}) {
                a.add(f, applies.get(0).get(f));
            }
        }
        if (!store.where("team_members", "team_id", Store.text(team, "id"), "user_id", user).isEmpty()) {
            a.addProperty("status", 4);
        }
        return a;
    }

    // ---- starting a text-and-image consultation: the doctor, an invitation, patients, the order, its payment ----

    private void addConsultRoutes() {
        // a community's doctor by doctor id (what the consultation screens send) or user id
        java.util.function.Function<String, JsonObject> doctor = id -> {
            for (JsonObject social : store.all("socials")) {
                JsonObject d = social.getAsJsonObject("docker_info");
                if (id.equals(Store.text(d, "doctor_id")) || id.equals(Store.text(d, "user_id"))) {
                    return d;
                }
            }
            return null;
        };

        routes.put(V1 + "/doctor/get-doctor-base-info", call -> {
            JsonObject d = doctor.apply(call.required("doctor_id"));
            if (d == null) {
                throw new ApiError(1003, "医生不存在");
            }
            JsonObject v = d.deepCopy();
            v.getAsJsonObject("doctor_flag_info").addProperty("is_dr_service",
                    !store.findAll("doctor_products", "doctor_id", Store.text(d, "user_id")).isEmpty());
            return v;
        });

        // a doctor's invitation (type 1: free) by id, else the user's open one to the service; status 0 open, 1 used, 2 lapsed
        routes.put(V1 + "/drservice/get-invite-info", call -> {
            String id = call.param("id");
            for (JsonObject i : store.where("drservice_invites", "user_id", uid(call), "id", id,
                    "dr_service_id", id.isEmpty() ? call.required("dr_service_id") : "")) {
                if ("0".equals(Store.text(i, "status")) && Store.text(i, "end_at").compareTo(now()) <= 0) {
                    i.addProperty("status", "2");
                }
                if (!id.isEmpty() || "0".equals(Store.text(i, "status"))) {
                    return i;
                }
            }
            throw new ApiError(1003, "暂无邀请");
        });

        // adds (no id), edits or deletes (status 9) one of the user's patients
        routes.put(V1 + "/user-patient/set-user-patient", call -> {
            String user = uid(call);
            boolean delete = "9".equals(call.param("status"));
            String[] fields = {"name", "gender", "birthday", "phone_num", "patient_id_no"};
            for (int f = 0; f < 4 && !delete; f++) {
                call.required(fields[f]);
            }
            if (!delete) {
                day(call.param("birthday"));
            }
            String id = delete ? call.required("id") : call.param("id");
            List<JsonObject> rows = store.where("user_patients", "user_id", user, "id", id, "status", "1");
            if (id.isEmpty()) {
                rows.add(0, store.insert("user_patients", obj("id", store.newId(), "user_id", user, "status", "1",
                        "created_at", now(), "deleted_at", "")));
            } else if (rows.isEmpty()) {
                throw new ApiError(1003, "就诊人不存在");
            }
            JsonObject p = rows.get(0);
            for (String f : delete ? new String[]{"status"} : fields) {
                p.addProperty(f, call.param(f));
            }
            p.addProperty("deleted_at", delete ? now() : "");
            return patientView(p);
        });

        // a consultation about one of the user's patients with a doctor's service: free (price 0 or a free invitation)
        // it waits for the doctor at once, in its consultation group; else it waits 30 minutes to be paid
        routes.put(V1 + "/drservice/create-order", call -> {
            String user = uid(call);
            JsonObject product = store.find("doctor_products", "id", call.required("drs_id"));
            if (product == null || !"1".equals(Store.text(product, "status"))) {
                throw new ApiError(1003, "医生暂未开通该服务");
            }
            if (store.where("user_patients", "user_id", user, "id", call.required("user_patient_id"), "status", "1").isEmpty()) {
                throw new ApiError(1003, "就诊人不存在");
            }
            String doctorId = Store.text(product, "doctor_id");
            for (JsonObject o : store.where("drservice_orders", "user_id", user, "doctor_id", doctorId)) {
                if (Store.text(o, "status").matches("[123]")) {
                    throw new ApiError(1002, "您与该医生有进行中的问诊");
                }
            }
            String birthday = day(call.required("patient_birthday")), desc = call.required("illness_desc");
            long amount = Long.parseLong(Store.text(product, "price"));
            if (!call.param("invite_id").isEmpty()) {
                List<JsonObject> invites = store.where("drservice_invites", "user_id", user, "id", call.param("invite_id"),
                        "dr_service_id", Store.text(product, "id"), "status", "0");
                if (invites.isEmpty() || Store.text(invites.get(0), "end_at").compareTo(now()) <= 0) {
                    throw new ApiError(1002, "邀请已失效");
                }
                invites.get(0).addProperty("status", "1");
                amount = "1".equals(Store.text(invites.get(0), "type")) ? 0 : amount;
            }
            JsonArray images = new JsonArray();
            for (String img : call.param("illness_img").split(",")) {
                JsonObject i = store.find("images", "id", img);
                if (i != null) {
                    images.add(obj("id", img, "uri", i.get("src")));
                }
            }
            JsonObject d = doctor.apply(doctorId);
            String id = store.newId(), created = now(), team = amount == 0 ? store.newId() : "";
            return store.insert("drservice_orders", obj("id", id, "order_no", "D" + created.replaceAll("\\D", "")
                    + id.substring(id.length() - 4), "user_id", user, "doctor_id", doctorId, "social_id", call.param("social_id"),
                    "status", amount == 0 ? "2" : "1", "total_amount", String.valueOf(amount), "pay_status", amount == 0 ? "1" : "0",
                    "pay_type", "", "created_at", created, "payment_at", "", "expired_at", amount == 0 ? "" : later(30),
                    "rev_expired_at", amount == 0 ? later(48 * 60) : "", "delivered_at", "", "refused_at", "", "sumup", "",
                    "patient_name", call.required("patient_name"), "patient_gender", call.param("patient_gender"),
                    "patient_age", age(birthday), "illness_desc", desc, "illness_img_list", images, "doctor_info", d,
                    "drs_info_format", obj("id", product.get("id"), "type", product.get("type"), "title", product.get("type_desc"),
                            "type_desc", product.get("type_desc"), "price", String.format("%.2f", amount / 100.0)),
                    "team_info", obj("id", team, "name", team.isEmpty() ? "" : Store.text(d, "real_name") + "医生图文问诊",
                            "img_url", "", "im_group_id", team.isEmpty() ? "" : "@TGS#drs" + id)));
        });

        // pay parameters for the user's unpaid consultation or drug order (the payment stand-in never pays)
        routes.put(V1 + "/booking/app-pay-params", call -> {
            String no = call.required("order_no");
            List<JsonObject> rows = store.where("drservice_orders", "user_id", uid(call), "order_no", no, "status", "1");
            rows.addAll(store.where("product_orders", "user_id", uid(call), "order_no", no, "status", "1"));
            if (rows.isEmpty() || Store.text(rows.get(0), "expired_at").compareTo(now()) <= 0) {
                throw new ApiError(1002, "订单已支付或已取消");
            }
            if (!call.required("method").matches("[12]")) {
                throw new ApiError(1002, "支付方式错误");
            }
            JsonObject o = rows.get(0);
            return obj("order_no", no, "method", call.param("method"),
                    "total_amount", o.has("total_amount") ? o.get("total_amount") : o.get("actual_price"));
        });
    }

    // ---- a consultation's chat record (kept by the server), a bought service's camp entries ----

    private void addChatRecordRoutes() {
        // the messages of one of the user's consultations (team_id: its team), newest first (order_sort asc: oldest)
        routes.put(V1 + "/im/get-local-chat-list", call -> {
            String team = call.required("team_id");
            JsonObject order = null;
            for (JsonObject o : store.where("drservice_orders", "user_id", uid(call))) {
                order = team.equals(Store.text(o.getAsJsonObject("team_info"), "id")) ? o : order;
            }
            if (order == null) {
                throw new ApiError(1003, "问诊不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : Store.newestFirst(store.where("chat_records", "team_id", team), "send_time")) {
                JsonObject v = m.deepCopy(), detail = v.getAsJsonObject("my_msg_content_detail");
                for (Map.Entry<String, JsonElement> e : m.getAsJsonObject("my_msg_content_detail").entrySet()) {
                    detail.addProperty(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
                JsonObject who = person(Store.text(m, "from_account"));
                v.add("created_at", m.get("send_time"));
                v.add("team_info", obj("name", order.getAsJsonObject("team_info").get("name")));
                v.add("from_account_info", obj("from_account", m.get("from_account"), "nick_name", who.get("nick_name"), "avatar", who.get("avatar")));
                list.add(v);
            }
            if ("asc".equals(call.param("order_sort"))) {
                Collections.reverse(list);
            }
            JsonObject page = Store.page(list, call.params);
            if (page.getAsJsonArray("list").size() == 0) {
                throw new ApiError(1003, "暂无数据"); // also when loading older pages reads past the first message
            }
            return page;
        });

        // the user's first paid camp service with entries left (entries used: memberships it paid for)
        routes.put(V1 + "/service/camp-batch-all", call -> {
            for (JsonObject b : store.where("bookings", "user_id", uid(call), "status", "6")) {
                JsonObject service = b.getAsJsonObject("out_pro_info");
                String num = Store.text(service, "num");
                int used = store.where("camp_members", "user_id", uid(call), "service_id", Store.text(service, "order_no")).size();
                if (!num.isEmpty() && used < Integer.parseInt(num)) {
                    return obj("order_id", service.get("order_no"), "num", num, "used_num", String.valueOf(used));
                }
            }
            throw new ApiError(1003, "暂无可用的训练营服务");
        });

        // a paid service (id: its booking's out_pro_info.order_no): camp entries it gives, entries used (members of the given statuses)
        routes.put(V1 + "/service/camp-info", call -> {
            String id = call.required("id");
            for (JsonObject b : store.where("bookings", "user_id", uid(call), "status", "6")) {
                JsonObject service = b.getAsJsonObject("out_pro_info");
                if (id.equals(Store.text(service, "order_no"))) {
                    int used = 0;
                    for (JsonObject m : store.where("camp_members", "user_id", uid(call), "service_id", id)) {
                        used += among(m, "status", call.param("status")) ? 1 : 0;
                    }
                    return obj("order_id", id, "num", Store.text(service, "num"), "used_num", String.valueOf(used));
                }
            }
            throw new ApiError(1003, "暂无可用服务");
        });
    }

    // ---- training camp: the user's batches (camp_members), weekly reports, prescriptions; courses ----

    private static final String[] WEEKLY_INDEXES = {"index_fasting_blood", "index_after_breakfast_blood", "index_weight",
            "index_body_fat_ratio", "index_systolic_pressure", "index_diastolic_pressure", "index_the_waist", "index_hipline",
            "index_waist_hip_ratio", "index_morning_pulse", "index_uric_acid"};

    private void addCampRoutes() {
        routes.put(V1 + "/camp-batch/get-weekly-batch", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.where("camp_members", "user_id", uid(call))) {
                JsonObject b = batch(m);
                list.add(obj("id", b.get("id"), "status", m.get("status"), "batch_name", b.get("batch_name"),
                        "start_time", b.get("start_time"), "end_time", b.get("end_time")));
            }
            return nonEmpty(list, call);
        });

        // the batch, its team (status 1 until a week after the batch ends) and, once ended, when the team ends
        routes.put(V1 + "/camp-batch-mem/get-info", call -> {
            JsonObject m = member(call);
            JsonObject b = batch(m).deepCopy();
            b.add("status", m.get("status"));
            JsonObject team = store.find("teams", "id", Store.text(b, "team_id"));
            String end = Store.text(b, "end_time");
            String expire = java.time.LocalDate.parse(end.substring(0, 10)).plusDays(7) + end.substring(10);
            return obj("id", m.get("id"), "batch_info", b, "to_expire_team_at", now().compareTo(end) > 0 ? expire : "",
                    "team_info", obj("name", team == null ? "" : team.get("name"), "im_group_id", team == null ? "" : team.get("im_group_id"),
                            "status", team != null && now().compareTo(expire) < 0 ? "1" : "0"));
        });

        // each index's weekly averages over the batch ("" for a week without readings), trend line and summary
        routes.put(V1 + "/camp-batch/get-weekly-info", call -> {
            String user = uid(call);
            JsonObject b = batch(member(call));
            String from = Store.text(b, "start_time"), to = Store.text(b, "end_time");
            java.time.LocalDate start = java.time.LocalDate.parse(from.substring(0, 10));
            int weeks = (int) (start.until(java.time.LocalDate.parse(to.substring(0, 10)), java.time.temporal.ChronoUnit.DAYS) / 7 + 1);
            JsonObject data = new JsonObject();
            for (String name : WEEKLY_INDEXES) {
                JsonObject def = store.find("index_defs", "index_name", name);
                JsonObject kind = store.find("bloodglucose_types", "index_name", name);
                List<String[]> readings = new ArrayList<>();
                for (JsonObject r : store.where("user_indexes", "user_id", user, "index_name", name)) {
                    readings.add(new String[]{Store.text(r, "occurred_time"), Store.text(r, "index_value")});
                }
                for (JsonObject r : kind == null ? new ArrayList<JsonObject>() : store.where("bloodglucose", "user_id", user, "type", Store.text(kind, "type"))) {
                    readings.add(new String[]{Store.text(r, "record_date"), Store.text(r, "format_num")});
                }
                double[] sum = new double[weeks], n = new double[weeks];
                for (String[] r : readings) {
                    if (r[0].compareTo(from) >= 0 && r[0].compareTo(to) <= 0) {
                        int w = (int) (start.until(java.time.LocalDate.parse(r[0].substring(0, 10)), java.time.temporal.ChronoUnit.DAYS) / 7);
                        sum[w] += Double.parseDouble(r[1]);
                        n[w]++;
                    }
                }
                JsonArray list = new JsonArray();
                double k = 0, sx = 0, sy = 0, sxx = 0, sxy = 0;
                String first = null, last = null;
                for (int w = 0; w < weeks; w++) {
                    double y = n[w] == 0 ? 0 : sum[w] / n[w];
                    String v = n[w] == 0 ? "" : java.math.BigDecimal.valueOf(y).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
                    list.add(obj("cdate", start.plusWeeks(w).toString(), "value", v));
                    if (n[w] > 0) {
                        k++;
                        sx += w;
                        sy += y;
                        sxx += w * w;
                        sxy += w * y;
                        first = first == null ? v : first;
                        last = v;
                    }
                }
                if (k == 0) {
                    continue;
                }
                double slope = k * sxx == sx * sx ? 0 : (k * sxy - sx * sy) / (k * sxx - sx * sx);
                data.add(name, obj("text", (def != null ? Store.text(def, "field_name") : Store.text(kind, "name") + "血糖") + "周均值"
                                + first + (k > 1 ? "→" + last : "") + (def != null ? Store.text(def, "index_unit") : "mmol/L")
                                + (k < 2 ? "" : slope > 0.05 ? "，呈上升趋势" : slope < -0.05 ? "，呈下降趋势" : "，基本平稳"),
                        "least_squares", obj("intercept", String.format("%.2f", (sy - slope * sx) / k), "coefficients", String.format("%.3f", slope)),
                        "list", list));
            }
            return data;
        });

        routes.put(V1 + "/train-camp-prescription/get-my-list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : Store.newestFirst(store.where("camp_prescriptions", "user_id", uid(call), "status", "1"), "publish_at")) {
                JsonObject v = prescriptionView(p);
                v.remove("content");
                list.add(v);
            }
            return nonEmpty(list, call);
        });

        routes.put(V1 + "/train-camp-prescription/get-my-info", call -> {
            List<JsonObject> found = store.where("camp_prescriptions", "user_id", uid(call), "status", "1", "id", call.required("id"));
            if (found.isEmpty()) {
                throw new ApiError(1003, "处方不存在");
            }
            return prescriptionView(found.get(0));
        });

        // the courses of the batch's camp (of all the user's camps without batch_id)
        routes.put(V1 + "/train-camp-course/get-list", call -> {
            Set<String> camps = new HashSet<>();
            for (JsonObject m : store.where("camp_members", "user_id", uid(call), "batch_id", call.param("batch_id"))) {
                camps.add(Store.text(batch(m), "camp_id"));
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.all("courses")) {
                if (camps.contains(Store.text(c, "camp_id"))) {
                    JsonObject v = c.deepCopy();
                    v.add("author_info", person(Store.text(c, "author")));
                    list.add(v);
                }
            }
            return nonEmpty(list, call);
        });

        routes.put(V1 + "/category/get-list", call -> nonEmpty(store.all("course_categories"), call));

        routes.put(V1 + "/course/get-list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.all("courses")) {
                if (among(c, "cate_ids", call.param("cate_id"))) {
                    list.add(c);
                }
            }
            return Store.page(list, call.params);
        });

        // a course with its author, the user's like, equipment and its lessons (one section) with their videos
        routes.put(V1 + "/course/get-info", call -> {
            JsonObject c = course(call);
            JsonObject v = c.deepCopy();
            v.add("author_info", person(Store.text(c, "author")));
            v.add("behavior_info", obj("like_status", likes(uid(call), "course", c) ? "1" : "0"));
            JsonArray equipment = new JsonArray();
            for (String e : Store.text(c, "equipment").split(",")) {
                if (!e.isEmpty()) {
                    equipment.add(obj("name", e));
                }
            }
            v.add("equipment_info", obj("list", equipment));
            JsonArray series = new JsonArray();
            for (JsonObject s : store.findAll("course_series", "course_id", Store.text(c, "id"))) {
                JsonObject info = s.deepCopy();
                JsonArray video = new JsonArray();
                video.add(obj("video_id", s.get("video_id"), "video_duration", s.get("video_duration")));
                info.add("video_info", video);
                series.add(obj("id", s.get("id"), "series_info", info));
            }
            JsonArray sections = new JsonArray();
            sections.add(obj("list", series));
            v.add("course_series_info", sections);
            return v;
        });

        routes.put(V1 + "/course/get-series-list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : store.findAll("course_series", "course_id", Store.text(course(call), "id"))) {
                JsonObject v = s.deepCopy();
                int sec = Integer.parseInt(Store.text(s, "video_duration"));
                v.addProperty("video_duration", String.format("%02d:%02d", sec / 60, sec % 60));
                list.add(v);
            }
            return nonEmpty(list, call);
        });

        routes.put(V1 + "/course/get-related-team", call -> {
            List<String> ids = Arrays.asList(Store.text(course(call), "team_ids").split(","));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : store.all("teams")) {
                if (ids.contains(Store.text(t, "id"))) {
                    JsonObject v = teamView(t, uid(call), call);
                    v.remove("km");
                    list.add(v);
                }
            }
            return nonEmpty(list, call);
        });

        // other courses of the same category
        routes.put(V1 + "/course/get-related-course", call -> {
            JsonObject c = course(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : store.findAll("courses", "cate_ids", Store.text(c, "cate_ids"))) {
                if (o != c && !Store.text(c, "cate_ids").isEmpty()) {
                    list.add(o);
                }
            }
            return nonEmpty(list, call);
        });

        // action 3 counts a play, 1 likes, -1 takes the like back
        routes.put(V1 + "/course/set-counter", call -> {
            String user = uid(call);
            JsonObject c = course(call);
            List<JsonObject> liked = store.where("likes", "user_id", user, "type", "course", "res_id", Store.text(c, "id"));
            String action = call.required("action");
            if ("3".equals(action)) {
                count(c, "play_num", 1);
            } else if ("1".equals(action) && liked.isEmpty()) {
                store.insert("likes", obj("user_id", user, "type", "course", "res_id", c.get("id")));
                count(c, "like_num", 1);
            } else if ("-1".equals(action) && !liked.isEmpty()) {
                store.all("likes").removeAll(liked);
                count(c, "like_num", -1);
            } else if (!"1".equals(action) && !"-1".equals(action)) {
                throw new ApiError(1002, "操作类型错误");
            }
            return new JsonObject();
        });
    }

    // ---- a group chat's notices and sugar summary; doctors' clinic hours; binding a personal doctor ----

    private void addChatDoctorRoutes() {
        routes.put(V1 + "/team/get-notices-list", call -> {
            uid(call);
            JsonObject team = team(call.required("group_id"));
            return nonEmpty(Store.newestFirst(store.where("team_notices", "team_id", Store.text(team, "id")), "created_at"), call);
        });

        // the month's readings of the team's members: how many, the share in range, who measured (most readings first)
        routes.put(V1 + "/tool/get-bloodglucose-statics-list", call -> {
            uid(call);
            JsonObject team = team(call.required("group_id"));
            String month = call.required("date");
            if (!month.matches("\\d{4}-\\d{2}")) {
                throw new ApiError(1002, "月份格式错误");
            }
            int total = 0, inRange = 0;
            List<JsonObject> active = new ArrayList<>();
            for (JsonObject m : store.findAll("team_members", "team_id", Store.text(team, "id"))) {
                int n = 0;
                for (JsonObject r : store.findAll("bloodglucose", "user_id", Store.text(m, "user_id"))) {
                    if (Store.text(r, "cdate").startsWith(month)) {
                        n++;
                        inRange += "0".equals(warning(r)) ? 1 : 0;
                    }
                }
                total += n;
                if (n > 0) {
                    active.add(obj("avatar", person(Store.text(m, "user_id")).get("avatar"), "n", n));
                }
            }
            active.sort((a, b) -> b.get("n").getAsInt() - a.get("n").getAsInt());
            active.forEach(a -> a.remove("n"));
            return obj("measure_total", String.valueOf(total),
                    "avg_qualified_rate", (total == 0 ? 0 : Math.round(100.0 * inRange / total)) + "%",
                    "current_active_user", obj("current_count", String.valueOf(active.size()),
                            "top_active_user", GSON.toJsonTree(active.subList(0, Math.min(5, active.size())))),
                    "team_info", obj("flag_info", team.get("flag_info")));
        });

        // the doctor's weekly clinic hours on the dates within `days` from today, and on the 30 days after
        routes.put(V1 + "/doctor/get-doctor-officetime", call -> {
            uid(call);
            String doctor = call.required("doctor_id");
            int days = (int) number(call, "days");
            java.time.LocalDate today = java.time.LocalDate.now();
            JsonArray soon = new JsonArray();
            JsonArray later = new JsonArray();
            for (int d = 0; d < Math.min(days, 365) + 30; d++) {
                java.time.LocalDate date = today.plusDays(d);
                for (JsonObject t : store.where("doctor_officetimes", "doctor_id", doctor,
                        "week_day", String.valueOf(date.getDayOfWeek().getValue()))) {
                    JsonObject v = t.deepCopy();
                    v.addProperty("cdate", date.toString());
                    (d < days ? soon : later).add(v);
                }
            }
            return obj("today", today.toString(), "last_30_days", soon, "after_30_days", later);
        });

        // a doctor by user id: a personal doctor, else a community's doctor (in service)
        java.util.function.Function<String, JsonObject> doctor = id -> {
            JsonObject d = store.find("personal_doctors", "user_id", id);
            for (JsonObject social : store.all("socials")) {
                if (d == null && Store.text(social.getAsJsonObject("docker_info"), "user_id").equals(id)) {
                    d = social.getAsJsonObject("docker_info").deepCopy();
                    d.addProperty("doctor_status", "1");
                }
            }
            return d;
        };

        // en: the doctor's user id, Base64-encoded in the doctor's QR code
        routes.put(V1 + "/doctor/get-doctor-en", call -> {
            uid(call);
            JsonObject d;
            try {
                d = doctor.apply(new String(Base64.getDecoder().decode(call.required("en")), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException notBase64) {
                d = null;
            }
            if (d == null) {
                throw new ApiError(1003, "医生不存在");
            }
            return d;
        });

        // a user outside any community binds one personal doctor
        routes.put(V1 + "/doctor/bind-doctor", call -> {
            String user = uid(call);
            JsonObject d = doctor.apply(call.required("dr_id"));
            if (d == null) {
                throw new ApiError(1003, "医生不存在");
            }
            if (!store.findAll("social_members", "user_id", user).isEmpty()) {
                throw new ApiError(1014, "您已加入社群，暂不支持绑定医生");
            }
            store.delete("doctor_binds", "user_id", user);
            store.insert("doctor_binds", obj("user_id", user, "doctor_id", call.param("dr_id"), "created_at", now()));
            return d;
        });

        routes.put(V1 + "/doctor/get-doctor-info", call -> {
            JsonObject bind = store.find("doctor_binds", "user_id", uid(call));
            if (bind == null) {
                throw new ApiError(1003, "暂未绑定医生");
            }
            return doctor.apply(Store.text(bind, "doctor_id"));
        });

        routes.put(V1 + "/doctor/unbind-doctor", call -> {
            List<JsonObject> binds = store.where("doctor_binds", "user_id", uid(call), "doctor_id", call.required("dr_id"));
            if (binds.isEmpty()) {
                throw new ApiError(1003, "暂未绑定该医生");
            }
            store.all("doctor_binds").removeAll(binds);
            return new JsonObject();
        });
    }

    private JsonObject batch(JsonObject member) {
        return store.find("camp_batches", "id", Store.text(member, "batch_id"));
    }

    /** The user's membership of the batch named by batch_id, or of the batch whose team has the group_id. */
    private JsonObject member(Call call) throws ApiError {
        String batchId = call.param("batch_id");
        String team = batchId.isEmpty() ? Store.text(team(call.required("group_id")), "id") : "";
        for (JsonObject m : store.where("camp_members", "user_id", uid(call), "batch_id", batchId)) {
            if (team.isEmpty() || team.equals(Store.text(batch(m), "team_id"))) {
                return m;
            }
        }
        throw new ApiError(1003, "未参加该训练营");
    }

    private JsonObject prescriptionView(JsonObject p) {
        JsonObject v = p.deepCopy();
        JsonObject b = store.find("camp_batches", "id", Store.text(p, "batch_id"));
        v.add("batch_name", b.get("batch_name"));
        v.add("batch_start_time", b.get("start_time"));
        v.add("batch_end_time", b.get("end_time"));
        v.add("author_info", person(Store.text(p, "author")));
        return v;
    }

    private JsonObject course(Call call) throws ApiError {
        JsonObject c = store.find("courses", "id", call.required("course_id"));
        if (c == null) {
            throw new ApiError(1003, "课程不存在");
        }
        return c;
    }

    // ---- medication plans: a case (dates, report images) holding drug recipes ----

    private static final String[] RECIPE_FIELDS = {"drug_id", "drug_name", "drug_unit", "drug_specification",
            "frequency_type", "frequency_value", "dosage_value", "usage_method", "had_time"};

    private void addMedicineRoutes() {
        routes.put(V1 + "/user-drug-case/get-list-page", call -> {
            List<JsonObject> cases = new ArrayList<>();
            for (JsonObject c : store.where("drug_cases", "user_id", uid(call), "status", "1")) {
                if (among(c, "source", call.param("source")) && among(c, "template_version", call.param("template_version"))) {
                    cases.add(caseView(c));
                }
            }
            return nonEmpty(Store.newestFirst(cases, "created_at"), call);
        });

        // creates or updates a case; status 0 deletes it
        routes.put(V1 + "/user-drug-case/set-info", call -> {
            JsonObject c = drugCase(call, "id", "1");
            for (String f : new String[]{"status", "start_time", "subsequet_diagnose_time", "report_img_list"}) {
                if (call.params.containsKey(f)) {
                    c.addProperty(f, call.param(f));
                }
            }
            return obj("id", c.get("id"), "case_id", c.get("id"));
        });

        // adds or updates one drug of a case (made when case_id is empty)
        routes.put(V1 + "/user-drug-recipe/set-info", call -> {
            call.required("drug_name");
            JsonObject c = drugCase(call, "case_id", "1");
            JsonObject r = call.param("id").isEmpty() ? null : store.find("drug_recipes", "id", call.param("id"));
            if (r == null) {
                r = store.insert("drug_recipes", obj("id", store.newId(), "case_id", c.get("id")));
            }
            for (String f : RECIPE_FIELDS) {
                if (call.params.containsKey(f) || !r.has(f)) {
                    r.addProperty(f, call.param(f));
                }
            }
            if (call.params.containsKey("status")) {
                c.addProperty("status", call.param("status"));
            }
            return obj("id", r.get("id"), "case_id", c.get("id"));
        });

        // saves a case of the new template with all its drugs (recipe_list replaces the old ones)
        routes.put(V1 + "/user-case-recipe/set-info", call -> {
            JsonArray recipes;
            try {
                recipes = new JsonParser().parse(call.required("recipe_list")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiError(1002, "recipe_list格式错误");
            }
            if (recipes.size() == 0) {
                throw new ApiError(1002, "请添加药物");
            }
            JsonObject c = drugCase(call, "id", call.param("template_version").isEmpty() ? "2" : call.param("template_version"));
            c.addProperty("status", call.param("status").isEmpty() ? "1" : call.param("status"));
            if (!call.param("source").isEmpty()) {
                c.addProperty("source", call.param("source"));
            }
            store.delete("drug_recipes", "case_id", Store.text(c, "id"));
            for (JsonElement e : recipes) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                for (String f : RECIPE_FIELDS) {
                    if (!r.has(f)) {
                        r.addProperty(f, "");
                    }
                }
                r.addProperty("id", store.newId());
                r.add("case_id", c.get("id"));
                store.insert("drug_recipes", r);
            }
            return obj("id", c.get("id"), "case_id", c.get("id"));
        });

        routes.put(V1 + "/user-drug-recipe/del-more-info", call -> {
            String user = uid(call);
            for (String id : call.required("ids").split(",")) {
                JsonObject r = store.find("drug_recipes", "id", id.trim());
                JsonObject c = r == null ? null : store.find("drug_cases", "id", Store.text(r, "case_id"));
                if (c != null && Store.text(c, "user_id").equals(user)) {
                    store.all("drug_recipes").remove(r);
                }
            }
            return new JsonObject();
        });

        routes.put(V1 + "/drugs/get-drugs-list", call -> nonEmpty(store.all("drugs"), call));

        routes.put(V1 + "/search/drugs", call -> {
            String keyword = call.required("keyword");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : store.all("drugs")) {
                if (Store.text(d, "name").contains(keyword) || Store.text(d, "brand_name").contains(keyword)) {
                    found.add(d);
                }
            }
            return nonEmpty(found, call);
        });

        routes.put(V1 + "/prescription/get-usages", call -> obj("list", GSON.toJsonTree(store.all("drug_usages"))));
        routes.put(V1 + "/prescription/get-frequency", call -> obj("list", GSON.toJsonTree(store.all("drug_frequencies"))));
    }

    /** The user's case named by the param, or a new one when the param is empty. */
    private JsonObject drugCase(Call call, String param, String template) throws ApiError {
        String user = uid(call);
        if (call.param(param).isEmpty()) {
            return store.insert("drug_cases", obj("id", store.newId(), "user_id", user, "source", "1", "status", "1",
                    "template_version", template, "created_at", now(), "start_time", "", "subsequet_diagnose_time", "",
                    "report_img_list", ""));
        }
        List<JsonObject> found = store.where("drug_cases", "user_id", user, "id", call.param(param));
        if (found.isEmpty()) {
            throw new ApiError(1003, "用药方案不存在");
        }
        return found.get(0);
    }

    /** Whether the row's field is one of the comma-separated values (any, when there are none). */
    private static boolean among(JsonObject row, String field, String values) {
        return values.isEmpty() || Arrays.asList(values.split(",")).contains(Store.text(row, field));
    }

    /** A case with its drugs (names of frequency and usage, times taken, the drug's form) and report images. */
    private JsonObject caseView(JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonArray recipes = new JsonArray();
        for (JsonObject r : store.findAll("drug_recipes", "case_id", Store.text(c, "id"))) {
            JsonObject rv = r.deepCopy();
            JsonObject freq = store.find("drug_frequencies", "code", Store.text(r, "frequency_value"));
            JsonObject usage = store.find("drug_usages", "code", Store.text(r, "usage_method"));
            JsonObject drug = store.find("drugs", "id", Store.text(r, "drug_id"));
            rv.addProperty("frequency_name", freq == null ? "" : Store.text(freq, "name"));
            rv.addProperty("usage_method_name", usage == null ? "" : Store.text(usage, "name"));
            JsonArray times = new JsonArray();
            for (String t : Store.text(r, "had_time").split(",")) {
                String[] tp = t.split("_");
                if (tp.length == 2) {
                    times.add(obj("time", tp[0], "piece", tp[1], "selected", true));
                }
            }
            rv.add("had_time_arr", times);
            rv.add("drug_info", obj("dosage_form", drug == null ? "" : Store.text(drug, "dosage_form"),
                    "diabetes_type", drug == null ? "" : Store.text(drug, "diabetes_type")));
            recipes.add(rv);
        }
        v.add("drug_recipe", recipes);
        JsonArray images = new JsonArray();
        for (String id : Store.text(c, "report_img_list").split(",")) {
            JsonObject img = store.find("images", "id", id.trim());
            if (img != null) {
                images.add(obj("id", img.get("id"), "src", img.get("src")));
            }
        }
        v.add("report_info", obj("img_list", images));
        return v;
    }

    private static JsonObject option(JsonObject question, String answerId) {
        for (JsonElement a : question.getAsJsonArray("answer_list")) {
            if (Store.text(a.getAsJsonObject(), "id").equals(answerId)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * rows.get(i) (one index's records, newest first) with the index's name, unit and range, whether it lies outside
     * the range (1 above, 2 below) and its change from the record before.
     */
    private JsonObject indexView(List<JsonObject> rows, int i) {
        JsonObject v = rows.get(i).deepCopy();
        JsonObject def = store.find("index_defs", "index_name", Store.text(v, "index_name"));
        for (String f : new String[]{"field_name", "index_unit", "index_minimum", "index_maximum", "index_type"}) {
            v.addProperty(f, def == null ? "" : Store.text(def, f));
        }
        v.addProperty("index_name_lang", Store.text(v, "field_name"));
        String value = Store.text(v, "index_value");
        String time = Store.text(v, "occurred_time");
        v.addProperty("cdate", time.length() >= 10 ? time.substring(0, 10) : time);
        String status = "0";
        String change = "";
        if (!value.isEmpty()) {
            double x = Double.parseDouble(value);
            String max = Store.text(v, "index_maximum");
            String min = Store.text(v, "index_minimum");
            status = !max.isEmpty() && x > Double.parseDouble(max) ? "1" : !min.isEmpty() && x < Double.parseDouble(min) ? "2" : "0";
            if (i + 1 < rows.size()) {
                change = String.format("%+.1f", x - Double.parseDouble(Store.text(rows.get(i + 1), "index_value")));
            }
        }
        v.addProperty("status", status);
        v.addProperty("change", change);
        v.addProperty("updated_at", Store.text(v, "created_at"));
        v.addProperty("deleted_at", "");
        return v;
    }

    // ---- orders: service bookings, consultations, drug orders, prescriptions, patients (payment never marks paid) ----

    /** A consultation past its deadline moves on: unpaid or not taken up in time it is cancelled, under way it ends. */
    private static void lapse(JsonObject o) {
        String status = Store.text(o, "status"), due = Store.text(o, "1".equals(status) ? "expired_at"
                : "2".equals(status) ? "rev_expired_at" : "delivered_at");
        if (status.matches("[123]") && !due.isEmpty() && due.compareTo(now()) <= 0) {
            o.addProperty("status", "3".equals(status) ? "5" : "4");
            o.addProperty("refused_at", "3".equals(status) ? "" : due);
        }
    }

    /** An order left unpaid past its time closes (7), and gives its prescription back. */
    private JsonObject closeUnpaid(JsonObject order) {
        if ("1".equals(Store.text(order, "status")) && Store.text(order, "expired_at").compareTo(now()) <= 0) {
            order.addProperty("status", "7");
            JsonObject p = store.find("prescriptions", "id", Store.text(order, "prescription_id"));
            if (p != null && "2".equals(Store.text(p, "status"))) {
                p.addProperty("status", "1");
            }
        }
        return order;
    }

    private void addOrderRoutes() {
        routes.put(V1 + "/drservice/get-order", call -> {
            call.required(call.param("id").isEmpty() ? "order_no" : "id");
            List<JsonObject> rows = store.where("drservice_orders", "user_id", uid(call), "id", call.param("id"),
                    "order_no", call.param("order_no"));
            if (rows.isEmpty()) {
                throw new ApiError(1003, "订单不存在");
            }
            lapse(rows.get(0));
            JsonObject v = rows.get(0).deepCopy();
            v.addProperty("total_amount_format", String.format("%.2f", Long.parseLong(Store.text(v, "total_amount")) / 100.0));
            v.addProperty("team_id", Store.text(v.getAsJsonObject("team_info"), "id"));
            v.addProperty("now", now());
            return v;
        });

        // the user withdraws a consultation: cancel-order while unpaid (1), refused-order while waiting for the doctor (2)
        Handler order = routes.get(V1 + "/drservice/get-order");
        for (String path : new String[]{"/drservice/cancel-order", "/drservice/refused-order"}) {
            routes.put(V1 + path, call -> {
                JsonObject o = store.find("drservice_orders", "id", Store.text(order.handle(call).getAsJsonObject(), "id"));
                if (!Store.text(o, "status").equals(path.contains("cancel") ? "1" : "2")) {
                    throw new ApiError(1002, "订单状态已变更，无法取消");
                }
                o.addProperty("status", "4");
                o.addProperty("refused_at", now());
                return order.handle(call);
            });
        }

        routes.put(V1 + "/booking/get-list", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : store.where("bookings", "user_id", uid(call))) {
                if (among(o, "status", call.param("status"))) {
                    rows.add(o);
                }
            }
            return nonEmpty(Store.newestFirst(rows, "created_at"), call);
        });

        Handler booking = call -> {
            List<JsonObject> rows = store.where("bookings", "user_id", uid(call), "order_no",
                    call.required(call.path.endsWith("pay_test") ? "order_sn" : "order_no"));
            if (rows.isEmpty()) {
                throw new ApiError(1003, "订单不存在");
            }
            return rows.get(0);
        };
        routes.put(V1 + "/booking/get-info", booking);

        // the dev screen's "pay": hands out the order's pay parameters; the payment itself is the payment stand-in's
        routes.put(V1 + "/order/pay_test", call -> {
            JsonObject o = booking.handle(call).getAsJsonObject();
            if (!call.required("method").matches("[12]") || "1".equals(Store.text(o, "pay_status"))) {
                throw new ApiError(1002, "1".equals(Store.text(o, "pay_status")) ? "订单已支付" : "支付方式错误");
            }
            return obj("order_no", o.get("order_no"), "method", call.param("method"), "total_amount", o.get("total_amount"));
        });

        routes.put(V1 + "/product/get-order-list", call -> {
            List<JsonObject> rows = store.where("product_orders", "user_id", uid(call));
            rows.forEach(this::closeUnpaid);
            return nonEmpty(Store.newestFirst(rows, "created_at"), call);
        });

        routes.put(V1 + "/product/get-order", call -> {
            List<JsonObject> rows = store.where("product_orders", "user_id", uid(call), "id", call.required("order_id"));
            if (rows.isEmpty()) {
                throw new ApiError(1003, "订单不存在");
            }
            JsonObject v = closeUnpaid(rows.get(0)).deepCopy();
            v.addProperty("now", now());
            return v;
        });

        // prescriptions a doctor wrote in a consultation (resource: the consultation order); 1 to buy, 2 bought, 3 lapsed
        java.util.function.UnaryOperator<JsonObject> prescription = p -> {
            if ("1".equals(Store.text(p, "status")) && Store.text(p, "expired_at").compareTo(now()) <= 0) {
                p.addProperty("status", "3");
            }
            JsonObject v = p.deepCopy();
            JsonObject consultation = store.find("drservice_orders", "id", Store.text(p, "resource"));
            v.add("doctor", consultation == null ? new JsonObject() : consultation.get("doctor_info"));
            return v;
        };
        routes.put(V1 + "/prescription/list", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : store.where("prescriptions", "user_id", uid(call), "resource", call.param("resource"))) {
                rows.add(prescription.apply(p));
            }
            return nonEmpty(Store.newestFirst(rows, "created_at"), call);
        });

        routes.put(V1 + "/prescription/info", call -> {
            List<JsonObject> rows = store.where("prescriptions", "user_id", uid(call), "id", call.required("id"));
            if (rows.isEmpty()) {
                throw new ApiError(1003, "处方不存在");
            }
            return prescription.apply(rows.get(0));
        });

        // a prescription's goods (goods_info: [{goods_id, goods_num}] as prescribed) at their prices in fen; free delivery
        Handler checkOrder = call -> {
            List<JsonObject> found = store.where("prescriptions", "user_id", uid(call), "id", call.required("prescription_id"));
            if (found.isEmpty()) {
                throw new ApiError(1003, "处方不存在");
            }
            JsonArray wanted;
            try {
                wanted = new JsonParser().parse(call.required("goods_info")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiError(1002, "goods_info格式错误");
            }
            JsonArray list = new JsonArray();
            long total = 0;
            for (JsonElement e : wanted) {
                String id = Store.text(e.getAsJsonObject(), "goods_id"), num = Store.text(e.getAsJsonObject(), "goods_num");
                JsonObject g = store.find("goods", "goods_id", id);
                boolean prescribed = false;
                for (JsonElement pg : found.get(0).getAsJsonArray("goods")) {
                    prescribed |= id.equals(Store.text(pg.getAsJsonObject(), "goods_id")) && num.equals(Store.text(pg.getAsJsonObject(), "goods_num"));
                }
                if (g == null || !prescribed) {
                    throw new ApiError(1002, "药品与处方不符");
                }
                total += Long.parseLong(Store.text(g, "price")) * Long.parseLong(num);
                list.add(obj("goods_id", id, "good_name", g.get("good_name"), "good_detail", obj("norm", g.get("norm"), "unit", g.get("unit"),
                        "factory", g.get("factory")).toString(), "cover_img_src", g.get("cover_img_src"), "good_actual_price", g.get("price"),
                        "num", num, "status", g.get("status"), "salse_status", g.get("salse_status")));
            }
            if (list.size() == 0) {
                throw new ApiError(1002, "药品与处方不符");
            }
            return obj("amount_price", String.valueOf(total), "actual_price", String.valueOf(total), "freight_price", "0", "goods_list", list);
        };
        routes.put(V1 + "/product/check-order", checkOrder);

        // an order of a prescription still to buy, to an address of the user's; it waits 30 minutes to be paid and
        // uses the prescription up
        routes.put(V1 + "/product/create-order", call -> {
            JsonObject check = checkOrder.handle(call).getAsJsonObject();
            JsonObject p = store.find("prescriptions", "id", call.param("prescription_id"));
            if (!"1".equals(Store.text(prescription.apply(p), "status"))) {
                throw new ApiError(1002, "该处方已不可用");
            }
            List<JsonObject> addresses = store.where("user_addresses", "user_id", uid(call), "id", call.param("address_id"));
            if (call.param("address_id").isEmpty() || addresses.isEmpty()) {
                throw new ApiError(1002, "请填写收货地址");
            }
            JsonArray goods = new JsonArray();
            for (JsonElement e : check.getAsJsonArray("goods_list")) {
                JsonObject g = e.getAsJsonObject();
                if (!"1".equals(Store.text(g, "status")) || "2".equals(Store.text(g, "salse_status"))) {
                    throw new ApiError(1002, Store.text(g, "good_name") + "暂时缺货，请稍后下单");
                }
                goods.add(obj("good_name", g.get("good_name"), "cover_img", g.get("cover_img_src"), "actual_price", g.get("good_actual_price"),
                        "num", g.get("num"), "goods_detail_format", new JsonParser().parse(Store.text(g, "good_detail"))));
            }
            JsonObject a = addresses.get(0);
            JsonObject address = new JsonObject();
            for (String f : new String[]{"name", "phone_num", "province_name", "city_name", "district_name", "detail_address"}) {
                address.add(f, a.get(f));
            }
            String id = store.newId(), created = now(), no = "P" + created.replaceAll("\\D", "") + id.substring(id.length() - 4);
            p.addProperty("status", "2");
            store.insert("product_orders", obj("id", id, "order_no", no, "user_id", uid(call), "prescription_id", p.get("id"),
                    "status", "1", "amount_price", check.get("amount_price"), "actual_price", check.get("actual_price"),
                    "freight_price", check.get("freight_price"), "pay_method", "",
                    "created_at", created, "payment_at", "", "expired_at", later(30), "reviewed_at", "", "logistics_at", "",
                    "delivered_at", "", "address_info", address, "logistics_info", obj("number", "", "com_name", "", "detail", new JsonArray()),
                    "order_good_list", goods));
            return obj("id", id, "order_no", no, "status", "1");
        });

        // the user cancels an order not yet shipped (status 5: its prescription can be bought again) or confirms the
        // delivery of a shipped one (6)
        Handler productOrder = routes.get(V1 + "/product/get-order");
        routes.put(V1 + "/product/set-order", call -> {
            JsonObject o = store.find("product_orders", "id", Store.text(productOrder.handle(call).getAsJsonObject(), "id"));
            String action = call.required("action"), status = Store.text(o, "status");
            if ("cancel_order".equals(action) && status.matches("[123]") && "5".equals(call.param("status"))) {
                o.addProperty("status", "5");
                JsonObject p = store.find("prescriptions", "id", Store.text(o, "prescription_id"));
                if (p != null) {
                    p.addProperty("status", "1"); // lapses on its next read when past its date
                }
            } else if ("affirm_order".equals(action) && "4".equals(status) && "6".equals(call.param("status"))) {
                o.addProperty("status", "6");
                o.addProperty("delivered_at", now());
            } else {
                throw new ApiError(1002, "订单状态已变更");
            }
            return productOrder.handle(call);
        });

        routes.put(V1 + "/user-patient/get-user-patient-page", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : store.where("user_patients", "user_id", uid(call), "status", "1")) {
                rows.add(patientView(p));
            }
            return nonEmpty(rows, call);
        });
    }


    // ---- smart devices, continuous glucose meter (CGM) wears and readings, diet and sport clock-ins ----

    private void addDeviceRoutes() {
        // the bands the app can sync from, status 1 where the user has bound one
        routes.put(V1 + "/tool-device/get-device-list", call -> {
            String user = uid(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : store.all("devices")) {
                JsonObject v = d.deepCopy();
                v.addProperty("status", store.where("device_binds", "user_id", user, "device_id", Store.text(d, "device_id")).isEmpty() ? "0" : "1");
                list.add(v);
            }
            return obj("list", GSON.toJsonTree(list));
        });

        // the user's CGM wears, newest first, each with its first and last reading
        routes.put(V1 + "/tool/get-device-list", call -> {
            String user = uid(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : Store.newestFirst(store.where("cgm_batches", "user_id", user), "created_at")) {
                List<JsonObject> rows = cgm(user, Store.text(b, "id"), "", "");
                JsonObject v = b.deepCopy();
                v.addProperty("is_wear", Store.text(b, "remove_at").isEmpty());
                v.add("first", obj("record_time", rows.isEmpty() ? null : rows.get(0).get("record_time")));
                v.add("last", obj("record_time", rows.isEmpty() ? null : rows.get(rows.size() - 1).get("record_time")));
                list.add(v);
            }
            return nonEmpty(list, call);
        });

        // the readings of a wear (all of the user's if none given) from start_date to end_date, oldest first, with
        // the latest, average, highest, lowest and the HbA1c the average gives ((avg + 2.59) / 1.59)
        routes.put(V1 + "/tool/get-persistent-list", call -> {
            JsonArray list = new JsonArray();
            double sum = 0, high = 0, low = Double.MAX_VALUE;
            for (JsonObject r : cgm(uid(call), call.param("batch_id"), call.param("start_date"), call.param("end_date"))) {
                double v = Double.parseDouble(Store.text(r, "value"));
                String time = Store.text(r, "record_time");
                sum += v;
                high = Math.max(high, v);
                low = Math.min(low, v);
                list.add(obj("id", r.get("id"), "batch_id", r.get("batch_id"), "record_time", time,
                        "format_num", String.format("%.1f", v), "format_time", time.substring(5, 16)));
            }
            if (list.size() == 0) {
                throw new ApiError(1003, "暂无数据");
            }
            double avg = sum / list.size();
            return obj("list", list, "count_data", obj("last_val", list.get(list.size() - 1),
                    "avg_info", obj("avg_num", String.format("%.1f", avg)), "max_info", obj("high_num", String.format("%.1f", high)),
                    "min_info", obj("low_value", String.format("%.1f", low)),
                    "saccharifies_info", obj("saccharifies_num", String.format("%.1f", (avg + 2.59) / 1.59))));
        });

        // a fingertip reading that calibrates one of the user's wears
        routes.put(V1 + "/tool/set-fingertip-blood", call -> {
            double v = number(call, "num");
            if (v < 1.1 || v > 33.3) {
                throw new ApiError(1002, "血糖值应在1.1~33.3之间");
            }
            if (store.where("cgm_batches", "user_id", uid(call), "id", call.required("batch_code")).isEmpty()) {
                throw new ApiError(1003, "未找到佩戴记录");
            }
            return store.insert("cgm_calibrations", obj("id", store.newId(), "batch_id", call.param("batch_code"),
                    "num", String.format("%.1f", v), "created_at", now()));
        });

        routes.put(V1 + "/tool/get-diets-types", call -> obj("list", GSON.toJsonTree(store.all("diet_types"))));

        routes.put(V1 + "/sport/get-sport-list", call -> Store.page(store.all("sports"), call.params));

        // a diet (project 3) or sport (project 4) clock-in in a team of the user's (group_id: its IM group id in
        // Base64), with the photo taken
        Handler clockIn = call -> {
            String user = uid(call);
            boolean diet = call.path.endsWith("diets");
            JsonObject team = store.find("teams", "im_group_id",
                    new String(Base64.getMimeDecoder().decode(call.required("group_id")), StandardCharsets.UTF_8));
            if (team == null || store.where("team_members", "team_id", Store.text(team, "id"), "user_id", user).isEmpty()) {
                throw new ApiError(1002, "您不是该小组成员");
            }
            String start = call.required("start_time");
            JsonObject sport = diet ? null : store.find("sports", "id", call.required("sport_project_id"));
            if (diet ? store.find("diet_types", "type", call.required("time_type")) == null
                    : sport == null || number(call, "sport_project_time") <= 0) {
                throw new ApiError(1002, diet ? "请选择餐次" : "请选择运动项目和时长");
            }
            JsonArray images = new JsonArray();
            String file = call.params.get(FILE + (diet ? "diet_image[]" : "sport_image[]"));
            if (file != null && !file.isEmpty()) {
                String path = "/uploads/" + store.newId() + ".jpg";
                uploads.put(path, file.getBytes(StandardCharsets.ISO_8859_1));
                images.add(baseUrl() + path);
            } else if (diet) {
                throw new ApiError(1002, "请添加饮食照片");
            }
            String end = call.param("end_time").isEmpty() ? start : call.param("end_time");
            return clockinView(store.insert("clockins", obj("id", store.newId(), "user_id", user, "team_id", team.get("id"),
                    "project", diet ? "3" : "4", "time_type", call.param("time_type"), "sport_id", diet ? "" : sport.get("id"),
                    "sport_name", diet ? "" : sport.get("sport_name"), "value", call.param("sport_project_time"),
                    "calorie", diet || call.param("sport_project_calorie").isEmpty() ? "0" : call.param("sport_project_calorie"),
                    "start_time", start, "end_time", end, "cdate", day(start), "remark", call.param("remark"),
                    "image_src_list", images, "created_at", now())));
        };
        routes.put(V1 + "/tool/set-diets", clockIn);
        routes.put(V1 + "/tool/set-sports", clockIn);

        routes.put(V1 + "/tool/get-info", call -> {
            uid(call);
            JsonObject c = store.find("clockins", "id", call.required("id"));
            if (c == null) {
                throw new ApiError(1003, "打卡记录不存在");
            }
            return clockinView(c);
        });

        // the author's question (comment_type 2) on a clock-in
        routes.put(V1 + "/tool/set-diets-comments", call -> {
            String comment = call.required("comments");
            if (store.where("clockins", "id", call.required("id"), "user_id", uid(call)).isEmpty()) {
                throw new ApiError(1003, "打卡记录不存在");
            }
            return store.insert("clockin_comments", obj("id", store.newId(), "clockin_id", call.param("id"),
                    "comment_type", call.param("comment_type").isEmpty() ? "2" : call.param("comment_type"),
                    "comment_user_id", uid(call), "content", comment, "created_at", now()));
        });

        // the user's clock-ins (project 3 diet, 4 sport, any if none given) that started from start_time to end_time
        routes.put(V1 + "/tool/get-user-behaviors", call -> {
            String from = call.required("start_time");
            String to = call.required("end_time");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : Store.newestFirst(store.where("clockins", "user_id", uid(call), "project", call.param("project")), "start_time")) {
                String t = Store.text(c, "start_time");
                if (t.compareTo(from) >= 0 && t.compareTo(to) <= 0) {
                    list.add(clockinView(c));
                }
            }
            return obj("list", GSON.toJsonTree(list));
        });
    }

    /** The user's CGM readings (of one wear, if given) from..to ("yyyy-MM-dd HH:mm:ss", each if given), oldest first. */
    private List<JsonObject> cgm(String user, String batch, String from, String to) {
        List<JsonObject> rows = store.where("cgm_readings", "user_id", user, "batch_id", batch);
        rows.removeIf(r -> Store.text(r, "record_time").compareTo(from) < 0
                || !to.isEmpty() && Store.text(r, "record_time").compareTo(to) > 0);
        Collections.reverse(Store.newestFirst(rows, "record_time"));
        return rows;
    }

    /** A clock-in with its meal's name, first photo, author, team and comments (with their authors). */
    private JsonObject clockinView(JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject meal = store.find("diet_types", "type", Store.text(c, "time_type"));
        JsonObject team = store.find("teams", "id", Store.text(c, "team_id"));
        JsonObject author = person(Store.text(c, "user_id"));
        JsonArray images = c.getAsJsonArray("image_src_list");
        JsonArray comments = new JsonArray();
        for (JsonObject m : store.findAll("clockin_comments", "clockin_id", Store.text(c, "id"))) {
            JsonObject who = person(Store.text(m, "comment_user_id"));
            JsonObject mv = m.deepCopy();
            mv.add("comment_user_name", who.get("nick_name"));
            mv.add("comment_user_avatar", who.get("avatar"));
            comments.add(mv);
        }
        v.addProperty("time_type_lang", meal == null ? "" : Store.text(meal, "name"));
        v.addProperty("project_text", "3".equals(Store.text(c, "project")) ? "饮食" : "运动");
        v.addProperty("image_src", images.size() == 0 ? "" : images.get(0).getAsString());
        v.add("image_src_list_thumbnail", images);
        v.add("user_name", author.get("nick_name"));
        v.add("user_avatar", author.get("avatar"));
        v.add("team_info", obj("im_group_id", team == null ? "" : Store.text(team, "im_group_id")));
        v.add("comment_info", comments);
        return v;
    }

    // ---- a doctor's communities (the doctor's card), joining and leaving one ----

    private void addCommunityRoutes() {
        // doctor_id: the doctor's user id (or doctor id)
        routes.put(V1 + "/socialcircle/get-dr-socialcircle", call -> {
            String user = uid(call);
            String doctor = call.required("doctor_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject social : store.all("socials")) {
                JsonObject d = social.getAsJsonObject("docker_info");
                if (!doctor.equals(Store.text(d, "user_id")) && !doctor.equals(Store.text(d, "doctor_id"))) {
                    continue;
                }
                String id = Store.text(social, "social_id");
                JsonArray tools = new JsonArray();
                for (JsonObject t : store.findAll("social_tools", "social_id", id)) {
                    tools.add(obj("tool", t.get("tool")));
                }
                JsonArray contents = new JsonArray();
                for (JsonObject c : Store.newestFirst(store.where("contents", "social_id", id, "status", "1"), "created_at")) {
                    contents.add(obj("id", c.get("id"), "title", c.get("title")));
                }
                list.add(obj("id", id, "title", social.get("title"), "info", Store.text(social, "info"), "cover_img_url", social.get("cover_img_url"),
                        "mem_num", social.get("mem_num"), "content_num", social.get("content_num"),
                        "is_joined", store.where("social_members", "user_id", user, "social_id", id).isEmpty() ? "0" : "1",
                        "tools", tools, "contents", contents));
            }
            return nonEmpty(list, call);
        });

        // the user joins a community: not one already joined, nor while bound to a personal doctor, nor its own doctor
        routes.put(V1 + "/socialcircle/add-circle", call -> {
            String user = uid(call);
            JsonObject social = store.find("socials", "social_id", call.required("social_id"));
            if (social == null) {
                throw new ApiError(1003, "社群不存在");
            }
            if (!store.where("social_members", "user_id", user, "social_id", call.param("social_id")).isEmpty()) {
                throw new ApiError(1009, "您已加入该社群");
            }
            if (store.find("doctor_binds", "user_id", user) != null) {
                throw new ApiError(1014, "您已绑定医生，暂不支持加入社群");
            }
            if (user.equals(Store.text(social.getAsJsonObject("docker_info"), "user_id"))) {
                throw new ApiError(15005, "您是该社群的管理员，无法加入");
            }
            store.insert("social_members", obj("user_id", user, "social_id", social.get("social_id"), "created_at", now()));
            count(social, "mem_num", 1);
            call.msg = "加入成功";
            return social.get("docker_info");
        });

        routes.put(V1 + "/socialcircle/unbind-circle-member", call -> {
            List<JsonObject> joins = store.where("social_members", "user_id", uid(call), "social_id", call.required("social_id"));
            if (joins.isEmpty()) {
                throw new ApiError(1003, "您未加入该社群");
            }
            store.all("social_members").removeAll(joins);
            count(store.find("socials", "social_id", call.param("social_id")), "mem_num", -1);
            call.msg = "退出成功";
            return new JsonObject();
        });
    }

    // ---- closing the account: what stands in the way, the request (the vendor handles it within 7 working days) ----

    private void addAccountRoutes() {
        routes.put(V1 + "/account/cancellation-info", call -> {
            JsonObject request = store.find("cancellations", "user_id", uid(call));
            if (request == null) {
                throw new ApiError(1003, "未申请注销");
            }
            return request;
        });

        // error 1005 lists the codes of what must end first: consultations (20005), drug orders (210016), a camp
        // under way (27001), communities joined (15007) or led (15008), a certification (3007)
        Handler check = call -> {
            JsonObject user = call.user();
            String id = Store.text(user, "user_id");
            List<String> open = new ArrayList<>();
            for (JsonObject o : store.where("drservice_orders", "user_id", id)) {
                lapse(o);
                if (Store.text(o, "status").matches("[123]") && !open.contains("20005")) {
                    open.add("20005");
                }
            }
            for (JsonObject o : store.where("product_orders", "user_id", id)) {
                if (Store.text(closeUnpaid(o), "status").matches("[1234]") && !open.contains("210016")) {
                    open.add("210016");
                }
            }
            for (JsonObject m : store.where("camp_members", "user_id", id)) {
                if (Store.text(m, "status").matches("[012]") && !open.contains("27001")) {
                    open.add("27001");
                }
            }
            if (!store.where("social_members", "user_id", id).isEmpty()) {
                open.add("15007");
            }
            for (JsonObject social : store.all("socials")) {
                if (id.equals(Store.text(social.getAsJsonObject("docker_info"), "user_id")) && !open.contains("15008")) {
                    open.add("15008");
                }
            }
            if ("1".equals(Store.text(user.getAsJsonObject("addition_info"), "is_certified"))) {
                open.add("3007");
            }
            JsonObject data = obj("list", GSON.toJsonTree(open));
            if (!open.isEmpty()) {
                ApiError refused = new ApiError(1005, "暂不满足注销条件");
                refused.data = data;
                throw refused;
            }
            return data;
        };
        routes.put(V1 + "/account/cancellation-check", check);

        routes.put(V1 + "/account/cancellation", call -> {
            check.handle(call);
            JsonObject request = store.find("cancellations", "user_id", uid(call));
            if (request == null) {
                request = store.insert("cancellations", obj("user_id", uid(call), "phone_num", call.user().get("phone_num"),
                        "status", "0", "created_at", now()));
            }
            call.msg = "注销申请已提交";
            return request;
        });
    }

    // ---- delivery addresses (status 9 deletes one; the first, or one marked so, is the default) ----

    private void addAddressRoutes() {
        routes.put(V1 + "/user-address/get-user-address-page", call -> {
            List<JsonObject> rows = Store.newestFirst(store.where("user_addresses", "user_id", uid(call)), "created_at");
            rows.sort((a, b) -> Store.text(b, "is_default").compareTo(Store.text(a, "is_default")));
            return listed(rows, call);
        });

        routes.put(V1 + "/user-address/get-user-address-info", call -> address(call));

        routes.put(V1 + "/user-address/set-user-address", call -> {
            String user = uid(call);
            if ("9".equals(call.param("status"))) {
                store.all("user_addresses").remove(address(call));
                call.msg = "删除成功";
                return new JsonObject();
            }
            String[] names = new String[3];
            String[] fields = {"province", "city", "district"};
            for (int i = 0; i < 3; i++) {
                JsonObject region = region(store.all("regions"), call.param(fields[i]));
                if (region == null && (i == 0 || !call.param(fields[i]).isEmpty())) {
                    throw new ApiError(1002, "请选择城市区域");
                }
                names[i] = region == null ? "" : Store.text(region, "name");
            }
            if (call.param("name").isEmpty()) {
                throw new ApiError(1002, "请填写收件人");
            }
            if (!call.param("phone_num").matches("1\\d{10}")) {
                throw new ApiError(1002, "手机号格式不正确，请正确填写手机号");
            }
            if (call.param("detail_address").isEmpty()) {
                throw new ApiError(1002, "请填写详细地址");
            }
            JsonObject a = call.param("id").isEmpty() ? store.insert("user_addresses", obj("id", store.newId(), "status", "1",
                    "deleted_at", "", "created_at", now(), "user_id", user)) : address(call);
            boolean first = store.where("user_addresses", "user_id", user).size() == 1;
            if ("1".equals(call.param("is_default")) || first) {
                store.where("user_addresses", "user_id", user).forEach(o -> o.addProperty("is_default", "0"));
            }
            for (String f : new String[]{"name", "phone_num", "province", "city", "district", "detail_address"}) {
                a.addProperty(f, call.param(f));
            }
            for (int i = 0; i < 3; i++) {
                a.addProperty(fields[i] + "_name", names[i]);
            }
            a.addProperty("is_default", "1".equals(call.param("is_default")) || first ? "1" : "0");
            a.addProperty("updated_at", now());
            call.msg = "保存成功";
            return a;
        });
    }

    private JsonObject address(Call call) throws ApiError {
        List<JsonObject> found = store.where("user_addresses", "user_id", uid(call), "id", call.required("id"));
        if (found.isEmpty()) {
            throw new ApiError(1003, "地址不存在");
        }
        return found.get(0);
    }

    // ---- helpers ----

    private static String uid(Call call) throws ApiError {
        return call.user().get("user_id").getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The time so many minutes from now. */
    private static String later(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    /** A patient with the age in years. */
    private static JsonObject patientView(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.addProperty("age", age(Store.text(p, "birthday")));
        return v;
    }

    private static String age(String birthday) {
        return String.valueOf(java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears());
    }

    /** The date part of a "yyyy-MM-dd[ HH:mm[:ss]]" time. */
    private static String day(String time) throws ApiError {
        if (!time.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}(:\\d{2})?)?")) {
            throw new ApiError(1002, "时间格式错误");
        }
        return time.substring(0, 10);
    }

    private static double number(Call call, String name) throws ApiError {
        try {
            return Double.parseDouble(call.required(name));
        } catch (NumberFormatException e) {
            throw new ApiError(1002, "请填写正确的数值");
        }
    }

    /** A JSON object from name, value pairs (strings, numbers, booleans or JSON). */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** A page of rows, or error 1003 when there are none (the app then shows its empty state). */
    private static JsonObject nonEmpty(List<JsonObject> rows, Call call) throws ApiError {
        if (rows.isEmpty()) {
            throw new ApiError(1003, "暂无数据");
        }
        return Store.page(rows, call.params);
    }

    /** A page of rows; none is error 1003 that still carries the empty page (screens read its total either way). */
    private static JsonObject listed(List<JsonObject> rows, Call call) throws ApiError {
        JsonObject page = Store.page(rows, call.params);
        if (rows.isEmpty()) {
            ApiError none = new ApiError(1003, "暂无数据");
            none.data = page;
            throw none;
        }
        return page;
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
        Map<String, String> shown = new TreeMap<>(params);
        shown.keySet().removeIf(k -> k.startsWith(FILE));
        requests.add(method + " " + path + " " + shown);

        byte[] upload = uploads.get(path);
        if (upload != null) {
            ex.sendResponseHeaders(200, upload.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(upload);
            }
            return;
        }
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
                reply = envelope(e.code, e.errorCode, e.getMessage(), e.data);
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

    /** Form fields of a multipart body (read as ISO-8859-1 so bytes survive); a file part gives its file name and its bytes. */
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
                boolean isFile = file.find();
                String raw = isFile ? file.group(1) : value;
                params.put(name.group(1), new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                if (isFile) {
                    params.put(FILE + name.group(1), value);
                }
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
