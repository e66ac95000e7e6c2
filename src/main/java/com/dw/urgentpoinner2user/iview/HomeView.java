/*
 * Single callback that hands a view the home page HomeIndexInfo.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.HomeIndexInfo;

public interface HomeView extends BaseView {
    void getIndexData(HomeIndexInfo home);
}
