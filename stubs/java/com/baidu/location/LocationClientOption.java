// Stand-in for the Baidu location SDK's options (not served here): only whether an address is wanted matters here.
package com.baidu.location;

public class LocationClientOption {
    boolean mNeedAddress;

    public void setIsNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean open) {
    }
}
