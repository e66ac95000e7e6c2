/*
 * Image list in which each entry holds only a url, plus one content string; either is null if
 * missing from the JSON.
 */
package com.dw.urgentpoinner2user.bean;

import java.util.List;

public class GoodsImageInfo {
    private List<ListBean> list;
    private String content;

    public List<ListBean> getList() {
        return list;
    }

    public String getContent() {
        return content;
    }

    public static class ListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
