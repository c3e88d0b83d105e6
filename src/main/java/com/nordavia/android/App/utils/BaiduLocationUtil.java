/*
 * A lazily created singleton owns one LocationClient set for bd09ll coordinates, addresses and
 * GPS, with a single listener registered once. startService stores the caller's callback and
 * starts the client. The listener stops the client on its first result, saves a non-null location
 * to JkxSP and passes it to the stored callback.
 */
package com.nordavia.android.App.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.Utils;
import com.nordavia.android.App.sp.JkxSP;

/**
 * 百度定位：一次定位（百度坐标、带地址），结果存进 JkxSP 再交给调用方。
 */
public class BaiduLocationUtil {

    private static BaiduLocationUtil sInstance;
    private LocationClient mClient;
    /**
     * Only the most recent callback is kept, so a second startService before a fix replaces the
     * first caller.
     */
    private ILocationResult mResult;

    public interface ILocationResult {
        void onReceiveLocation(BDLocation location);
    }

    private BaiduLocationUtil() {
        mClient = new LocationClient(Utils.getApp());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mClient.setLocOption(option);
        // One listener for every start: a start that got no fix leaves no listener behind.
        mClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping first makes each start deliver one result, even when the location is
                // null.
                mClient.stop();
                if (location == null) {
                    return;
                }
                JkxSP.getInstance().putBdlocation(location);
                if (mResult != null) {
                    mResult.onReceiveLocation(location);
                }
            }
        });
    }

    /**
     * synchronized so concurrent first calls cannot build two clients.
     */
    public static synchronized BaiduLocationUtil getInstance() {
        if (sInstance == null) {
            sInstance = new BaiduLocationUtil();
        }
        return sInstance;
    }

    public static void startService(ILocationResult result) {
        getInstance().mResult = result;
        getInstance().mClient.start();
    }
}
