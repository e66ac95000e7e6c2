/*
 * Read-only store profile data: a StoreBean with contact details, licences, notice, opening hours
 * and image list, plus a ShippingBean naming the shipping method. Nothing here sets a value, so
 * everything comes from deserialization.
 */
package com.dw.urgentpoinner2user.bean;

import java.util.List;

public class StoreMsgInfo {
    private StoreBean store;
    private ShippingBean shipping;

    public StoreBean getStore() {
        return store;
    }

    public ShippingBean getShipping() {
        return shipping;
    }

    /**
     * Every field is a String except imgs, a list of image strings that stays null if
     * deserialization does not set it.
     */
    public static class StoreBean {
        private String shang_name;
        private String address;
        private String tel;
        private String food_license;
        private String business_license;
        private List<String> imgs;
        private String notice;
        private String open_time;

        public String getShang_name() {
            return shang_name;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getFood_license() {
            return food_license;
        }

        public String getBusiness_license() {
            return business_license;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getNotice() {
            return notice;
        }

        public String getOpen_time() {
            return open_time;
        }
    }

    /**
     * Holds only the shipping method's display name.
     */
    public static class ShippingBean {
        private String shipping_name;

        public String getShipping_name() {
            return shipping_name;
        }
    }
}
