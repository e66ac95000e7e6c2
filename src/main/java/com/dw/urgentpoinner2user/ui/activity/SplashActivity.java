/*
 * Shows a splash layout for two seconds, then opens GuideActivity when no "first" value has been
 * stored in shared preferences, or MainActivity when one has, and finishes itself.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.tool.SharedPreferencesUtils;
import com.dw.urgentpoinner2user.tool.StatusBarUtil;

public class SplashActivity extends BaseDialogActivity {

    @BindView(R.id.parent)
    LinearLayout parent;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.transparentBar(true);
        // A Handler made here posts to the UI thread's looper, so run starts activities from the
        // UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new splashhandler(), 2000);
        StatusBarUtil.setParentMargin(parent,this,false,false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在此绑定
        ButterKnife.bind(this);
    }

    class splashhandler implements Runnable {
        @Override
        public void run() {
            // If the activity is already finishing, e.g. the user backed out during the delay, no
            // next screen is started.
            if (isFinishing()) {
                return;
            }
            Object first = SharedPreferencesUtils.readObject(
                    getApplicationContext(), "first");
            // readObject returning null means the "first" key was never written.
            if (first == null) {// 从来没有用过
                startActivity(new Intent(getApplication(), GuideActivity.class));
            } else {
                startActivity(new Intent(getApplication(), MainActivity.class));
            }
            // Finishing removes the splash from the back stack, so back does not return to it.
            finish();
        }
    }
}
