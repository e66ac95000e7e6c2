// Plain stand-in of the shop backend (test-side): checkout, orders and their life cycle, payments, reviews, after-sale.
package server;

import com.google.gson.*;

import java.text.SimpleDateFormat;
import java.util.*;

import static server.Db.*;

final class Orders {
    /** Order states; the index is the stored status. */
    static final String[] STEP = {"已取消", "待支付", "待受理", "商家已接单", "配送中", "待评价", "已完成", "退款中", "已退款"};
    static final int[] SCHEDULE = {0, 1, 1, 2, 3, 4, 4, 4, 4}, TAB = {0, 1, 2, 3, 3, 4, 0, 0, 0};
    static final int[][] BUTTONS = {{3, 11}, {2, 1}, {2, 5}, {9, 5}, {9, 6}, {3, 8, 7}, {3, 11}, {}, {3, 11}};
    /** Buttons whose action the server performs through the button's own url. */
    static final List<Integer> SERVER_SIDE = List.of(2, 3, 5, 6);

    final Db db;
    final Api api;

    Orders(Db db, Api api) { this.db = db; this.api = api; }

    Object handle(String route, P p) {
        return switch (route) {
            case "goods/checkout" -> checkout(p);
            case "goods/done" -> create(p);
            case "users/order_list" -> list(p);
            case "users/order_detail" -> detail(p);
            case "users/orderBtn" -> button(p);
            case "users/toGroupPay" -> o("payment", db.arr("payments"), "balance", money(d(db.auth(p), "balance")));
            case "goods/checkPayment" -> pay(p);
            case "users/addComment" -> comment(p);
            case "users/afterSale" -> afterSale(p);
            default -> throw new Fail(404, "未知接口");
        };
    }

    // ---- discounts
    JsonObject card(JsonObject u) {
        JsonObject card = null;
        for (JsonObject c : db.where("cards", "user_id", u.get("id"))) if (i(c, "remaining") > 0 && !expired(s(c, "validity"))) card = c;
        return card;
    }

    private boolean paidBefore(JsonObject u, JsonObject st) {
        for (JsonObject o : db.where("orders", "user_id", u.get("id"))) if (b(o, "is_pay") && (st == null || s(o, "store_id").equals(s(st, "id")))) return true;
        return false;
    }

    private boolean webFirst(JsonObject u) { return b(db.cfg(), "web_first_order") && !paidBefore(u, null); }

    private JsonObject fullCut(JsonObject st, double amount) {
        JsonObject fc = obj(st, "full_cut");
        return fc != null && amount >= d(fc, "min_money") ? fc : null;
    }

    private JsonObject bestVoucher(JsonObject u, JsonObject st, double amount) {
        JsonObject best = null;
        for (JsonObject v : db.where("vouchers", "user_id", u.get("id")))
            if (Api.usable(v, "limit_date") && s(v, "store_id").equals(s(st, "id")) && d(v, "min_money") <= amount && (best == null || d(v, "money") > d(best, "money"))) best = v;
        return best;
    }

    private List<JsonObject> bonuses(JsonObject u, double amount) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : db.where("bonus", "user_id", u.get("id"))) if (Api.usable(b, "use_end_time") && d(b, "condition") <= amount) l.add(b);
        return l;
    }

    int sold(String goodsId) {
        int n = 0;
        for (JsonObject o : db.list("orders"))
            if (b(o, "is_pay")) for (JsonObject l : Api.toList(o.getAsJsonArray("lines"))) if (s(l, "goods_id").equals(goodsId)) n += i(l, "num");
        return n;
    }

    // ---- checkout and order creation
    private JsonObject checkout(P p) {
        JsonObject u = db.auth(p), st = db.get("stores", p.s("shang_id"), "商家不存在");
        double amount = p.d("goods_amount");
        JsonObject a = null;
        for (JsonObject x : db.where("addresses", "user_id", u.get("id"))) if (a == null || b(x, "default")) a = x;
        JsonObject addr = a == null ? o("id", "") : api.address(a);
        if (a != null) addr.addProperty("id", s(a, "id"));
        if (a != null) for (String k : List.of("province", "city", "district")) addr.add(k + "Name", addr.get(k + "_name"));
        boolean web = webFirst(u);
        JsonObject card = web ? null : card(u), v = bestVoucher(u, st, amount), fc = fullCut(st, amount);
        return o("shipping_fee", Api.num(d(st, "shipping_fee")), "persons", db.cfg().get("persons"), "address", addr,
                "free_id", card == null ? 0 : i(card, "id"),
                "cash_coupon", o("cash_id", v == null ? "" : s(v, "id"), "money", v == null ? "" : Api.num(d(v, "money"))),
                "full_cut", o("cut_money", fc == null ? "" : Api.num(d(fc, "cut_money")), "min_money", fc == null ? "" : Api.num(d(fc, "min_money"))),
                "first_order_money", paidBefore(u, st) ? 0 : d(st, "first_order_money"), "web_first_order", web ? 1 : 0,
                "user_bonus", Api.map(bonuses(u, amount), api::bonusView), "payment", db.arr("payments"), "balance", money(d(u, "balance")));
    }

    private JsonObject create(P p) {
        JsonObject u = db.auth(p), st = db.get("stores", p.s("shang_id"), "商家不存在");
        JsonObject a = api.own("addresses", p.s("address_id"), u, "请选择收货地址");
        String[] ids = p.s("goods_ids").split(","), specs = p.s("goods_attr_ids").split(","), nums = p.s("numbers").split(",");
        need(!p.s("goods_ids").isEmpty() && ids.length == nums.length, "购物车是空的");
        double goods = 0, box = 0;
        JsonArray lines = new JsonArray();
        for (int n = 0; n < ids.length; n++) {
            JsonObject g = db.goods(ids[n]), spec = null;
            need(g != null && s(g, "store_id").equals(s(st, "id")), "商品已下架");
            int num = Integer.parseInt(nums[n].trim());
            need(num > 0, "商品数量有误");
            for (JsonObject x : Api.toList(g.getAsJsonArray("goods_spec"))) if (n < specs.length && s(x, "id").equals(specs[n])) spec = x;
            double price = d(spec == null ? g : spec, "prices");
            goods += price * num;
            box += d(g, "lunch_box") * num;
            lines.add(o("goods_id", s(g, "id"), "spec_id", s(spec, "id"), "title", s(g, "title"), "spec", s(spec, "title"), "num", num,
                    "prices", money(price), "img_url", s(g, "img_url")));
        }
        need(goods >= d(st, "start_price"), "未达到起送价");
        JsonObject v = p.s("cash_id").isEmpty() ? null : db.find("vouchers", p.s("cash_id"));
        need(v == null || (Api.usable(v, "limit_date") && s(v, "user_id").equals(s(u, "id")) && s(v, "store_id").equals(s(st, "id"))
                && d(v, "min_money") <= goods), "代金券不可用");
        JsonObject bn = p.s("bonus_id").isEmpty() ? null : db.find("bonus", p.s("bonus_id"));
        need(bn == null || bonuses(u, goods + box).contains(bn), "红包不可用");
        boolean web = webFirst(u);
        JsonObject card = web || p.i("free_id") <= 0 ? null : card(u);
        need(web || p.i("free_id") <= 0 || (card != null && s(card, "id").equals(p.s("free_id"))), "包邮卡不可用");
        JsonObject fc = fullCut(st, goods);
        double cut = fc == null ? 0 : d(fc, "cut_money"), cash = v == null ? 0 : d(v, "money");
        double first = paidBefore(u, st) ? 0 : d(st, "first_order_money"), fee = d(st, "shipping_fee");
        double after = Math.max(0, goods + box - cash - cut - first), bonus = bn == null ? 0 : Math.min(d(bn, "money"), after);
        double pay = round(after - bonus + (web || card != null ? 0 : fee));
        if (v != null) v.addProperty("used", true);
        if (bn != null) bn.addProperty("used", true);
        if (card != null) card.addProperty("remaining", i(card, "remaining") - 1);
        JsonObject ord = db.add("orders", o("user_id", s(u, "id"), "store_id", s(st, "id"), "lines", lines, "consignee", s(a, "consignee"),
                "mobile", s(a, "mobile"), "district_name", api.region(s(a, "district")), "address", s(a, "address") + s(a, "door_number"),
                "note", p.s("note"), "persons", p.s("persons"), "goods_amount", round(goods), "lunch_box", round(box), "shipping_fee", fee,
                "cut_money", cut, "cash_coupon", cash, "cash_id", s(v, "id"), "bonus", bonus, "bonus_id", s(bn, "id"),
                "free_id", s(card, "id"), "is_free", card == null ? 0 : 1, "web_first_order", web ? fee : 0, "shang_first_order", first,
                "pay", pay, "status", 1, "is_pay", 0, "payment", "", "courier_id", "", "add_time", now(), "confirm_time", "",
                "deleted", false, "reminded", 0));
        ord.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", i(ord, "id")));
        db.message(s(u, "id"), 1, s(ord, "id"), "订单已提交", "您在" + s(st, "shang_name") + "的订单已提交，请尽快完成支付。");
        return o("order_id", s(ord, "id"), "order_sn", s(ord, "order_sn"), "paying_amount", pay);
    }

    // ---- order views
    private double total(JsonObject o) { return d(o, "goods_amount") + d(o, "lunch_box") + d(o, "shipping_fee"); }

    private List<JsonObject> buttons(JsonObject ord) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject u = db.find("users", s(ord, "user_id"));
        for (int btn : BUTTONS[i(ord, "status")])
            l.add(o("btn_id", btn, "lang", switch (btn) {
                        case 1 -> "去支付"; case 2 -> "取消订单"; case 3 -> "删除订单"; case 5 -> "提醒发货"; case 6 -> "确认收货";
                        case 7 -> "去评价"; case 8 -> "申请售后"; case 9 -> "申请退款"; default -> "再来一单"; },
                    "color", List.of(2, 3, 8, 9).contains(btn) ? "#999999" : "#FF6600",
                    "url", SERVER_SIDE.contains(btn) ? "userside.php/users/orderBtn/" + btn + "/" + s(ord, "id") + "/" + s(u, "id") + "/" + s(u, "key") + "/" : ""));
        return l;
    }

    private JsonObject list(P p) {
        int[] counts = new int[5];
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : Api.newest(db.where("orders", "user_id", db.auth(p).get("id")))) {
            if (b(o, "deleted")) continue;
            int tab = TAB[i(o, "status")];
            counts[tab]++;
            if (p.i("type") == 0 || p.i("type") == tab) l.add(o);
        }
        return o("one", "" + counts[1], "two", "" + counts[2], "three", "" + counts[3], "four", "" + counts[4],
                "list", Api.map(db.page(l, p), ord -> {
                    JsonObject st = db.find("stores", s(ord, "store_id"));
                    List<JsonObject> lines = Api.toList(ord.getAsJsonArray("lines"));
                    int n = 0;
                    for (JsonObject x : lines) n += i(x, "num");
                    return o("id", s(ord, "id"), "order_sn", s(ord, "order_sn"), "shang_name", s(st, "shang_name"), "head_portrait", s(st, "head_portrait"),
                            "add_time", s(ord, "add_time"), "goods_name", s(lines.get(0), "title") + (lines.size() > 1 ? " 等" + n + "件商品" : " x" + n),
                            "z_prices", money(total(ord)), "step", STEP[i(ord, "status")], "btn", buttons(ord),
                            "paying_amount", money(d(ord, "pay")), "s_uid", s(ord, "store_id"));
                }));
    }

    private JsonObject detail(P p) {
        JsonObject u = db.auth(p), ord = api.own("orders", p.s("order_id"), u, "订单不存在");
        JsonObject m = db.find("messages", p.s("msg_id"));
        if (m != null && s(m, "user_id").equals(s(u, "id"))) m.addProperty("is_read", 1);
        JsonObject st = db.find("stores", s(ord, "store_id")), c = db.find("couriers", s(ord, "courier_id"));
        int status = i(ord, "status");
        JsonObject info = o("id", s(ord, "id"), "order_sn", s(ord, "order_sn"), "add_time", s(ord, "add_time"), "schedule", SCHEDULE[status],
                "step", STEP[status], "persons", s(ord, "persons"), "z_prices", money(total(ord)), "discount", money(total(ord) - d(ord, "pay")),
                "pay", d(ord, "pay"), "message", s(ord, "note"), "goods", ord.get("lines"), "shipping_free", money(d(ord, "shipping_fee")),
                "lunch_box", money(d(ord, "lunch_box")), "is_pay", s(ord, "is_pay"), "payment", s(ord, "payment"),
                "run_status", c == null ? "0" : status == 4 ? "2" : "3", "run_name", s(c, "nickname"), "run_mobile", s(c, "mobile"),
                "run_id", c == null ? "0" : s(c, "id"), "is_free", s(ord, "is_free"), "confirm_time", s(ord, "confirm_time"),
                "btn", buttons(ord), "s_uid", s(ord, "store_id"), "districtName", s(ord, "district_name"));
        for (String k : List.of("consignee", "mobile", "address")) info.add(k, ord.get(k));
        for (String k : List.of("cut_money", "cash_coupon", "bonus", "web_first_order", "shang_first_order")) info.addProperty(k, money(d(ord, k)));
        return o("shang_info", o("shang_name", s(st, "shang_name"), "tel", s(st, "tel")), "order_info", info);
    }

    // ---- life cycle
    private Object button(P p) {
        P who = new P();
        who.m.put("user_id", p.seg(2));
        who.m.put("key", p.seg(3));
        JsonObject ord = api.own("orders", p.seg(1), db.auth(who), "订单不存在");
        int btn = Integer.parseInt(p.seg(0));
        need(SERVER_SIDE.contains(btn) && Arrays.stream(BUTTONS[i(ord, "status")]).anyMatch(x -> x == btn), "订单状态已变化，请刷新");
        switch (btn) {
            case 2 -> cancel(ord);
            case 3 -> ord.addProperty("deleted", true);
            case 5 -> {
                ord.addProperty("reminded", i(ord, "reminded") + 1);
                notify(ord, "已提醒商家", "已为您提醒商家尽快处理订单。");
            }
            default -> confirm(ord);
        }
        return null;
    }

    private void notify(JsonObject ord, String title, String text) {
        db.message(s(ord, "user_id"), 1, s(ord, "id"), title, "订单" + s(ord, "order_sn") + "：" + text);
    }

    private void setStatus(JsonObject ord, int status, String text) {
        ord.addProperty("status", status);
        notify(ord, STEP[status], text);
    }

    private void cancel(JsonObject ord) {
        if (b(ord, "is_pay")) db.record(db.find("users", s(ord, "user_id")), d(ord, "pay"), "订单退款");
        JsonObject v = db.find("vouchers", s(ord, "cash_id")), bn = db.find("bonus", s(ord, "bonus_id")), card = db.find("cards", s(ord, "free_id"));
        if (v != null) v.addProperty("used", false);
        if (bn != null) bn.addProperty("used", false);
        if (card != null) card.addProperty("remaining", i(card, "remaining") + 1);
        setStatus(ord, 0, "订单已取消" + (b(ord, "is_pay") ? "，支付金额已退回余额。" : "。"));
    }

    private void confirm(JsonObject ord) {
        ord.addProperty("confirm_time", now());
        ord.addProperty("confirm_ms", System.currentTimeMillis());
        setStatus(ord, 5, "订单已送达，欢迎评价。");
    }

    /** What the merchant or courier does next: accept, hand to a courier, deliver; or settle a refund. Returns the new status. */
    int advance(JsonObject ord) {
        switch (i(ord, "status")) {
            case 2 -> setStatus(ord, 3, "商家已接单，正在备货。");
            case 3 -> {
                List<JsonObject> cs = db.list("couriers");
                JsonObject c = cs.get((i(ord, "id") - 1) % cs.size());
                ord.addProperty("courier_id", s(c, "id"));
                setStatus(ord, 4, "骑手" + s(c, "nickname") + "正在为您配送。");
            }
            case 4 -> confirm(ord);
            case 7 -> {
                db.record(db.find("users", s(ord, "user_id")), d(ord, "pay"), "订单退款");
                setStatus(ord, 8, "退款已完成，金额已退回余额。");
            }
            default -> throw fail("订单当前状态无法推进");
        }
        return i(ord, "status");
    }

    private Object afterSale(P p) {
        JsonObject u = db.auth(p), ord = api.own("orders", p.s("order_id"), u, "订单不存在");
        need(List.of(3, 4, 5).contains(i(ord, "status")), "该订单暂不能申请退款");
        need(!p.s("content").isEmpty() && !p.s("reason").isEmpty(), "请填写退款原因");
        db.add("after_sales", o("user_id", s(u, "id"), "order_id", s(ord, "id"), "reason", p.s("reason"), "content", p.s("content"), "add_time", now()));
        setStatus(ord, 7, "退款申请已提交，等待商家处理。");
        return null;
    }

    private Object comment(P p) {
        JsonObject u = db.auth(p), ord = api.own("orders", p.s("order_id"), u, "订单不存在");
        need(i(ord, "status") == 5, "该订单暂不能评价");
        need(p.i("store_score") >= 1 && p.i("food_score") >= 1 && p.i("run_score") >= 1, "评分最少为1分");
        List<String> imgs = new ArrayList<>(), goods = new ArrayList<>();
        for (int n = 1; n <= 3; n++) if (!p.s("img_" + n).isEmpty()) imgs.add(p.s("img_" + n));
        for (JsonObject l : Api.toList(ord.getAsJsonArray("lines"))) goods.add(s(l, "goods_id"));
        long minutes = Math.max(1, (long) (d(ord, "confirm_ms") - d(ord, "pay_ms")) / 60000);
        db.add("comments", o("store_id", s(ord, "store_id"), "order_id", s(ord, "id"), "user_id", s(u, "id"), "courier_id", s(ord, "courier_id"),
                "goods_ids", goods, "store_score", Math.min(5, p.i("store_score")), "food_score", Math.min(5, p.i("food_score")),
                "run_score", Math.min(5, p.i("run_score")), "store_tags", split(p.s("store_tags")), "run_tags", split(p.s("run_tags")),
                "content", p.s("content"), "imgs", imgs, "reply_content", "", "reply_time", "", "add_time", now(), "long_time", minutes));
        ord.addProperty("status", 6);
        return null;
    }

    private static List<String> split(String s) { return s.isEmpty() ? List.of() : Arrays.asList(s.split(",")); }

    // ---- payments: balance pays at once; WeChat/Alipay get their parameters and stay unpaid until a test completes them
    private JsonObject pay(P p) {
        JsonObject u = db.auth(p);
        int type = p.i("pay_type"), method = p.i("payment");
        need(method >= 1 && method <= 3, "请选择支付方式");
        JsonObject ref;
        double amount;
        String title;
        switch (type) {
            case 1 -> {
                ref = api.own("orders", p.s("order_id"), u, "订单不存在");
                need(i(ref, "status") == 1, "订单状态已变化，请刷新");
                amount = d(ref, "pay");
                title = s(db.find("stores", s(ref, "store_id")), "shang_name") + "订单" + s(ref, "order_sn");
            }
            case 2 -> {
                ref = db.get("packages", p.s("free_id"), "包邮卡不存在");
                amount = d(ref, "price");
                title = "购买包邮卡" + s(ref, "card_name");
            }
            case 3 -> {
                need(method != 3, "充值不能使用余额支付");
                ref = u;
                amount = p.d("amount");
                need(amount > 0, "请输入充值金额");
                title = "钱包充值";
            }
            case 4 -> {
                ref = db.get("products", p.s("group_id"), "团购券不存在");
                need(p.i("number") >= 1, "请选择购买数量");
                amount = d(ref, "price") * p.i("number");
                title = "购买" + s(ref, "name") + " x" + p.i("number");
            }
            default -> throw fail("支付类型错误");
        }
        need(method != 3 || amount <= d(u, "balance") + 1e-9, "余额不足");
        JsonObject pend = db.add("pending", o("user_id", s(u, "id"), "pay_type", type, "payment", method, "ref", s(ref, "id"),
                "number", p.i("number"), "amount", round(amount), "title", title, "paid", false));
        if (method == 3) return complete(pend);
        JsonObject won = type == 1 ? won(ref) : o("empty", true);
        String id = s(pend, "id"), nonce = Long.toHexString(db.rnd.nextLong()), ts = "" + System.currentTimeMillis() / 1000;
        String partner = s(db.cfg(), "wx_partner"), prepay = "wx" + ts + id;
        // The sign here is only the hex of Java's String.hashCode over the partner id, prepay id,
        // nonce and timestamp, with no key, whereas WeChat Pay expects an app payment sign
        // computed with the merchant's API key (MD5 or HMAC-SHA256, or RSA in its v3 API), so
        // WeChat itself would not accept these parameters.
        return method == 1
                ? o("wx", o("partnerid", partner, "prepayid", prepay, "package", "Sign=WXPay", "packageX", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
                "sign", String.format("%08X", (partner + prepay + nonce + ts).hashCode())), "cash_coupon", won)
                : o("alipay", o("order_id", "P" + id, "price", money(amount), "service_name", title, "desc", title,
                "notify_url", s(db.cfg(), "notify_url"), "passback_params", id), "cash_coupon", won);
    }

    /** The voucher that completing this order's payment grants under its store's rule (none: empty). */
    private JsonObject won(JsonObject ord) {
        JsonObject st = db.find("stores", s(ord, "store_id")), rule = obj(st, "coupon");
        if (rule == null || d(ord, "goods_amount") < d(rule, "min_money")) return o("empty", true);
        return o("empty", false, "money", Api.num(d(rule, "money")), "shang_name", s(st, "shang_name"), "desc",
                "满" + Api.num(d(rule, "min_money")) + "元可用", "start_date", date(0), "limit_date", date(i(rule, "days")));
    }

    /** Settles a pending payment (balance at once; WeChat/Alipay only through a test's call). */
    JsonObject complete(JsonObject pend) {
        need(!b(pend, "paid"), "该笔支付已完成");
        need(i(pend, "pay_type") != 1 || i(db.find("orders", s(pend, "ref")), "status") == 1, "订单状态已变化，请刷新");
        pend.addProperty("paid", true);
        JsonObject u = db.find("users", s(pend, "user_id"));
        double amount = d(pend, "amount");
        int method = i(pend, "payment");
        if (method == 3 && amount > 0) db.record(u, -amount, s(pend, "title"));
        JsonObject coupon = o("empty", true);
        switch (i(pend, "pay_type")) {
            case 1 -> {
                JsonObject ord = db.find("orders", s(pend, "ref")), st = db.find("stores", s(ord, "store_id")), rule = obj(st, "coupon");
                coupon = won(ord);
                ord.addProperty("is_pay", 1);
                ord.addProperty("pay_ms", System.currentTimeMillis());
                ord.addProperty("payment", s(db.where("payments", "code", method).get(0), "payment"));
                setStatus(ord, 2, "支付成功，等待商家接单。");
                if (!b(coupon, "empty")) {
                    db.add("vouchers", o("user_id", s(u, "id"), "store_id", s(st, "id"), "money", d(rule, "money"),
                            "min_money", d(rule, "min_money"), "desc", s(coupon, "desc"), "start_date", s(coupon, "start_date"),
                            "limit_date", s(coupon, "limit_date"), "used", false));
                }
            }
            case 2 -> {
                JsonObject k = db.find("packages", s(pend, "ref")), old = card(u);
                db.add("cards", o("user_id", s(u, "id"), "package_id", s(k, "id"), "remaining", i(k, "number") + (old == null ? 0 : i(old, "remaining")),
                        "total_num", i(k, "number"), "limit", i(k, "limit"), "type_name", s(k, "type_name"), "validity", date(i(k, "limit"))));
                if (old != null) old.addProperty("remaining", 0);
                db.message(s(u, "id"), 2, 0, "包邮卡购买成功", "您已成功购买" + s(k, "card_name") + "。");
            }
            case 3 -> {
                db.record(u, amount, "钱包充值");
                double gift = 0;
                for (JsonObject x : db.list("recharge_offers")) if (amount >= d(x, "recharge")) gift = Math.max(gift, d(x, "money"));
                if (gift > 0) db.record(u, gift, "充值赠送");
            }
            default -> {
                JsonObject x = db.find("products", s(pend, "ref"));
                for (int n = 0; n < i(pend, "number"); n++) {
                    String code = String.format("%06d%06d", db.rnd.nextInt(1000000), db.rnd.nextInt(1000000));
                    db.add("tickets", o("user_id", s(u, "id"), "product_id", s(x, "id"), "code", code, "code_img", "uploads/qr/" + code + ".png", "is_used", "0"));
                }
                db.message(s(u, "id"), 2, 0, "团购券购买成功", "您已成功购买" + s(x, "name") + " " + i(pend, "number") + "张。");
            }
        }
        return o("cash_coupon", coupon);
    }
}
