/*
 * Shows the user's free-shipping card status and lets them buy a plan. initView asks
 * ShippingFreePresenter for index data. setIndexData branches on whether the card has an id, fills
 * the header with plan prices or with the remaining count and validity, toggles the card panel and
 * passes the plans to the adapter. Tapping a plan stores it and requests payment options;
 * setPayMent then opens PayActivity for a result, and any return reloads the data.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.ShippingFreeBuyAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.bean.ShippingFreeInfo;
import com.dw.urgentpoinner2user.customview.MyListView;
import com.dw.urgentpoinner2user.iview.ShippingFreeView;
import com.dw.urgentpoinner2user.presenter.ShippingFreePresenter;

import java.io.Serializable;

/**
 * 包邮卡
 */
public class ShippingFreeActivity extends BaseDialogActivity implements ShippingFreeView {

    private Context mContext;
    private ShippingFreePresenter mPresenter;
    private ShippingFreeBuyAdapter freeBuyAdapter;

    /**
     * Mirrors the last setIndexData branch: true when the card already has an id.
     */
    private boolean isBuy = false;
    /**
     * The plan tapped last; it is sent to PayActivity as the "free" extra, so it must be set
     * before getPayMent answers.
     */
    private ShippingFreeInfo.ListBean freeInfo = null;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.free_tv_name)
    TextView tvName;
    @BindView(R.id.free_linear_user_info)
    LinearLayout linearUserInfo;
    @BindView(R.id.free_linear_card)
    LinearLayout linearCard;
    @BindView(R.id.free_linear_card_father)
    LinearLayout linearCardFather;
    @BindView(R.id.free_tv_vip)
    TextView tvVip;
    @BindView(R.id.free_listView)
    MyListView listView;

    @BindView(R.id.free_tv_number)
    TextView freeTvNumber;
    @BindView(R.id.free_card_tv_type)
    TextView freeCardTvType;
    @BindView(R.id.free_card_tv_desc)
    TextView freeCardTvDesc;
    @BindView(R.id.free_tv_time)
    TextView freeTvTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shipping_free;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = ShippingFreePresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("包邮卡");

        // Hides the card panel until data arrives; null is allowed because the false branch never
        // reads it.
        setShowStatus(false, null);

        listView.setAdapter(freeBuyAdapter = new ShippingFreeBuyAdapter(mContext));
        listView.setFocusable(false);

        mPresenter.getIndexData();
    }

    @Override
    protected void initListener() {
        freeBuyAdapter.setOnHandlerListener(new ShippingFreeBuyAdapter.OnHandlerListener() {
            @Override
            public void onClick(ShippingFreeInfo.ListBean data) {
                freeInfo = data;

                mPresenter.getPayMent();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.free_tv_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // title_menu is bound to this handler but has no case, so tapping it falls to default
            // and does nothing.
            case R.id.free_tv_vip:
                Intent mIntent = new Intent(mContext, WebActivity.class);
                mIntent.putExtra("url", "http://app-host.example/userside.php/users/shipping_free_declare/");
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void setIndexData(ShippingFreeInfo freeInfo) {
        // Here freeInfo is the parameter, not the selected-plan field. A null or empty free_id
        // means no card is owned.
        if (TextUtils.isEmpty(freeInfo.getFree_info().getFree_id())) { // 未购买
            isBuy = false;

            tvName.setText("购买包邮卡");

            // Only the first two plans are summarised: with one plan the second line is hidden,
            // and with none both lines are hidden.
            if (freeInfo.getList().size() >= 1) {
                freeTvNumber.setText("￥" + freeInfo.getList().get(0).getPrice() + "享" + freeInfo.getList().get(0).getNumber() + "次免邮");
                freeTvNumber.setVisibility(View.VISIBLE);
            } else {
                freeTvNumber.setVisibility(View.GONE);
            }
            if (freeInfo.getList().size() >= 2) {
                freeTvTime.setText("￥" + freeInfo.getList().get(1).getPrice() + "享" + freeInfo.getList().get(1).getNumber() + "次免邮");
                freeTvTime.setVisibility(View.VISIBLE);
            } else {
                freeTvTime.setVisibility(View.GONE);
            }
        } else {
            // 已购买
            tvName.setText(TextUtils.isEmpty(MyApplication.userInfo.getNickname()) ? freeInfo.getMobile() : MyApplication.userInfo.getNickname());

            isBuy = true;

            // The count is wrapped in a colour and two big tags, so Html.fromHtml renders it
            // enlarged and tinted between the fixed text.
            String st = "包邮卡剩余<font color='#E8C958'><big><big>" + freeInfo.getFree_info().getNumber() + "</big></big></font>次";
            freeTvNumber.setText(Html.fromHtml(st));
            freeTvNumber.setVisibility(View.VISIBLE);
            freeTvTime.setText("有效期：" + freeInfo.getFree_info().getValidity());
            freeTvTime.setVisibility(View.VISIBLE);
        }

        setShowStatus(isBuy, freeInfo.getFree_info());

        freeBuyAdapter.addAll(freeInfo.getList(), isBuy);
    }

    @Override
    public void setPayMent(GroupPayInfo groupPayInfo) {
        Intent mIntent = new Intent(mContext, PayActivity.class);
        mIntent.putExtra("balance", groupPayInfo.getBalance());
        mIntent.putExtra("payment", (Serializable) groupPayInfo.getPayment());
        mIntent.putExtra("free", freeInfo);
        mIntent.putExtra("type", 2);
        // onActivityResult ignores this request code and the result code, so the page reloads even
        // after a cancelled payment.
        startActivityForResult(mIntent, 0);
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

    /**
     * freeinfo must be non-null when isBuy is true; for example, limit 30 and total_num 10 give
     * the description 30天免邮10次.
     */
    private void setShowStatus(boolean isBuy, ShippingFreeInfo.FreeInfoBean freeinfo) {
        if (isBuy) { // 已购买
            linearCardFather.setVisibility(View.VISIBLE);
            freeCardTvType.setText("级别：" + freeinfo.getType_name());
            freeCardTvDesc.setText(freeinfo.getLimit() + "天免邮" + freeinfo.getTotal_num() + "次");
        } else { // 未购买
            linearCardFather.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading lets setIndexData rebuild the header and the card panel after a purchase.
        mPresenter.getIndexData();
    }
}
