/*
 * Read-only data about one rider: nickname, avg text, head_portrait, mobile and tags. The tags
 * reuse StoreCommentInfo.TagsBean, so each one has the same name-and-count shape as a store
 * comment tag.
 */
package com.dw.urgentpoinner2user.bean;

import java.util.List;

public class RunDetailsInfo {
    private String nickname;
    private String avg;
    private String head_portrait;
    private String mobile;
    private List<StoreCommentInfo.TagsBean> tags;

    public String getNickname() {
        return nickname;
    }

    public String getAvg() {
        return avg;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getMobile() {
        return mobile;
    }

    public List<StoreCommentInfo.TagsBean> getTags() {
        return tags;
    }
}
