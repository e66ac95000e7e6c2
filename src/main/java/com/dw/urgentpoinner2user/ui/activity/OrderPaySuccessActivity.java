/*
 * Shows the payment result as a dialog-style activity. If the Intent carries a non-empty coupon,
 * its money, shang_name, description and validity period are shown; otherwise a no-coupon panel is
 * shown. Each handled button starts another screen and finishes this one. Back and home return to
 * MainActivity, the order button opens OrderDetailsActivity for the passed order ID, and the
 * coupon button opens MyVoucherActivity.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.PayInfo;

public class OrderPaySuccessActivity extends BaseDialogActivity {

    //<editor-fold desc="成员变量">
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.paySuccess_linear_coupon)
    LinearLayout linearCoupon;
    @BindView(R.id.paySuccess_linear_no_coupon)
    LinearLayout linearNoCoupon;
    @BindView(R.id.paySuccess_tv_my_coupon)
    TextView tvMyCoupon;
    @BindView(R.id.paySuccess_tv_home)
    TextView tvHome;
    @BindView(R.id.paySuccess_tv_lookOrder)
    TextView tvLookOrder;

    @BindView(R.id.item_voucher_txt_money)
    TextView txtMoney;
    @BindView(R.id.item_voucher_txt_name)
    TextView txtName;
    @BindView(R.id.item_voucher_txt_type)
    TextView txtType;
    @BindView(R.id.item_voucher_txt_time)
    TextView txtTime;

    /**
     * Read from the "coupon" extra in initData, and null when that extra is absent.
     */
    private PayInfo.CouponBean couponBean;
    private Context mContext;
    /**
     * Order ID from the "oid" extra, 0 when absent; it is only forwarded to OrderDetailsActivity.
     */
    private int oid;
    //</editor-fold>

    //<editor-fold desc="Activity生命周期">

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_pay_success;
    }

    @Override
    protected void initData() {
        mContext = this;
        couponBean = (PayInfo.CouponBean) getIntent().getSerializableExtra("coupon");
        oid = getIntent().getIntExtra("oid", 0);
    }

    @Override
    protected void initView() {

        titleName.setText("支付结果");
        // A missing coupon and an empty one both take the no-coupon branch, so coupon fields are
        // read only from a non-empty bean.
        if (couponBean == null || couponBean.isEmpty()) {
            linearNoCoupon.setVisibility(View.VISIBLE);
            linearCoupon.setVisibility(View.GONE);
        } else{
            linearNoCoupon.setVisibility(View.GONE);
            linearCoupon.setVisibility(View.VISIBLE);
            txtMoney.setText(couponBean.getMoney());
            txtName.setText(couponBean.getShang_name());
            txtType.setText(couponBean.getDesc());
            // The period is the label followed by the start and limit dates joined by a hyphen, so
            // dates A and B give 期限：A-B.
            txtTime.setText("期限："+couponBean.getStart_date()+"-"+couponBean.getLimit_date());
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up the @BindView IDs in this activity's window, so the layout must already
        // be set; a missing ID makes it throw.
        ButterKnife.bind(OrderPaySuccessActivity.this);//绑定黄油刀控件
    }
    //</editor-fold>

    //<editor-fold desc="点击事件">
    @OnClick({R.id.title_back, R.id.title_menu, R.id.paySuccess_tv_home,
            R.id.paySuccess_tv_lookOrder, R.id.paySuccess_tv_my_coupon})
    public void onClick(View v) {
        // One Intent is filled per case, and each case finishes this activity after starting the
        // next screen.
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.title_back:
                mIntent.setClass(mContext, MainActivity.class);
                // CLEAR_TOP closes the activities above an existing MainActivity in the task
                // instead of stacking a new one on top of them.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
                this.finish();
                break;

            case R.id.paySuccess_tv_my_coupon:
                // There is no CLEAR_TOP here, so MyVoucherActivity is stacked on the current task.
                mIntent.setClass(mContext, MyVoucherActivity.class);
                startActivity(mIntent);
                this.finish();
                break;

            case R.id.paySuccess_tv_home:
                mIntent.setClass(mContext, MainActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
                this.finish();
                break;

            case R.id.paySuccess_tv_lookOrder:
                mIntent.setClass(mContext, OrderDetailsActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The order ID travels under the same "oid" key this activity read it from.
                mIntent.putExtra("oid",oid);
                startActivity(mIntent);
                this.finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent();
        // super.onBackPressed runs before MainActivity is started, so back leads to the same
        // screen as the home button.
        super.onBackPressed();
        mIntent.setClass(mContext, MainActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
        this.finish();
    }

    //</editor-fold>

}
