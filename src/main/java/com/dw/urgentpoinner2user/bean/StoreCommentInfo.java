/*
 * Read-only store review data: overall scores, tag counts and the list of comments, each with
 * optional merchant reply and photo list. Nothing here sets a value, so every field comes from
 * deserialization.
 */
package com.dw.urgentpoinner2user.bean;

import java.util.List;

public class StoreCommentInfo {
    /**
     * total_avg is text, while the two part scores are primitive doubles that read as 0.0 when
     * never set.
     */
    private String total_avg;
    private double store_score;
    private double food_score;
    private List<TagsBean> tags;
    private List<CommentBean> comment;

    public String getTotal_avg() {
        return total_avg;
    }

    public double getStore_score() {
        return store_score;
    }

    public double getFood_score() {
        return food_score;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class CommentBean {
        private String head_portrait;
        private String nickname;
        private String add_time;
        /**
         * A boxed Double, so it is null when no score was set. Unboxing it into a double would
         * then throw NullPointerException.
         */
        private Double avg_score;
        private String long_time;
        private String content;
        private String reply_content;
        private String reply_time;
        private List<String> img;

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAdd_time() {
            return add_time;
        }

        public Double getAvg_score() {
            return avg_score;
        }

        public String getLong_time() {
            return long_time;
        }

        public String getContent() {
            return content;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getReply_time() {
            return reply_time;
        }

        public List<String> getImg() {
            return img;
        }
    }

    /**
     * Tag label with its count as text. RunDetailsInfo uses this same type for rider tags.
     */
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
