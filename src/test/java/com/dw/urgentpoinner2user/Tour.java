/*
 * Walks the app from its launch intent through the splash, the guide pages when they appear, and
 * the Home tab, saving each screen reached. Before launch it sets a position fix and a geocoder
 * address through AppTest helpers, so the Home tab has a fix to load stores around. After each
 * step, show() settles the main looper, prints the activity and its texts, draws the decor view
 * into a bitmap and writes it as a PNG numbered by the shot counter.
 */
package com.dw.urgentpoinner2user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.dw.urgentpoinner2user.ui.activity.GuideActivity;
import com.dw.urgentpoinner2user.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command (not part of the test run): launches the app from its launcher against the server
 * replacement as a first-time user near the seed stores, prints each screen reached and saves a PNG of it
 * under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Tour extends AppTest {

    private int shot;

    @Test
    public void tour() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        located(23.129, 113.264);
        Address address = new Address(Locale.CHINA);
        address.setLocality("广州市");
        address.setThoroughfare("天河路");
        address.setFeatureName("天河路100号");
        address.setAddressLine(0, "广东省广州市天河区天河路100号");
        geocoder(address);

        System.out.println("server replacement at " + server.url());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the splash through create, start and resume and makes it visible, so its
        // views are laid out before show() draws them.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show(splash);
        // Runs the main-looper tasks that fall due within the next 2 s of simulated time, before
        // next(splash) is asked for the following activity.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Activity screen = next(splash);
        // The guide is walked only when next() returned it; any other activity goes straight on to
        // the wait for stores.
        if (screen instanceof GuideActivity) {
            show(screen);
            ViewPager pager = screen.findViewById(R.id.guide_viewPager);
            // Begins at page 1 because the pager opens on page 0, and each page gets 1 s of looper
            // time.
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
            show(screen);
            click(shown(pager, R.id.guidePage_enter));
            screen = next(screen);
        }
        // the Home tab locates, then loads the stores near the fix
        long end = System.currentTimeMillis() + 10000;
        ListView stores = screen.findViewById(R.id.home_listView);
        // The list is looked up only once, before the loop. Until it has rows, the loop settles
        // and sleeps 50 ms, which is at most about 200 rounds in the 10 s.
        while ((stores == null || stores.getCount() == 0) && System.currentTimeMillis() < end) {
            settle();
            pause(50);
        }
        show(screen);
        // and again scrolled down to the stores
        ((ScrollView) screen.findViewById(R.id.home_gradationScrollView)).scrollTo(0, stores.getTop() - 104);
        show(screen);
    }

    /** Prints the screen (activity, visible texts) and saves its PNG. */
    private void show(Activity activity) throws IOException {
        settle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        System.out.println("   " + texts(decor));
        // The bitmap takes the decor's laid-out size, and a width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because the class runs in GraphicsMode NATIVE.
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Pre-incrementing shot pads the count to two digits and keeps the files in visiting
        // order, so the guide's second shot is 03-GuideActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        OutputStream out = new FileOutputStream(png);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // The finally block closes the file even when compress throws.
            out.close();
        }
        System.out.println("   " + png.getPath());
    }
}
