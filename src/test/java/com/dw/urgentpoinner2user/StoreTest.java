/*
 * Robolectric tests that drive the store page end to end: header and rolling notices, favourites,
 * sharing, the category and goods lists, the spec picker and cart, goods detail, merchant info,
 * reviews and checkout. Each test starts the app (logged in or out), waits for the home feed and
 * taps a seeded store, then reads the views. Some tests also check the server tables through the
 * inherited server object. The private helpers at the bottom find rows, read highlighted cells,
 * tap cart controls and build one- and two-finger touch streams, and they run layout or settle so
 * that later view lookups see current state.
 */
package com.dw.urgentpoinner2user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.dw.urgentpoinner2user.bean.CatAndGoodsInfo;
import com.dw.urgentpoinner2user.bean.HomeIndexInfo;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.ui.activity.GoodsInfoActivity;
import com.dw.urgentpoinner2user.ui.activity.ImageViewerActivity;
import com.dw.urgentpoinner2user.ui.activity.LoginActivity;
import com.dw.urgentpoinner2user.ui.activity.MainActivity;
import com.dw.urgentpoinner2user.ui.activity.OrderInfoActivity;
import com.dw.urgentpoinner2user.ui.activity.ShopDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreTest extends AppTest {
    /**
     * The seeded store that most tests open by its display name in the home feed.
     */
    private static final String WANG = "老王黄焖鸡";

    /** The device reports a fix near the seed stores (Guangzhou, Tianhe). */
    @Before
    public void locate() {
        // Runs before every test and before any activity starts: clears the static geocoder field
        // and hands gps() one location fix.
        SDKInitializer.geocoder = null;
        gps().simulateLocation(fix(23.129, 113.264));
    }

    /**
     * Header name and group-buy remark, a comments tab label that carries the seeded review count,
     * and a notice switcher that cycles through the store's two notices.
     */
    @Test
    public void storePageShowsHeaderCommentCountAndRollingNotices() {
        ShopDetailsActivity shop = openStore(startApp(), WANG);
        assertEquals(WANG, text(shop, R.id.shopDetails_tv_name));
        assertEquals("可使用团购券", text(shop, R.id.shopDetails_tv_remark));
        assertEquals("评论（1）", tabs(shop).getTabAt(2).getText().toString());
        TextSwitcher notices = shop.findViewById(R.id.shopDetails_switcher_ad);
        assertEquals(Arrays.asList("满30减5"), texts(notices));
        // Idling the main looper 2.5 s at a time moves the switcher along, so the second notice
        // appears and then the first comes back. contains is used because the switcher holds two
        // child views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(notices(notices).contains("新客下单立减3元"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(notices(notices).contains("满30减5"));
    }

    /**
     * Toggling the heart writes and then deletes a row in the collects table, and the favourites
     * list under the My tab shows the store in between.
     */
    @Test
    public void loggedInUserAddsTheStoreToFavouritesAndRemovesIt() {
        MainActivity main = logIn();
        ShopDetailsActivity shop = openStore(main, WANG);
        ImageView heart = shop.findViewById(R.id.shopDetails_img_concern);
        // The icon is identified by the mipmap resource its drawable was created from: normal
        // means not collected, focus means collected.
        assertEquals(R.mipmap.ic_collect_normal, shadowOf(heart.getDrawable()).getCreatedFromResId());
        click(heart);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_collect_focus, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // Exactly one row is written, and it belongs to the logged-in phone's user id.
        assertEquals(1, server.table("collects").size());
        assertEquals(server.userId(PHONE), server.table("collects").get(0).getAsJsonObject().get("user_id").getAsString());

        tab(main, R.id.main_tab_my);
        click(main.findViewById(R.id.my_superText_collect));
        Activity favourites = next(main);
        layout();
        assertTrue(texts(favourites.getWindow().getDecorView()).contains(WANG));

        // Opening the store a second time shows the focus icon, so the collected state comes back
        // from the server and does not live only in the first page.
        ShopDetailsActivity again = openStore(main, WANG);
        heart = again.findViewById(R.id.shopDetails_img_concern);
        assertEquals(R.mipmap.ic_collect_focus, shadowOf(heart.getDrawable()).getCreatedFromResId());
        click(heart);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_collect_normal, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(0, server.table("collects").size());
    }

    /**
     * With nobody logged in, the heart asks for login instead of collecting. Confirming opens
     * LoginActivity, and no collects row is written.
     */
    @Test
    public void loggedOutUserIsAskedToLogInBeforeCollecting() {
        ShopDetailsActivity shop = openStore(startApp(), WANG);
        click(shop.findViewById(R.id.shopDetails_img_concern));
        AlertDialog dialog = dialog();
        assertEquals("您还未登录，是否立即登录", message(dialog));
        confirm(dialog);
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.table("collects").size());
    }

    /**
     * Share starts a chooser that wraps the send intent. The text carries the link on its second
     * line, and that page is fetched for real to prove it belongs to this store.
     */
    @Test
    public void shareHandsTheStoreTitleAndLinkOn() throws Exception {
        ShopDetailsActivity shop = openStore(startApp(), WANG);
        click(shop.findViewById(R.id.shopDetails_img_share));
        Intent chooser = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(WANG, send.getStringExtra(Intent.EXTRA_SUBJECT));
        String link = send.getStringExtra(Intent.EXTRA_TEXT).split("\n")[1];
        assertEquals("http://shop-server.example/wap.php?s=/index/store/id/1", link);
        // The whole response is read as one token (the \A delimiter), and it must contain the
        // store's street address.
        try (InputStream in = new URL(link).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("体育西路12号"));
        }

        // a store that no longer loads has nothing to share, and shows no share icon
        ShopDetailsActivity gone = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent(shop, ShopDetailsActivity.class).putExtra("id", 99)).setup().get();
        // Store id 99 does not exist. After settling, the page shows the not-found toast, and the
        // share icon may be either INVISIBLE or GONE.
        settle();
        assertEquals("商家不存在", ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, gone.findViewById(R.id.shopDetails_img_share).getVisibility());
    }

    /**
     * Clicking a category scrolls the goods list to that category, and scrolling the goods list
     * moves the white highlight back to the matching category.
     */
    @Test
    public void categoryListAndGoodsListStayInStep() {
        ShopDetailsActivity shop = openStore(startApp(), WANG);
        ListView cats = shop.findViewById(R.id.shopGoods_cat);
        ListView goods = shop.findViewById(R.id.shopGoods_goodsListView);
        assertEquals(Arrays.asList("招牌推荐", "饮品"), rowTexts(cats));
        assertEquals("招牌推荐", highlighted(cats));
        assertTrue(rowTexts(goods).contains("黄焖鸡米饭"));

        // Picks the second category (position 1, id 1). The goods list then shows drinks, and the
        // first category's header has scrolled off.
        cats.performItemClick(cats.getChildAt(1), 1, 1);
        layout();
        assertEquals("饮品", highlighted(cats));
        assertTrue(rowTexts(goods).contains("酸梅汤"));
        assertFalse(rowTexts(goods).contains("招牌推荐"));

        // Dragging down from y 20 to 600 returns the list to the top, and the highlight follows it
        // back to the first category.
        drag(goods, 20, 600);
        assertEquals(0, goods.getFirstVisiblePosition());
        assertEquals("招牌推荐", highlighted(cats));
    }

    /**
     * The cart bar tracks count, sum and box and delivery fees as goods are added with or without
     * a spec and then removed.
     */
    @Test
    public void goodsGoIntoTheCartWithTheirSpecAndOutAgain() {
        ShopDetailsActivity shop = openStore(startApp(), WANG);
        ListView goods = shop.findViewById(R.id.shopGoods_goodsListView);
        assertEquals("您的购物车是空的", text(shop, R.id.shopGoods_tv_priceSum));
        assertEquals("￥15起送", text(shop, R.id.shopGoods_tv_submit));

        add(goods, "卤肉饭");
        assertEquals("1", ((TextView) goodsRow(goods, "卤肉饭").findViewById(R.id.item_shopGoods_num)).getText().toString());
        // One 卤肉饭 at 15 gives sum ￥15.00 and box fee 1.00. The next assert shows that reaching
        // exactly the ￥15 minimum already switches the button to checkout.
        assertBar(shop, "1", "￥15.00", "另需餐盒费1.00元，配送费3元");
        assertEquals("去结算", text(shop, R.id.shopGoods_tv_submit));

        View withSpec = goodsRow(goods, "黄焖鸡米饭").findViewById(R.id.item_shopGoods_add);
        assertEquals("选规格", ((TextView) withSpec).getText().toString());
        click(withSpec);
        View spec = latestPopup().getContentView();
        assertEquals("黄焖鸡米饭", textIn(spec, R.id.goodsSpec_name));
        // The spec popup's add button starts disabled. Tapping it anyway only shows a toast, and
        // the cart count stays at 1.
        assertFalse(spec.findViewById(R.id.goodsSpec_addCar).isEnabled());
        click(spec.findViewById(R.id.goodsSpec_addCar));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(shop, R.id.shopGoods_tv_carNum));

        // Choosing the second spec (大份) updates price to 22, label and crossed-out old price 26 in
        // the popup.
        pick(spec.findViewById(R.id.goodsSpec_gridView), 1);
        assertEquals("￥22", textIn(spec, R.id.goodsSpec_price));
        assertEquals("（大份）", textIn(spec, R.id.goodsSpec_spec));
        assertEquals("￥26", textIn(spec, R.id.goodsSpec_old_price));
        click(spec.findViewById(R.id.goodsSpec_addCar));
        assertFalse(latestPopup().isShowing());
        // Adding closes the popup. The cart becomes 15 + 22 = 37.00, with a box fee of 2.00 for
        // two boxed items.
        assertBar(shop, "2", "￥37.00", "另需餐盒费2.00元，配送费3元");

        // Cutting 卤肉饭 back to zero hides its quantity view, leaving only the 22.00 dish and a box
        // fee of 1.00.
        click(goodsRow(goods, "卤肉饭").findViewById(R.id.item_shopGoods_cut));
        assertEquals(View.GONE, goodsRow(goods, "卤肉饭").findViewById(R.id.item_shopGoods_num).getVisibility());
        assertBar(shop, "1", "￥22.00", "另需餐盒费1.00元，配送费3元");
    }

    /**
     * The cart popup lists each line as name, unit price and quantity, and its add, cut and clear
     * controls keep the bar in step.
     */
    @Test
    public void cartPopupChangesQuantitiesAndClears() {
        ShopDetailsActivity shop = openStore(startApp(), WANG);
        ListView goods = shop.findViewById(R.id.shopGoods_goodsListView);
        add(goods, "卤肉饭");
        add(goods, "卤肉饭");
        add(goods, "可乐");

        click(shop.findViewById(R.id.shopGoods_relative_car));
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        View cart = popup.getContentView();
        ListView lines = cart.findViewById(R.id.shoppingCart_listview);
        // Two 卤肉饭 at 15 plus one 可乐 at 3 gives 33.00, shown inside the popup as well.
        assertEquals(Arrays.asList("卤肉饭", "￥15", "2", "可乐", "￥3", "1"), rowTexts(lines));
        // The cart adapter holds GoodsListBean items, not the CatAndGoodsInfo items behind the
        // goods list.
        assertEquals("可乐", ((StoreDetailsInfo.CatListBean.GoodsListBean) lines.getItemAtPosition(1)).getTitle());
        assertEquals("￥33.00", textIn(cart, R.id.shopGoods_tv_priceSum));

        // A second 可乐 makes it 4 items and 36.00. The box fee stays 2.00, so 可乐 adds no box fee.
        click(row(lines, "可乐").findViewById(R.id.addOrCut_txt_add));
        assertEquals("2", ((TextView) row(lines, "可乐").findViewById(R.id.addOrCut_txt_num)).getText().toString());
        assertBar(shop, "4", "￥36.00", "另需餐盒费2.00元，配送费3元");
        // Cutting 可乐 from 2 down to 0 removes its line entirely, leaving 2 items at 30.00.
        click(row(lines, "可乐").findViewById(R.id.addOrCut_txt_cut));
        click(row(lines, "可乐").findViewById(R.id.addOrCut_txt_cut));
        assertEquals(Arrays.asList("卤肉饭", "￥15", "2"), rowTexts(lines));
        assertBar(shop, "2", "￥30.00", "另需餐盒费2.00元，配送费3元");

        // Clear closes the popup, empties the bar, hides the count badge and resets the quantity
        // on the goods row.
        click(cart.findViewById(R.id.shoppingCart_clear));
        assertFalse(popup.isShowing());
        assertEquals("您的购物车是空的", text(shop, R.id.shopGoods_tv_priceSum));
        assertEquals(View.GONE, shop.findViewById(R.id.shopGoods_tv_carNum).getVisibility());
        assertEquals(View.GONE, goodsRow(goods, "卤肉饭").findViewById(R.id.item_shopGoods_num).getVisibility());
    }

    /**
     * Tapping a goods row opens the detail page. Tapping a photo opens the viewer with the photo's
     * relative url, where a pinch zooms in and a tap closes it.
     */
    @Test
    public void goodsInfoShowsDescriptionAndPhotosThatZoom() {
        ShopDetailsActivity shop = openStore(startApp(), WANG);
        click(goodsRow(shop.<ListView>findViewById(R.id.shopGoods_goodsListView), "黄焖鸡米饭"));
        GoodsInfoActivity info = next(shop);
        assertEquals("商品信息", text(info, R.id.title_name));
        assertEquals("黄焖鸡米饭", text(info, R.id.goodsInfo_name));
        assertEquals("￥18", text(info, R.id.goodsInfo_price));
        assertEquals("精选鸡腿肉慢火焖制，配米饭。", text(info, R.id.goodsInfo_desc));
        ListView photos = info.findViewById(R.id.goodsInfo_listView);
        assertEquals(2, photos.getAdapter().getCount());

        pick(photos, 0);
        ImageViewerActivity viewer = next(info);
        assertEquals("img/goods1001_a.png", viewer.getIntent().getStringExtra("url"));
        View img = viewer.findViewById(R.id.imageViewer_img);
        // The x scale of the image matrix is read before and after the two-finger spread, and the
        // scale must grow by more than 20%.
        float before = scale(img);
        pinch(img);
        assertTrue(scale(img) > before * 1.2f);
        click(img);
        assertTrue(viewer.isFinishing());
    }

    /**
     * A goods item with no description and no photos shows the empty-data text and hides the photo
     * list.
     */
    @Test
    public void goodsWithoutDescriptionOrPhotosSayItHasNone() {
        ShopDetailsActivity shop = openStore(startApp(), WANG);
        click(goodsRow(shop.<ListView>findViewById(R.id.shopGoods_goodsListView), "可乐"));
        GoodsInfoActivity info = next(shop);
        assertEquals("该商品暂无详情描述哟", text(info, R.id.dataException_txt));
        assertEquals(View.GONE, info.findViewById(R.id.goodsInfo_listView).getVisibility());
    }

    /**
     * Tab 1 shows the merchant fields with their prefixes and a two-image gallery. A gallery tap
     * opens that image, and tapping the phone line starts a call.
     */
    @Test
    public void merchantInfoShowsTheStoreAndCallsIt() {
        ShopDetailsActivity shop = openStore(startApp(), WANG);
        showTab(shop, 1);
        assertEquals("店名：老王黄焖鸡", text(shop, R.id.shopInfo_tv_main));
        assertEquals("地址：广州市天河区体育西路12号", text(shop, R.id.shopInfo_tv_address));
        assertEquals("配送：商家配送", text(shop, R.id.shopInfo_tv_distribution));
        assertEquals("电话：02000000001", text(shop, R.id.shopInfo_tv_phone));
        assertEquals("营业时间：09:00-21:00", text(shop, R.id.shopInfo_tv_time));
        assertEquals("本店食材每日新鲜采购", text(shop, R.id.shopInfo_tv_remark));
        AdapterView<?> gallery = shop.findViewById(R.id.shopInfo_myGridView_image);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals(2, gallery.getAdapter().getCount());

        // Picking gallery position 1 passes the second image's path as the url extra.
        pick(gallery, 1);
        assertEquals("img/store1_b.png", shadowOf(shop).getNextStartedActivity().getStringExtra("url"));

        click(shop.findViewById(R.id.shopInfo_tv_phone));
        call(shop, WANG, "02000000001");
    }

    /**
     * One store has all-day hours and another has no hours set. The second also has no gallery, so
     * both the grid and its heading are hidden.
     */
    @Test
    public void openingHoursAllDayOrUnsetAndNoGallery() {
        MainActivity main = startApp();
        ShopDetailsActivity tea = openStore(main, "一点甜奶茶");
        showTab(tea, 1);
        assertEquals("营业时间：全天", text(tea, R.id.shopInfo_tv_time));
        // Closes the first store page before the second store is opened from the same main
        // activity.
        tea.finish();
        ShopDetailsActivity corner = openStore(main, "城西便利店");
        showTab(corner, 1);
        assertEquals("营业时间：未设置", text(corner, R.id.shopInfo_tv_time));
        assertEquals(View.GONE, corner.findViewById(R.id.shopInfo_myGridView_image).getVisibility());
        assertEquals(View.GONE, corner.findViewById(R.id.shopInfo_textview_dianpu).getVisibility());
    }

    /**
     * Tab 2 shows the grade, tag counts and a review row with delivery time, content and reply. It
     * loads ten reviews per refresh and appends the rest on a load-more pull.
     */
    @Test
    public void reviewsShowGradeTagsAndListAndPage() {
        ShopDetailsActivity shop = openStore(startApp(), WANG);
        showTab(shop, 2);
        assertEquals("4.7", text(shop, R.id.shopComment_tv_grade));
        View tags = shop.findViewById(R.id.comment_tagView);
        assertEquals(Arrays.asList("味道好x1", "分量足x1"), texts(tags));
        ListView list = shop.findViewById(R.id.shopComment_listView);
        List<String> row = texts(list.getChildAt(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("小明", "送达时间：28分钟", "很好吃，送餐也快",
                "商家回复：谢谢惠顾，欢迎再来(2024-05-01 13:00:00)")));
        click(((LinearLayout) list.getChildAt(0).findViewById(R.id.item_shopComment_img_parent)).getChildAt(0));
        assertEquals("img/comment1.png", shadowOf(shop).getNextStartedActivity().getStringExtra("url"));

        // Adds eleven grade-4 reviews to store 1, giving twelve in all with the seeded one.
        for (int n = 1; n <= 11; n++) {
            server.addComment(1, "13800000002", 4, "第" + n + "条评价");
        }
        View pull = shop.findViewById(R.id.comment_pull_refresh_view);
        // Pull-to-refresh: dragging down from 50 to 700 reloads the first page, which holds only
        // 10 of the 12 reviews.
        drag(pull, 50, 700);
        assertEquals(10, list.getAdapter().getCount());
        // The new grade matches (4.7 + 11 × 4) / 12 ≈ 4.06 rounded to one decimal.
        assertEquals("4.1", text(shop, R.id.shopComment_tv_grade));
        ((android.widget.ScrollView) ((android.view.ViewGroup) pull).getChildAt(1)).scrollTo(0, 100000);
        layout();
        // After the inner ScrollView (child 1 of the pull view) is scrolled to the bottom, an
        // upward drag loads the remaining 2 reviews.
        drag(pull, 700, 0);
        assertEquals(12, list.getAdapter().getCount());
        // A second load-more finds nothing new, so the count stays 12 and no review is duplicated.
        drag(pull, 700, 0);
        assertEquals(12, list.getAdapter().getCount());
    }

    /**
     * A store with no notices, no group buy and no reviews hides the notice bar and the tags, and
     * shows the no-comments text.
     */
    @Test
    public void storeWithoutNoticesGroupBuyOrReviewsSaysSo() {
        ShopDetailsActivity shop = openStore(startApp(), "鲜果园");
        assertEquals("暂不支持团购券优惠", text(shop, R.id.shopDetails_tv_remark));
        assertEquals(View.GONE, shop.findViewById(R.id.shopDetails_linear_ad).getVisibility());
        showTab(shop, 2);
        assertEquals("暂无评论哟", ((TextView) shown(shop.findViewById(R.id.shopComment_ExceptionView), R.id.dataException_txt)).getText().toString());
        assertEquals(View.GONE, shop.findViewById(R.id.comment_tagView).getVisibility());
    }

    /**
     * Checkout stays disabled below the ￥15 minimum. Once enabled, it starts OrderInfoActivity
     * with the sum, box fee, store id and cart lines.
     */
    @Test
    public void checkOutOpensOnlyFromTheMinimumOrderWithTheCartSums() {
        ShopDetailsActivity shop = openStore(logIn(), WANG);
        ListView goods = shop.findViewById(R.id.shopGoods_goodsListView);
        // 可乐 3 plus 酸梅汤 5 gives 8.00 with no box fee, which is below the minimum.
        add(goods, "可乐");
        add(goods, "酸梅汤");
        assertBar(shop, "2", "￥8.00", "另需餐盒费0.00元，配送费3元");
        TextView submit = shop.findViewById(R.id.shopGoods_tv_submit);
        assertFalse(submit.isEnabled());
        assertEquals("￥15起送", submit.getText().toString());

        // Spec 0 is the 小份 at 18 and spec 1 is the 大份 at 22. Adding 18 × 2 + 22 to 8 gives 66.00
        // with three boxes.
        addSpec(goods, 0);
        addSpec(goods, 0);
        addSpec(goods, 1);
        assertBar(shop, "5", "￥66.00", "另需餐盒费3.00元，配送费3元");
        assertTrue(submit.isEnabled());
        assertEquals("去结算", submit.getText().toString());

        click(shop.findViewById(R.id.shopGoods_relative_car));
        ListView lines = latestPopup().getContentView().findViewById(R.id.shoppingCart_listview);
        // Each spec of the same dish is its own cart line, with the spec in brackets after the
        // name.
        assertEquals(Arrays.asList("可乐", "￥3", "1", "酸梅汤", "￥5", "1", "黄焖鸡米饭（小份）", "￥18", "2",
                "黄焖鸡米饭（大份）", "￥22", "1"), rowTexts(lines));
        // The popup is dismissed first so the submit button can be tapped.
        latestPopup().dismiss();

        click(submit);
        Intent order = shadowOf(shop).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
        // The price goes across as a two-decimal string and the box fee as a double. The cart
        // holds four lines, not five items.
        assertEquals("66.00", order.getStringExtra("price"));
        assertEquals(3.0, order.getDoubleExtra("lunch_box", 0), 0.001);
        assertEquals(1, order.getIntExtra("store", 0));
        assertEquals(4, ((List<?>) order.getSerializableExtra("cart")).size());
        assertNotNull(order.getSerializableExtra("doneInfo"));
    }

    // ---- helpers

    /** Waits for the home feed and taps the named store in it. */
    private ShopDetailsActivity openStore(MainActivity main, String name) {
        // Switches to the home tab first, because the list view lives there.
        tab(main, R.id.main_tab_home);
        ListView list = main.findViewById(R.id.home_listView);
        // Polls against the wall clock for up to 10 s, pausing 50 ms and settling between checks,
        // until the feed has items. If it is still empty, the loop below finds nothing and the
        // method throws.
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            pause(50);
            settle();
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((HomeIndexInfo.StoreBean) list.getAdapter().getItem(i)).getShang_name())) {
                // A fresh row view from the adapter serves as the click target, so this also works
                // for stores whose rows are off screen.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                ShopDetailsActivity shop = next(main);
                // Lays out the new page so its tabs and lists have children before the caller
                // reads them.
                layout();
                return shop;
            }
        }
        throw new AssertionError("no store " + name + " in the home list");
    }

    private static TabLayout tabs(Activity shop) {
        return shop.findViewById(R.id.shopDetails_tabLayout);
    }

    /**
     * The tab's content only has views after the selection is settled and laid out.
     */
    private static void showTab(Activity shop, int index) {
        tabs(shop).getTabAt(index).select();
        settle();
        layout();
    }

    /** The texts in the switcher's two views. */
    private static List<String> notices(TextSwitcher notices) {
        // Empty texts and duplicates are skipped, so a switcher whose two views show the same
        // notice gives a single entry.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < notices.getChildCount(); i++) {
            CharSequence t = ((TextView) notices.getChildAt(i)).getText();
            if (t.length() > 0 && !out.contains(t.toString())) {
                out.add(t.toString());
            }
        }
        return out;
    }

    /**
     * Only the rows currently laid out as children count, so texts off screen are not returned.
     */
    private static List<String> rowTexts(ListView list) {
        layout();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.addAll(texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The goods row on screen, scrolled to first when it is not. */
    private static View goodsRow(ListView goods, String title) {
        // If the title's row is outside the visible range, the list jumps to it first. If the
        // title appears more than once, the last off-screen match decides the jump.
        layout();
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            if (title.equals(((CatAndGoodsInfo) goods.getAdapter().getItem(i)).getTitle())
                    && (i < goods.getFirstVisiblePosition() || i > goods.getLastVisiblePosition())) {
                goods.setSelection(i);
            }
        }
        // The row is then looked up among the children after the jump.
        return row(goods, title);
    }

    /**
     * The selected category is the one cell whose background is a white ColorDrawable. The method
     * returns that cell's first text, or null when no cell is white.
     */
    private static String highlighted(ListView cats) {
        layout();
        for (int i = 0; i < cats.getChildCount(); i++) {
            View cell = cats.getChildAt(i);
            if (cell.getBackground() instanceof ColorDrawable && ((ColorDrawable) cell.getBackground()).getColor() == Color.WHITE) {
                return texts(cell).get(0);
            }
        }
        return null;
    }

    private static String textIn(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * For goods with specs the same button opens the spec popup instead of adding.
     */
    private static void add(ListView goods, String title) {
        click(goodsRow(goods, title).findViewById(R.id.item_shopGoods_add));
    }

    /** 黄焖鸡米饭 in the spec at this place of the selector. */
    private static void addSpec(ListView goods, int place) {
        // Opens the spec popup for 黄焖鸡米饭, picks the given position and adds it. The popup is the
        // latest one the application has shown.
        add(goods, "黄焖鸡米饭");
        View spec = latestPopup().getContentView();
        pick(spec.findViewById(R.id.goodsSpec_gridView), place);
        click(spec.findViewById(R.id.goodsSpec_addCar));
    }

    private static PopupWindow latestPopup() {
        // Returns the last popup shown anywhere in the app, which may be one that is already
        // closed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Checks the three fields of the cart bar: item count, price sum and fee line.
     */
    private static void assertBar(Activity shop, String count, String sum, String fees) {
        assertEquals(count, text(shop, R.id.shopGoods_tv_carNum));
        assertEquals(sum, text(shop, R.id.shopGoods_tv_priceSum));
        assertEquals(fees, text(shop, R.id.shopGoods_free));
    }

    /** One finger dragged vertically over the view. */
    private static void drag(View v, float fromY, float toY) {
        // All events share one down time. x is the view's horizontal centre.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten moves 30 ms apart, each a tenth of the way. Dragging 20 to 600 steps by 58 px: 78,
        // 136, … 600.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        // The up event arrives 400 ms after the down event, and settle and layout let any fling or
        // refresh finish.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, toY, 0));
        settle();
        layout();
    }

    /** Two fingers spread apart from 200 to 300 px. */
    private static void pinch(View v) {
        // Fingers sit symmetrically around x 160. At span 200 they are at 60 and 260; at span 300
        // they are at 10 and 310.
        long t = SystemClock.uptimeMillis();
        // Puts pointer index 1 into the action, so POINTER_DOWN and POINTER_UP refer to the second
        // finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        v.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 200, 1));
        v.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | second, 200, 2));
        // Widens the span by 10 px per move with both fingers down, timing each event at t + span.
        for (int span = 210; span <= 300; span += 10) {
            v.dispatchTouchEvent(touch(t + span, MotionEvent.ACTION_MOVE, span, 2));
        }
        v.dispatchTouchEvent(touch(t + 310, MotionEvent.ACTION_POINTER_UP | second, 300, 2));
        v.dispatchTouchEvent(touch(t + 320, MotionEvent.ACTION_UP, 300, 1));
        settle();
    }

    /**
     * Builds an event with 1 or 2 pointers, ids 0 and 1, at y 235 with pressure 1. Pointer 0 sits
     * left of centre and pointer 1 right of it.
     */
    private static MotionEvent touch(long time, int action, float span, int fingers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 160 + (i == 0 ? -span : span) / 2;
            coords[i].y = 235;
            coords[i].pressure = 1;
        }
        // Uses no meta state or buttons, precision 1 on both axes, and device, edge flags, source
        // and flags all 0.
        return MotionEvent.obtain(time, time, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * The image matrix holds nine values, row by row. MSCALE_X picks the horizontal scale factor.
     */
    private static float scale(View img) {
        float[] values = new float[9];
        ((ImageView) img).getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }
}
