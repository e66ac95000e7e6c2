/*
 * Three view-side hooks: a progress indicator switched by the show and dismiss pair, and a text
 * message.
 */
package com.dw.urgentpoinner2user.base;

/**
 * 所有iview的父接口：网络回调通过它显示进度和提示
 */
public interface BaseView {

    void showVIndeterminate();

    void dismissVIndeterminate();

    void showVToast(String msg);
}
