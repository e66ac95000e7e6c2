package com.dw.urgentpoinner2user.bean;

import java.util.List;

public class RunDetailsInfo {
    private String nickname;
    private String avg;
    private String head_portrait;
    private String mobile;
    private List<TagsBean> tags;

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

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {
        private String tag_name;
        private String number;

        public String getTag_name() {
            return tag_name;
        }

        public String getNumber() {
            return number;
        }
    }
}
