/*
 * Builds repair-order web URLs from the category, brand, device and trouble ids and opens them in
 * the JavaScript-enabled web screen. The overload without a Context navigates through the ARouter
 * path /app/web_js. The Context overload starts JsWebActivity with an explicit Intent. Both pass
 * the URL in the "url" extra. Brand ids 17 and 14 get a device-confirmation page, while a null or
 * any other brand gets the generic trouble page. Brand 43 is handled differently by each overload:
 * nothing opens without a Context, and a fixed support page opens with one.
 */
package com.nordavia.android.App.utils.web;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nordavia.android.App.ui.activity.JsWebActivity;

/**
 * 下单触发
 */
public class OrderUtils {

    /**
     * Any exception thrown while building or routing is caught and only printed, so the caller
     * gets no signal and no page opens.
     */
    public static void openWel(Integer categoryId, Integer brandId, Integer deviceId, Integer troubleId) {
        try {
            // The null check must come first, because the == comparisons that follow unbox the
            // Integer and would throw NullPointerException on null.
            if (brandId == null) {
                openUrl(categoryId, deviceId, troubleId);
            } else if (brandId == 17) {//品牌上门入口
                String url = "https://m.repairshop.example/app/oppo/confirmDevice?deviceId=" + deviceId;
                ARouter.getInstance().build("/app/web_js").withString("url", url).navigation();
            } else if (brandId == 14) {//品牌上门入口
                String url = "https://m.repairshop.example/app/meizu/confirmDevice?deviceId=" + deviceId;
                ARouter.getInstance().build("/app/web_js").withString("url", url).navigation();
            } else if (brandId == 43) {//不跳转

            } else {//默认维修页
                openUrl(categoryId, deviceId, troubleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void openUrl(Integer categoryId, Integer deviceId, Integer troubleId) {
        String url = "https://m.repairshop.example/repair/trouble?deviceId=" + deviceId + "&categoryId=" + categoryId;
        // troubleId is appended only when it is non-null and non-zero. For example, deviceId 5,
        // categoryId 2 and troubleId 0 give the query deviceId=5&categoryId=2 with no troubleId. A
        // null deviceId or categoryId is concatenated as the text null.
        if (troubleId != null && troubleId != 0) {
            url += "&troubleId=" + troubleId;
        }
        ARouter.getInstance().build("/app/web_js").withString("url", url).navigation();
    }




    public static void openWel(Context context, Integer categoryId, Integer brandId, Integer deviceId, Integer troubleId) {
        try {
            String url = "";
            // Both openUrl branches return at once. Only the brand-specific branches fall through
            // to the shared Intent code, each with a non-empty url.
            if (brandId == null) {
                openUrl(context, categoryId, deviceId, troubleId);
                return;
            } else if (brandId == 17) {//品牌上门入口
                url = "https://m.repairshop.example/app/oppo/confirmDevice?deviceId=" + deviceId;
            } else if (brandId == 14) {//品牌上门入口
                url = "https://m.repairshop.example/app/meizu/confirmDevice?deviceId=" + deviceId;
            } else if (brandId == 43) {//品牌上门服务页
                url = "https://www.brand-support.example/support/onsite";
            } else {//默认维修页
                openUrl(context, categoryId, deviceId, troubleId);
                return;
            }
            Intent intent = new Intent(context, JsWebActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void openUrl(Context context, Integer categoryId, Integer deviceId, Integer troubleId) {
        String url = "https://m.repairshop.example/repair/trouble?deviceId=" + deviceId + "&categoryId=" + categoryId;
        if (troubleId != null && troubleId != 0) {
            url += "&troubleId=" + troubleId;
        }
        Intent intent = new Intent(context, JsWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


}
