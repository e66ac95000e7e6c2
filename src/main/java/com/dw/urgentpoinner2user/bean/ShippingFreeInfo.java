/*
 * Read-only data for a free-shipping offer: one FreeInfoBean summary, a list of purchasable
 * ListBean cards and a mobile string. Every count, price, limit and validity is a String, so
 * callers must parse values before doing any arithmetic. Nothing here sets a field; values arrive
 * only through deserialization.
 */
package com.dw.urgentpoinner2user.bean;

import java.io.Serializable;
import java.util.List;

public class ShippingFreeInfo {
    private FreeInfoBean free_info;
    private List<ListBean> list;
    private String mobile;

    public FreeInfoBean getFree_info() {
        return free_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Summary of the free-shipping entitlement. Unlike ListBean it is not Serializable, so it
     * cannot be put into an Intent extra as a Serializable by itself.
     */
    public static class FreeInfoBean {
        private String free_id;
        private String number;
        private String validity;
        private String type_name;
        private String limit;
        private String total_num;

        public String getFree_id() {
            return free_id;
        }

        public String getNumber() {
            return number;
        }

        public String getValidity() {
            return validity;
        }

        public String getType_name() {
            return type_name;
        }

        public String getLimit() {
            return limit;
        }

        public String getTotal_num() {
            return total_num;
        }
    }

    /**
     * Serializable on its own, so a single card can go into an Intent or Bundle without the
     * enclosing ShippingFreeInfo, which is not Serializable. is_buy is a String, so it is compared
     * as text.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String card_name;
        private String price;
        private String number;
        private String is_buy;

        public String getId() {
            return id;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getPrice() {
            return price;
        }

        public String getNumber() {
            return number;
        }

        public String getIs_buy() {
            return is_buy;
        }
    }
}
