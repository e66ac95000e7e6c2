/*
 * Shows the wallet balance, the user's coupon types and entries to the transaction details and to
 * a payment screen. WalletPresenter loads the wallet on first display, on pull-to-refresh and
 * after the pay screen reports success, then calls setIndexInfo. Tapping pay only asks the
 * presenter for payment data. setPayMent later forwards that data to WalletPayActivity. The
 * progress callbacks drive both the base dialog and the swipe spinner.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.WalletCouponAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.bean.WalletIndexInfo;
import com.dw.urgentpoinner2user.bean.WalletRecordInfo;
import com.dw.urgentpoinner2user.customview.MyGridView;
import com.dw.urgentpoinner2user.iview.WalletView;
import com.dw.urgentpoinner2user.presenter.WalletPresenter;

import java.util.List;

/**
 * Wallet screen showing balance, coupon types and a pay entry. The wallet info is reloaded when
 * the pay screen returns PAY_OK.
 */
public class MyWalletActivity extends BaseDialogActivity implements WalletView {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;

    @BindView(R.id.wallet_refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.image_wallet_logo)
    ImageView imageWalletLogo;
    @BindView(R.id.image_wallet_tag)
    TextView imageWalletTag;
    @BindView(R.id.wallet_txt_money)
    TextView txtMoney;
    @BindView(R.id.wallet_txtbtn_details)
    TextView txtbtnDetails;
    @BindView(R.id.wallet_btn_pay)
    Button btnPay;
    @BindView(R.id.wallet_gridview)
    MyGridView gridview;
    @BindView(R.id.wallet_no_coupon)
    TextView noCoupon;

    private Context mContext;
    private WalletPresenter mPresenter;

    private WalletCouponAdapter couponAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = WalletPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("我的钱包");

        swipeRefreshLayout.setColorSchemeResources(R.color.colorMyBlack, R.color.colorYellow);

        // The details and pay buttons stay hidden until setIndexInfo makes them visible, so
        // neither can be tapped before wallet data has arrived.
        txtbtnDetails.setVisibility(View.INVISIBLE);
        btnPay.setVisibility(View.INVISIBLE);

        //初始化GridView
        gridview.setAdapter(couponAdapter = new WalletCouponAdapter(mContext));

        mPresenter.getWalletInfo();
    }

    @Override
    protected void initListener() {
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getWalletInfo();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.wallet_txtbtn_details, R.id.wallet_btn_pay, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.wallet_txtbtn_details: //跳转交易明细
                super.startActivity(WalletDetailsActivity.class);
                break;
            case R.id.wallet_btn_pay: //获取支付信息
                // Only requests the payment data. The pay screen opens later from setPayMent, once
                // the presenter answers.
                mPresenter.getPayMent();
                break;
        }
    }

    @Override
    public void setIndexInfo(WalletIndexInfo indexInfo) {
        txtMoney.setText(indexInfo.getBalance());
        txtbtnDetails.setVisibility(View.VISIBLE);
        btnPay.setVisibility(View.VISIBLE);
        // A null or empty bonus_type list shows the no-coupon text. The list is then handed to the
        // grid adapter either way.
        if (indexInfo.getBonus_type()==null || indexInfo.getBonus_type().size()<=0){
            noCoupon.setVisibility(View.VISIBLE);
        }
        couponAdapter.addAll(indexInfo.getBonus_type());
    }

    @Override
    public void setWalletRecord(List<WalletRecordInfo> recordList) {

    }

    @Override
    public void setPayMent(GroupPayInfo payMent) {
        Intent mIntent = new Intent(mContext, WalletPayActivity.class);
        // The payment data from the presenter is passed on unchanged in the "payment" extra.
        mIntent.putExtra("payment",payMent);
        // Uses request code 0. The reply is recognised by resultCode PAY_OK, not by request code.
        startActivityForResult(mIntent,0);
    }

    @Override
    public void showVIndeterminate() {
        super.showIndeterminate();
        // Sets the swipe spinner as well, so both the first load and a pull show it, and
        // dismissVIndeterminate stops it in either case.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissVIndeterminate() {
        super.dismissIndeterminate();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showVToast(String msg) {
        super.showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页返回PAY_OK时刷新钱包信息
        if (resultCode==PayActivity.PAY_OK){
            // Reloads the balance and coupon types after the pay screen reports success.
            mPresenter.getWalletInfo();
        }
    }
}
