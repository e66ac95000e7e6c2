/*
 * One order row with display fields and its list of buttons. BtnBean is also used by
 * OrderDetailsInfo, so a button has the same shape on both screens. Amounts and step are strings.
 */
package com.dw.urgentpoinner2user.bean;

import java.util.List;

public class OrderListInfo {
    private String id;
    private String shang_name;
    private String s_uid;
    private String order_sn;
    private String paying_amount;
    private String add_time;
    private String goods_name;
    private String z_prices;
    private String step;
    private String head_portrait;
    /**
     * Null when the reply has no btn key, so iterating over it needs a null check first.
     */
    private List<BtnBean> btn;
    private boolean btnCreate;

    public String getId() {
        return id;
    }

    public String getShang_name() {
        return shang_name;
    }

    public String getS_uid() {
        return s_uid;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPaying_amount() {
        return paying_amount;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getZ_prices() {
        return z_prices;
    }

    public String getStep() {
        return step;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public List<BtnBean> getBtn() {
        return btn;
    }

    public void setBtnCreate(boolean btnCreate) {
        this.btnCreate = btnCreate;
    }

    /**
     * btn_id is an int and reads as 0 if missing. The label text is in lang, and color and url are
     * kept as raw strings.
     */
    public static class BtnBean {
        private int btn_id;
        private String lang;
        private String color;
        private String url;

        public int getBtn_id() {
            return btn_id;
        }

        public String getLang() {
            return lang;
        }

        public String getColor() {
            return color;
        }

        public String getUrl() {
            return url;
        }
    }
}
