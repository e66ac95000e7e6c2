/*
 * Base class for the app's Robolectric tests. A static block starts one ReplacementServer for the
 * whole JVM and points the http proxy properties at it, and resetServer reseeds the server and
 * grants permissions before every test. Tests enter through launch, startApp or logIn, which drive
 * the real splash, guide and login screens and hand each newly started activity to next. User
 * actions go through click or another helper that ends in settle, which pumps the main looper
 * until OkGo has no call running, so assertions see the answers already applied. The other helpers
 * search view trees, set location and geocoder results, and call the server directly as the
 * logged-in user.
 */
package com.dw.urgentpoinner2user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.dw.urgentpoinner2user.ui.activity.GuideActivity;
import com.dw.urgentpoinner2user.ui.activity.MainActivity;
import com.dw.urgentpoinner2user.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import com.lzy.okgo.OkGo;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the server replacement, reached through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Shared by every test class in the JVM; tests read its tables and pending payments, and it is
     * reset before each test.
     */
    protected static ReplacementServer server;
    /** The seed user of the server replacement (balance, an address, red packets and a voucher). */
    protected static final String PHONE = "13800000001";
    /**
     * Password of the seed user; the no-argument logIn() pairs it with PHONE.
     */
    protected static final String PASSWORD = "abc123";
    /** The runtime permissions that MainActivity asks for. */
    protected static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE};

    static {
        // Runs once when the class loads, so all tests share one server and one port. A failure
        // becomes IllegalStateException and fails class initialisation, so no test runs.
        try {
            server = ReplacementServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The JVM's own HTTP stack honours these properties, so requests to any host are carried
        // to the local server on whatever port it reports.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** The server starts from its seed, and the user has granted the runtime permissions that MainActivity asks for. */
    @Before
    public void resetServer() {
        // Without the reset, orders, balances and used vouchers from one test would change the
        // totals that another test checks.
        server.reset();
        // Granted up front so the app's permission checks pass; call() relies on CALL_PHONE being
        // held when the dial intent is sent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /** Starts the app from its launcher as Android does and returns the screen the splash routes to. */
    protected Activity launch() {
        // This is the same intent the launcher would send, so SplashActivity gets the launcher's
        // action and category.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Runs two seconds of posted work on the main looper so the splash's delayed hand-off
        // fires; next() then takes the activity it started.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        return next(splash);
    }

    /** Launches the app and enters it as a first-time user does: the guide paged to its end. */
    protected MainActivity startApp() {
        Activity first = launch();
        // A first launch routes to the guide. Otherwise the splash goes straight to MainActivity,
        // which the cast below assumes.
        if (first instanceof GuideActivity) {
            ViewPager pager = first.findViewById(R.id.guide_viewPager);
            // Jumps to the last page, where the enter button is. settle() lets the pager lay that
            // page out so shown() finds the visible copy of the id.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            settle();
            click(shown(pager, R.id.guidePage_enter));
            first = next(first);
        }
        return (MainActivity) first;
    }

    /** Taps one of MainActivity's bottom tabs (main_tab_home, main_tab_order, main_tab_my). */
    protected static void tab(Activity main, int tabId) {
        // Every tab uses the same layout, so the clickable bottomTab_linear is looked up inside
        // the tab's own view.
        click(main.findViewById(tabId).findViewById(R.id.bottomTab_linear));
    }

    /** Starts the app, opens the Me tab, which asks for a login, and logs in; returns the main screen that opens. */
    protected MainActivity logIn(String phone, String password) {
        MainActivity main = startApp();
        tab(main, R.id.main_tab_my);
        // With no session, tapping Me starts the login screen instead of showing the tab.
        Activity login = next(main);
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edit_pwd)).setText(password);
        click(login.findViewById(R.id.login_btn_login));
        // The login screen starts MainActivity on success. If the login failed, nothing was
        // started and next() throws.
        return next(login);
    }

    /**
     * Logs in as the seed user, whose balance, address, red packets and voucher the checkout
     * totals depend on.
     */
    protected MainActivity logIn() {
        return logIn(PHONE, PASSWORD);
    }

    /** Builds and shows the activity that {@code from} started last. */
    protected <T extends Activity> T next(Activity from) {
        // getNextStartedActivity consumes the intent, so each started activity can be taken only
        // once, in start order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, resume and post-create as the system would, and settle()
            // lets the screen's first requests finish.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run until no request is in flight and the answers have been handled. */
    protected static void settle() {
        // Waits ten seconds at the most. After that it returns without failing, and the caller's
        // assertion reports what is missing.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // OkGo answers on its own threads and posts back to the main looper, so the loop
            // sleeps briefly to let those posts arrive between checks.
            pause(30);
        } while ((OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
        // One last pass handles callbacks posted after the final check, such as one queued just as
        // the last call ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void click(View view) {
        // performClick runs the listener synchronously; settle() then completes the requests it
        // starts.
        view.performClick();
        settle();
    }

    /** The first shown view with this id under the root (pages and list rows repeat ids). */
    protected static View shown(View root, int id) {
        // Invisible and gone subtrees are skipped entirely, so a hidden page's copy of the id is
        // never returned. Null means no shown view has it.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All visible texts under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank placeholders don't shift the lists that tests compare
        // through toString().
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // ---- helpers that several test classes share

    /** The device's location service (fixes, providers). */
    protected static ShadowLocationManager gps() {
        // Fixes and providers set on this shadow are what the app's LocationManager reports.
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** A GPS fix at this place, taken now. */
    protected static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** Android's last known fix is at this place (the seed stores stand near 23.129, 113.264). */
    protected static void located(double lat, double lng) {
        // Only the GPS provider's last fix is set; code that asks another provider finds none.
        gps().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(lat, lng));
    }

    /** What the geocoder answers from now on, for a place and for a search. */
    protected static void geocoder(Address... found) {
        // The SDK is initialised against this test's application before its geocoder's shadow is
        // given the list. Lookups by point and by name then both answer with found.
        SDKInitializer.initialize(RuntimeEnvironment.getApplication());
        shadowOf(SDKInitializer.geocoder).setFromLocation(Arrays.asList(found));
    }

    /** A named place in Guangzhou (a null lat gives one without a point). */
    protected static Address poi(String name, Double lat, Double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        // A fixed city-and-district string is put before the name, so screens that show the
        // address line show that prefix too.
        a.setAddressLine(0, "广州市天河区" + name);
        a.setLocality("广州市");
        // Without a lat, the Address keeps no coordinates and hasLatitude() is false. lng is read
        // only when lat is given.
        if (lat != null) {
            a.setLatitude(lat);
            a.setLongitude(lng);
        }
        return a;
    }

    /** Settles until the condition holds (work handed back from other threads), 10 s at the most. */
    protected static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // Each round settles and then sleeps 30 ms, so work posted from other threads can arrive
        // between checks.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
            pause(30);
        }
        // Checked once more after the deadline, so a condition reached in the last round still
        // passes.
        assertTrue("condition not reached in 10 s", done.getAsBoolean());
    }

    /** Lets a frame pass so that changed views are laid out again. */
    protected static void layout() {
        // Advances the main looper's clock by 100 ms, so frame callbacks and delayed posts due in
        // that window run before settling.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    /** Pulls to refresh the SwipeRefreshLayout at or above the view: the listener its gesture ends in. */
    protected static void pull(View view) {
        while (!(view instanceof SwipeRefreshLayout)) view = (View) view.getParent();
        // A pull gesture can't be simulated. The private mListener is read by reflection and
        // called directly, after setRefreshing(true) puts the view in the state a real pull
        // leaves. If the field is missing, the test fails with AssertionError.
        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout) view).setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(view)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // layout() lets the refresh's requests finish and the changed list be laid out.
        layout();
    }

    /** The first view of this type under the root. */
    protected static <V> V find(View root, Class<V> type) {
        // Unlike shown(), this does not check visibility, so it can return a hidden view.
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }

    /** The first shown text view with this text under the root. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // Only an exact match of the whole text counts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The text of the first shown view with this id on the screen. */
    protected static String text(Activity a, int id) {
        // Throws NullPointerException when no shown view has the id, and ClassCastException when
        // that view is not a TextView.
        return ((TextView) shown(a.getWindow().getDecorView(), id)).getText().toString();
    }

    /** The shown row of a list that holds this text. */
    protected static View row(ViewGroup list, String text) {
        // Lays the list out first so its attached children are the current rows. Only rows on
        // screen are searched.
        layout();
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps the item at this position of a list or grid, the shown cell where there is one. */
    protected static void pick(View view, int position) {
        AdapterView<?> list = (AdapterView<?>) view;
        layout();
        // Children are counted from the first visible position, so position 5 with first visible 3
        // is child 2. An off-screen position gives null, and the adapter then builds a detached
        // cell for the click.
        View cell = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(cell != null ? cell : list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /** Hands a finished child's result back to the screen that started it. */
    protected static void back(Activity parent, Activity child) {
        // A child that is not finishing has not closed with a final result, so the assertion
        // catches a screen that failed to close.
        assertTrue(child.isFinishing());
        // The child's own intent tells Robolectric which startActivityForResult call this answers,
        // so the parent's onActivityResult gets the matching request code.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    protected static String toast() {
        // Null when no toast has been shown since the last ShadowToast reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest dialog (the app's are support AlertDialogs) and its message. */
    protected static AlertDialog dialog() {
        // The cast fails if the latest dialog is of any other type.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String message(AlertDialog d) {
        // Fails with NullPointerException on a dialog that has no message view.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the dialog's positive button. */
    protected static void confirm(AlertDialog d) {
        // click() settles afterwards, so the work the button starts is done.
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The call dialog shows the name and number; 拨打 dials it (CALL_PHONE granted at start). */
    protected static void call(Activity from, String name, String tel) {
        AlertDialog d = dialog();
        assertTrue(d.isShowing());
        // The message is the bare number; the name must appear among the dialog's other texts.
        assertEquals(tel, message(d));
        assertTrue(texts(d.getWindow().getDecorView()).contains(name));
        confirm(d);
        // Consumes the dial intent. ACTION_CALL places the call at once rather than opening the
        // dialer.
        Intent dial = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + tel, dial.getDataString());
        assertFalse(d.isShowing());
    }

    /** A request of the logged-in user to the server, as other screens or devices send it; returns its data. */
    protected static JsonElement api(String route, String... kv) {
        try {
            // Signs the request as the user in MyApplication.userInfo, so a login must have
            // happened first.
            StringBuilder q = new StringBuilder("?user_id=" + MyApplication.userInfo.getId() + "&key=" + MyApplication.userInfo.getKey());
            // kv alternates names and values. Values are URL-encoded as UTF-8, names are used as
            // given, and an odd count throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < kv.length; i += 2) q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            // The query follows the route's trailing slash, as in goods/done/?user_id=…. The proxy
            // properties carry the request to the server.
            try (InputStream in = new URL(server.url() + "userside.php/" + route + "/" + q).openStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // Any status other than 1 fails the test, with the whole answer as the message.
                assertEquals(answer.toString(), 1, answer.get("status").getAsInt());
                return answer.get("data");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Places an order to the seed address as the checkout does (goods/done); returns its id. */
    protected static int order(int store, String goods, String numbers, String... more) {
        // Arrays.copyOf pads the ten fixed entries with nulls to make room for the extra pairs,
        // which arraycopy then fills. address_id 1 is the seed address, and goods_attr_ids is left
        // empty.
        String[] kv = Arrays.copyOf(new String[]{"shang_id", "" + store, "address_id", "1", "goods_ids", goods,
                "goods_attr_ids", "", "numbers", numbers}, 10 + more.length);
        System.arraycopy(more, 0, kv, 10, more.length);
        // The new order's id comes back as data.order_id.
        return api("goods/done", kv).getAsJsonObject().get("order_id").getAsInt();
    }
}
