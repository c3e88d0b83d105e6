// Stand-in for the telecom one-key-login SDK's failure report (not served here): its fields.
package com.ct.auth.communication.request;

public class GetAccessCodeDailyRequest {
    public String appInfo;
    public String deviceInfo;
    public String reason;
    public String authUrl;

    public void a(String appInfo) {
        this.appInfo = appInfo;
    }

    public void b(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void c(String reason) {
        this.reason = reason;
    }

    public void d(String authUrl) {
        this.authUrl = authUrl;
    }
}
