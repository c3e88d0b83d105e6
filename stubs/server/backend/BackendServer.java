// Stand-in for the app's backend: the api host (UserPreference.HOST_PATH) and the account host
// (HOST_SSO_PATH) on one local server, with seed data from seed.json and in-memory state.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class BackendServer {
    public static final String SEED = "stubs/server/backend/seed.json";
    private static final long DAY = 24L * 3600 * 1000;
    private static final Gson GSON = new Gson();

    private final HttpServer mServer;
    private final JsonObject mSeed;
    private final SecureRandom mRandom = new SecureRandom();
    private final long mStart = System.currentTimeMillis();
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final Map<String, String[]> mSms = new HashMap<>();
    private final Map<String, User> mUsers = new HashMap<>();
    private final Map<String, Token> mAccess = new HashMap<>();
    private final Map<String, Token> mRefresh = new HashMap<>();
    private final Map<String, Integer> mTaken = new HashMap<>();
    private final Map<String, Integer> mHits = new HashMap<>();
    private final Set<String> mRedeemed = new HashSet<>();
    private int mNextId = 1000;
    private int mTokenLifetime;
    /** While on, the home page also carries the seed's "campaign" blocks (red-packet rain, popup ad). */
    private final boolean mCampaign = Boolean.getBoolean("backend.campaign");

    private interface Route { JsonObject handle(Req r); }

    private static class User { int id; String phone; int logins; List<JsonObject> coupons = new ArrayList<>(); }

    private static class Token { User user; long expiresAt; String access; }

    private static class Req {
        String method, path;
        Map<String, String> params = new HashMap<>();
        HttpExchange ex;
        User user;
        int status = 200;
        String param(String k) { return params.get(k); }
        int intParam(String k, int dflt) {
            try { return Integer.parseInt(params.get(k)); } catch (RuntimeException e) { return dflt; }
        }
    }

    private BackendServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        mSeed = JsonParser.parseString(text.replace("{base}", url())).getAsJsonObject();
        mTokenLifetime = mSeed.get("tokenLifetimeSeconds").getAsInt();
        routes();
        for (JsonElement e : mSeed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = user(u.get("phone").getAsString());
            for (JsonElement c : u.getAsJsonArray("coupons")) {
                JsonObject spec = c.getAsJsonObject();
                for (int n = spec.has("count") ? spec.get("count").getAsInt() : 1; n > 0; n--) {
                    JsonObject coupon = giveCoupon(user, tpl(spec.get("tplKey").getAsString()));
                    if (spec.has("status")) coupon.addProperty("status", spec.get("status").getAsInt());
                    if (spec.has("endOffsetDays")) coupon.addProperty("endTime", mStart + spec.get("endOffsetDays").getAsLong() * DAY);
                }
            }
        }
        mServer.createContext("/", this::serve);
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.mServer.start();
        System.out.println("[backend] listening on " + server.url());
        return server;
    }

    public String url() { return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/"; }

    public void stop() { mServer.stop(0); }

    /** The last SMS code sent to this phone (as logged), or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] sms = mSms.get(phone);
        return sms == null ? null : sms[0];
    }

    /** Lifetime in seconds of the access tokens issued from now on (the app refreshes after half of it). */
    public synchronized void setTokenLifetime(int seconds) { mTokenLifetime = seconds; }

    /** Makes every access token issued so far expired; refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        for (Token t : mAccess.values()) t.expiresAt = 0;
    }

    /** Sets the version id the android update check answers (e.g. the installed one). */
    public synchronized void setAppVersion(String vid) {
        mSeed.getAsJsonObject("appVersion").getAsJsonObject("android").addProperty("vid", vid);
    }

    /** How many requests reached this path (e.g. "oauth/token"). */
    public synchronized int hits(String path) { return mHits.getOrDefault(path, 0); }

    private synchronized void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        mHits.merge(r.path, 1, Integer::sum);
        parse(ex.getRequestURI().getRawQuery(), r.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), r.params);
        }
        System.out.println("[backend] " + r.method + " /" + r.path + " " + r.params);
        if (r.method.equals("GET") && r.path.startsWith("img/")) {
            send(ex, 200, "image/png", image(r.path));
            return;
        }
        if (r.method.equals("GET") && r.path.startsWith("download/")) {
            // The body is the text "package " followed by the path, not an installable APK, even
            // though the content type announces one.
            send(ex, 200, "application/vnd.android.package-archive", ("package " + r.path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Route route = mRoutes.get(r.method + " " + r.path);
        JsonObject reply;
        if (route != null) {
            reply = route.handle(r);
        } else {
            boolean other = mRoutes.containsKey("GET " + r.path) || mRoutes.containsKey("POST " + r.path);
            r.status = other ? 405 : 404;
            reply = fail(r.status, other ? "method not allowed" : "not found");
        }
        send(ex, r.status, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void routes() {
        // account host
        mRoutes.put("POST authentication/mobile", client(this::login));
        mRoutes.put("POST oauth/token", client(this::refresh));
        // api host, public
        mRoutes.put("POST v1/common/banner/list", r -> ok(o("bannerList", scene(r.param("scene_key")))));
        mRoutes.put("POST v1/common/count", r -> ok(o("detail", mSeed.get("counts"))));
        mRoutes.put("POST v1/common/getSystemTime", r -> ok(o("detail", o("currentTime", System.currentTimeMillis()))));
        mRoutes.put("GET v1/common/phone", this::phone);
        mRoutes.put("POST v1/common/smscode/tencent/captcha", this::smsCode);
        mRoutes.put("POST v1/common/getLocate", this::locate);
        mRoutes.put("POST v1/common/app/version", this::version);
        mRoutes.put("POST v1/common/setting/getMemCache", this::memCache);
        mRoutes.put("GET v1/common/province/list", r -> ok(o("provinceList", mSeed.get("provinces"))));
        mRoutes.put("POST v1/common/city/list", this::cities);
        mRoutes.put("GET v1/servicecenter/list", this::centres);
        mRoutes.put("GET v1/menu/getMenus", this::menus);
        mRoutes.put("GET v1/device/search", this::search);
        mRoutes.put("GET v1/device/hot/list", this::hot);
        mRoutes.put("GET v1/device/getSeriesAndModelByBrand", this::series);
        mRoutes.put("POST v1/device/category/list/v1", this::categoryV1);
        mRoutes.put("POST v1/device/category/list/v2", this::categoryV2);
        // a server function that `jkx://app?path=execute&function=v1/activity/sign&params={..}` links run
        mRoutes.put("POST v1/activity/sign", r -> r.param("activityId") == null ? fail(400, "缺少活动") : ok(o("activityId", r.param("activityId")), "签到成功"));
        // optional token: coupon states are per user when one is given
        mRoutes.put("GET v1/common/app/home", optional(this::home));
        mRoutes.put("POST v1/promotion/coupon/getCouponInfo", optional(this::couponInfo));
        // token required
        mRoutes.put("POST v1/user/isReg", auth(r -> ok(o("detail", o("isReg", r.user.logins == 1 ? 1 : 0)))));
        mRoutes.put("POST v1/promotion/coupon/take", auth(this::take));
        mRoutes.put("POST v1/promotion/coupon/my", auth(this::myCoupons));
        mRoutes.put("POST v1/promotion/coupon/myCount", auth(this::myCount));
        mRoutes.put("POST v1/promotion/coupon/bind", auth(this::bind));
        mRoutes.put("POST v1/promotion/coupon/recommend", auth(this::recommend));
        mRoutes.put("POST v1/promotion/coupon/transfer", auth(this::transfer));
    }

    // ---- auth ----

    private Route client(Route route) {
        return r -> {
            String basic = r.ex.getRequestHeaders().getFirst("Authorization");
            boolean known = false;
            if (basic != null && basic.startsWith("Basic ")) {
                String[] pair = new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
                JsonObject clients = mSeed.getAsJsonObject("clients");
                known = pair.length == 2 && clients.has(pair[0]) && clients.get(pair[0]).getAsString().equals(pair[1]);
            }
            if (!known) {
                r.status = 401;
                JsonObject f = fail(401, "客户端认证失败");
                f.addProperty("error", "unauthorized");
                return f;
            }
            return route.handle(r);
        };
    }

    private Route optional(Route route) {
        return r -> { r.user = bearer(r); return route.handle(r); };
    }

    private Route auth(Route route) {
        return r -> {
            r.user = bearer(r);
            return r.user == null ? fail(50004, "登录已失效，请重新登录") : route.handle(r);
        };
    }

    private User bearer(Req r) {
        String h = r.ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.startsWith("Bearer ")) return null;
        Token t = mAccess.get(h.substring(7).trim());
        return t == null || t.expiresAt < System.currentTimeMillis() ? null : t.user;
    }

    private JsonObject smsCode(Req r) {
        String phone = r.param("mobile");
        if (phone == null || !phone.matches("1\\d{10}")) return fail(400, "手机号格式不正确");
        try {
            JsonObject captcha = JsonParser.parseString(r.param("tencentJson")).getAsJsonObject();
            if (captcha.get("ret").getAsInt() != 0 || captcha.get("ticket").getAsString().isEmpty()) throw new IllegalStateException();
        } catch (RuntimeException e) {
            return fail(400, "人机验证失败");
        }
        int length = Math.max(4, Math.min(8, r.intParam("length", 4)));
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(mRandom.nextInt(10));
        String session = UUID.randomUUID().toString().replace("-", "");
        long now = System.currentTimeMillis();
        mSms.put(phone, new String[]{code.toString(), session, String.valueOf(now)});
        // The code is only printed to the console and kept in mSms for lastSmsCode; no SMS reaches
        // the phone, as it would from the real backend.
        System.out.println("[sms] to " + phone + ": 您的验证码是 " + code + "，5分钟内有效");
        return ok(o("sessionkey", session, "lastsendtime", now), "发送成功");
    }

    private JsonObject login(Req r) {
        String phone = r.param("mobile");
        String[] sms = phone == null ? null : mSms.get(phone);
        String session = r.param("sessionKey");
        boolean valid = sms != null && sms[0].equals(r.param("authcode"))
                && (session == null || session.isEmpty() || session.equals(sms[1]))
                && System.currentTimeMillis() - Long.parseLong(sms[2]) < 5 * 60 * 1000;
        if (!valid) return fail(400, "短信验证码错误");
        mSms.remove(phone);
        User user = user(phone);
        user.logins++;
        return issue(user);
    }

    private JsonObject refresh(Req r) {
        Token old = "refresh_token".equals(r.param("grant_type")) ? mRefresh.remove(String.valueOf(r.param("refresh_token"))) : null;
        if (old == null) {
            r.status = 400;
            JsonObject f = fail(400, "refresh_token 无效");
            f.addProperty("error", "invalid_grant");
            return f;
        }
        mAccess.remove(old.access);
        return issue(old.user);
    }

    private JsonObject issue(User user) {
        Token t = new Token();
        t.user = user;
        t.access = UUID.randomUUID().toString();
        t.expiresAt = System.currentTimeMillis() + mTokenLifetime * 1000L;
        String refresh = UUID.randomUUID().toString();
        mAccess.put(t.access, t);
        mRefresh.put(refresh, t);
        JsonObject reply = o("code", 200, "msg", "OK", "access_token", t.access, "token_type", "bearer",
                "refresh_token", refresh, "expires_in", mTokenLifetime, "scope", "all",
                "jti", UUID.randomUUID().toString(), "userId", user.id, "mobile", user.phone);
        return reply;
    }

    private User user(String phone) {
        return mUsers.computeIfAbsent(phone, p -> { User u = new User(); u.id = ++mNextId; u.phone = p; return u; });
    }

    // ---- common ----

    private JsonArray scene(String key) {
        JsonObject banners = mSeed.getAsJsonObject("banners");
        return key != null && banners.has(key) ? banners.getAsJsonArray(key) : new JsonArray();
    }

    private JsonObject phone(Req r) {
        JsonObject phones = mSeed.getAsJsonObject("helpPhone");
        String source = r.param("orderSource");
        return ok(o("phone", phones.get(source != null && phones.has(source) ? source : "default")));
    }

    private JsonObject locate(Req r) {
        double lat, lng;
        try {
            lat = Double.parseDouble(r.param("lat"));
            lng = Double.parseDouble(r.param("lng"));
        } catch (RuntimeException e) {
            return fail(400, "定位参数错误");
        }
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : mSeed.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            double d = Math.pow(c.get("lat").getAsDouble() - lat, 2) + Math.pow(c.get("lng").getAsDouble() - lng, 2);
            if (d < bestD) { bestD = d; best = c; }
        }
        return ok(o("city", o("id", best.get("id"), "name", best.get("name"))));
    }

    private JsonObject version(Req r) {
        JsonObject versions = mSeed.getAsJsonObject("appVersion");
        String os = r.param("os");
        if (os == null || !versions.has(os)) return fail(400, "不支持的系统");
        return ok(o("version", versions.get(os)));
    }

    private JsonObject memCache(Req r) {
        JsonObject cache = mSeed.getAsJsonObject("memCache");
        String key = r.param("key");
        if (key == null || !cache.has(key)) return fail(400, "配置不存在");
        return ok(o("detail", cache.get(key).toString()));
    }

    private JsonObject cities(Req r) {
        int province = r.intParam("provinceId", -1);
        return ok(o("cityList", filter("cities", c -> c.get("provinceId").getAsInt() == province)));
    }

    private JsonObject centres(Req r) {
        int city = r.intParam("cityId", -1);
        JsonArray list = new JsonArray();
        for (JsonElement c : filter("centres", c -> c.get("cityId").getAsInt() == city)) {
            JsonObject centre = c.getAsJsonObject().deepCopy();
            centre.add("cityName", byId("cities", city).get("name"));
            list.add(o("serviceCenter", centre, "distance", ""));
        }
        return ok(o("serviceCenters", list));
    }

    private JsonObject menus(Req r) {
        String key = r.param("appKey");
        boolean known = false;
        for (JsonElement k : mSeed.getAsJsonArray("appKeys")) known |= k.getAsString().equals(key);
        if (!known) return fail(401, "appKey 无效");
        List<JsonElement> menus = new ArrayList<>();
        mSeed.getAsJsonArray("menus").forEach(menus::add);
        menus.sort(Comparator.comparingInt(m -> m.getAsJsonObject().get("sort").getAsInt()));
        return ok(o("detail", menus));
    }

    private JsonObject home(Req r) {
        JsonObject pages = mSeed.getAsJsonObject("home");
        String key = r.param("key");
        if (key == null || !pages.has(key)) return fail(400, "页面不存在");
        JsonArray list = new JsonArray(), blocks = pages.getAsJsonArray(key).deepCopy();
        if (mCampaign) blocks.addAll(mSeed.getAsJsonArray("campaign"));
        for (JsonElement e : blocks) {
            JsonObject block = e.getAsJsonObject().deepCopy();
            if (block.has("tplKeys")) {
                block.add("items", couponList(block.remove("tplKeys").getAsJsonArray(), r.user));
            }
            if (block.has("centreIds")) {
                JsonArray ids = block.remove("centreIds").getAsJsonArray();
                block.add("items", filter("centres", c -> ids.contains(c.get("id"))));
            }
            list.add(block);
        }
        return ok(o("list", list));
    }

    // ---- devices ----

    private JsonObject search(Req r) {
        String word = r.param("keyWord") == null ? "" : r.param("keyWord").trim().toLowerCase();
        int page = Math.max(1, r.intParam("page", 1)), rows = Math.max(1, r.intParam("rows", 20));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : mSeed.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (!word.isEmpty() && d.get("model").getAsString().toLowerCase().contains(word)) hits.add(phoneBean(d));
        }
        JsonObject reply = ok(o("list", hits.subList(Math.min(hits.size(), (page - 1) * rows), Math.min(hits.size(), page * rows))));
        reply.add("meta", o("pageTotal", (hits.size() + rows - 1) / rows));
        return reply;
    }

    private JsonObject phoneBean(JsonObject d) {
        JsonObject cat = byId("categories", d.get("categoryId").getAsInt());
        return o("deviceId", d.get("id"), "deviceName", d.get("model"), "categoryId", d.get("categoryId"),
                "categoryName", cat.get("name"), "brandId", d.get("brandId"), "seriesName", d.get("series"),
                "brandName", byId("brands", d.get("brandId").getAsInt()).get("showName"),
                "devicePic", url() + "img/device" + d.get("id") + ".png", "deviceStatus", 1);
    }

    private JsonObject hot(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement id : mSeed.getAsJsonArray("hot")) {
            JsonObject d = byId("devices", id.getAsInt());
            list.add(o("id", d.get("id"), "deviceId", d.get("id"), "model", d.get("model"), "categoryId", d.get("categoryId"),
                    "brandId", d.get("brandId"), "pic", url() + "img/device" + d.get("id") + ".png"));
        }
        return ok(o("list", list));
    }

    private JsonObject series(Req r) {
        int cat = r.intParam("categoryId", -1), brand = r.intParam("brandId", -1);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : filter("devices", d -> d.get("categoryId").getAsInt() == cat && d.get("brandId").getAsInt() == brand)) {
            JsonObject d = e.getAsJsonObject();
            groups.computeIfAbsent(d.get("series").getAsString(), s -> new JsonArray()).add(o("id", d.get("id"), "model", d.get("model"),
                    "categoryId", cat, "brandId", brand, "pic", url() + "img/device" + d.get("id") + ".png", "status", 1));
        }
        JsonArray detail = new JsonArray();
        groups.forEach((name, devices) -> detail.add(o("seriesName", name, "devices", devices)));
        return ok(o("detail", detail));
    }

    private JsonObject categoryV1(Req r) {
        JsonObject cat = byId("categories", r.intParam("id", -1));
        if (cat == null) return ok(o("list", new JsonArray()));
        JsonArray brands = new JsonArray();
        for (JsonElement id : cat.getAsJsonArray("brandIds")) brands.add(byId("brands", id.getAsInt()));
        return ok(o("list", List.of(o("id", cat.get("id"), "fid", cat.get("fid"), "name", cat.get("name"), "brandList", brands))));
    }

    private JsonObject categoryV2(Req r) {
        int fid = r.intParam("fid", Integer.MIN_VALUE);
        JsonArray list = new JsonArray();
        for (JsonElement e : filter("categories", c -> c.get("fid").getAsInt() == fid)) {
            JsonObject c = e.getAsJsonObject();
            list.add(o("id", c.get("id"), "name", c.get("name"), "showName", c.get("name"), "categoryPic", c.get("categoryPic"), "url", c.get("url")));
        }
        return ok(o("list", list));
    }

    // ---- coupons ----

    private JsonObject tpl(String key) {
        for (JsonElement e : mSeed.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("tplKey").getAsString().equals(key)) return e.getAsJsonObject();
        }
        return null;
    }

    private int owned(User user, String tplKey) {
        int n = 0;
        if (user != null) for (JsonObject c : user.coupons) n += c.get("tplKey").getAsString().equals(tplKey) ? 1 : 0;
        return n;
    }

    /** 50100 not started, 50103 ended, 50107 none left, 50102 taken, 50109 take more, 50108 take. */
    private String takeStatus(JsonObject tpl, User user) {
        long now = System.currentTimeMillis();
        String key = tpl.get("tplKey").getAsString();
        int owned = owned(user, key), perUser = tpl.get("perUser").getAsInt();
        if (now < takeFrom(tpl)) return "50100";
        if (now > takeTo(tpl)) return "50103";
        if (perUser > 0 && owned >= perUser) return "50102";
        if (mTaken.getOrDefault(key, 0) >= tpl.get("stock").getAsInt()) return "50107";
        return owned > 0 ? "50109" : "50108";
    }

    private long takeFrom(JsonObject tpl) { return mStart + tpl.get("takeFromDays").getAsLong() * DAY; }

    private long takeTo(JsonObject tpl) { return mStart + tpl.get("takeToDays").getAsLong() * DAY; }

    private JsonArray couponList(JsonArray keys, User user) {
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement k : keys) {
            JsonObject tpl = tpl(k.getAsString());
            if (tpl == null) continue;
            long end = now + tpl.get("validDays").getAsLong() * DAY;
            list.add(o("tplKey", tpl.get("tplKey"), "name", tpl.get("name"), "discountType", tpl.get("discountType"),
                    "discount", tpl.get("discount"), "startFee", tpl.get("startFee"), "instruction", tpl.get("instruction"),
                    "statusForTake", takeStatus(tpl, user), "takeStartTime", takeFrom(tpl), "takeEndTime", takeTo(tpl),
                    "startTime", now, "endTime", end, "leftTime", end - now));
        }
        return list;
    }

    private JsonObject couponInfo(Req r) {
        JsonArray keys = new JsonArray();
        for (String k : String.valueOf(r.param("tplKeys")).split(",")) keys.add(k.trim());
        return ok(o("list", couponList(keys, r.user)));
    }

    private JsonObject giveCoupon(User user, JsonObject tpl) {
        long now = System.currentTimeMillis();
        JsonObject c = o("id", ++mNextId, "tplId", tpl.get("tplKey").getAsString().hashCode() & 0xffff, "tplKey", tpl.get("tplKey"),
                "name", tpl.get("name"), "discountType", tpl.get("discountType"), "discount", tpl.get("discount"),
                "startFee", tpl.get("startFee"), "instruction", tpl.get("instruction"), "transferFlag", tpl.get("transferFlag"),
                "userId", user.id, "status", 1, "startTime", now, "endTime", now + tpl.get("validDays").getAsLong() * DAY);
        user.coupons.add(c);
        return c;
    }

    private JsonObject take(Req r) {
        JsonObject tpl = tpl(r.param("tplKey"));
        if (tpl == null) return fail(400, "优惠券不存在");
        String status = takeStatus(tpl, r.user);
        if (!status.equals("50108") && !status.equals("50109")) {
            Map<String, String> msg = Map.of("50100", "活动未开始", "50103", "活动已结束", "50107", "优惠券已抢光", "50102", "您已领取过该优惠券");
            return fail(Integer.parseInt(status), msg.get(status));
        }
        mTaken.merge(tpl.get("tplKey").getAsString(), 1, Integer::sum);
        giveCoupon(r.user, tpl);
        return ok(null, "领取成功");
    }

    /** 1 unused, 3 used, 4 expired. */
    private int status(JsonObject c) {
        int s = c.get("status").getAsInt();
        return s == 1 && c.get("endTime").getAsLong() < System.currentTimeMillis() ? 4 : s;
    }

    private JsonObject withState(JsonObject c) {
        JsonObject copy = c.deepCopy();
        copy.addProperty("status", status(c));
        copy.addProperty("leftTime", Math.max(0, c.get("endTime").getAsLong() - System.currentTimeMillis()));
        return copy;
    }

    private JsonObject myCoupons(Req r) {
        int want = r.intParam("status", 1), page = Math.max(1, r.intParam("page", 1)), rows = Math.max(1, r.intParam("rows", 10));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : r.user.coupons) if (status(c) == want) mine.add(withState(c));
        JsonObject reply = ok(o("list", mine.subList(Math.min(mine.size(), (page - 1) * rows), Math.min(mine.size(), page * rows))));
        reply.add("meta", o("page", page, "rows", rows, "totalRows", mine.size()));
        return reply;
    }

    private JsonObject myCount(Req r) {
        int[] n = new int[5];
        for (JsonObject c : r.user.coupons) n[status(c)]++;
        return ok(o("detail", o("countNormal", n[1], "countUsed", n[3], "countExpire", n[4])));
    }

    private JsonObject bind(Req r) {
        String code = r.param("code") == null ? "" : r.param("code").trim().toUpperCase();
        JsonObject codes = mSeed.getAsJsonObject("couponCodes");
        JsonObject reply;
        if (!codes.has(code)) {
            reply = fail(400, "兑换码不存在");
        } else if (!mRedeemed.add(code)) {
            reply = fail(50110, "兑换码已被使用");
        } else {
            giveCoupon(r.user, tpl(codes.get(code).getAsString()));
            reply = ok(null, "OK");
        }
        reply.addProperty("success", reply.get("code").getAsInt() == 200);
        return reply;
    }

    private JsonObject recommend(Req r) {
        JsonObject orders = mSeed.getAsJsonObject("orders");
        String order = r.param("orderId");
        if (order == null || !orders.has(order)) return fail(400, "订单不存在");
        double amount = orders.get(order).getAsDouble();
        List<JsonObject> list = new ArrayList<>();
        boolean any = false;
        for (JsonObject c : r.user.coupons) {
            if (status(c) != 1) continue;
            JsonObject x = withState(c);
            double fee = c.get("startFee").getAsDouble(), discount = c.get("discount").getAsDouble();
            boolean able = amount >= fee;
            int type = c.get("discountType").getAsInt();
            double off = type <= 1 ? Math.min(discount, amount) : discount == 0 ? amount : amount * (1 - discount / 10);
            x.addProperty("ableForOrder", able);
            x.addProperty("discountForOrder", able ? Math.round(off * 100) / 100.0 : 0);
            x.addProperty("unableForOrderReason", able ? "" : "订单金额未满" + Math.round(fee) + "元");
            any |= able;
            list.add(x);
        }
        list.sort(Comparator.comparing((JsonObject x) -> !x.get("ableForOrder").getAsBoolean()));
        JsonObject data = o("ableForOrder", any, "list", list);
        return ok(data);
    }

    private JsonObject transfer(Req r) {
        int id = r.intParam("couponId", -1);
        for (JsonObject c : r.user.coupons) {
            if (c.get("id").getAsInt() != id) continue;
            if (status(c) != 1 || !"1".equals(c.get("transferFlag").getAsString())) return fail(400, "该优惠券不可转赠");
            c.addProperty("transferFlag", "2");
            return ok(null, "转赠成功");
        }
        return fail(400, "优惠券不存在");
    }

    // ---- helpers ----

    private interface Test { boolean test(JsonObject o); }

    private JsonArray filter(String seedList, Test test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mSeed.getAsJsonArray(seedList)) if (test.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private JsonObject byId(String seedList, int id) {
        for (JsonElement e : mSeed.getAsJsonArray(seedList)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject ok(JsonObject data) { return ok(data, "OK"); }

    private static JsonObject ok(JsonObject data, String msg) {
        JsonObject reply = o("code", 200, "msg", msg, "meta", new JsonObject());
        if (data != null) reply.add("data", data);
        return reply;
    }

    private static JsonObject fail(int code, String msg) { return o("code", code, "msg", msg); }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * Every img/ path gets a generated 320 by 160 PNG of one flat colour instead of a real
     * picture; the hue comes from the low 8 bits of the path's hashCode, so the same path always
     * gives the same colour.
     */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
        g.fillRect(0, 0, 320, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
