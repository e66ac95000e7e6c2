/*
 * Callbacks for the wallet: its index info, the list of wallet records, and payment data.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.bean.WalletIndexInfo;
import com.dw.urgentpoinner2user.bean.WalletRecordInfo;

import java.util.List;

public interface WalletView extends BaseView {
    void setIndexInfo(WalletIndexInfo info);
    void setWalletRecord(List<WalletRecordInfo> recordInfos);

    void setPayMent(GroupPayInfo payInfo);
}
