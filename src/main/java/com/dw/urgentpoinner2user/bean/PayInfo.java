/*
 * Reply with one section per payment channel plus a cash coupon, and each section is null when its
 * key is missing. Only CouponBean is Serializable. PayInfo, WxBean and AlipayBean are not, so they
 * cannot be put in an Intent as Serializable extras.
 */
package com.dw.urgentpoinner2user.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PayInfo {
    private WxBean wx;
    private AlipayBean alipay;
    private CouponBean cash_coupon;

    public WxBean getWx() {
        return wx;
    }

    public AlipayBean getAlipay() {
        return alipay;
    }

    public CouponBean getCash_coupon() {
        return cash_coupon;
    }

    public static class WxBean {
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and the annotation keeps the
         * JSON key package.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * timestamp, noncestr and the other values stay strings exactly as received, with no
         * number conversion.
         */
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }

    public static class AlipayBean {
        /**
         * Every value in this section, including price, is a string kept as received.
         */
        private String order_id;
        private String price;
        private String service_name;
        private String desc;
        private String notify_url;
        private String passback_params;

        public String getOrder_id() {
            return order_id;
        }

        public String getPrice() {
            return price;
        }

        public String getService_name() {
            return service_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getPassback_params() {
            return passback_params;
        }
    }

    public static class CouponBean implements Serializable {
        /**
         * A missing empty key reads as false, and in that case the string fields are still null.
         */
        private boolean empty;
        private String money;
        private String shang_name;
        private String desc;
        /**
         * start_date and limit_date are strings, so any date comparison needs parsing first.
         */
        private String start_date;
        private String limit_date;

        public boolean isEmpty() {
            return empty;
        }

        public String getMoney() {
            return money;
        }

        public String getShang_name() {
            return shang_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getLimit_date() {
            return limit_date;
        }
    }
}
