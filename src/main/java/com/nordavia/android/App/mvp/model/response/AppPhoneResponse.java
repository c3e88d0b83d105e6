/*
 * Response whose data holds one phone number, kept as a string.
 */
package com.nordavia.android.App.mvp.model.response;

public class AppPhoneResponse extends ApiResponse {

    public DataBean data;

    public static class DataBean {

        public String phone;
    }
}
