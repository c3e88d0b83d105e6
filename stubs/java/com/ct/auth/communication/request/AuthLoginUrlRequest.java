// Stand-in for the telecom one-key-login SDK's auth-URL request (not served here): its server
// refuses every request, so nothing reads what it is given.
package com.ct.auth.communication.request;

public class AuthLoginUrlRequest {

    public void a(String randomKey) {
    }

    public void b(String pendingCode) {
    }
}
