package com.nordavia.android.App.mvp.model.response;

import java.util.List;

public class WebShareEntity {
    /**
     * hdImage : upload/fileExt/e733e235218611ea8dcf00163e0efb82.jpg
     * imgUrl : upload/fileExt/e733e237218611ea8dcf00163e0efb82.png
     * title : 宇宙厂
     * miniprogramType : test
     * sharePlatformType : ["WECHAT"]
     * path : /pages/quick/index?serviceId=&shareInfoId=e733e226218611ea8dcf00163e0efb82&adId=&sharerId=&cInfo=&subId=
     * shareType : MINI_PROGRAM
     * link : upload/fileExt/e733e226218611ea8dcf00163e0efb82.html
     * webpageUrl : upload/fileExt/e733e226218611ea8dcf00163e0efb82.html
     * userName : MINI_PROGRAM_ID_PLACEHOLDER
     */

    public String hdImage;

    public String imgUrl;

    public String title;

    public String miniprogramType;

    public String path;

    /**
     * shareType and the entries of sharePlatformType are free strings, and no value is checked
     * here. In the sample, link and webpageUrl are relative paths.
     */
    public String shareType;

    public String desc;

    public String link;

    public String webpageUrl;

    public String userName;

    public List<String> sharePlatformType;
}
