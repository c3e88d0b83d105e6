/*
 * Loads the data behind a search view: hot recommendations, an activity list, a banner and device
 * search results. Each result goes back to the view as a true/false flag plus a payload. Three
 * requests go through the Retrofit service from OpenPlatApi and run on the view's schedulers via
 * compose. Each subscribes with a JkxClientNetworkObserver whose onSuccess, onFail and onError map
 * to one view callback. The activity request instead posts through BaseOkHttp and parses the JSON
 * itself with Gson. Only requestHotRecommend calls showLoading, while both hot requests call
 * hideLoading on every outcome they handle.
 */
package com.nordavia.android.App.mvp.presenter

import com.company.common.base.BasePresenter
import com.company.common.utils.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordavia.android.App.constant.UserPreference
import com.nordavia.android.App.mvp.contract.SearchContract
import com.nordavia.android.App.mvp.model.response.ActivityBean
import com.nordavia.android.App.mvp.model.response.ActivityDataBean
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse
import com.nordavia.android.App.mvp.model.response.BrandFBean
import com.nordavia.android.App.mvp.model.response.SearchDataBean
import com.nordavia.android.App.network.action.JkxClientNetworkObserver
import com.nordavia.android.App.network.okhttp.BaseOkHttp
import com.nordavia.android.App.network.okhttp.response.JsonResponseHandler
import com.nordavia.android.App.network.retrofit.OpenPlatApi
import com.nordavia.android.App.utils.UserUtils

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class SearchPresenter : BasePresenter<SearchContract.View>(), SearchContract.Presenter {

    override fun requestHotRecommend() {
        // The loading indicator is shown first, and each of the three outcomes below calls
        // hideLoading, so it is cleared whether the call succeeds, fails or errors.
        getView().showLoading()
        OpenPlatApi.getJkxClientService().searchHot()
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<SearchContract.View, SearchDataBean>(this) {
                    override fun onSuccess(view: SearchContract.View, data: SearchDataBean) {
                        LogUtils.e("------------>\n", Gson().toJson(data))
                        // Success needs both data and its list to be present; there is no size
                        // check, so an empty list is still reported as true, unlike the activity
                        // request.
                        if (data?.data != null && data?.data?.list != null) {
                            view.onResponseRecommend(true, data?.data?.list)
                        } else {
                            view.onResponseRecommend(false, null)
                        }
                        view.hideLoading()
                    }

                    // A reported failure and a transport error both give false with no list, so
                    // the view cannot tell them apart.
                    override fun onFail(view: SearchContract.View, data: SearchDataBean) {
                        view.onResponseRecommend(false, null)
                        view.hideLoading()
                    }

                    override fun onError(view: SearchContract.View, throwable: Throwable) {
                        view.onResponseRecommend(false, null)
                        view.hideLoading()
                    }
                })
    }

    override fun requestHotActivity() {
        // The path is appended directly after HOST_PATH with no separator, so HOST_PATH has to end
        // with a slash for the URL to be valid.
        val url = UserPreference.HOST_PATH + "v1/common/setting/getMemCache"
        val map = UserUtils.map2()
        val instance = BaseOkHttp.getInstance(view.baseActivity)
        instance.post(view.baseActivity, url, map, object : JsonResponseHandler() {
            override fun onFailure(statusCode: Int, error_msg: String) {
                LogUtils.e("-----activity---error_msg---->\n", error_msg)
                view.onResponseActivity(false, null)
                view.hideLoading()
            }

            // Parsing takes two stages. The whole response becomes an ActivityDataBean, and then
            // its data.detail string, which holds JSON array text, becomes a list of ActivityBean.
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                try {
                    // The returned value is not kept. Its effect is that a response without a
                    // "msg" key throws JSONException and lands in the catch, which reports failure
                    // before any parsing happens.
                    response.getString("msg")
                    LogUtils.e("-----activity------->\n", Gson().toJson(response))
                    // Even inside onSuccess, any status other than 200 is reported to the view as
                    // a failure.
                    if (statusCode == 200) {
                        val mBean = Gson().fromJson<ActivityDataBean>(response.toString(), object : TypeToken<ActivityDataBean>() {}.type)
                        if (mBean?.data != null && mBean?.data?.detail != null) {
                            // For example, a detail of "[]" parses to an empty list, which fails
                            // the size check below and reports false.
                            val mData = Gson().fromJson<ArrayList<ActivityBean>>(mBean?.data?.detail, object : TypeToken<ArrayList<ActivityBean>>() {}.type)
                            if (mData != null && mData.size > 0) {
                                view.onResponseActivity(true, mData)
                            } else {
                                view.onResponseActivity(false, null)
                            }
                        } else {
                            view.onResponseActivity(false, null)
                        }
                    } else {
                        view.onResponseActivity(false, null)
                    }
                    com.nordavia.android.App.network.okhttp.util.LogUtils.e("msg", response.toString())
                } catch (e: JSONException) {
                    view.onResponseActivity(false, null)
                    e.printStackTrace()
                }
                // This runs after both the normal path and the caught-exception path, so the
                // indicator is cleared either way.
                view.hideLoading()
            }
        })
    }

    override fun requestImg() {
        // The banner list is requested with the fixed key "app_item_recommend".
        OpenPlatApi.getJkxClientService().getBannerList("app_item_recommend")
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<SearchContract.View, AdsBannerResponse>(this) {
                    override fun onSuccess(view: SearchContract.View, data: AdsBannerResponse) {
                        view.onResponseMineImg(true, data)
                    }

                    // onFail still passes the response body through. onError has no body, so it
                    // passes null.
                    override fun onFail(view: SearchContract.View, data: AdsBannerResponse) {
                        view.onResponseMineImg(false, data)
                    }

                    override fun onError(view: SearchContract.View, throwable: Throwable) {
                        view.onResponseMineImg(false, null)
                    }
                })
    }

    /**
     * keyWord may be null and is forwarded unchanged, along with the page and a fixed third
     * argument of 999.
     */
    override fun requestPhoneSearch(keyWord: String?, page: Int) {
        OpenPlatApi.getJkxClientService().deviceSearch(keyWord, page, 999)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<SearchContract.View, BrandFBean>(this) {
                    override fun onSuccess(view: SearchContract.View, data: BrandFBean) {
                        view.onResponseSearch(true, data)
                    }

                    override fun onFail(view: SearchContract.View, data: BrandFBean) {
                        view.onResponseSearch(false, data)
                    }

                    override fun onError(view: SearchContract.View, throwable: Throwable) {
                        view.onResponseSearch(false, null)
                    }
                })
    }

}
