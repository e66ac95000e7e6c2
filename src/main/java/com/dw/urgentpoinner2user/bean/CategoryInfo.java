/*
 * Two-level type tree: each top entry has an id, a name and a list of children that share the same
 * id and name pair. child_cat is null when the key is missing.
 */
package com.dw.urgentpoinner2user.bean;

import java.util.List;

public class CategoryInfo {
    private String type_id;
    private String type_name;
    private List<ChildCatBean> child_cat;

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public List<ChildCatBean> getChild_cat() {
        return child_cat;
    }

    public static class ChildCatBean {
        private String type_id;
        private String type_name;

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
