// Plain stand-in of the shop backend (test-side): accounts, addresses, catalogue, messages, wallet, cards, tickets, web pages.
package server;

import com.google.gson.*;

import java.math.BigDecimal;
import java.util.*;

import static server.Db.*;

final class Api {
    final Db db;
    final Orders orders;

    Api(Db db) { this.db = db; this.orders = new Orders(db, this); }

    /** Answers one route ("group/action"): JSON data, an HTML page (String), or null for a bare success. */
    Object handle(String route, P p) {
        return switch (route) {
            case "users/getmsgcode" -> smsCode(p);
            case "users/register" -> register(p);
            case "users/login" -> login(p);
            case "users/reset" -> resetPassword(p);
            case "users/editPassword" -> editPassword(p);
            case "users/index" -> o("userInfo", userInfo(db.auth(p)));
            case "users/profile" -> profile(p);
            case "users/changeCheck" -> regions(p);
            case "users/address" -> o("list", map(db.where("addresses", "user_id", db.auth(p).get("id")), this::address));
            case "users/addAddress" -> addAddress(p);
            case "users/set_address" -> setAddress(p);
            case "users/del_address" -> delAddress(p);
            case "index/index" -> home(p);
            case "index/storeList" -> storeList(p);
            case "index/category" -> categories();
            case "index/store" -> store(p);
            case "index/storeInfo" -> storeInfo(p);
            case "index/storeComment" -> storeComment(p);
            case "index/goodsPhotoList" -> goodsPhotos(p);
            case "index/version" -> db.cfg().get("version");
            case "users/collect" -> collect(p);
            case "users/collectList" -> collectList(p);
            case "users/runInfo" -> runInfo(p);
            case "users/message" -> messages(p);
            case "users/readMsg" -> readMessage(p);
            case "users/delMsg" -> { db.remove("messages", own("messages", p.s("id"), db.auth(p), "消息不存在")); yield null; }
            case "users/wallet" -> o("balance", money(d(db.auth(p), "balance")), "bonus_type", db.arr("recharge_offers"));
            case "users/wallet_list" -> walletList(p);
            case "users/user_cash" -> vouchers(p);
            case "users/bonus" -> bonus(p);
            case "users/shipping_free" -> shippingFree(p);
            case "users/group_buy" -> o("list", map(db.list("products"), this::product));
            case "users/myGroupBuy" -> myTickets(p);
            case "users/feedback" -> feedback(p);
            case "users/tags" -> o("store_tags", db.cfg().get("store_tags"), "run_tags", db.cfg().get("run_tags"));
            case "users/feedback_type" -> o("type", db.cfg().get("after_types"));
            case "index/agreement", "users/service_tel", "users/join_us", "users/aboutUs", "users/checkout_declare",
                 "users/cash_declare", "users/bonus_declare", "users/shipping_free_declare", "users/group_declare" -> webPage(route.split("/")[1]);
            case "index/register" -> invite(p);
            default -> orders.handle(route, p);
        };
    }

    // ---- accounts
    JsonObject sms() {
        if (!db.tables.has("sms")) db.tables.add("sms", new JsonObject());
        return db.tables.getAsJsonObject("sms");
    }

    private JsonObject smsCode(P p) {
        String mobile = p.s("mobile");
        need(mobile.matches("1\\d{10}"), "请输入正确的手机号码");
        boolean known = !db.where("users", "mobile", mobile).isEmpty();
        need(p.i("type") != 1 || !known, "该手机号已注册");
        need(p.i("type") != 2 || known, "该手机号未注册");
        String code = String.format("%06d", db.rnd.nextInt(1000000));
        sms().addProperty(mobile + "/" + p.i("type"), code);
        return null; // the code goes to the phone only; register and reset check it here
    }

    private void checkCode(P p, int type) {
        String k = p.s("mobile") + "/" + type;
        need(!p.s("code").isEmpty() && p.s("code").equals(s(sms(), k)), "验证码错误");
        need(p.s("password").length() >= 6, "密码格式不正确");
        sms().remove(k);
    }

    private JsonObject register(P p) {
        need(db.where("users", "mobile", p.s("mobile")).isEmpty(), "该手机号已注册");
        checkCode(p, 1);
        JsonObject u = db.add("users", o("mobile", p.s("mobile"), "password", p.s("password"), "key", "", "nickname", "", "sex", 0,
                "head_portrait", "", "user_rank", "1", "balance", 0));
        JsonObject nb = obj(db.cfg(), "new_user_bonus");
        db.add("bonus", o("user_id", s(u, "id"), "name", s(nb, "name"), "money", d(nb, "money"), "condition", d(nb, "condition"),
                "use_end_time", date(i(nb, "days")), "used", false));
        db.message(s(u, "id"), 2, 0, "注册成功", "恭喜您注册成功，" + num(d(nb, "money")) + "元" + s(nb, "name") + "已放入您的红包。");
        return o("mobile", p.s("mobile"));
    }

    private JsonObject login(P p) {
        List<JsonObject> l = db.where("users", "mobile", p.s("mobile"));
        need(!l.isEmpty() && s(l.get(0), "password").equals(p.s("password")), "手机号或密码错误");
        l.get(0).addProperty("key", Long.toHexString(db.rnd.nextLong()) + Long.toHexString(System.nanoTime()));
        return userInfo(l.get(0));
    }

    private Object resetPassword(P p) {
        List<JsonObject> l = db.where("users", "mobile", p.s("mobile"));
        need(!l.isEmpty(), "该手机号未注册");
        checkCode(p, 2);
        l.get(0).addProperty("password", p.s("password"));
        l.get(0).addProperty("key", "");
        return null;
    }

    private Object editPassword(P p) {
        JsonObject u = db.auth(p);
        need(s(u, "password").equals(p.s("old_password")), "原密码错误");
        need(p.s("new_password").length() >= 6, "密码格式不正确");
        u.addProperty("password", p.s("new_password"));
        u.addProperty("key", "");
        return null;
    }

    JsonObject userInfo(JsonObject u) {
        Object id = u.get("id");
        int unread = 0, cash = 0, tickets = 0;
        for (JsonObject m : db.where("messages", "user_id", id)) if (i(m, "is_read") == 0) unread++;
        for (JsonObject v : db.where("vouchers", "user_id", id)) if (usable(v, "limit_date")) cash++;
        for (JsonObject t : db.where("tickets", "user_id", id)) if (s(t, "is_used").equals("0")) tickets++;
        JsonObject card = orders.card(u);
        return o("id", s(u, "id"), "key", s(u, "key"), "mobile", s(u, "mobile"), "nickname", s(u, "nickname"), "sex", i(u, "sex"),
                "head_portrait", s(u, "head_portrait"), "user_rank", s(u, "user_rank"), "WEB_QQ", s(db.cfg(), "web_qq"),
                "msg_num", "" + unread, "free_number", card == null ? "0" : s(card, "remaining"), "cash_number", "" + cash, "group_number", "" + tickets);
    }

    private Object profile(P p) {
        JsonObject u = db.auth(p);
        String k = p.s("keyword"), v = p.s("value");
        need(List.of("nickname", "sex", "head_portrait").contains(k), "参数错误");
        need(!v.isEmpty(), k.equals("head_portrait") ? "请选择头像" : "请输入昵称");
        if (k.equals("sex")) u.addProperty("sex", p.i("value"));
        else u.addProperty(k, v);
        return null;
    }

    // ---- regions and addresses
    private JsonElement regions(P p) {
        String parent = p.s("parent_id").isEmpty() ? "0" : p.s("parent_id");
        return j(map(db.where("regions", "parent", parent), r -> o("region_id", s(r, "id"), "region_name", s(r, "name"), "region_type", s(r, "type"))));
    }

    String region(String id) { return s(db.find("regions", id), "name"); }

    JsonObject address(JsonObject a) {
        String def = b(a, "default") ? "1" : "0";
        return o("address_id", s(a, "id"), "consignee", s(a, "consignee"), "mobile", s(a, "mobile"), "address", s(a, "address"),
                "door_number", s(a, "door_number"), "province", s(a, "province"), "city", s(a, "city"), "district", s(a, "district"),
                "province_name", region(s(a, "province")), "city_name", region(s(a, "city")), "district_name", region(s(a, "district")),
                "lat", s(a, "lat"), "lng", s(a, "lng"), "default", def, "defaultX", def);
    }

    JsonObject own(String table, String id, JsonObject u, String msg) {
        JsonObject o = db.find(table, id);
        need(o != null && s(o, "user_id").equals(s(u, "id")), msg);
        return o;
    }

    private Object addAddress(P p) {
        JsonObject u = db.auth(p);
        for (String k : List.of("consignee", "mobile", "address", "door_number")) need(!p.s(k).isEmpty(), "请填写完整的地址信息");
        need(db.find("regions", p.s("province")) != null && db.find("regions", p.s("city")) != null, "请选择完整的区域信息");
        List<JsonObject> mine = db.where("addresses", "user_id", u.get("id"));
        JsonObject a = p.i("address_id") == 0 ? db.add("addresses", o("user_id", s(u, "id"), "default", mine.isEmpty()))
                : own("addresses", p.s("address_id"), u, "地址不存在");
        for (String k : List.of("consignee", "mobile", "address", "door_number", "province", "city", "district")) a.addProperty(k, p.s(k));
        a.addProperty("lat", p.d("lat"));
        a.addProperty("lng", p.d("lng"));
        return null;
    }

    private Object setAddress(P p) {
        JsonObject u = db.auth(p), a = own("addresses", p.s("address_id"), u, "地址不存在");
        for (JsonObject x : db.where("addresses", "user_id", u.get("id"))) x.addProperty("default", x == a);
        return null;
    }

    private Object delAddress(P p) {
        JsonObject u = db.auth(p), a = own("addresses", p.s("address_id"), u, "地址不存在");
        db.remove("addresses", a);
        List<JsonObject> rest = db.where("addresses", "user_id", u.get("id"));
        if (b(a, "default") && !rest.isEmpty()) rest.get(0).addProperty("default", true);
        return null;
    }

    // ---- stores
    static String num(double v) { return new BigDecimal(Db.money(v)).stripTrailingZeros().toPlainString(); }

    static <T> List<JsonObject> map(Collection<T> l, java.util.function.Function<T, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (T x : l) out.add(f.apply(x));
        return out;
    }

    double distance(JsonObject st, P p) { return dist(p.d("lat"), p.d("lng"), d(st, "lat"), d(st, "lng")); }

    double avg(List<JsonObject> l, String k) {
        double sum = 0;
        for (JsonObject o : l) sum += d(o, k);
        return l.isEmpty() ? 0 : Math.round(sum / l.size() * 10) / 10.0;
    }

    int sales(JsonObject st) {
        int n = i(st, "month_sale");
        for (JsonObject o : db.where("orders", "store_id", st.get("id"))) if (b(o, "is_pay")) n++;
        return n;
    }

    String fullCutLabel(JsonObject st) {
        JsonObject fc = obj(st, "full_cut");
        return fc == null ? "" : "满" + num(d(fc, "min_money")) + "减" + num(d(fc, "cut_money"));
    }

    JsonObject storeItem(JsonObject st, P p) {
        return o("id", s(st, "id"), "head_portrait", s(st, "head_portrait"), "shang_name", s(st, "shang_name"),
                "comment", avg(db.where("comments", "store_id", st.get("id")), "store_score"), "month_sale", "" + sales(st),
                "total_sale", "" + (i(st, "total_sale") + sales(st) - i(st, "month_sale")), "start_price", num(d(st, "start_price")),
                "shipping_fee", num(d(st, "shipping_fee")), "shipping_name", s(st, "shipping_name"), "distance", distance(st, p),
                "full_cut", fullCutLabel(st), "group_buy", b(st, "group_buy") ? "可使用团购券" : "",
                "first_order", d(st, "first_order_money") > 0 ? "新客立减" + num(d(st, "first_order_money")) + "元" : "",
                "lat", s(st, "lat"), "lng", s(st, "lng"));
    }

    List<JsonObject> near(P p, String cid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : db.list("stores"))
            if (distance(st, p) <= d(db.cfg(), "near_km") * 1000 && (cid.equals("0") || s(st, "cid").equals(cid))) l.add(st);
        l.sort(Comparator.comparingDouble(st -> distance(st, p)));
        return l;
    }

    private JsonObject home(P p) {
        JsonObject c = db.cfg();
        List<JsonObject> cats = map(db.where("categories", "parent", 0), x -> o("id", s(x, "id"), "title", s(x, "title"), "logo", s(x, "logo")));
        return o("banner", c.get("banners"), "cat_list", cats, "spe_food", c.get("spe_food"), "spe_bonus", c.get("spe_bonus"),
                "spe_shipping", c.get("spe_shipping"), "spe_package", c.get("spe_package"), "store", map(near(p, "0"), st -> storeItem(st, p)));
    }

    private JsonObject storeList(P p) {
        String q = p.s("search");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : db.list("stores"))
            if ((p.i("cid") == 0 || s(st, "cid").equals(p.s("cid"))) && (p.i("cat_id") == 0 || s(st, "cat_id").equals(p.s("cat_id")))
                    && (q.isEmpty() || s(st, "shang_name").contains(q) || st.get("sections").toString().contains(q))) l.add(st);
        int order = p.i("order");
        Comparator<JsonObject> by = switch ((order + 1) / 2) {
            case 1 -> Comparator.comparingDouble(st -> d(st, "start_price"));
            case 2 -> Comparator.comparingDouble(st -> sales(st));
            default -> Comparator.comparingDouble(st -> distance(st, p));
        };
        l.sort(order % 2 == 1 ? by.reversed() : by);
        return o("store", map(db.page(l, p), st -> storeItem(st, p)));
    }

    private JsonElement categories() {
        return j(map(db.where("categories", "parent", 0), c -> o("type_id", s(c, "id"), "type_name", s(c, "title"),
                "child_cat", map(db.where("categories", "parent", c.get("id")), x -> o("type_id", s(x, "id"), "type_name", s(x, "title"))))));
    }

    private JsonObject store(P p) {
        JsonObject st = db.get("stores", p.s("id"), "商家不存在");
        List<JsonObject> fans = db.where("collects", "store_id", st.get("id"));
        boolean mine = false;
        for (JsonObject c : fans) mine |= s(c, "user_id").equals(p.s("user_id"));
        List<JsonObject> secs = map(toList(st.getAsJsonArray("sections")), sec -> o("id", s(sec, "id"),
                "title", s(sec, "title"), "goods_list", map(toList(sec.getAsJsonArray("goods")), g -> o("id", s(g, "id"), "title", s(g, "title"),
                        "prices", num(d(g, "prices")), "old_prices", s(g, "old_prices"), "lunch_box", num(d(g, "lunch_box")), "img_url", s(g, "img_url"),
                        "content", s(g, "content"), "month_sale", "" + orders.sold(s(g, "id")),
                        "goods_spec", map(toList(g.getAsJsonArray("goods_spec")), x -> o("id", s(x, "id"), "title", s(x, "title"),
                                "prices", num(d(x, "prices")), "old_prices", s(x, "old_prices")))))));
        return o("store", o("id", s(st, "id"), "shang_name", s(st, "shang_name"), "head_portrait", s(st, "head_portrait"),
                        "collect", "" + fans.size(), "comment", "" + db.where("comments", "store_id", st.get("id")).size(),
                        "is_collect", mine ? "1" : "0", "group_buy", b(st, "group_buy") ? "可使用团购券" : "", "gundong", st.get("gundong"),
                        "start_price", num(d(st, "start_price")), "distance", distance(st, p)),
                "shipping_fee", num(d(st, "shipping_fee")), "cat_list", secs);
    }

    static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject storeInfo(P p) {
        JsonObject st = db.get("stores", p.s("id"), "商家不存在");
        JsonObject out = o("shipping", o("shipping_name", s(st, "shipping_name")), "store", new JsonObject());
        for (String k : List.of("shang_name", "address", "tel", "food_license", "business_license", "imgs", "notice", "open_time"))
            out.getAsJsonObject("store").add(k, st.get(k));
        return out;
    }

    List<JsonObject> tagCounts(List<JsonObject> comments, String field) {
        Map<String, Integer> n = new LinkedHashMap<>();
        for (JsonObject c : comments) for (String t : strs(c, field)) n.merge(t, 1, Integer::sum);
        return map(n.entrySet(), e -> o("tag_name", e.getKey(), "number", "" + e.getValue()));
    }

    String nick(JsonObject u) {
        String m = s(u, "mobile");
        return !s(u, "nickname").isEmpty() ? s(u, "nickname") : m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : "匿名用户";
    }

    private JsonObject storeComment(P p) {
        JsonObject st = db.get("stores", p.s("id"), "商家不存在");
        List<JsonObject> cs = db.where("comments", "store_id", st.get("id"));
        cs.sort(Comparator.comparing((JsonObject c) -> s(c, "add_time")).reversed());
        double total = (avg(cs, "store_score") + avg(cs, "food_score") + avg(cs, "run_score")) / 3;
        return o("total_avg", num(Math.round(total * 10) / 10.0), "store_score", avg(cs, "store_score"), "food_score", avg(cs, "food_score"),
                "tags", tagCounts(cs, "store_tags"), "comment", map(db.page(cs, p), c -> {
                    JsonObject u = db.find("users", s(c, "user_id"));
                    return o("head_portrait", s(u, "head_portrait"), "nickname", nick(u), "add_time", s(c, "add_time"),
                            "avg_score", Math.round((d(c, "store_score") + d(c, "food_score") + d(c, "run_score")) / 3 * 10) / 10.0,
                            "long_time", s(c, "long_time"), "content", s(c, "content"), "reply_content", s(c, "reply_content"),
                            "reply_time", s(c, "reply_time"), "img", c.get("imgs"));
                }));
    }

    private JsonObject goodsPhotos(P p) {
        JsonObject g = db.goods(p.s("shop_id"));
        need(g != null, "商品不存在");
        List<JsonObject> l = map(strs(g, "images"), u -> o("url", u));
        for (JsonObject c : db.list("comments")) if (strs(c, "goods_ids").contains(s(g, "id"))) l.addAll(map(strs(c, "imgs"), u -> o("url", u)));
        return o("content", s(g, "content"), "list", l);
    }

    private Object collect(P p) {
        JsonObject u = db.auth(p), st = db.get("stores", p.s("store_id"), "商家不存在");
        for (JsonObject c : db.where("collects", "user_id", u.get("id"))) if (s(c, "store_id").equals(s(st, "id"))) db.remove("collects", c);
        if (p.i("type") == 1) db.add("collects", o("user_id", s(u, "id"), "store_id", s(st, "id")));
        return null;
    }

    private JsonObject collectList(P p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : db.where("collects", "user_id", db.auth(p).get("id"))) l.add(db.find("stores", s(c, "store_id")));
        return o("store", map(db.page(l, p), st -> storeItem(st, p)));
    }

    private JsonObject runInfo(P p) {
        JsonObject c = db.get("couriers", p.s("run_id"), "骑手不存在");
        List<JsonObject> cs = db.where("comments", "courier_id", c.get("id"));
        return o("nickname", s(c, "nickname"), "mobile", s(c, "mobile"), "head_portrait", s(c, "head_portrait"),
                "avg", cs.isEmpty() ? "" : num(avg(cs, "run_score")), "tags", tagCounts(cs, "run_tags"));
    }

    // ---- messages, wallet, red packets, vouchers, cards, tickets
    /** An order message whose order is gone (deleted) names order "0". */
    JsonObject message(JsonObject m) {
        JsonObject ord = db.find("orders", s(m, "order_id"));
        return o("id", s(m, "id"), "type", s(m, "type"), "order_id", ord == null || b(ord, "deleted") ? "0" : s(m, "order_id"), "title", s(m, "title"), "content", s(m, "content"),
                "add_time", s(m, "add_time"), "is_read", s(m, "is_read"));
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparingInt((JsonObject o) -> i(o, "id")).reversed());
        return l;
    }

    private JsonElement messages(P p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : db.where("messages", "user_id", db.auth(p).get("id"))) if (i(m, "type") == p.i("type")) l.add(m);
        return j(map(db.page(newest(l), p), this::message));
    }

    private JsonObject readMessage(P p) {
        JsonObject m = own("messages", p.s("id"), db.auth(p), "消息不存在");
        m.addProperty("is_read", 1);
        return message(m);
    }

    private JsonObject walletList(P p) {
        List<JsonObject> l = newest(db.where("records", "user_id", db.auth(p).get("id")));
        return o("list", map(db.page(l, p),
                r -> o("id", s(r, "id"), "title", s(r, "title"), "money", s(r, "money"), "balance", s(r, "balance"), "add_time", s(r, "add_time"))));
    }

    static boolean usable(JsonObject o, String dateKey) { return !b(o, "used") && !expired(s(o, dateKey)); }

    private JsonElement vouchers(P p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : newest(db.where("vouchers", "user_id", db.auth(p).get("id"))))
            if (usable(v, "limit_date")) l.add(o("id", s(v, "id"), "shang_name", s(db.find("stores", s(v, "store_id")), "shang_name"),
                    "money", num(d(v, "money")), "min_money", num(d(v, "min_money")), "desc", s(v, "desc"),
                    "start_date", s(v, "start_date"), "limit_date", s(v, "limit_date")));
        return j(l);
    }

    static String bonusStatus(JsonObject b) { return b(b, "used") ? "已使用" : expired(s(b, "use_end_time")) ? "已过期" : "未使用"; }

    JsonObject bonusView(JsonObject b) {
        return o("id", s(b, "id"), "name", s(b, "name"), "money", num(d(b, "money")), "condition", num(d(b, "condition")),
                "use_end_time", s(b, "use_end_time"), "status", bonusStatus(b));
    }

    private JsonObject bonus(P p) {
        String want = p.i("type") == 1 ? "已使用" : p.i("type") == 2 ? "已过期" : "";
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : newest(db.where("bonus", "user_id", db.auth(p).get("id"))))
            if (want.isEmpty() || bonusStatus(b).equals(want)) l.add(bonusView(b));
        return o("bonus", l);
    }

    private JsonObject shippingFree(P p) {
        JsonObject u = db.auth(p), card = orders.card(u);
        JsonObject info = card == null ? o("free_id", "", "number", "0", "validity", "", "type_name", "", "limit", "", "total_num", "")
                : o("free_id", s(card, "id"), "number", s(card, "remaining"), "validity", s(card, "validity"), "type_name", s(card, "type_name"),
                "limit", s(card, "limit"), "total_num", s(card, "total_num"));
        return o("free_info", info, "mobile", s(u, "mobile"), "list", map(db.list("packages"), k -> o("id", s(k, "id"), "card_name", s(k, "card_name"),
                "price", num(d(k, "price")), "number", s(k, "number"), "is_buy", card != null && s(card, "package_id").equals(s(k, "id")) ? "1" : "0")));
    }

    JsonObject product(JsonObject x) {
        return o("id", s(x, "id"), "name", s(x, "name"), "worth", s(x, "worth"), "price", num(d(x, "price")), "img_url", s(x, "img_url"));
    }

    private JsonObject myTickets(P p) {
        return o("list", map(newest(db.where("tickets", "user_id", db.auth(p).get("id"))), t -> {
            JsonObject v = product(db.find("products", s(t, "product_id")));
            for (String k : List.of("code", "code_img", "is_used")) v.add(k, t.get(k));
            return v;
        }));
    }

    private Object feedback(P p) {
        JsonObject u = db.auth(p);
        need(!p.s("content").isEmpty(), "请输入反馈内容");
        db.add("feedback", o("user_id", s(u, "id"), "content", p.s("content"), "add_time", now()));
        return null;
    }

    // ---- web pages
    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private String webPage(String name) {
        JsonObject c = db.cfg();
        JsonArray pg = c.getAsJsonObject("pages").getAsJsonArray(name);
        StringBuilder b = new StringBuilder("<p>" + pg.get(1).getAsString() + "</p><ul>");
        switch (name) {
            case "service_tel" -> b.append("<li>客服电话：<a href=\"tel://").append(s(c, "service_tel")).append("\">").append(s(c, "service_tel"))
                    .append("</a></li><li>客服QQ：").append(s(c, "web_qq")).append("</li>");
            case "join_us" -> {
                b.append("<li>已有").append(db.list("stores").size()).append("家商家入驻</li><li>招商电话：").append(s(c, "service_tel")).append("</li>");
                for (JsonObject st : db.list("stores")) b.append("<li><a href=\"http://app-host.example/WEB").append(s(st, "id")).append("\">").append(s(st, "shang_name")).append("</a></li>");
            }
            case "aboutUs" -> b.append("<li>当前版本：").append(s(obj(c, "version"), "android_num")).append("</li><li><a href=\"../join_us/\">商家加盟</a></li>");
            case "checkout_declare" -> { if (b(c, "web_first_order")) b.append("<li>平台新用户首单免配送费</li>"); }
            case "cash_declare" -> { for (JsonObject st : db.list("stores")) if (obj(st, "coupon") != null) b.append("<li>").append(s(st, "shang_name"))
                    .append("：消费满").append(num(d(obj(st, "coupon"), "min_money"))).append("元赠送").append(num(d(obj(st, "coupon"), "money"))).append("元代金券</li>"); }
            case "bonus_declare", "agreement" -> b.append("<li>新用户注册即得").append(num(d(obj(c, "new_user_bonus"), "money"))).append("元红包</li>");
            case "shipping_free_declare" -> { for (JsonObject k : db.list("packages")) b.append("<li>").append(s(k, "card_name")).append("：￥").append(num(d(k, "price")))
                    .append("，").append(s(k, "limit")).append("天内免配送费").append(s(k, "number")).append("次</li>"); }
            case "group_declare" -> { for (JsonObject x : db.list("products")) b.append("<li>").append(s(x, "name")).append("：面值").append(s(x, "worth"))
                    .append("元，售价").append(num(d(x, "price"))).append("元</li>"); }
            default -> { }
        }
        return html(pg.get(0).getAsString(), b.append("</ul>").toString());
    }

    private String invite(P p) {
        JsonObject u = db.find("users", p.s("pid"));
        return html("好友邀请", "<p>" + (u == null ? "您的好友" : nick(u)) + "邀请您注册，新用户注册即得"
                + num(d(obj(db.cfg(), "new_user_bonus"), "money")) + "元红包。</p>");
    }

    /** Promotion pages: wap.php?s=/index/promo/{name}/lat/{lat}/lng/{lng}, listing nearby stores as in-app links. */
    private String promo(P p) {
        JsonArray pr = db.cfg().getAsJsonObject("promo").getAsJsonArray(p.seg(0));
        need(pr != null, "页面不存在");
        for (int n = 1; n + 1 < p.seg.size(); n += 2) p.m.put(p.seg(n), p.seg(n + 1));
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonObject st : near(p, pr.get(1).getAsString()))
            b.append("<li><a href=\"http://app-host.example/WEB").append(s(st, "id")).append("\">").append(s(st, "shang_name")).append("</a> ")
                    .append(fullCutLabel(st)).append("</li>");
        return html(pr.get(0).getAsString(), b.append("</ul>").toString());
    }

    /** The pages in query form: promotions, and the shared store page wap.php?s=/index/store/id/{id}. */
    String wap(String route, P p) {
        if (route.equals("index/promo")) return promo(p);
        JsonObject st = db.find("stores", p.seg(1));
        need(st != null, "商家不存在");
        StringBuilder b = new StringBuilder("<p>" + s(st, "address") + " 电话：" + s(st, "tel") + "</p><ul>");
        for (JsonObject sec : toList(st.getAsJsonArray("sections")))
            for (JsonObject g : toList(sec.getAsJsonArray("goods"))) b.append("<li>").append(s(g, "title")).append(" ￥").append(num(d(g, "prices"))).append("</li>");
        return html(s(st, "shang_name"), b.append("</ul>").toString());
    }
}
