/*
 * Holds a single city, with an id and a name, under data.city. MetaBean declares no fields.
 */
package com.nordavia.android.App.mvp.model.response;

public class LocationApiResponse extends ApiResponse {


    public MetaBean meta;

    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {

        public CityBean city;

        public static class CityBean {

            public int id;

            public String name;
        }
    }

}
