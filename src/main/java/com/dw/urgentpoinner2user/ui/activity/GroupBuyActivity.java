/*
 * Lists group-buy coupons from GroupByPresenter in a pull-to-refresh EasyRecyclerView. The first
 * load starts in initView and each swipe repeats the same request. Either way the presenter
 * delivers the rows through setIndexData, which replaces the adapter's contents. Tapping a row
 * opens BuyGroupActivity with that row's object under "group".
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.dw.urgentpoinner2user.adapter.GroupBuyListAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.GroupByInfo;
import com.dw.urgentpoinner2user.iview.GroupByView;
import com.dw.urgentpoinner2user.presenter.GroupByPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class GroupBuyActivity extends BaseDialogActivity implements GroupByView {

    @BindView(R.id.groupBuy_easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;

    private Context mContext;
    private GroupByPresenter mPresenter;
    private GroupBuyListAdapter buyListAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_buy;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = GroupByPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("团购券");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack,R.color.colorYellow);
        // The adapter is kept in a field because initListener attaches its item-click listener and
        // setIndexData fills it.
        easyRecyclerView.setAdapter(buyListAdapter = new GroupBuyListAdapter(mContext));

        mPresenter.getGroupBuyList();
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the whole list rather than a next page, and the result
                // replaces the old rows in setIndexData.
                mPresenter.getGroupBuyList();
            }
        });
        buyListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent mIntent = new Intent(mContext, BuyGroupActivity.class);
                // position comes from the adapter, so it indexes getAllData() in displayed order.
                mIntent.putExtra("group", buyListAdapter.getAllData().get(position));
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * title_menu is wired but has no case, so only the back arrow acts.
     */
    @OnClick({R.id.title_back, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
        }
    }

    @Override
    public void setIndexData(List<GroupByInfo> data) {
        // Clearing first makes each load replace the list instead of appending to it, so a refresh
        // does not duplicate rows.
        buyListAdapter.clear();

        buyListAdapter.addAll(data);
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
