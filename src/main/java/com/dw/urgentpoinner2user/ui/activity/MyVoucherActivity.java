package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.dw.urgentpoinner2user.adapter.MyVoucherAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.CashInfo;
import com.dw.urgentpoinner2user.iview.CashView;
import com.dw.urgentpoinner2user.presenter.CashPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

/**
 * Shows the user's vouchers in a pull-to-refresh list, with a help page link in the title bar.
 * CashPresenter fetches the list on first display and on every pull, then calls back getCashList,
 * which swaps the adapter contents for the new list. Loading dialogs and messages go through the
 * base activity's helpers.
 */
public class MyVoucherActivity extends BaseDialogActivity implements CashView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;

    @BindView(R.id.voucher_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private Context mContext;
    private CashPresenter cashPresenter;

    private MyVoucherAdapter voucherAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_voucher;
    }

    @Override
    protected void initData() {
        mContext = this;
        cashPresenter = CashPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("代金券");

        //设置标题栏右侧Btn样式
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_wenti);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
        // taken from the icon's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleMenu.setCompoundDrawables(drawable, null, null, null);
        titleMenu.setVisibility(View.VISIBLE);

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        easyRecyclerView.setAdapter(voucherAdapter = new MyVoucherAdapter(mContext));
        // The first request is sent only after the adapter is attached, so getCashList always has
        // an adapter to fill.
        cashPresenter.getCashList();
    }

    @Override
    protected void initListener() {
        //下拉刷新
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cashPresenter.getCashList();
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
                // Opens the voucher terms page in WebActivity through its "url" extra.
                mIntent.putExtra("url","http://app-host.example/userside.php/users/cash_declare/");
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void getCashList(List<CashInfo> cashList) {
        // Clearing before adding makes each response replace the list, so repeated refreshes do
        // not stack duplicate entries.
        voucherAdapter.clear();
        voucherAdapter.addAll(cashList);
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
