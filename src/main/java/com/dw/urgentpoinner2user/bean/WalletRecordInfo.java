/*
 * One wallet history entry: title, money amount and add_time, all read-only Strings.
 */
package com.dw.urgentpoinner2user.bean;

public class WalletRecordInfo {
    private String title;
    private String money;
    private String add_time;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getAdd_time() {
        return add_time;
    }
}
