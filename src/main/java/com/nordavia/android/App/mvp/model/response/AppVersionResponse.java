/*
 * Response describing an app release under data.version: version strings, a minimum version id,
 * platform, update type, download url and notes.
 */
package com.nordavia.android.App.mvp.model.response;

public class AppVersionResponse extends ApiResponse {

    public DataBean data;
    /**
     * This top-level version is an untyped Object, distinct from the nested data.version bean.
     */
    public Object version;
    public MetaBean meta;

    public static class DataBean {
        public VersionBean version;

        public static class VersionBean {

            public String intro;
            public String min_vid;
            public String os;
            public String type;
            public String url;
            public String v;
            public String vid;
        }
    }

    public static class MetaBean {
    }
}
