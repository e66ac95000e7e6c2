/*
 * Single callback that hands a view the PayInfo after a submit succeeds.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.PayInfo;

public interface PayView extends BaseView {
    void SubmitSuccess(PayInfo payInfo);
}
