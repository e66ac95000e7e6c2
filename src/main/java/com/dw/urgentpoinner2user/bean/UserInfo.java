/*
 * User profile data. It is Serializable, so the whole profile can be put in an Intent or Bundle.
 * id and key are the only fields with setters, so they are the only ones code can change after
 * deserialization. Counters such as msg_num, free_number and cash_number are Strings and need
 * parsing.
 */
package com.dw.urgentpoinner2user.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String id;
    private String key;
    private String mobile;
    private String nickname;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int sex;
    private String head_portrait;
    private String user_rank;
    private String WEB_QQ;
    private String msg_num;
    private String free_number;
    private String cash_number;
    private String group_number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getUser_rank() {
        return user_rank;
    }

    public String getWEB_QQ() {
        return WEB_QQ;
    }

    public String getMsg_num() {
        return msg_num;
    }

    public String getFree_number() {
        return free_number;
    }

    public String getCash_number() {
        return cash_number;
    }

    public String getGroup_number() {
        return group_number;
    }
}
