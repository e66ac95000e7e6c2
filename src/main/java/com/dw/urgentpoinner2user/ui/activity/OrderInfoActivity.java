/*
 * Turns the cart passed in by the previous screen into an order. initData reads the cart items,
 * store id, goods price, lunch-box fee and server discount data from the launching intent.
 * initView fills the goods list, works out discounts and the payable total through
 * setCouponOption, and shows the delivery address, so it depends on every field initData sets. The
 * address and red-envelope pickers are started for a result, and onActivityResult updates
 * address_id, bouns_id and the shown totals. Submitting hands these values to OrderDonePresenter,
 * and doneSuccess then opens the payment screen and closes this one.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.OrderInfoGoodsAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.AddressInfo;
import com.dw.urgentpoinner2user.bean.BonusInfo;
import com.dw.urgentpoinner2user.bean.OrderDoneInfo;
import com.dw.urgentpoinner2user.bean.OrderPayInfo;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.customview.MyListView;
import com.dw.urgentpoinner2user.customview.PersonSelector;
import com.dw.urgentpoinner2user.iview.OrderDoneView;
import com.dw.urgentpoinner2user.presenter.OrderDonePresenter;
import com.dw.urgentpoinner2user.tool.HUtil;

import java.io.Serializable;
import java.util.List;

public class OrderInfoActivity extends BaseDialogActivity implements OrderDoneView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.orderInfo_tv_address)
    TextView tvAddress;

    @BindView(R.id.orderInfo_listView_goods)
    MyListView listViewGoods;
    @BindView(R.id.orderInfo_linear_person)
    LinearLayout linearPerson;
    @BindView(R.id.orderInfo_tv_person)
    TextView tvPerson;
    @BindView(R.id.orderInfo_linear_baoyouka)
    LinearLayout linearBaoyouka;
    @BindView(R.id.orderInfo_tv_baoyouka)
    TextView tvBaoyouka;
    @BindView(R.id.orderInfo_linear_bonus)
    LinearLayout linearBonus;
    @BindView(R.id.orderInfo_tv_bonus)
    TextView tvBonus;
    @BindView(R.id.orderInfo_edit_remark)
    EditText editRemark;
    @BindView(R.id.orderInfo_tv_sunbit)
    TextView tvSunbit;
    @BindView(R.id.orderInfo_tv_peisongfei)
    TextView tvPeisongfei;
    @BindView(R.id.orderInfo_tv_payMoney)
    TextView tvPayMoney;
    @BindView(R.id.orderInfo_tv_shopName)
    TextView tvShopName;
    @BindView(R.id.orderInfo_tv_userInfo)
    TextView tvUserInfo;

    @BindView(R.id.orderInfo_linear_daijinquan)
    LinearLayout linearDaijinquan;
    @BindView(R.id.orderInfo_tv_daijinquan)
    TextView tvDaijinquan;
    @BindView(R.id.orderInfo_linear_firstFree)
    LinearLayout linearFirstFree;
    @BindView(R.id.orderInfo_tv_firstFree)
    TextView tvFirstFree;
    @BindView(R.id.orderInfo_linear_firstYouhui)
    LinearLayout linearFirstYouhui;
    @BindView(R.id.orderInfo_tv_firstYouhui)
    TextView tvFirstYouhui;
    @BindView(R.id.orderInfo_linear_manjian)
    LinearLayout linearManjian;
    @BindView(R.id.orderInfo_tv_manjian)
    TextView tvManjian;
    @BindView(R.id.orderInfo_relative_canhefei)
    RelativeLayout relativeCanhefei;
    @BindView(R.id.orderInfo_tv_canhefei)
    TextView tvCanhefei;

    @BindView(R.id.orderInfo_tv_payCut)
    TextView tvPayCut;
    @BindView(R.id.orderInfo_linear_address)
    LinearLayout linearAddress;
    @BindView(R.id.orderInfo_tv_declare)
    TextView tv_declare;


    private PersonSelector personSelector;
    private OrderDonePresenter mPresenter;
    private Context mContext;

    private OrderInfoGoodsAdapter goodsAdapter;
    private OrderDoneInfo doneInfo;
    private List<StoreDetailsInfo.CatListBean.GoodsListBean> goodsList;

    /**
     * Store id from the intent, defaulting to 0, sent to the presenter as a string.
     */
    private int store;
    /**
     * Lunch-box fee from the intent, defaulting to 0.0; it is added to the goods price before any
     * discount is applied.
     */
    private Double canhefei = 0.0;
    /**
     * Goods total as a string; setCouponOption parses it with Double.parseDouble, so a missing or
     * non-numeric value throws.
     */
    private String price;
    /**
     * Ids and the diner count sent with the order; an empty address_id blocks submission. The
     * Double fields that follow stay null until setCouponOption assigns them.
     */
    private String bouns_id = "", address_id = "", persons = "";
    /*商品价格 实付价格 优惠价格*/
    private Double goodsPrice, PriceSum, cutPrice, goodsSum;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = OrderDonePresenter.newInstance(this, mContext);
        personSelector = PersonSelector.init(this);
        // Unchecked cast of the serialized cart list; the same list is shown in the adapter and
        // later sent to the presenter.
        goodsList = (List<StoreDetailsInfo.CatListBean.GoodsListBean>) getIntent().getSerializableExtra("cart");
        store = getIntent().getIntExtra("store", 0);
        price = getIntent().getStringExtra("price");
        canhefei = getIntent().getDoubleExtra("lunch_box", 0.0);
        // May be null, and setCouponOption and initView both branch on that.
        doneInfo = (OrderDoneInfo) getIntent().getSerializableExtra("doneInfo");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        titleName.setText("订单信息");

        // The adapter is assigned inline so the next lines can fill it.
        listViewGoods.setAdapter(goodsAdapter = new OrderInfoGoodsAdapter(mContext));
        listViewGoods.setFocusable(false);
        goodsAdapter.addAll(goodsList);

        // Must run before the next three lines, because it sets PriceSum and cutPrice, which are
        // still null before this call.
        setCouponOption(doneInfo);
        // A zero or negative total is shown as 0.0 rather than as a negative amount.
        tvPayMoney.setText(PriceSum > 0 ? "￥" + HUtil.Double2String(PriceSum) : "￥0.0");
        tvShopName.setText(getIntent().getStringExtra("storeName"));
        tvPayCut.setText("（已优惠￥"+ HUtil.Double2String(cutPrice)+"）");

        // Without doneInfo, shipping, diners and address are left unset, and address_id stays
        // empty, so submitting only shows the add-address toast.
        if (doneInfo != null) {
            tvPeisongfei.setText("￥" + doneInfo.getShipping_fee());
            tvCanhefei.setText("￥" + HUtil.Double2String(canhefei));
            personSelector.setData(doneInfo.getPersons());
            // An empty id means the user has no saved address, so the contact line is hidden and a
            // prompt is shown instead.
            if (TextUtils.isEmpty(doneInfo.getAddress().getId())) {
                tvUserInfo.setVisibility(View.GONE);
                tvAddress.setText("请选择/添加收货地址");
            } else {
                address_id = doneInfo.getAddress().getId();
                tvUserInfo.setText(doneInfo.getAddress().getConsignee() + "          " + doneInfo.getAddress().getMobile());
                tvAddress.setText(doneInfo.getAddress().getProvinceName() + " " + doneInfo.getAddress().getCityName() + " " + doneInfo.getAddress().getDistrictName() + " " + doneInfo.getAddress().getAddress() + doneInfo.getAddress().getDoor_number());
            }
        }
    }

    @Override
    protected void initListener() {
        // The chosen diner count is stored in persons, which is sent with the order, and is also
        // shown in the row.
        personSelector.setOnhandleListener(new PersonSelector.OnhandleListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(String person) {
                persons = person;
                personSelector.hide();
                tvPerson.setText(person);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handler to this activity's layout.
        ButterKnife.bind(this);
    }

    @OnClick({2131558742, 2131558739, 2131558719, 2131558643, 2131559036, 2131558745, 2131558731, 2131558727,
            2131558729, 2131558737})
    public void onClick(View view) {
        // Dispatches every bound click by view id.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.orderInfo_linear_address:
                // Opens the address picker with JUMP as both the extra and the request code; the
                // pick comes back through onActivityResult.
                Intent mIntent = new Intent(mContext, ReceiptAddressActivity.class);
                mIntent.putExtra("jump", JUMP);
                startActivityForResult(mIntent, JUMP);
                break;
            case R.id.orderInfo_linear_bonus:
                //红包
                if (goodsPrice <= 0) {
                    //当前无需使用红包
                } else {
                    Intent mIntentBonus = new Intent(mContext, MyRedWalletActivity.class);
                    mIntentBonus.putExtra("jump", BONUS);
                    mIntentBonus.putExtra("money", goodsSum);
                    startActivityForResult(mIntentBonus, BONUS);
                }
                break;
            case R.id.orderInfo_linear_person:
                // Shows the diner selector anchored to the tapped row.
                personSelector.show(view);
                break;
            case R.id.orderInfo_tv_declare:
                // Opens the checkout declaration page in the in-app web view.
                Intent mIntent1 = new Intent(mContext, WebActivity.class);
                mIntent1.putExtra("url","http://shop.example/userside.php/users/checkout_declare/");
                startActivity(mIntent1);
                break;
            case R.id.orderInfo_tv_sunbit:
                // An address is required before submitting; the toast is shown and nothing is
                // sent.
                if (TextUtils.isEmpty(address_id)) {
                    showVToast("请添加您的收货地址");
                    return;
                }
                // Reads doneInfo without a null check. The free-shipping id and the store id are
                // turned into strings, and the cash-coupon, full-cut, first-order and lunch-box
                // values are passed as well.
                mPresenter.done(bouns_id, goodsList, doneInfo.getFree_id() + "", address_id, HUtil.ValueOf(editRemark), store + "",
                        doneInfo.getCash_coupon().getCash_id(), doneInfo.getCash_coupon().getMoney(), doneInfo.getFull_cut().getCut_money(), doneInfo.getFull_cut().getMin_money(), persons,
                        canhefei + "", doneInfo.getFirst_order_money(), doneInfo.getWeb_first_order());
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ADDRESS_SELECT means an address was picked. The address view is shown again because the
        // no-address branch in initView hid the user info.
        if (requestCode == JUMP && resultCode == ReceiptAddressActivity.ADDRESS_SELECT) {
            AddressInfo address = (AddressInfo) data.getSerializableExtra("address");
            address_id = address.getAddress_id();
            tvUserInfo.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvUserInfo.setText(address.getConsignee() + "          " + address.getMobile());
            tvAddress.setText(address.getProvince_name() + " " + address.getCity_name() + " " + address.getDistrict_name() + " " + address.getAddress() + address.getDoor_number());
        } else if (resultCode == ReceiptAddressActivity.NO_ADDRESS) {
            address_id = "";
            tvUserInfo.setVisibility(View.GONE);
            tvAddress.setText("添加/选择收货地址");
        }

        // Recomputes only the shown totals from PriceSum and cutPrice, and does not write them
        // back, so picking another envelope replaces the previous one rather than adding to it.
        // For example, with goodsPrice 20 and PriceSum 25, an 8 envelope shows 17, while a 30
        // envelope shows 25 − 20 = 5, the shipping only. showCut always adds the full envelope
        // amount.
        if (resultCode == BONUS && goodsPrice > 0) {
            BonusInfo bonusInfo = (BonusInfo) data.getSerializableExtra("bonus");
            bouns_id = bonusInfo.getId();
            tvBonus.setText("-￥" + bonusInfo.getMoney());
            Double showPrice, showCut;
            if ((goodsPrice - Double.parseDouble(bonusInfo.getMoney())) > 0) {
                showPrice = PriceSum - Double.parseDouble(bonusInfo.getMoney());
            }else {
                showPrice = PriceSum - goodsPrice;
            }
            showCut = cutPrice + Double.parseDouble(bonusInfo.getMoney());
            tvPayMoney.setText(showPrice>0?"￥"+ HUtil.Double2String(showPrice):"￥0.0");
            tvPayCut.setText("（已优惠￥"+ HUtil.Double2String(showCut)+"）");
        }
    }

    /**
     * Request codes for the address and red-envelope pickers; BONUS is compared against the result
     * code above.
     */
    public final static int JUMP = 5353, BONUS = 5354;

    /**
     * These three callbacks route presenter requests to the base activity's progress and toast
     * helpers.
     */
    @Override
    public void showVIndeterminate() {
        showIndeterminate();
    }

    @Override
    public void dismissVIndeterminate() {
        dismissIndeterminate();
    }

    @Override
    public void showVToast(String msg) {
        showShortToast(msg);
    }

    /**
     * Shows or hides each discount row and computes the totals. goodsPrice starts as price plus
     * the lunch-box fee. Cash coupon, full-cut and first-order money are subtracted from it,
     * floored at 0, while goodsSum keeps the undiscounted value. PriceSum adds shipping and
     * subtracts the free-shipping-card and first-order free-shipping amounts, both equal to the
     * shipping fee. cutPrice sums all five. For example, price 30, fee 2, coupon 5, full-cut 10,
     * shipping 4 with a card gives goodsPrice 17, PriceSum 17, cutPrice 19.
     */
    @SuppressLint("SetTextI18n")
    private Double setCouponOption(OrderDoneInfo doneInfo) {
        Double daijinquan = 0.0, manjian = 0.0, firstYouhui = 0.0, baoyouka = 0.0, firstFree = 0.0;
        goodsPrice = Double.parseDouble(price) + canhefei;
        // Without discount data every row is hidden, and the total is the bare price without the
        // lunch-box fee; goodsSum is left unset.
        if (doneInfo == null) {
            linearDaijinquan.setVisibility(View.GONE);
            linearManjian.setVisibility(View.GONE);
            linearBaoyouka.setVisibility(View.GONE);
            linearBonus.setVisibility(View.GONE);
            linearFirstFree.setVisibility(View.GONE);
            linearFirstYouhui.setVisibility(View.GONE);
            cutPrice = 0.0;
            return PriceSum = Double.parseDouble(price);
        }
        if (TextUtils.isEmpty(doneInfo.getCash_coupon().getMoney())) {
            linearDaijinquan.setVisibility(View.GONE);
        } else {
            linearDaijinquan.setVisibility(View.VISIBLE);
            tvDaijinquan.setText("-￥" + doneInfo.getCash_coupon().getMoney());
            daijinquan = Double.parseDouble(doneInfo.getCash_coupon().getMoney());
        }
        if (TextUtils.isEmpty(doneInfo.getFull_cut().getCut_money())) {
            linearManjian.setVisibility(View.GONE);
        } else {
            manjian = Double.parseDouble(doneInfo.getFull_cut().getCut_money());
            linearManjian.setVisibility(View.VISIBLE);
            tvManjian.setText("-￥" + doneInfo.getFull_cut().getCut_money());
        }
        if (doneInfo.getWeb_first_order() <= 0) {
            linearFirstFree.setVisibility(View.GONE);
        } else {
            // Web first-order free shipping is worth the whole shipping fee.
            firstFree = Double.parseDouble(doneInfo.getShipping_fee());
            linearFirstFree.setVisibility(View.VISIBLE);
            tvFirstFree.setText("-￥" + doneInfo.getShipping_fee());
        }
        if (doneInfo.getFirst_order_money() <= 0) {
            linearFirstYouhui.setVisibility(View.GONE);
        } else {
            firstYouhui = doneInfo.getFirst_order_money();
            linearFirstYouhui.setVisibility(View.VISIBLE);
            tvFirstYouhui.setText("-￥" + doneInfo.getFirst_order_money());
        }
        if (doneInfo.getFree_id() <= 0) {
            linearBaoyouka.setVisibility(View.GONE);
        } else {
            // A positive free_id means a free-shipping card applies, which also cancels the whole
            // shipping fee.
            baoyouka = Double.parseDouble(doneInfo.getShipping_fee());
            linearBaoyouka.setVisibility(View.VISIBLE);
            tvBaoyouka.setText("-￥" + doneInfo.getShipping_fee());
        }
        // The envelope row appears only if the user holds at least one envelope; the picker then
        // chooses which one.
        if (doneInfo.getUser_bonus().size() <= 0) {
            linearBonus.setVisibility(View.GONE);
        } else {
            linearBonus.setVisibility(View.VISIBLE);
            tvBonus.setText("当前有可用红包");
        }
        goodsSum = goodsPrice;
        // If the discounts reach or exceed the goods amount, the remaining goods price becomes 0
        // rather than going negative.
        goodsPrice = goodsPrice <= (daijinquan + manjian + firstYouhui) ? 0 : goodsPrice - daijinquan - manjian - firstYouhui;
        PriceSum = goodsPrice + Double.parseDouble(doneInfo.getShipping_fee()) - baoyouka - firstFree;
        cutPrice = daijinquan + manjian + baoyouka + firstYouhui + firstFree;
        // Nothing is left to discount, so the envelope row is greyed out and made non-clickable;
        // onClick checks goodsPrice as well.
        if (goodsPrice <= 0) {
            tvBonus.setText("当前已是最大优惠，无法再使用红包");
            tvBonus.setTextColor(getResources().getColor(R.color.colorTextGary));
            linearBonus.setClickable(false);
            linearBonus.setFocusable(false);
        }
        return PriceSum;
    }

    @Override
    public void doneSuccess(OrderPayInfo payInfo) {
        // The OK result is set before finishing so the launching screen learns that an order was
        // created.
        setResult(RESULT_OK);
        Intent mIntent = new Intent(mContext, PayActivity.class);
        // The payment options list is cast to Serializable for the extra, and type 1 is passed
        // along with the order and balance.
        mIntent.putExtra("payment", (Serializable) doneInfo.getPayment());
        mIntent.putExtra("orderPayInfo", payInfo);
        mIntent.putExtra("balance", doneInfo.getBalance());
        mIntent.putExtra("type", 1);
        startActivity(mIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the selector when the activity is destroyed.
        personSelector.clear();
    }
}
