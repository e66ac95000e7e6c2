/*
 * Single callback that hands a view the OrderPayInfo once an order is done.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.OrderPayInfo;

public interface OrderDoneView extends BaseView{
    void doneSuccess(OrderPayInfo payInfo);
}
