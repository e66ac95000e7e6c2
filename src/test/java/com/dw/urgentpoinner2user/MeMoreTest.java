/*
 * Drives the profile-tab screens end to end under Robolectric against the test server. Each test
 * logs in, opens a page from the Me tab, acts on real views, and then checks both what the page
 * shows and the server's tables (tickets, addresses, feedback). WebActivity pages get no real
 * engine. render fetches each loaded URL over HTTP through a proxy at the server's port and
 * replays the page-started, title, progress and finished callbacks on the WebView's own clients,
 * while tap feeds an href to shouldOverrideUrlLoading. Region choices are read from the latest
 * popup window, and the @Before step resets the geocoder and places the device before every test.
 */
package com.dw.urgentpoinner2user;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.dw.urgentpoinner2user.bdaddress.BaiduMapActivity;
import com.dw.urgentpoinner2user.ui.activity.AddAddressActivity;
import com.dw.urgentpoinner2user.ui.activity.CheckVersionActivity;
import com.dw.urgentpoinner2user.ui.activity.FeedBackActivity;
import com.dw.urgentpoinner2user.ui.activity.MainActivity;
import com.dw.urgentpoinner2user.ui.activity.MyBuyingTicketActivity;
import com.dw.urgentpoinner2user.ui.activity.MyCollectActivity;
import com.dw.urgentpoinner2user.ui.activity.ReceiptAddressActivity;
import com.dw.urgentpoinner2user.ui.activity.ShopDetailsActivity;
import com.dw.urgentpoinner2user.ui.activity.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tickets, addresses, favourites, feedback, service pages, version, in-app web pages. */
public class MeMoreTest extends AppTest {

    /** The device stands near the seed stores; the geocoder is made anew for each test. */
    @Before
    public void nearTheStores() {
        // SDKInitializer.geocoder is a static field, so it is cleared here; otherwise places
        // queued by geocoder(...) in one test would carry into the next.
        SDKInitializer.geocoder = null;
        // Latitude 23.129, longitude 113.264, set before any login so pages that show distances to
        // stores have a position to measure from.
        located(23.129, 113.264);
    }

    @Test
    public void myTicketsByTabAndTheCodeDialog() throws Exception {
        MainActivity main = logIn();
        // two tickets bought earlier with the balance
        api("goods/checkPayment", "pay_type", "4", "payment", "3", "group_id", "1", "number", "2");
        JsonArray tickets = server.table("tickets");
        // Neither ticket is used yet: index 0 is the one the server marks used further down, and
        // index 1 stays unused.
        String used = tickets.get(0).getAsJsonObject().get("code").getAsString();
        String unused = tickets.get(1).getAsJsonObject().get("code").getAsString();
        tab(main, R.id.main_tab_my);
        click(main.findViewById(R.id.my_txt_tuangouquan));
        MyBuyingTicketActivity page = next(main);
        RecyclerView list = recycler(page);
        // Both tickets start on the default first tab, so the adapter holds 2 rows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("老王黄焖鸡20元代金券"));

        // the merchant scans one; a pull-down refresh moves it to the used tab
        server.useTicket(used);
        // After the refresh the first tab keeps only unused tickets: 2 minus the 1 just used
        // leaves the single row asserted next.
        pull(find(list.getRootView(), SwipeRefreshLayout.class));
        assertEquals(1, list.getAdapter().getItemCount());
        // A row shows its code after 编码 and four spaces.
        assertTrue(texts(list).contains("编码    " + unused));
        click(list.getChildAt(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping an unused ticket opens a dialog whose code_txt holds that ticket's code.
        assertEquals(unused, ((TextView) dialog.findViewById(R.id.code_txt)).getText().toString());
        dialog.dismiss();

        TabLayout tabs = page.findViewById(R.id.buyingTicket_tableLayout);
        // Tab 1 lists used tickets, and the same RecyclerView is reloaded, so list still points at
        // the shown rows.
        tabs.getTabAt(1).select();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("编码    " + used));
        click(list.getChildAt(0));
        // A used ticket opens no code dialog: the latest dialog is still the one dismissed above,
        // so isShowing is false.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void manageAddressesDefaultEditDelete() throws Exception {
        MainActivity main = logIn();
        // The logged-in user already has one address (id 1, 小明). This adds a second, which the
        // rest of the test addresses as id 2.
        api("users/addAddress", "address_id", "0", "consignee", "小红", "mobile", "13900000009", "address", "体育西路1号",
                "door_number", "2栋", "province", "1", "city", "2", "district", "4", "lat", "23.13", "lng", "113.26");
        ReceiptAddressActivity page = openMe(main, R.id.my_superText_address);
        RecyclerView list = recycler(page);
        assertEquals(2, list.getAdapter().getItemCount());
        // Region codes 1, 2 and 4 show as 广东省 广州市 越秀区, and the row joins address and door_number
        // with no space between them.
        assertTrue(texts(list).containsAll(Arrays.asList("小明", "小红", "广东省 广州市 越秀区", "体育西路1号2栋")));

        // Choosing the second row's radio moves the server's default flag to id 2.
        click(list.getChildAt(1).findViewById(R.id.item_receiptAddress_radio));
        assertEquals("2", defaultAddressId());
        // The default row's radio is disabled, so the current default cannot be picked again.
        assertFalse(list.getChildAt(1).findViewById(R.id.item_receiptAddress_radio).isEnabled());

        // The edit link on row 0 (id 1) opens AddAddressActivity in edit mode, titled 编辑地址.
        click(list.getChildAt(0).findViewById(R.id.item_receiptAddress_txt_edit));
        AddAddressActivity edit = next(page);
        assertEquals("编辑地址", ((TextView) edit.findViewById(R.id.title_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.addAddress_edit_address)).setText("5栋502");
        click(edit.findViewById(R.id.addAddress_btn_submit));
        back(page, edit);
        // The addAddress_edit_address field holds the door number: its text is stored as
        // door_number, and the list row then reads 天河路100号5栋502.
        assertEquals("5栋502", address("1").get("door_number").getAsString());
        assertTrue(texts(list).contains("天河路100号5栋502"));

        click(list.getChildAt(0).findViewById(R.id.item_receiptAddress_txt_remove));
        // Removal asks for confirmation first; its negative button reads 我再想想.
        AlertDialog sure = dialog();
        assertEquals("我再想想", sure.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm(sure);
        // address returns null once no row has id 1.
        assertNull(address("1"));
        assertEquals(1, list.getAdapter().getItemCount());
        // Only 小红 remains, and it is now child 0.
        assertEquals(Arrays.asList("小红"), texts(list.getChildAt(0).findViewById(R.id.item_receiptAddress_txt_name)));
    }

    @Test
    public void addAnAddressWithRegionMapPlaceAndDoor() throws Exception {
        MainActivity main = logIn();
        ReceiptAddressActivity page = openMe(main, R.id.my_superText_address);
        click(page.findViewById(R.id.receiptAddress_btn_addAddress));
        AddAddressActivity add = next(page);
        ((EditText) add.findViewById(R.id.addAddress_edit_name)).setText("小刚");
        ((EditText) add.findViewById(R.id.addAddress_edit_phone)).setText("13700000007");

        click(add.findViewById(R.id.addAddress_linear_area));
        // The top level lists provinces in the server's order, and each pick replaces the list
        // with the next level down.
        assertEquals(Arrays.asList("广东省", "北京市"), regions());
        pickRegion("广东省");
        assertEquals(Arrays.asList("广州市", "深圳市", "东莞市"), regions());
        pickRegion("广州市");
        // The third pick completes the region, and the area text joins the three names with
        // spaces.
        pickRegion("天河区");
        assertEquals("广东省 广州市 天河区", text(add, R.id.addAddress_tv_area));

        // Queues two places for the map's geocoder. The current-location label below shows the
        // first, and the search for 广场 then lists two rows.
        geocoder(poi("天河城", 23.1325, 113.3220), poi("正佳广场", 23.1318, 113.3268));
        click(add.findViewById(R.id.addAddress_linear_address));
        BaiduMapActivity map = next(add);
        // The map resolves its location asynchronously, so until polls for the label instead of
        // asserting once.
        until(() -> text(map, R.id.baiduMap_tv_location).equals("当前位置：天河城"));
        click(map.findViewById(R.id.baiduMap_tv_search));
        ((EditText) map.findViewById(R.id.popSearch_edit)).setText("广场");
        ListView found = map.findViewById(R.id.popSearch_listView);
        until(() -> found.getAdapter().getCount() == 2);
        // Position 1 is 正佳广场. Choosing it finishes the map and hands the name back to the form.
        found.performItemClick(null, 1, 1);
        assertTrue(map.isFinishing());
        back(add, map);
        assertEquals("正佳广场", text(add, R.id.addAddress_tv_address));

        click(add.findViewById(R.id.addAddress_btn_submit));
        // Submitting without a door number is refused with a toast and the form stays open.
        assertEquals("请输入您的门牌号哟", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.addAddress_edit_address)).setText("8楼");
        click(add.findViewById(R.id.addAddress_btn_submit));
        back(page, add);
        JsonObject saved = address("2");
        assertEquals("正佳广场", saved.get("address").getAsString());
        // District 3 is the code stored for 天河区, picked above, and it is kept as a string.
        assertEquals("3", saved.get("district").getAsString());
        // The latitude comes from the chosen place (23.1318), not from the device position
        // (23.129), compared within 1e-6.
        assertEquals(23.1318, saved.get("lat").getAsDouble(), 1e-6);
        // One seeded address plus this one gives 2 rows.
        assertEquals(2, recycler(page).getAdapter().getItemCount());
        assertTrue(texts(recycler(page)).contains("正佳广场8楼"));
    }

    @Test
    public void favouriteStoresPagedAndOpenAStore() throws Exception {
        MainActivity main = logIn();
        // Stores are collected in the order 2, then 1, and the rows below are asserted as 一点甜奶茶
        // first, then 老王黄焖鸡.
        api("users/collect", "store_id", "2", "type", "1");
        api("users/collect", "store_id", "1", "type", "1");
        MyCollectActivity page = openMe(main, R.id.my_superText_collect);
        RecyclerView list = recycler(page);
        String rows = texts(list).toString();
        // The regex fixes both the order and the distance text: each store is followed by 距 and
        // metres with one decimal. On failure the message prints every row.
        assertTrue(rows, rows.matches(".*一点甜奶茶.*距264.0m.*老王黄焖鸡.*距159.0m.*"));
        // page 1 ends in the "more" footer; page 2 has no further stores, so the footer goes
        list.scrollToPosition(2);
        settle();
        View more = list.getChildAt(list.getChildCount() - 1);
        assertEquals(Arrays.asList("点击加载更多"), texts(more));
        // Tapping the footer fetches page 2, which is empty, so the count stays at 2 and the
        // footer is removed.
        click(more);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is 老王黄焖鸡, store id 1, which the detail page receives as its id extra.
        click(list.getChildAt(1));
        ShopDetailsActivity shop = next(page);
        assertEquals(1, shop.getIntent().getIntExtra("id", 0));
        assertTrue(texts(shop.getWindow().getDecorView()).contains("老王黄焖鸡"));
    }

    @Test
    public void sendFeedback() {
        MainActivity main = logIn();
        FeedBackActivity page = openMe(main, R.id.my_superText_fankui);
        // Empty content is refused before any request is sent, as the empty feedback table shows.
        click(page.findViewById(R.id.feedback_btn_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.table("feedback").size());
        ((EditText) page.findViewById(R.id.feedback_edit_content)).setText("希望多些商家");
        click(page.findViewById(R.id.feedback_btn_submit));
        assertEquals("谢谢，您的反馈是我们前进的动力", ShadowToast.getTextOfLatestToast());
        assertEquals("希望多些商家", server.table("feedback").get(0).getAsJsonObject().get("content").getAsString());
        // A successful send also finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void servicePagesCallQqJoinAndAbout() throws Exception {
        MainActivity main = logIn();
        WebActivity service = openMe(main, R.id.my_superText_kefu);
        // The title is checked only after render, which hands the page's <title> to the chrome
        // client.
        String html = render(service);
        assertEquals("联系客服", text(service, R.id.title_name));
        assertTrue(html.contains("4000000000"));
        // The QQ button is shown only on the service page; the join page below asserts that it is
        // absent.
        assertTrue(shown(service.getWindow().getDecorView(), R.id.web_web_qq) != null);
        tap(service, "tel://4000000000");
        AlertDialog call = dialog();
        assertTrue(texts(call.getWindow().getDecorView()).containsAll(Arrays.asList("拨打电话", "4000000000")));
        call.dismiss();

        click(service.findViewById(R.id.web_web_qq));
        AlertDialog qq = dialog();
        assertTrue(texts(qq.getWindow().getDecorView()).contains("在线QQ客服将跳转至QQ界面，您确认要离开此界面？"));
        confirm(qq);
        // No QQ app is installed on the Robolectric device, so confirming ends in the install
        // prompt toast.
        assertEquals("请先安装QQ应用", ShadowToast.getTextOfLatestToast());

        WebActivity join = openMe(main, R.id.my_superText_jiameng);
        assertTrue(render(join).contains("已有5家商家入驻"));
        assertEquals("商家加盟", text(join, R.id.title_name));
        assertNull(shown(join.getWindow().getDecorView(), R.id.web_web_qq));
        WebActivity about = openMe(main, R.id.my_superText_aboutUs);
        assertTrue(render(about).contains("当前版本：1.0"));
        assertEquals("关于我们", text(about, R.id.title_name));
    }

    @Test
    public void checkVersionShowsIsNewOrPromptsANewerOne() throws Exception {
        MainActivity main = logIn();
        // The start-up version check runs in the background; this waits until it marks the
        // installed version as the newest.
        until(() -> MyApplication.isVersionNew);
        CheckVersionActivity page = openMe(main, R.id.my_superText_checkVersion);
        assertEquals("v1.0", text(page, R.id.version_name));
        assertNotNull(shown(page.getWindow().getDecorView(), R.id.version_isNew));
        assertNull(shown(page.getWindow().getDecorView(), R.id.version_check));

        // a newer version is published; the next start of the app learns of it
        server.setVersion(2, "1.1", "修复若干问题");
        // MyApplication.isVersionNew is static, so this fresh launch's check overwrites the
        // earlier result for every page opened afterwards.
        MainActivity again = (MainActivity) launch();
        until(() -> !MyApplication.isVersionNew);
        page = openMe(again, R.id.my_superText_checkVersion);
        assertNull(shown(page.getWindow().getDecorView(), R.id.version_isNew));
        // Keeps the current latest dialog so the wait below can tell the new prompt apart from an
        // earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(page.findViewById(R.id.version_check));
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        List<String> prompt = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The prompt puts v before the version name and also lists the notes.
        assertTrue(prompt.toString(), prompt.contains("发现新版本 v1.1") && prompt.contains("修复若干问题"));
    }

    @Test
    public void webPagesFollowLinksRefreshAndShare() throws Exception {
        MainActivity main = logIn();
        WebActivity join = openMe(main, R.id.my_superText_jiameng);
        String html = render(join);
        // Store links on the join page are WEB followed by digits. Group 1 is the whole href and
        // group 2 is the id.
        Matcher store = Pattern.compile("href=\"(http://app-host.example/WEB(\\d+))\"").matcher(html);
        assertTrue(store.find());
        // tap requires the app to claim the link, and a WEB link then starts ShopDetailsActivity
        // with the parsed id.
        tap(join, store.group(1));
        Intent shop = shadowOf(join).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(Integer.parseInt(store.group(2)), shop.getIntExtra("id", 0));
        // Letters after WEB cannot be read as an id, so the app shows the error toast and opens no
        // shop page.
        tap(join, "http://app-host.example/WEBabc");
        assertEquals("系统出错，请反馈该信息，谢谢", ShadowToast.getTextOfLatestToast());

        WebActivity about = openMe(main, R.id.my_superText_aboutUs);
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(render(about));
        assertTrue(link.find());
        // The about page's first href is resolved against the page's own URL so that relative
        // links work. It opens another WebActivity.
        tap(about, URI.create(lastUrl(about)).resolve(link.group(1)).toString());
        WebActivity child = next(about);

        // a first load that fails and stalls for 15 s shows the error view; pulling down loads and shows it
        WebView view = child.findViewById(R.id.web_webview);
        shadowOf(view).getWebViewClient().onPageStarted(view, lastUrl(child), null);
        shadowOf(view).getWebViewClient().onReceivedError(view, WebViewClient.ERROR_CONNECT, "offline", lastUrl(child));
        // Replays a load that starts and then fails. Idling 16 s passes the 15 s watchdog, so the
        // error view appears.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertNotNull(shown(child.getWindow().getDecorView(), R.id.web_exceptionview));
        SwipeRefreshLayout pull = child.findViewById(R.id.web_SwipeRefreshLayout);
        // Pulling hides the error view straight away. title then renders the reloaded page, after
        // which the WebView is visible and the refresh spinner has stopped.
        pull(pull);
        assertNull(shown(child.getWindow().getDecorView(), R.id.web_exceptionview));
        assertEquals("商家加盟", title(child));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertFalse(pull.isRefreshing());

        // leaving a page while it loads stops its 15 s watchdog with it
        tap(about, URI.create(lastUrl(about)).resolve(link.group(1)).toString());
        // Built by hand from the started intent, so the test holds the controller and can drive
        // this page's lifecycle.
        ActivityController<WebActivity> left = Robolectric.buildActivity(WebActivity.class, shadowOf(about).getNextStartedActivity()).setup();
        WebView loading = left.get().findViewById(R.id.web_webview);
        shadowOf(loading).getWebViewClient().onPageStarted(loading, lastUrl(left.get()), null);
        // Destroying the page mid-load must cancel its pending 15 s check; otherwise the idle
        // below would show the error view on the dead page.
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertNull(shown(left.get().getWindow().getDecorView(), R.id.web_exceptionview));

        tab(main, R.id.main_tab_home);
        click(main.findViewById(R.id.home_img_food));
        WebActivity promo = next(main);
        // The food banner on the home tab opens a WebActivity whose title comes from the rendered
        // page.
        assertEquals("特色美食", title(promo));
        click(promo.findViewById(R.id.title_menu));
        Intent chooser = shadowOf(promo).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The menu starts a chooser that wraps an ACTION_SEND intent, and its text carries the
        // loaded URL with &app=2 appended.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(lastUrl(promo) + "&app=2"));
    }

    @Test
    public void addressFormChecksEachMissingField() {
        MainActivity main = logIn();
        ReceiptAddressActivity page = openMe(main, R.id.my_superText_address);
        click(page.findViewById(R.id.receiptAddress_btn_addAddress));
        AddAddressActivity add = next(page);
        assertEquals("添加地址", text(add, R.id.title_name));
        View submit = add.findViewById(R.id.addAddress_btn_submit);
        // The checks run in a fixed order (name, phone, region, place), and each submit stops at
        // the first gap. That is why each step fills only the field just reported.
        click(submit);
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.addAddress_edit_name)).setText("小刚");
        ((EditText) add.findViewById(R.id.addAddress_edit_phone)).setText("12345");
        click(submit);
        // 12345 is refused as a phone number, while 13700000007 passes on the next submit.
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.addAddress_edit_phone)).setText("13700000007");
        click(submit);
        assertEquals("请选择完整的区域信息", ShadowToast.getTextOfLatestToast());
        // a city without districts completes the region with district 0
        click(add.findViewById(R.id.addAddress_linear_area));
        pickRegion("广东省");
        // 东莞市 has no districts, so picking it completes the region with two names.
        pickRegion("东莞市");
        assertEquals("广东省 东莞市", text(add, R.id.addAddress_tv_area));
        click(submit);
        assertEquals("请选择详细地址", ShadowToast.getTextOfLatestToast());
        // Only the seeded address exists, so none of the refused submits reached the server.
        assertEquals(1, server.table("addresses").size());
        assertFalse(add.isFinishing());
    }

    // ---- helpers

    private <T extends Activity> T openMe(MainActivity main, int row) {
        // Rows for these pages exist only on the Me tab, so that tab is selected first. The result
        // type is inferred from the caller's variable.
        tab(main, R.id.main_tab_my);
        click(main.findViewById(row));
        return next(main);
    }

    private static RecyclerView recycler(Activity a) {
        // Searches the whole window for the list rather than looking it up by id.
        return find(a.getWindow().getDecorView(), RecyclerView.class);
    }

    private static ListView regionList() {
        // The region picker is a PopupWindow, not part of the activity's views, so it is reached
        // through the application shadow's latest popup. The assertion fails once it has closed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.area_listview);
    }

    private static List<String> regions() {
        ListView list = regionList();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row with getView and a null convertView instead of reading laid-out
            // children, so rows outside the visible area are counted too.
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_area_name)).getText().toString());
        }
        return names;
    }

    private static void pickRegion(String name) {
        ListView list = regionList();
        // The position comes from the names; a name that is not listed gives index -1. settle lets
        // the next level load before the following pick.
        list.performItemClick(null, regions().indexOf(name), 0);
        settle();
    }

    private static String lastUrl(WebActivity w) {
        // The last URL the WebView was asked to load, as recorded by its shadow.
        return shadowOf((WebView) w.findViewById(R.id.web_webview)).getLastLoadedUrl();
    }

    /** Stands in for the browser engine: fetches the page the WebView loads and reports it to the app's clients. */
    private static String render(WebActivity w) throws Exception {
        WebView view = w.findViewById(R.id.web_webview);
        String url = lastUrl(w);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port())));
        String html;
        try (InputStream in = c.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The non-greedy match takes the first title, and a page without one reports an empty
        // title.
        Matcher t = Pattern.compile("<title>(.*?)</title>").matcher(html);
        // The callbacks are replayed in a browser's order: started, title, progress 100, then
        // finished. The app's finished handling therefore sees the title already delivered.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, t.find() ? t.group(1) : "");
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        settle();
        return html;
    }

    private static String title(WebActivity w) throws Exception {
        // Renders the current URL first, so the title reflects the page now loaded.
        render(w);
        return text(w, R.id.title_name);
    }

    private static void tap(WebActivity w, String href) {
        WebView view = w.findViewById(R.id.web_webview);
        // Fails unless the app's client claims the link, so only hrefs the app handles itself may
        // be passed here.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, href));
        settle();
    }

    private static JsonObject address(String id) {
        // Scans the server's rows comparing ids as strings, and returns null when none matches, as
        // after a delete.
        for (JsonElement e : server.table("addresses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String defaultAddressId() {
        // Returns the id of the first row flagged default, or null when no row is.
        for (JsonElement e : server.table("addresses")) {
            if (e.getAsJsonObject().get("default").getAsBoolean()) return e.getAsJsonObject().get("id").getAsString();
        }
        return null;
    }
}
