/*
 * A version screen that shows the installed version name. Based on MyApplication.isVersionNew it
 * shows either the "is new" label or a check button, never both. Tapping the check button starts
 * an update check with the update plugin's UpdateBuilder.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.tool.HUtil;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

/**
 *  检查更新
 */
public class CheckVersionActivity extends BaseDialogActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.version_isNew)
    TextView versionIsNew;
    @BindView(R.id.version_logo)
    ImageView versionLogo;
    @BindView(R.id.version_check)
    TextView versionCheck;

    private Context mContext;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_check_version;
    }

    @Override
    protected void initData() {
        mContext=this;
    }

    @Override
    protected void initView() {
        titleName.setText("检查更新");
        // The version name gets a "v" prefix, so "1.2" is shown as "v1.2".
        versionName.setText("v"+HUtil.getVersion(mContext).versionName);
        // The flag is read only once, when the view is set up, so a change while the screen is
        // open is not reflected.
        if (MyApplication.isVersionNew){
            versionIsNew.setVisibility(View.VISIBLE);
            versionCheck.setVisibility(View.GONE);
        } else {
            versionIsNew.setVisibility(View.GONE);
            versionCheck.setVisibility(View.VISIBLE);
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
    @OnClick({R.id.version_check,R.id.title_back,R.id.title_menu})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.version_check:
                // Starts the check with UpdateBuilder's default setup; nothing here handles its
                // outcome.
                UpdateBuilder.create().check();
                break;
        }
    }

}
