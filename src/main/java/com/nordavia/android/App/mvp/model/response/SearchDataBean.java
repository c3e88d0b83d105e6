/*
 * Search result wrapper: data.list holds SearchBean rows.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

public class SearchDataBean extends ApiResponse{
    public DataBean data;

    public static class DataBean {
        public List<SearchBean> list;
    }
}
