/*
 * Single callback that hands a view the bonus list, on top of BaseView.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.BonusInfo;

import java.util.List;

public interface BonusView extends BaseView {
    void getBonusList(List<BonusInfo> bonusInfos);
}
