/*
 * Single no-argument success callback on top of BaseView.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;

public interface FeedBackView extends BaseView {
    void OnSuccess();
}
