/*
 * Serializable reply carrying a shipping fee, a persons list, an address, discount data, a bonus
 * list, payment methods and a balance. It can be handed whole to another screen. Java
 * serialization writes the nested objects as well, so every field type must be serializable too;
 * the nested beans below and BonusInfo all implement Serializable.
 */
package com.dw.urgentpoinner2user.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDoneInfo implements Serializable {
    private String shipping_fee;
    private List<String> persons;
    private AddressBean address;
    /**
     * free_id and web_first_order are ints and first_order_money is a double, so they read as 0
     * when missing, while the string fields stay null.
     */
    private int free_id;
    private CashCouponBean cash_coupon;
    private FullCutBean full_cut;
    private double first_order_money;
    private int web_first_order;
    /**
     * BonusInfo is Serializable, so the bonus list can travel with the outer object.
     */
    private List<BonusInfo> user_bonus;
    private List<PaymentInfo> payment;
    private String balance;

    public String getShipping_fee() {
        return shipping_fee;
    }

    public List<String> getPersons() {
        return persons;
    }

    public AddressBean getAddress() {
        return address;
    }

    public int getFree_id() {
        return free_id;
    }

    public CashCouponBean getCash_coupon() {
        return cash_coupon;
    }

    public FullCutBean getFull_cut() {
        return full_cut;
    }

    public double getFirst_order_money() {
        return first_order_money;
    }

    public int getWeb_first_order() {
        return web_first_order;
    }

    public List<BonusInfo> getUser_bonus() {
        return user_bonus;
    }

    public List<PaymentInfo> getPayment() {
        return payment;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Implements Serializable because serializing OrderDoneInfo also writes this object, and a
     * nested object that is not serializable makes that fail.
     */
    public static class AddressBean implements Serializable {
        private String id;
        private String consignee;
        private String mobile;
        /**
         * provinceName, cityName and districtName are camel case, unlike AddressInfo's
         * province_name style, so the two classes are filled from different keys.
         */
        private String provinceName;
        private String cityName;
        private String districtName;
        private String address;
        private String door_number;

        public String getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getAddress() {
            return address;
        }

        public String getDoor_number() {
            return door_number;
        }
    }

    /**
     * cash_id and money are strings; this object is null when the reply has no cash_coupon.
     */
    public static class CashCouponBean implements Serializable {
        private String cash_id;
        private String money;

        public String getCash_id() {
            return cash_id;
        }

        public String getMoney() {
            return money;
        }
    }

    /**
     * cut_money and min_money are strings, so a threshold check must parse them rather than
     * compare text, where "9" sorts after "10".
     */
    public static class FullCutBean implements Serializable {
        private String cut_money;
        private String min_money;

        public String getCut_money() {
            return cut_money;
        }

        public String getMin_money() {
            return min_money;
        }
    }
}
