/*
 * Serializable pair of a balance string and a list of PaymentInfo; OrderDoneInfo carries the same
 * two fields.
 */
package com.dw.urgentpoinner2user.bean;

import java.io.Serializable;
import java.util.List;

public class GroupPayInfo implements Serializable {
    private String balance;
    private List<PaymentInfo> payment;

    public String getBalance() {
        return balance;
    }

    public List<PaymentInfo> getPayment() {
        return payment;
    }
}
