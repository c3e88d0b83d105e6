/*
 * Returns one string, data.detail, which in the sample is a hyphenated hex identifier.
 */
package com.nordavia.android.App.mvp.model.response;

public class RepairReposeBean extends ApiResponse{


    /**
     * meta :
     * data : {"detail":"fdee05c8-347c-4afa-b293-e72d1118dea9"}
     * version : 1.0
     */

    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {
        /**
         * detail : fdee05c8-347c-4afa-b293-e72d1118dea9
         */

        public String detail;
    }
}
