/*
 * Base fragment that runs the subclass hooks initData, initView and initListener once the host
 * activity exists. It also offers a toast helper and one progress dialog that is built on first
 * use and is dismissed when the fragment is destroyed.
 */
package com.dw.urgentpoinner2user.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dw.urgentpoinner2user.customview.LightProgressDialog;

/**
 * 页面碎片基类：子类在onCreateView里绑定视图，初始化在onActivityCreated里执行
 */
public abstract class BaseUiFragment extends Fragment {

    /**
     * Built on the first showIndeterminate call and reused afterwards, so repeated calls never
     * stack a second dialog.
     */
    private Dialog progressDialog;

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * The views from onCreateView already exist at this point, so initView can look them up. Data
     * is loaded before the views that show it, and listeners are attached last so no handler runs
     * before setup is done.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        initListener();
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showIndeterminate() {
        // A dialog needs a live activity window, so the call does nothing while the fragment is
        // detached or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = LightProgressDialog.create(getActivity());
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

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the fragment.
        dismissIndeterminate();
        super.onDestroy();
    }
}
