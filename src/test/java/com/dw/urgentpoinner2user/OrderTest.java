/*
 * Runs the order screens end to end against the test server. Each test logs in, creates orders
 * through the server, moves them through states with the paid, delivering, delivered and cancel
 * helpers, then opens the order tab and checks lists, tab counts, dialogs, toasts and the rows the
 * server stored. The order lists are reached by tab index through OrderFragment's view pager: 0
 * all, 1 unpaid, 2 awaiting acceptance, 3 delivering, 4 to review. Rows are scrolled into view and
 * laid out before they are read. The state helpers chain and return the same id, so
 * delivered(order(...)) reads left to right as the order's history.
 */
package com.dw.urgentpoinner2user;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.urgentpoinner2user.customview.StarBar;
import com.dw.urgentpoinner2user.ui.activity.*;
import com.dw.urgentpoinner2user.ui.fragment.OrderFragment;
import com.google.gson.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My orders by tab, details, pay later, cancel, delete, remind, confirm, rate, refund, order again, calls. */
@Config(qualifiers = "w360dp-h1400dp")
public class OrderTest extends AppTest {


    @Test
    public void ordersByTabWithBadgesRefreshAndLoadMore() throws Exception {
        MainActivity main = logIn();
        // Twelve unpaid orders at shop 2 and one paid order at shop 1 make thirteen in all, so the
        // first page of ten cannot hold them and the load-more footer is needed for the last
        // three.
        for (int n = 0; n < 12; n++) order(2, "2002", "1");
        paid(order(1, "1001", "1"));
        tab(main, R.id.main_tab_order);
        // A tab title is followed by its count only when the count is nonzero: 12 unpaid and 1
        // awaiting acceptance, and no number after the other titles.
        assertEquals(asList("全部", "待支付", "12", "待受理", "1", "派送中", "待评价"), texts(tabs(main)));
        RecyclerView all = list(main, 0);
        assertEquals(10, rows(all));
        // Rows run newest first, so row 0 is the paid shop-1 order made last and row 1 is one of
        // the unpaid shop-2 orders.
        List<String> second = texts(row(all, 1));
        second.remove(1); // its time
        assertEquals(asList("一点甜奶茶", "待支付", "杨枝甘露 x1，共计18.00元", "取消订单", "去支付"), second);
        // The footer must be attached before more() looks it up, because findViewByPosition
        // returns null for a position that is not laid out.
        all.scrollToPosition(10);
        settle();
        click(more(all));
        // 10 + 3 = 13: the second page appends the remaining orders below the first.
        assertEquals(13, rows(all));
        order(3, "3001,3002", "2,1");
        // A pull to refresh starts over at the first page, so the count drops back to ten and the
        // newest order, shop 3's, is now row 0.
        pull(all);
        assertEquals(10, rows(all));
        assertEquals("鲜果园", texts(row(all, 0)).get(0));
        // The new unpaid order raises the unpaid count from 12 to 13.
        assertEquals("13", texts(tabs(main)).get(2));
        select(main, 2);
        // Only the order paid at the start waits for acceptance, so this tab holds exactly one
        // row.
        RecyclerView waiting = list(main, 2);
        assertEquals(1, rows(waiting));
        assertEquals("老王黄焖鸡", texts(row(waiting, 0)).get(0));

        // made anew (a rotation, a restore), the screen brings its order lists back
        main.recreate();
        settle();
    }

    @Test
    public void aLoggedOutUserGetsTheLoginDialog() {
        // No logIn here, so the order tab is opened by a logged-out user.
        MainActivity main = startApp();
        tab(main, R.id.main_tab_order);
        AlertDialog dialog = dialog();
        assertEquals("您还未登录，是否立即登录", message(dialog));
        confirm(dialog);
        assertTrue(next(main) instanceof LoginActivity);
        // Confirming goes to the login screen, and the all list loaded no orders meanwhile.
        assertEquals(0, rows(list(main, 0)));
    }

    @Test
    public void orderDetailsShowProgressGoodsAmountsAddressAndPayment() throws Exception {
        MainActivity main = logIn();
        // One of item 1001 and two of item 1003, paid and handed to a courier, so the details show
        // the delivering step.
        int id = delivering(order(1, "1001,1003", "1,2"));
        tab(main, R.id.main_tab_order);
        OrderDetailsActivity details = details(main);
        assertEquals("老王黄焖鸡", text(details, R.id.title_name));
        View plan = details.findViewById(R.id.orderDetails_sendPlanView);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.plan_iv_t_planing).getVisibility());
        List<String> goods = texts(details.findViewById(R.id.orderDetails_listView_goods));
        // containsAll is used rather than equality, so the check does not depend on the order of
        // the goods rows or on any other text they hold.
        assertTrue(goods.toString(), goods.containsAll(asList("黄焖鸡米饭", "x1", "￥18.00", "可乐", "x2", "￥3.00")));
        // The amounts are consistent: 28.00 total minus 6.00 off leaves 22.0 to pay, which is
        // shown with one decimal where the others use two.
        assertEquals("总计 ￥28.00", text(details, R.id.orderDetail_tv_sumPrice));
        assertEquals("优惠 ￥6.00", text(details, R.id.orderDetail_tv_cutPrice));
        assertEquals("￥22.0", text(details, R.id.orderDetail_tv_payPrice));
        assertEquals("小明 13800000001", text(details, R.id.orderDetail_tv_user_name));
        assertEquals("天河区 天河路100号3栋101", text(details, R.id.orderDetail_tv_user_address));
        assertEquals("余额支付", text(details, R.id.orderDetail_tv_order_payWay));
        assertEquals("李师傅 13900000001", text(details, R.id.orderDetail_tv_diliveryman));
        // The order number ends in the id padded to four digits, so id 7 would end in "0007".
        assertTrue(text(details, R.id.orderDetail_tv_order_num).endsWith(String.format("%04d", id)));
        assertEquals(asList("申请退款", "确认收货"), texts(details.findViewById(R.id.orderDetails_linear_btn_parent)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payAnUnpaidOrderLater() throws Exception {
        MainActivity main = logIn();
        int id = order(1, "1001,1003", "1,2");
        tab(main, R.id.main_tab_order);
        click(withText(list(main, 1), "去支付"));
        PayActivity pay = next(main);
        assertEquals("订单支付", text(pay, R.id.title_name));
        // The third entry of the payment method list is chosen before submitting.
        pick(pay.findViewById(R.id.pay_listView_ment), 2);
        click(pay.findViewById(R.id.pay_btn_submit));
        Activity done = next(pay);
        assertTrue(done instanceof OrderPaySuccessActivity);
        assertEquals(2, server.orderStatus(id));
        // The balance falls by the 22.0 payable for this basket to 78.0; the refund test sees it
        // return to 100.
        assertEquals(78.0, server.balance(PHONE), 0.001);
        // the list's buttons took their outline colours for themselves: 返回首页 keeps its grey one
        assertEquals(0xFF888888, outline(done.findViewById(R.id.paySuccess_tv_home)));
    }

    @Test
    public void cancelAnOrderAfterItsConfirmation() throws Exception {
        MainActivity main = logIn();
        int id = order(1, "1001,1003", "1,2");
        tab(main, R.id.main_tab_order);
        RecyclerView unpaid = list(main, 1);
        click(withText(unpaid, "取消订单"));
        AlertDialog dialog = dialog();
        assertEquals("您确定要取消该订单吗？", message(dialog));
        confirm(dialog);
        assertEquals("取消订单成功", toast());
        // Status 0 is what the server keeps after this cancellation.
        assertEquals(0, server.orderStatus(id));
        // The row leaves the unpaid list at once, and the unpaid tab loses its count.
        assertEquals(0, rows(unpaid));
        assertEquals(asList("全部", "待支付", "待受理", "派送中", "待评价"), texts(tabs(main)));
    }

    @Test
    public void deleteAnOrderFromTheList() throws Exception {
        MainActivity main = logIn();
        // Only a delivered order is used, since its row offers 删除订单.
        int id = delivered(order(1, "1001,1003", "1,2"));
        tab(main, R.id.main_tab_order);
        RecyclerView all = list(main, 0);
        click(withText(all, "删除订单"));
        AlertDialog dialog = dialog();
        assertEquals("订单删除后将无法查看，您确定要删除该订单吗？", message(dialog));
        confirm(dialog);
        assertEquals(0, rows(all));
        // Deleting sets a flag on the server row instead of removing it, so find still locates the
        // row.
        assertTrue(find(server.table("orders"), id).get("deleted").getAsBoolean());
        // A refresh does not bring the deleted order back.
        pull(all);
        assertEquals(0, rows(all));
    }

    @Test
    public void remindTheMerchantFromTheOrderDetails() throws Exception {
        MainActivity main = logIn();
        int id = order(1, "1001,1003", "1,2");
        // Paying moves the order to the awaiting acceptance tab, index 2, where the reminder
        // button is offered.
        paid(id);
        tab(main, R.id.main_tab_order);
        click(row(list(main, 2), 0));
        OrderDetailsActivity details = next(main);
        click(withText(details.findViewById(R.id.orderDetails_linear_btn_parent), "提醒发货"));
        assertEquals("提醒发货成功", toast());
        // The reminder is recorded both as a counter on the order and as a message to the user.
        assertEquals(1, find(server.table("orders"), id).get("reminded").getAsInt());
        assertTrue(server.table("messages").toString().contains("已为您提醒商家尽快处理订单。"));
    }

    @Test
    public void confirmReceiptMovesTheOrderToReview() throws Exception {
        MainActivity main = logIn();
        int id = delivering(order(1, "1001,1003", "1,2"));
        tab(main, R.id.main_tab_order);
        RecyclerView delivering = list(main, 3);
        click(withText(delivering, "确认收货"));
        AlertDialog dialog = dialog();
        assertTrue(message(dialog).startsWith("您确认已经收到"));
        confirm(dialog);
        assertEquals("确认收货成功", toast());
        // Confirming receipt leaves status 5 on the server, and the row leaves the delivering
        // list.
        assertEquals(5, server.orderStatus(id));
        assertEquals(0, rows(delivering));
        // The to-review tab now counts the one confirmed order.
        assertEquals(asList("全部", "待支付", "待受理", "派送中", "待评价", "1"), texts(tabs(main)));
        select(main, 4);
        assertEquals(asList("删除订单", "申请售后", "去评价"), texts(row(list(main, 4), 0).findViewById(R.id.item_order_linear_btn_parent)));
    }

    @Test
    public void rateAnOrderWithStarsTagsTextAndPhotos() throws Exception {
        located(23.13, 113.264);
        MainActivity main = logIn();
        int id = delivered(order(1, "1001,1003", "1,2"));
        tab(main, R.id.main_tab_order);
        click(withText(list(main, 4), "去评价"));
        CommentActivity comment = next(main);
        assertEquals("老王黄焖鸡", text(comment, R.id.title_name));
        // An x far past the bar's width gives the top score and x = 1 the lowest; the stored row
        // shows store_score 5 and run_score 1.
        star(comment, R.id.comment_starBar_store, 10000);
        star(comment, R.id.comment_starBar_goods, 10000);
        star(comment, R.id.comment_starBar_run, 1);
        ViewGroup storeTags = comment.findViewById(R.id.comment_tagView_store), runTags = comment.findViewById(R.id.comment_tagView_run);
        assertEquals(asList("味道好", "分量足", "包装精美", "性价比高"), texts(storeTags));
        // Store tags 0 and 3 are 味道好 and 性价比高; run tag 0 is 准时送达, matching the stored tag arrays.
        click(storeTags.getChildAt(0));
        click(storeTags.getChildAt(3));
        click(runTags.getChildAt(0));
        ((EditText) comment.findViewById(R.id.comment_edit_comment)).setText("很好吃，还会再来");
        android.widget.GridView grid = comment.findViewById(R.id.comment_myGridView);
        // The grid has no children until it is laid out, so getChildAt would return null without
        // this.
        layout();
        click(grid.getChildAt(0).findViewById(R.id.img_gridview_img));
        // Tapping the first cell opens an intermediate activity, and that activity starts the
        // system content picker.
        Activity picker = next(comment);
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent();
        // Three file URIs in one ClipData answer the picker as a multiple selection.
        ClipData clip = ClipData.newRawUri("", photo(0));
        clip.addItem(new ClipData.Item(photo(1)));
        clip.addItem(new ClipData.Item(photo(2)));
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, picked);
        back(comment, picker);
        // 4 = 3 chosen photos + 1 cell for adding more.
        assertEquals(4, grid.getAdapter().getCount());
        layout();
        // At three photos the add cell refuses a fourth.
        click(grid.getChildAt(3).findViewById(R.id.img_gridview_img));
        assertEquals("最多只能添加3张图片", toast());
        click(comment.findViewById(R.id.comment_btn_submit));
        Dialog done = ShadowDialog.getLatestDialog();
        click(done.findViewById(R.id.commentSuccess_btn));
        assertEquals(7648, shadowOf(comment).getResultCode());
        JsonObject c = last(server.table("comments"));
        assertEquals(id, c.get("order_id").getAsInt());
        assertEquals(5, c.get("store_score").getAsInt());
        assertEquals(1, c.get("run_score").getAsInt());
        // Tags are stored as a JSON array in the order they were tapped.
        assertEquals("[\"味道好\",\"性价比高\"]", c.get("store_tags").toString());
        assertEquals("[\"准时送达\"]", c.get("run_tags").toString());
        assertEquals(3, c.getAsJsonArray("imgs").size());
        // The stored image name refers to an upload the server really holds, with bytes in it.
        assertTrue(server.upload(c.getAsJsonArray("imgs").get(0).getAsString()).length > 0);
        assertEquals(6, server.orderStatus(id));
        back(main, comment);
        // The rated order's row is refreshed and now offers 再来一单, which opens its store.
        pull(list(main, 0));
        click(withText(list(main, 0), "再来一单"));
        ShopDetailsActivity shop = next(main);
        ((TabLayout) shop.findViewById(R.id.shopDetails_tabLayout)).getTabAt(2).select();
        layout();
        assertTrue(texts(shop.findViewById(R.id.shopDetails_frame)).contains("很好吃，还会再来"));
    }

    @Test
    public void applyForARefundWithAReasonAndADescription() throws Exception {
        MainActivity main = logIn();
        int id = delivering(order(1, "1001,1003", "1,2"));
        tab(main, R.id.main_tab_order);
        click(withText(list(main, 3), "申请退款"));
        AfterSaleActivity after = next(main);
        assertEquals("申请退款", text(after, R.id.title_name));
        ViewGroup reasons = after.findViewById(R.id.afterSale_listView);
        layout();
        // Layout comes first so that the reason rows exist as children to read and click.
        assertEquals(asList("商品与描述不符", "商品质量问题", "送错商品", "超时未送达", "其他原因"), texts(reasons));
        // The content is checked before the reason: an empty submit reports the missing content
        // first, then the missing reason once the content is filled in.
        click(after.findViewById(R.id.afterSale_btn_submit));
        assertEquals("请输入投诉类容", toast());
        ((EditText) after.findViewById(R.id.afterSale_edit_content)).setText("汤洒了一半");
        click(after.findViewById(R.id.afterSale_btn_submit));
        assertEquals("请选择投诉类别", toast());
        click(reasons.getChildAt(1));
        click(after.findViewById(R.id.afterSale_btn_submit));
        assertEquals("提交成功，我们会认真处理您反馈的内容", toast());
        // A successful submit finishes the screen and leaves status 7 on the server.
        assertTrue(after.isFinishing());
        assertEquals(7, server.orderStatus(id));
        JsonObject a = last(server.table("after_sales"));
        assertEquals("商品质量问题", a.get("reason").getAsString());
        assertEquals("汤洒了一半", a.get("content").getAsString());
        back(main, after);
        pull(list(main, 0));
        // The row texts run shop, time, state, so index 2 is the state.
        assertEquals("退款中", texts(row(list(main, 0), 0)).get(2));
        // One more server step takes the refund from 7 to 8 and gives back the 22.0 paid,
        // restoring the balance to 100.
        assertEquals(8, server.advanceOrder(id));
        assertEquals(100.0, server.balance(PHONE), 0.001);
    }

    @Test
    public void orderAgainOpensTheStore() throws Exception {
        located(23.13, 113.264);
        MainActivity main = logIn();
        int id = order(2, "2002", "1");
        // A cancelled order is the only one made, so the newest row of the all tab opened by
        // details() is this one.
        cancel(id);
        tab(main, R.id.main_tab_order);
        OrderDetailsActivity details = details(main);
        click(withText(details.findViewById(R.id.orderDetails_linear_btn_parent), "再来一单"));
        ShopDetailsActivity shop = next(details);
        // The store screen is opened for the order's shop id 2, not for any other shop.
        assertEquals(2, shop.getIntent().getIntExtra("id", 0));
        assertEquals("一点甜奶茶", text(shop, R.id.shopDetails_tv_name));
    }

    @Test
    public void theCouriersProfileAndCall() throws Exception {
        MainActivity main = logIn();
        delivering(order(1, "1001,1003", "1,2"));
        tab(main, R.id.main_tab_order);
        OrderDetailsActivity details = details(main);
        click(details.findViewById(R.id.orderDetail_linear_diliveryman));
        DiliverymanInfoActivity courier = next(details);
        assertEquals("配送员信息", text(courier, R.id.title_name));
        assertEquals("李师傅", text(courier, R.id.diliverymaon_tv_name));
        // The courier tag shows its count, and the star bar shows the 5.0 mark.
        assertEquals(asList("准时送达 1"), texts(courier.findViewById(R.id.diliverymaon_TagContainerLayout)));
        assertEquals(5.0, ((StarBar) courier.findViewById(R.id.diliverymaon_starBar)).getStarMark(), 0.01);
        click(courier.findViewById(R.id.diliverymaon_tv_call));
        call(courier, "李师傅", "13900000001");
    }

    @Test
    public void callTheMerchantFromAnOrder() throws Exception {
        MainActivity main = logIn();
        order(1, "1001,1003", "1,2");
        tab(main, R.id.main_tab_order);
        OrderDetailsActivity details = details(main);
        click(details.findViewById(R.id.orderDetails_stv_phone));
        call(details, "老王黄焖鸡", "02000000001");
    }

    // ---- rules

    @Test
    public void eachStateOffersItsButtonsAndTabCounts() throws Exception {
        // One order per state at shop 2: unpaid, paid, paid and accepted, delivering, delivered,
        // and cancelled.
        MainActivity main = logIn();
        order(2, "2002", "1");
        int paid = paid(order(2, "2002", "1"));
        server.advanceOrder(paid(order(2, "2002", "1")));
        delivering(order(2, "2002", "1"));
        delivered(order(2, "2002", "1"));
        int cancelled = order(2, "2002", "1");
        cancel(cancelled);
        tab(main, R.id.main_tab_order);
        // The accepted order and the delivering one both count under 派送中, giving 2 there.
        assertEquals(asList("全部", "待支付", "1", "待受理", "1", "派送中", "2", "待评价", "1"), texts(tabs(main)));
        RecyclerView all = list(main, 0);
        // Rows run newest first, so the expected states follow the reverse order of creation,
        // starting with the cancelled order.
        String[][] want = {{"已取消", "删除订单", "再来一单"}, {"待评价", "删除订单", "申请售后", "去评价"}, {"配送中", "申请退款", "确认收货"},
                {"商家已接单", "申请退款", "提醒发货"}, {"待受理", "取消订单", "提醒发货"}, {"待支付", "取消订单", "去支付"}};
        for (int n = 0; n < want.length; n++) {
            List<String> t = texts(row(all, n));
            t.subList(0, 2).clear();
            t.remove(1); // shop, time, goods and total go: the step and the buttons stay
            assertEquals(asList(want[n]), t);
        }
        for (int n = 0; n < 3; n++) server.advanceOrder(paid); // delivered meanwhile: the list's old button is refused
        // The list was not refreshed, so the paid order's row still offers the reminder that the
        // server now refuses.
        click(withText(list(main, 2), "提醒发货"));
        assertEquals("订单状态已变化，请刷新", toast());
        assertEquals(0, find(server.table("orders"), paid).get("reminded").getAsInt());
    }

    @Test
    public void everyRatingNeedsAtLeastOneStar() throws Exception {
        MainActivity main = logIn();
        delivered(order(1, "1001", "1"));
        tab(main, R.id.main_tab_order);
        click(withText(list(main, 4), "去评价"));
        CommentActivity comment = next(main);
        // Each submit fails on the first missing score, checked in the order store, goods, run;
        // one bar is set after each refusal.
        String[] toasts = {"店铺评分最少为1分哟", "商品评分最少为1分哟", "配送评分最少为1分哟"};
        int[] bars = {R.id.comment_starBar_store, R.id.comment_starBar_goods, R.id.comment_starBar_run};
        for (int n = 0; n < 3; n++) {
            click(comment.findViewById(R.id.comment_btn_submit));
            assertEquals(toasts[n], toast());
            star(comment, bars[n], 1);
        }
        assertEquals(2, server.table("comments").size());
    }

    // ---- helpers

    /** Pays it from the balance as the cashier does (goods/checkPayment; paying in the app is tested in CheckoutTest). */
    private int paid(int id) throws Exception {
        // Uses the test's logged-in session through api, so call it after logIn.
        api("goods/checkPayment", "pay_type", "1", "payment", "3", "order_id", "" + id);
        return id;
    }

    /** Paid, accepted by the merchant and handed to a courier. */
    private int delivering(int id) throws Exception {
        paid(id);
        server.advanceOrder(id);
        server.advanceOrder(id);
        return id;
    }

    /** Cancelled through the order's own button url (cancelling in the app is tested above). */
    private void cancel(int id) throws Exception {
        // Reads MyApplication.userInfo, so it only works once a user is logged in.
        api("users/orderBtn/2/" + id + "/" + server.userId(PHONE) + "/" + MyApplication.userInfo.getKey());
    }

    /**
     * One server step past delivering; returns the same id so calls chain.
     */
    private int delivered(int id) throws Exception {
        server.advanceOrder(delivering(id));
        return id;
    }

    private static JsonObject find(JsonArray table, int id) {
        // A linear scan by id; a missing row throws AssertionError, so the test fails at the
        // lookup instead of at a later null.
        for (JsonElement e : table) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError("no row " + id);
    }

    private static JsonObject last(JsonArray table) {
        // An empty table throws here, because the index would be -1.
        return table.get(table.size() - 1).getAsJsonObject();
    }

    /** Opens the newest order of the all tab. */
    private OrderDetailsActivity details(Activity main) {
        // Row 0 of the all tab is the newest order.
        click(row(list(main, 0), 0));
        return next(main);
    }

    /** The colour that a button's outline is drawn in, midway along its top edge. */
    private static int outline(View button) {
        // Setting the bounds also resizes the drawable the button itself uses; pixel (50, 0) is
        // the middle of the top edge of the 100x40 area, and this needs native graphics to hold
        // real colours.
        Bitmap b = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        button.getBackground().setBounds(0, 0, 100, 40);
        button.getBackground().draw(new Canvas(b));
        return b.getPixel(50, 0);
    }

    private static View tabs(Activity main) {
        return main.findViewById(R.id.order_tableLayout);
    }

    private static void select(Activity main, int n) {
        ((TabLayout) tabs(main)).getTabAt(n).select();
        // Settling lets the pager finish switching to the chosen page.
        settle();
    }

    /** The list of the n-th order tab (all, unpaid, awaiting acceptance, delivering, to review). */
    private static RecyclerView list(Activity main, int n) {
        // OrderFragment.getThis() must already hold the shown order fragment, so open the order
        // tab first.
        ViewPager pager = OrderFragment.getThis().getView().findViewById(R.id.order_viewPager);
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(n).getView();
        // The RecyclerView sits two levels inside order_EasyRecyclerView, as the first child of
        // its first child.
        return (RecyclerView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.order_EasyRecyclerView)).getChildAt(0)).getChildAt(0);
    }

    private static int rows(RecyclerView list) {
        int n = 0;
        // Only view type 0 is counted as an order row, so the load-more footer and other items are
        // left out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (list.getAdapter().getItemViewType(i) == 0) n++;
        return n;
    }

    private static View row(RecyclerView list, int n) {
        // The row must be scrolled into view and laid out, because the layout manager only finds
        // attached views; the assertion names the missing row.
        list.scrollToPosition(n);
        layout();
        View v = list.getLayoutManager().findViewByPosition(n);
        assertNotNull("row " + n, v);
        return v;
    }

    private static View more(RecyclerView list) {
        // The footer is the adapter's last item and must already be on screen; its text proves it
        // is the load-more footer.
        View v = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertEquals("点击加载更多", ((TextView) v).getText().toString());
        return v;
    }

    private static void star(Activity a, int id, float x) {
        // Only an ACTION_DOWN at height 5 and the given x is sent, with no move or up event.
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
    }

    private static Uri photo(int n) throws Exception {
        // A real 16x16 PNG is written to the cache dir so the picked URIs point at files that can
        // be read and uploaded.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + n + ".png");
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(f);
    }
}
