/*
 * Holds version metadata: the version code, a file string, Android text and number strings, and a
 * forced-update flag. The code is stored as a string but exposed as an int.
 */
package com.dw.urgentpoinner2user.bean;

public class VersionInfo {
    private String version_code;
    private String file;
    private String android_content;
    private String android_num;
    private boolean forced_update;

    public boolean isForced_update() {
        return forced_update;
    }

    public void setForced_update(boolean forced_update) {
        this.forced_update = forced_update;
    }

    public String getAndroid_num() {
        return android_num;
    }

    public void setAndroid_num(String android_num) {
        this.android_num = android_num;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getAndroid_content() {
        return android_content;
    }

    public void setAndroid_content(String android_content) {
        this.android_content = android_content;
    }

    /**
     * Parses the stored string on each call, so a null or non-numeric value throws
     * NumberFormatException.
     */
    public int getVersion_code() {
        return Integer.parseInt(version_code);
    }

    /**
     * Stores the int as its decimal text; for example, 12 becomes "12", which getVersion_code
     * parses back to 12.
     */
    public void setVersion_code(int version_code) {
        this.version_code =version_code+"";
    }
}
