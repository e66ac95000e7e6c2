/*
 * Single callback that hands a view the cash record list, on top of BaseView.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.CashInfo;

import java.util.List;

public interface CashView extends BaseView{
    void getCashList(List<CashInfo> cashInfos);
}
