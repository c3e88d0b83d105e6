/*
 * Response whose data holds a city list typed as province entries.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

public class CListBean extends ApiResponse {

    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {
        public List<ProvinceListBean> cityList;

    }
}
