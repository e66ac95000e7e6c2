/*
 * Login screen: the phone and password fields are sent to UserPresenter.login. On success the user
 * is stored in MyApplication, and MainActivity is opened with the activities above it cleared.
 * Opening the screen clears any stored user data first. The register and reset-password screens
 * are started for a result, and a successful registration returns the phone number that fills the
 * field. Of the UserView callbacks, only loginSuccess and the progress and toast ones act here;
 * the rest are empty.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class LoginActivity extends BaseDialogActivity implements UserView {

    @BindView(R.id.login_edit_phone)
    EditText editPhone;
    @BindView(R.id.login_edit_pwd)
    EditText editPwd;

    @BindView(R.id.login_btn_login)
    Button btnLogin;

    @BindView(R.id.login_txt_register)
    TextView txtRegister;
    @BindView(R.id.login_txt_find_pwd)
    TextView txtFindPwd;

    private Context mContext;
    private UserPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = UserPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        super.transparentBar(true);

        // This runs every time the screen is built, so reaching login discards whatever session
        // was saved before.
        MyApplication.clearUserData(mContext);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.login_btn_login, R.id.login_txt_register, R.id.login_txt_find_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login:
                // The phone is trimmed of surrounding whitespace, but the password is passed as
                // typed, so spaces in it count.
                mPresenter.login(HUtil.ValueOf(editPhone).trim(), HUtil.ValueOf(editPwd));
                break;
            case R.id.login_txt_register:
                // Both screens are started through the base class's startActivityForResult, and
                // their results come back to onActivityResult below.
                super.startActivityForResult(RegisterActivity.class);
                break;
            case R.id.login_txt_find_pwd:
                super.startActivityForResult(ResetPwdActivity.class);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A REGISTER_OK result carries a phone number under "tel", which fills the phone field.
        // Other codes are ignored. data must not be null when this code is returned.
        if (resultCode == RegisterActivity.REGISTER_OK) {
            editPhone.setText(data.getStringExtra("tel"));
        }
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

    @Override
    public void showNext(boolean isNext) {

    }

    @Override
    public void getCodeSuccess(String code) {

    }

    @Override
    public void registerSuccess(String tel) {

    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        showVToast("登录成功");
        // Saves the logged-in state and user before MainActivity starts; MainActivity's push alias
        // setup reads MyApplication.isLogin and userInfo.
        MyApplication.setIsLogin(mContext, true, userInfo);

        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 用于清空键栈顶中所有在顶层的 Activity
        startActivity(intent);
        // Finishing removes the login screen, so Back from the main screen does not return here.
        finish();
    }

    @Override
    public void HandleSuccess(String act) {

    }
}
