/*
 * Shows one paged list of orders for a single order type and handles each order's buttons. Loading
 * goes through OrderPresenter: initView requests page 1, pull-to-refresh and setType reset to page
 * 1, and tapping the more footer asks for the next page. The presenter answers through the
 * OrderView methods, where setOrderList replaces or appends rows depending on isRefresh and also
 * pushes badge counts to the parent OrderFragment. Buttons either open an activity, whose return
 * triggers a full reload, or call handleOrder, whose success lands in HandleSuccess.
 */
package com.dw.urgentpoinner2user.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.OrderListAdapter;
import com.dw.urgentpoinner2user.base.BaseUiFragment;
import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.bean.OrderDetailsInfo;
import com.dw.urgentpoinner2user.bean.OrderListInfo;
import com.dw.urgentpoinner2user.bean.OrderParentInfo;
import com.dw.urgentpoinner2user.bean.OrderPayInfo;
import com.dw.urgentpoinner2user.bean.RunDetailsInfo;
import com.dw.urgentpoinner2user.iview.OrderView;
import com.dw.urgentpoinner2user.presenter.OrderPresenter;
import com.dw.urgentpoinner2user.tool.AlertDialogUtils;
import com.dw.urgentpoinner2user.ui.activity.AfterSaleActivity;
import com.dw.urgentpoinner2user.ui.activity.CommentActivity;
import com.dw.urgentpoinner2user.ui.activity.OrderDetailsActivity;
import com.dw.urgentpoinner2user.ui.activity.PayActivity;
import com.dw.urgentpoinner2user.ui.activity.ShopDetailsActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.Serializable;

/**
 * 订单列表fragment
 */
public class OrderListFragment extends BaseUiFragment implements OrderView {

    @BindView(R.id.order_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private Context mContext;
    private OrderListAdapter orderListAdapter;
    /**
     * Order type sent with every list request; initData overwrites it from the "type" argument.
     */
    private int ordertType = 0;
    /**
     * Page number of the latest request; every refresh path resets it to 1.
     */
    private int page = 1;
    private OrderPresenter mPresenter;
    private static OrderListFragment fragment;
    /**
     * True makes the next setOrderList replace the rows, false makes it append them; set before
     * each request.
     */
    private boolean isRefresh = false;
    /**
     * The order whose button was tapped last; setPayMent reads it, so it must be set before
     * getPayMent is called.
     */
    private OrderListInfo orderInfo;

    public OrderListFragment() {
    }

    public OrderListFragment(int ordertType) {
        this.ordertType=ordertType;
    }

    /**
     * The type goes both to the constructor and into the arguments; initData reads the arguments,
     * which are kept when the system recreates the fragment through the no-argument constructor.
     */
    public static OrderListFragment newInstance(String content,int ordertType) {
        Bundle args = new Bundle();
        args.putString("ARGS", content);
        args.putInt("type", ordertType);
        fragment = new OrderListFragment(ordertType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        mContext=getActivity();
        ordertType=getArguments().getInt("type");
        mPresenter=OrderPresenter.newInstance(this,mContext);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        easyRecyclerView.setAdapter(orderListAdapter= new OrderListAdapter(mContext));
        // First load: isRefresh is still false and the adapter is empty, so setOrderList simply
        // appends page 1.
        mPresenter.getOrderList(ordertType,page);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                page=1;
                mPresenter.getOrderList(ordertType,page);
            }
        });
        // onMoreShow is empty, so further pages load only when the footer is tapped. Example: with
        // pages 1 and 2 shown, a tap sets page to 3 and its rows are appended below.
        orderListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
            }
            @Override
            public void onMoreClick() {
                isRefresh=false;
                page++;
                mPresenter.getOrderList(ordertType,page);

            }
        });
        orderListAdapter.setOnHandleListener(new OrderListAdapter.OnHandleListener() {
            @Override
            public void onClick(OrderListInfo data) { //整行点击
                // Every activity started here uses request code 0, and onActivityResult reloads
                // page 1 on any return; a non-numeric id makes Integer.parseInt throw before the
                // activity opens.
                Intent mIntent=new Intent(mContext, OrderDetailsActivity.class);
                mIntent.putExtra("oid",Integer.parseInt(data.getId()));
                mIntent.putExtra("title",data.getShang_name());
                startActivityForResult(mIntent,0);
            }

            @Override
            public void onBtnClick(final int type, final OrderListInfo data, final OrderListInfo.BtnBean btnBean) { //底部按钮点击
                // Stored before the switch because the payment flow finishes later in setPayMent,
                // which needs this order.
                orderInfo = data;
                switch(type){
                    case 1:     //支付操作
                        mPresenter.getPayMent();
                        break;
                    case 2:     //取消订单
                    case 3:     //删除订单
                    case 6:     //确认收货
                        // Cancel, delete and confirm-receipt ask for confirmation first and call
                        // handleOrder only when the dialog's button is pressed; type 5 calls it at
                        // once.
                        AlertDialogUtils.orderChoice(mContext, type, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mPresenter.handleOrder(type, btnBean.getUrl(), data);
                            }
                        });
                        break;
                    case 5:     //提醒发货
                        mPresenter.handleOrder(type, btnBean.getUrl(), data);
                        break;
                    case 7:     //订单评价
                        Intent mIntent=new Intent(mContext, CommentActivity.class);
                        mIntent.putExtra("oid",Integer.parseInt(data.getId()));
                        mIntent.putExtra("title",data.getShang_name());
                        startActivityForResult(mIntent,0);
                        break;
                    case 8:     //售后
                    case 9:
                        Intent mIntent1=new Intent(mContext, AfterSaleActivity.class);
                        mIntent1.putExtra("oid",Integer.parseInt(data.getId()));
                        startActivityForResult(mIntent1,0);
                        break;
                    case 11:    //商家详情
                        Intent mIntent2=new Intent(mContext, ShopDetailsActivity.class);
                        mIntent2.putExtra("id",Integer.parseInt(data.getS_uid()));
                        startActivityForResult(mIntent2,0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setOrderList(OrderParentInfo order) {
        // When isRefresh is true the current rows are dropped first, so the response replaces
        // them; otherwise it is added after them.
        if(isRefresh)orderListAdapter.clear();
        orderListAdapter.addAll(order.getList());
        // 设置角标
        try{
            ((OrderFragment) getParentFragment()).setOrderBadge(order);
        }catch (Exception e){
            // Reached when the parent is missing or is not an OrderFragment, or when setOrderBadge
            // fails to parse a count; the rows added above stay.
            Log.e("error!",e.getMessage());
        }
    }

    @Override
    public void setOrderDetails(OrderDetailsInfo details) {
    }

    @Override
    public void setPayMent(GroupPayInfo groupPayInfo) {
        // Built from orderInfo, set when the pay button was tapped; the amount goes through
        // Double.parseDouble, so a non-numeric amount throws before PayActivity opens.
        OrderPayInfo payInfo = new OrderPayInfo();
        payInfo.setOrder_id(orderInfo.getId());
        payInfo.setOrder_sn(orderInfo.getOrder_sn());
        payInfo.setPaying_amount(Double.parseDouble(orderInfo.getPaying_amount()));

        Intent mIntent = new Intent(mContext, PayActivity.class);
        mIntent.putExtra("payment", (Serializable) groupPayInfo.getPayment());
        mIntent.putExtra("orderPayInfo",payInfo);
        mIntent.putExtra("balance", groupPayInfo.getBalance());
        mIntent.putExtra("type",1);
        startActivityForResult(mIntent,0);
    }
    @Override
    public void setRunDetailsInfo(RunDetailsInfo run) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return, whatever its request or result code and including a cancel, reloads page 1
        // and replaces the list.
        isRefresh=true;
        mPresenter.getOrderList(ordertType, page=1);
    }

    @Override
    public void showVIndeterminate() {
        easyRecyclerView.setRefreshing(true);
    }

    @Override
    public void dismissVIndeterminate() {
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void showVToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void HandleSuccess(int type, OrderListInfo data) {
        // Cancel and confirm-receipt reload page 1 and replace the list; delete removes just that
        // row from the adapter without a new request, and remind only shows a toast.
        switch(type){
            case 2: //取消订单
                showVToast("取消订单成功");
                isRefresh=true;
                mPresenter.getOrderList(ordertType, page=1); //刷新数据
                break;
            case 3: //删除订单
                orderListAdapter.remove(data);
                break;
            case 5: //提醒发货
                showVToast("提醒发货成功");
                break;
            case 6: //确认收货
                showVToast("确认收货成功");
                isRefresh=true;
                mPresenter.getOrderList(ordertType, page=1); //刷新数据
                break;
            default:
                break;
        }
    }
    /**
     * Called by OrderFragment on tab selection with the tab position, which equals this page's own
     * type; it marks the next response as a replacement and resets page to 1.
     */
    public void setType(int type) {
        ordertType=type;
        isRefresh=true;
        // a restored pager shows the fragments it restored; this one, never shown, has no list to load
        if (mPresenter == null) return;
        mPresenter.getOrderList(type, page=1);
    }
}
