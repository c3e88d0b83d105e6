/*
 * Holds a login flag, plus an optional name and parameter string for the action to run.
 */
package com.nordavia.android.App.event;

public class FuntionAllEvent {

    public boolean isLogin;
    public String funtionName,params;

    /**
     * Leaves funtionName and params null; only the three-argument constructor sets them.
     */
    public FuntionAllEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public FuntionAllEvent(boolean isLogin, String funtionName,String params) {
        this.isLogin = isLogin;
        this.funtionName = funtionName;
        this.params = params;
    }


}
