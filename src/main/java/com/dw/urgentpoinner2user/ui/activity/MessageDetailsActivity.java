/*
 * Loads one message by its "mid" extra and shows its title, formatted time and content.
 * MessagePresenter.getMessageDetails calls back into setMessage, while the list and removal
 * callbacks of MessageView are left empty.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.MessageInfo;
import com.dw.urgentpoinner2user.iview.MessageView;
import com.dw.urgentpoinner2user.presenter.MessagePresenter;
import com.dw.urgentpoinner2user.tool.HUtil;

import java.util.List;

public class MessageDetailsActivity extends BaseDialogActivity implements MessageView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.messageDetails_title)
    TextView title;
    @BindView(R.id.messageDetails_time)
    TextView time;
    @BindView(R.id.messageDetails_content)
    TextView content;
    private Context mContext;
    private MessagePresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_messgae_details;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = MessagePresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("消息详情");
        // A missing "mid" extra yields 0, which is still sent to the presenter.
        mPresenter.getMessageDetails(getIntent().getIntExtra("mid", 0));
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
     * title_menu is bound as well but has no case in the switch, so tapping it does nothing.
     */
    @OnClick({R.id.title_back, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void setMessageList(List<MessageInfo> messageList) {

    }

    @Override
    public void setMessage(MessageInfo messageInfo) {
        title.setText(messageInfo.getTitle());
        // add_time is read as seconds since the epoch and multiplied by 1000 to give milliseconds,
        // e.g. "1500000000" becomes 1500000000000L, then shown as "yyyy-MM-dd HH:mm";
        // Long.parseLong throws on a non-numeric value.
        time.setText(HUtil.time2Date(Long.parseLong(messageInfo.getAdd_time()) * 1000L, "yyyy-MM-dd HH:mm"));
        content.setText(messageInfo.getContent());
    }

    @Override
    public void handleSuccess(MessageInfo messageInfo) {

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
