/*
 * Adapts the server's numeric code and message to the common network interface, supplying the
 * expected success code from UserPreference for comparison.
 */
package com.nordavia.android.App.mvp.model.response;

import com.company.common.network.bean.CommonApiResponse;
import com.nordavia.android.App.constant.UserPreference;

import java.io.Serializable;

public class ApiResponse implements CommonApiResponse, Serializable {
    public int code;
    public String msg;

    @Override
    public String getReturnCode() {
        // String concatenation turns the int into text, e.g. 200 becomes "200", so it can be
        // matched against the string success code.
        return "" + code;
    }

    @Override
    public String getSuccessCode() {
        return UserPreference.SERVER_CODE_SUCCESS;
    }

    @Override
    public String getMessage() {
        return msg;
    }

}
