// Stand-in for the telecom one-key-login SDK's failure report (not served here): its server
// refuses every request, so nothing reads what it is given.
package com.ct.auth.communication.request;

public class GetAccessCodeDailyRequest {

    public void a(String appInfo) {
    }

    public void b(String deviceInfo) {
    }

    public void c(String reason) {
    }

    public void d(String authUrl) {
    }
}
