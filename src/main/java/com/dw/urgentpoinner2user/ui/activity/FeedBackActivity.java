/*
 * Sends the text from the feedback box through FeedBackPresenter and closes when the presenter
 * reports success through OnSuccess. Progress and toast requests from the presenter are forwarded
 * to the base activity.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.iview.FeedBackView;
import com.dw.urgentpoinner2user.presenter.FeedBackPresenter;
import com.dw.urgentpoinner2user.tool.HUtil;

public class FeedBackActivity extends BaseDialogActivity implements FeedBackView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.feedback_edit_content)
    EditText editContent;
    @BindView(R.id.feedback_check)
    CheckBox check;
    @BindView(R.id.feedback_btn_submit)
    Button btnSubmit;
    private FeedBackPresenter mPresenter;
    private Context mContext;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = FeedBackPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("意见反馈");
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
     * title_menu has no case, so tapping it is ignored.
     */
    @OnClick({R.id.title_back, R.id.title_menu, R.id.feedback_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.feedback_btn_submit:
                // The text is passed on as HUtil.ValueOf returns it, with no emptiness check here.
                mPresenter.feedBack(HUtil.ValueOf(editContent));
                break;
        }
    }

    @Override
    public void OnSuccess() {
        // The toast is shown before finish and stays visible after the activity closes.
        showVToast("谢谢，您的反馈是我们前进的动力");
        finish();
    }

    /**
     * The FeedBackView progress and toast calls go straight to BaseDialogActivity's helpers.
     */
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
