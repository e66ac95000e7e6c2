/*
 * Callbacks for messages: the message list, a single message, and a success carrying the message
 * it concerns.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.MessageInfo;

import java.util.List;

public interface MessageView extends BaseView {
    void setMessageList(List<MessageInfo> messageInfos);
    void setMessage(MessageInfo info);
    void handleSuccess(MessageInfo info);
}
