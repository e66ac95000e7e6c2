/*
 * Holds one cash entry as six text fields (amounts, dates, description and a name), filled and
 * read through plain getters and setters. No value is parsed or checked here, so an amount such as
 * money stays whatever string was set. Any field that is never set stays null.
 */
package com.dw.urgentpoinner2user.bean;

public class CashInfo {
    private String min_money;
    private String desc;
    private String start_date;
    private String money;
    private String shang_name;
    private String limit_date;

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getShang_name() {
        return shang_name;
    }

    public void setShang_name(String shang_name) {
        this.shang_name = shang_name;
    }

    public String getLimit_date() {
        return limit_date;
    }

    public void setLimit_date(String limit_date) {
        this.limit_date = limit_date;
    }
}
