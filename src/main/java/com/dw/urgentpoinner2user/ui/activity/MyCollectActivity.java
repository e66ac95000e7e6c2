/*
 * Shows the user's saved stores as a paged, swipe-refreshable list and opens a store's detail
 * screen on tap. CollectPresenter.getCollect loads a page and calls back into setCollectList,
 * which uses isRefresh to choose between replacing and appending. Further pages load only when the
 * footer is tapped, not when it scrolls into view.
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
import com.dw.urgentpoinner2user.adapter.MyCollectAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.StoreListInfo;
import com.dw.urgentpoinner2user.iview.CollectView;
import com.dw.urgentpoinner2user.presenter.CollectPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class MyCollectActivity extends BaseDialogActivity implements CollectView {

    private CollectPresenter mPresenter;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.collect_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private Context mContext;
    private MyCollectAdapter collectAdapter;
    /**
     * 1-based page last requested; a refresh resets it to 1 and each footer tap advances it by
     * one.
     */
    private int page=1;
    /**
     * Starts true so the first result, requested from initView, replaces the adapter contents;
     * load-more sets it to false so later pages are appended.
     */
    private boolean isRefresh=true;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initData() {
        mContext=this;
        mPresenter=CollectPresenter.newInstance(this,mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("我的收藏");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack,R.color.colorYellow);
        easyRecyclerView.setAdapter(collectAdapter=new MyCollectAdapter(mContext));
        mPresenter.getCollect(page);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                mPresenter.getCollect(page=1);
            }
        });
        // onMoreShow is left empty, so showing the footer triggers no request; only onMoreClick
        // loads.
        collectAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                isRefresh=false;
                // ++page increments first, so from page 1 this asks for page 2.
                mPresenter.getCollect(++page);
            }
        });
        collectAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent mIntent=new Intent(mContext,ShopDetailsActivity.class);
                // The store id is passed as an int extra named "id", and parseInt throws if it is
                // not numeric; the detail screen is started with request code 0.
                mIntent.putExtra("id",Integer.parseInt(collectAdapter.getAllData().get(position).getId()));
                startActivityForResult(mIntent,0);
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
            // The menu id is bound to this handler, but its case does nothing.
            case R.id.title_menu:
                break;
        }
    }

    @Override
    public void setCollectList(List<StoreListInfo> storeList) {
        // A refresh result replaces the current list, and a load-more result is added after it.
        if (isRefresh)collectAdapter.clear();
        collectAdapter.addAll(storeList);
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
