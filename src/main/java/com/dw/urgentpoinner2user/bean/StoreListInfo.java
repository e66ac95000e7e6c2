/*
 * Holds one store list entry as it is stored, read and written only through getters and setters,
 * with no conversion or checks. Most values, including lat, lng, prices, fees and sale counts, are
 * kept as strings. Only distance and comment are doubles, so they read as 0.0 when never set,
 * while an unset string reads as null.
 */
package com.dw.urgentpoinner2user.bean;

public class StoreListInfo {
    /**
     * lat and lng are strings, so any computation on the position must parse them first; distance
     * is a separate numeric field and is not derived from them here.
     */
    private String lat;
    private String head_portrait;
    /**
     * A primitive double, so an unset value reads as 0.0 rather than null.
     */
    private double distance;
    private String lng;
    private String first_order;
    private String shang_name;
    private String start_price;
    private String shipping_name;
    private String shipping_fee;
    private String total_sale;
    private String month_sale;
    private String group_buy;
    private String id;
    /**
     * Also a primitive double, defaulting to 0.0, unlike the string fields around it.
     */
    private double comment;
    private String full_cut;

    public String getFirst_order() {
        return first_order;
    }

    public void setFirst_order(String first_order) {
        this.first_order = first_order;
    }

    public String getGroup_buy() {
        return group_buy;
    }

    public void setGroup_buy(String group_buy) {
        this.group_buy = group_buy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getShang_name() {
        return shang_name;
    }

    public void setShang_name(String shang_name) {
        this.shang_name = shang_name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getStart_price() {
        return start_price;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getTotal_sale() {
        return total_sale;
    }

    public void setTotal_sale(String total_sale) {
        this.total_sale = total_sale;
    }

    public String getMonth_sale() {
        return month_sale;
    }

    public void setMonth_sale(String month_sale) {
        this.month_sale = month_sale;
    }

    public double getComment() {
        return comment;
    }

    public void setComment(double comment) {
        this.comment = comment;
    }

    public String getFull_cut() {
        return full_cut;
    }

    public void setFull_cut(String full_cut) {
        this.full_cut = full_cut;
    }
}
