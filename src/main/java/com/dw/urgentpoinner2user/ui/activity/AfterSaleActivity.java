/*
 * A refund request screen. It reads the order id "oid", loads the list of after-sale reasons
 * through AfterSalePresenter into an AfterTypeAdapter list, and on submit sends the order id, the
 * typed text and the adapter's chosen reason. When the presenter reports success, HandleSuccess
 * shows a toast, returns result code 7648 and closes the screen.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.AfterTypeAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.AfterSaleTypeInfo;
import com.dw.urgentpoinner2user.customview.MyListView;
import com.dw.urgentpoinner2user.iview.AfterSaleView;
import com.dw.urgentpoinner2user.presenter.AfterSalePresenter;
import com.dw.urgentpoinner2user.tool.HUtil;

/**
 *  售后申请
 */
public class AfterSaleActivity extends BaseDialogActivity implements AfterSaleView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.afterSale_listView)
    MyListView listView;
    @BindView(R.id.afterSale_edit_content)
    EditText editContent;
    @BindView(R.id.afterSale_btn_submit)
    Button btnSubmit;

    private Context mContext;
    private AfterTypeAdapter typeAdapter;
    private AfterSalePresenter mPresenter;
    /**
     * Order being refunded; an absent "oid" extra leaves it 0.
     */
    private int oid;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected void initData() {
        mContext=this;
        mPresenter=AfterSalePresenter.newInstance(this,mContext);
        oid=getIntent().getIntExtra("oid",0);
    }

    @Override
    protected void initView() {
        titleName.setText("申请退款");
        // The requested reason types are handed back through setAfterType, which adds them to
        // typeAdapter.
        mPresenter.getAfterType();
        listView.setAdapter(typeAdapter=new AfterTypeAdapter(mContext));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.title_back,R.id.afterSale_btn_submit,R.id.title_menu})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.afterSale_btn_submit:
                // The presenter receives the text and typeAdapter's current choice as they are at
                // the moment of the tap.
                mPresenter.submitAfterSale(oid, HUtil.ValueOf(editContent),typeAdapter.getChoice());
                break;
        }
    }

    @Override
    public void setAfterType(AfterSaleTypeInfo typeInfo) {
        typeAdapter.addAll(typeInfo.getType());
    }

    @Override
    public void HandleSuccess() {
        showVToast("提交成功，我们会认真处理您反馈的内容");
        // The caller receives 7648 as the result code.
        setResult(7648);
        finish();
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
