/*
 * Popup definition: an image, a click action type, an optional callback with its own api url,
 * parameter and redirect, and share data.
 */
package com.nordavia.android.App.mvp.model.response;

/**
 * @Description:广告2
 */
public class CpEntity {

    public String popupImgUrl;
    public String clickActionType;
    public CallbackActionBean callbackAction;
    public WebShareEntity shareData;

    public static class CallbackActionBean {

        public String apiUrl;
        public String param;
        public String callbackActionType;
        public String redirectUrl;
    }
}
