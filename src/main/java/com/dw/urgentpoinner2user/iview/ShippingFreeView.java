/*
 * Callbacks for the shipping fee screen: its index data and the payment data.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.bean.ShippingFreeInfo;

public interface ShippingFreeView extends BaseView{
    void setIndexData(ShippingFreeInfo info);

    void setPayMent(GroupPayInfo payInfo);
}
