/*
 * Runs a two-step password reset through UserPresenter. Step one needs a phone number and SMS
 * code; step two takes the new password and its repeat. As on the sign-up screen, the submit
 * button's text, set by showNext, is the only record of which step is shown. Success comes back
 * through HandleSuccess, which shows a toast and closes the screen, while the other result
 * callbacks are left empty. The back arrow always closes the screen, even on step two, and no key
 * handling is overridden here.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.UserInfo;
import com.dw.urgentpoinner2user.iview.UserView;
import com.dw.urgentpoinner2user.presenter.UserPresenter;
import com.dw.urgentpoinner2user.tool.HUtil;

/*
 * 找回密码界面
 * */
public class ResetPwdActivity extends BaseDialogActivity implements UserView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.reserPwd_txt_message_one)
    TextView txtMessageOne;
    @BindView(R.id.reserPwd_txt_message_two)
    TextView txtMessageTwo;
    @BindView(R.id.reserPwd_edit_phone)
    EditText editPhone;
    @BindView(R.id.reserPwd_edit_code)
    EditText editCode;
    @BindView(R.id.reserPwd_linear_one)
    LinearLayout linearOne;
    @BindView(R.id.reserPwd_edit_pwd)
    EditText editPwd;
    @BindView(R.id.reserPwd_edit_repwd)
    EditText editRepwd;
    @BindView(R.id.reserPwd_linear_two)
    LinearLayout linearTwo;
    @BindView(R.id.reserPwd_btn_submit)
    Button btnSubmit;
    @BindView(R.id.reserPwd_tv_getCode)
    TextView txtGetCode;

    private Context mContext;
    private UserPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initData() {
        mContext = this;
        // The presenter reports back through this activity's UserView methods; of those only
        // HandleSuccess and the progress and toast ones do anything here.
        mPresenter = UserPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("重置密码");
        showNext(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * title_menu is wired here but falls to default.
     */
    @OnClick({R.id.title_back, R.id.title_menu, R.id.reserPwd_tv_getCode, R.id.reserPwd_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.reserPwd_tv_getCode://获取验证码
                // RESTPASSWORD marks the code request as being for a reset rather than sign-up;
                // the phone is sent without the blank check that submit applies.
                mPresenter.getCode(txtGetCode, HUtil.ValueOf(editPhone), UserPresenter.RESTPASSWORD);
                break;
            case R.id.reserPwd_btn_submit:
                // The label written by showNext decides the step: "下一步" means phone and code still
                // need checking, and any other text means the reset is sent.
                if (HUtil.ValueOf(btnSubmit).equals("下一步")) {
                    // Only non-blank after trimming is checked; this screen has no agreement box.
                    if (TextUtils.isEmpty(HUtil.ValueOf(editPhone).trim())) {
                        showVToast("请输入电话号码");
                        return;
                    }
                    if (TextUtils.isEmpty(HUtil.ValueOf(editCode).trim())) {
                        showVToast("请输入验证码");
                        return;
                    }
                    showNext(true);
                } else {
                    // Raw field text is sent, so the password match and code validity are left to
                    // the presenter.
                    mPresenter.resetPassWord(HUtil.ValueOf(editPhone), HUtil.ValueOf(editPwd),
                            HUtil.ValueOf(editRepwd), HUtil.ValueOf(editCode));//提交
                }
                break;
            default:
                break;
        }
    }

    /**
     * Step one shows linearOne and highlights the first caption. Step two swaps both and relabels
     * the button "完成", which moves onClick to its reset branch.
     */
    @Override
    public void showNext(boolean isNext) {
        if (!isNext) {
            linearOne.setVisibility(View.VISIBLE);
            linearTwo.setVisibility(View.GONE);
            btnSubmit.setText("下一步");

            txtMessageOne.setTextColor(mContext.getResources().
                    getColor(R.color.colorTextYellow));
            txtMessageTwo.setTextColor(mContext.getResources().
                    getColor(R.color.colorTextGary));
        } else {
            linearOne.setVisibility(View.GONE);
            linearTwo.setVisibility(View.VISIBLE);
            btnSubmit.setText("完成");

            txtMessageOne.setTextColor(mContext.getResources().
                    getColor(R.color.colorTextGary));
            txtMessageTwo.setTextColor(mContext.getResources().
                    getColor(R.color.colorTextYellow));
        }
    }

    /**
     * No toast when the code is sent, unlike the sign-up screen.
     */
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
        // Shown before finish; the screen closes without setting a result code.
        showVToast("密码修改成功，请重新登录");
        finish();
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
