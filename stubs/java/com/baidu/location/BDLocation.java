// Stand-in for the Baidu location SDK's BDLocation (not served here): a position with the address
// parts the app reads; LocationClient fills it from Android's LocationManager.
package com.baidu.location;

public class BDLocation {
    private double mLatitude;
    private double mLongitude;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mStreet;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setAddress(String province, String city, String district, String street) {
        mProvince = province;
        mCity = city;
        mDistrict = district;
        mStreet = street;
    }
}
