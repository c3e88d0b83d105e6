/*
 * Unless both types match, transform goes through GCJ-02: a BD-09 or WGS-84 input is first turned
 * into GCJ-02, which is then turned into the target. WGS-84 and GCJ-02 differ by an offset from
 * delta, built from polynomial and sine terms of the distance from longitude 105, latitude 35.
 * BD-09 differs from GCJ-02 by a small polar-form change plus a fixed shift.
 */
package com.company.common.utils;

/**
 * Converts coordinates between WGS-84 (1), GCJ-02 (2) and BD-09 (3); returns {lat, lon}.
 * Points outside China are the same in WGS-84 and GCJ-02.
 */
public class CoordinateTransformUtil {
    public static final int WGS84 = 1;
    public static final int GCJ02 = 2;
    public static final int BD09 = 3;

    private static final double PI = Math.PI;
    private static final double X_PI = PI * 3000.0 / 180.0;
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static double[] transform(double lat, double lon, int fromType, int toType) {
        double[] p = {lat, lon};
        // A matching type returns the input unchanged. Any code other than 1 and 3 is treated as
        // GCJ-02 on both sides, so fromType 2 with toType 9 returns the point as is.
        if (fromType == toType) return p;
        if (fromType == BD09) p = bd09ToGcj02(p[0], p[1]);
        else if (fromType == WGS84) p = wgs84ToGcj02(p[0], p[1]);
        if (toType == BD09) return gcj02ToBd09(p[0], p[1]);
        if (toType == WGS84) return gcj02ToWgs84(p[0], p[1]);
        return p;
    }

    private static double[] wgs84ToGcj02(double lat, double lon) {
        if (outOfChina(lat, lon)) return new double[]{lat, lon};
        double[] d = delta(lat, lon);
        return new double[]{lat + d[0], lon + d[1]};
    }

    /**
     * The offset is evaluated at the GCJ-02 point, not at the unknown WGS-84 one, so taking a
     * WGS-84 point there and back lands near the start but not exactly on it.
     */
    private static double[] gcj02ToWgs84(double lat, double lon) {
        if (outOfChina(lat, lon)) return new double[]{lat, lon};
        double[] d = delta(lat, lon);
        return new double[]{lat - d[0], lon - d[1]};
    }

    private static double[] gcj02ToBd09(double lat, double lon) {
        // No bounding-box check here, so the BD-09 shift applies to points everywhere.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static double[] bd09ToGcj02(double lat, double lon) {
        double x = lon - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    private static double[] delta(double lat, double lon) {
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        // The raw offsets are divided by terms built from A, EE and sin(lat), and dLon also by
        // cos(lat), so the longitude correction grows at higher latitudes.
        double radLat = lat / 180.0 * PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        double r = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        r += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return r;
    }

    private static double transformLon(double x, double y) {
        double r = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        r += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return r;
    }

    /**
     * A plain lat/lon rectangle: lat 48.85, lon 2.35 counts as outside because lon < 72.004.
     */
    private static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
