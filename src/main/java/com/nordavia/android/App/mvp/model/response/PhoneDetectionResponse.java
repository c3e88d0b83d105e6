package com.nordavia.android.App.mvp.model.response;

/**
 * 机型检测：是否支持手机自检，以及匹配到的机型
 */
public class PhoneDetectionResponse extends ApiResponse {

    public DataBean data;

    public static class DataBean {

        public DetailBean detail;

        public static class DetailBean {

            /**
             * 1 means the phone self-test is offered for this model.
             */
            public int phoneTest;

            public DeviceBean device;
        }
    }
}
