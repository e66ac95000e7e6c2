// Plain stand-in of the shop's backend service (test-side, never shipped): an HTTP server on 127.0.0.1 that routes by path
// and answers every call of the app from in-memory state seeded from seed.json; tests drive it as merchant/courier/payer.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static server.Db.*;

/**
 * Every request is handled under the instance lock. Query and body are parsed into P, with
 * multipart files kept in the uploads map. The part after userside.php/, or wap.php's s parameter,
 * gives a two-segment route, and the remaining segments go into seg. Api's JSON result is wrapped
 * in the status/message/data envelope, while String and byte[] results pass through unchanged. A
 * Fail becomes an envelope sent with HTTP 200, except 404. Image paths return a stored upload or
 * the generated PNG. The public test methods take the same lock to read or change Db state between
 * requests.
 */
public final class ReplacementServer {
    private static final byte[] PNG = png(8, 8, 0xFF8800);
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static final Set<String> POST_ONLY = Set.of("users/register", "users/login", "users/reset", "users/editPassword");
    private final Db db = new Db();
    private final Api api = new Api(db);
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer http;

    private ReplacementServer() { }

    /** Starts on a free port of the loopback address. */
    public static ReplacementServer start() throws IOException {
        ReplacementServer s = new ReplacementServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /** Base URL, e.g. for RUrl's FORMAL_URL property. */
    public String url() { return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** Back to the seed state (users, stores, no orders, no uploads). */
    public synchronized void reset() {
        db.reset();
        uploads.clear();
    }

    // ---- HTTP
    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
            int code = 200;
            byte[] out;
            synchronized (this) {
                int at = path.indexOf("userside.php/");
                Object res;
                try {
                    boolean wap = path.endsWith("wap.php");
                    if (at >= 0 || wap) {
                        P p = params(ex, body);
                        // wap.php?s=/index/promo/food/lat/..: the pages in query form, routed as userside.php's paths
                        String[] parts = (wap ? p.s("s").replaceFirst("^/", "") : path.substring(at + 13)).split("/");
                        for (int n = 2; n < parts.length; n++) p.seg.add(parts[n]);
                        String route = parts.length > 1 ? parts[0] + "/" + parts[1] : path;
                        // passwords come in a POST body, never in a URL
                        need(!POST_ONLY.contains(route) || ex.getRequestMethod().equals("POST"), "请求方式错误");
                        res = wap ? api.wap(route, p) : api.handle(route, p);
                    } else if (path.startsWith("/uploads/") || path.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)$")) {
                        res = uploads.getOrDefault(path.substring(1), PNG);
                    } else throw new Fail(404, "未知接口");
                    res = res instanceof String || res instanceof byte[] ? res : envelope(1, "操作成功", (JsonElement) res);
                } catch (Fail f) {
                    code = f.status == 404 ? 404 : 200;
                    res = envelope(f.status == 404 ? 0 : f.status, f.getMessage(), null);
                }
                if (res instanceof byte[]) type = "image/png";
                else if (res instanceof String) type = "text/html; charset=utf-8";
                out = res instanceof byte[] ? (byte[]) res : res.toString().getBytes(UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    /** The one reply shape the app's MStringCallback reads: status (1 ok, -1 not logged in, -2 stale key, else message), message, data. */
    static JsonObject envelope(int status, String message, JsonElement data) {
        return o("status", status, "message", message, "data", data == null ? new JsonObject() : data);
    }

    private P params(HttpExchange ex, byte[] body) {
        P p = new P();
        form(p, ex.getRequestURI().getRawQuery());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) multipart(p, new String(body, ISO_8859_1), ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        else form(p, new String(body, UTF_8));
        return p;
    }

    private static void form(P p, String q) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) p.m.put(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
    }

    /** multipart/form-data: text fields as values, files kept as uploads/<n>_<name> with that path as the value. */
    private void multipart(P p, String body, String boundary) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = NAME.matcher(head), file = FILE.matcher(head);
            if (!name.find()) continue;
            if (file.find()) {
                String path = "uploads/" + (uploads.size() + 1) + "_" + file.group(1).replaceAll("[^A-Za-z0-9._-]", "");
                uploads.put(path, val.getBytes(ISO_8859_1));
                p.m.put(name.group(1), path);
            } else p.m.put(name.group(1), new String(val.getBytes(ISO_8859_1), UTF_8));
        }
    }

    /** A small valid PNG of one colour (RGB, 8 bit). */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream(), z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) raw.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw.toByteArray()); }
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(ISO_8859_1));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- for tests: read state, and act as merchant, courier or payment provider
    private JsonObject user(String mobile) {
        List<JsonObject> l = db.where("users", "mobile", mobile);
        if (l.isEmpty()) throw new IllegalArgumentException("no user " + mobile);
        return l.get(0);
    }

    /** The SMS code last sent to this phone for type 1 (register) or 2 (reset password), or null. */
    public synchronized String smsCode(String mobile, int type) {
        JsonElement c = api.sms().get(mobile + "/" + type);
        return c == null ? null : c.getAsString();
    }

    public synchronized double balance(String mobile) { return d(user(mobile), "balance"); }

    public synchronized String userId(String mobile) { return s(user(mobile), "id"); }

    /** The version the version endpoint serves (seed: code 1, the app's own). */
    public synchronized void setVersion(int code, String name, String content) {
        JsonObject v = db.cfg().getAsJsonObject("version");
        v.addProperty("version_code", String.valueOf(code));
        v.addProperty("android_num", name);
        v.addProperty("android_content", content);
    }

    /** Latest order id of this user, 0 if none. */
    public synchronized int lastOrderId(String mobile) {
        int id = 0;
        for (JsonObject o : db.where("orders", "user_id", user(mobile).get("id"))) id = Math.max(id, i(o, "id"));
        return id;
    }

    /** Order status: 0 cancelled, 1 unpaid, 2 paid, 3 accepted, 4 delivering, 5 delivered, 6 reviewed, 7 refund asked, 8 refunded. */
    public synchronized int orderStatus(int orderId) { return i(db.get("orders", orderId, "no order"), "status"); }

    /** Merchant/courier step: paid -> accepted -> delivering (courier assigned) -> delivered; refund asked -> refunded. */
    public synchronized int advanceOrder(int orderId) { return api.orders.advance(db.get("orders", orderId, "no order")); }

    /** Ids of WeChat/Alipay payments that were started and not paid (oldest first). */
    public synchronized List<String> pendingPayments() {
        List<String> l = new ArrayList<>();
        for (JsonObject x : db.list("pending")) if (!b(x, "paid")) l.add(s(x, "id"));
        return l;
    }

    /** The payment provider reports a pending payment as paid (the only way a WeChat/Alipay payment completes). */
    public synchronized void completePayment(String pendingId) { api.orders.complete(db.get("pending", pendingId, "no payment")); }

    /** A store gives this user a cash voucher of money for orders from minMoney on. */
    public synchronized void giveVoucher(String mobile, int storeId, double money, double minMoney) {
        db.add("vouchers", o("user_id", s(user(mobile), "id"), "store_id", storeId, "money", money, "min_money", minMoney,
                "desc", "满" + Api.num(minMoney) + "元可用", "start_date", date(0), "limit_date", date(15), "used", false));
    }

    /** Merchant scans a group-buy ticket. */
    public synchronized void useTicket(String code) {
        List<JsonObject> l = db.where("tickets", "code", code);
        if (l.isEmpty()) throw new IllegalArgumentException("no ticket " + code);
        l.get(0).addProperty("is_used", "1");
    }

    /** Merchant answers a review. */
    public synchronized void replyComment(int commentId, String text) {
        JsonObject c = db.get("comments", commentId, "no comment");
        c.addProperty("reply_content", text);
        c.addProperty("reply_time", now());
    }

    /** A customer's review of a store with the same score for store, food and courier. */
    public synchronized void addComment(int storeId, String mobile, int score, String content) {
        List<String> none = new ArrayList<>();
        db.add("comments", o("store_id", storeId, "order_id", 0, "user_id", s(user(mobile), "id"), "courier_id", 0, "goods_ids", none,
                "store_score", score, "food_score", score, "run_score", score, "store_tags", none, "run_tags", none, "content", content,
                "imgs", none, "reply_content", "", "reply_time", "", "add_time", now(), "long_time", 30));
    }

    /** A system message to this user. */
    public synchronized void sendMessage(String mobile, String title, String content) { db.message(s(user(mobile), "id"), 2, 0, title, content); }

    /** Bytes of an uploaded file by the path the server gave it (e.g. a user's head_portrait). */
    public synchronized byte[] upload(String path) { return uploads.get(path); }

    /** A copy of a whole table (users, orders, comments, messages, records, bonus, vouchers, cards, tickets, feedback, after_sales, ...). */
    public synchronized JsonArray table(String name) { return db.arr(name).deepCopy(); }

    /** A merchant opens a store (empty menu) at this place in parent category cid and child category catId; returns its id. */
    public synchronized int openStore(String name, int cid, int catId, double lat, double lng, double startPrice, int monthSale) {
        return i(db.add("stores", o("shang_name", name, "head_portrait", "", "cid", cid, "cat_id", catId, "lat", lat, "lng", lng,
                "start_price", startPrice, "shipping_fee", 0, "shipping_name", "商家配送", "month_sale", monthSale, "total_sale", monthSale,
                "first_order_money", 0, "group_buy", false, "gundong", new JsonArray(), "imgs", new JsonArray(), "sections", new JsonArray())), "id");
    }
}
