/*
 * Adds no fields; only the inherited code and message are read.
 */
package com.nordavia.android.App.mvp.model.response;

public class ApiCouponTakeResponse extends ApiResponse {
}
