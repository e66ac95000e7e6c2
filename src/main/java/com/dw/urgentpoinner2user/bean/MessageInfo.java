/*
 * A message with its linked order_id, title, content, add_time and is_read, all strings. is_read
 * is the only field with a setter, so an item can be marked read in memory after parsing.
 */
package com.dw.urgentpoinner2user.bean;

public class MessageInfo {
    private String id;
    private String order_id;
    private String title;
    private String content;
    private String add_time;
    private String is_read;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }
}
