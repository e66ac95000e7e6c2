/*
 * Serializable address record, so it can be placed in an Intent or Bundle. It has only getters, so
 * its fields are filled reflectively, for example by Gson, which matches each JSON key to the
 * field with the same name. Province, city and district are kept both as plain fields and as
 * separate *_name fields, and the point is held as lat and lng.
 */
package com.dw.urgentpoinner2user.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AddressInfo implements Serializable {
    private String address_id;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    private String door_number;
    /**
     * lat and lng are strings, so they must be parsed before any arithmetic or map use.
     */
    private String lat;
    private String lng;
    /**
     * The JSON key default is a Java keyword, so the field takes another name and the annotation
     * maps the key back to it.
     */
    @SerializedName("default")
    private String defaultX;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getAddress() {
        return address;
    }

    public String getDoor_number() {
        return door_number;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getDefaultX() {
        return defaultX;
    }
}
