/*
 * Carries a session key and lastsendtime. lastsendtime is a long because the sample 1595365051981
 * exceeds the int maximum of 2,147,483,647.
 */
package com.nordavia.android.App.mvp.model.response;

public class LoginCodeResponse extends ApiResponse {


    public MetaBean meta;


    public Object version;


    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {
        /**
         * lastsendtime : 1595365051981
         * sessionkey : SESSION_KEY_PLACEHOLDER
         */


        public long lastsendtime;

        public String sessionkey;
    }
}
