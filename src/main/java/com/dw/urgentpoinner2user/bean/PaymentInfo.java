/*
 * One payment option as read-only data: display text, an integer code and a logo string. No setter
 * or constructor writes the fields, so only deserialization or reflection fills them.
 */
package com.dw.urgentpoinner2user.bean;

import java.io.Serializable;

public class PaymentInfo implements Serializable {
    private String payment;
    private int code;
    private String logo;

    public String getPayment() {
        return payment;
    }

    public int getCode() {
        return code;
    }

    public String getLogo() {
        return logo;
    }
}
