/*
 * Series list for a brand: data.detail holds rows with ids, sequence, series name, status and
 * creation time.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

public class ModelCBean extends ApiResponse {

    public MetaBean meta;


    public Object version;


    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {

        public List<DetailBean> detail;

        public static class DetailBean {


            /**
             * id : 2888
             * brandId : 3156
             * categoryId : 423
             * sequence : 1
             * seriesName : 阿尔卡特
             * status : 1
             * createTime : 1563789280000
             */


            public int id;

            public int brandId;

            public int categoryId;

            public int sequence;

            public String seriesName;

            public int status;

            /**
             * A long because the sample 1563789280000 is beyond int range.
             */
            public long createTime;
        }
    }
}
