/*
 * Checks what the app does at start-up: the first-run guide, the permission request through
 * AcpActivity, the server version check and its prompt, the bottom tabs that swap fragments in
 * main_frame, and the push alias and tags set for a logged-in user. Several results are kept in
 * statics on MyApplication, AlertDialogUtils and JPushInterface, so tests that read one reset it
 * first. Work that finishes asynchronously is awaited by polling a condition with until before
 * asserting.
 */
package com.dw.urgentpoinner2user;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dw.urgentpoinner2user.tool.AlertDialogUtils;
import com.dw.urgentpoinner2user.ui.activity.CheckVersionActivity;
import com.dw.urgentpoinner2user.ui.activity.GuideActivity;
import com.dw.urgentpoinner2user.ui.activity.LoginActivity;
import com.dw.urgentpoinner2user.ui.activity.MainActivity;
import com.dw.urgentpoinner2user.ui.fragment.HomeFragment;
import com.dw.urgentpoinner2user.ui.fragment.MyFragment;
import com.dw.urgentpoinner2user.ui.fragment.OrderFragment;
import com.mylhyl.acp.AcpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    private static final String LOG_IN_PROMPT = "您还未登录，是否立即登录";

    @Test
    public void firstRunShowsTheGuideThenMainAndLaterRunsGoStraightToMain() {
        // On the first launch the guide comes first; the last launch in this test checks that it
        // is not shown again.
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        // The enter button is expected on the guide's last page, so the pager jumps there and
        // settles first.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        settle();
        click(shown(pager, R.id.guidePage_enter));
        Activity main = next(guide);
        assertTrue(main instanceof MainActivity);
        assertTrue(guide.isFinishing());

        assertTrue(launch() instanceof MainActivity);
    }

    @Test
    public void deniedPermissionsAreNamedInAToastAndGrantedOnesAreNot() {
        // Every permission starts denied, so MainActivity has to ask for all of them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        MainActivity main = startApp();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AcpActivity.class.getName(), ask.getComponent().getClassName());
        // The started intent is only recorded, so the test builds AcpActivity from it to receive
        // the request.
        Activity acp = Robolectric.buildActivity(AcpActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(acp).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        // An int array starts at zeros, which is PERMISSION_GRANTED, so only entries 2 and 3 are
        // answered as denied, and the toast names just those two.
        int[] answers = new int[PERMISSIONS.length];
        answers[2] = PackageManager.PERMISSION_DENIED;
        answers[3] = PackageManager.PERMISSION_DENIED;
        acp.onRequestPermissionsResult(request.requestCode, PERMISSIONS, answers);
        settle();
        assertTrue(acp.isFinishing());
        assertEquals("[" + Manifest.permission.SEND_SMS + ", " + Manifest.permission.ACCESS_COARSE_LOCATION + "]权限被拒绝",
                ShadowToast.getTextOfLatestToast());
        // The denial finishes only the permission screen; main stays open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void aNewerServerVersionIsPromptedAtStartAndOnTheCheckVersionScreen() {
        // The server reports a version newer than the app's v1.0.
        server.setVersion(2, "1.1", "修复已知问题");
        MainActivity main = startApp();
        AlertDialog prompt = awaitPrompt(null);
        assertTrue(shadowOf(prompt).getTitle().toString().contains("1.1"));
        assertEquals("修复已知问题", shadowOf(prompt).getMessage().toString());
        // A prompted update leaves isVersionNew false.
        assertFalse(MyApplication.isVersionNew);
        prompt.dismiss();

        CheckVersionActivity check = openCheckVersion(main);
        // With an update available the 已是最新版本 label stays hidden and the check button is offered
        // instead.
        assertEquals(View.GONE, check.findViewById(R.id.version_isNew).getVisibility());
        TextView again = check.findViewById(R.id.version_check);
        assertEquals("检查新版本", again.getText().toString());
        click(again);
        // The new prompt must differ from the one dismissed above, which proves that the click
        // asked the server again.
        assertTrue(awaitPrompt(prompt).isShowing());
    }

    @Test
    public void theAppsOwnVersionIsNotPromptedAndCheckVersionSaysItIsNew() {
        MainActivity main = startApp();
        // The check runs asynchronously, so the flag is polled before asserting that no prompt
        // appeared.
        until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return MyApplication.isVersionNew;
            }
        });
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        CheckVersionActivity check = openCheckVersion(main);
        assertEquals(View.VISIBLE, check.findViewById(R.id.version_isNew).getVisibility());
        assertEquals("已是最新版本", ((TextView) check.findViewById(R.id.version_isNew)).getText().toString());
        assertEquals(View.GONE, check.findViewById(R.id.version_check).getVisibility());
        assertEquals("v1.0", ((TextView) check.findViewById(R.id.version_name)).getText().toString());
    }

    @Test
    public void tabsSwapTheFragmentsAndOrdersAndMeAskALoggedOutUserToLogIn() throws Exception {
        // the prompt shows once at a time (a static flag that its dismissal clears); an earlier test may have left one open
        Field once = AlertDialogUtils.class.getDeclaredField("unLoginIsShow");
        once.setAccessible(true);
        once.set(null, false);
        MainActivity main = startApp();
        assertShown(main, HomeFragment.class);

        tab(main, R.id.main_tab_order);
        // Opening orders while logged out also shows the login prompt over the fragment.
        Fragment orders = assertShown(main, OrderFragment.class);
        assertTrue(texts(orders.getView()).contains("我的订单"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(texts(ask.getWindow().getDecorView()).contains(LOG_IN_PROMPT));
        // button1 is the dialog's positive button, and pressing it starts the login screen.
        click(ask.findViewById(android.R.id.button1));
        assertTrue(next(main) instanceof LoginActivity);

        // The Me tab starts the login screen itself, without the prompt.
        tab(main, R.id.main_tab_my);
        assertShown(main, MyFragment.class);
        assertTrue(next(main) instanceof LoginActivity);

        // Tapping the Me tab again while it is already shown starts nothing.
        tab(main, R.id.main_tab_my);
        assertNull(shadowOf(main).getNextStartedActivity());
        tab(main, R.id.main_tab_home);
        assertShown(main, HomeFragment.class);
        // The fragment tagged "1" is hidden once home is shown again.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("1").isVisible());
    }

    @Test
    public void aLoggedInUserSeesOrdersAndMeWithoutALoginPrompt() {
        MainActivity main = logIn();
        tab(main, R.id.main_tab_order);
        assertShown(main, OrderFragment.class);
        tab(main, R.id.main_tab_my);
        Fragment me = assertShown(main, MyFragment.class);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("小明", ((TextView) me.getView().findViewById(R.id.my_txt_name)).getText().toString());
        Dialog latest = ShadowDialog.getLatestDialog();
        // Some other dialog may be showing, but never the login prompt.
        assertTrue(latest == null || !texts(latest.getWindow().getDecorView()).contains(LOG_IN_PROMPT));
    }

    @Test
    public void aLoggedInUsersPushAliasAndTagsAreSetOnce() {
        // The push statics are cleared so that only this test's calls can set them.
        JPushInterface.alias = null;
        JPushInterface.tags = null;
        startApp();
        // Starting logged out sets no alias.
        assertNull(JPushInterface.alias);

        logIn();
        assertEquals(server.userId(PHONE), JPushInterface.alias);
        assertEquals(Collections.singleton("1"), JPushInterface.tags);
        // The flag records that the alias is set, so the next launch leaves JPushInterface
        // untouched and the alias stays null.
        assertTrue(MyApplication.JPushAliasIsExist);

        JPushInterface.alias = null;
        assertTrue(launch() instanceof MainActivity);
        assertNull(JPushInterface.alias);
    }

    /** The Me tab asks a logged-out user to log in (the user backs out), then its 检查更新 row opens CheckVersionActivity. */
    private CheckVersionActivity openCheckVersion(MainActivity main) {
        tab(main, R.id.main_tab_my);
        // The login screen is only recorded as started; the test stays on main and carries on.
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        // The Me fragment is found by its tag "2".
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("2");
        click(me.getView().findViewById(R.id.my_superText_checkVersion));
        return next(main);
    }

    private static Fragment assertShown(MainActivity main, Class<? extends Fragment> type) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only visible fragments in main_frame count, and meeting a second one fails the
            // check.
            if (f.isVisible() && f.getId() == R.id.main_frame) {
                assertNull("one tab fragment at a time", shown);
                shown = f;
            }
        }
        assertNotNull(shown);
        assertEquals(type, shown.getClass());
        return shown;
    }

    /** Waits for an update prompt other than {@code before} (the update check uses its own HTTP client). */
    private static AlertDialog awaitPrompt(final AlertDialog before) {
        until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // The latest dialog counts only if it differs from before and is showing, so a
                // prompt left from earlier is not taken for a new one.
                return d != null && d != before && d.isShowing();
            }
        });
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, prompt);
        return prompt;
    }
}
