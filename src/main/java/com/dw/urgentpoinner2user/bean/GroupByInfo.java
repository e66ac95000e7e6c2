/*
 * Serializable record, so it can be passed between screens. id, name, worth, price, img_url, code,
 * code_img and is_used are all strings, so amounts and the is_used flag are compared as text
 * unless parsed.
 */
package com.dw.urgentpoinner2user.bean;

import java.io.Serializable;

public class GroupByInfo implements Serializable {
    private String id;
    private String name;
    private String worth;
    private String price;
    private String img_url;
    private String code;
    private String code_img;
    private String is_used;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWorth() {
        return worth;
    }

    public String getPrice() {
        return price;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getCode() {
        return code;
    }

    public String getCode_img() {
        return code_img;
    }

    public String getIs_used() {
        return is_used;
    }
}
