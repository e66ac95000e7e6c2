/*
 * Holds app-wide session state in static fields and keeps a list of every live activity. At
 * process start, onCreate registers lifecycle callbacks that add each created activity to the list
 * and drop it when destroyed. It then restores the saved user from preferences, derives the login
 * flag from it, and sets up the update checker. setIsLogin and clearUserData keep the static user,
 * the login flag and the stored "user" entry in step. isLogin(Context, Fragment) gates features
 * behind login, and exitApp finishes every tracked activity.
 */
package com.dw.urgentpoinner2user;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.baidu.location.BDLocation;
import com.dw.urgentpoinner2user.bean.UserInfo;
import com.dw.urgentpoinner2user.bean.VersionInfo;
import com.dw.urgentpoinner2user.net.GsonUtils;
import com.dw.urgentpoinner2user.net.RUrl;
import com.dw.urgentpoinner2user.tool.HUtil;
import com.dw.urgentpoinner2user.tool.SharedPreferencesUtils;
import com.dw.urgentpoinner2user.ui.activity.LoginActivity;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public static boolean isLogin = false;
    public static UserInfo userInfo;
    public static BDLocation bdLocation;
    public static boolean JPushAliasIsExist = false;
    public static boolean isVersionNew = false;

    /**
     * Activities that have been created and not yet destroyed, in creation order; only exitApp
     * reads it.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        // Session fields start from their defaults on every process start, before the stored user
        // is read back.
        bdLocation = null;
        JPushAliasIsExist = false;
        isVersionNew = false;
        // 恢复上次登录的用户
        userInfo = (UserInfo) SharedPreferencesUtils.readObject(this, "user");
        // Whether the user is logged in is derived only from whether the restore returned an
        // object; no server check happens here.
        isLogin = userInfo != null;
        initUpdate();
    }

    /** 版本检查：请求RUrl.version，由VersionInfo判断是否为最新版本 */
    private void initUpdate() {
        // The installed versionCode is captured once, and the parser below compares the server's
        // code against it.
        final int installed = HUtil.getVersion(this).versionCode;
        // The parser runs on the raw version response, whose "data" object is mapped to
        // VersionInfo and then copied into the library's Update model.
        UpdateConfig.getConfig().init(this).url(RUrl.version).jsonParser(new UpdateParser() {
            @Override
            public Update parse(String httpResponse) throws Exception {
                JSONObject data = new JSONObject(httpResponse).getJSONObject("data");
                VersionInfo info = GsonUtils.fromJson(data.toString(), VersionInfo.class);
                // Set as a side effect of parsing. With installed 12 and server 12 it is true;
                // with server 13 it is false.
                isVersionNew = info.getVersion_code() <= installed;
                Update update = new Update();
                update.setVersionCode(info.getVersion_code());
                update.setVersionName(info.getAndroid_num());
                update.setUpdateContent(info.getAndroid_content());
                // The download link is the server's relative file path appended to RUrl.IMGURL.
                update.setUpdateUrl(RUrl.IMGURL + info.getFile());
                update.setForced(info.isForced_update());
                return update;
            }
        });
    }

    /** 登录时保存用户，退出时清除 */
    public static void setIsLogin(Context context, boolean login, UserInfo user) {
        if (login) {
            isLogin = true;
            userInfo = user;
            // Persisting under the "user" key lets the next process start restore this login in
            // onCreate.
            SharedPreferencesUtils.saveObject(context, "user", user);
        } else {
            clearUserData(context);
        }
    }

    /**
     * Resets the whole session, including JPushAliasIsExist, so alias state is not carried over to
     * another account.
     */
    public static void clearUserData(Context context) {
        isLogin = false;
        userInfo = null;
        JPushAliasIsExist = false;
        // Overwrites the stored "user" entry with null; this is the same key that onCreate
        // restores from.
        SharedPreferencesUtils.saveObject(context, "user", null);
    }

    /** 未登录时从fragment打开登录页 */
    public static boolean isLogin(Context context, Fragment fragment) {
        if (isLogin) {
            return true;
        }
        // The login page is started through the fragment with request code 0, so its result
        // returns to that fragment. The caller receives false and should stop the action it was
        // about to take.
        fragment.startActivityForResult(new Intent(context, LoginActivity.class), 0);
        return false;
    }

    /** 关闭所有页面 */
    public void exitApp() {
        // Iterates over a copy, so the loop does not depend on the tracked list changing while
        // activities finish.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Empties the list immediately instead of waiting for each onActivityDestroyed call.
        activities.clear();
    }
}
