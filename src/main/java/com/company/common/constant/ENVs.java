/*
 * String constants for client-side prompt codes and for the messages shown to the user.
 */
package com.company.common.constant;

public class ENVs {

    //============= 客户端无数据提示码
    public static final String CLIENT_CODE_DATA_NULL_1 = "C0101";
    public static final String CLIENT_CODE_DATA_NULL_2 = "C0102";
    public static final String CLIENT_CODE_DATA_NULL_3 = "C0103";

    //============= 客户端数据获取失败提示码
    public static final String CLIENT_CODE_DATA_FAIL_1 = "C0201";
    public static final String CLIENT_CODE_DATA_FAIL_2 = "C0202";
    public static final String CLIENT_CODE_DATA_FAIL_3 = "C0203";

    //============= 客户端提示信息
    public static final String CLIENT_MESSAGE_SUCCESS = "成功";
    /**
     * NetworkObserver shows this when a request fails with a socket, timeout or unknown-host
     * exception.
     */
    public static final String CLIENT_MESSAGE_NETWORK_CONNECTION_ERROR = "网络连接异常,请检查网络后重试";
}
