/*
 * Declares the Retrofit bindings for the app's general backend calls: ad banners, SMS and image
 * codes, device category, brand and model lookup, location, service centers, province and city
 * lists, articles, app version, settings-cache values, avatar upload and raw downloads. Retrofit
 * builds the implementation from the annotations, and each method returns an RxJava Observable
 * that sends the request only when subscribed, with a new request for each subscription. Paths are
 * relative, so they resolve against the base URL of whichever Retrofit instance creates the proxy.
 * Some endpoints are bound more than once with a different parameter encoding or response type.
 */
package com.nordavia.android.App.network.service;

import com.nordavia.android.App.mvp.model.response.ACommonBean;
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse;
import com.nordavia.android.App.mvp.model.response.AdsBannerResponseX;
import com.nordavia.android.App.mvp.model.response.ApiCouponInfoResponse;
import com.nordavia.android.App.mvp.model.response.ApiCouponInfoResponse2;
import com.nordavia.android.App.mvp.model.response.ApiResponse;
import com.nordavia.android.App.mvp.model.response.AppPhoneResponse;
import com.nordavia.android.App.mvp.model.response.AppVersionResponse;
import com.nordavia.android.App.mvp.model.response.AppraiseCountResponse;
import com.nordavia.android.App.mvp.model.response.AppraiseGoodResponse;
import com.nordavia.android.App.mvp.model.response.BrandCBean;
import com.nordavia.android.App.mvp.model.response.BrandDBean;
import com.nordavia.android.App.mvp.model.response.BrandEBean;
import com.nordavia.android.App.mvp.model.response.BrandFBean;
import com.nordavia.android.App.mvp.model.response.BrandGBean;
import com.nordavia.android.App.mvp.model.response.CListBean;
import com.nordavia.android.App.mvp.model.response.FindResponse;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.mvp.model.response.KeepApiEntity;
import com.nordavia.android.App.mvp.model.response.LocationApiResponse;
import com.nordavia.android.App.mvp.model.response.LoginCodeResponse;
import com.nordavia.android.App.mvp.model.response.LoginImgCodeResponse;
import com.nordavia.android.App.mvp.model.response.PListBean;
import com.nordavia.android.App.mvp.model.response.PhoneDetectionResponse;
import com.nordavia.android.App.mvp.model.response.RepairReposeBean;
import com.nordavia.android.App.mvp.model.response.SearchDataBean;
import com.nordavia.android.App.mvp.model.response.SmsByMalResponse;
import com.nordavia.android.App.mvp.model.response.TimeStampBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface JkxClientService {
    /**
     * No form encoding here, so scene_key goes in the URL query string and the POST body is empty;
     * repairImgList below hits the same path but sends the key in a form body.
     */
    @POST("v1/common/banner/list")
    Observable<AdsBannerResponse> getBannerList(@Query("scene_key") String scene_key);

    @FormUrlEncoded
    @POST("v1/common/banner/list")
    Observable<AdsBannerResponseX> repairImgList(@Field("scene_key") String scene_key);

    //v1/common/count
    @POST("v1/common/count")
    Observable<AppraiseCountResponse> appraiseCount();

    //v1/appraise/list/good
    @POST("v1/appraise/list/good")
    Observable<AppraiseGoodResponse> appraiseListGood();

    //获取优惠券信息(新)
    @FormUrlEncoded
    @POST("v1/promotion/coupon/getCouponInfo")
    Observable<ApiCouponInfoResponse> getCouponInfo(@Field("tplKeys")String tplKeys);

    //v1/promotion/coupon/getCouponInfo
    @FormUrlEncoded
    @POST("v1/promotion/coupon/getCouponInfo")
    Observable<ApiCouponInfoResponse2> getCouponInfo2(@Field("tplKeys")String tplKeys);

    //v1/common/smscode
    @FormUrlEncoded
    @POST("v1/common/smscode")
    Observable<LoginCodeResponse> smscode(@Field("authcode") String authcode, @Field("sessionkey") String sessionkey, @Field("mobile") String mobile);

    /**
     * The long and int fields are written as decimal text in the form body, so currentTime and
     * length reach the server as strings such as "42".
     */
    @FormUrlEncoded
    @POST("v1/common/smscode/tencent/captcha")
    Observable<LoginCodeResponse> smscodeTencent(@Field("mobile") String mobile,
                                                 @Field("tencentJson") String tencentJson,
                                                 @Field("currentTime") long currentTime,
                                                 @Field("length") int length);

    //v1/common/phone
    @GET("v1/common/phone")
    Observable<AppPhoneResponse> getPhone();

    /**
     * Same endpoint as getPhone; when orderSource is null Retrofit leaves the query parameter out,
     * and the request is then the same as getPhone.
     */
    @GET("v1/common/phone")
    Observable<AppPhoneResponse> getPhone2(@Query("orderSource") String orderSource);

    //imgcode
    @POST("v1/common/imgcode")
    Observable<LoginImgCodeResponse> imgcode();

    //v1/device/category/list
    @POST("v1/device/category/list")
    Observable<BrandCBean> getDeviceCategoryList();//品牌查找

    //v1/device/getModel
    @FormUrlEncoded
    @POST("v1/device/getModel")
    Observable<PhoneDetectionResponse> getModel(@Field("brand") String brand, @Field("model") String model);//机型检测

    //v1/device/category/list/v2
    @FormUrlEncoded
    @POST("v1/device/category/list/v2")
    Observable<BrandGBean> getDeviceCategoryListV2(@Field("fid")int fid);//品牌（区域）查找

    @FormUrlEncoded
    @POST("v1/device/getSeriesAndModelByBrand")
    Observable<BrandEBean>  getDeviceList2(@Field("categoryId")Integer categoryId,@Field("brandId")Integer brandId,@Field("troubleId")Integer troubleId);//品牌（型号）查找

    //v1/device/brand/list
    @FormUrlEncoded
    @POST("v1/device/brand/list")
    Observable<BrandDBean> getDeviceBrandList(@Field("categoryId")Integer category_id);//品牌详情（选系列型号（上门维修））

    //v1/device/search
    @GET("v1/device/search")
    Observable<BrandFBean>  deviceSearch(@Query("keyWord")String keyWord, @Query("page") int page, @Query("rows")int rows);//品牌详情（搜索）

    //v1/device/sm/getSmsByMal
    @GET("v1/device/sm/getSmsByMal")
    Observable<SmsByMalResponse> getSmsByMal(@Query("deviceId") String deviceId, @Query("mids") String mids);

    //品牌展示
    @GET("v1/device/getSeriesAndModelByBrand")
    Observable<BrandEBean>  getSeriesAndModelByBrand(@Query("categoryId")Integer category_id,@Query("brandId")Integer brandId);

    //v1/device/hot/list
    @GET("v1/device/hot/list")
    Observable<SearchDataBean> searchHot();

    //v1/device/list
    @FormUrlEncoded
    @POST("v1/device/list")
    Observable<BrandEBean> getDeviceList(@Field("categoryId")Integer category_id,@Field("brandId")Integer brandId);//品牌详情（加载）

    //v1/common/getLocate
    @FormUrlEncoded
    @POST("v1/common/getLocate")
    Observable<LocationApiResponse> getLocate(@Field("lat") String latitude, @Field("lng") String longitude);

    //v1/device/category/list/v1
    @FormUrlEncoded
    @POST("v1/device/category/list/v1")
    Observable<BrandCBean> getDeviceCategoryListV1(@Field("id")int id);//品牌（分类）查找

    //v1/servicecenter/all
    @GET("v1/servicecenter/all")
    Observable<KeepApiEntity> servicecenterAll(@Query("lng") String lng, @Query("lat") String lat);


    //v1/servicecenter/list
    @GET("v1/servicecenter/list")
    Observable<KeepApiEntity> servicecenter(@Query("cityId") int cityId);

    //获取省份列表
    @GET("v1/common/province/list")
    Observable<PListBean> provinceList();


    //v1/common/city/list
    @FormUrlEncoded
    @POST("v1/common/city/list")
    Observable<CListBean> cityList(@Field("provinceId") int provinceId);

    //v1/common/article/list
    @GET("v1/common/article/list")
    Observable<FindResponse> getFindList(@Query("page") int page, @Query("size") int size);


    /**
     * Both appId and idfa are ints, so each is sent as a decimal number in the query string.
     */
    @GET("v1/userDevice/getUserIdfaCode")
    Observable<ApiResponse> getUserIdfaCode(@Query("appId") int appId,@Query("idfa") int idfa);


    // 检查是否更新
    @FormUrlEncoded
    @POST("v1/common/app/version")
    Observable<AppVersionResponse> getAppVersion(@Field("os") String os);

    //获取MemCache KEY
    @POST("v1/common/setting/getMemCache")
    Observable<RepairReposeBean> getMemCache(@Query("key") String key);

    // 上传用户头像
    @Multipart
    @POST("api/upload/image")
    Observable<ApiResponse> uploadAvatarFile(@Part MultipartBody.Part file);


    @GET
    Observable<ResponseBody> downloadUrl(@Url String url);

    /**
     * The same path, method and parameter are also bound in JkxTokenClientService, so which
     * interface a caller uses decides which Retrofit client sends the request.
     */
    @GET("v1/common/app/home")
    Observable<HomePageResponse> getPagedata(@Query("key")String key);

    /**
     * Targets the same endpoint as getMemCache but sends key as a form field rather than a query
     * parameter; the payload type is left as Object, so callers must inspect or cast the data
     * themselves.
     */
    @FormUrlEncoded
    @POST("v1/common/setting/getMemCache")
    Observable<ACommonBean<Object>> searchHotActivity(@Field("key")String key);

    /**
     * A POST with no parameters, so Retrofit sends an empty request body.
     */
    @POST("v1/common/getSystemTime")
    Observable<TimeStampBean> getTimeStamp();
}
