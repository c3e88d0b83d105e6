// Stand-in for the telecom one-key-login SDK's endpoint names (not served here); no server is reached.
package com.ct.auth.b;

public class a {
    public static final String b = "getAuthUrl";
    public static final String c = "reportFailure";
}
