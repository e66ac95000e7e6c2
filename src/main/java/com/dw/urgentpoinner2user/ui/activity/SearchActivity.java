/*
 * Search screen that takes a shop name from a text field and hands it to NearShopActivity. The
 * back icon and the submit text both reach onClick; submit rejects blank input with a toast, and
 * otherwise starts the shop list with the text under the "search" extra.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.tool.HUtil;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseDialogActivity {

    private Context mContext;
    @BindView(R.id.search_img_back)
    ImageView imgBack;
    @BindView(R.id.search_edit)
    EditText edit;
    @BindView(R.id.search_tv_submit)
    TextView tvSubmit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        mContext = this;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.search_img_back, R.id.search_tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_img_back:
                finish();
                break;
            case R.id.search_tv_submit:
                // TextUtils.isEmpty treats both null and "" as blank, so an empty field only shows
                // the prompt toast and the screen stays open.
                if (TextUtils.isEmpty(HUtil.ValueOf(edit))) {
                    showShortToast("请输入店铺名称");
                } else {
                    Intent mIntent = new Intent(mContext, NearShopActivity.class);
                    mIntent.putExtra("search", HUtil.ValueOf(edit));
                    startActivity(mIntent);

                    // Closing here means pressing back on NearShopActivity returns to the screen
                    // before the search, not to this one.
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
