/*
 * Callbacks for login and account: whether to go on to the next step, code, login and register
 * results, and a general success message.
 */
package com.dw.urgentpoinner2user.iview;

import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.bean.UserInfo;

public interface UserView extends BaseView {
    void showNext(boolean isNext);
    void getCodeSuccess(String msg);
    void loginSuccess(UserInfo userInfo);
    void registerSuccess(String msg);
    void HandleSuccess(String msg);
}
