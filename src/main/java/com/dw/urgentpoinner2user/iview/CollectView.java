/*
 * Single callback that hands a view the collected stores as a StoreListInfo list.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.StoreListInfo;

import java.util.List;

public interface CollectView extends BaseView {
    void setCollectList(List<StoreListInfo> storeListInfos);
}
