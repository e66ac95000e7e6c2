/*
 * Serializable record, so it can travel between screens and inside OrderDoneInfo. money,
 * condition, use_end_time and status are all strings, so any arithmetic or comparison needs
 * parsing first.
 */
package com.dw.urgentpoinner2user.bean;

import java.io.Serializable;

public class BonusInfo implements Serializable {
    private String id;
    private String name;
    private String money;
    private String condition;
    private String use_end_time;
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getCondition() {
        return condition;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public String getStatus() {
        return status;
    }
}
