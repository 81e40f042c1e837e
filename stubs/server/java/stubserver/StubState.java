/*
 * Stand-in for the app's own backend, part of ApiStubServer: the catalogue (stubserver/catalogue.json)
 * and the in-memory state and rules behind every ApiService endpoint, for local runs and tests.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Data of the stand-in backend: the catalogue read from stubserver/catalogue.json plus the
 * in-memory state (users and tokens, SMS codes, captchas, favourites, consignees, orders, payment
 * requests, refunds, pushed device ids). Each endpoint method returns the JSON shape of the bean
 * the app's ApiService method declares, or throws ApiError. Callers hold this object's monitor.
 */
final class StubState {

    static final int PAGE = 10;
    static final int WAIT_FOR_PAY = 10000, WAIT_FOR_SEND = 20000, WAIT_FOR_RECV = 30000,
            TRADE_SUCCESS = 40000, TRADE_CLOSE = 50000;
    /** The order list's `type` is the tab index; -1 means all states (ui/order/list). */
    private static final int[] LIST_TYPES = {-1, WAIT_FOR_PAY, WAIT_FOR_SEND, WAIT_FOR_RECV, TRADE_SUCCESS};
    static final int REFUND_APPLYING = 1000, REFUND_REJECTED = 2000, REFUND_APPEAL = 4000,
            REFUND_CLOSED = 5000, REFUND_SUCCESS = 6000;
    private static final String WECHAT = "1", QQ = "2";
    private static final long CODE_TTL = 5 * 60_000L, RESEND_INTERVAL = 60_000L;

    private static final Gson GSON = new Gson();
    private final SecureRandom random = new SecureRandom();

    private final String root;
    private final JsonObject cat;
    private final Map<Long, JsonObject> commodities = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> skus = new HashMap<>();
    private final Map<Integer, Long> skuOwner = new HashMap<>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> areas = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> columns = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> subColumns = new LinkedHashMap<>();

    private final Map<Integer, Integer> stock = new HashMap<>();
    private final Map<Long, Integer> sold = new HashMap<>();
    private final Set<Long> expiredCoupons = new LinkedHashSet<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();   // phone -> {code, sent millis}
    private final Map<String, String[]> captchas = new LinkedHashMap<>(); // id -> {phone, text}
    private final Map<Long, LinkedHashSet<Long>> favourites = new HashMap<>();
    private final Map<Integer, JsonObject> consignees = new LinkedHashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<Long, Refund> refunds = new LinkedHashMap<>();
    private final Map<String, String> payRequests = new HashMap<>(); // orderNo/platform -> order ref
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> pushIds = new ArrayList<>();
    private boolean popupShown;
    private Integer minVersion;
    private long nextUser = 1, nextOrder = 5001, nextItem = 7001, nextRefund = 9001;
    private int nextConsignee = 301, nextCaptcha = 1, nextFile = 1;

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        final long id;
        final String token;
        String phone, nickName, avatar;
        boolean isNew;
        final Map<String, String[]> thirds = new HashMap<>(); // source -> {tpUid, openName}

        User(long id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    static final class Order {
        long id, userId;
        String orderNo, stateNote, buyerNote, createTime, payPlatform, payTime, tradeNo, trackingNo;
        int state;
        double postage;
        boolean deferred;
        JsonObject consignee;
        final List<Item> items = new ArrayList<>();
        final List<String[]> tracks = new ArrayList<>(); // {time, description}, oldest first
    }

    static final class Item {
        long id;
        Order order;
        JsonObject commodity, sku;
        int quantity;
        double price, refunded;
        Refund refund;
    }

    static final class Refund {
        long id, refundNo;
        Item item;
        int state;
        String reason, detail, note, createTime;
        double fee;
        boolean afterSale;
    }

    StubState(String root) {
        this.root = root;
        InputStream in = StubState.class.getResourceAsStream("/stubserver/catalogue.json");
        if (in == null) throw new IllegalStateException("stubserver/catalogue.json is not on the class path");
        cat = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : cat.getAsJsonArray("commodities")) {
            JsonObject c = e.getAsJsonObject();
            long id = c.get("id").getAsLong();
            commodities.put(id, c);
            if (c.has("skus")) {
                for (JsonElement s : c.getAsJsonArray("skus")) {
                    int skuId = s.getAsJsonObject().get("id").getAsInt();
                    skus.put(skuId, s.getAsJsonObject());
                    skuOwner.put(skuId, id);
                    stock.put(skuId, s.getAsJsonObject().get("stock").getAsInt());
                }
            }
        }
        index(cat.getAsJsonArray("categories"), categories);
        index(cat.getAsJsonArray("areas"), areas);
        index(cat.getAsJsonArray("columns"), columns);
        for (JsonObject column : columns.values()) {
            if (column.has("subColumns")) index(column.getAsJsonArray("subColumns"), subColumns);
        }
    }

    private static void index(JsonArray array, Map<Integer, JsonObject> into) {
        for (JsonElement e : array) into.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static double dbl(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** One ResultList page: `start` is the offset, nextIndex the offset of the next page. */
    static JsonObject page(List<? extends JsonElement> all, int start, String emptyMsg) {
        int from = Math.max(0, Math.min(start, all.size()));
        int to = Math.min(all.size(), from + PAGE);
        return o("count", to - from, "startIndex", from, "nextIndex", to, "isEnd", to >= all.size(),
                "list", arr(all.subList(from, to)), "total", all.size(), "emptyMsg", emptyMsg);
    }

    private static ApiError notFound(String what) {
        return new ApiError(404, what + "不存在");
    }

    // ---------------------------------------------------------------- catalogue shaping

    private JsonObject commodityOf(long id) {
        JsonObject c = commodities.get(id);
        if (c == null) throw notFound("商品");
        return c;
    }

    private static long idOf(JsonObject c) {
        return c.get("id").getAsLong();
    }

    private int sales(JsonObject c) {
        return num(c, "saleNum") + sold.getOrDefault(idOf(c), 0);
    }

    private boolean soldOut(JsonObject c) {
        if (!c.has("skus")) return false;
        for (JsonElement s : c.getAsJsonArray("skus")) {
            if (stock.get(s.getAsJsonObject().get("id").getAsInt()) > 0) return false;
        }
        return true;
    }

    private boolean favourite(User u, long id) {
        return u != null && favourites.getOrDefault(u.id, new LinkedHashSet<>()).contains(id);
    }

    private static String couponValue(JsonObject c) {
        return c.has("coupon") ? (int) dbl(c.getAsJsonObject("coupon"), "price") + "元券" : null;
    }

    private static String commodityId(JsonObject c) {
        return c.has("commodityId") ? str(c, "commodityId") : String.valueOf(idOf(c));
    }

    private static String commodityUrl(JsonObject c) {
        return num(c, "itemType") == 1 ? "youxuan://commodity?id=" + idOf(c)
                : "http://127.0.0.1/item/" + commodityId(c);
    }

    private JsonObject listContent(JsonObject c, User u) {
        long id = idOf(c);
        JsonObject coupon = c.getAsJsonObject("coupon");
        return o("id", id, "commodityId", commodityId(c), "title", str(c, "title"), "price", dbl(c, "price"),
                "saleNum", sales(c), "originPrice", dbl(c, "originPrice"), "type", 1,
                "url", "youxuan://commodity?id=" + id, "image", str(c, "image"),
                "isFreePostage", flag(c, "freePostage"), "isExpired", expiredCoupons.contains(id),
                "isFavorited", favourite(u, id), "platform", num(c, "platform"), "keywords", c.get("keywords"),
                "couponValue", couponValue(c), "hasCoupon", coupon != null, "cid", num(c, "cid"),
                "agentCommission", dbl(c, "agentCommission"), "itemType", num(c, "itemType"),
                "isSoldOut", soldOut(c), "largeCoupon", coupon != null && dbl(coupon, "price") >= 30);
    }

    private List<JsonElement> listContents(List<JsonObject> list, User u) {
        return list.stream().map(c -> listContent(c, u)).collect(Collectors.toList());
    }

    private List<JsonObject> select(Predicate<JsonObject> filter) {
        return commodities.values().stream().filter(filter).collect(Collectors.toList());
    }

    /**
     * Lists sort: 0 catalogue order, 1 lowest price first, 2 best selling first (search and
     * category tabs). Tab feeds sort: 0 catalogue order, 1 newest first (SortView).
     */
    private List<JsonObject> sorted(List<JsonObject> list, int sort, boolean feed) {
        List<JsonObject> copy = new ArrayList<>(list);
        Comparator<JsonObject> order = null;
        if (feed && sort == 1) {
            order = Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed();
        } else if (!feed && sort == 1) {
            order = Comparator.comparingDouble(c -> dbl(c, "price"));
        } else if (!feed && sort == 2) {
            order = Comparator.comparingInt((JsonObject c) -> sales(c)).reversed();
        }
        if (order != null) copy.sort(order);
        return copy;
    }

    private boolean inCategory(JsonObject c, int categoryId) {
        JsonObject leaf = categories.get(num(c, "cid"));
        return num(c, "cid") == categoryId || (leaf != null && num(leaf, "parentId") == categoryId);
    }

    private JsonObject categoryOf(int id) {
        JsonObject c = categories.get(id);
        if (c == null) throw notFound("分类");
        return c;
    }

    private List<Integer> childCategories(int parentId) {
        return categories.values().stream().filter(c -> num(c, "parentId") == parentId)
                .sorted(Comparator.comparingInt((JsonObject c) -> num(c, "weight")).reversed())
                .map(c -> num(c, "id")).collect(Collectors.toList());
    }

    private JsonObject categoryJson(int id, boolean withChildren) {
        JsonObject c = categoryOf(id);
        JsonObject j = o("id", id, "cname", str(c, "name"), "weight", num(c, "weight"), "fid", num(c, "parentId"),
                "cid", id, "parentId", num(c, "parentId"), "imageUrl", str(c, "imageUrl"), "desc", str(c, "desc"),
                "sortEnabled", flag(c, "sortEnabled"));
        List<Integer> children = childCategories(id);
        if (withChildren && !children.isEmpty()) {
            j.add("categories", arr(children.stream().map(ch -> categoryJson(ch, true)).collect(Collectors.toList())));
        }
        return j;
    }

    private JsonObject categoryLink(int id) {
        JsonObject c = categoryOf(id);
        return o("id", id, "title", str(c, "name"), "text", str(c, "desc"), "imageUrl", str(c, "imageUrl"),
                "url", "baihuo://commoditylist?categoryId=" + id);
    }

    private JsonObject commodityJson(JsonObject c, User u) {
        long id = idOf(c);
        boolean self = num(c, "itemType") == 1;
        List<JsonElement> photos = new ArrayList<>();
        List<JsonElement> desc = new ArrayList<>();
        for (JsonElement d : c.getAsJsonArray("desc")) desc.add(o("type", 1, "text", d.getAsString()));
        for (JsonElement p : c.getAsJsonArray("photos")) {
            // Photos are served here (a plain picture each), so viewers and image shares can load them.
            JsonObject image = o("url", p.getAsString().replace("http://127.0.0.1/img/", root + "/img/"), "width", 800, "height", 800);
            photos.add(image);
            desc.add(o("type", 3, "image", image));
        }
        JsonObject coupon = null;
        if (c.has("coupon")) {
            JsonObject k = c.getAsJsonObject("coupon");
            coupon = o("price", dbl(k, "price"), "countDownTime", num(k, "days") <= 1 ? "23:59:59" : "",
                    "expireDate", day(num(k, "days")));
        }
        JsonObject saleItem = null;
        if (c.has("skus")) {
            List<JsonElement> skuList = new ArrayList<>();
            double min = Double.MAX_VALUE, max = 0;
            for (JsonElement e : c.getAsJsonArray("skus")) {
                JsonObject s = e.getAsJsonObject();
                double p = dbl(s, "price");
                min = Math.min(min, p);
                max = Math.max(max, p);
                skuList.add(o("id", num(s, "id"), "name", str(s, "name"), "coverUrl", str(c, "image"),
                        "price", p, "stock", stock.get(num(s, "id"))));
            }
            saleItem = o("shop", shop(str(c, "shop")), "shippingHours", num(c, "shippingHours"), "skus", arr(skuList),
                    "displayPrice", min == max ? "¥" + money(min) : "¥" + money(min) + "-" + money(max),
                    "shippingHints", new String[]{"付款后" + num(c, "shippingHours") + "小时内发货",
                            flag(c, "freePostage") ? "包邮" : "运费¥" + money(dbl(c, "postage")), "7天无理由退货"},
                    "minPrice", min, "maxPrice", max, "paymentHint", "支持微信支付、QQ钱包支付、支付宝支付");
        }
        return o("id", id, "commodityId", commodityId(c), "title", str(c, "title"), "subTitle", str(c, "subTitle"),
                "introduction", str(c, "intro"), "image", str(c, "image"), "thumbnail", str(c, "image"),
                "photo", arr(photos), "descContentList", arr(desc), "price", dbl(c, "price"),
                "originPrice", dbl(c, "originPrice"), "saleNum", sales(c), "cid", num(c, "cid"),
                "category", categoryJson(num(c, "cid"), false), "itemType", num(c, "itemType"),
                "platform", num(c, "platform"), "isTianmao", num(c, "platform") == 2,
                "url", self || coupon == null ? commodityUrl(c) : commodityUrl(c) + "/coupon",
                "commodityDetailUrl", self ? commodityUrl(c) : commodityUrl(c) + "/detail", "createTime", str(c, "createTime"), "dsr", 4.8,
                "commission", dbl(c, "commission"), "commissionType", self ? 0 : 1, "sellerId", str(c, "sellerId"),
                "agentCommission", dbl(c, "agentCommission"), "hasCoupon", coupon != null,
                "couponId", coupon != null ? (int) id : 0, "coupon", coupon, "couponValue", couponValue(c),
                "couponApiUrl", coupon != null ? root + "/coupon/check?id=" + id : null,
                "tbPassword", self ? null : "￥TB" + commodityId(c) + "￥", "isExpired", expiredCoupons.contains(id),
                "isFavorited", favourite(u, id), "isFreePostage", flag(c, "freePostage"), "isSoldOut", soldOut(c),
                "helpUrl", str(cat.getAsJsonObject("config"), "helpUrl"), "saleItem", saleItem);
    }

    private JsonObject shop(String key) {
        JsonObject shops = cat.getAsJsonObject("shops");
        return key != null && shops.has(key) ? shops.getAsJsonObject(key) : null;
    }

    // ---------------------------------------------------------------- common

    JsonObject config() {
        JsonObject config = cat.getAsJsonObject("config").deepCopy();
        JsonObject version = config.getAsJsonObject("version");
        version.addProperty("url", root + str(version, "url"));
        if (minVersion != null) config.addProperty("minVersion", minVersion);
        return config;
    }

    JsonObject popup() {
        JsonObject popup = cat.getAsJsonObject("popup").deepCopy();
        if (popupShown) popup.addProperty("isPopup", true);
        return popup;
    }

    void setMinVersion(Integer version) {
        minVersion = version;
    }

    void setPopup(boolean shown) {
        popupShown = shown;
    }

    /** The guide and the announcement point at their pictures on this server, which serves them. */
    JsonObject homeGuide() {
        return servedImage(cat.getAsJsonObject("homeGuide"));
    }

    JsonObject announcement() {
        return servedImage(cat.getAsJsonObject("announcement"));
    }

    private JsonObject servedImage(JsonObject banner) {
        JsonObject copy = banner.deepCopy();
        copy.addProperty("imageUrl", str(banner, "imageUrl").replace("http://127.0.0.1/", root + "/"));
        return copy;
    }

    JsonObject appShare() {
        return cat.getAsJsonObject("appShare");
    }

    String[] cancelReasons() {
        return GSON.fromJson(cat.get("cancelReasons"), String[].class);
    }

    String[] returnReasons(int type) {
        JsonObject all = cat.getAsJsonObject("returnReasons");
        return GSON.fromJson(all.has(String.valueOf(type)) ? all.get(String.valueOf(type)) : all.get("0"), String[].class);
    }

    /** Download of the version the config announces: a placeholder file, not an installable APK. */
    byte[] download(String name) {
        return ("stand-in download " + name + "\n").getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- tabs, columns, articles

    private JsonObject tabOf(int id) {
        for (JsonElement e : cat.getAsJsonArray("tabs")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw notFound("频道");
    }

    private static JsonObject tabJson(JsonObject t) {
        return o("id", num(t, "id"), "name", str(t, "name"), "title", str(t, "title"), "desc", str(t, "desc"),
                "imageUrl", str(t, "imageUrl"));
    }

    JsonObject tabs() {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("tabs")) list.add(tabJson(e.getAsJsonObject()));
        return page(list, 0, null);
    }

    private List<JsonObject> tabCommodities(JsonObject tab) {
        return tab.has("categoryId") ? select(c -> inCategory(c, num(tab, "categoryId")))
                : new ArrayList<>(commodities.values());
    }

    /** HomeContent: header data of the tab plus one page of its feed in catalogue order. */
    JsonObject tab(int id, int start, User u) {
        JsonObject t = tabOf(id);
        JsonObject home = o("note", str(t, "note"), "banners", t.get("banners"), "gridsV2", t.get("gridsV2"),
                "activities", t.get("activities"), "recs", t.get("recs"),
                "items", page(listContents(tabCommodities(t), u), start, "这里还没有商品"));
        if (t.has("topListColumnId")) {
            int columnId = num(t, "topListColumnId");
            List<JsonElement> top = listContents(columnCommodities(columnOf(columnId)), u);
            home.addProperty("topListColumnId", columnId);
            home.add("topList", arr(top.subList(0, Math.min(3, top.size()))));
        }
        if (t.has("categoryId")) {
            int categoryId = num(t, "categoryId");
            home.addProperty("multiFeeds", true);
            home.add("category", categoryJson(categoryId, true));
            List<Integer> ids = t.has("categoryIds") ? Arrays.asList(GSON.fromJson(t.get("categoryIds"), Integer[].class))
                    : childCategories(categoryId);
            home.add("categories", arr(ids.stream().map(this::categoryLink).collect(Collectors.toList())));
            home.addProperty("categoryTitle", str(t, "categoryTitle"));
            home.addProperty("categoryValue", str(categoryOf(categoryId), "name"));
        }
        return home;
    }

    JsonObject tabFeeds(int id, int sort, int start, User u) {
        return page(listContents(sorted(tabCommodities(tabOf(id)), sort, true), u), start, "这里还没有商品");
    }

    private JsonObject columnOf(int id) {
        JsonObject c = columns.get(id);
        if (c == null) throw notFound("专栏");
        return c;
    }

    /** Items of a column or sub-column: explicit ids, a category, or all by sales ("sort"). */
    private List<JsonObject> columnCommodities(JsonObject column) {
        if (column.has("items")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : column.getAsJsonArray("items")) list.add(commodityOf(e.getAsLong()));
            return list;
        }
        if (column.has("category")) {
            return sorted(select(c -> inCategory(c, num(column, "category"))), "sales".equals(str(column, "sort")) ? 2 : 0, false);
        }
        if (column.has("subColumns")) {
            // each commodity once, in the order the sub-columns list them
            Set<JsonObject> list = new LinkedHashSet<>();
            for (JsonElement e : column.getAsJsonArray("subColumns")) list.addAll(columnCommodities(e.getAsJsonObject()));
            return new ArrayList<>(list);
        }
        return sorted(new ArrayList<>(commodities.values()), 2, false);
    }

    JsonObject column(int id) {
        JsonObject c = columnOf(id);
        List<JsonElement> subs = new ArrayList<>();
        if (c.has("subColumns")) {
            for (JsonElement e : c.getAsJsonArray("subColumns")) {
                JsonObject sub = e.getAsJsonObject();
                subs.add(o("id", num(sub, "id"), "name", str(sub, "name"), "title", str(sub, "title"), "desc", str(sub, "desc")));
            }
        }
        return o("id", id, "name", str(c, "name"), "cover", str(c, "cover"), "description", str(c, "description"),
                "listType", num(c, "listType"), "subColumns", subs.isEmpty() ? null : arr(subs));
    }

    JsonObject columnItems(int id, int start, User u) {
        return page(listContents(columnCommodities(columnOf(id)), u), start, "专栏还没有商品");
    }

    JsonObject subColumnItems(int id, int start, User u) {
        JsonObject s = subColumns.get(id);
        if (s == null) throw notFound("专栏");
        return page(listContents(columnCommodities(s), u), start, "专栏还没有商品");
    }

    /** ResultList of Discovery: one entry per column with its first three items. */
    JsonObject discovery(int start, User u) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject c : columns.values()) {
            List<JsonElement> items = listContents(columnCommodities(c), u);
            list.add(o("imageLink", o("id", num(c, "id"), "title", str(c, "name"), "text", str(c, "description"),
                            "imageUrl", str(c, "cover"), "url", "youxuan://column?id=" + num(c, "id")),
                    "commodities", arr(items.subList(0, Math.min(3, items.size()))),
                    "rest", Math.max(0, items.size() - 3)));
        }
        return page(list, start, null);
    }

    JsonObject article(int id, User u) {
        for (JsonElement e : cat.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (num(a, "id") != id) continue;
            JsonObject result = a.deepCopy();
            JsonArray content = new JsonArray();
            int seq = 0;
            for (JsonElement b : a.getAsJsonArray("contentList")) {
                JsonObject block = b.getAsJsonObject().deepCopy();
                block.addProperty("seq", seq++);
                if (block.has("commodityId")) {
                    block.add("commodity", commodityJson(commodityOf(block.remove("commodityId").getAsLong()), u));
                }
                content.add(block);
            }
            result.add("contentList", content);
            return result;
        }
        throw notFound("文章");
    }

    // ---------------------------------------------------------------- commodities and search

    JsonObject detail(long id, User u) {
        JsonObject c = commodityOf(id);
        JsonObject share = o("title", str(c, "title"), "text", "¥" + money(dbl(c, "price")) + " " + str(c, "subTitle"),
                "imageUrl", str(c, "image"), "url", "http://127.0.0.1/item/" + commodityId(c));
        return o("detail", commodityJson(c, u), "share", share);
    }

    /** Recommendations: without a commodity the best sellers, else the same top category. */
    JsonObject recs(Long id, User u) {
        List<JsonObject> list;
        if (id == null) {
            list = select(c -> !favourite(u, idOf(c)));
        } else {
            JsonObject self = commodityOf(id);
            JsonObject leaf = categoryOf(num(self, "cid"));
            int top = num(leaf, "parentId") == 0 ? num(leaf, "id") : num(leaf, "parentId");
            list = select(c -> idOf(c) != id && inCategory(c, top));
        }
        list = sorted(list, 2, false);
        JsonObject page = page(listContents(list.subList(0, Math.min(PAGE, list.size())), u), 0, null);
        page.addProperty("isEnd", true);
        return page;
    }

    JsonObject promotion(long id) {
        JsonObject c = commodityOf(id);
        StringBuilder text = new StringBuilder(str(c, "title")).append("\n");
        text.append("原价¥").append(money(dbl(c, "originPrice")));
        text.append(c.has("coupon") ? " 券后¥" : " 现价¥").append(money(dbl(c, "price"))).append("\n");
        if (num(c, "itemType") == 1) {
            text.append("下单链接：").append(commodityUrl(c));
        } else {
            text.append("复制这条信息").append("￥TB").append(commodityId(c)).append("￥").append("，打开手机淘宝领券下单");
        }
        return o("text", text.toString());
    }

    String[] hotWords() {
        List<String> words = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("hotWords")) words.add(str(e.getAsJsonObject(), "word"));
        return words.toArray(new String[0]);
    }

    JsonObject searchHome() {
        return o("hotWords", cat.get("hotWords"));
    }

    /** search lists matching self-run items, search_more the matching Taobao coupon items. */
    JsonObject search(String word, int sort, int start, boolean more, User u) {
        if (word == null || word.trim().isEmpty()) throw new ApiError(404, "请输入搜索关键词");
        String w = word.trim().toLowerCase();
        List<JsonObject> found = select(c -> (num(c, "itemType") == 1) != more && matches(c, w));
        return page(listContents(sorted(found, sort, false), u), start, "没有找到“" + word.trim() + "”相关的商品");
    }

    private boolean matches(JsonObject c, String w) {
        StringBuilder text = new StringBuilder(str(c, "title")).append(' ').append(str(c, "subTitle"));
        for (JsonElement k : c.getAsJsonArray("keywords")) text.append(' ').append(k.getAsString());
        JsonObject leaf = categories.get(num(c, "cid"));
        while (leaf != null) {
            text.append(' ').append(str(leaf, "name"));
            leaf = categories.get(num(leaf, "parentId"));
        }
        return text.toString().toLowerCase().contains(w);
    }

    // ---------------------------------------------------------------- categories

    JsonObject category(int id) {
        return categoryJson(id, true);
    }

    /** SelectedCategory: the top level (parentId 0) with hot categories, or one category's children. */
    JsonObject categories(int parentId) {
        List<JsonElement> list = childCategories(parentId).stream().map(id -> categoryJson(id, true)).collect(Collectors.toList());
        if (parentId != 0) return o("categories", arr(list), "category", categoryJson(parentId, false));
        List<JsonElement> hot = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("hotCategories")) hot.add(categoryLink(e.getAsInt()));
        return o("categories", arr(list), "hotCategories", arr(hot));
    }

    JsonObject categoryItems(int id, int sort, int start, User u) {
        JsonObject c = categoryOf(id);
        return o("categoryName", str(c, "name"),
                "items", page(listContents(sorted(select(x -> inCategory(x, id)), sort, false), u), start, "该分类还没有商品"));
    }

    /** SideCategory of a top category: its banner, itself with children, and one grid per child. */
    JsonObject sideCategory(int id) {
        JsonObject c = categoryOf(id);
        JsonArray banners = new JsonArray();
        if (c.has("banner")) banners.add(c.get("banner"));
        return o("banners", banners, "category", categoryJson(id, true),
                "grids", arr(childCategories(id).stream().map(this::categoryLink).collect(Collectors.toList())));
    }

    /** Grids: top categories, hot categories, and the home tabs. */
    JsonObject explore() {
        List<JsonElement> grids = new ArrayList<>();
        for (int id : childCategories(0)) {
            JsonObject link = categoryLink(id);
            link.addProperty("url", "baihuo://category?parentId=" + id);
            grids.add(link);
        }
        List<JsonElement> hot = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("hotCategories")) hot.add(categoryLink(e.getAsInt()));
        List<JsonElement> more = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("tabs")) {
            JsonObject t = e.getAsJsonObject();
            more.add(o("id", num(t, "id"), "title", str(t, "name"), "imageUrl", str(t, "imageUrl"), "url", "youxuan://tab?tabId=" + num(t, "id")));
        }
        return o("grids", arr(grids), "hotGrids", arr(hot), "more", arr(more));
    }

    // ---------------------------------------------------------------- coupons

    /** HttpTbResult of the coupon address a detail names: retStatus 0 valid, 1 invalid. */
    JsonObject couponCheck(long id) {
        JsonObject c = commodityOf(id);
        if (!c.has("coupon")) return o("success", false, "message", "该商品没有优惠券");
        boolean valid = flag(c.getAsJsonObject("coupon"), "valid") && !expiredCoupons.contains(id);
        return o("success", true, "message", valid ? "优惠券有效" : "优惠券已失效", "result", o("retStatus", valid ? 0 : 1));
    }

    /** The app reports a coupon state; a non-zero retStatus marks the coupon expired. */
    JsonObject couponInfo(long id, int retStatus, JsonElement body) {
        commodityOf(id);
        int reported = body != null && body.isJsonObject() && body.getAsJsonObject().has("retStatus")
                ? body.getAsJsonObject().get("retStatus").getAsInt() : retStatus;
        if (reported != 0) expiredCoupons.add(id);
        return o("isExpired", expiredCoupons.contains(id));
    }

    // ---------------------------------------------------------------- login

    User optUser(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (u.token.equals(token)) return u;
        return null;
    }

    User user(String token) {
        User u = optUser(token);
        if (u == null) throw new ApiError(401, token == null || token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        return u;
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(404, "请输入正确的手机号码");
    }

    private boolean throttled(String phone) {
        String[] last = smsCodes.get(phone);
        return last != null && System.currentTimeMillis() - Long.parseLong(last[1]) < RESEND_INTERVAL;
    }

    private String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("SMS code for " + phone + ": " + code);
        return "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Without a captcha a phone gets one code a minute; a second request must pass a captcha. */
    String smsCode(String phone) {
        checkPhone(phone);
        if (throttled(phone)) throw new ApiError(404, "验证码发送太频繁，请输入图形验证码");
        return sendCode(phone);
    }

    JsonObject captcha(String phone) {
        checkPhone(phone);
        if (!throttled(phone)) return o("needCaptcha", false);
        String id = "cap" + nextCaptcha++;
        captchas.put(id, new String[]{phone, String.format("%04d", random.nextInt(10_000))});
        return o("id", id, "imageUrl", root + "/img/captcha/" + id + ".png", "needCaptcha", true);
    }

    byte[] captchaImage(String id) {
        String[] c = captchas.get(id);
        return c == null ? null : captchaPng(c[1]);
    }

    String verificationCode(String capid, String captcha, String phone) {
        checkPhone(phone);
        if (capid == null || capid.isEmpty()) return smsCode(phone);
        String[] c = captchas.get(capid);
        if (c == null || !c[0].equals(phone)) throw new ApiError(404, "图形验证码已过期，请刷新");
        if (!c[1].equalsIgnoreCase(captcha == null ? "" : captcha.trim())) throw new ApiError(404, "图形验证码错误");
        captchas.remove(capid);
        return sendCode(phone);
    }

    private void useCode(String phone, String code) {
        checkPhone(phone);
        String[] sent = smsCodes.get(phone);
        if (sent == null || code == null || !sent[0].equals(code.trim())) throw new ApiError(404, "验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_TTL) throw new ApiError(404, "验证码已过期，请重新获取");
        smsCodes.put(phone, new String[]{"", sent[1]});
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private User newUser(String phone, String nickName) {
        byte[] t = new byte[16];
        random.nextBytes(t);
        User u = new User(nextUser++, String.format("%032x", new BigInteger(1, t)));
        u.phone = phone;
        u.nickName = nickName;
        u.isNew = true;
        users.put(u.id, u);
        return u;
    }

    private User loginByPhone(String phone) {
        User u = byPhone(phone);
        return u == null ? newUser(phone, "用户" + phone.substring(7)) : u;
    }

    JsonObject login(String phone, String code) {
        useCode(phone, code);
        return loginJson(loginByPhone(phone));
    }

    /** The user as a login answers it: isNew is true only in the answer that created the account. */
    private JsonObject loginJson(User u) {
        JsonObject j = userJson(u);
        u.isNew = false;
        return j;
    }

    JsonObject userJson(User u) {
        String[] qq = u.thirds.get(QQ), wx = u.thirds.get(WECHAT);
        return o("id", u.id, "token", u.token, "nickName", u.nickName, "avatar", u.avatar,
                "blurPhone", u.phone == null ? null : u.phone.substring(0, 3) + "****" + u.phone.substring(7),
                "qqName", qq == null ? null : qq[1], "weixinName", wx == null ? null : wx[1],
                "isBind", u.phone != null, "isBindQQ", qq != null, "isBindWeixin", wx != null,
                "isAgent", agentOf(u) != null, "isNew", u.isNew);
    }

    private static void checkSource(String source) {
        if (!WECHAT.equals(source) && !QQ.equals(source)) throw new ApiError(404, "不支持的账号类型");
    }

    private User byThird(String source, String tpUid) {
        for (User u : users.values()) {
            String[] t = u.thirds.get(source);
            if (t != null && t[0].equals(tpUid)) return u;
        }
        return null;
    }

    /** UserResult: the user the third-party account is bound to; none until a phone is bound. */
    JsonObject thirdLogin(String source, String openName, String tpUid) {
        checkSource(source);
        if (tpUid == null || tpUid.isEmpty()) throw new ApiError(404, "缺少第三方账号");
        User u = byThird(source, tpUid);
        if (u == null) return o("conflict", false);
        u.thirds.put(source, new String[]{tpUid, openName});
        return o("conflict", false, "user", loginJson(u));
    }

    /** Registers through a third-party account: the phone's user gets the account bound. */
    JsonObject thirdReg(String phone, String code, String source, String openName, String tpUid) {
        checkSource(source);
        useCode(phone, code);
        User u = byPhone(phone);
        if (u != null && u.thirds.containsKey(source) && !u.thirds.get(source)[0].equals(tpUid)) return o("conflict", true);
        User bound = byThird(source, tpUid);
        if (bound != null && bound != u) return o("conflict", true);
        u = u == null ? newUser(phone, openName) : u;
        u.thirds.put(source, new String[]{tpUid, openName});
        return o("conflict", false, "user", loginJson(u));
    }

    /** Binds or changes the phone of the user whose token is given. */
    JsonObject bindPhone(String phone, String code, String token) {
        User u = user(token);
        useCode(phone, code);
        User owner = byPhone(phone);
        if (owner != null && owner != u) return o("conflict", true);
        u.phone = phone;
        return o("conflict", false, "user", userJson(u));
    }

    JsonObject bindThird(User u, String source, String openName, String tpUid, int force) {
        checkSource(source);
        User other = byThird(source, tpUid);
        if (other != null && other != u) {
            if (force == 0) return o("conflict", true, "user", userJson(u));
            other.thirds.remove(source);
        }
        u.thirds.put(source, new String[]{tpUid, openName});
        return o("conflict", false, "user", userJson(u));
    }

    JsonObject unbindThird(User u, String source) {
        checkSource(source);
        if (u.thirds.remove(source) == null) throw new ApiError(404, "尚未绑定该账号");
        return o("conflict", false, "user", userJson(u));
    }

    JsonObject nickname(User u, String nickname) {
        String name = nickname == null ? "" : nickname.trim();
        if (name.isEmpty()) throw new ApiError(404, "昵称不能为空");
        if (name.length() > 16) throw new ApiError(404, "昵称不能超过16个字");
        u.nickName = name;
        return userJson(u);
    }

    JsonObject avatar(User u, byte[] image) {
        if (image == null || image.length == 0) throw new ApiError(404, "请选择头像图片");
        String path = "/img/avatar/" + u.id + "-" + nextFile++ + ".jpg";
        files.put(path, image);
        u.avatar = root + path;
        return userJson(u);
    }

    /** An uploaded file, else a plain one-colour picture for the commodity photo, guide and announcement paths. */
    byte[] file(String path) {
        if (!files.containsKey(path) && path.startsWith("/img/commodity/")) {
            files.put(path, solidPng(400, Color.getHSBColor((path.hashCode() & 0xFF) / 255f, 0.25f, 0.95f)));
        }
        if (files.containsKey(path) || !(path.startsWith("/img/guide/") || path.startsWith("/img/ad/"))) {
            return files.get(path);
        }
        return solidPng(300, new Color(0xFF5A5F));
    }

    JsonObject device(String pushId, User u) {
        if (pushId == null || pushId.isEmpty()) throw new ApiError(404, "缺少设备号");
        pushIds.add(pushId);
        return o("msg", u == null ? "设备已登记" : "设备已登记到" + u.nickName);
    }

    // ---------------------------------------------------------------- favourites

    private LinkedHashSet<Long> favouritesOf(User u) {
        return favourites.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    JsonObject favorites(User u, int start) {
        List<JsonObject> list = new ArrayList<>();
        for (long id : favouritesOf(u)) list.add(commodityOf(id));
        Collections.reverse(list);
        return page(listContents(list, u), start, "还没有收藏的商品，去逛逛吧~");
    }

    JsonObject collect(User u, long tid) {
        commodityOf(tid);
        boolean added = favouritesOf(u).add(tid);
        return o("msg", added ? "收藏成功" : "已经收藏过了");
    }

    JsonObject unCollect(User u, long tid) {
        return o("msg", favouritesOf(u).remove(tid) ? "已取消收藏" : "该商品不在收藏中");
    }

    JsonObject unCollectBatch(User u, JsonElement body) {
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("cids")) throw new ApiError(404, "请选择要移除的收藏");
        int removed = 0;
        for (JsonElement e : body.getAsJsonObject().getAsJsonArray("cids")) {
            if (favouritesOf(u).remove(e.getAsLong())) removed++;
        }
        return o("msg", "已移除" + removed + "件收藏");
    }

    JsonObject favoriteCount(User u) {
        return o("msg", String.valueOf(favouritesOf(u).size()));
    }

    /** The favourite whose coupon runs out first within three days, or null. */
    JsonObject expiring(User u) {
        JsonObject best = null;
        int bestDays = Integer.MAX_VALUE;
        for (long id : favouritesOf(u)) {
            JsonObject c = commodityOf(id);
            if (!c.has("coupon") || expiredCoupons.contains(id)) continue;
            int days = num(c.getAsJsonObject("coupon"), "days");
            if (days <= 3 && days < bestDays) {
                best = c;
                bestDays = days;
            }
        }
        if (best == null) return null;
        JsonObject lc = listContent(best, u);
        lc.addProperty("expiring", true);
        lc.addProperty("expireDate", day(bestDays));
        lc.addProperty("expireMsg", "你收藏的商品优惠券将于" + day(bestDays) + "过期");
        return lc;
    }

    // ---------------------------------------------------------------- areas and consignees

    private JsonObject areaJson(JsonObject a) {
        int id = num(a, "id");
        boolean parent = areas.values().stream().anyMatch(x -> num(x, "parentId") == id);
        return o("id", id, "name", str(a, "name"), "parentId", num(a, "parentId"), "pinyinInitial", str(a, "pinyinInitial"),
                "isParent", parent);
    }

    List<JsonObject> areas(int parentId) {
        return areas.values().stream().filter(a -> num(a, "parentId") == parentId)
                .sorted(Comparator.comparing((JsonObject a) -> str(a, "pinyinInitial")))
                .map(this::areaJson).collect(Collectors.toList());
    }

    List<JsonObject> commonAreas() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("commonAreas")) list.add(areaJson(areas.get(e.getAsInt())));
        return list;
    }

    /** Saves a new consignee or updates one of the user's; returns it with its id. */
    JsonObject saveConsignee(User u, JsonElement body) {
        if (body == null || !body.isJsonObject()) throw new ApiError(404, "缺少收货地址");
        JsonObject c = body.getAsJsonObject();
        String name = str(c, "name"), phone = str(c, "phone"), detail = str(c, "detail");
        if (name == null || name.trim().isEmpty()) throw new ApiError(404, "请填写收货人");
        if (phone == null || !phone.matches("\\d{11}")) throw new ApiError(404, "请填写11位手机号码");
        if (detail == null || detail.trim().length() < 4) throw new ApiError(404, "详细地址不能少于4个字");
        StringBuilder region = new StringBuilder();
        int parent = 0;
        for (String level : new String[]{"provinceId", "cityId", "districtId"}) {
            int areaId = num(c, level);
            JsonObject a = areas.get(areaId);
            if (areaId == 0) break;
            if (a == null || num(a, "parentId") != parent) throw new ApiError(404, "所在地区有误");
            region.append(str(a, "name"));
            parent = areaId;
        }
        if (region.length() == 0) {
            if (str(c, "region") == null || str(c, "region").isEmpty()) throw new ApiError(404, "请选择所在地区");
            region.append(str(c, "region"));
        }
        int id = num(c, "id");
        JsonObject old = consignees.get(id);
        if (old == null || old.get("userId").getAsLong() != u.id) id = nextConsignee++;
        JsonObject saved = o("id", id, "name", name.trim(), "phone", phone, "region", region.toString(),
                "provinceId", num(c, "provinceId"), "cityId", num(c, "cityId"), "districtId", num(c, "districtId"),
                "detail", detail.trim(), "address", region + detail.trim());
        consignees.remove(id);
        consignees.put(id, saved);
        saved.addProperty("userId", u.id);
        return publicConsignee(saved);
    }

    private static JsonObject publicConsignee(JsonObject c) {
        JsonObject copy = c.deepCopy();
        copy.remove("userId");
        return copy;
    }

    /** The given consignee if it is the user's, else the user's latest one, else null. */
    private JsonObject consigneeFor(User u, int id) {
        JsonObject c = consignees.get(id);
        if (c != null && c.get("userId").getAsLong() == u.id) return publicConsignee(c);
        JsonObject latest = null;
        for (JsonObject x : consignees.values()) if (x.get("userId").getAsLong() == u.id) latest = x;
        return latest == null ? null : publicConsignee(latest);
    }

    // ---------------------------------------------------------------- orders

    private JsonObject skuOf(int skuId) {
        JsonObject s = skus.get(skuId);
        if (s == null) throw notFound("商品规格");
        return s;
    }

    private JsonObject draftItem(JsonObject c, JsonObject sku, int quantity) {
        return o("id", 0, "commodityId", idOf(c), "title", str(c, "title"), "imageUrl", str(c, "image"),
                "skuName", str(sku, "name"), "price", dbl(sku, "price"), "quantity", quantity,
                "shippingPromise", "付款后" + num(c, "shippingHours") + "小时内发货");
    }

    private static double postage(JsonObject c) {
        return flag(c, "freePostage") ? 0 : dbl(c, "postage");
    }

    private void checkQuantity(JsonObject sku, int quantity) {
        if (quantity <= 0) throw new ApiError(404, "购买数量至少为1");
        int left = stock.get(num(sku, "id"));
        if (left == 0) throw new ApiError(404, "该规格已抢光");
        if (quantity > left) throw new ApiError(404, "库存不足，最多可购买" + left + "件");
    }

    /** OrderPrepare: price × quantity of the SKU plus postage, shop and the consignee to ship to. */
    JsonObject prepare(User u, JsonElement body) {
        if (body == null || !body.isJsonObject()) throw new ApiError(404, "缺少下单信息");
        JsonObject b = body.getAsJsonObject();
        JsonObject sku = skuOf(num(b, "skuId"));
        JsonObject c = commodityOf(skuOwner.get(num(b, "skuId")));
        int quantity = num(b, "quantity");
        checkQuantity(sku, quantity);
        return o("totalFee", money(dbl(sku, "price") * quantity + postage(c)), "shop", shop(str(c, "shop")),
                "orderItem", draftItem(c, sku, quantity), "consignee", consigneeFor(u, num(b, "consigneeId")));
    }

    /** Creates an order waiting for payment and, for a known pay type, its pay parameters. */
    JsonObject quickOrder(User u, int skuId, int quantity, String remark, int consigneeId, String paymentType) {
        JsonObject sku = skuOf(skuId);
        JsonObject c = commodityOf(skuOwner.get(skuId));
        checkQuantity(sku, quantity);
        JsonObject consignee = consignees.get(consigneeId);
        if (consignee == null || consignee.get("userId").getAsLong() != u.id) throw new ApiError(404, "请填写收货地址");
        Order o = new Order();
        o.id = nextOrder++;
        o.userId = u.id;
        o.orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", o.id);
        o.state = WAIT_FOR_PAY;
        o.stateNote = "请在30分钟内完成付款";
        o.consignee = publicConsignee(consignee);
        o.buyerNote = remark;
        o.postage = postage(c);
        o.createTime = now();
        Item item = new Item();
        item.id = nextItem++;
        item.order = o;
        item.commodity = c;
        item.sku = sku;
        item.quantity = quantity;
        item.price = dbl(sku, "price");
        o.items.add(item);
        o.tracks.add(new String[]{o.createTime, "订单已提交，等待付款"});
        stock.put(skuId, stock.get(skuId) - quantity);
        orders.put(o.id, o);
        JsonObject appSign = PayTypes.known(paymentType) ? appSign(o, paymentType) : null;
        return o("order", orderJson(o), "appSign", appSign);
    }

    private Order orderOf(User u, long id) {
        Order o = orders.get(id);
        if (o == null || o.userId != u.id) throw notFound("订单");
        return o;
    }

    private Order orderByNo(User u, String orderNo) {
        for (Order o : orders.values()) if (o.orderNo.equals(orderNo) && o.userId == u.id) return o;
        throw notFound("订单");
    }

    private static double total(Order o) {
        double sum = o.postage;
        for (Item i : o.items) sum += i.price * i.quantity;
        return money(sum);
    }

    private static String orderStateName(int state) {
        switch (state) {
            case WAIT_FOR_PAY: return "待付款";
            case WAIT_FOR_SEND: return "待发货";
            case WAIT_FOR_RECV: return "待收货";
            case TRADE_SUCCESS: return "交易成功";
            default: return "交易关闭";
        }
    }

    private static String refundStateName(int state) {
        switch (state) {
            case REFUND_APPLYING: return "退款申请中";
            case REFUND_REJECTED: return "卖家已拒绝";
            case REFUND_APPEAL: return "申诉处理中";
            case REFUND_CLOSED: return "退款关闭";
            default: return "退款成功";
        }
    }

    private JsonObject orderJson(Order o) {
        List<JsonElement> items = new ArrayList<>();
        for (Item i : o.items) items.add(itemJson(i));
        JsonObject payment = o.payTime == null ? null
                : o("platformName", PayTypes.name(o.payPlatform), "paidTime", o.payTime, "tradeNo", o.tradeNo);
        return o("id", o.id, "orderNo", o.orderNo, "state", o("code", o.state, "name", orderStateName(o.state)),
                "stateNote", o.stateNote, "consignee", o.consignee, "buyerNote", o.buyerNote, "totalFee", total(o),
                "postage", o.postage, "shop", shop(str(o.items.get(0).commodity, "shop")), "createTime", o.createTime,
                "tradeNo", o.tradeNo, "payType", o.payPlatform == null ? null : PayTypes.name(o.payPlatform),
                "payTime", o.payTime, "logistics", o.trackingNo == null ? null : logisticJson(o),
                "orderItems", arr(items), "payment", payment);
    }

    private static double refundable(Item i) {
        return money(i.price * i.quantity - i.refunded);
    }

    private JsonObject itemJson(Item i) {
        int orderState = i.order.state;
        Refund r = i.refund;
        JsonObject returnState;
        if (r != null && r.state != REFUND_CLOSED) {
            returnState = o("state", r.state == REFUND_SUCCESS ? 3 : 1, "name", refundStateName(r.state),
                    "returnId", r.id, "url", "youxuan://refundinfo?id=" + r.id);
        } else if ((orderState == WAIT_FOR_SEND || orderState == WAIT_FOR_RECV || orderState == TRADE_SUCCESS) && refundable(i) > 0) {
            returnState = o("state", 0, "name", orderState == TRADE_SUCCESS ? "申请售后" : "申请退款",
                    "url", "youxuan://refundapply?id=" + i.id);
        } else {
            returnState = o("state", 2, "name", "");
        }
        String note = r == null || r.state == REFUND_CLOSED ? null : refundStateName(r.state);
        return o("id", i.id, "commodityId", idOf(i.commodity), "title", str(i.commodity, "title"),
                "imageUrl", str(i.commodity, "image"), "skuName", str(i.sku, "name"), "price", i.price,
                "quantity", i.quantity, "stateNote", note,
                "shippingPromise", "付款后" + num(i.commodity, "shippingHours") + "小时内发货",
                "refundableFee", refundable(i), "isFullRefund", orderState == WAIT_FOR_SEND, "returnState", returnState);
    }

    JsonObject orders(User u, int type, int start) {
        if (type < 0 || type >= LIST_TYPES.length) throw new ApiError(404, "订单类型有误");
        int state = LIST_TYPES[type];
        List<JsonElement> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == u.id && (state == -1 || o.state == state)) list.add(0, orderJson(o));
        }
        return page(list, start, "还没有相关订单");
    }

    /** Counts of waiting-for-pay, -send, -receive and finished orders, as the profile shows them. */
    List<Integer> orderCounts(User u) {
        List<Integer> counts = new ArrayList<>();
        for (int i = 1; i < LIST_TYPES.length; i++) {
            int state = LIST_TYPES[i];
            counts.add((int) orders.values().stream().filter(o -> o.userId == u.id && o.state == state).count());
        }
        return counts;
    }

    JsonObject order(User u, long id) {
        return orderJson(orderOf(u, id));
    }

    private Item itemOf(User u, long id) {
        for (Order o : orders.values()) {
            for (Item i : o.items) if (i.id == id && o.userId == u.id) return i;
        }
        throw notFound("订单商品");
    }

    JsonObject orderItem(User u, long id) {
        return itemJson(itemOf(u, id));
    }

    JsonObject cancelOrder(User u, long id, String reason) {
        Order o = orderOf(u, id);
        if (o.state != WAIT_FOR_PAY) throw new ApiError(404, "订单已付款，不能取消");
        if (reason == null || reason.trim().isEmpty()) throw new ApiError(404, "请选择取消原因");
        o.state = TRADE_CLOSE;
        o.stateNote = "订单已取消：" + reason.trim();
        o.tracks.add(new String[]{now(), "订单已取消"});
        for (Item i : o.items) stock.merge(num(i.sku, "id"), i.quantity, Integer::sum);
        return orderJson(o);
    }

    JsonObject confirmReceipt(User u, long id) {
        Order o = orderOf(u, id);
        if (o.state != WAIT_FOR_RECV) throw new ApiError(404, "订单当前不能确认收货");
        o.state = TRADE_SUCCESS;
        o.stateNote = "交易成功，感谢您的购买";
        o.tracks.add(new String[]{now(), "已签收，交易成功"});
        return orderJson(o);
    }

    JsonObject deferOrder(User u, long id) {
        Order o = orderOf(u, id);
        if (o.state != WAIT_FOR_RECV) return o("msg", "订单尚未发货，不能延长收货");
        if (o.deferred) return o("msg", "每个订单只能延长一次收货时间");
        o.deferred = true;
        o.stateNote = "已延长收货3天，请在13天内确认收货";
        o.tracks.add(new String[]{now(), "买家延长收货时间3天"});
        return o("msg", "已延长收货3天");
    }

    private JsonObject logisticJson(Order o) {
        List<JsonElement> tracks = new ArrayList<>();
        for (int i = o.tracks.size() - 1; i >= 0; i--) {
            tracks.add(o("progressTime", o.tracks.get(i)[0], "description", o.tracks.get(i)[1]));
        }
        String[] latest = o.tracks.get(o.tracks.size() - 1);
        return o("id", o.id, "trackingNo", o.trackingNo, "latestProgress", latest[1], "createTime", o.tracks.get(0)[0],
                "updateTime", latest[0], "expressName", str(cat, "express"), "trackInfo", arr(tracks));
    }

    JsonObject logistic(User u, long id) {
        Order o = orderOf(u, id);
        if (o.trackingNo == null) throw new ApiError(404, "物流信息暂时不存在");
        return logisticJson(o);
    }

    // ---------------------------------------------------------------- payment

    private JsonObject appSign(Order o, String platform) {
        long ts = System.currentTimeMillis() / 1000;
        String nonce = hex(16);
        String ref;
        JsonObject sign;
        if ("wx".equals(platform)) {
            ref = "wx" + ts + o.id;
            sign = o("appId", "YOUR_WECHAT_APP_ID", "partnerId", "1900000109", "prepayId", ref, "_package", "Sign=WXPay",
                    "nonceStr", nonce, "timeStamp", ts);
        } else if ("qq".equals(platform)) {
            ref = o.orderNo + "-" + ts;
            sign = o("appId", "YOUR_QQ_PAY_APP_ID", "serialNumber", ref, "callbackScheme", "qwalletYOUR_QQ_PAY_APP_ID",
                    "tokenId", "qq" + ts + o.id, "pubAcc", "", "pubAccHint", "", "nonce", nonce, "timeStamp", ts,
                    "bargainorId", "1900000110", "signType", "HMAC-SHA1");
        } else {
            ref = o.orderNo;
            String biz = GSON.toJson(o("out_trade_no", o.orderNo, "total_amount", String.format("%.2f", total(o)),
                    "subject", str(o.items.get(0).commodity, "title"), "product_code", "QUICK_MSECURITY_PAY"));
            String orderStr = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(now()) + "&version=1.0";
            payRequests.put(o.orderNo + "/" + platform, ref);
            // The sign appended here is the hex MD5 digest of the unsigned string. Alipay instead
            // expects a Base64 SHA256withRSA signature made with the merchant's private key
            // whenever sign_type is RSA2.
            return o("orderStr", orderStr + "&sign=" + enc(md5(orderStr)));
        }
        // WeChat and QQ parameters are signed with an upper-case MD5 of their Gson JSON form.
        // WeChat Pay signs the sorted key=value string with the merchant key appended, and the QQ
        // wallet uses the HMAC-SHA1 that its signType names, so this sign differs from what either
        // platform computes.
        sign.addProperty("sign", md5(GSON.toJson(sign)).toUpperCase());
        payRequests.put(o.orderNo + "/" + platform, ref);
        return sign;
    }

    /** OrderResult: the pay parameters of the chosen platform for an order waiting for payment. */
    JsonObject unifiedPayment(User u, String platform, String orderNo) {
        if (!PayTypes.known(platform)) throw new ApiError(404, "不支持的支付方式");
        Order o = orderByNo(u, orderNo);
        if (o.state != WAIT_FOR_PAY) throw new ApiError(404, "订单" + orderStateName(o.state) + "，无需付款");
        return o("appSign", appSign(o, platform), "order", orderJson(o));
    }

    /**
     * PayResultStatus. The order becomes paid only when pay parameters were issued for it on this
     * platform and the SDK result the app forwards says paid: Alipay resultStatus "9000", WeChat
     * errCode 0, QQ wallet retCode 0; an order or serial number in the result must be this one's.
     */
    JsonObject payNotify(User u, String platform, String orderNo, String sdkResult) {
        Order o = orderByNo(u, orderNo);
        if (o.payTime != null) return o("success", true, "message", "订单已支付");
        if (o.state != WAIT_FOR_PAY) return o("success", false, "message", "订单" + orderStateName(o.state));
        String issued = payRequests.get(orderNo + "/" + platform);
        if (issued == null) return o("success", false, "message", "未发起过该支付");
        JsonElement result;
        try {
            result = sdkResult == null ? null : new JsonParser().parse(sdkResult);
        } catch (RuntimeException e) {
            result = null;
        }
        String paidKey = "ali".equals(platform) ? "resultStatus" : "wx".equals(platform) ? "errCode" : "retCode";
        String paidValue = "ali".equals(platform) ? "9000" : "0";
        String status = find(result, paidKey);
        String otherOrder = "ali".equals(platform) ? find(result, "out_trade_no")
                : find(result, "wx".equals(platform) ? "prepayId" : "serialNumber");
        if (!paidValue.equals(status) || (otherOrder != null && !otherOrder.isEmpty() && !otherOrder.equals(issued))) {
            return o("success", false, "message", "未查询到支付结果，请稍后再试");
        }
        o.state = WAIT_FOR_SEND;
        o.stateNote = "买家已付款，等待卖家发货";
        o.payPlatform = platform;
        o.payTime = now();
        o.tradeNo = platform.toUpperCase() + System.currentTimeMillis();
        o.tracks.add(new String[]{o.payTime, "买家已付款（" + PayTypes.name(platform) + "）"});
        for (Item i : o.items) sold.merge(idOf(i.commodity), i.quantity, Integer::sum);
        return o("success", true, "message", "支付成功");
    }

    /** First value of a key anywhere in a JSON tree; nested JSON strings are searched too. */
    private static String find(JsonElement e, String key) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (entry.getKey().equals(key) && entry.getValue().isJsonPrimitive()) return entry.getValue().getAsString();
                String found = find(entry.getValue(), key);
                if (found != null) return found;
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                String found = find(x, key);
                if (found != null) return found;
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().trim().startsWith("{")) {
            try {
                return find(new JsonParser().parse(e.getAsString()), key);
            } catch (RuntimeException ignored) {
                return null;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- refunds

    private JsonObject refundJson(Refund r) {
        String[] hints;
        switch (r.state) {
            case REFUND_APPLYING: hints = new String[]{"卖家将在48小时内处理您的申请", "超时未处理，系统将自动退款"}; break;
            case REFUND_REJECTED: hints = new String[]{"卖家拒绝了您的申请，您可以申诉或撤销申请"}; break;
            case REFUND_APPEAL: hints = new String[]{"客服将在3个工作日内介入处理"}; break;
            case REFUND_CLOSED: hints = new String[]{"退款已关闭"}; break;
            default: hints = new String[]{"退款将原路退回，预计1-3个工作日到账"}; break;
        }
        return o("id", r.id, "state", o("code", r.state, "name", refundStateName(r.state)), "stateDesc", refundStateName(r.state),
                "stateNote", r.note, "orderItem", itemJson(r.item), "reason", r.reason, "refundFee", r.fee,
                "refundNo", r.refundNo, "createTime", r.createTime, "hints", hints, "isAfterSale", r.afterSale);
    }

    private Refund refundOf(User u, long id) {
        Refund r = refunds.get(id);
        if (r == null || r.item.order.userId != u.id) throw notFound("退款");
        return r;
    }

    JsonObject applyRefund(User u, long itemId, JsonElement body) {
        Item i = itemOf(u, itemId);
        int state = i.order.state;
        if (state != WAIT_FOR_SEND && state != WAIT_FOR_RECV && state != TRADE_SUCCESS) throw new ApiError(404, "该订单不可退款");
        if (body == null || !body.isJsonObject()) throw new ApiError(404, "缺少退款信息");
        JsonObject b = body.getAsJsonObject();
        // "再次申请" (retry) replaces a refund rejected before after-sale, the one state the app offers it in.
        boolean replaces = i.refund != null && flag(b, "retry") && i.refund.state == REFUND_REJECTED && !i.refund.afterSale;
        if (i.refund != null && i.refund.state != REFUND_CLOSED && !replaces) throw new ApiError(404, "该商品已有退款申请");
        String reason = str(b, "reason");
        double fee = money(dbl(b, "refundFee"));
        if (reason == null || reason.trim().isEmpty()) throw new ApiError(404, "请选择退款理由");
        if (fee <= 0 || fee > refundable(i)) throw new ApiError(404, "退款金额应在0到" + refundable(i) + "元之间");
        if (state == WAIT_FOR_SEND && fee != refundable(i)) throw new ApiError(404, "未发货订单只能全额退款");
        Refund r = new Refund();
        r.id = nextRefund++;
        r.refundNo = Long.parseLong(i.order.orderNo) * 10 + (r.id % 10);
        r.item = i;
        r.state = REFUND_APPLYING;
        r.reason = reason.trim();
        r.detail = str(b, "detail");
        r.fee = fee;
        r.createTime = now();
        r.note = "等待卖家处理";
        r.afterSale = state == TRADE_SUCCESS;
        if (replaces) refunds.remove(i.refund.id);
        i.refund = r;
        refunds.put(r.id, r);
        return refundJson(r);
    }

    JsonObject refund(User u, long id) {
        return refundJson(refundOf(u, id));
    }

    JsonObject appealRefund(User u, long id) {
        Refund r = refundOf(u, id);
        if (r.state != REFUND_REJECTED) throw new ApiError(404, "只有被拒绝的退款可以申诉");
        r.state = REFUND_APPEAL;
        r.note = "已提交申诉，等待客服处理";
        return refundJson(r);
    }

    JsonObject cancelRefund(User u, long id) {
        Refund r = refundOf(u, id);
        if (r.state != REFUND_APPLYING && r.state != REFUND_REJECTED && r.state != REFUND_APPEAL) {
            throw new ApiError(404, "该退款不能撤销");
        }
        r.state = REFUND_CLOSED;
        r.note = "买家已撤销退款申请";
        return orderJson(r.item.order);
    }

    // ---------------------------------------------------------------- agent

    private JsonObject agentOf(User u) {
        for (JsonElement e : cat.getAsJsonArray("agents")) {
            if (u.phone != null && u.phone.equals(str(e.getAsJsonObject(), "phone"))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject agent(User u) {
        JsonObject a = agentOf(u);
        if (a == null) throw new ApiError(404, "您还不是代理");
        JsonObject copy = a.deepCopy();
        copy.addProperty("userId", u.id);
        return copy;
    }

    /** AgentOrder: paid orders in the period ("today", "thisWeek", "thisMonth", else all) and income. */
    JsonObject agentOrders(User u, String orderType, String timeRange) {
        agent(u);
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        if ("thisWeek".equals(timeRange)) {
            from.setFirstDayOfWeek(Calendar.MONDAY);
            from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if ("thisMonth".equals(timeRange)) {
            from.set(Calendar.DAY_OF_MONTH, 1);
        } else if (!"today".equals(timeRange)) {
            from.setTimeInMillis(0);
        }
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(from.getTime());
        int paid = 0;
        double estimated = 0, balance = 0;
        for (Order o : orders.values()) {
            if (o.payTime == null || o.payTime.compareTo(start) < 0 || (!"all".equals(orderType) && o.userId != u.id)) continue;
            paid++;
            for (Item i : o.items) {
                if (i.refund != null && i.refund.state == REFUND_SUCCESS) continue;
                double income = dbl(i.commodity, "agentCommission") * i.quantity;
                estimated += income;
                if (o.state == TRADE_SUCCESS) balance += income;
            }
        }
        return o("totalPaidOrder", paid, "start", start.substring(0, 10), "end", day(0),
                "estimatedIncome", money(estimated), "balanceIncome", money(balance));
    }

    // ---------------------------------------------------------------- test hooks and getters

    /** Ships a paid order: it waits for receipt and gets a tracking number. */
    void ship(long orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.state != WAIT_FOR_SEND) throw new IllegalStateException("order " + orderId + " is not waiting to be shipped");
        o.state = WAIT_FOR_RECV;
        o.trackingNo = "SF" + (1000000000L + o.id);
        o.stateNote = "卖家已发货，10天后自动确认收货";
        o.tracks.add(new String[]{now(), "卖家已发货，" + str(cat, "express") + " " + o.trackingNo});
    }

    /** The seller's decision on a refund under review; a granted refund is paid back. */
    void reviewRefund(long refundId, boolean accept) {
        Refund r = refunds.get(refundId);
        if (r == null || (r.state != REFUND_APPLYING && r.state != REFUND_APPEAL)) {
            throw new IllegalStateException("refund " + refundId + " is not under review");
        }
        if (!accept) {
            r.state = REFUND_REJECTED;
            r.note = "卖家拒绝退款";
            return;
        }
        r.state = REFUND_SUCCESS;
        r.note = "退款成功";
        r.item.refunded = money(r.item.refunded + r.fee);
        Order o = r.item.order;
        if (o.items.stream().allMatch(i -> refundable(i) <= 0)) {
            o.state = TRADE_CLOSE;
            o.stateNote = "退款成功，交易关闭";
        }
    }

    String smsCodeOf(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null || sent[0].isEmpty() ? null : sent[0];
    }

    String captchaText(String phone) {
        String text = null;
        for (String[] c : captchas.values()) if (c[0].equals(phone)) text = c[1];
        return text;
    }

    User userByPhone(String phone) {
        return byPhone(phone);
    }

    List<Long> favouriteIds(long userId) {
        List<Long> ids = new ArrayList<>(favourites.getOrDefault(userId, new LinkedHashSet<>()));
        Collections.reverse(ids);
        return ids;
    }

    List<JsonObject> ordersOf(long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId == userId) list.add(orderJson(o));
        return list;
    }

    JsonObject orderById(long orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : orderJson(o);
    }

    JsonObject refundById(long refundId) {
        Refund r = refunds.get(refundId);
        return r == null ? null : refundJson(r);
    }

    List<JsonObject> consigneesOf(long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : consignees.values()) if (c.get("userId").getAsLong() == userId) list.add(publicConsignee(c));
        return list;
    }

    List<String> pushIds() {
        return new ArrayList<>(pushIds);
    }

    String lastPushId() {
        return pushIds.isEmpty() ? null : pushIds.get(pushIds.size() - 1);
    }

    int stockOf(int skuId) {
        return stock.getOrDefault(skuId, 0);
    }

    boolean couponExpired(long commodityId) {
        return expiredCoupons.contains(commodityId);
    }

    // ---------------------------------------------------------------- small utilities

    /** A plain square picture of one colour, as PNG bytes. */
    private static byte[] solidPng(int size, Color color) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, size, size);
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The captcha digits drawn as seven-segment figures (no fonts needed), as PNG bytes. */
    private static byte[] captchaPng(String digits) {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F}; // bits a..g
        int[][] rects = {{3, 4, 12, 3}, {15, 7, 3, 12}, {15, 22, 3, 12}, {3, 34, 12, 3}, {0, 22, 3, 12}, {0, 7, 3, 12}, {3, 19, 12, 3}};
        BufferedImage image = new BufferedImage(12 + 26 * digits.length(), 46, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x33496B));
        for (int d = 0; d < digits.length(); d++) {
            int bits = segments[digits.charAt(d) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits >> s & 1) != 0) g.fillRect(8 + 26 * d + rects[s][0], 3 + rects[s][1], rects[s][2], rects[s][3]);
            }
        }
        g.dispose();
        return png(image);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's pay platform codes (PayType.type()) and their names. */
    static final class PayTypes {
        static boolean known(String type) {
            return "wx".equals(type) || "qq".equals(type) || "ali".equals(type);
        }

        static String name(String type) {
            return "wx".equals(type) ? "微信支付" : "qq".equals(type) ? "QQ钱包支付" : "支付宝支付";
        }
    }
}
