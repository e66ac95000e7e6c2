/*
 * Describes one image to display. type tells how to read it: NET (0, the default) or NATIVE (1).
 * The constructors fill different subsets of url, file and cid, and any field a constructor does
 * not take stays null.
 */
package com.dw.urgentpoinner2user.bean;

import java.io.File;

public class ShowImage {

    public static final int NET = 0;
    public static final int NATIVE = 1;
    private int type=NET;
    private String url;
    private String cid;
    private File file;

    /**
     * False by default; only setLogo and the four-argument constructor change it.
     */
    private boolean isLogo=false;

    public boolean isLogo() {
        return isLogo;
    }

    public void setLogo(boolean logo) {
        isLogo = logo;
    }

    public ShowImage() {
    }

    /**
     * Leaves cid and file null and isLogo false.
     */
    public ShowImage(int type, String url) {
        this.type = type;
        this.url = url;
    }

    /**
     * The only constructor that takes a File; cid stays null.
     */
    public ShowImage(int type, String url, File file) {
        this.type = type;
        this.url = url;
        this.file = file;
    }

    public ShowImage(int type, String url, String cid) {
        this.type = type;
        this.url = url;
        this.cid = cid;
    }
    public ShowImage(int type, String url, String cid,boolean islogo) {
        this.type = type;
        this.url = url;
        this.cid = cid;
        this.isLogo=islogo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
