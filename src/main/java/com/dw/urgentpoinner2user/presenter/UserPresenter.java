/*
 * Runs account actions for a UserView: sending SMS codes, registering, logging in, changing or
 * resetting a password, loading the current user and editing one profile field. Each method first
 * checks its input locally. On the first failing check it shows a toast through the view and
 * returns without a request. Otherwise it builds HttpParams with HttpParamsUtil and sends them
 * through its own OKGOUtils, using GET for the code and user info and POST for changes. A success
 * listener wrapped in MStringCallback then reports back through a UserView callback. Methods tied
 * to a signed-in user use initUserHead, and getUserInfo and profileInfo do nothing at all unless
 * MyApplication.isLogin is true.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.bean.UserInfo;
import com.dw.urgentpoinner2user.iview.UserView;
import com.dw.urgentpoinner2user.net.GsonUtils;
import com.dw.urgentpoinner2user.net.HttpParamsUtil;
import com.dw.urgentpoinner2user.net.MStringCallback;
import com.dw.urgentpoinner2user.net.OKGOUtils;
import com.dw.urgentpoinner2user.net.RUrl;
import com.dw.urgentpoinner2user.tool.CountDownTimerUtils;
import com.dw.urgentpoinner2user.tool.MLog;
import com.dw.urgentpoinner2user.tool.RTUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPresenter {
    private Context mContext;
    private UserView mView;
    private OKGOUtils okgoUtils;
    /**
     * Keyword values for profileInfo. HEAD is the only one for which the value is sent as a File.
     */
    public static final String NICKNAME = "nickname";
    public static final String SEX = "sex";
    public static final String HEAD = "head_portrait";
    /**
     * Sex codes. profileInfo casts its value to String, so a caller has to pass one as text, e.g.
     * String.valueOf(MAN), which is "2".
     */
    public static final int NOSEX = 0;
    public static final int WOMEN = 1;
    public static final int MAN = 2;
    /**
     * Values for getCode's type argument, sent unchanged as the type field.
     */
    public static final int REGISTER = 1;
    public static final int RESTPASSWORD = 2;

    private UserPresenter(UserView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Returns a new presenter on every call; nothing is cached or shared between callers.
     */
    public static synchronized UserPresenter newInstance(UserView mView, Context mContext) {
        return new UserPresenter(mView, mContext);
    }

    /**
     * 获取验证码
     */
    public void getCode(final TextView txtCode, final String mobile, final int type) {
        // RTUtils.isMobileNum gates the request, so a bad number costs no network call and starts
        // no countdown.
        if (!RTUtils.isMobileNum(mobile)) {
            mView.showVToast("请输入正确的手机号码");
            return;
        }
        HttpParams params = HttpParamsUtil.init("http://api.delivery.example/userside.php/users/getmsgcode/");
        params.put("mobile", mobile);
        params.put("type", type);
        okgoUtils.OKGOGet("http://api.delivery.example/userside.php/users/getmsgcode/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/users/getmsgcode/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // The countdown starts only once the server has answered: 60000 ms in
                            // 1000 ms steps on txtCode, which is 60 ticks. It starts before data
                            // is read, so a reply without data still runs the timer but skips
                            // getCodeSuccess.
                            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(txtCode, 60000, 1000);
                            countDownTimerUtils.start();
                            JSONObject json = response.getJSONObject("data");
                            // optString does not throw when code is absent, so a missing code
                            // never reaches the catch block below.
                            mView.getCodeSuccess(json.optString("code"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }
    /*注册*/
    public void register(final String mobile, String password, String rePassWord, String code) {
        // The checks run in a fixed order: mobile, then code, then password format, then match.
        // Only the first failure is shown to the user.
        if (!RTUtils.isMobileNum(mobile)) {
            mView.showVToast("请输入正确的手机号码");
            return;
        } else if (TextUtils.isEmpty(code)) {
            mView.showVToast("请输入验证码");
            return;
        } else if (!RTUtils.isPwd(password)) {
            mView.showVToast("密码格式不正确，请重新输入");
            return;
        } else if (!password.equals(rePassWord)) {
            mView.showVToast("两次输入的密码不一致");
            return;
        }

        HttpParams params = HttpParamsUtil.init("http://api.delivery.example/userside.php/users/register/");
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", code);

        // Sent as POST, unlike the GET used by getCode.
        okgoUtils.OKGOPost("http://api.delivery.example/userside.php/users/register/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/users/register/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            JSONObject data = response.getJSONObject("data");
                            // This local mobile shadows the parameter, so registerSuccess gets the
                            // number echoed by the server in data, not the one typed in.
                            String mobile = data.getString("mobile");
                            mView.registerSuccess(mobile);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }
    /*登录*/
    public void login(String username, String password) {
        // The username must pass the same mobile-number check as registration, and is sent under
        // the mobile key.
        if (!RTUtils.isMobileNum(username)) {
            mView.showVToast("请输入正确的手机号码");
            return;
        } else if (TextUtils.isEmpty(password)) {
            mView.showVToast("请输入密码");
            return;
        }

        HttpParams params = HttpParamsUtil.init("http://api.delivery.example/userside.php/users/login/");
        params.put("mobile", username);
        params.put("password", password);
        okgoUtils.OKGOPost("http://api.delivery.example/userside.php/users/login/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/users/login/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // data itself maps to UserInfo. The presenter keeps nothing, and the
                            // view receives the object through loginSuccess.
                            mView.loginSuccess(GsonUtils.fromJson(response.getString("data"), new TypeToken<UserInfo>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }
    /*修改密码*/
    public void updatePassWord(String oldPwd, String newPwd, String reNewPwd) {
        // Only the presence of the old password is checked locally. The new one must pass
        // RTUtils.isPwd and match reNewPwd.
        if (TextUtils.isEmpty(oldPwd)) {
            mView.showVToast("请输入原密码");
            return;
        } else if (!RTUtils.isPwd(newPwd)) {
            mView.showVToast("密码格式不正确，请重新输入");
            return;
        } else if (!newPwd.equals(reNewPwd)) {
            mView.showVToast("两次输入的密码不一致");
            return;
        }

        HttpParams params = HttpParamsUtil.initUserHead("http://api.delivery.example/userside.php/users/editPassword/");
        params.put("old_password", oldPwd);
        params.put("new_password", newPwd);
        okgoUtils.OKGOPost("http://api.delivery.example/userside.php/users/editPassword/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/users/editPassword/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // HandleSuccess gets the same RUrl action string that tagged this request,
                        // which is the view's only clue to which operation finished.
                        mView.HandleSuccess(RUrl.getAction("http://api.delivery.example/userside.php/users/editPassword/"));
                    }
                }));
    }
    /*重置密码*/
    public void resetPassWord(String mobile, String password, String rePassWord, String code) {
        if (!RTUtils.isMobileNum(mobile)) {
            mView.showVToast("请输入正确的手机号码");
            return;
        } else if (TextUtils.isEmpty(code)) {
            mView.showVToast("请输入验证码");
            return;
        } else if (!RTUtils.isPwd(password)) {
            mView.showVToast("密码格式不正确，请重新输入");
            return;
        } else if (!password.equals(rePassWord)) {
            mView.showVToast("两次输入的密码不一致");
            return;
        }

        // Uses init rather than initUserHead; the account is identified by mobile and code, not by
        // a signed-in user.
        HttpParams params = HttpParamsUtil.init("http://api.delivery.example/userside.php/users/reset/");
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", code);

        okgoUtils.OKGOPost("http://api.delivery.example/userside.php/users/reset/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/users/reset/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mView.HandleSuccess(RUrl.getAction("http://api.delivery.example/userside.php/users/reset/"));
                    }
                }));
    }

    public void getUserInfo() {
        // Returns silently when not logged in: no toast, no callback and no request.
        if (!MyApplication.isLogin) {
            return;
        }
        HttpParams params = HttpParamsUtil.initUserHead("http://api.delivery.example/userside.php/users/index/");
        okgoUtils.OKGOGet("http://api.delivery.example/userside.php/users/index/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/users/index/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            JSONObject data = response.getJSONObject("data");
                            // Here the user sits at data.userInfo, whereas login reads it from
                            // data directly. Both paths end in loginSuccess, so the view handles
                            // them the same way.
                            mView.loginSuccess(GsonUtils.fromJson(data.getString("userInfo"), new TypeToken<UserInfo>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /*更新个人信息*/
    public void profileInfo(String keyword, Object value) {
        // Like getUserInfo, returns with no feedback when nobody is logged in.
        if (!MyApplication.isLogin) {
            return;
        }
        HttpParams params = HttpParamsUtil.initUserHead("http://api.delivery.example/userside.php/users/profile/");
        params.put("keyword", keyword);
        // keyword must not be null, since equals is called on it. For HEAD the value must be a
        // File, and for any other keyword a String. A mismatched type throws ClassCastException
        // before any request, e.g. Integer 2 with SEX.
        if (keyword.equals(HEAD)) {
            params.put("value", (File) value);
        } else {
            params.put("value", (String) value);
        }
        okgoUtils.OKGOPost(
                "http://api.delivery.example/userside.php/users/profile/", mContext, RUrl.getAction("http://api.delivery.example/userside.php/users/profile/"), params
                , new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // HandleSuccess receives the fixed tag "profileInfo" rather than an RUrl
                        // action, whichever field was changed.
                        mView.HandleSuccess("profileInfo");
                    }
                })
        );
    }
}
