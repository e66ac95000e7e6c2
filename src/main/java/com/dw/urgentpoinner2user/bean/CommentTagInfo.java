/*
 * Holds two independent tag lists, store_tags and run_tags. Each is null until set, and the
 * getters return the stored list itself.
 */
package com.dw.urgentpoinner2user.bean;

import java.util.List;

public class CommentTagInfo {
    private List<String> store_tags;
    private List<String> run_tags;

    public List<String> getStore_tags() {
        return store_tags;
    }

    public void setStore_tags(List<String> store_tags) {
        this.store_tags = store_tags;
    }

    public List<String> getRun_tags() {
        return run_tags;
    }

    public void setRun_tags(List<String> run_tags) {
        this.run_tags = run_tags;
    }
}
