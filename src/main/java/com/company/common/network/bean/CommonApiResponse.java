/*
 * Response contract in which a request succeeds when its return code equals its success code.
 */
package com.company.common.network.bean;

public interface CommonApiResponse {

    String getSuccessCode();

    String getReturnCode();

    String getMessage();

}
