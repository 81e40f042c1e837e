/*
 * Stand-in for the app's own backend (the server behind ApiService), for local runs and tests.
 * It listens on 127.0.0.1 only, answers every ApiService endpoint under /api/ in the HttpResult
 * envelope {"code","msg","data"}, and computes each answer from a small catalogue
 * (stubserver/catalogue.json) and in-memory state. Nothing is sent anywhere; SMS codes are
 * printed to System.out.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubState.ApiError;
import stubserver.StubState.User;

public final class ApiStubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final StubState state;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());

    private ApiStubServer(HttpServer server) {
        this.server = server;
        this.state = new StubState("http://127.0.0.1:" + server.getAddress().getPort());
        this.executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        routes();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static ApiStubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiStubServer stub = new ApiStubServer(http);
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's Retrofit takes (DebugService.setApiBaseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server on the given port (default 8787) until the process is stopped. */
    public static void main(String[] args) throws IOException, InterruptedException {
        ApiStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("API stand-in listening at " + stub.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routes

    private interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** `#` in a path stands for a numeric id, read back with r.id(n). */
    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile("/api/" + path.replace("#", "(-?\\d+)")), handler));
    }

    private void routes() {
        StubState s = state;
        // common
        on("GET", "config", r -> s.config());
        on("GET", "home/popup", r -> s.popup());
        on("GET", "home/guide", r -> s.homeGuide());
        on("GET", "announcement", r -> s.announcement());
        on("GET", "appshare", r -> s.appShare());
        on("GET", "cancel_reasons", r -> s.cancelReasons());
        on("GET", "return_reasons", r -> s.returnReasons(r.i("type")));
        on("POST", "device", r -> s.device(r.p("push_id"), s.optUser(r.token)));
        // tabs, columns, articles
        on("GET", "tabs", r -> s.tabs());
        on("GET", "tab/#", r -> s.tab((int) r.id(0), r.i("start"), s.optUser(r.token)));
        on("GET", "tab/#/feeds", r -> s.tabFeeds((int) r.id(0), r.i("sort"), r.i("start"), s.optUser(r.token)));
        on("GET", "column/#", r -> s.column((int) r.id(0)));
        on("GET", "column/#/items", r -> s.columnItems((int) r.id(0), r.i("start"), s.optUser(r.token)));
        on("GET", "sub_column/#/items", r -> s.subColumnItems((int) r.id(0), r.i("start"), s.optUser(r.token)));
        on("GET", "discovery", r -> s.discovery(r.i("start"), s.optUser(r.token)));
        on("GET", "article/#", r -> s.article((int) r.id(0), s.optUser(r.token)));
        // commodities, search, categories
        on("GET", "detail", r -> s.detail(r.l("id"), s.optUser(r.token)));
        on("GET", "commodity/recs", r -> s.recs(r.p("id") == null ? null : r.l("id"), s.optUser(r.token)));
        on("GET", "commodity/#/promotion", r -> s.promotion(r.id(0)));
        on("PUT", "commodity/#/coupon_info", r -> s.couponInfo(r.id(0), r.i("retStatus"), r.json));
        on("GET", "hotWords", r -> s.hotWords());
        on("GET", "search/home", r -> s.searchHome());
        on("GET", "search", r -> s.search(r.p("word"), r.i("sort"), r.i("start"), false, s.optUser(r.token)));
        on("GET", "search_more", r -> s.search(r.p("word"), r.i("sort"), r.i("start"), true, s.optUser(r.token)));
        on("GET", "categories", r -> s.categories(r.i("parentId")));
        on("GET", "category/#", r -> s.category((int) r.id(0)));
        on("GET", "category/#/items", r -> s.categoryItems((int) r.id(0), r.i("sort"), r.i("start"), s.optUser(r.token)));
        on("GET", "category/#/home", r -> s.sideCategory((int) r.id(0)));
        on("GET", "explore", r -> s.explore());
        // login and account
        on("GET", "captcha", r -> s.captcha(r.p("phone")));
        on("GET", "verification_code", r -> s.verificationCode(r.p("capid"), r.p("captcha"), r.p("phone")));
        on("GET", "sms/verification_code", r -> s.smsCode(r.p("phone")));
        on("POST", "login", r -> s.login(r.p("phone"), r.p("code")));
        on("POST", "third_login", r -> s.thirdLogin(r.p("source"), r.p("openName"), r.p("tpUid")));
        on("POST", "third_reg", r -> s.thirdReg(r.p("phone"), r.p("code"), r.p("source"), r.p("openName"), r.p("tpUid")));
        on("POST", "bind/phone", r -> s.bindPhone(r.p("phone"), r.p("code"), r.p("token") != null ? r.p("token") : r.token));
        on("POST", "bind_third", r -> s.bindThird(s.user(r.token), r.p("source"), r.p("openName"), r.p("tpUid"), r.i("force")));
        on("POST", "unbind_third", r -> s.unbindThird(s.user(r.token), r.p("source")));
        on("POST", "user/nickname", r -> s.nickname(s.user(r.token), r.p("nickname")));
        on("POST", "user/avatar", r -> s.avatar(s.user(r.token), r.files.get("file")));
        on("GET", "agent", r -> s.agent(s.user(r.token)));
        on("GET", "agent/orders", r -> s.agentOrders(s.user(r.token), r.p("orderType"), r.p("timeRange")));
        // favourites
        on("GET", "favorites", r -> s.favorites(s.user(r.token), r.i("start")));
        on("POST", "favorites", r -> s.collect(s.user(r.token), r.l("tid")));
        on("DELETE", "favorites", r -> s.unCollect(s.user(r.token), r.l("tid")));
        on("POST", "favorites/remove", r -> s.unCollectBatch(s.user(r.token), r.json));
        on("GET", "favorites/count", r -> s.favoriteCount(s.user(r.token)));
        on("GET", "favorites/expiring", r -> s.expiring(s.user(r.token)));
        // addresses
        on("GET", "areas", r -> s.areas(r.i("parentId")));
        on("GET", "areas/common", r -> s.commonAreas());
        on("POST", "consignees", r -> s.saveConsignee(s.user(r.token), r.json));
        // orders and payment
        on("POST", "order/prepare", r -> s.prepare(s.user(r.token), r.json));
        on("POST", "orders/quick", r -> s.quickOrder(s.user(r.token), r.i("skuId"), r.i("quantity"), r.p("remark"),
                r.i("consigneeId"), r.p("paymentType")));
        on("GET", "orders", r -> s.orders(s.user(r.token), r.i("type"), r.i("start")));
        on("GET", "orders/count", r -> s.orderCounts(s.user(r.token)));
        on("GET", "orders/#", r -> s.order(s.user(r.token), r.id(0)));
        on("POST", "orders/#/cancel", r -> s.cancelOrder(s.user(r.token), r.id(0), r.p("reason")));
        on("PUT", "orders/#/confirm", r -> s.confirmReceipt(s.user(r.token), r.id(0)));
        on("POST", "orders/#/defer", r -> s.deferOrder(s.user(r.token), r.id(0)));
        on("GET", "logistics/#", r -> s.logistic(s.user(r.token), r.id(0)));
        on("POST", "payment/unifiedpayment", r -> s.unifiedPayment(s.user(r.token), r.p("platform"), r.p("order_no")));
        on("POST", "payment/appnotify", r -> s.payNotify(s.user(r.token), r.p("platform"), r.p("orderNo"), r.p("sdkResult")));
        // refunds
        on("GET", "order_items/#", r -> s.orderItem(s.user(r.token), r.id(0)));
        on("POST", "order_items/#/return", r -> s.applyRefund(s.user(r.token), r.id(0), r.json));
        on("GET", "order_returns/#", r -> s.refund(s.user(r.token), r.id(0)));
        on("POST", "order_returns/#/appeal", r -> s.appealRefund(s.user(r.token), r.id(0)));
        on("POST", "order_returns/#/cancel", r -> s.cancelRefund(s.user(r.token), r.id(0)));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String path = ex.getRequestURI().getPath();
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            byte[] raw;
            String type;
            synchronized (state) {
                if (path.equals("/coupon/check")) {
                    raw = json(state.couponCheck(r.l("id")));
                    type = "application/json; charset=utf-8";
                } else if (path.startsWith("/img/captcha/") && path.endsWith(".png")) {
                    raw = state.captchaImage(path.substring("/img/captcha/".length(), path.length() - 4));
                    type = "image/png";
                } else if (path.startsWith("/img/")) {
                    raw = state.file(path);
                    type = "image/jpeg";
                } else if (path.startsWith("/download/")) {
                    raw = state.download(path.substring("/download/".length()));
                    type = "application/vnd.android.package-archive";
                } else {
                    raw = null;
                    type = null;
                }
            }
            if (type != null) {
                send(ex, raw == null ? 404 : 200, type, raw == null ? new byte[0] : raw);
                return;
            }
            if (failing(ex.getRequestMethod() + " " + path.substring(Math.min(path.length(), 5)), ex.getRequestURI().getRawQuery())) {
                envelope(ex, 500, 500, "服务器开小差了", null);
                return;
            }
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (!m.matches() || !route.method.equals(ex.getRequestMethod())) continue;
                r.ids = new long[m.groupCount()];
                for (int i = 0; i < r.ids.length; i++) r.ids[i] = Long.parseLong(m.group(i + 1));
                Object data;
                synchronized (state) {
                    data = route.handler.handle(r);
                }
                envelope(ex, 200, 200, "ok", data);
                return;
            }
            envelope(ex, 404, 404, "接口不存在: " + ex.getRequestMethod() + " " + path, null);
        } catch (ApiError e) {
            envelope(ex, 200, e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope(ex, 200, 404, "请求有误: " + e.getMessage(), null);
        } finally {
            ex.close();
        }
    }

    /** Uses up one failure set by failNext for the request, given as "GET path" and its query. */
    private boolean failing(String request, String query) {
        List<String> params = Arrays.asList(query == null ? new String[0] : query.split("&"));
        synchronized (failures) {
            for (Map.Entry<String, Integer> e : failures.entrySet()) {
                String[] key = e.getKey().split("\\?", 2);
                if (e.getValue() > 0 && key[0].equals(request)
                        && (key.length == 1 || params.containsAll(Arrays.asList(key[1].split("&"))))) {
                    e.setValue(e.getValue() - 1);
                    return true;
                }
            }
            return false;
        }
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void envelope(HttpExchange ex, int status, int code, String msg, Object data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (data != null) body.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        send(ex, status, "application/json; charset=utf-8", json(body));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * One request: query and form fields (the app's _t and sign are simply never read), the JSON
     * body, multipart files by field name, and the login token header.
     */
    private static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final String token;
        JsonElement json;
        long[] ids = new long[0];

        Req(HttpExchange ex) throws IOException {
            token = ex.getRequestHeaders().getFirst("token");
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json") && body.length > 0) {
                json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
                if (m.find()) parseMultipart(body, m.group(1));
            }
        }

        private void parseForm(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int partStart = pos + delimiter.length + 2;
                int headersEnd = indexOf(body, blank, partStart);
                int next = indexOf(body, delimiter, partStart);
                if (headersEnd < 0 || next < 0) break;
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (headers.contains("filename=")) {
                        files.put(name.group(1), content);
                    } else {
                        params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }

        String p(String name) {
            return params.get(name);
        }

        int i(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.trim());
        }

        long l(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new ApiError(404, "缺少参数 " + name);
            return Long.parseLong(v.trim());
        }

        long id(int n) {
            return ids[n];
        }
    }

    // ---------------------------------------------------------------- state for tests

    /** Every request received so far, as "METHOD /path?query", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The SMS code last sent to a phone and not used yet, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodeOf(phone);
        }
    }

    /** The text of the captcha last issued for a phone and not solved yet, or null. */
    public String captchaText(String phone) {
        synchronized (state) {
            return state.captchaText(phone);
        }
    }

    /** The id of the user with this phone, or -1. */
    public long userId(String phone) {
        synchronized (state) {
            User u = state.userByPhone(phone);
            return u == null ? -1 : u.id;
        }
    }

    /** The login token of the user with this phone, or null. */
    public String token(String phone) {
        synchronized (state) {
            User u = state.userByPhone(phone);
            return u == null ? null : u.token;
        }
    }

    /** The user with this phone as the app receives it (User bean JSON), or null. */
    public JsonObject user(String phone) {
        synchronized (state) {
            User u = state.userByPhone(phone);
            return u == null ? null : state.userJson(u);
        }
    }

    /** Commodity ids in a user's favourites, newest first. */
    public List<Long> favourites(long userId) {
        synchronized (state) {
            return state.favouriteIds(userId);
        }
    }

    /** A user's orders (Order bean JSON), oldest first. */
    public List<JsonObject> orders(long userId) {
        synchronized (state) {
            return state.ordersOf(userId);
        }
    }

    /** One order (Order bean JSON), or null. */
    public JsonObject order(long orderId) {
        synchronized (state) {
            return state.orderById(orderId);
        }
    }

    /** One refund (Refund bean JSON), or null. */
    public JsonObject refund(long refundId) {
        synchronized (state) {
            return state.refundById(refundId);
        }
    }

    /** A user's saved consignees (Consignee bean JSON). */
    public List<JsonObject> consignees(long userId) {
        synchronized (state) {
            return state.consigneesOf(userId);
        }
    }

    /** The device id last pushed with POST device, or null. */
    public String pushedDeviceId() {
        synchronized (state) {
            return state.lastPushId();
        }
    }

    /** Every device id pushed with POST device, oldest first. */
    public List<String> pushedDeviceIds() {
        synchronized (state) {
            return state.pushIds();
        }
    }

    /**
     * For tests: the next `times` requests to an endpoint, given as "GET column/1/items" or with
     * query parameters it must carry as "GET column/1/items?start=10", answer HTTP 500.
     */
    public void failNext(String request, int times) {
        synchronized (failures) {
            failures.put(request, times);
        }
    }

    /** For tests: the lowest version the config still supports, or null for the catalogue's. */
    public void setMinVersion(Integer version) {
        synchronized (state) {
            state.setMinVersion(version);
        }
    }

    /** For tests: whether GET home/popup asks the app to show its force-close popup. */
    public void setPopup(boolean shown) {
        synchronized (state) {
            state.setPopup(shown);
        }
    }

    /** Stock left of a SKU. */
    public int stock(int skuId) {
        synchronized (state) {
            return state.stockOf(skuId);
        }
    }

    /** Whether the app has reported a commodity's coupon as invalid. */
    public boolean couponExpired(long commodityId) {
        synchronized (state) {
            return state.couponExpired(commodityId);
        }
    }

    /** Seller side, for tests: ships a paid order, which then waits for receipt. */
    public void shipOrder(long orderId) {
        synchronized (state) {
            state.ship(orderId);
        }
    }

    /** Seller side, for tests: grants or rejects a refund under review. */
    public void reviewRefund(long refundId, boolean accept) {
        synchronized (state) {
            state.reviewRefund(refundId, accept);
        }
    }
}
