// Stand-in for Umeng U-Share's web-link media (not served here). No platform app is reached, so
// nothing reads what it is given.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
