/*
 * Edits one profile field, nickname or sex, chosen by the "type" extra and starting from the
 * current value in the "value" extra. Type 0 shows the text box; any other type shows the two sex
 * rows, and tapping a row moves the check mark and sets the sex code. Submit sends the field
 * through UserPresenter.profileInfo. When the presenter reports "profileInfo" done, HandleSuccess
 * returns RESULT_NAME or RESULT_SEX with the new value and closes.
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

public class EditInfoActivity extends BaseDialogActivity implements UserView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.editinfo_editName)
    EditText editName;
    @BindView(R.id.editinfo_linear_man)
    LinearLayout linearMan;
    @BindView(R.id.editinfo_linear_women)
    LinearLayout linearWomen;
    @BindView(R.id.editinfo_btn_submit)
    Button btnSubmit;
    @BindView(R.id.editinfo_img_man)
    ImageView imgMan;
    @BindView(R.id.editinfo_img_women)
    ImageView imgWomen;
    @BindView(R.id.editinfo_linear_sex)
    LinearLayout linearSex;
    //编辑类型，0:昵称.1：性别
    private int type = 0;
    /**
     * These result codes tell the caller which field changed; the new value travels in the "value"
     * extra.
     */
    public static final int RESULT_NAME = 5550;
    public static final int RESULT_SEX = 5551;
    private UserPresenter mPresenter;
    private Context mContext;
    private String value = "";
    //1:女，2：男
    private int sex = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = UserPresenter.newInstance(this, mContext);
        type = getIntent().getIntExtra("type", 0);
        try {
            value = getIntent().getStringExtra("value");
        } catch (Exception e) {
            // Fallback text: a nickname prompt for type 0 and an empty string for sex.
            value = (type == 0) ? "请输入昵称" : "";
        }

    }

    @Override
    protected void initView() {
        titleName.setText((type == 0) ? "编辑昵称" : "编辑性别");
        editName.setVisibility((type == 0) ? View.VISIBLE : View.GONE);
        linearSex.setVisibility((type == 0) ? View.GONE : View.VISIBLE);
        if (type == 0)
            editName.setText(value);
        else {
            // Only a value of exactly "男" or "女" shows a check mark; anything else leaves both
            // hidden.
            selectSex(value);
            // The choice shown on opening is the one saved unless another is tapped.
            sex = value.equals("男") ? 2 : value.equals("女") ? 1 : 0;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.editinfo_linear_man, R.id.editinfo_linear_women, R.id.editinfo_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editinfo_linear_man:
                // Each row sets both the mark and the code, 2 for the man row and 1 for the woman
                // row, so the two always agree.
                selectSex("男");
                sex = 2;
                break;
            case R.id.editinfo_linear_women:
                selectSex("女");
                sex = 1;
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.editinfo_btn_submit:
                // Type 0 refuses an empty nickname with a toast and sends nothing. Sex is sent as
                // a decimal string, so a code of 2 becomes "2", and "0" is sent when neither the
                // saved value nor a tap picked a sex.
                if (type == 0) {
                    if (!TextUtils.isEmpty(HUtil.ValueOf(editName)))
                        mPresenter.profileInfo("nickname", HUtil.ValueOf(editName));
                    else
                        showVToast("昵称不能为空");
                } else
                    mPresenter.profileInfo("sex", sex + "");
                break;
        }
    }

    /**
     * Shows the check mark on the matching row and hides the other one.
     */
    private void selectSex(String sex) {
        imgMan.setVisibility(sex.equals("男") ? View.VISIBLE : View.GONE);
        imgWomen.setVisibility(sex.equals("女") ? View.VISIBLE : View.GONE);
    }

    /**
     * These UserView callbacks have empty bodies because this screen only uses profileInfo.
     */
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

    }

    @Override
    public void HandleSuccess(String act) {
        // Only the "profileInfo" action closes the screen; other action names are ignored.
        if (act.equals("profileInfo")) {
            // The launching intent is reused as result data. Its "value" extra is replaced with
            // the typed nickname or the sex code string.
            setResult((type == 0) ? RESULT_NAME : RESULT_SEX, getIntent().putExtra("value", (type == 0) ? HUtil.ValueOf(editName) : sex + ""));
            finish();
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
}
