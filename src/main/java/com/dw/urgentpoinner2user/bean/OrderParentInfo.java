/*
 * Pairs a list of OrderListInfo rows with four extra strings named one to four; each is null if
 * its key is missing.
 */
package com.dw.urgentpoinner2user.bean;

import java.util.List;

public class OrderParentInfo {
    private List<OrderListInfo> list;
    private String one;
    private String two;
    private String three;
    private String four;

    public List<OrderListInfo> getList() {
        return list;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }

    public String getFour() {
        return four;
    }
}
