/*
 * Single callback that hands a view the GroupByInfo list for its index page.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.GroupByInfo;

import java.util.List;

public interface GroupByView extends BaseView{
    void setIndexData(List<GroupByInfo> data);
}
