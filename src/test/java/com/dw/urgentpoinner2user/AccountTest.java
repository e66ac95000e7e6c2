/*
 * Drives the account screens under Robolectric from the app's start by typing into fields and
 * clicking views. Results are checked through toasts, view text, the "user" object kept in
 * preferences and the rows of the inherited server fixture. Helpers at the bottom open the login
 * and profile screens, read started activity names and badges, and look users up by mobile.
 * Several tests read data only the server holds, such as SMS codes or uploaded bytes, to act as
 * the user's phone would.
 */
package com.dw.urgentpoinner2user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dw.urgentpoinner2user.bean.UserInfo;
import com.dw.urgentpoinner2user.tool.SharedPreferencesUtils;
import com.dw.urgentpoinner2user.ui.activity.LoginActivity;
import com.dw.urgentpoinner2user.ui.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: log in, register, reset and change the password, the Me tab, profile, log out. */
public class AccountTest extends AppTest {

    @Test
    public void logInKeepsTheUserAndTheMeTabShowsTheName() {
        MainActivity main = logIn();
        assertEquals("登录成功", toast());
        assertTrue(MyApplication.isLogin);
        // The stored user must carry the id and key the server holds for this phone.
        assertEquals(server.userId(PHONE), stored().getId());
        assertEquals(user(PHONE).get("key").getAsString(), stored().getKey());
        tab(main, R.id.main_tab_my);
        assertEquals("小明", text(main, R.id.my_txt_name));
    }

    @Test
    public void registerWithSmsCodeAndAgreementThenLogIn() {
        Activity login = openLogin();
        click(login.findViewById(R.id.login_txt_register));
        Activity reg = next(login);
        edit(reg, R.id.register_edit_phone, "13900000009");
        click(reg.findViewById(R.id.register_tv_getCode));
        assertEquals("验证码已发送", toast());
        assertEquals("60秒", text(reg, R.id.register_tv_getCode));
        // The countdown drops one second per tick: 10 idle seconds take it from 60 to 50, and 51
        // more run it past zero so the button text resets.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("50秒", text(reg, R.id.register_tv_getCode));
        ShadowLooper.idleMainLooper(51, TimeUnit.SECONDS);
        assertEquals("重新获取", text(reg, R.id.register_tv_getCode));

        String code = server.smsCode("13900000009", 1);
        // Types a code certain to differ from the issued one, so the final submit must fail on the
        // server side.
        edit(reg, R.id.register_edit_code, code.equals("111111") ? "222222" : "111111");
        click(reg.findViewById(R.id.register_btn_submit));
        assertTrue(toast().startsWith("请阅读并同意"));
        click(reg.findViewById(R.id.register_btn_agree));
        click(reg.findViewById(R.id.register_btn_submit));
        // With the agreement accepted, the first submit only moves on to the password step.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.register_linear_two).getVisibility());
        assertEquals("完成", text(reg, R.id.register_btn_submit));
        edit(reg, R.id.register_edit_pwd, "qwe123");
        edit(reg, R.id.register_edit_repwd, "qwe123");
        click(reg.findViewById(R.id.register_btn_submit));
        // the code reaches the phone alone, and the server checks it
        assertEquals("验证码错误", toast());
        // Back returns from the password step to the first step. Of the two submits below, the
        // first moves on again and the second registers with the passwords typed earlier.
        click(reg.findViewById(R.id.title_back));
        edit(reg, R.id.register_edit_code, code);
        click(reg.findViewById(R.id.register_btn_submit));
        click(reg.findViewById(R.id.register_btn_submit));
        assertEquals("注册成功", toast());
        assertTrue(reg.isFinishing());

        back(login, reg);
        // The login screen shows the newly registered phone.
        assertEquals("13900000009", text(login, R.id.login_edit_phone));
        edit(login, R.id.login_edit_pwd, "qwe123");
        click(login.findViewById(R.id.login_btn_login));
        assertEquals("登录成功", toast());
        assertEquals("13900000009", MyApplication.userInfo.getMobile());
    }

    @Test
    public void resetForgottenPasswordWithSmsCode() {
        Activity login = openLogin();
        click(login.findViewById(R.id.login_txt_find_pwd));
        Activity reset = next(login);
        edit(reset, R.id.reserPwd_edit_phone, PHONE);
        click(reset.findViewById(R.id.reserPwd_tv_getCode));
        edit(reset, R.id.reserPwd_edit_code, server.smsCode(PHONE, 2));
        click(reset.findViewById(R.id.reserPwd_btn_submit));
        edit(reset, R.id.reserPwd_edit_pwd, "new456");
        edit(reset, R.id.reserPwd_edit_repwd, "new456");
        click(reset.findViewById(R.id.reserPwd_btn_submit));
        assertEquals("密码修改成功，请重新登录", toast());
        assertTrue(reset.isFinishing());
        // A used reset code is removed from the server.
        assertNull(server.smsCode(PHONE, 2));

        edit(login, R.id.login_edit_phone, PHONE);
        edit(login, R.id.login_edit_pwd, PASSWORD);
        click(login.findViewById(R.id.login_btn_login));
        // The old password no longer works.
        assertEquals("手机号或密码错误", toast());
        edit(login, R.id.login_edit_pwd, "new456");
        click(login.findViewById(R.id.login_btn_login));
        assertEquals("登录成功", toast());
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void meTabShowsHeaderAndBadgesOrSendsLoggedOutTapsToLogin() {
        MainActivity out = startApp();
        // While logged out, the Me tab starts the login screen yet still shows its header. The
        // wallet needs a login, while about-us opens a web page without one.
        tab(out, R.id.main_tab_my);
        assertEquals(LoginActivity.class.getName(), started(out));
        assertEquals("点击登录", text(out, R.id.my_txt_name));
        click(shown(decor(out), R.id.my_superText_wallet));
        assertEquals(LoginActivity.class.getName(), started(out));
        click(shown(decor(out), R.id.my_superText_aboutUs));
        assertTrue(started(out).endsWith("WebActivity"));

        MainActivity main = logIn();
        server.sendMessage(PHONE, "通知", "内容");
        tab(main, R.id.main_tab_my);
        assertEquals("小明", text(main, R.id.my_txt_name));
        // After one new message, the message badge and the stored msg_num both read 2; hidden
        // badges read "".
        assertEquals("2", badge(main, R.id.title_message));
        assertEquals("1", badge(main, R.id.my_txt_daijinquan));
        assertEquals("", badge(main, R.id.my_txt_baoyouka));
        assertEquals("", badge(main, R.id.my_txt_tuangouquan));
        assertEquals("2", stored().getMsg_num());
    }

    @Test
    public void changeAvatarUploadsTheCompressedPick() throws Exception {
        MainActivity main = logIn();
        Activity info = openMyInfo(main);
        click(info.findViewById(R.id.info_circleImage_head));
        Activity picker = next(info);
        // The picker starts a GET_CONTENT request at once; the test answers it with a 640x960 PNG
        // registered as that Uri's content.
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        Bitmap bmp = Bitmap.createBitmap(640, 960, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(picker.isFinishing());
        back(info, picker);
        assertEquals("修改成功", toast());

        String path = user(PHONE).get("head_portrait").getAsString();
        assertTrue(path, path.startsWith("uploads/") && path.contains("jxf_") && path.endsWith(".jpg"));
        // The uploaded bytes are non-empty and differ from the PNG, so what is sent is the
        // re-encoded image, not the picked file.
        assertTrue(server.upload(path).length > 0 && !Arrays.equals(png.toByteArray(), server.upload(path)));
        click(info.findViewById(R.id.title_back));
        back(main, info);
        // After returning to the main screen, the stored user carries the new avatar path.
        assertEquals(path, stored().getHead_portrait());
    }

    @Test
    public void editNicknameAndSex() {
        MainActivity main = logIn();
        Activity info = openMyInfo(main);
        assertEquals("男", text(info, R.id.info_text_sex));
        click(info.findViewById(R.id.info_tv_name));
        Activity name = next(info);
        assertEquals("小明", text(name, R.id.editinfo_editName));
        edit(name, R.id.editinfo_editName, "");
        click(name.findViewById(R.id.editinfo_btn_submit));
        // An empty nickname is refused with a toast.
        assertEquals("昵称不能为空", toast());
        edit(name, R.id.editinfo_editName, "小红");
        click(name.findViewById(R.id.editinfo_btn_submit));
        back(info, name);
        assertEquals("小红", text(info, R.id.info_tv_name));

        click(info.findViewById(R.id.info_text_sex));
        Activity sex = next(info);
        // The kept sex, 男, is preselected.
        assertEquals(View.VISIBLE, sex.findViewById(R.id.editinfo_img_man).getVisibility());
        click(sex.findViewById(R.id.editinfo_linear_women));
        click(sex.findViewById(R.id.editinfo_btn_submit));
        back(info, sex);
        // saved again without a tap: the sex shown is the one kept
        click(info.findViewById(R.id.info_text_sex));
        sex = next(info);
        click(sex.findViewById(R.id.editinfo_btn_submit));
        back(info, sex);
        assertEquals("女", text(info, R.id.info_text_sex));
        assertEquals("小红", user(PHONE).get("nickname").getAsString());
        // The server keeps the 女 choice as sex 1.
        assertEquals(1, user(PHONE).get("sex").getAsInt());

        click(info.findViewById(R.id.title_back));
        back(main, info);
        assertEquals("小红", text(main, R.id.my_txt_name));
    }

    @Test
    public void changePasswordForcesNewLoginAndTheOldKeyGetsTheElsewhereDialog() {
        MainActivity main = logIn();
        // The old session, with its key, is kept so it can act as a second device later.
        UserInfo old = MyApplication.userInfo;
        Activity info = openMyInfo(main);
        click(info.findViewById(R.id.info_superTextView_updatePwd));
        Activity upd = next(info);
        edit(upd, R.id.updatePwd_edit_pwd, PASSWORD);
        click(upd.findViewById(R.id.updatePwd_btn_submit));
        edit(upd, R.id.updatePwd_edit_newpwd, "xyz789");
        edit(upd, R.id.updatePwd_edit_repwd, "xyz789");
        click(upd.findViewById(R.id.updatePwd_btn_submit));
        assertEquals("密码修改成功，请重新登录", toast());
        assertFalse(MyApplication.isLogin);
        assertTrue(main.isFinishing() && info.isFinishing() && upd.isFinishing());
        // Every open screen finishes, and the password screen starts the login screen.
        assertEquals(LoginActivity.class.getName(), started(upd));

        // the app on a device that still holds the old session
        MyApplication.setIsLogin(RuntimeEnvironment.getApplication(), true, old);
        MainActivity again = (MainActivity) launch();
        tab(again, R.id.main_tab_my);
        AlertDialog dialog = dialog();
        // Opening the Me tab with the old key brings up the elsewhere-login dialog. The local
        // login state and stored user are already cleared before the dialog is confirmed.
        assertTrue(message(dialog).startsWith("您的帐号已在别处登录"));
        assertFalse(MyApplication.isLogin);
        assertNull(stored());
        confirm(dialog);
        Activity login = next(again);
        edit(login, R.id.login_edit_phone, PHONE);
        edit(login, R.id.login_edit_pwd, "xyz789");
        click(login.findViewById(R.id.login_btn_login));
        assertEquals("登录成功", toast());
    }

    @Test
    public void logOutClearsTheUserAndTheMeTab() {
        MainActivity main = logIn();
        Activity info = openMyInfo(main);
        click(info.findViewById(R.id.info_text_loginOut));
        assertTrue(main.isFinishing() && info.isFinishing());
        // Logging out finishes the profile and main screens and opens login.
        assertTrue(next(info) instanceof LoginActivity);
        assertFalse(MyApplication.isLogin);
        assertNull(stored());

        MainActivity again = (MainActivity) launch();
        tab(again, R.id.main_tab_my);
        assertEquals("点击登录", text(again, R.id.my_txt_name));
        assertEquals(LoginActivity.class.getName(), started(again));
    }

    @Test
    public void phoneAndPasswordFormatsAreCheckedBeforeTheServer() {
        Activity login = openLogin();
        // Ten digits and a second digit of 2 fail the phone format, and an empty password is
        // caught next. Only a well-formed pair reaches the server and gets the wrong-login toast.
        String[][] cases = {{"1380000000", PASSWORD, "请输入正确的手机号码"}, {"12800000001", PASSWORD, "请输入正确的手机号码"},
                {PHONE, "", "请输入密码"}, {PHONE, "abc999", "手机号或密码错误"}};
        for (String[] c : cases) {
            edit(login, R.id.login_edit_phone, c[0]);
            edit(login, R.id.login_edit_pwd, c[1]);
            click(login.findViewById(R.id.login_btn_login));
            assertEquals(c[0] + "/" + c[1], c[2], toast());
        }
        assertFalse(MyApplication.isLogin);

        click(login.findViewById(R.id.login_txt_register));
        Activity reg = next(login);
        edit(reg, R.id.register_edit_phone, PHONE);
        click(reg.findViewById(R.id.register_tv_getCode));
        assertEquals("该手机号已注册", toast());
        edit(reg, R.id.register_edit_phone, "13900000008");
        click(reg.findViewById(R.id.register_tv_getCode));
        edit(reg, R.id.register_edit_code, server.smsCode("13900000008", 1));
        click(reg.findViewById(R.id.register_btn_agree));
        click(reg.findViewById(R.id.register_btn_submit));
        // Four characters, an underscore and seventeen characters are refused as badly formed;
        // matching formats with different repeats are then refused as a mismatch.
        String[][] pwds = {{"ab12", "ab12", "密码格式不正确，请重新输入"}, {"abc_123", "abc_123", "密码格式不正确，请重新输入"},
                {"abcdefghijk123456", "abcdefghijk123456", "密码格式不正确，请重新输入"}, {"abc123", "abc124", "两次输入的密码不一致"}};
        for (String[] c : pwds) {
            edit(reg, R.id.register_edit_pwd, c[0]);
            edit(reg, R.id.register_edit_repwd, c[1]);
            click(reg.findViewById(R.id.register_btn_submit));
            assertEquals(c[0], c[2], toast());
        }
        assertFalse(reg.isFinishing());
        // No rejected attempt added a user: the table still holds its 2 rows.
        assertEquals(2, server.table("users").size());
    }

    private Activity openLogin() {
        MainActivity main = startApp();
        // While logged out, the Me tab opens the login screen, which next returns.
        tab(main, R.id.main_tab_my);
        return next(main);
    }

    private Activity openMyInfo(MainActivity main) {
        tab(main, R.id.main_tab_my);
        // Tapping the name on the Me tab opens the profile screen.
        click(shown(decor(main), R.id.my_txt_name));
        return next(main);
    }

    private static String started(Activity from) {
        // Takes the next queued started intent, so each call checks one start, in order.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void edit(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The text of the badge laid over this view, "" when hidden. */
    private static String badge(Activity a, int id) {
        // Looks among the siblings of the found view for the BadgeView; throws when there is none.
        ViewGroup frame = (ViewGroup) shown(decor(a), id).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BadgeView) {
                BadgeView b = (BadgeView) frame.getChildAt(i);
                return b.getVisibility() == View.VISIBLE ? b.getText().toString() : "";
            }
        }
        throw new AssertionError("no badge");
    }

    private static UserInfo stored() {
        // Reads the "user" key; returns null when nothing is kept there or the value can't be
        // read.
        return (UserInfo) SharedPreferencesUtils.readObject(RuntimeEnvironment.getApplication(), "user");
    }

    private static JsonObject user(String mobile) {
        // A linear search of the server rows by mobile; throws when no row matches.
        for (JsonElement u : server.table("users")) {
            if (u.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + mobile);
    }
}
