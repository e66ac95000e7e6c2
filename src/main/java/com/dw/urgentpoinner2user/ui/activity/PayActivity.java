/*
 * Runs one checkout screen for four purchase kinds picked by the "type" extra: order payment,
 * shipping-free card, balance recharge and group-buy voucher. initData reads the extras and
 * registers with EventBus. initView works out the price and target id and fills the method list.
 * The submit button, or an automatic call when the price is zero or less, asks PayPresenter to
 * create the payment with the chosen method code. The presenter answers through SubmitSuccess,
 * which hands off to WeChat, to Alipay on a worker thread that reports back through mHandler, or
 * straight to jumpToNext, the single exit that picks the success screen from payType.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.PayMentAdapter;
import com.dw.urgentpoinner2user.alipay.PayResult;
import com.dw.urgentpoinner2user.alipay.PayUtils;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.GroupByInfo;
import com.dw.urgentpoinner2user.bean.MessageEvent;
import com.dw.urgentpoinner2user.bean.OrderPayInfo;
import com.dw.urgentpoinner2user.bean.PayInfo;
import com.dw.urgentpoinner2user.bean.PaymentInfo;
import com.dw.urgentpoinner2user.bean.ShippingFreeInfo;
import com.dw.urgentpoinner2user.customview.MyListView;
import com.dw.urgentpoinner2user.iview.PayView;
import com.dw.urgentpoinner2user.presenter.PayPresenter;
import com.dw.urgentpoinner2user.tool.MLog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseDialogActivity implements PayView {
    /**
     * Result code set for the caller when a recharge succeeds; only jumpToNext's type 3 branch
     * sends it.
     */
    public static final int PAY_OK = 1122;
    /**
     * Message.what tag that links the Alipay worker thread's result to the matching branch in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.pay_tv_payPrice)
    TextView tvPayPrice;
    @BindView(R.id.pay_listView_ment)
    MyListView listViewMent;
    @BindView(R.id.pay_btn_submit)
    Button btnSubmit;

    private Context mContext;
    private PayPresenter mPresenter;
    private PayMentAdapter payMentAdapter;

    /**
     * Handed to the adapter together with the method list; initData overwrites it with the
     * "balance" extra, which is null when the caller did not send one.
     */
    private String balance = "0.0";//余额
    /**
     * Decimal text shown after the currency sign and parsed with Double.parseDouble in initView,
     * so it must be numeric; for a recharge it is also sent to the presenter unchanged.
     */
    private String payPrice = "0.0";
    private int payType;//1订单支付、2购买包邮卡、3充值、4购买团购券
    /**
     * Last answer from the presenter, null until SubmitSuccess has run; kept so jumpToNext can use
     * it when the Alipay handler or a MessageEvent arrives later.
     */
    private PayInfo payInfo;
    private List<PaymentInfo> paymentInfos;
    private OrderPayInfo orderPayInfo;
    private int FreeId = 0;
    private int orderId = 0;
    private int groupId = 0;
    private int number = 0;
    private ShippingFreeInfo.ListBean FreeInfo = null;
    private GroupByInfo groupByInfo;
    /**
     * The chosen method; its code is sent on submit and selects the branch in SubmitSuccess.
     * initView sets it to null when the price is zero or less, meaning no method was chosen.
     */
    private PaymentInfo payment = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = PayPresenter.newInstance(this, mContext);
        // The method list arrives serialized from the caller; the recharge branch of initView
        // removes entries from this same list through its iterator, so the list must support
        // removal.
        paymentInfos = (List<PaymentInfo>) getIntent().getSerializableExtra("payment");
        balance = getIntent().getStringExtra("balance");//余额
        payType = getIntent().getIntExtra("type", 0);
        orderPayInfo = (OrderPayInfo) getIntent().getSerializableExtra("orderPayInfo");
        FreeInfo = (ShippingFreeInfo.ListBean) getIntent().getSerializableExtra("free");
        // Unregistered in onDestroy; while registered, onMessageEvent can end the payment flow.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Each branch reads only the extras its purchase kind is started with, so type 1 needs
        // "orderPayInfo", type 2 needs "free" and type 4 needs "group"; an unknown type leaves
        // payPrice at "0.0".
        switch (payType) {
            case 1://订单支付
                titleName.setText("订单支付");
                payPrice = orderPayInfo.getPaying_amount()+"";
                // Order and card ids arrive as strings and must hold integer text, because
                // Integer.parseInt throws otherwise.
                orderId = Integer.parseInt(orderPayInfo.getOrder_id());
                break;
            case 2://包邮卡
                titleName.setText("购买包邮卡");
                payPrice = FreeInfo.getPrice();
                FreeId = Integer.parseInt(FreeInfo.getId());
                break;
            case 3://充值
                payPrice = getIntent().getStringExtra("price");
                titleName.setText("充值");
                // 充值时不能使用余额支付
                Iterator<PaymentInfo> iterator = paymentInfos.iterator();
                while (iterator.hasNext()) {
                    PaymentInfo paymentInfo = iterator.next();
                    // Matches the balance entry either by its display name or by code 3, the code
                    // SubmitSuccess treats as balance; removing it here keeps it out of the
                    // adapter filled below.
                    if (paymentInfo.getPayment().equals("余额支付") || paymentInfo.getCode() == 3) {
                        iterator.remove();
                    }
                }
                break;
            case 4://团购券
                titleName.setText("购买团购券");
                number = getIntent().getIntExtra("number", 1);
                groupByInfo = (GroupByInfo) getIntent().getSerializableExtra("group");
                // Total is unit price times quantity, written out by Double's string form: price
                // "12.5" with number 2 gives "25.0". number is 1 when the extra is missing.
                payPrice = (Double.parseDouble(groupByInfo.getPrice()) * number) + "";
                groupId = Integer.parseInt(groupByInfo.getId());
                break;

        }
        listViewMent.setAdapter(payMentAdapter = new PayMentAdapter(mContext));
        payMentAdapter.addAll(paymentInfos, balance);

        tvPayPrice.setText("￥" + payPrice);

        // Starts from the adapter's preselected entry, so submitting without tapping a row still
        // sends a method; this needs a non-empty list.
        payment = payMentAdapter.getAllData().get(payMentAdapter.getSelect());
        // A price of zero or less, such as "0.0", skips the user's choice: payment is cleared so
        // SubmitSuccess goes straight to jumpToNext, and the request is sent at once with code 3.
        // Recharge has no branch here, so it still waits for the submit button.
        if (Double.parseDouble(payPrice) <= 0) {
            payment = null;
            switch (payType) {
                case 1://订单支付
                    mPresenter.payOrder(3, orderId);
                    break;
                case 2://包邮卡
                    mPresenter.payFree(3, FreeId);
                    break;
                case 4://团购券
                    mPresenter.payGroup(3, groupId, number);
                    break;
            }

        }
    }

    @Override
    protected void initListener() {
        listViewMent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the adapter's highlight and the payment field in step; position indexes
                // the same list that getAllData returns.
                payMentAdapter.select(position);
                payment = payMentAdapter.getAllData().get(position);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.title_back, R.id.pay_btn_submit, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.pay_btn_submit:
                // Nothing to pay leaves no method chosen; that goes through the balance (3), as on open.
                int code = payment == null ? 3 : payment.getCode();
                // Only the id that belongs to payType is sent; a recharge sends the amount text
                // instead of an id.
                switch (payType) {
                    case 1://订单支付
                        mPresenter.payOrder(code, orderId);
                        break;
                    case 2://包邮卡
                        mPresenter.payFree(code, FreeId);
                        break;
                    case 3://充值
                        mPresenter.payRecharge(code, payPrice);
                        break;
                    case 4://团购券
                        mPresenter.payGroup(code, groupId, number);
                        break;
                }
                break;
        }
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

    @Override
    public void SubmitSuccess(PayInfo payInfo) {
        this.payInfo = payInfo;
        if (payment == null) {
            jumpToNext(payInfo);
        } else {
            // Method codes: 1 sends a WeChat PayReq, 2 starts Alipay, and 3 (balance) has nothing
            // left to do and moves to the success screen; any other code only shows a toast and
            // leaves the screen open.
            switch (payment.getCode()) {
                case 1:
                    // Every request field except appId comes from the server's wx block. Nothing
                    // here waits for the outcome; the screen moves on only when jumpToNext is
                    // reached from mHandler or onMessageEvent.
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                    msgApi.registerApp("YOUR_WECHAT_APP_ID");
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = payInfo.getWx().getPartnerid();
                    request.prepayId = payInfo.getWx().getPrepayid();
                    request.packageValue = payInfo.getWx().getPackageX();
                    request.nonceStr = payInfo.getWx().getNoncestr();
                    request.timeStamp = payInfo.getWx().getTimestamp();
                    request.sign = payInfo.getWx().getSign();
                    msgApi.sendReq(request);
                    MLog.e(getClass(), payInfo.getWx().toString());
                    break;
                case 2:
                    Alipay(payInfo.getAlipay());
                    break;
                case 3:
                    jumpToNext(payInfo);
                    break;
                default:
                    showVToast("请升级到最新版本使用该方式");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the Alipay order text from the server's fields, signs it with PayUtils, URL-encodes
     * the signature and appends it together with the sign type. It then runs the blocking
     * PayTask.pay call on a new thread, and the result text returns through mHandler.
     */
    public void Alipay(PayInfo.AlipayBean alipayBean) {
        String orderInfo = PayUtils.getOrderInfo(alipayBean.getOrder_id(), alipayBean.getPrice(), alipayBean.getService_name(),
                alipayBean.getDesc(), alipayBean.getNotify_url(), alipayBean.getPassback_params());
        String sign = PayUtils.sign(orderInfo);
        Log.e("alipay_Sign", sign);

        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This local string hides the payInfo field inside this method; it is the request text,
        // while the field still holds the presenter's answer that jumpToNext uses.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayUtils.getSignType();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posting through mHandler moves result handling back to the thread that created
                // the handler, so the toasts and startActivity in it run on the UI thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        jumpToNext(payInfo);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status shows PayResult's memo and leaves the screen open, so
                        // the user can pick another method and submit again.
                        showVToast("支付失败：" + payResult.getMemo());

                    }
                    break;
                }

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Single exit after a successful payment, chosen by payType. Orders go to
     * OrderPaySuccessActivity with the order id and any cash coupon, and a recharge returns PAY_OK
     * to the caller. Card and voucher purchases, and any other type, go to PaySuccessPeActivity
     * with the type. Every branch finishes this screen.
     */
    public void jumpToNext(PayInfo payInfo) {
        Intent mIntent = new Intent();
        switch (payType) {
            case 1: //订单支付
                mIntent.setClass(mContext, OrderPaySuccessActivity.class);
                // payInfo is null when this is reached from onMessageEvent before SubmitSuccess
                // has run; the coupon extra is then null.
                mIntent.putExtra("coupon", payInfo == null ? null : payInfo.getCash_coupon());
                mIntent.putExtra("oid", orderId);
                startActivity(mIntent);
                finish();
                break;
            case 3:
                showVToast("充值成功");
                setResult(PAY_OK);
                finish();
                break;
            default:
                mIntent.setClass(mContext, PaySuccessPeActivity.class);
                mIntent.putExtra("type", payType);
                startActivity(mIntent);
                finish();
        }
    }

    /**
     * Delivered on the main thread; TYPE_CLOSE_PAYLINE ends the flow the same way a successful
     * payment does, using whatever payInfo is stored at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == MessageEvent.TYPE_CLOSE_PAYLINE) {
            jumpToNext(payInfo);
        }
    }
}
