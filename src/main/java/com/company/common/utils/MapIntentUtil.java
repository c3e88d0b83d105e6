/*
 * Builds deep-link or web URIs that hand a destination to one of three external map apps, then
 * launches them. Each launcher switches on a MAP_* constant and runs the coordinates through
 * CoordinateTransformUtil from the caller's oldType into a target code: 3 in the Baidu branches, 2
 * in the others. It then adds query parameters through the UrlGenerater singleton and parses the
 * string into an Intent. isInstallApp lets a caller check the matching package first, since the
 * launchers never check it themselves.
 */
package com.company.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.company.common.R;

public class MapIntentUtil {
    /**
     * Values accepted as type by every method here; any other value matches no case in any switch.
     */
    public static final int MAP_BAIDU=1;
    public static final int MAP_AUTONAVI=2;
    public static final int MAP_TECENT=3;



    /**
     * 调用localMap 开始进行导航
     * @param desLat 终点 Lat
     * @param desLon 终点 Lon
     * @param context
     * @param type  1：百度   2：高德   3：腾讯
     * @param oldType  原始坐标系 desLat desLon
     */
    public static void callClientMapNavigation(double desLat, double desLon,
                                               Context context,
                                               int type,
                                               int oldType) {
        // Stays empty when type matches no case, and the intent is then started with the URI
        // parsed from an empty string.
        String url="";
        Intent intent=new Intent();
        double[] transform;
        switch (type) {
            case MAP_AUTONAVI:
                // transform returns a pair read as [0] = lat and [1] = lon, here in target code 2.
                transform = CoordinateTransformUtil.transform(desLat, desLon, oldType, 2);
                url = UrlGenerater.getInstance().addHeadUrl("androidamap://navi")
                        .append("sourceApplication", AppUtils.getAppName())
                        .append("poiname", "")
                        .append("lat", transform[0])
                        .append("lon", transform[1])
                        .append("dev", 1)
                        .append("style", 0)
                        .toString();
                // Only the AutoNavi branches pin a package, so this intent can reach only that
                // app; the Baidu and Tencent intents are resolved by their URI scheme alone.
                intent.setPackage(ResUtils.getString(R.string.baidumap_package_autonavi_map));
                break;
            case MAP_BAIDU:
                transform = CoordinateTransformUtil.transform(desLat, desLon, oldType, 3);
                // Baidu takes the point as one "lat,lon" string; for example, a transform result
                // of {29.56, 106.55} gives location=29.56,106.55.
                url = UrlGenerater.getInstance().addHeadUrl("baidumap://map/navi")
                        .append("query", "")
                        .append("location", transform[0] + "," + transform[1])
                        .toString();
                break;
            case MAP_TECENT:
                transform = CoordinateTransformUtil.transform(desLat, desLon, oldType, 2);
                // Tencent uses its route-plan URI even for navigation, with from and fromcoord
                // left empty and only the destination filled, so this URL is identical to the one
                // built in callClientMapRoutePlan.
                url = UrlGenerater.getInstance().addHeadUrl("qqmap://map/routeplan")
                        .append("type", "drive")
                        .append("from", "")
                        .append("fromcoord", "")
                        .append("to", "目的地")
                        .append("tocoord", transform[0] + "," + transform[1])
                        .append("coord_type", 2)
                        .append("policy", 0)
                        .append("referer", "appName")
                        .toString();
                break;
        }
        intent.setData(Uri.parse(url));
        // No FLAG_ACTIVITY_NEW_TASK is added, unlike in callWebRoutePlan, so on Android a
        // non-Activity context here can make startActivity throw.
        context.startActivity(intent);

    }
    /**
     * 调用localMap 开始进行规划路线
     * @param desLat 终点 Lat
     * @param desLon 终点 Lon
     * @param context
     * @param type  1：百度   2：高德   3：腾讯
     * @param oldType  原始坐标系 desLat desLon
     */
    public static void callClientMapRoutePlan(double desLat, double desLon,
                                                   Context context,
                                                   int type,
                                                   int oldType) {
        String url="";
        Intent intent=new Intent();
        double[] transform;
        switch (type) {
            case MAP_AUTONAVI:
                transform = CoordinateTransformUtil.transform(desLat, desLon, oldType, 2);
                // Only the destination is passed as dlat/dlon, already in target code 2; no start
                // point is given.
                url=UrlGenerater.getInstance().addHeadUrl("amapuri://route/plan/")
                        .append("sourceApplication",AppUtils.getAppName())
                        .append("dlat",transform[0])
                        .append("dlon",transform[1])
                        .append("dev",1)
                        .toString();
                intent.setPackage(ResUtils.getString(R.string.baidumap_package_autonavi_map));
                break;
            case MAP_BAIDU:
                // Baidu again gets target code 3, while the other two branches get 2, matching
                // callClientMapNavigation.
                transform = CoordinateTransformUtil.transform(desLat, desLon, oldType, 3);
                // Baidu's direction URI carries only the destination as "lat,lon" plus driving
                // mode, with no origin.
                url=UrlGenerater.getInstance().addHeadUrl("baidumap://map/direction")
                        .append("destination",transform[0]+","+transform[1])
                        .append("mode","driving")
                        .toString();
                break;
            case MAP_TECENT:
                transform = CoordinateTransformUtil.transform(desLat, desLon, oldType, 2);
                url = UrlGenerater.getInstance().addHeadUrl("qqmap://map/routeplan")
                        .append("type", "drive")
                        .append("from", "")
                        .append("fromcoord", "")
                        .append("to", "目的地")
                        .append("tocoord", transform[0] + "," + transform[1])
                        .append("coord_type", 2)
                        .append("policy", 0)
                        .append("referer", "appName")
                        .toString();
                break;
        }
        intent.setData(Uri.parse(url));
        context.startActivity(intent);

    }

    /**
     * 调用webUrl 开始进行规划路线
     * @param oldBeginLat 起点 Lat
     * @param oldBeginLon 起点 Lon
     * @param desLat      终点 Lat
     * @param desLon      终点 Lon
     * @param type  1：百度   2：高德   3：腾讯
     * @param oldType  原始坐标系
     */
    public static void callWebRoutePlan(double oldBeginLat, double oldBeginLon,
                                             double desLat, double desLon,
                                             int type,
                                             int oldType) {
        String url="";
        double[] doubles, transform;
        switch (type) {
            case MAP_AUTONAVI:
                // Both start and end go through the same conversion from oldType, so the two
                // points share one coordinate code in the URL.
                transform = CoordinateTransformUtil.transform(oldBeginLat, oldBeginLon, oldType, 2);
                doubles = CoordinateTransformUtil.transform(desLat, desLon, oldType, 2);
                // AutoNavi's web link lists lon before lat, so the indices are swapped; a
                // converted start of {29.5, 106.5} yields from=106.5,29.5,startpoint.
                url = UrlGenerater.getInstance().addHeadUrl("http://uri.amap.com/navigation")
                        .append("from", transform[1] + "," + transform[0] + ",startpoint")
                        .append("to",doubles[1]+","+doubles[0]+",endpoint")
                        .append("mode","car")
                        .append("policy",0)
                        .append("src", AppUtils.getAppName())
                        .append("coordinate", "gaode")
                        .append("callnative", 0)
                        .toString();
                break;
            case MAP_BAIDU:
                transform = CoordinateTransformUtil.transform(oldBeginLat, oldBeginLon, oldType, 3);
                doubles = CoordinateTransformUtil.transform(desLat, desLon, oldType, 3);
                // Baidu's web link keeps lat,lon order and appends a fixed display name after a
                // pipe, with the region fixed to one city.
                url = UrlGenerater.getInstance().addHeadUrl("http://api.map.baidu.com/direction")
                        .append("origin", "latlng:" + transform[0] + "," + transform[1] + "|name:起点")//起点名称:
                        .append("destination", "latlng:" + doubles[0] + "," + doubles[1] + "|name:终点")//终点:
                        .append("mode", "driving")
                        .append("region", "重庆")
                        .append("output", "html")//输出格式
                        .append("src", AppUtils.getAppName())
                        .toString();
                break;
            case MAP_TECENT:
                transform = CoordinateTransformUtil.transform(oldBeginLat, oldBeginLon, oldType, 2);
                doubles = CoordinateTransformUtil.transform(desLat, desLon, oldType, 2);
                // Unlike the in-app Tencent link, this one fills fromcoord with the converted
                // start point.
                url = UrlGenerater.getInstance().addHeadUrl("http://apis.map.qq.com/uri/v1/routeplan")
                        .append("type", "drive")
                        .append("from", "")
                        .append("fromcoord", transform[0] + "," + transform[1])
                        .append("to", "目的地")
                        .append("tocoord", doubles[0] + "," + doubles[1])
                        .append("coord_type", 2)
                        .append("policy", 0)
                        .append("referer", "appName")
                        .toString();
                break;
        }
        // ACTION_VIEW on an http URI lets the system pick a browser or any app that handles the
        // link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Utils.getApp() returns the application context, not an Activity, so this flag is needed
        // for Android to start the activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
    /**
     * Looks up the package name for each MAP_* constant in string resources and asks AppUtils
     * whether it is installed; any other type returns false.
     */
    public static boolean isInstallApp(int type){
        switch (type) {
            case MAP_AUTONAVI:
                return AppUtils.isAppInstalled((ResUtils.getString(R.string.baidumap_package_autonavi_map)));
            case MAP_BAIDU:
                return AppUtils.isAppInstalled(ResUtils.getString(R.string.baidumap_package_baidu_map));
            case MAP_TECENT:
                return AppUtils.isAppInstalled(ResUtils.getString(R.string.baidumap_package_tencent_map));
        }
        return false;
    }
}
