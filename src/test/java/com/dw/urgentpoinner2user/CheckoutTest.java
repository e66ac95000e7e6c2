/*
 * Drives the cart, the order form and the payment screen end to end. Each test logs in, opens the
 * seed store from the home list, adds menu rows and submits, then checks the screens' texts
 * against the server's tables. The totals follow one pattern: goods plus lunch boxes plus
 * shipping, minus the full-cut, voucher, first-order, card and red-packet discounts. Payments
 * depend on static fields of WXAPIFactory and PayTask, which locate() resets, and
 * server.completePayment() marks a pending payment as done. The helpers store, checkout and submit
 * chain the steps, each returning the screen that next() takes.
 */
package com.dw.urgentpoinner2user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.SDKInitializer;
import com.dw.urgentpoinner2user.bean.PaymentInfo;
import com.dw.urgentpoinner2user.ui.activity.MainActivity;
import com.dw.urgentpoinner2user.ui.activity.MyRedWalletActivity;
import com.dw.urgentpoinner2user.ui.activity.MyVoucherActivity;
import com.dw.urgentpoinner2user.ui.activity.OrderDetailsActivity;
import com.dw.urgentpoinner2user.ui.activity.OrderInfoActivity;
import com.dw.urgentpoinner2user.ui.activity.OrderPaySuccessActivity;
import com.dw.urgentpoinner2user.ui.activity.PayActivity;
import com.dw.urgentpoinner2user.ui.activity.ReceiptAddressActivity;
import com.dw.urgentpoinner2user.ui.activity.WebActivity;
import com.dw.urgentpoinner2user.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Check out the cart, the order's options and discounts, and paying it. */
public class CheckoutTest extends AppTest {

    /** A location fix near the seed stores; no Geocoder of an earlier test's application. */
    @Before
    public void locate() {
        // The payment statics outlive a test as well. With paid false and answer null, WeChat and
        // Alipay payments don't succeed unless a test sets them.
        SDKInitializer.geocoder = null;
        WXAPIFactory.paid = false;
        PayTask.answer = null;
        // home() waits for the list, which fills once a location is known.
        located(23.129, 113.264);
    }

    // ---- the way in: log in, open 老王黄焖鸡 (start 15, shipping 3) from the home list, fill the cart

    private Activity store(String phone) {
        // Logs in as this phone's user, so that user's seed balance, address and vouchers apply.
        return store(logIn(phone, PASSWORD));
    }

    /** The home list once located and loaded. */
    private static ListView home(MainActivity main) {
        ListView list = main.findViewById(R.id.home_listView);
        // Allows up to 50 settle rounds. A list still empty after that falls through to store()'s
        // assertion, which shows the texts seen.
        for (int n = 0; n < 50 && list.getChildCount() == 0; n++) {
            settle();
        }
        return list;
    }

    private Activity store(MainActivity main) {
        ListView list = home(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("老王黄焖鸡")) {
                // The row index serves as both position and id.
                list.performItemClick(list.getChildAt(i), i, i);
                return next(main);
            }
        }
        throw new AssertionError("store not listed: " + texts(list));
    }

    /** Taps "+" on the menu row with this title, scrolling the menu to it. */
    private static void add(Activity shop, String title) {
        ListView goods = shop.findViewById(R.id.shopGoods_goodsListView);
        // Only rows on screen exist as children, so the menu is scrolled to each position in turn
        // and its shown rows are searched. The first match wins.
        for (int p = 0; p < goods.getAdapter().getCount(); p++) {
            goods.setSelection(p);
            settle();
            for (int i = 0; i < goods.getChildCount(); i++) {
                TextView name = goods.getChildAt(i).findViewById(R.id.item_shopGoods_name);
                if (name != null && name.getText().toString().equals(title)) {
                    // Each tap adds one unit; tests list a title twice to add two.
                    click(goods.getChildAt(i).findViewById(R.id.item_shopGoods_add));
                    return;
                }
            }
        }
        throw new AssertionError("no goods " + title);
    }

    private OrderInfoActivity checkout(Activity shop, String... goods) {
        for (String g : goods) {
            add(shop, g);
        }
        // The submit label opens the order form, which next() takes.
        click(shop.findViewById(R.id.shopGoods_tv_submit));
        return next(shop);
    }

    private PayActivity submit(Activity info) {
        // Submitting places the order on the server, so server.lastOrderId() refers to it once
        // this returns.
        click(info.findViewById(R.id.orderInfo_tv_sunbit));
        return next(info);
    }

    private static String all(Activity a) {
        // toString() gives the texts as [a, b, c], which the tests search with contains() and
        // startsWith().
        return texts(a.getWindow().getDecorView()).toString();
    }

    /** The row showing this text in the screen's list. */
    private static View row(Activity screen, String text) {
        // The screen's list is the first RecyclerView under its decor view.
        return row(find(screen.getWindow().getDecorView(), RecyclerView.class), text);
    }

    /** Taps the payment method row with this name and pays. */
    private static void pay(PayActivity pay, String method) {
        ListView methods = pay.findViewById(R.id.pay_listView_ment);
        for (int i = 0; i < methods.getChildCount(); i++) {
            // Picks the row whose texts include the method name, then confirms with the pay
            // button.
            if (texts(methods.getChildAt(i)).contains(method)) {
                methods.performItemClick(methods.getChildAt(i), i, i);
                click(pay.findViewById(R.id.pay_btn_submit));
                return;
            }
        }
        throw new AssertionError("no method " + method);
    }

    /** Pays with Alipay and waits for the PayTask thread's answer: a toast or the next screen. */
    private static void alipay(PayActivity pay) {
        // Reset so that an older toast is not mistaken for this payment's answer.
        ShadowToast.reset();
        pay(pay, "支付宝支付");
        // PayTask answers on its own thread, so one settle() may return before the toast or the
        // next screen appears; this tries up to 100 rounds. peek leaves the intent for next() to
        // take.
        for (int n = 0; n < 100 && ShadowToast.getTextOfLatestToast() == null && shadowOf(pay).peekNextStartedActivity() == null; n++) {
            settle();
        }
    }

    private static JsonObject order(int id) {
        // Rows are in id order from 1, so order id 3 is row 2.
        return server.table("orders").get(id - 1).getAsJsonObject();
    }

    private static String last(List<String> pending) {
        // The newest pending payment belongs to the last pay tap.
        return pending.get(pending.size() - 1);
    }


    @Test
    public void checkOutOnceTheCartReachesTheStoresMinimum() {
        Activity shop = store(PHONE);
        TextView submit = shop.findViewById(R.id.shopGoods_tv_submit);
        add(shop, "可乐");
        // The cola alone comes to 3, below the store's minimum of 15, so the button stays disabled
        // and shows the minimum.
        assertFalse(submit.isEnabled());
        assertEquals("￥15起送", submit.getText().toString());
        add(shop, "卤肉饭");
        add(shop, "卤肉饭");
        // The two rice dishes add 30, bringing the goods to 33, well past 15.
        assertTrue(submit.isEnabled());
        assertEquals("去结算", submit.getText().toString());
        // The box fee is 2.00 for two rice dishes and a cola; shipping is 3.
        assertEquals("另需餐盒费2.00元，配送费3元", ((TextView) shop.findViewById(R.id.shopGoods_free)).getText().toString());

        click(submit);
        Activity info = next(shop);
        String seen = all(info);
        assertTrue(seen, seen.contains("订单信息, 广东省 广州市 天河区 天河路100号3栋101, 小明          13800000001, 老王黄焖鸡, 可乐, x1, ￥3.00, 卤肉饭, x2, ￥30.00"));
        // full cut 30-5, the seed voucher 4 (from 25), the store's first order 3, the platform's first order: no shipping fee
        assertTrue(seen, seen.contains("满减, -￥5, 代金券, -￥4, 平台首单立减, -￥3, 首单优惠, -￥3.0, 红包, 当前有可用红包"));
        // 33 goods + 2 boxes + 3 shipping = 38; minus 5 + 4 + 3 + 3 = 15, that leaves 23.
        assertTrue(seen, seen.contains("￥23.00, （已优惠￥15.00）"));
    }

    @Test
    public void withoutAnAddressSubmittingAsksForOne() {
        // This user has no saved address.
        OrderInfoActivity info = checkout(store("13800000002"), "卤肉饭");
        assertTrue(all(info).contains("请选择/添加收货地址"));
        click(info.findViewById(R.id.orderInfo_tv_sunbit));
        assertEquals("请添加您的收货地址", ShadowToast.getTextOfLatestToast());
        // Neither a payment screen nor an order follows; a lastOrderId of 0 means the user has no
        // orders.
        assertNull(shadowOf(info).getNextStartedActivity());
        assertEquals(0, server.lastOrderId("13800000002"));

        click(info.findViewById(R.id.orderInfo_linear_address));
        Activity picker = next(info);
        assertTrue(picker instanceof ReceiptAddressActivity);
        click(picker.findViewById(R.id.title_back));
        back(info, picker);
        // Coming back from the picker without a choice shows the add-or-choose prompt.
        assertEquals("添加/选择收货地址", ((TextView) info.findViewById(R.id.orderInfo_tv_address)).getText().toString());
    }

    @Test
    public void aRedPacketComesOffTheTotal() {
        OrderInfoActivity info = checkout(store(PHONE), "卤肉饭", "卤肉饭");
        click(info.findViewById(R.id.orderInfo_linear_bonus));
        Activity wallet = next(info);
        assertTrue(wallet instanceof MyRedWalletActivity);
        // The wallet is given the sum that red packets are checked against: 30 goods + 2 boxes =
        // 32, without shipping.
        assertEquals(32.0, wallet.getIntent().getDoubleExtra("money", 0), 0.001);
        click(row(wallet, "周末红包"));
        // An expired packet is refused with a toast, and the wallet stays open for another choice.
        assertEquals("该红包已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(wallet.isFinishing());
        click(row(wallet, "新人红包"));
        back(info, wallet);
        assertTrue(all(info), all(info).contains("红包, -￥5"));
        // 35 before discounts; 5 + 4 + 3 + 3 + the 5 packet = 20 off, leaving 15.
        assertTrue(all(info), all(info).contains("￥15.00, （已优惠￥20.00）"));

        submit(info);
        JsonObject order = order(server.lastOrderId(PHONE));
        assertEquals(5, order.get("bonus").getAsDouble(), 0.001);
        assertEquals(15, order.get("pay").getAsDouble(), 0.001);
        // The packet chosen is the first row of the bonus table, now marked used.
        assertTrue(server.table("bonus").get(0).getAsJsonObject().get("used").getAsBoolean());
    }

    @Test
    public void dinersRemarkAndTheRulesPage() {
        OrderInfoActivity info = checkout(store(PHONE), "卤肉饭", "卤肉饭");
        click(info.findViewById(R.id.orderInfo_linear_person));
        // The diners choice opens a popup, read from the application's latest PopupWindow.
        ListView persons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_list_tv_listView);
        assertEquals("[选择用餐人数, 取消, 1人, 2人, 3人]", texts(persons.getRootView()).toString());
        // Child 1 of the list is the 2-person row; the header and cancel texts sit outside the
        // list's rows.
        persons.performItemClick(persons.getChildAt(1), 1, 1);
        assertEquals("2人", ((TextView) info.findViewById(R.id.orderInfo_tv_person)).getText().toString());
        ((EditText) info.findViewById(R.id.orderInfo_edit_remark)).setText("少放辣");

        click(info.findViewById(R.id.orderInfo_tv_declare));
        Activity rules = next(info);
        assertTrue(rules instanceof WebActivity);
        // Only the path's ending is checked, not the host before it.
        assertTrue(rules.getIntent().getStringExtra("url").endsWith("users/checkout_declare/"));

        submit(info);
        JsonObject order = order(server.lastOrderId(PHONE));
        // Both choices reach the stored order.
        assertEquals("2人", order.get("persons").getAsString());
        assertEquals("少放辣", order.get("note").getAsString());
    }

    @Test
    public void submitChoosesTheAddressAndTheServerPricesTheOrder() {
        Activity shop = store(PHONE);
        OrderInfoActivity info = checkout(shop, "可乐", "卤肉饭", "卤肉饭");
        // going back without placing the order keeps the cart
        click(info.findViewById(R.id.title_back));
        // back() requires the order form to be finishing, so the title back button must have
        // closed it.
        back(shop, info);
        assertEquals("去结算", text(shop, R.id.shopGoods_tv_submit));
        click(shop.findViewById(R.id.shopGoods_tv_submit));
        info = next(shop);
        click(info.findViewById(R.id.orderInfo_linear_address));
        Activity picker = next(info);
        // Tapping the name picks that address and closes the picker with it as the result.
        click(row(picker, "小明").findViewById(R.id.item_receiptAddress_txt_name));
        back(info, picker);
        assertTrue(all(info).contains("小明          13800000001"));

        PayActivity pay = submit(info);
        // The order form finishes once the order is placed, which lets back() hand it to the store
        // page below.
        assertTrue(info.isFinishing());
        // The amount of 23 matches the form, and the seed balance of 100 is shown as available.
        assertEquals("[订单支付, 支付金额, ￥23.0, 选择支付方式, 微信支付, 支付宝支付, 余额支付, 可用余额：￥100.00, 确认支付]", all(pay));
        assertEquals("支付宝支付", ((PaymentInfo) ((ListView) pay.findViewById(R.id.pay_listView_ment)).getItemAtPosition(1)).getPayment());
        JsonObject order = order(server.lastOrderId(PHONE));
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("小明", order.get("consignee").getAsString());
        // goods_amount holds the goods only (33); boxes, discounts and the amount to pay are
        // stored separately.
        assertEquals(33, order.get("goods_amount").getAsDouble(), 0.001);
        assertEquals(2, order.get("lunch_box").getAsDouble(), 0.001);
        assertEquals(5, order.get("cut_money").getAsDouble(), 0.001);
        assertEquals(4, order.get("cash_coupon").getAsDouble(), 0.001);
        assertEquals(3, order.get("shang_first_order").getAsDouble(), 0.001);
        assertEquals(3, order.get("web_first_order").getAsDouble(), 0.001);
        assertEquals(23, order.get("pay").getAsDouble(), 0.001);
        // Placing the order marks the seed voucher used before any payment is made.
        assertTrue(server.table("vouchers").get(0).getAsJsonObject().get("used").getAsBoolean());

        // back on the store page the cart is empty
        back(shop, info);
        // Once the order is placed, the store page's cart is empty and the minimum shows again.
        assertEquals("您的购物车是空的", text(shop, R.id.shopGoods_tv_priceSum));
        assertEquals("￥15起送", text(shop, R.id.shopGoods_tv_submit));
    }

    @Test
    public void payWithWeChat() {
        PayActivity pay = submit(checkout(store(PHONE), "卤肉饭", "卤肉饭"));
        int id = server.lastOrderId(PHONE);
        pay(pay, "微信支付");
        assertEquals("1900000000", WXAPIFactory.lastReq.partnerId);
        assertEquals("Sign=WXPay", WXAPIFactory.lastReq.packageValue);
        // With paid false, the WeChat answer screen opens and finishes without a success, so the
        // pay screen stays open and the order stays at status 1.
        Activity answer = next(pay);
        assertTrue(answer instanceof WXPayEntryActivity);
        assertTrue(answer.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals(1, server.orderStatus(id));
        assertEquals(1, server.table("vouchers").size()); // the voucher is won only once paid

        WXAPIFactory.paid = true;
        pay(pay, "微信支付");
        // The server marks the newest pending payment, this second attempt, as done.
        server.completePayment(last(server.pendingPayments()));
        // The first next() takes WXPayEntryActivity again, and the second takes the result screen.
        next(pay);
        Activity done = next(pay);
        assertTrue(done instanceof OrderPaySuccessActivity);
        assertTrue(all(done), all(done).startsWith("[支付结果, 5, 老王黄焖鸡, 满30元可用, 期限："));
        // Paying the 30-goods order wins the store's voucher, so the table grows from one row to
        // two.
        assertEquals(2, server.table("vouchers").size());
        assertEquals(2, server.orderStatus(id));
        assertEquals("微信支付", order(id).get("payment").getAsString());
    }

    @Test
    public void payWithAlipayAndItsResultCodes() {
        PayActivity pay = submit(checkout(store(PHONE), "卤肉饭", "卤肉饭"));
        int id = server.lastOrderId(PHONE);
        alipay(pay);
        assertEquals("支付失败：用户取消", ShadowToast.getTextOfLatestToast());
        String pending = last(server.pendingPayments());
        // The pending payment id appears in the order string twice: with a P prefix as
        // out_trade_no, and bare as passback_params.
        assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.contains("&out_trade_no=\"P" + pending + "\"&subject=\"老王黄焖鸡订单"));
        // 20.00 = 35 - (5 + 4 + 3 + 3), with no red packet.
        assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.contains("&total_fee=\"20.00\"&notify_url=\"http://api.example/userside.php/goods/notify/\"&passback_params=\"" + pending + "\""));
        assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.endsWith("&sign=\"\"&sign_type=\"RSA\""));

        // Status 8000 leaves the payment open: a toast appears, no screen opens and the order
        // stays unpaid.
        PayTask.answer = "resultStatus={8000};memo={处理中};result={}";
        alipay(pay);
        assertEquals("支付结果确认中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(1, server.orderStatus(id));

        // Status 9000 counts as success, and the result screen follows once the server has
        // completed the payment.
        PayTask.answer = "resultStatus={9000};memo={};result={}";
        alipay(pay);
        server.completePayment(last(server.pendingPayments()));
        assertTrue(next(pay) instanceof OrderPaySuccessActivity);
        assertEquals(2, server.orderStatus(id));
        assertEquals("支付宝支付", order(id).get("payment").getAsString());
    }

    @Test
    public void payWithTheBalance() {
        PayActivity pay = submit(checkout(store(PHONE), "卤肉饭", "卤肉饭"));
        int id = server.lastOrderId(PHONE);
        pay(pay, "余额支付");
        assertTrue(next(pay) instanceof OrderPaySuccessActivity);
        // 100 - 20 = 80. The balance pays at once, leaving no pending payment behind.
        assertEquals(80, server.balance(PHONE), 0.001);
        assertEquals(2, server.orderStatus(id));
        assertTrue(server.pendingPayments().isEmpty());
    }

    @Test
    public void theResultShowsTheCouponWonAndLeadsOn() {
        PayActivity pay = submit(checkout(store(PHONE), "卤肉饭", "卤肉饭"));
        int id = server.lastOrderId(PHONE);
        pay(pay, "余额支付");
        Activity done = next(pay);
        // the store's rule: an order of 30 or more wins a voucher of 5
        String seen = all(done);
        // The 5 is the value of the voucher won, followed by its store and its minimum of 30.
        assertTrue(seen, seen.startsWith("[支付结果, 5, 老王黄焖鸡, 满30元可用, 期限："));

        click(done.findViewById(R.id.paySuccess_tv_my_coupon));
        Activity vouchers = next(done);
        assertTrue(vouchers instanceof MyVoucherActivity);
        assertTrue(all(vouchers), all(vouchers).contains("老王黄焖鸡代金券"));
        // The result screen stays open, so its other buttons can be tapped in turn.
        click(done.findViewById(R.id.paySuccess_tv_lookOrder));
        Activity details = next(done);
        assertTrue(details instanceof OrderDetailsActivity);
        assertEquals(id, details.getIntent().getIntExtra("oid", 0));
        click(done.findViewById(R.id.paySuccess_tv_home));
        Intent home = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP brings the existing MainActivity back to the front instead of stacking a new
        // one on top.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // ---- rules

    @Test
    public void discountsCoveringTheGoodsLeaveNoRedPacketAndAZeroAmountPaysItself() {
        // Gives the seed user another voucher; it shows below as 40 off, more than the goods are
        // worth.
        server.giveVoucher(PHONE, 1, 40, 0);
        OrderInfoActivity info = checkout(store(PHONE), "卤肉饭", "卤肉饭");
        String seen = all(info);
        assertTrue(seen, seen.contains("代金券, -￥40"));
        assertTrue(seen, seen.contains("红包, 当前已是最大优惠，无法再使用红包"));
        // 35 - (5 + 40 + 3 + 3) = -16 is clamped to 0.0, and the full 51 is shown as saved.
        assertTrue(seen, seen.contains("￥0.0, （已优惠￥51.00）"));
        click(info.findViewById(R.id.orderInfo_linear_bonus));
        // With nothing left to pay, tapping the red packet row opens nothing.
        assertNull(shadowOf(info).getNextStartedActivity());

        PayActivity pay = submit(info);
        // the screen paid the zero amount itself; a tap on 确认支付 asks again through the balance
        click(pay.findViewById(R.id.pay_btn_submit));
        // The balance request finds the order already paid and answers with the status-changed
        // toast, yet the screen still moves on to the result.
        assertEquals("订单状态已变化，请刷新", ShadowToast.getTextOfLatestToast());
        assertTrue(next(pay) instanceof OrderPaySuccessActivity);
        assertEquals(2, server.orderStatus(server.lastOrderId(PHONE)));
        // Nothing was charged, so the balance stays at 100.
        assertEquals(100, server.balance(PHONE), 0.001);
    }

    @Test
    public void theFirstOrderDiscountsEndWithTheFirstPaidOrderAndTheVoucherWonApplies() {
        // The first order is paid from the balance, which ends both first-order discounts.
        pay(submit(checkout(store(PHONE), "卤肉饭", "卤肉饭")), "余额支付");
        String seen = all(checkout(store(startApp()), "卤肉饭", "卤肉饭"));
        // The 3 shipping is now charged, and the voucher used is the 5 won by the first order.
        assertTrue(seen, seen.contains("配送费, ￥3, 满减, -￥5, 代金券, -￥5, 红包, 当前有可用红包"));
        assertFalse(seen, seen.contains("首单"));
        // 35 - (5 + 5) = 25.
        assertTrue(seen, seen.contains("￥25.00, （已优惠￥10.00）"));
    }

    @Test
    public void aFreeShippingCardTakesOffTheDeliveryFeeOnceThePlatformsFirstOrderIsPast() {
        pay(submit(checkout(store(PHONE), "卤肉饭", "卤肉饭")), "余额支付");
        MainActivity main = startApp();
        home(main);
        click(main.findViewById(R.id.home_img_bonus));
        Activity cards = next(main);
        ListView offers = cards.findViewById(R.id.free_listView);
        // Buys the first card on offer.
        click(offers.getChildAt(0).findViewById(R.id.itme_free_vip_buy));
        PayActivity pay = next(cards);
        pay(pay, "余额支付");
        next(pay);
        // The balance was 80 after the first order, less the card's 9.90.
        assertEquals(70.1, server.balance(PHONE), 0.001);

        OrderInfoActivity info = checkout(store(startApp()), "卤肉饭", "卤肉饭");
        String seen = all(info);
        assertTrue(seen, seen.contains("包邮卡, -￥3"));
        // 35 - (5 + 5 + 3) = 22, with the card covering the 3 shipping.
        assertTrue(seen, seen.contains("￥22.00, （已优惠￥13.00）"));
        submit(info);
        JsonObject order = order(server.lastOrderId(PHONE));
        assertEquals(1, order.get("is_free").getAsInt());
        assertEquals(22, order.get("pay").getAsDouble(), 0.001);
        // This order used one of the card's uses, leaving 4.
        assertEquals(4, server.table("cards").get(0).getAsJsonObject().get("remaining").getAsInt());
    }

    @Test
    public void aShortBalanceIsRefused() {
        PayActivity pay = submit(checkout(store(PHONE), "卤肉饭", "卤肉饭", "卤肉饭", "卤肉饭", "卤肉饭", "卤肉饭", "卤肉饭", "卤肉饭"));
        // 8 × 15 + 8 boxes + 3 shipping = 131; less 5 + 4 + 3 + 3, that is 116, more than the 100
        // balance.
        assertTrue(all(pay).contains("￥116.0"));
        pay(pay, "余额支付");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // The refusal comes before any charge, so the balance and the order status are unchanged.
        assertEquals(100, server.balance(PHONE), 0.001);
        assertEquals(1, server.orderStatus(server.lastOrderId(PHONE)));
    }
}
