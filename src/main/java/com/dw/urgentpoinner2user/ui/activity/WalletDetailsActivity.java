/*
 * Shows a paged list of wallet records. initView requests page 1 from WalletPresenter, and the
 * presenter answers through the WalletView callbacks, of which only setWalletRecord does any work
 * here. A pull refresh resets page to 1 and sets isRefresh so that the next result replaces the
 * list. A load-more tap increments page and clears isRefresh so that the result is appended. page
 * and isRefresh are the state shared between the request side and the callback. initView and
 * initListener need the presenter from initData, and initListener needs the adapter that initView
 * creates.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.WalletDetailsAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.bean.WalletIndexInfo;
import com.dw.urgentpoinner2user.bean.WalletRecordInfo;
import com.dw.urgentpoinner2user.iview.WalletView;
import com.dw.urgentpoinner2user.presenter.WalletPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class WalletDetailsActivity extends BaseDialogActivity implements WalletView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.walletDetails_easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private Context mContext;
    private WalletPresenter mPresenter;
    private WalletDetailsAdapter detailsAdapter;
    /**
     * 1-based number of the page most recently requested; it is only ever reset to 1 or
     * incremented.
     */
    private int page = 1;
    /**
     * Tells the next setWalletRecord call whether to clear the list first (true) or append
     * (false); it starts true so the first page fills an empty list.
     */
    private boolean isRefresh = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wallet_details;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = WalletPresenter.newInstance(this, mContext);

    }

    @Override
    protected void initView() {
        titleName.setText("消费明细");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        // Kept in detailsAdapter because initListener attaches the load-more footer to it and
        // setWalletRecord fills it.
        easyRecyclerView.setAdapter(detailsAdapter = new WalletDetailsAdapter(mContext));
        mPresenter.getWalletRecord(page);

    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Assigns page = 1 and passes 1, so later load-more taps continue at page 2.
                mPresenter.getWalletRecord(page = 1);
                isRefresh = true;
            }
        });
        detailsAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                // Pre-increment: from page 1 this requests page 2 and leaves page at 2, so three
                // taps request pages 2, 3 and 4.
                mPresenter.getWalletRecord(++page);
                isRefresh = false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:

                break;
        }
    }

    @Override
    public void setIndexInfo(WalletIndexInfo indexInfo) {

    }

    @Override
    public void setWalletRecord(List<WalletRecordInfo> recordList) {
        // On the first load or a pull refresh, the old rows are dropped before adding; after a
        // load-more tap the new page goes below the existing rows.
        if (isRefresh)
            detailsAdapter.clear();
        detailsAdapter.addAll(recordList);
    }

    @Override
    public void setPayMent(GroupPayInfo payMent) {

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
