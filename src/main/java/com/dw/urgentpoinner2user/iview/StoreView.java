/*
 * Callbacks a store screen receives, each passing one result to the view: categories, the store
 * list, store info, store details with goods, data for a done order, goods images, collect status
 * as an int, and store comments.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.CategoryInfo;
import com.dw.urgentpoinner2user.bean.GoodsImageInfo;
import com.dw.urgentpoinner2user.bean.OrderDoneInfo;
import com.dw.urgentpoinner2user.bean.StoreCommentInfo;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.bean.StoreListInfo;
import com.dw.urgentpoinner2user.bean.StoreMsgInfo;

import java.util.List;

public interface StoreView extends BaseView {

    void setCategory(List<CategoryInfo> categoryInfos);
    void setStoreList(List<StoreListInfo> storeListInfos);
    void setStoreInfo(StoreMsgInfo info);
    void setStoreDetails(StoreDetailsInfo detailsInfo);
    void setDoneInfo(OrderDoneInfo doneInfo);
    void setGoodsImage(GoodsImageInfo imageInfo);
    /**
     * Only an int is passed, so the view must read the collect state from the value alone.
     */
    void collectStatus(int type);
    void setCommentInfo(StoreCommentInfo commentInfo);
}
