/*
 * Binds the backend calls for the user's own data: registration status, order list and count, and
 * coupon binding, listing, counting, recommending and taking, plus coupon-info and settings-cache
 * reads. Like the other service interfaces, each method returns an RxJava Observable that sends
 * its request only on subscription, with paths relative to the creating Retrofit instance's base
 * URL. getPagedata, getCouponInfo and getCouponInfo2 repeat bindings from JkxClientService with
 * the same paths and parameters, so which interface a caller picks decides which Retrofit client
 * carries the request.
 */
package com.nordavia.android.App.network.service;

import com.nordavia.android.App.mvp.model.response.ApiCouponInfoResponse;
import com.nordavia.android.App.mvp.model.response.ApiCouponInfoResponse2;
import com.nordavia.android.App.mvp.model.response.ApiCouponTakeResponse;
import com.nordavia.android.App.mvp.model.response.ApiIsRes;
import com.nordavia.android.App.mvp.model.response.ApiResponse;
import com.nordavia.android.App.mvp.model.response.ApiUserCouponResponse;
import com.nordavia.android.App.mvp.model.response.ApiraiseCouponBindRespons;
import com.nordavia.android.App.mvp.model.response.AppraiseMyCouponRespons;
import com.nordavia.android.App.mvp.model.response.AppraiseUserCouponRespons;
import com.nordavia.android.App.mvp.model.response.AppraiseUserWxRespons;
import com.nordavia.android.App.mvp.model.response.CpSendEntity;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * isReg and the count calls have no parameters, so they are POSTs with an empty body.
 */
public interface JkxTokenClientService {
    //v1/user/isReg
    @POST("v1/user/isReg")
    Observable<ApiIsRes> isReg();
    //v1/common/app/home
    @GET("v1/common/app/home")
    Observable<HomePageResponse> getPagedata(@Query("key")String key);

    /**
     * Posts to the user order list; page and rows are Strings, so callers format the numbers
     * themselves, and the reply is read only as the generic ApiResponse.
     */
    @FormUrlEncoded
    @POST("v1/user/order/list")
    Observable<ApiResponse> testToken(@Field("page") String page, @Field("rows") String rows);

    //v1/user/order/count
    @POST("v1/user/order/count")
    Observable<AppraiseUserWxRespons> getOrderCount();

    //v1/promotion/coupon/bind
    @FormUrlEncoded
    @POST("v1/promotion/coupon/bind")
    Observable<ApiraiseCouponBindRespons> bindCoupon(@Field("code") String code);

    //v1/promotion/coupon/my
    @FormUrlEncoded
    @POST("v1/promotion/coupon/my")
    Observable<AppraiseMyCouponRespons> getMyCouponData(@Field("page") String page, @Field("rows") String rows, @Field("status") String status);

    //v1/promotion/coupon/myCount
    @POST("v1/promotion/coupon/myCount")
    Observable<AppraiseUserCouponRespons> getCouponCount();

    //v1/promotion/coupon/recommend
    @FormUrlEncoded
    @POST("v1/promotion/coupon/recommend")
    Observable<ApiUserCouponResponse> recommendList(@Field("orderId") String orderId);

    //v1/promotion/coupon/take
    @FormUrlEncoded
    @POST("v1/promotion/coupon/take")
    Observable<ApiCouponTakeResponse> getCouponTake(@Field("tplKey") String tplKey);

    //获取优惠券信息(新)
    @FormUrlEncoded
    @POST("v1/promotion/coupon/getCouponInfo")
    Observable<ApiCouponInfoResponse> getCouponInfo(@Field("tplKeys") String tplKeys);

    //v1/promotion/coupon/getCouponInfo
    @FormUrlEncoded
    @POST("v1/promotion/coupon/getCouponInfo")
    Observable<ApiCouponInfoResponse2> getCouponInfo2(@Field("tplKeys") String tplKeys);

    /**
     * Another binding of the settings-cache endpoint, sending key as a form field like
     * searchHotActivity but parsing the reply into CpSendEntity, so the same path yields a
     * different response type depending on the method called.
     */
    @FormUrlEncoded
    @POST("v1/common/setting/getMemCache")
    Observable<CpSendEntity> getSendCouponInfo(@Field("key") String key);
}
