// Stand-in for the telecom one-key-login SDK's auth-URL request (not served here): its fields.
package com.ct.auth.communication.request;

public class AuthLoginUrlRequest {
    public String randomKey;
    public String pendingCode;

    public void a(String randomKey) {
        this.randomKey = randomKey;
    }

    public void b(String pendingCode) {
        this.pendingCode = pendingCode;
    }
}
