// Stand-in for the telecom one-key-login SDK's request sender (not served here; a sign-in
// service): its server always refuses, so every request reports an error to its callback.
package com.ct.auth.a;

public class b {
    public static void a(String url, Object request, d callback) {
        callback.a("refused: the one-key-login server is not available");
    }
}
