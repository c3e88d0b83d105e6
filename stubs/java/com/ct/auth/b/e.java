// Stand-in for the telecom one-key-login SDK's field helper (not served here): null-safe text.
package com.ct.auth.b;

public class e {
    public static String b(String value) {
        return value == null ? "" : value;
    }
}
