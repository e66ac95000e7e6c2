/*
 * One region with id, name and type as strings. Only the id has a setter, so it is the only value
 * that can change after parsing.
 */
package com.dw.urgentpoinner2user.bean;

public class AreaInfo {
    private String region_id;
    private String region_name;
    private String region_type;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getRegion_type() {
        return region_type;
    }
}
