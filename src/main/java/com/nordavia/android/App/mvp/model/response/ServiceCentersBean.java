/*
 * Pairs a KeepEntity with its distance, given both as a double and as text.
 */
package com.nordavia.android.App.mvp.model.response;

public class ServiceCentersBean {
    /**
     * distancex : 12050.90265426527
     * distance : 12052
     */

    public double distancex;
    public String distance;

    public KeepEntity serviceCenter;
}
