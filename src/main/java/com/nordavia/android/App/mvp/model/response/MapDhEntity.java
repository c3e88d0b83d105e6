/*
 * One navigation map option: a name, a flag for whether it is installed, an address, and Baidu
 * LatLng start and end points. All fields are private behind getters and setters.
 */
package com.nordavia.android.App.mvp.model.response;

import com.baidu.mapapi.model.LatLng;

public class MapDhEntity {

    /**
     * 导航的名字
     */
    private String mapName;

    /**
     * 是否安装
     */
    private boolean mapStatus;

    /**
     * 地址
     */
    private String mapAddress;

    /**
     * 起点坐标
     */
    private LatLng ptStart;

    /**
     * 终点坐标
     */
    private LatLng ptEnd;


    /**
     * Sets only the name and status; the address and both points stay null.
     */
    public MapDhEntity(String mapName, boolean mapStatus) {
        this.mapName = mapName;
        this.mapStatus = mapStatus;
    }

    public MapDhEntity() {
    }

    /**
     * Sets the route data but not mapStatus, which stays false.
     */
    public MapDhEntity(String mapName,String mapAddress, LatLng ptStart, LatLng ptEnd) {
        this.mapName = mapName;
        this.mapAddress = mapAddress;
        this.ptStart = ptStart;
        this.ptEnd = ptEnd;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public boolean getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(boolean mapStatus) {
        this.mapStatus = mapStatus;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public void setMapAddress(String mapAddress) {
        this.mapAddress = mapAddress;
    }

    public LatLng getPtStart() {
        return ptStart;
    }

    public void setPtStart(LatLng ptStart) {
        this.ptStart = ptStart;
    }

    public LatLng getPtEnd() {
        return ptEnd;
    }

    public void setPtEnd(LatLng ptEnd) {
        this.ptEnd = ptEnd;
    }
}
