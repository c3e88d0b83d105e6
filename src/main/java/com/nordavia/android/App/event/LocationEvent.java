package com.nordavia.android.App.event;

/**
 * @Description:定位成功
 */
public class LocationEvent {
}
