/*
 * A purchase screen for a group-buy coupon. It shows the coupon passed in the "group" extra and a
 * quantity picker that starts at 1 and cannot go below 1. Submit does not pay directly: it asks
 * WalletPresenter for the payment options, and setPayMent then opens PayActivity with the balance,
 * the payment list, the coupon, the chosen quantity and type 4. The other WalletView callbacks are
 * left empty because this screen uses only the payment lookup.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.GroupByInfo;
import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.bean.WalletIndexInfo;
import com.dw.urgentpoinner2user.bean.WalletRecordInfo;
import com.dw.urgentpoinner2user.customview.NumberEditView;
import com.dw.urgentpoinner2user.iview.WalletView;
import com.dw.urgentpoinner2user.presenter.WalletPresenter;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;

import java.io.Serializable;
import java.util.List;

/**
 *  购买团购券
 */
public class BuyGroupActivity extends BaseDialogActivity implements WalletView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.groupbuy_numberEditView)
    NumberEditView numberEditView;
    @BindView(R.id.groupbuy_btn_submit)
    Button btnSubmit;
    @BindView(R.id.groupbuy_tv_money)
    TextView tvMoney;
    @BindView(R.id.groupbuy_tv_name)
    TextView tvName;
    @BindView(R.id.groupbuy_tv_price)
    TextView tvPrice;
    @BindView(R.id.group_buy_image)
    ImageView imageView;

    private Context mContext;
    private GroupByInfo groupByInfo;
    private WalletPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_buy_group;
    }

    @Override
    protected void initData() {
        mContext=this;
        // Can be null, in which case the coupon details and image are left unfilled.
        groupByInfo= (GroupByInfo) getIntent().getSerializableExtra("group");
        mPresenter=WalletPresenter.newInstance(this,mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("购买团购券");
        if (groupByInfo!=null){
            tvName.setText(groupByInfo.getName());
            // Worth is shown with a "￥" prefix, while price is shown as it is.
            tvMoney.setText("￥"+groupByInfo.getWorth());
            tvPrice.setText(groupByInfo.getPrice());
            GlideImageLoader.load(mContext,imageView,groupByInfo.getImg_url(),R.mipmap.caijuan);
        }
        // The minimum and the starting count are both 1, so an untouched picker buys one coupon.
        numberEditView.setMinnum(1);
        numberEditView.setNum(1);
        numberEditView.isPermitInput(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.title_back,R.id.groupbuy_btn_submit,R.id.title_menu})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.groupbuy_btn_submit:
                // Only fetches the payment options; PayActivity is opened later, in setPayMent.
                mPresenter.getPayMent();
                break;
        }
    }

    @Override
    public void setIndexInfo(WalletIndexInfo indexInfo) {

    }

    @Override
    public void setWalletRecord(List<WalletRecordInfo> recordList) {

    }

    @Override
    public void setPayMent(GroupPayInfo groupPayInfo) {
        Intent mIntent=new Intent(mContext,PayActivity.class);
        mIntent.putExtra("balance",groupPayInfo.getBalance());
        // The payment list is passed as a Serializable extra, so its type must be serializable at
        // run time.
        mIntent.putExtra("payment", (Serializable) groupPayInfo.getPayment());
        mIntent.putExtra("group",groupByInfo);
        // The count is read when the payment reply arrives, so changes made while waiting are
        // included.
        mIntent.putExtra("number",numberEditView.getNum());
        mIntent.putExtra("type",4);
        // Request code 0; this screen defines no onActivityResult of its own.
        startActivityForResult(mIntent,0);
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
    public void showVToast(String s) {
        super.showShortToast(s);
    }
}
