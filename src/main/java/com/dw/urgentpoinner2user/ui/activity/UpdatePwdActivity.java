/*
 * Changes the user's password in two steps shown on one screen: step one asks for the old
 * password, step two for the new one and its repeat. The submit button's text is the step flag:
 * "下一步" means step one, anything else means step two, and showNext sets both that text and which
 * panel is visible. Back, from the title bar or the hardware key, returns from step two to step
 * one and only leaves the screen from step one. On success the presenter calls HandleSuccess,
 * which clears the login and sends the user to LoginActivity.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.UserInfo;
import com.dw.urgentpoinner2user.iview.UserView;
import com.dw.urgentpoinner2user.presenter.UserPresenter;
import com.dw.urgentpoinner2user.tool.HUtil;

public class UpdatePwdActivity extends BaseDialogActivity implements UserView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.updatePwd_edit_pwd)
    EditText editPwd;
    @BindView(R.id.updatePwd_edit_newpwd)
    EditText editNewpwd;
    @BindView(R.id.updatePwd_edit_repwd)
    EditText editRepwd;
    @BindView(R.id.updatePwd_btn_submit)
    Button btnSubmit;
    @BindView(R.id.updatePwd_linear_one)
    LinearLayout linearOne;
    @BindView(R.id.updatePwd_linear_two)
    LinearLayout linearTwo;

    private MyApplication myApplication;

    private Context mContext;

    private UserPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = UserPresenter.newInstance(this, mContext);
        myApplication = (MyApplication) getApplication();
    }

    @Override
    protected void initView() {
        titleName.setText("修改密码");
        showNext(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在此绑定
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back,R.id.updatePwd_btn_submit,2131558818})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.title_back:
                // Title back closes the screen on step one and goes back to step one on step two.
                if(HUtil.ValueOf(btnSubmit).equals("下一步")){
                    finish();
                }else {
                    showNext(false);
                }
                break;
            case R.id.updatePwd_btn_submit:
                if(HUtil.ValueOf(btnSubmit).equals("下一步")){
                    // Step one only checks that the old password is not empty; it is sent together
                    // with the new ones at step two.
                    if(TextUtils.isEmpty(HUtil.ValueOf(editPwd))) {
                        showVToast("请输入原密码");
                        return;
                    }
                    showNext(true);
                }else {
                    // Old and new passwords are trimmed; the presenter receives all three values.
                    mPresenter.updatePassWord(HUtil.ValueOf(editPwd).trim(),HUtil.ValueOf(editNewpwd).trim(),HUtil.ValueOf(editRepwd));
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On step two the hardware back key returns to step one; returning without calling super
        // keeps the activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击了物理button
            if(HUtil.ValueOf(btnSubmit).equals("下一步")){
                return super.onKeyDown(keyCode, event);
            }else {
                showNext(false);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Also part of UserView, so the presenter may switch steps as well.
     */
    @Override
    public void showNext(boolean isNext) {
        if(!isNext){
            linearOne.setVisibility(View.VISIBLE);
            linearTwo.setVisibility(View.GONE);
            btnSubmit.setText("下一步");
        }else {
            linearOne.setVisibility(View.GONE);
            linearTwo.setVisibility(View.VISIBLE);
            btnSubmit.setText("完成");
        }
    }

    @Override
    public void getCodeSuccess(String code) {

    }

    @Override
    public void registerSuccess(String tel) {

    }

    @Override
    public void loginSuccess(UserInfo userInfo) {

    }

    @Override
    public void HandleSuccess(String act) {
        showVToast("密码修改成功，请重新登录");
        // Login state is cleared before LoginActivity opens, so the user must sign in again with
        // the new password.
        MyApplication.setIsLogin(mContext, false, null);
        Intent intent = new Intent(mContext, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing LoginActivity in the task and clears the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        myApplication.exitApp();
    }

    @Override
    public void showVIndeterminate() {
        super.showIndeterminate();
    }

    @Override
    public void dismissVIndeterminate() {
        super.dismissIndeterminate();
    }

    @Override
    public void showVToast(String msg) {
        super.showShortToast(msg);
    }
}
