/*
 * Serializable record with setters, so it can be built in code as well as parsed, and then passed
 * between screens.
 */
package com.dw.urgentpoinner2user.bean;

import java.io.Serializable;

public class OrderPayInfo implements Serializable {
    private String order_id;
    private String order_sn;
    /**
     * paying_amount is a double, so it is 0.0 until it is set or parsed.
     */
    private double paying_amount;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public double getPaying_amount() {
        return paying_amount;
    }

    public void setPaying_amount(double paying_amount) {
        this.paying_amount = paying_amount;
    }
}
