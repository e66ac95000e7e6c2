// Plain stand-in of the Umeng share SDK's UMWeb: the link and title that ShareAction hands on.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The thumbnail and description are dropped here, so the shared text carries only the title
     * and link, unlike Umeng's UMWeb, which keeps them.
     */
    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }

    public String getTitle() {
        return title;
    }

    public String toUrl() {
        return url;
    }
}
