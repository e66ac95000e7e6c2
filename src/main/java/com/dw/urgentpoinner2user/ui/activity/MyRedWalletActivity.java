/*
 * Lists the user's bonuses under three tabs and, when launched with a jump extra equal to
 * OrderInfoActivity.BONUS, lets the user pick one to hand back to the caller. BonusPresenter
 * fetches the list for the current type and calls back getBonusList, which fills the adapter. The
 * first load in initView, tab switches and pull-to-refresh all request getBonusList(type), so type
 * must hold the selected tab before each request. Outside picking mode item clicks do nothing. In
 * picking mode the tapped bonus is checked for status and minimum spend before it is returned.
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
import com.dw.urgentpoinner2user.adapter.MyRedWalletAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.BonusInfo;
import com.dw.urgentpoinner2user.iview.BonusView;
import com.dw.urgentpoinner2user.presenter.BonusPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * Bonus list with three tabs. When opened with jump BONUS it works as a picker and returns the
 * chosen bonus to the caller.
 */
public class MyRedWalletActivity extends BaseDialogActivity implements BonusView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;

    @BindView(R.id.redWallet_tableLayout)
    TabLayout tableLayout;

    @BindView(R.id.redWallet_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;


    private Context mContext;
    private BonusPresenter mPresenter;

    private MyRedWalletAdapter redWalletAdapter;

    /**
     * type is both the selected tab index and the filter passed to getBonusList: 0 all, 1 used, 2
     * expired, following the tab order below. jump BONUS turns on picking mode.
     */
    private int type = 0, jump = 0;
    /**
     * Order amount from the "money" extra, -1 when the caller sends none. It goes to the adapter
     * and is compared with each bonus's condition when picking.
     */
    private double goodsSum;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_red_wallet;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = BonusPresenter.newInstance(this, mContext);
        // Read once at start. The item click listener compares it with OrderInfoActivity.BONUS to
        // decide whether a click returns a bonus.
        jump = getIntent().getIntExtra("jump", 0);
        goodsSum = getIntent().getDoubleExtra("money",-1);
    }

    @Override
    protected void initView() {
        titleName.setText("我的红包");
        //设置标题栏右侧Btn样式
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_wenti);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // from the icon's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleMenu.setCompoundDrawables(drawable, null, null, null);
        titleMenu.setVisibility(View.VISIBLE);

        //初始化TabLayout
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tabs are added in the order of the type codes, so a tab's position can be passed
        // straight to the presenter as the filter.
        tableLayout.addTab(tableLayout.newTab().setText("所有红包"));
        tableLayout.addTab(tableLayout.newTab().setText("已使用"));
        tableLayout.addTab(tableLayout.newTab().setText("已过期"));
        //初始化EasyRecyclerView
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        easyRecyclerView.setAdapter(redWalletAdapter = new MyRedWalletAdapter(mContext,goodsSum));
        mPresenter.getBonusList(type);
    }

    @Override
    protected void initListener() {
        //tabLayout切换监听器
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Sends no request when the selected position already equals type, so the list
                // shown for the current filter is not fetched again.
                if (tab.getPosition() != type) {
                    // Clearing first removes the previous tab's entries while the new list loads.
                    // The assignment inside the call updates type before the request goes out, so
                    // later pull-to-refresh uses the new tab.
                    redWalletAdapter.clear();
                    mPresenter.getBonusList(type = tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //下拉刷新
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getBonusList(type);
            }
        });

        //RecyclerView item点击事件
        redWalletAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (jump == OrderInfoActivity.BONUS) {
                    // Checks run in order: used, then expired, then the minimum spend. The
                    // condition string is parsed as a double, so a non-numeric value throws. With
                    // goodsSum 30, a condition of 50 is refused, while a condition of 30 passes
                    // because the test is strictly greater.
                    if (redWalletAdapter.getAllData().get(position).getStatus().equals("已使用")){
                        showVToast("该红包已使用");
                    }else if (redWalletAdapter.getAllData().get(position).getStatus().equals("已过期")){
                        showVToast("该红包已过期");
                    }else if (Double.parseDouble(redWalletAdapter.getAllData().get(position).getCondition())>goodsSum){
                        showVToast("此次消费不满足该红包使用条件");
                    }else {
                        // Reuses the launching intent, so its extras go back along with "bonus".
                        // Result BONUS matches the jump value that started picking.
                        Intent intent = getIntent();
                        intent.putExtra("bonus", redWalletAdapter.getAllData().get(position));
                        setResult(OrderInfoActivity.BONUS, intent);
                        finish();
                    }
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
                Intent mIntent = new Intent(mContext, WebActivity.class);
                // Opens the bonus terms page in WebActivity through its "url" extra.
                mIntent.putExtra("url", "http://app-host.example/userside.php/users/bonus_declare/");
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void getBonusList(List<BonusInfo> bonusList) {
        // Replaces the list instead of appending, so a refresh or tab change shows only the latest
        // response.
        redWalletAdapter.clear();
        redWalletAdapter.addAll(bonusList);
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
