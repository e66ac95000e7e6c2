/*
 * Callbacks a view receives for address work: the address list, the area list and a success
 * message for a completed action.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.AddressInfo;
import com.dw.urgentpoinner2user.bean.AreaInfo;

import java.util.List;

public interface AddressView extends BaseView {
    void getAddressList(List<AddressInfo> data);
    void getAreaList(List<AreaInfo> data);
    void handlerSuccess(String msg);
}
