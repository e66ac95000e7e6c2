// Plain stand-in of the shop backend's data: in-memory tables loaded from seed.json, plus small JSON helpers.
package server;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

final class Db {
    /** A request that the backend refuses: status 0 (message shown), -1 (not logged in) or -2 (stale key). */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    /** Request parameters (query, form or multipart fields; uploaded files arrive as their saved path). */
    static final class P {
        final Map<String, String> m = new HashMap<>();
        final List<String> seg = new ArrayList<>();
        String s(String k) { String v = m.get(k); return v == null ? "" : v.trim(); }
        int i(String k) { try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; } }
        double d(String k) { try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; } }
        String seg(int n) { return n < seg.size() ? seg.get(n) : ""; }
    }

    private static JsonObject seed;
    JsonObject tables;
    final Random rnd = new Random();

    Db() { reset(); }

    void reset() {
        if (seed == null) {
            try (Reader r = new InputStreamReader(Db.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
                seed = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        tables = seed.deepCopy();
        // seed validity is given in days from now
        for (JsonObject o : list("bonus")) o.addProperty("use_end_time", date(i(o, "days")));
        for (JsonObject o : list("vouchers")) { o.addProperty("start_date", date(0)); o.addProperty("limit_date", date(i(o, "days"))); }
    }

    JsonObject cfg() { return tables.getAsJsonObject("config"); }
    JsonArray arr(String table) { return tables.getAsJsonArray(table); }

    List<JsonObject> list(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(table)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> where(String table, String k, Object v) {
        String want = v instanceof JsonElement ? ((JsonElement) v).getAsString() : String.valueOf(v);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(table)) if (s(o, k).equals(want)) l.add(o);
        return l;
    }

    JsonObject find(String table, Object id) {
        List<JsonObject> l = where(table, "id", id);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject get(String table, Object id, String msg) {
        JsonObject o = find(table, id);
        if (o == null) throw fail(msg);
        return o;
    }

    JsonObject add(String table, JsonObject o) {
        int max = 0;
        for (JsonObject x : list(table)) max = Math.max(max, i(x, "id"));
        o.addProperty("id", max + 1);
        arr(table).add(o);
        return o;
    }

    void remove(String table, JsonObject o) { arr(table).remove(o); }

    /** Every goods item of every store, each knowing its store_id. */
    List<JsonObject> allGoods() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : list("stores"))
            for (JsonElement sec : st.getAsJsonArray("sections"))
                for (JsonElement g : sec.getAsJsonObject().getAsJsonArray("goods")) {
                    g.getAsJsonObject().add("store_id", st.get("id"));
                    l.add(g.getAsJsonObject());
                }
        return l;
    }

    JsonObject goods(String id) {
        for (JsonObject g : allGoods()) if (s(g, "id").equals(id)) return g;
        return null;
    }

    /** The user named by user_id, whose key must be the live one. */
    JsonObject auth(P p) {
        JsonObject u = find("users", p.s("user_id"));
        if (u == null || p.s("key").isEmpty()) throw new Fail(-1, "请先登录");
        if (!p.s("key").equals(s(u, "key"))) throw new Fail(-2, "您的帐号已在别处登录");
        return u;
    }

    void record(JsonObject u, double money, String title) {
        u.addProperty("balance", round(d(u, "balance") + money));
        add("records", o("user_id", s(u, "id"), "title", title, "money", (money > 0 ? "+" : "") + money(money),
                "balance", money(d(u, "balance")), "add_time", now()));
    }

    void message(Object userId, int type, Object orderId, String title, String content) {
        add("messages", o("user_id", String.valueOf(userId), "type", type, "order_id", String.valueOf(orderId), "title", title,
                "content", content, "add_time", System.currentTimeMillis() / 1000, "is_read", 0));
    }

    // ---- JSON helpers
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    static double d(JsonObject o, String k) { try { return Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; } }
    static int i(JsonObject o, String k) { return (int) d(o, k); }
    static boolean b(JsonObject o, String k) { return "true".equals(s(o, k)) || "1".equals(s(o, k)); }
    static JsonObject obj(JsonObject o, String k) { JsonElement e = o.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }
    static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
        return l;
    }

    /** Builds an object from key/value pairs; values may be JSON, strings, numbers, booleans or collections. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], j(kv[n + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(j(x)); return a; }
        return new JsonPrimitive(String.valueOf(v));
    }

    static Fail fail(String msg) { return new Fail(0, msg); }
    static void need(boolean ok, String msg) { if (!ok) throw fail(msg); }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }
    static double round(double v) { return Math.round(v * 100) / 100.0; }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    static String date(int days) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L)); }
    static boolean expired(String day) { return day.compareTo(date(0)) < 0; }

    /** Great-circle distance in metres. */
    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    /** One page (param "page", 1-based) of the configured size. */
    <T> List<T> page(List<T> l, P p) {
        int page = p.i("page"), size = i(cfg(), "page_size"), from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }
}
