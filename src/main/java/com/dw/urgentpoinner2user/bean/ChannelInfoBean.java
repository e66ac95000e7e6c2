/*
 * Grid entry built in code rather than parsed. The constructor fixes id, title and logo, and a
 * click callback can be attached later.
 */
package com.dw.urgentpoinner2user.bean;

public class ChannelInfoBean {
    private int id;
    private String title;
    private String logo;
    /**
     * Null until setOnClickListener is called.
     */
    private onGridViewItemClickListener onClickListener;

    public ChannelInfoBean(int id, String title, String logo) {
        this.id = id;
        this.title = title;
        this.logo = logo;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public onGridViewItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(onGridViewItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The callback receives the clicked grid position, not this entry's id.
     */
    public interface onGridViewItemClickListener {
        void ongvItemClickListener(int position);
    }
}
