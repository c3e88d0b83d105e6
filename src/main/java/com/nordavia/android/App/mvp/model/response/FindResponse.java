/*
 * Paged list of discovery articles, each with text, images, tags, category and device links and a
 * publish time string; meta gives page, rows and page total.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

/**
 * @Description:发现
 */
public class FindResponse extends ApiResponse {

    public DataBean data;
    public MetaBean meta;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {

            public int id;
            public String title;
            public String content;
            public int typeId;
            public String tags;
            public String digest;
            public String image1;
            public String image2;
            public int categoryId;
            public String categoryName;
            public int deviceId;
            public String url;
            /**
             * sort and publishTime are strings, so numeric or date ordering needs parsing first.
             */
            public String sort;
            public String creator;
            public String updator;
            public String publishTime;
            public String tagIcon;
        }
    }

    public static class MetaBean {

        public int page;
        public int rows;
        public int pageTotal;
    }
}
