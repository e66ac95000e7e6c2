/*
 * Lets the user enter a top-up amount and passes it on to PayActivity. initData reads a
 * GroupPayInfo from the "payment" extra, and initView shows its balance and restricts the amount
 * field with the money filter from RTUtils. The submit button validates the amount and then starts
 * PayActivity for a result. When PayActivity reports PAY_OK, this screen sets the same code as its
 * own result and closes.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.tool.HUtil;
import com.dw.urgentpoinner2user.tool.RTUtils;

import java.io.Serializable;

public class WalletPayActivity extends BaseDialogActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.walletPay_txt_balance)
    TextView txtBalance;
    @BindView(R.id.walletPay_edit_money)
    EditText editMoney;
    @BindView(R.id.walletPay_btn_submit)
    Button btnSubmit;
    private Context mContext;
    private GroupPayInfo groupPayInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wallet_pay;
    }

    @Override
    protected void initData() {
        mContext = this;
        // Null when the extra is absent; initView then leaves the balance text unset, and submit
        // stops after validation.
        groupPayInfo = (GroupPayInfo) getIntent().getSerializableExtra("payment");
    }

    @Override
    protected void initView() {
        titleName.setText("充值");
        // The filter from RTUtils.getInputMoney limits what can be typed into the amount field.
        editMoney.setFilters(new InputFilter[]{RTUtils.getInputMoney(editMoney)});
        if (groupPayInfo != null)
            txtBalance.setText(groupPayInfo.getBalance() + "元");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.walletPay_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:

                break;
            case R.id.walletPay_btn_submit:
                // Empty or whitespace-only input stops here with a prompt, so parseDouble never
                // sees an empty string.
                if (TextUtils.isEmpty(HUtil.ValueOf(editMoney).trim())) {
                    showShortToast("请输入充值金额");
                    break;
                }
                // Amounts below 10 are refused: 9.5 is rejected and 10 passes.
                if (Double.parseDouble(HUtil.ValueOf(editMoney).trim()) < 10) {
                    showShortToast("充值10元起哟");
                    break;
                }
                // Without payment info there is nothing to send to PayActivity, so the tap is
                // ignored with no message.
                if (groupPayInfo == null) {
                    break;
                }
                Intent mIntent = new Intent(mContext, PayActivity.class);
                mIntent.putExtra("balance", groupPayInfo.getBalance());
                mIntent.putExtra("payment", (Serializable) groupPayInfo.getPayment());
                // The amount is sent as the trimmed text rather than the parsed double, so
                // PayActivity receives exactly what was typed; this screen always sends type 3.
                mIntent.putExtra("price", HUtil.ValueOf(editMoney).trim());
                mIntent.putExtra("type", 3);
                // The request code is 0; onActivityResult checks only the result code.
                startActivityForResult(mIntent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A PAY_OK result from PayActivity is passed on to this screen's caller, and this screen
        // closes. Any other result leaves the user here to try again.
        if (resultCode == PayActivity.PAY_OK) {
            setResult(PayActivity.PAY_OK);
            finish();
        }
    }
}
