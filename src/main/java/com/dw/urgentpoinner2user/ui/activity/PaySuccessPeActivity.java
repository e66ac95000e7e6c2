/*
 * Shows the confirmation screen after a shipping-free card or a group-buy voucher is bought,
 * taking the title, image and text from the "type" extra that PayActivity passes. The look button
 * then either just closes the screen for a card, or opens MyBuyingTicketActivity and closes for a
 * voucher.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;

public class PaySuccessPeActivity extends BaseDialogActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.success_ge_img)
    ImageView img;
    @BindView(R.id.success_ge_desc)
    TextView desc;
    @BindView(R.id.success_ge_look)
    TextView look;

    private Context mContext;
    private int type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_success_ge;
    }

    @Override
    protected void initData() {
        mContext = this;
        // -1 when the extra is missing; initView and the look button then match no case, so the
        // layout's own content stays and the button does nothing.
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    protected void initView() {
        switch (type) {
            case 2://包邮卡
                titleName.setText("包邮卡");
                img.setImageResource(R.mipmap.ic_byk);
                desc.setText("包邮卡购买成功了");
                break;
            case 4://团购券
                titleName.setText("团购券");
                img.setImageResource(R.mipmap.ic_tuangouquan);
                desc.setText("团购券购买成功了");
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.success_ge_look, R.id.title_back, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.success_ge_look:
                switch (type) {
                    case 2://包邮卡
                        // For a card, the look button only closes the screen, just like the back
                        // arrow.
                        finish();
                        break;
                    case 4://团购券
                        //查看团购券
                        Intent mIntent = new Intent(mContext, MyBuyingTicketActivity.class);
                        startActivity(mIntent);
                        // Finishing after the ticket list is started keeps this confirmation off
                        // the back stack.
                        finish();
                        break;
                }
                break;
        }
    }
}
