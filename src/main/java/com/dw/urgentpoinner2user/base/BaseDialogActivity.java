/*
 * Base activity that sets the layout given by the subclass in onCreate. It then runs initData,
 * initView and initListener in that order from onPostCreate, after the subclass's own onCreate has
 * finished. It also shares helpers used by pages: a lazily created progress dialog, toasts,
 * fragment switching by hide and show, activity launching and keyboard hiding. The progress dialog
 * is dismissed in onDestroy, so a page that finishes while loading does not leave it showing.
 */
package com.dw.urgentpoinner2user.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dw.urgentpoinner2user.customview.LightProgressDialog;

/**
 * 所有页面的基类。子类在super.onCreate之后才绑定视图，所以初始化放在onPostCreate里。
 */
public abstract class BaseDialogActivity extends AppCompatActivity {

    private Dialog progressDialog;

    protected abstract int getContentViewId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is in place before the subclass's onCreate code continues, so views can be
        // found in the init methods.
        setContentView(getContentViewId());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Data is prepared before views are set up, and listeners are attached last.
        initData();
        initView();
        initListener();
    }

    /** 透明状态栏和导航栏，内容延伸到系统栏下 */
    protected void transparentBar(boolean isTransparent) {
        if (isTransparent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showIndeterminate() {
        // No dialog is shown once the activity is finishing, since the window is going away.
        if (isFinishing()) {
            return;
        }
        // Created once and reused, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = LightProgressDialog.create(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissIndeterminate() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** 隐藏from，显示to（首次显示时添加到containerId） */
    public void replaceFragment(Fragment from, Fragment to, int containerId, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Passing the same fragment as from and to only shows it, and a null from hides nothing.
        if (from != null && from != to) {
            transaction.hide(from);
        }
        // Fragments are added only once and then hidden or shown, so their views and state survive
        // switching.
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to, tag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commit() is asynchronous; the switch takes effect on a later frame.
        transaction.commit();
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Class<?> clazz) {
        startActivityForResult(new Intent(this, clazz), 0);
    }

    public void hideSoftInput() {
        // peekDecorView returns null before the window's view exists, and in that case nothing
        // happens.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the dialog is removed while its window still exists.
        dismissIndeterminate();
        super.onDestroy();
    }
}
