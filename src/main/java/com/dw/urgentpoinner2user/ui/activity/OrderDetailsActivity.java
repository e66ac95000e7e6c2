/*
 * Shows one order's full details and lets the user act on it from the buttons the server sends. On
 * start it requests the order through OrderPresenter; the presenter calls back into the OrderView
 * methods here, and setOrderDetails fills the screen, shows or hides the optional fee and discount
 * rows, and builds one button per server entry. Button clicks go back to the presenter or open
 * other screens. HandleSuccess and onActivityResult reload the same order, so setOrderDetails can
 * run many times on one instance. The loaded OrderDetailsInfo is kept in orderInfo for the
 * delivery-person click and the payment callback.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.OrderDetailsGoodsAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.bean.OrderDetailsInfo;
import com.dw.urgentpoinner2user.bean.OrderListInfo;
import com.dw.urgentpoinner2user.bean.OrderParentInfo;
import com.dw.urgentpoinner2user.bean.OrderPayInfo;
import com.dw.urgentpoinner2user.bean.RunDetailsInfo;
import com.dw.urgentpoinner2user.customview.MyListView;
import com.dw.urgentpoinner2user.customview.SendPlanView;
import com.dw.urgentpoinner2user.iview.OrderView;
import com.dw.urgentpoinner2user.presenter.OrderPresenter;
import com.dw.urgentpoinner2user.tool.AlertDialogUtils;
import com.dw.urgentpoinner2user.tool.DisplayUtil;

import java.io.Serializable;

public class OrderDetailsActivity extends BaseDialogActivity implements OrderView {
    /**
     * Result code handed back to the caller when HandleSuccess gets type 3, just before this
     * screen closes.
     */
    public static final int NEED_FINISH = 1024;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.orderDetail_img_right)
    ImageView img_right;
    @BindView(R.id.orderDetails_sendPlanView)
    SendPlanView sendPlanView;
    @BindView(R.id.orderDetail_linear_diliveryman)
    LinearLayout linearDiliveryman;
    @BindView(R.id.orderDetails_tv_person)
    TextView tvPerson;
    @BindView(R.id.orderDetail_tv_diliveryman)
    TextView tvDiliveryman;
    @BindView(R.id.orderDetails_stv_phone)
    SuperTextView stvPhone;
    @BindView(R.id.orderDetails_listView_goods)
    MyListView listViewGoods;
    @BindView(R.id.orderDetail_tv_sumPrice)
    TextView tvSumPrice;
    @BindView(R.id.orderDetail_tv_cutPrice)
    TextView tvCutPrice;
    @BindView(R.id.orderDetail_tv_payPrice)
    TextView tvPayPrice;
    @BindView(R.id.orderDetail_tv_user_name)
    TextView tvUserName;
    @BindView(R.id.orderDetail_tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.orderDetail_tv_user_remark)
    TextView tvUserRemark;
    @BindView(R.id.orderDetail_tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.orderDetail_tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.orderDetail_tv_order_payWay)
    TextView tvOrderPayWay;
    @BindView(R.id.orderDetails_tv_baoyouka)
    TextView tvBaoyouka;
    @BindView(R.id.orderDetails_linear_baoyouka)
    LinearLayout linearBaoyouka;
    @BindView(R.id.orderDetails_tv_youfei)
    TextView tvYoufei;
    @BindView(R.id.orderDetails_linear_youfei)
    LinearLayout linearYoufei;
    @BindView(R.id.orderDetails_linear_manjian)
    LinearLayout linearManjian;
    @BindView(R.id.orderDetails_tv_manjian)
    TextView tvManjian;
    @BindView(R.id.orderDetail_tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.orderDetails_linear_firstFree)
    LinearLayout linearFirstFree;
    @BindView(R.id.orderDetails_tv_firstFree)
    TextView tvFirstFree;
    @BindView(R.id.orderDetails_linear_firstYouhui)
    LinearLayout linearFirstYouhui;
    @BindView(R.id.orderDetails_tv_firstYouhui)
    TextView tvFirstYouhui;
    @BindView(R.id.orderDetails_linear_canhefei)
    LinearLayout linearCanhefei;
    @BindView(R.id.orderDetails_tv_canhefei)
    TextView tvCanhefei;
    @BindView(R.id.orderDetails_tv_daijinquan)
    TextView tvDaijinquan;
    @BindView(R.id.orderDetails_linear_daijinquan)
    LinearLayout linearDaijinquan;
    @BindView(R.id.orderDetails_tv_bonus)
    TextView tvBonus;
    @BindView(R.id.orderDetails_linear_bonus)
    LinearLayout linearBonus;
    @BindView(R.id.orderDetails_linear_btn_parent)
    LinearLayout linear_btnParent;
    @BindView(R.id.orderDetails_linear_endTime)
    LinearLayout linear_endTime;
    @BindView(R.id.orderDetails_linear_payway)
    LinearLayout linear_payWay;
    /**
     * The activity itself, kept so anonymous listeners and dialogs can use it as their context.
     */
    private Context mContext;
    private OrderPresenter mPresenter;
    /**
     * Order id from the "oid" extra (0 if absent), reused by every reload and passed to the
     * comment and after-sale screens.
     */
    private int oid;
    /**
     * Taken from the "mid" extra for the first request only; initView resets it to 0, so later
     * reloads send 0.
     */
    private int mid;
    /**
     * Last details given to setOrderDetails; null until the first response arrives.
     */
    private OrderDetailsInfo orderInfo;
    private OrderDetailsGoodsAdapter goodsAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData() {
        mContext = this;
        // The presenter gets this activity as its OrderView, so its results come back through the
        // callbacks below.
        mPresenter = OrderPresenter.newInstance(this, mContext);
        oid = getIntent().getIntExtra("oid", 0);
        mid = getIntent().getIntExtra("mid", 0);
    }

    @Override
    protected void initView() {
        // Hides the optional rows so empty placeholders are not shown while the first request is
        // pending; setOrderDetails shows them again.
        setViewVisibility(View.GONE);
        // Falls back to the default title text when the caller sent no "title" extra.
        titleName.setText(getIntent().getStringExtra("title") == null ? "订单详情" : getIntent().getStringExtra("title"));
        listViewGoods.setAdapter(goodsAdapter = new OrderDetailsGoodsAdapter(mContext));
        // Relies on initData having already set mPresenter, oid and mid.
        mPresenter.getOrderDetails(oid, mid);
        // Only the first request carries the caller's mid; every later getOrderDetails call here
        // passes 0.
        mid = 0;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to views in the content layout, so
        // it must come after that layout is set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.orderDetail_linear_diliveryman, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.orderDetail_linear_diliveryman:
                Intent mIntent = new Intent(mContext, DiliverymanInfoActivity.class);
                // Reads orderInfo, which is set only after details load, and expects run_id to be
                // a decimal integer string, since parseInt throws on anything else.
                mIntent.putExtra("run_id", Integer.parseInt(orderInfo.getOrder_info().getRun_id()));
                mIntent.putExtra("run_mobile", orderInfo.getOrder_info().getRun_mobile());
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void setOrderList(OrderParentInfo orderList) {

    }

    /**
     * Called by the presenter after an order action succeeds; the type picks the follow-up. Types
     * 2 and 6 reload the order to show its new state, 3 returns NEED_FINISH and closes, 5 only
     * shows a toast, and any other type does nothing.
     */
    @Override
    public void HandleSuccess(int type, OrderListInfo data) {
        switch (type) {
            case 2:
                mPresenter.getOrderDetails(oid, mid);
                break;
            case 3:
                setResult(NEED_FINISH);
                finish();
                break;
            case 5:
                showVToast("提醒发货成功");
                break;
            case 6:
                mPresenter.getOrderDetails(oid, mid);
                break;
        }
    }

    @Override
    public void setOrderDetails(final OrderDetailsInfo details) {
        orderInfo = details;
        // Shows every optional row first; the checks below then hide the ones that do not apply.
        // linearCanhefei is never hidden again, so the packaging-fee row always shows once data
        // loads.
        setViewVisibility(View.VISIBLE);
        // An empty or null persons value shows the fixed placeholder text instead.
        tvPerson.setText(TextUtils.isEmpty(details.getOrder_info().getPersons()) ? "未备注" : details.getOrder_info().getPersons());
        sendPlanView.setStatus(details.getOrder_info().getSchedule());
        stvPhone.setLeftString(details.getShang_info().getShang_name());
        tvSumPrice.setText("总计 ￥" + details.getOrder_info().getZ_prices());
        tvCutPrice.setText("优惠 ￥" + details.getOrder_info().getDiscount());
        tvPayPrice.setText("￥" + details.getOrder_info().getPay());
        tvUserName.setText(details.getOrder_info().getConsignee() + " " + details.getOrder_info().getMobile());
        tvUserAddress.setText(details.getOrder_info().getDistrictName() + " " + details.getOrder_info().getAddress());
        tvUserRemark.setText(TextUtils.isEmpty(details.getOrder_info().getMessage()) ? "没有备注信息" : details.getOrder_info().getMessage());
        tvOrderNum.setText(details.getOrder_info().getOrder_sn());
        tvOrderTime.setText(details.getOrder_info().getAdd_time());
        // Hands this order's goods list to the adapter on each load.
        goodsAdapter.addAll(details.getOrder_info().getGoods());
        linearYoufei.setVisibility(View.VISIBLE);
        tvYoufei.setText("￥" + details.getOrder_info().getShipping_free());
        tvCanhefei.setText("￥" + details.getOrder_info().getLunch_box());
        // Rebinds the listener on each load so the call dialog uses the merchant name and phone
        // from the latest details.
        stvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogUtils.Cell(mContext, details.getShang_info().getShang_name(), details.getShang_info().getTel());
            }
        });
        // The payment-method row shows only when is_pay is exactly "1"; any other value, null
        // included, hides it.
        if (TextUtils.equals(details.getOrder_info().getIs_pay(), "1")) {
            tvOrderPayWay.setText(details.getOrder_info().getPayment());
            linear_payWay.setVisibility(View.VISIBLE);
        } else {
            linear_payWay.setVisibility(View.GONE);
        }
        // Status "0" or "4" hides the delivery-person row; any other value, null included, shows
        // the name and mobile and makes the row clickable.
        if (TextUtils.equals(details.getOrder_info().getRun_status(), "0") || TextUtils.equals(details.getOrder_info().getRun_status(), "4")) {
            linearDiliveryman.setVisibility(View.GONE);
        } else {
            linearDiliveryman.setVisibility(View.VISIBLE);
            tvDiliveryman.setText(details.getOrder_info().getRun_name() + " " + details.getOrder_info().getRun_mobile());
        }
        // TextUtils.equals treats null as unequal to "0", so a null is_free still shows the row,
        // which subtracts the shipping fee, for example "-￥5".
        if (TextUtils.equals(details.getOrder_info().getIs_free(), "0")) {
            linearBaoyouka.setVisibility(View.GONE);
        } else {
            tvBaoyouka.setText("-￥" + details.getOrder_info().getShipping_free());
            linearBaoyouka.setVisibility(View.VISIBLE);
        }
        // Each money field is parsed as a double, and only a value above zero shows its row:
        // "0.00" hides it and "3.5" shows "-￥3.5". parseDouble throws on null or non-numeric text,
        // so these fields must always hold a number.
        if (Double.parseDouble(details.getOrder_info().getCut_money()) <= 0) {
            linearManjian.setVisibility(View.GONE);
        } else {
            tvManjian.setText("-￥" + details.getOrder_info().getCut_money());
            linearManjian.setVisibility(View.VISIBLE);
        }
        if (Double.parseDouble(details.getOrder_info().getCash_coupon()) <= 0) {
            linearDaijinquan.setVisibility(View.GONE);
        } else {
            tvDaijinquan.setText("-￥" + details.getOrder_info().getCash_coupon());
            linearDaijinquan.setVisibility(View.VISIBLE);
        }
        if (Double.parseDouble(details.getOrder_info().getBonus()) <= 0) {
            linearBonus.setVisibility(View.GONE);
        } else {
            tvBonus.setText("-￥" + details.getOrder_info().getBonus());
            linearBonus.setVisibility(View.VISIBLE);
        }
        if (Double.parseDouble(details.getOrder_info().getWeb_first_order()) <= 0) {
            linearFirstFree.setVisibility(View.GONE);
        } else {
            tvFirstFree.setText("-￥" + details.getOrder_info().getWeb_first_order());
            linearFirstFree.setVisibility(View.VISIBLE);
        }
        if (Double.parseDouble(details.getOrder_info().getShang_first_order()) <= 0) {
            linearFirstYouhui.setVisibility(View.GONE);
        } else {
            tvFirstYouhui.setText("-￥" + details.getOrder_info().getShang_first_order());
            linearFirstYouhui.setVisibility(View.VISIBLE);
        }
        // Shows the confirm-time row only when the server sent a non-empty time.
        if (TextUtils.isEmpty(details.getOrder_info().getConfirm_time())) {
            linear_endTime.setVisibility(View.GONE);
        } else {
            tvEndTime.setText(details.getOrder_info().getConfirm_time());
            linear_endTime.setVisibility(View.VISIBLE);
        }
        // Clears the buttons from the previous load so a reload does not stack a second set.
        linear_btnParent.removeAllViews();
        // Builds one outlined text button per server entry, in list order, each 10dp left of the
        // one before.
        for (int i = 0; i < details.getOrder_info().getBtn().size(); i++) {
            final OrderListInfo.BtnBean btnBean = details.getOrder_info().getBtn().get(i);
            TextView txt = new TextView(mContext);
            txt.setTextSize(14);
            // 16dp left and right padding and 8dp top and bottom, converted to pixels for this
            // screen density.
            txt.setPadding(DisplayUtil.dip2px(mContext, 16), DisplayUtil.dip2px(mContext, 8), DisplayUtil.dip2px(mContext, 16), DisplayUtil.dip2px(mContext, 8));
            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything it cannot parse, so every button's color string
            // must be valid.
            txt.setTextColor(Color.parseColor(btnBean.getColor()));
            txt.setText(btnBean.getLang());
            txt.setGravity(Gravity.CENTER);
            txt.setBackgroundResource(R.drawable.shape_hollow_btn_double);
            // mutate() gives this button its own drawable, so recoloring the 1dp border does not
            // change other views built from the same shape resource.
            GradientDrawable background = (GradientDrawable) txt.getBackground().mutate();
            background.setStroke(DisplayUtil.dip2px(mContext, 1), Color.parseColor(btnBean.getColor()));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DisplayUtil.dip2px(mContext, 10), 0, 0, 0);
            txt.setLayoutParams(lp);
            // Keeps the entry on the view as its tag; the listener below uses the captured btnBean
            // instead.
            txt.setTag(btnBean);
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The numeric btn_id, not the label, picks the action; any id not listed here
                    // does nothing when tapped.
                    switch (btnBean.getBtn_id()) {
                        case 1://支付
                            // Only requests payment options; the pay screen opens later, from
                            // setPayMent.
                            mPresenter.getPayMent();
                            break;
                        case 2://取消订单
                        case 3://申请取消
                        case 6://完成服务
                            // These three actions ask for confirmation first, and handleOrder runs
                            // only when the dialog's button is pressed.
                            AlertDialogUtils.orderChoice(mContext, btnBean.getBtn_id(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    mPresenter.handleOrder(btnBean.getBtn_id(), btnBean.getUrl(), null);
                                }
                            });
                            break;
                        case 5://提醒发货
                            // Sends the request straight away, without a dialog; on success
                            // HandleSuccess type 5 shows the toast.
                            mPresenter.handleOrder(btnBean.getBtn_id(), btnBean.getUrl(), null);
                            break;
                        case 7: //评价
                            Intent mIntent = new Intent(mContext, CommentActivity.class);
                            mIntent.putExtra("oid", oid);
                            mIntent.putExtra("title", getIntent().getStringExtra("title"));
                            // Request code 0 is shared by all child screens opened here;
                            // onActivityResult does not check it, so only the result code decides
                            // whether to reload.
                            startActivityForResult(mIntent, 0x00);
                            break;
                        case 8://申请退货
                        case 9://申请退款
                            Intent mIntent1 = new Intent(mContext, AfterSaleActivity.class);
                            mIntent1.putExtra("oid", oid);
                            startActivityForResult(mIntent1, 0x00);
                            break;
                        case 11://再来一单
                            Intent mIntent2 = new Intent(mContext, ShopDetailsActivity.class);
                            // The shop id comes from s_uid, which must be a decimal integer string
                            // for parseInt.
                            mIntent2.putExtra("id", Integer.parseInt(details.getOrder_info().getS_uid()));
                            startActivityForResult(mIntent2, 0x00);
                            break;
                    }
                }
            });
            linear_btnParent.addView(txt);
        }
    }

    @Override
    public void setPayMent(GroupPayInfo groupPayInfo) {
        OrderPayInfo orderPayInfo = new OrderPayInfo();
        orderPayInfo.setOrder_id(orderInfo.getOrder_info().getId());
        orderPayInfo.setOrder_sn(orderInfo.getOrder_info().getOrder_sn());
        orderPayInfo.setPaying_amount(orderInfo.getOrder_info().getPay());
        Intent mIntent = new Intent(mContext, PayActivity.class);
        // The cast makes the putExtra(String, Serializable) overload take the payment list.
        mIntent.putExtra("payment", (Serializable) groupPayInfo.getPayment());
        mIntent.putExtra("orderPayInfo", orderPayInfo);
        mIntent.putExtra("balance", groupPayInfo.getBalance());
        mIntent.putExtra("type", 1);//1=订单支付
        startActivity(mIntent);
    }

    @Override
    public void setRunDetailsInfo(RunDetailsInfo run) {

    }

    /**
     * These three map the OrderView progress and toast calls onto the base activity's helpers.
     */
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code sent back when the order changed and needs reloading
        if (resultCode == 7648) {
            mPresenter.getOrderDetails(oid, mid);
        }
    }

    /**
     * Sets one visibility on all ten optional rows together: GONE before data arrives and VISIBLE
     * as the first step of setOrderDetails. The shipping-fee and delivery-person rows are handled
     * in setOrderDetails instead.
     */
    private void setViewVisibility(int type) {
        linearBaoyouka.setVisibility(type);
        linearFirstYouhui.setVisibility(type);
        linearManjian.setVisibility(type);
        linearFirstFree.setVisibility(type);
        linearBonus.setVisibility(type);
        linear_btnParent.setVisibility(type);
        linear_endTime.setVisibility(type);
        linear_payWay.setVisibility(type);
        linearCanhefei.setVisibility(type);
        linearDaijinquan.setVisibility(type);
    }
}
