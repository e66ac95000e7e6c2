/*
 * Callbacks for commenting: the tag data to choose from and a success signal.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.CommentTagInfo;

public interface CommentView extends BaseView {
    void setTag(CommentTagInfo tagInfos);
    void commentSuccess();
}
