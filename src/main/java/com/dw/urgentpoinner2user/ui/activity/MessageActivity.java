/*
 * Shows the user's messages as a paged, swipe-refreshable list with two segments, mapped to
 * message types 1 and 2, and routes taps to an order or message detail screen. MessagePresenter
 * loads pages and calls back through MessageView into setMessageList, handleSuccess and the
 * progress and toast methods. The shared fields type, page and isRefresh record which list and
 * page the last request asked for, so setMessageList knows whether to replace or append. initView
 * uses the presenter made in initData, and initListener uses the adapter made in initView, so
 * those three must run in that order.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.MessageAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.MessageInfo;
import com.dw.urgentpoinner2user.customview.SegmentView;
import com.dw.urgentpoinner2user.iview.MessageView;
import com.dw.urgentpoinner2user.presenter.MessagePresenter;
import com.dw.urgentpoinner2user.ui.fragment.MyFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class MessageActivity extends BaseDialogActivity implements MessageView {

    private MessagePresenter mPresenter;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_segmentView)
    SegmentView segmentView;
    @BindView(R.id.message_easyRecyclerView)
    EasyRecyclerView recyclerView;
    private Context mContext;
    private MessageAdapter messageAdapter;
    /**
     * type is the message category sent to the presenter (1 for segment 0, 2 for segment 1), and
     * page is the 1-based page number; the listeners below reset or advance both.
     */
    private int type=1,page=1;
    /**
     * True when the next setMessageList result should replace the adapter's contents rather than
     * be appended to them.
     */
    private boolean isRefresh;
    /**
     * Segment index requested by the caller through the "type" extra, defaulting to 0 when absent;
     * it is applied to the segment view at the end of initListener.
     */
    private int j_type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        mContext=this;
        mPresenter=MessagePresenter.newInstance(this,mContext);
        j_type=getIntent().getIntExtra("type",0);
    }

    @Override
    protected void initView() {
        segmentView.setSegmentText(" 订单 ",0);
        segmentView.setSegmentText(" 系统 ",1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setRefreshingColorResources(R.color.colorMyBlack,R.color.colorYellow);
        recyclerView.setAdapter(messageAdapter=new MessageAdapter(mContext));
        // The first load uses type 1 and page 1; isRefresh is still false here, so the result is
        // appended to the empty adapter.
        mPresenter.getMessageList(type,page);
    }

    @Override
    protected void initListener() {
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                // page=1 resets the counter and passes 1 in the same expression, so a later
                // load-more continues from page 2.
                mPresenter.getMessageList(type,page=1);
            }
        });
        messageAdapter.setMore(R.layout.view_more_enpty, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // A total of fewer than 10 loaded items is taken to mean there is no further page,
                // so the footer is dropped instead of making a request; e.g. 7 items removes the
                // footer, while 20 items moves page from 2 to 3.
                if (messageAdapter.getAllData().size()<10){
                    messageAdapter.removeAllFooter();
                }else {
                    isRefresh=false;
                    // ++page increments before the call, so from page 1 this requests page 2, and
                    // isRefresh=false makes it append.
                    mPresenter.getMessageList(type,++page);
                }

            }

            @Override
            public void onMoreClick() {

            }
        });
        segmentView.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View v, int position) {
                if (position==0){
                    type=1;
                }else if (position==1){
                    type=2;
                }
                // Clearing first keeps the old segment's items off screen while the new type
                // loads.
                messageAdapter.clear();
                isRefresh=true;
                mPresenter.getMessageList(type,page=1);
            }
        });
        messageAdapter.setOnHandlerListener(new MessageAdapter.OnHandlerListener() {
            @Override
            public void onClick(MessageInfo messageInfo) {
                Intent intent=new Intent();
                if (type==1){
                    // An order id of "0" marks a message with no viewable order: a toast is shown
                    // and the message detail screen is opened instead of the order screen.
                    if (TextUtils.equals("0",messageInfo.getOrder_id())){
                        showVToast("失效订单已无法查看详情了哟");
                        intent.setClass(mContext,MessageDetailsActivity.class);
                        // Integer.parseInt throws NumberFormatException if the id is not a plain
                        // integer string.
                        intent.putExtra("mid",Integer.parseInt(messageInfo.getId()));
                    }else {
                        intent.setClass(mContext,OrderDetailsActivity.class);
                        intent.putExtra("oid",Integer.parseInt(messageInfo.getOrder_id()));
                        intent.putExtra("mid",Integer.parseInt(messageInfo.getId()));
                    }

                }else {
                    intent.setClass(mContext,MessageDetailsActivity.class);
                    intent.putExtra("mid",Integer.parseInt(messageInfo.getId()));
                }
                startActivity(intent);
                // Marks the item read locally so the list updates at once without a reload.
                messageInfo.setIs_read("1");
                messageAdapter.notifyDataSetChanged();
                // Sets result code NEED_REFRESH on this activity once any message has been opened.
                setResult(MyFragment.NEED_REFRESH);
            }

            @Override
            public void onRemove(MessageInfo messageInfo) {
                // The message object is passed along so that handleSuccess can remove that exact
                // item from the adapter once the presenter reports success.
                mPresenter.removeMessage(Integer.parseInt(messageInfo.getId()),messageInfo);
            }
        });
        segmentView.setPostion(j_type);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }

    @Override
    public void setMessageList(List<MessageInfo> messageList) {
        // A refresh or segment change replaces the list; a load-more result is appended after the
        // existing items.
        if (isRefresh)messageAdapter.clear();
        messageAdapter.addAll(messageList);
    }

    /**
     * MessageView declares this, but the list screen has no single-message display, so it does
     * nothing here.
     */
    @Override
    public void setMessage(MessageInfo messageInfo) {

    }

    @Override
    public void handleSuccess(MessageInfo messageInfo) {
        messageAdapter.remove(messageInfo);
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
