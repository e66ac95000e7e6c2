/*
 * Runs a two-step sign-up screen through UserPresenter. Step one collects the phone number and SMS
 * code and requires the agreement box. Step two collects the password and its repeat. Which step
 * is shown is never stored in a field: it is read back from the submit button's text, which
 * showNext sets to "下一步" for step one and "完成" for step two, so the back arrow, the hardware back
 * key and the submit button all branch on that label. mContext must be set in initData before
 * showNext runs, since showNext reads colors through it. On success registerSuccess hands the
 * phone number back to the caller and closes the screen.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
 * 注册页面
 * */
public class RegisterActivity extends BaseDialogActivity implements UserView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.register_txt_message_one)
    TextView txtMessageOne;
    @BindView(R.id.register_txt_message_two)
    TextView txtMessageTwo;
    @BindView(R.id.register_edit_phone)
    EditText editPhone;
    @BindView(R.id.register_edit_code)
    EditText editCode;
    @BindView(R.id.register_linear_one)
    LinearLayout linearOne;
    @BindView(R.id.register_edit_pwd)
    EditText editPwd;
    @BindView(R.id.register_edit_repwd)
    EditText editRepwd;
    @BindView(R.id.register_linear_two)
    LinearLayout linearTwo;
    @BindView(R.id.register_btn_submit)
    Button btnSubmit;
    @BindView(R.id.register_tv_getCode)
    TextView txtCode;
    @BindView(R.id.register_btn_agree)
    CheckBox btnAgree;
    @BindView(R.id.register_tv_deal)
    TextView tvDeal;

    private Context mContext;
    private UserPresenter mPresenter;
    /**
     * Result code passed to setResult by registerSuccess; a caller has to match this value before
     * reading the "tel" extra.
     */
    public static final int REGISTER_OK = 5858;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        mContext = this;
        // Passing this activity lets the presenter report back through the UserView callbacks
        // below, including the progress and toast methods.
        mPresenter = UserPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("注册");
        // Always start on step one; this also writes the button label that onClick and onKeyDown
        // treat as the step marker.
        showNext(false);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick ids; those fields
        // stay null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Clicks on the agreement checkbox and the title menu reach this method but fall to default,
     * so the checkbox only toggles itself and the menu does nothing.
     */
    @OnClick({R.id.title_back, R.id.register_btn_submit, R.id.register_btn_agree,
            R.id.register_tv_deal, R.id.register_tv_getCode, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // On step one the back arrow leaves the screen; on step two it returns to step one
                // with phone and code still filled in, because showNext only changes visibility.
                if (HUtil.ValueOf(btnSubmit).equals("下一步")) {
                    finish();
                } else {
                    showNext(false);
                }
                break;
            case R.id.register_tv_getCode:// 验证码
                // Passes the code TextView itself together with the raw phone text; unlike the
                // submit path, no blank check is made here.
                mPresenter.getCode(txtCode, HUtil.ValueOf(editPhone), UserPresenter.REGISTER);
                break;
            case R.id.register_tv_deal:
                Intent mIntent = new Intent(mContext, WebActivity.class);
                // Hands the agreement address to WebActivity under the "url" key.
                mIntent.putExtra("url", "http://app.example/" + "userside.php/index/agreement/");
                startActivity(mIntent);
                break;
            case R.id.register_btn_submit:// 注册
                // Step one only checks that phone and code are non-blank after trimming and that
                // the box is ticked; the code is not verified here but sent with the password in
                // the final register call.
                if (HUtil.ValueOf(btnSubmit).equals("下一步")) {
                    if (TextUtils.isEmpty(HUtil.ValueOf(editPhone).trim())) {
                        showVToast("请输入电话号码");
                        return;
                    }
                    if (TextUtils.isEmpty(HUtil.ValueOf(editCode).trim())) {
                        showVToast("请输入验证码");
                        return;
                    }
                    if (!btnAgree.isChecked()) {
                        showVToast("请阅读并同意《急先蜂用户注册协议》");
                        return;
                    }
                    showNext(true);
                } else {
                    // Step two sends the untrimmed fields, so any check that the password matches
                    // its repeat is left to the presenter.
                    mPresenter.register(HUtil.ValueOf(editPhone), HUtil.ValueOf(editPwd),
                            HUtil.ValueOf(editRepwd), HUtil.ValueOf(editCode));
                }
                break;
            default:
                break;
        }
    }

    /*
    物理按钮的返回判断
    */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on step two is consumed by stepping back and returns false; any other key, and back
        // on step one, goes to the superclass, which ends the activity on back.
        boolean isFinished = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (HUtil.ValueOf(btnSubmit).equals("下一步")) {
                isFinished = super.onKeyDown(keyCode, event);
            } else {
                showNext(false);
            }
        } else {
            isFinished = super.onKeyDown(keyCode, event);
        }

        return isFinished;
    }

    /**
     * Swaps the two input groups, the button label and which step caption is highlighted. The
     * label doubles as the step marker, so changing either string breaks the checks in onClick and
     * onKeyDown.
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

    @Override
    public void registerSuccess(String tel) {
        showVToast("注册成功");
        // Reuses the intent that started this screen as the result data, so any extras it carried
        // go back along with "tel".
        Intent mIntent = getIntent();
        mIntent.putExtra("tel", tel);
        setResult(REGISTER_OK, mIntent);
        finish();
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {

    }

    @Override
    public void HandleSuccess(String act) {

    }

    @Override
    public void getCodeSuccess(String code) {
        showVToast("验证码已发送");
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
