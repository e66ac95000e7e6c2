/*
 * Robolectric tests of the home feed and the store-list screens, run against the test server
 * inherited from AppTest. Each test first fixes the device location and geocoder answer with
 * place(), starts the app, and waits with await() so that location and geocoder callbacks have
 * landed. It then taps views and reads back texts, started intents, toasts or adapter data. The
 * helpers share no state beyond the static geocoder and category selector, which the @Before
 * method resets so that one test's answers never reach the next.
 */
package com.dw.urgentpoinner2user;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.dw.urgentpoinner2user.bean.StoreListInfo;
import com.dw.urgentpoinner2user.customview.CategorySelector;
import com.dw.urgentpoinner2user.net.RUrl;
import com.dw.urgentpoinner2user.ui.activity.LoginActivity;
import com.dw.urgentpoinner2user.ui.activity.MainActivity;
import com.dw.urgentpoinner2user.ui.activity.NearShopActivity;
import com.dw.urgentpoinner2user.ui.activity.SearchActivity;
import com.dw.urgentpoinner2user.ui.activity.ShopDetailsActivity;
import com.dw.urgentpoinner2user.ui.activity.WebActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Locate, the home feed and its entries, the store lists (search, sort, category, paging). */
public class HomeTest extends AppTest {
    /**
     * NOT_LOADED is the toast expected when an entry is tapped before the feed has loaded;
     * NO_PLACE is the toast expected when the address is tapped without any fix.
     */
    private static final String NOT_LOADED = "网络无连接，请刷新重试", NO_PLACE = "定位失败，开启定位权限我们将更好的为您服务";
    /**
     * The four seed stores in the order the home list shows them, which is the same as the
     * nearest-first order that the second distance tap gives.
     */
    private static final List<String> NEAR = Arrays.asList("老王黄焖鸡", "一点甜奶茶", "鲜果园", "城西便利店");

    /**
     * Runs before every test, so any geocoder answer a test set and any category it picked are
     * gone before the next test starts.
     */
    @Before
    public void noPlace() {
        SDKInitializer.geocoder = null;
        CategorySelector.init(null).clear();
    }

    /** Android's last fix is at this place, and the geocoder names it. */
    private static void place(double lat, double lng, String name) {
        // The provider is enabled first so that the fix given by located() counts as usable.
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        located(lat, lng);
        geocoder(poi(name, lat, lng));
    }

    /** Settles, also after work that a location or geocoder thread hands back. */
    private static void await() {
        // The first settle handles work that is already queued. Each of the three rounds then
        // waits 150 ms and settles again, about 450 ms in all, which gives callbacks posted back
        // from other threads time to arrive.
        settle();
        for (int n = 0; n < 3; n++) {
            pause(150);
            settle();
        }
    }

    /** The app started at the seed stores' place, with the home feed loaded. */
    private MainActivity home() {
        // The place is set before startApp, so the app's first fix already lands at the seed
        // stores.
        place(23.129, 113.264, "天河体育中心");
        MainActivity main = startApp();
        await();
        return main;
    }

    /** Texts of the views with this id under the root (list rows). */
    private static List<String> all(View root, int id) {
        List<String> out = new ArrayList<>();
        // The root itself is checked first, and a view with the id counts only if it is a
        // TextView.
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            // The walk goes depth first in child order, so texts come out in the order the rows
            // are laid out.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    private static List<String> homeStores(Activity main) {
        // Only rows that the ListView has laid out are read, so the result holds the visible rows.
        return all(main.findViewById(R.id.home_listView), R.id.item_shop_name);
    }

    /** Store names that the list screen holds, in order. */
    @SuppressWarnings("unchecked")
    private static List<String> stores(Activity near) {
        List<String> out = new ArrayList<>();
        // This reads the adapter's data instead of the views, so rows scrolled out of sight still
        // count. It assumes every item is a StoreListInfo.
        for (Object s : ((RecyclerArrayAdapter<Object>) find(near.findViewById(R.id.nearShop_easyRecyclerView), RecyclerView.class).getAdapter()).getAllData()) {
            out.add(((StoreListInfo) s).getShang_name());
        }
        return out;
    }

    /** Taps the "more" footer, or returns false if the list shows none. */
    private static boolean more(Activity near) {
        RecyclerView rv = find(near.findViewById(R.id.nearShop_easyRecyclerView), RecyclerView.class);
        // The footer, if any, is the last adapter item. An item of view type 0 there is taken to
        // be an ordinary row, so no footer is shown.
        int last = rv.getAdapter().getItemCount() - 1;
        if (rv.getAdapter().getItemViewType(last) == 0) return false;
        // The list scrolls to the footer first so that its view holder exists before
        // findViewHolderForAdapterPosition is called.
        rv.scrollToPosition(last);
        settle();
        click(rv.findViewHolderForAdapterPosition(last).itemView);
        return true;
    }

    /** The page that a URL names, as the app's host would get it (through the proxy setting). */
    private static String page(String url) {
        // Any I/O failure turns into an AssertionError, so the test fails instead of having to
        // declare a checked exception.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The text that the share stand-in's chooser carries. */
    private static String shared(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        // The share must be wrapped in a chooser, and the text is read from the inner intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static int icon(ImageView img) {
        // This compares the drawable's source resource id, not its pixels.
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }


    @Test
    public void locatesAndShowsTheHomeFeedAndRefreshesIt() {
        MainActivity main = home();
        assertEquals("天河体育中心", text(main, R.id.home_tv_address));
        View grid = main.findViewById(R.id.home_gridViewGallery);
        for (String c : new String[]{"餐饮外卖", "生鲜食材", "超市便利", "鲜花绿植"}) assertTrue(c, withText(grid, c) != null);
        assertEquals(NEAR, homeStores(main));
        List<String> first = texts(main.findViewById(R.id.home_listView));
        // Distances under a kilometre print in metres with one decimal (159.0m), and farther ones
        // print in kilometres with two decimals (11.82km).
        assertTrue(first.toString(), first.containsAll(Arrays.asList("月售320", "起送￥15 | 配送￥3 | 已售320单 | 距159.0m", "满30减5", "新客立减3元")));
        assertTrue(first.toString(), first.contains("起送￥0 | 配送￥5 | 已售90单 | 距11.82km"));

        // The new store sits about 0.0001 degrees from the located point, so it is nearer than
        // every seed store and must come first after the pull.
        server.openStore("街角面馆", 1, 11, 23.1291, 113.2641, 12, 60);
        pull(main.findViewById(R.id.home_refresh));
        assertEquals("街角面馆", homeStores(main).get(0));
        // The spinner has to stop once the refresh has finished.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.home_refresh)).isRefreshing());
    }

    @Test
    public void changesTheDeliveryPlaceToTheCurrentOneOrASuggestion() {
        MainActivity main = home();
        // The device moves while the home screen still shows the old address.
        located(22.5400, 114.0500);
        geocoder(); // the first fix names no place: nothing to pick yet, and a tap locates again
        click(main.findViewById(R.id.home_tv_address));
        Activity select = next(main);
        await();
        assertEquals("选择附近地址", text(select, R.id.title_name));
        geocoder(poi("深圳湾科技园", 22.5400, 114.0500));
        // The tap comes while no place is named, so the screen stays open and locates again.
        click(select.findViewById(R.id.location_location));
        assertFalse(select.isFinishing());
        await();
        assertEquals("深圳湾科技园", text(select, R.id.location_location));
        // The second tap, now on a named place, selects it and sends it back to home.
        click(select.findViewById(R.id.location_location));
        back(main, select);
        await();
        assertEquals("深圳湾科技园", text(main, R.id.home_tv_address));
        // At the new point only this one store is nearby.
        assertEquals(Arrays.asList("远方花店"), homeStores(main));

        click(main.findViewById(R.id.home_tv_address));
        select = next(main);
        await();
        // The first suggestion has no coordinates, and the second has them.
        geocoder(poi("天河城北门", null, null), poi("天河城", 23.1320, 113.3270));
        ((EditText) select.findViewById(R.id.location_edit)).setText("天河城");
        await();
        RecyclerView list = find(select.findViewById(R.id.location_EasyRecyclerView), RecyclerView.class);
        assertEquals(Arrays.asList("天河城北门", "天河城"), all(list, R.id.item_location_name));
        // A suggestion without coordinates is refused with a toast, and the picker stays open.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("选中地址无效，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        click(list.findViewHolderForAdapterPosition(1).itemView);
        back(main, select);
        await();
        assertEquals("天河城", text(main, R.id.home_tv_address));
        // Back at a place near the seed stores, the list holds them again and the far store drops
        // out.
        assertTrue(homeStores(main).containsAll(NEAR));
        assertFalse(homeStores(main).contains("远方花店"));
    }

    @Test
    public void bannersOpenAStoreOrAWebPage() {
        MainActivity main = home();
        BGABanner banner = main.findViewById(R.id.home_banner);
        // There are two banners: the first one opens a store, and the second one a web page.
        assertEquals(2, banner.getItemCount());
        click(banner.getItemImageView(0));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("id", 0));

        // More than a second passes before the second banner is selected and tapped.
        pause(1100);
        banner.setCurrentItem(1);
        settle();
        click(banner.getItemImageView(1));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page URL is the promo path with RUrl.LATLNG() appended, and the same URL must serve
        // a page with the expected title.
        assertEquals("http://app-host.example/wap.php?s=/index/promo/fresh" + RUrl.LATLNG(), web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("share", false));
        assertTrue(page(web.getStringExtra("url")).contains("<title>新鲜直达</title>"));
    }

    @Test
    public void browsesTheStoresOfACategoryAndAllNearbyStores() {
        MainActivity main = home();
        // The grid entry's clickable view is the parent of its label, not the label itself.
        click((View) withText(main.findViewById(R.id.home_gridViewGallery), "生鲜食材").getParent());
        Activity fresh = next(main);
        assertEquals("生鲜食材", text(fresh, R.id.title_name));
        assertEquals(Arrays.asList("鲜果园"), stores(fresh));

        // Each shortcut opens the list filtered to one category. The category name shows in the
        // classify field, while a grid tap shows it in the title.
        click(main.findViewById(R.id.home_tv_waimai));
        Activity food = next(main);
        assertEquals("餐饮外卖", text(food, R.id.nearShop_tv_classify));
        assertEquals(Arrays.asList("老王黄焖鸡", "一点甜奶茶"), stores(food));

        click(main.findViewById(R.id.home_tv_shengxian));
        assertEquals(Arrays.asList("鲜果园"), stores(next(main)));

        click(main.findViewById(R.id.home_img_shop_more));
        Activity all = next(main);
        assertEquals("附近商家", text(all, R.id.title_name));
        List<String> near = new ArrayList<>(NEAR);
        near.add("远方花店");
        assertEquals(near, stores(all));
        // The first row laid out in the list must match the first adapter item.
        assertEquals("老王黄焖鸡", all(all.findViewById(R.id.nearShop_easyRecyclerView), R.id.item_shop_name).get(0));
    }

    @Test
    public void opensARecommendedStoreFromTheHomeList() {
        MainActivity main = home();
        ListView list = main.findViewById(R.id.home_listView);
        // Position 1 is the second row, so the second seed store opens.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity store = next(main);
        assertTrue(store instanceof ShopDetailsActivity);
        assertEquals("一点甜奶茶", text(store, R.id.shopDetails_tv_name));
    }

    @Test
    public void opensThePromotionPagesAndSharesThem() {
        MainActivity main = home();
        click(main.findViewById(R.id.home_img_food));
        WebActivity food = next(main);
        String url = "http://app-host.example/wap.php?s=/index/promo/food" + RUrl.LATLNG();
        WebView web = food.findViewById(R.id.web_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(page(url).contains("<title>特色美食</title>"));
        assertTrue(page(url).contains("app-host.example/WEB"));
        // Robolectric's WebView loads nothing, so the callbacks that set the title and show the
        // share menu are called by hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "特色美食");
        assertEquals("特色美食", text(food, R.id.title_name));
        assertEquals(View.VISIBLE, food.findViewById(R.id.title_menu).getVisibility());
        click(food.findViewById(R.id.title_menu));
        String link = shared(food);
        // The shared text ends with the loaded URL plus "&app=2".
        assertTrue(link.endsWith(url + "&app=2"));
        // the shared link opens the same page, with its stores
        assertEquals(page(url), page(link.substring(link.indexOf("http://"))));

        click(main.findViewById(R.id.home_img_package));
        WebActivity pack = next(main);
        url = "http://app-host.example/wap.php?s=/index/promo/package" + RUrl.LATLNG();
        assertEquals(url, shadowOf((WebView) pack.findViewById(R.id.web_webview)).getLastLoadedUrl());
        assertTrue(page(url).contains("<title>超值套餐</title>"));
        click(pack.findViewById(R.id.title_menu));
        assertTrue(shared(pack).endsWith(url + "&app=2"));
    }

    @Test
    public void sharesTheInvitationLinkOnceLoggedIn() {
        MainActivity out = home();
        click(out.findViewById(R.id.home_img_shipping));
        // Without a login, the invitation entry sends the user to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        // The location is set again for the logged-in start, as home() does for a fresh start.
        place(23.129, 113.264, "天河体育中心");
        MainActivity main = logIn();
        tab(main, R.id.main_tab_home);
        await();
        click(main.findViewById(R.id.home_img_shipping));
        String link = "http://app-host.example/userside.php/index/register/?pid=" + server.userId(PHONE);
        // The invitation text is a fixed line, then a newline, then the register link built from
        // the logged-in user's id.
        assertEquals("示例外卖红包相送\n" + link, shared(main));
        assertTrue(page(link).contains("小明邀请您注册"));
    }

    @Test
    public void searchesStoresByName() {
        MainActivity main = home();
        click(main.findViewById(R.id.home_tv_search));
        SearchActivity search = next(main);
        // Submitting with an empty field only shows a toast and keeps the search screen open.
        click(search.findViewById(R.id.search_tv_submit));
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
        ((EditText) search.findViewById(R.id.search_edit)).setText("奶茶");
        click(search.findViewById(R.id.search_tv_submit));
        // A valid search finishes the search screen and opens the store list from it.
        assertTrue(search.isFinishing());
        Activity found = next(search);
        assertEquals("附近商家", text(found, R.id.title_name));
        assertEquals(Arrays.asList("一点甜奶茶"), stores(found));
    }

    @Test
    public void sortsByDistanceSalesAndPriceBothWays() {
        MainActivity main = home();
        click(main.findViewById(R.id.home_img_shop_more));
        NearShopActivity near = next(main);
        // Each column's first tap gives one order and its second tap the reverse. For distance,
        // the first tap puts the farthest store first, and the second puts the nearest first.
        click(near.findViewById(R.id.nearShop_linear_distance));
        assertEquals(Arrays.asList("远方花店", "城西便利店", "鲜果园", "一点甜奶茶", "老王黄焖鸡"), stores(near));
        click(near.findViewById(R.id.nearShop_linear_distance));
        assertEquals(Arrays.asList("老王黄焖鸡", "一点甜奶茶", "鲜果园", "城西便利店", "远方花店"), stores(near));
        click(near.findViewById(R.id.nearShop_linear_sales));
        assertEquals(Arrays.asList("一点甜奶茶", "老王黄焖鸡", "鲜果园", "城西便利店", "远方花店"), stores(near));
        click(near.findViewById(R.id.nearShop_linear_sales));
        assertEquals(Arrays.asList("远方花店", "城西便利店", "鲜果园", "老王黄焖鸡", "一点甜奶茶"), stores(near));
        click(near.findViewById(R.id.nearShop_linear_price));
        assertEquals(Arrays.asList("远方花店", "鲜果园", "老王黄焖鸡", "一点甜奶茶", "城西便利店"), stores(near));
        click(near.findViewById(R.id.nearShop_linear_price));
        assertEquals(Arrays.asList("城西便利店", "一点甜奶茶", "老王黄焖鸡", "鲜果园", "远方花店"), stores(near));
    }

    @Test
    public void filtersByParentAndChildCategory() {
        MainActivity main = home();
        click(main.findViewById(R.id.home_img_shop_more));
        NearShopActivity near = next(main);
        click(near.findViewById(R.id.nearShop_linear_classify));
        // The category picker is the most recent PopupWindow the app created.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView parents = popup.getContentView().findViewById(R.id.category_parent);
        ListView children = popup.getContentView().findViewById(R.id.category_son);
        assertEquals(4, parents.getAdapter().getCount());
        // Picking a parent filters the list at once and keeps the popup open to show its children.
        parents.performItemClick(null, 0, 0);
        settle();
        assertEquals("餐饮外卖", text(near, R.id.title_name));
        assertEquals(Arrays.asList("老王黄焖鸡", "一点甜奶茶"), stores(near));
        assertTrue(popup.isShowing());
        assertEquals(2, children.getAdapter().getCount());
        // Picking a child narrows the list and closes the popup.
        children.performItemClick(null, 1, 1);
        settle();
        assertEquals("奶茶甜品", text(near, R.id.nearShop_tv_classify));
        assertEquals(Arrays.asList("一点甜奶茶"), stores(near));
        assertFalse(popup.isShowing());

        click(near.findViewById(R.id.nearShop_linear_classify));
        assertTrue(popup.isShowing());
        // The fourth parent filters the list and closes the popup at once.
        parents.performItemClick(null, 3, 3);
        settle();
        assertEquals(Arrays.asList("远方花店"), stores(near));
        assertFalse(popup.isShowing());
    }

    @Test
    public void refreshesTheListAndLoadsMorePagesUntilNoneAreLeft() {
        // Twelve more stores are spread 0.001 degrees apart northward, which makes 17 stores with
        // the five seed ones.
        for (int n = 1; n <= 12; n++) server.openStore("新店" + n, 3, 31, 23.13 + n * 0.001, 113.264, 5, n);
        MainActivity main = home();
        click(main.findViewById(R.id.home_img_shop_more));
        NearShopActivity near = next(main);
        // The first page holds 10 stores. One "more" tap adds the remaining 7, and the set check
        // proves no store is repeated.
        assertEquals(10, stores(near).size());
        assertTrue(more(near));
        assertEquals(17, stores(near).size());
        assertEquals(17, new java.util.HashSet<>(stores(near)).size());
        // A tap after the last page adds nothing, and then the footer goes away.
        assertTrue(more(near));
        assertEquals(17, stores(near).size());
        assertFalse(more(near));

        // A pull starts again from page one, and paging works again after it.
        pull(find(near.findViewById(R.id.nearShop_easyRecyclerView), RecyclerView.class));
        assertEquals(10, stores(near).size());
        assertTrue(more(near));
        assertEquals(17, stores(near).size());
    }

    // ---- rules

    @Test
    public void aSortColumnStartsAtItsFirstOrderAndTheOthersLoseTheirArrow() {
        MainActivity main = home();
        click(main.findViewById(R.id.home_img_shop_more));
        NearShopActivity near = next(main);
        ImageView price = near.findViewById(R.id.nearShop_img_price), sales = near.findViewById(R.id.nearShop_img_sales);
        // Two taps leave price on its second order, which shows the up arrow.
        click(near.findViewById(R.id.nearShop_linear_price));
        click(near.findViewById(R.id.nearShop_linear_price));
        assertEquals(R.mipmap.ic_shaixuan_shang, icon(price));
        click(near.findViewById(R.id.nearShop_linear_sales));
        // Choosing another column clears the old column's arrow, and the new column shows its
        // first-order down arrow.
        assertEquals(R.mipmap.ic_saixuan_empty, icon(price));
        assertEquals(R.mipmap.ic_shaixuan_xia, icon(sales));
        click(near.findViewById(R.id.nearShop_linear_price));
        assertEquals(R.mipmap.ic_shaixuan_xia, icon(price));
        // Price starts again at its first order, with the same list as the first price tap in the
        // sort test.
        assertEquals(Arrays.asList("远方花店", "鲜果园", "老王黄焖鸡", "一点甜奶茶", "城西便利店"), stores(near));
    }

    @Test
    public void beforeTheFeedLoadsTheTapsAskForARefresh() {
        // The provider is on but no fix is given, so the address keeps its placeholder and the
        // feed stays empty.
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        geocoder(poi("天河体育中心", 23.129, 113.264));
        MainActivity main = startApp();
        assertEquals("千里之外...", text(main, R.id.home_tv_address));
        click(main.findViewById(R.id.home_tv_search));
        assertEquals(NOT_LOADED, ShadowToast.getTextOfLatestToast());
        // Taps before loading only show a toast and start nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The late fix loads the feed, after which the same tap opens search.
        gps().simulateLocation(fix(23.129, 113.264));
        await();
        assertEquals(NEAR, homeStores(main));
        click(main.findViewById(R.id.home_tv_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutALocationTheFeedHasNoStoresAndTheTapsAskForLocation() {
        // With both providers off the app gets no fix at all, and it reports a location failure
        // with a toast.
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        gps().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = startApp();
        await();
        assertEquals("网络不同导致定位失败，请检查网络是否通畅", ShadowToast.getTextOfLatestToast());
        // The category grid still shows even though the store list is empty.
        assertTrue(withText(main.findViewById(R.id.home_gridViewGallery), "餐饮外卖") != null);
        assertTrue(homeStores(main).isEmpty());
        click(main.findViewById(R.id.home_tv_address));
        assertEquals(NO_PLACE, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Even a store placed near the 0,0 point does not show after a pull, so without a fix the
        // list stays empty while the spinner still stops.
        server.openStore("原点小店", 1, 11, 0.001, 0.001, 1, 1);
        pull(main.findViewById(R.id.home_refresh));
        assertTrue(homeStores(main).isEmpty());
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.home_refresh)).isRefreshing());
    }
}
