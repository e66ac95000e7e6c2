/*
 * Shows the user's group-buy coupons under two tabs, unused and used, and shows a code dialog for
 * an unused coupon when it is tapped. Every call here to GroupByPresenter.getIndexData passes 0,
 * and setIndexData then filters the result by the shared type field, which is set from the
 * selected tab. Switching tabs therefore refetches and refilters the same data rather than asking
 * for a different list. The title menu opens a page in WebActivity.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.GroupBuyAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.GroupByInfo;
import com.dw.urgentpoinner2user.iview.GroupByView;
import com.dw.urgentpoinner2user.presenter.GroupByPresenter;
import com.dw.urgentpoinner2user.tool.AlertDialogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBuyingTicketActivity extends BaseDialogActivity implements GroupByView {


    private GroupByPresenter mPresenter;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.buyingTicket_tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.buyingTicket_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Selected tab position: 0 keeps coupons whose is_used is "0", and any other value keeps those
     * whose is_used is "1".
     */
    private int type=0;
    private Context mContext;
    private GroupBuyAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_buying_ticket;
    }

    @Override
    protected void initData() {
        mContext=this;
        mPresenter=GroupByPresenter.newInstance(this,mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("团购券");
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size before it is placed to the left of the menu text.
        Drawable drawable=getResources().getDrawable(R.mipmap.ic_wenti);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        titleMenu.setCompoundDrawables(drawable,null,null,null);
        titleMenu.setVisibility(View.VISIBLE);
        // Tabs are added in this order so that position 0 is the unused tab and position 1 the
        // used tab, matching the filter in setIndexData.
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        tableLayout.addTab(tableLayout.newTab().setText("未使用"));
        tableLayout.addTab(tableLayout.newTab().setText("已使用"));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack,R.color.colorYellow);
        easyRecyclerView.setAdapter(mAdapter=new GroupBuyAdapter(mContext));
        // type is still 0 here, so the first result is filtered down to unused coupons.
        mPresenter.getIndexData(0);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh keeps the current type, so the reloaded data is filtered for the tab
                // already shown.
                mPresenter.getIndexData(0);
            }
        });
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored before the reload so that setIndexData filters the new result for this
                // tab.
                type=tab.getPosition();
                mPresenter.getIndexData(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only unused coupons open the code dialog, and tapping a used one does nothing;
                // equals is called on is_used itself, so a null value would throw.
                if (mAdapter.getAllData().get(position).getIs_used().equals("0")){
                    AlertDialogUtils.showCode(mContext,mAdapter.getAllData().get(position));
                }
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
                Intent mIntent=new Intent(mContext,WebActivity.class);
                mIntent.putExtra("url","http://service.example/userside.php/users/group_declare/");
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void setIndexData(List<GroupByInfo> data) {
        // Clearing first makes each result replace the whole list; e.g. is_used values "0","1","0"
        // show two items on tab 0 and one on tab 1, and items with any other is_used value appear
        // on neither tab.
        mAdapter.clear();
        List<GroupByInfo> groupByInfos=new ArrayList<>();
        for (GroupByInfo groupByInfo:data){
            if (type==0){
                if (groupByInfo.getIs_used().equals("0")){
                    groupByInfos.add(groupByInfo);
                }
            }else {
                if (groupByInfo.getIs_used().equals("1")){
                    groupByInfos.add(groupByInfo);
                }
            }
        }
        mAdapter.addAll(groupByInfos);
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
