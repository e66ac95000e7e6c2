/*
 * Callbacks an order screen receives: the order list wrapped in OrderParentInfo, an order's
 * details, errand run details, payment data as GroupPayInfo, and a success notice.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.bean.OrderDetailsInfo;
import com.dw.urgentpoinner2user.bean.OrderListInfo;
import com.dw.urgentpoinner2user.bean.OrderParentInfo;
import com.dw.urgentpoinner2user.bean.RunDetailsInfo;

public interface OrderView extends BaseView {
    void setOrderList(OrderParentInfo orderListInfo);
    void setOrderDetails(OrderDetailsInfo detailsInfo);
    void setRunDetailsInfo(RunDetailsInfo runDetailsInfo);
    void setPayMent(GroupPayInfo payInfo);
    /**
     * The int type and the order entry travel together, so one callback can report different
     * actions on the same order.
     */
    void HandleSuccess(int type, OrderListInfo listInfo);
}
