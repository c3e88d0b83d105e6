/*
 * Adds a single success flag to the inherited code and message.
 */
package com.nordavia.android.App.mvp.model.response;

public class ApiraiseCouponBindRespons extends ApiResponse {

    public boolean success;
}
