/*
 * Holds the integer status codes shared by action results.
 */
package com.company.common.bean;

public class BaseActionResult {

    public static final int CODE_SUCCESS = 1000;
    /**
     * Each code adds one to the previous one, which gives 1001 through 1004 here and below.
     */
    public static final int CODE_ERROR = CODE_SUCCESS + 1;
    public static final int CODE_PARAM_ERROR = CODE_ERROR + 1;
    public static final int CODE_URL_NOT_AVAILABLE = CODE_PARAM_ERROR + 1;
    public static final int CODE_USER_NOT_LOGIN = CODE_URL_NOT_AVAILABLE + 1;
    public static final int CODE_SUCCESS_ASYNC_RESULT = 1010;

}
