/*
 * Holds one list of type strings; Gson leaves it null when the key is missing.
 */
package com.dw.urgentpoinner2user.bean;

import java.util.List;

public class AfterSaleTypeInfo {
    private List<String> type;

    public List<String> getType() {
        return type;
    }
}
