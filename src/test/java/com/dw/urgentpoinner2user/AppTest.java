package com.dw.urgentpoinner2user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.urgentpoinner2user.ui.activity.GuideActivity;
import com.dw.urgentpoinner2user.ui.activity.MainActivity;
import com.dw.urgentpoinner2user.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.OkGo;

import server.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the server replacement, reached through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ReplacementServer server;
    /** The seed user of the server replacement (balance, an address, red packets and a voucher). */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "abc123";

    static {
        try {
            server = ReplacementServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** The server starts from its seed, and the user has granted the runtime permissions that MainActivity asks for. */
    @Before
    public void resetServer() {
        server.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the app from its launcher as Android does and returns the screen the splash routes to. */
    protected Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        return next(splash);
    }

    /** Launches the app and enters it as a first-time user does: the guide paged to its end. */
    protected MainActivity startApp() {
        Activity first = launch();
        if (first instanceof GuideActivity) {
            ViewPager pager = first.findViewById(R.id.guide_viewPager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            settle();
            click(shown(pager, R.id.guidePage_enter));
            first = next(first);
        }
        return (MainActivity) first;
    }

    /** Taps one of MainActivity's bottom tabs (main_tab_home, main_tab_order, main_tab_my). */
    protected static void tab(Activity main, int tabId) {
        click(main.findViewById(tabId).findViewById(R.id.bottomTab_linear));
    }

    /** Starts the app, opens the Me tab, which asks for a login, and logs in; returns the main screen that opens. */
    protected MainActivity logIn(String phone, String password) {
        MainActivity main = startApp();
        tab(main, R.id.main_tab_my);
        Activity login = next(main);
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edit_pwd)).setText(password);
        click(login.findViewById(R.id.login_btn_login));
        return next(login);
    }

    protected MainActivity logIn() {
        return logIn(PHONE, PASSWORD);
    }

    /** Builds and shows the activity that {@code from} started last. */
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run until no request is in flight and the answers have been handled. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            pause(30);
        } while ((OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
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
        view.performClick();
        settle();
    }

    /** The first shown view with this id under the root (pages and list rows repeat ids). */
    protected static View shown(View root, int id) {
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
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
