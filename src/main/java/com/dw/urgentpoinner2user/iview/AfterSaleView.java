/*
 * Callbacks a view receives for after-sale: the after-sale type data and a bare success signal.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.AfterSaleTypeInfo;

public interface AfterSaleView extends BaseView{
    void setAfterType(AfterSaleTypeInfo typeInfo);
    void HandleSuccess();
}
