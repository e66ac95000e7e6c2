/*
 * Lists the user's delivery addresses in one of two modes set by the "jump" extra. With 0, tapping
 * an address opens it for editing; with any other value, the tapped address goes back to the
 * caller with ADDRESS_SELECT. Edits, removals and default changes go through AddressPresenter.
 * Each successful change, and each NEED_REFRESH result from AddAddressActivity, reloads the list
 * through getAddressList. Every reload also resets the activity result, so a caller the user
 * simply backs out of still learns whether any address exists and which one is the default.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.ReceiptAddressAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.AddressInfo;
import com.dw.urgentpoinner2user.bean.AreaInfo;
import com.dw.urgentpoinner2user.iview.AddressView;
import com.dw.urgentpoinner2user.presenter.AddressPresenter;
import com.dw.urgentpoinner2user.tool.AlertDialogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

public class ReceiptAddressActivity extends BaseDialogActivity implements AddressView {
    /**
     * Result codes read by the caller: ADDRESS_SELECT carries an "address" extra, and NO_ADDRESS
     * means the loaded list was empty.
     */
    public static final int ADDRESS_SELECT = 8888;
    public static final int HAVE_DEFAULT = 5523;
    public static final int NO_ADDRESS = 1212;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.receiptAddress_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.receiptAddress_btn_addAddress)
    Button btn_addAddress;

    private ReceiptAddressAdapter addressAdapter;
    private AddressPresenter mPresenter;
    private Context mContext;
    /**
     * 0 means manage mode and any other value means pick mode; the row click listener in
     * initListener branches on it.
     */
    private int jump = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_receipt_address;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = AddressPresenter.newInstance(this, mContext);
        jump = getIntent().getIntExtra("jump", 0);
    }

    @Override
    protected void initView() {
        titleName.setText("收货地址");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        easyRecyclerView.setAdapter(addressAdapter = new ReceiptAddressAdapter(mContext));
        // The first load runs here; later loads come from handlerSuccess and onActivityResult.
        mPresenter.getAddressList();
    }

    @Override
    protected void initListener() {
        addressAdapter.setOnShoppingAddressHandleListener(new ReceiptAddressAdapter.OnReceiptAddressHandleListener() {
            @Override
            public void onDefault(boolean isSet, AddressInfo addressInfo) {
                // The setDefault request is sent whatever isSet holds; the list is redrawn once
                // handlerSuccess reports "default".
                mPresenter.setDefault(addressInfo.getAddress_id());
            }

            @Override
            public void onEdit(AddressInfo addressInfo) {
                Intent mIntent = new Intent(mContext, AddAddressActivity.class);
                mIntent.putExtra("address", addressInfo);
                // Request code 0 is never checked; onActivityResult reacts only to the result
                // code.
                startActivityForResult(mIntent, 0);
            }

            @Override
            public void onRemove(final AddressInfo addressInfo) {
                // The remove request is sent only after the user confirms the dialog.
                AlertDialogUtils.choice(mContext, "您确认要删除该地址吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.remove(addressInfo.getAddress_id());
                    }
                });
            }

            @Override
            public void onClick(AddressInfo addressInfo) {
                if (jump == 0) {
                    Intent mIntent = new Intent(mContext, AddAddressActivity.class);
                    mIntent.putExtra("address", addressInfo);
                    startActivityForResult(mIntent, 0);
                } else {
                    // In pick mode the chosen address is added to the launching intent itself and
                    // sent back, so any extras the caller sent return with it.
                    Intent i = ReceiptAddressActivity.this.getIntent();
                    i.putExtra("address", addressInfo);
                    setResult(ADDRESS_SELECT, i);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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
    public void getAddressList(List<AddressInfo> addressList) {
        addressAdapter.clear();
        addressAdapter.addAll(addressList);
        if (addressAdapter.getAllData().size() <= 0) {
            setResult(NO_ADDRESS);
        }else {
            Intent mIntent = getIntent();
            // Each entry whose defaultX is "1" overwrites the extra, so if several are marked the
            // last one wins; if none is marked, no address is added.
            for (AddressInfo addressInfo : addressList) {
                if (addressInfo.getDefaultX().equals("1")) {
                    mIntent.putExtra("address", addressInfo);
                }
            }
            setResult(ADDRESS_SELECT, mIntent);
        }
    }

    @Override
    public void getAreaList(List<AreaInfo> areaList) {

    }

    @Override
    public void handlerSuccess(String action) {
        // Only the remove and default actions trigger a reload; other action names are ignored.
        if (action.equals("remove") || action.equals("default")) {
            mPresenter.getAddressList();
        }

    }

    @OnClick({R.id.title_back, R.id.receiptAddress_btn_addAddress, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.receiptAddress_btn_addAddress:
                // Opened through the base class helper; a new address appears in the list only
                // once AddAddressActivity returns NEED_REFRESH to onActivityResult.
                super.startActivityForResult(AddAddressActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add button and both edit paths end here; any other result code leaves the list as it
        // was.
        if (resultCode == AddAddressActivity.NEED_REFRESH) {
            mPresenter.getAddressList();
        }
    }
}
