/*
 * Wraps a list of service centers, each pairing a distance with a KeepEntity.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

public class KeepApiEntity extends ApiResponse {


    public String version;


    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {
        public List<ServiceCentersBean> serviceCenters;

    }
}
