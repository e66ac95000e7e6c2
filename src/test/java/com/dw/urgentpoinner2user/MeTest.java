/*
 * Exercises the Me-tab screens (messages, wallet and recharge, wallet history, red packets,
 * vouchers, free-shipping card and group-buy tickets) by clicking real views under Robolectric and
 * checking rows, toasts, and the server's balance and tables. The lists are EasyRecyclerView
 * wrappers. list digs the inner RecyclerView out of the wrapper, dataCount counts only the
 * adapter's data items, and row forces a 480×800 layout so that a ViewHolder exists at the
 * requested position. Payments depend on static switches on the SDK classes (PayTask.answer,
 * WXAPIFactory.paid) and on a server that must be told completePayment. Toasts posted from payment
 * threads are awaited with waitToast.
 */
package com.dw.urgentpoinner2user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dw.urgentpoinner2user.bean.BonusInfo;
import com.dw.urgentpoinner2user.bean.ShippingFreeInfo;
import com.dw.urgentpoinner2user.ui.activity.BuyGroupActivity;
import com.dw.urgentpoinner2user.ui.activity.MainActivity;
import com.dw.urgentpoinner2user.ui.activity.MessageDetailsActivity;
import com.dw.urgentpoinner2user.ui.activity.MyRedWalletActivity;
import com.dw.urgentpoinner2user.ui.activity.OrderInfoActivity;
import com.dw.urgentpoinner2user.ui.activity.OrderDetailsActivity;
import com.dw.urgentpoinner2user.ui.activity.PayActivity;
import com.dw.urgentpoinner2user.ui.activity.PaySuccessPeActivity;
import com.dw.urgentpoinner2user.ui.activity.WebActivity;
import com.dw.urgentpoinner2user.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab: messages, wallet, recharge, wallet history, red packets, vouchers, free-shipping card, group-buy tickets. */
public class MeTest extends AppTest {

    // ---- messages
    @Test
    public void messagesBySegmentOpenDeleteRefreshAndLoadMore() {
        MainActivity main = me();
        // order returns the new order's id. The first order is cancelled and then deleted (buttons
        // 2 and 3) and becomes gone, while live ends up holding the newest of the ten that follow.
        int gone = order(1, "1002", "1"), live = 0;
        button(2, gone);
        button(3, gone);
        // Ten more orders fill a first page of 10, which pushes the gone order's messages onto
        // page 2.
        for (int n = 0; n < 10; n++) live = order(1, "1002", "1");
        Activity messages = open(main, R.id.title_message);
        RecyclerView list = list(messages, R.id.message_easyRecyclerView);
        // order segment, newest first: a page of 10, then the deleted order's two when the footer shows
        assertEquals(10, dataCount(list));
        // Asking for row 10 scrolls to the load-more footer, which fetches the next page: 10 plus
        // the gone order's two messages makes 12.
        row(list, 10);
        settle();
        assertEquals(12, dataCount(list));
        // Newest first, so row 0 is the last live order's submission message.
        assertEquals("订单已提交", text(list, 0, R.id.item_message_title));
        click(row(list, 0).findViewById(R.id.item_message_title));
        Activity order = next(messages);
        assertTrue(order instanceof OrderDetailsActivity);
        // Ids start at 1, so live - 1 is that order's index in the orders table.
        String sn = server.table("orders").get(live - 1).getAsJsonObject().get("order_sn").getAsString();
        assertTrue(texts(order.getWindow().getDecorView()).contains(sn));
        // Opening a message hides its unread dot.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_message_dian).getVisibility());

        // Row 10 belongs to the deleted order. The app toasts and opens MessageDetailsActivity
        // instead of the order page.
        click(row(list, 10).findViewById(R.id.item_message_title));
        assertEquals("失效订单已无法查看详情了哟", ShadowToast.getTextOfLatestToast());
        Activity details = next(messages);
        assertTrue(details instanceof MessageDetailsActivity);
        assertEquals("已取消", ((TextView) details.findViewById(R.id.messageDetails_title)).getText().toString());

        // Deleting row 11 removes it from the list only; the server still holds all 12 messages.
        click(row(list, 11).findViewById(R.id.item_message_delete));
        assertEquals(11, dataCount(list));
        assertEquals(12, server.table("messages").size());

        // system segment, its time on a 24-hour clock (China's), then a pull to refresh brings a new message
        TimeZone zone = TimeZone.getDefault();
        // GMT+8 makes 13:20 come out the same on any machine. The zone is restored in finally so
        // later tests keep the host zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            // Child 1 of the segment view is the system segment, which reloads the same list with
            // system messages.
            click(((ViewGroup) messages.findViewById(R.id.title_segmentView)).getChildAt(1));
            assertEquals(1, dataCount(list));
            assertEquals("欢迎使用", text(list, 0, R.id.item_message_title));
            assertEquals("2024-05-01 13:20", text(list, 0, R.id.item_message_time));
            click(row(list, 0).findViewById(R.id.item_message_title));
            assertEquals("2024-05-01 13:20", ((TextView) next(messages).findViewById(R.id.messageDetails_time)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
        // Sent after the list has loaded, so only the pull below picks it up, and it appears
        // first.
        server.sendMessage(PHONE, "新通知", "刷新后可见");
        pull(list);
        assertEquals(2, dataCount(list));
        assertEquals("新通知", text(list, 0, R.id.item_message_title));
    }

    // ---- wallet
    @Test
    public void walletShowsBalanceAndRechargeBonusTiers() {
        Activity wallet = open(me(), R.id.my_superText_wallet);
        assertEquals("100.00", ((TextView) wallet.findViewById(R.id.wallet_txt_money)).getText().toString());
        List<String> tiers = texts(wallet.findViewById(R.id.wallet_gridview));
        // The tiers alternate the paid and the given amount: paying 100 gives 10, and paying 200
        // gives 30.
        assertEquals("[充100元, 送10元, 充200元, 送30元]", tiers.toString());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.wallet_btn_pay).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.wallet_no_coupon).getVisibility());
    }

    // ---- recharge
    @Test
    public void rechargeByWeChatAndAlipayRaisesTheBalanceOnlyWhenPaid() {
        Activity wallet = open(me(), R.id.my_superText_wallet);
        click(wallet.findViewById(R.id.wallet_btn_pay));
        Activity walletPay = next(wallet);
        assertEquals("100.00元", ((TextView) walletPay.findViewById(R.id.walletPay_txt_balance)).getText().toString());
        ((EditText) walletPay.findViewById(R.id.walletPay_edit_money)).setText("50");
        click(walletPay.findViewById(R.id.walletPay_btn_submit));
        PayActivity pay = next(walletPay);
        ListView methods = pay.findViewById(R.id.pay_listView_ment);
        assertEquals(2, methods.getAdapter().getCount()); // no balance payment for a recharge
        // The price shows the amount as entered, ￥50, with no decimals added.
        assertEquals("￥50", ((TextView) pay.findViewById(R.id.pay_tv_payPrice)).getText().toString());

        // WeChat (first row): the stand-in answers nothing, so nothing is paid
        click(pay.findViewById(R.id.pay_btn_submit));
        // WeChat is row 0 and is chosen without a pick. The request's prepay id starts with wx,
        // and with no result coming back the balance stays at 100.
        assertTrue(WXAPIFactory.lastReq.prepayId.startsWith("wx"));
        assertEquals(100, server.balance(PHONE), 0.001);
        assertFalse(pay.isFinishing());

        // Alipay: unpaid answer shows its memo, the balance stays
        pick(methods, 1);
        click(pay.findViewById(R.id.pay_btn_submit));
        waitToast("支付失败：用户取消");
        assertEquals(100, server.balance(PHONE), 0.001);

        // the test's own paid answer: the provider reports the payment and Alipay answers 9000
        PayTask.answer = "resultStatus={9000};memo={};result={}";
        click(pay.findViewById(R.id.pay_btn_submit));
        List<String> pending = server.pendingPayments();
        // The pay call leaves a pending payment on the server. Completing the newest one credits
        // the balance, and the 9000 answer makes the app report success.
        server.completePayment(pending.get(pending.size() - 1));
        waitToast("充值成功");
        // PAY_OK lets the recharge page finish once control returns to it.
        assertEquals(PayActivity.PAY_OK, shadowOf(pay).getResultCode());
        // 100 plus 50; the 50 recharge reaches no bonus tier.
        assertEquals(150, server.balance(PHONE), 0.001);
        back(walletPay, pay);
        assertTrue(walletPay.isFinishing());
        back(wallet, walletPay);
        assertEquals("150.00", ((TextView) wallet.findViewById(R.id.wallet_txt_money)).getText().toString());

        // WeChat paid: what WeChat's result screen delivers after the provider reports the payment
        click(wallet.findViewById(R.id.wallet_btn_pay));
        walletPay = next(wallet);
        ((EditText) walletPay.findViewById(R.id.walletPay_edit_money)).setText("100");
        click(walletPay.findViewById(R.id.walletPay_btn_submit));
        pay = next(walletPay);
        // Makes WeChat report a paid result; the server payment is completed before the result
        // screen is checked.
        WXAPIFactory.paid = true;
        click(pay.findViewById(R.id.pay_btn_submit));
        List<String> payments = server.pendingPayments();
        server.completePayment(payments.get(payments.size() - 1));
        assertTrue(next(pay) instanceof WXPayEntryActivity);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // 150 plus 100 plus the 100 tier's 10 gives 260.
        assertEquals(260, server.balance(PHONE), 0.001); // 100 recharged, 10 given
    }

    // ---- wallet history
    @Test
    public void walletHistoryIsPaged() {
        MainActivity main = me();
        // Eleven recharges of 11 to 21 (10 + n), one per loop pass.
        for (int n = 1; n <= 11; n++) api("goods/checkPayment", "pay_type", "3", "payment", "1", "amount", "" + (10 + n));
        // Completed in order, so the history lists the newest, +21.00, first.
        for (String id : server.pendingPayments()) server.completePayment(id);
        Activity wallet = open(main, R.id.my_superText_wallet);
        click(wallet.findViewById(R.id.wallet_txtbtn_details));
        Activity details = next(wallet);
        RecyclerView list = list(details, R.id.walletDetails_easyRecyclerView);
        // The first page holds 10 of the 11 entries.
        assertEquals(10, dataCount(list));
        assertEquals("+21.00", text(list, 0, R.id.item_walletDetails_money));
        assertEquals("钱包充值", text(list, 0, R.id.item_walletDetails_title));
        // Position 10 is the load-more footer. Tapping it adds the 11th and oldest entry, +11.00.
        list.scrollToPosition(10);
        settle();
        click(row(list, 10));
        assertEquals(11, dataCount(list));
        assertEquals("+11.00", text(list, 10, R.id.item_walletDetails_money));
        // A pull reloads only page 1, so the count drops back to 10.
        pull(list);
        assertEquals(10, dataCount(list));
    }

    // ---- red packets
    @Test
    public void redPacketsByStatusAndTheirRules() throws Exception {
        MainActivity main = me();
        // Spends bonus 1 on an order. In the tabs below, that is 新人红包, listed as the only packet
        // on tab 1.
        order(1, "1001", "2", "bonus_id", "1");
        Activity red = open(main, R.id.my_superText_redWallet);
        RecyclerView list = list(red, R.id.redWallet_EasyRecyclerView);
        assertEquals(2, dataCount(list));
        assertEquals("周末红包", text(list, 0, R.id.item_redWallet_txt_type));
        assertEquals("满15元可用", text(list, 0, R.id.item_redWallet_txt_condition));
        // The first row (周末红包) shows its status image.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_redWallet_img_status).getVisibility());
        android.support.design.widget.TabLayout tabs = red.findViewById(R.id.redWallet_tableLayout);
        // Tab 1 keeps only 新人红包 and tab 2 only 周末红包, each with 1 row.
        tabs.getTabAt(1).select();
        settle();
        assertEquals(1, dataCount(list));
        assertEquals("新人红包", text(list, 0, R.id.item_redWallet_txt_type));
        tabs.getTabAt(2).select();
        settle();
        assertEquals(1, dataCount(list));
        assertEquals("周末红包", text(list, 0, R.id.item_redWallet_txt_type));
        assertRules(red, "红包说明");
    }

    // ---- vouchers
    @Test
    public void cashVouchersAndTheirRules() throws Exception {
        Activity vouchers = open(me(), R.id.my_txt_daijinquan);
        RecyclerView list = list(vouchers, R.id.voucher_EasyRecyclerView);
        assertEquals(1, dataCount(list));
        assertEquals("老王黄焖鸡代金券", text(list, 0, R.id.item_voucher_txt_name));
        // The amount appears bare, as 4, without a currency sign or decimals.
        assertEquals("4", text(list, 0, R.id.item_voucher_txt_money));
        assertEquals("满25元可用", text(list, 0, R.id.item_voucher_txt_min));
        assertTrue(text(list, 0, R.id.item_voucher_txt_time).startsWith("有效期："));
        assertRules(vouchers, "代金券说明");
    }

    // ---- free-shipping card
    @Test
    public void buyAFreeShippingCardWithTheBalance() {
        Activity free = open(me(), R.id.my_txt_baoyouka);
        assertEquals("购买包邮卡", ((TextView) free.findViewById(R.id.free_tv_name)).getText().toString());
        assertEquals("￥9.9享5次免邮", ((TextView) free.findViewById(R.id.free_tv_number)).getText().toString());
        assertEquals("￥25享20次免邮", ((TextView) free.findViewById(R.id.free_tv_time)).getText().toString());
        // getItemAtPosition returns the card bean itself, and position 1 is the 季卡 card.
        assertEquals("季卡", ((ShippingFreeInfo.ListBean) ((ListView) free.findViewById(R.id.free_listView)).getItemAtPosition(1)).getCard_name());
        // shown finds the visible buy button inside the card list's rows.
        click(shown(free.getWindow().getDecorView(), R.id.itme_free_vip_buy));
        PayActivity pay = next(free);
        assertEquals("￥9.9", ((TextView) pay.findViewById(R.id.pay_tv_payPrice)).getText().toString());
        // Row 2 pays from the balance. It is offered here, while a recharge lists only two
        // methods.
        pick(pay.findViewById(R.id.pay_listView_ment), 2);
        click(pay.findViewById(R.id.pay_btn_submit));
        Activity done = next(pay);
        assertTrue(done instanceof PaySuccessPeActivity);
        assertEquals("包邮卡购买成功了", ((TextView) done.findViewById(R.id.success_ge_desc)).getText().toString());
        // 100 minus 9.9 leaves 90.1.
        assertEquals(90.1, server.balance(PHONE), 0.001);
        click(done.findViewById(R.id.success_ge_look));
        assertTrue(done.isFinishing());
        back(free, pay);
        // After the purchase, the page shows the card's remaining uses, level and terms instead of
        // the offer.
        assertEquals("包邮卡剩余5次", ((TextView) free.findViewById(R.id.free_tv_number)).getText().toString());
        assertEquals("级别：普通会员", ((TextView) free.findViewById(R.id.free_card_tv_type)).getText().toString());
        assertEquals("30天免邮5次", ((TextView) free.findViewById(R.id.free_card_tv_desc)).getText().toString());
        assertTrue(texts(free.findViewById(R.id.free_listView)).contains("已购买"));
    }

    // ---- group-buy tickets
    @Test
    public void browseAndBuyGroupTicketsWithAQuantity() {
        // Sets a device position near the stores. The loop below allows up to 20 settles for
        // MyApplication.bdLocation to be filled, and one more lets the home page use it.
        gps().simulateLocation(fix(23.1300, 113.2640));
        MainActivity main = logIn();
        tab(main, R.id.main_tab_home);
        for (int n = 0; n < 20 && MyApplication.bdLocation == null; n++) settle();
        settle();
        Activity shop = open(main, R.id.home_tv_tiyanquan);
        RecyclerView list = list(shop, R.id.groupBuy_easyRecyclerView);
        assertEquals(2, dataCount(list));
        assertEquals("老王黄焖鸡20元代金券", text(list, 0, R.id.item_group_buy_tv_name));
        assertEquals("￥20", text(list, 0, R.id.item_group_buy_tv_money));
        click(row(list, 0));
        Activity buy = next(shop);
        assertTrue(buy instanceof BuyGroupActivity);
        // The unit price is 15, so a quantity of 2 pays ￥30.0, printed with one decimal.
        assertEquals("15", ((TextView) buy.findViewById(R.id.groupbuy_tv_price)).getText().toString());
        TextView num = buy.findViewById(R.id.addOrCut_txt_num);
        click(buy.findViewById(R.id.addOrCut_txt_cut));
        assertEquals("1", num.getText().toString()); // never under 1
        click(buy.findViewById(R.id.addOrCut_txt_add));
        assertEquals("2", num.getText().toString());
        click(buy.findViewById(R.id.groupbuy_btn_submit));
        PayActivity pay = next(buy);
        assertEquals("￥30.0", ((TextView) pay.findViewById(R.id.pay_tv_payPrice)).getText().toString());
        pick(pay.findViewById(R.id.pay_listView_ment), 2);
        click(pay.findViewById(R.id.pay_btn_submit));
        Activity done = next(pay);
        assertEquals("团购券购买成功了", ((TextView) done.findViewById(R.id.success_ge_desc)).getText().toString());
        // 100 minus 30 leaves 70.
        assertEquals(70, server.balance(PHONE), 0.001);
        // Two tickets, one per unit bought.
        assertEquals(2, server.table("tickets").size());
    }

    // ---- rules
    @Test
    public void rechargeNeedsAnAmountOfAtLeastTen() {
        Activity wallet = open(me(), R.id.my_superText_wallet);
        click(wallet.findViewById(R.id.wallet_btn_pay));
        Activity walletPay = next(wallet);
        EditText money = walletPay.findViewById(R.id.walletPay_edit_money);
        // An empty amount is refused first. 9.99 then fails the minimum of 10, and nothing is
        // started.
        click(walletPay.findViewById(R.id.walletPay_btn_submit));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        money.setText("9.99");
        click(walletPay.findViewById(R.id.walletPay_btn_submit));
        assertEquals("充值10元起哟", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(walletPay).getNextStartedActivity());
        money.setText("10");
        click(walletPay.findViewById(R.id.walletPay_btn_submit));
        Intent pay = shadowOf(walletPay).getNextStartedActivity();
        // 10 is accepted, and the pay intent carries the amount as the entered string along with
        // type 3.
        assertEquals("10", pay.getStringExtra("price"));
        assertEquals(3, pay.getIntExtra("type", 0));
    }

    @Test
    public void pickingARedPacketTakesOnlyAnUnusedOneTheOrderReaches() {
        me();
        // Spends bonus 1 (新人红包) on an order so that its row shows as used.
        order(1, "1001", "2", "bonus_id", "1");
        // Against a total of 18, row 0 (周末红包) is refused as expired and row 1 as used, and neither
        // choice finishes the picker.
        MyRedWalletActivity small = picker(18);
        RecyclerView list = list(small, R.id.redWallet_EasyRecyclerView);
        click(row(list, 0));
        assertEquals("该红包已过期", ShadowToast.getTextOfLatestToast());
        click(row(list, 1));
        assertEquals("该红包已使用", ShadowToast.getTextOfLatestToast());
        assertFalse(small.isFinishing());

        // Cancelling the order frees the packet. Its row then shows the unmet-condition text,
        // because 18 does not meet its condition while 20 below does.
        button(2, server.lastOrderId(PHONE));
        small = picker(18);
        list = list(small, R.id.redWallet_EasyRecyclerView);
        assertEquals("此次消费不满足该红包使用条件", text(list, 1, R.id.item_redWallet_txt_time));
        click(row(list, 1));
        assertEquals("此次消费不满足该红包使用条件", ShadowToast.getTextOfLatestToast());
        assertFalse(small.isFinishing());

        // At 20 the packet is accepted: the picker finishes with BONUS and returns the chosen
        // BonusInfo under the bonus extra.
        MyRedWalletActivity enough = picker(20);
        list = list(enough, R.id.redWallet_EasyRecyclerView);
        click(row(list, 1));
        assertTrue(enough.isFinishing());
        assertEquals(OrderInfoActivity.BONUS, shadowOf(enough).getResultCode());
        assertEquals("新人红包", ((BonusInfo) shadowOf(enough).getResultIntent()
                .getSerializableExtra("bonus")).getName());
    }

    // ---- helpers
    /** A logged-in user on the Me tab. */
    private MainActivity me() {
        MainActivity main = logIn();
        tab(main, R.id.main_tab_my);
        return main;
    }

    private Activity open(Activity main, int id) {
        click(main.findViewById(id));
        return next(main);
    }

    private MyRedWalletActivity picker(double money) {
        // jump set to BONUS opens the red-packet list as a picker, and money is the order total
        // each packet is checked against.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyRedWalletActivity.class)
                .putExtra("jump", OrderInfoActivity.BONUS).putExtra("money", money);
        // setup runs the activity through resume, and settle lets its list load before rows are
        // read.
        MyRedWalletActivity a = Robolectric.buildActivity(MyRedWalletActivity.class, intent).setup().get();
        settle();
        return a;
    }

    private static RecyclerView list(Activity a, int easyId) {
        // The wrapper's first child is a container, and the RecyclerView is searched for among
        // that container's children.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) a.findViewById(easyId)).getChildAt(0);
        for (int n = 0; ; n++) if (swipe.getChildAt(n) instanceof RecyclerView) return (RecyclerView) swipe.getChildAt(n);
    }

    private static int dataCount(RecyclerView list) {
        // getAllData counts only data items. Row positions also count the load-more footer, which
        // sits at index dataCount.
        return ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getAdapter()).getAllData().size();
    }

    /** The row at this adapter position, laid out first. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // An exact 480×800 measure and layout after the scroll makes the RecyclerView bind rows
        // around position. A row still not bound ends in the AssertionError below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Waits for a toast posted from a payment thread. */
    private static void waitToast(String text) {
        // Polls with up to 100 settles. The final assert then reports the last toast if the
        // expected one never arrived.
        for (int n = 0; n < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); n++) settle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private void assertRules(Activity a, String title) throws Exception {
        click(a.findViewById(R.id.title_menu));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The title menu starts a WebActivity with a url extra. That page is fetched directly and
        // must contain the title as an h3 heading.
        try (InputStream in = new URL(web.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>" + title + "</h3>"));
        }
    }

    /** An order button the server performs (2 cancel, 3 delete), as the order list sends it. */
    private static void button(int btn, int orderId) {
        // The path holds the button, the order id, then the logged-in user's id and key from
        // MyApplication.userInfo, so a user must be logged in before this call.
        api("users/orderBtn/" + btn + "/" + orderId + "/" + MyApplication.userInfo.getId() + "/" + MyApplication.userInfo.getKey());
    }
}
