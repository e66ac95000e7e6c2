/*
 * Detail reply for one order, split into an order part and a small part holding shang_name and
 * tel. OrderInfoBean holds the amounts, the address, the goods lines, payment, the run_* fields
 * and the buttons. Its buttons reuse OrderListInfo.BtnBean, so they have the same shape as buttons
 * on order list rows.
 */
package com.dw.urgentpoinner2user.bean;

import java.util.List;

public class OrderDetailsInfo {
    private OrderInfoBean order_info;
    private ShangInfoBean shang_info;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public ShangInfoBean getShang_info() {
        return shang_info;
    }

    public static class OrderInfoBean {
        private String id;
        private String order_sn;
        private String add_time;
        /**
         * schedule is an int and reads as 0 when missing, unlike most fields here, which stay
         * null.
         */
        private int schedule;
        private String persons;
        private String z_prices;
        private String discount;
        /**
         * pay is the only double amount. z_prices, discount, cut_money and the other money fields
         * are strings, so a sum that mixes them needs parsing first.
         */
        private double pay;
        private String consignee;
        private String mobile;
        /**
         * districtName uses camel case unlike its neighbours; with Gson's default naming the JSON
         * key must be exactly districtName.
         */
        private String districtName;
        private String address;
        private String message;
        private List<GoodsBean> goods;
        /**
         * Spelled shipping_free; renaming the field would stop it from being filled from the
         * reply.
         */
        private String shipping_free;
        private String lunch_box;
        /**
         * is_pay, is_free and the other flags are strings, so checks compare text rather than
         * booleans.
         */
        private String is_pay;
        private String payment;
        private String run_status;
        private String run_name;
        private String run_mobile;
        private String run_id;
        private String is_free;
        private String cut_money;
        /**
         * Here cash_coupon is a plain string, while OrderDoneInfo.cash_coupon is an object, so the
         * two come from differently shaped JSON.
         */
        private String cash_coupon;
        private String bonus;
        private String web_first_order;
        private String shang_first_order;
        private String confirm_time;
        /**
         * Uses OrderListInfo.BtnBean, so changing that type changes this list too.
         */
        private List<OrderListInfo.BtnBean> btn;
        private String s_uid;

        public String getId() {
            return id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getSchedule() {
            return schedule;
        }

        public String getPersons() {
            return persons;
        }

        public String getZ_prices() {
            return z_prices;
        }

        public String getDiscount() {
            return discount;
        }

        public double getPay() {
            return pay;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getAddress() {
            return address;
        }

        public String getMessage() {
            return message;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getShipping_free() {
            return shipping_free;
        }

        public String getLunch_box() {
            return lunch_box;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public String getPayment() {
            return payment;
        }

        public String getRun_status() {
            return run_status;
        }

        public String getRun_name() {
            return run_name;
        }

        public String getRun_mobile() {
            return run_mobile;
        }

        public String getRun_id() {
            return run_id;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getCut_money() {
            return cut_money;
        }

        public String getCash_coupon() {
            return cash_coupon;
        }

        public String getBonus() {
            return bonus;
        }

        public String getWeb_first_order() {
            return web_first_order;
        }

        public String getShang_first_order() {
            return shang_first_order;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public List<OrderListInfo.BtnBean> getBtn() {
            return btn;
        }

        public String getS_uid() {
            return s_uid;
        }

        /**
         * One goods line within the order; num, prices, title and img_url are all strings.
         */
        public static class GoodsBean {
            private String title;
            private String num;
            private String prices;
            private String img_url;

            public String getTitle() {
                return title;
            }

            public String getNum() {
                return num;
            }

            public String getPrices() {
                return prices;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }

    /**
     * Only shang_name and tel are kept; other keys in this part of the reply are ignored.
     */
    public static class ShangInfoBean {
        private String shang_name;
        private String tel;

        public String getShang_name() {
            return shang_name;
        }

        public String getTel() {
            return tel;
        }
    }
}
