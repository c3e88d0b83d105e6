// Stand-in for the telecom one-key-login SDK's key helper (not served here). The SDK's cipher is
// not reproduced: a(data, key) does not decrypt and hands back nothing.
package com.ct.auth.b;

import java.security.SecureRandom;

public class d {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    public static String a(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return sb.toString();
    }

    public static String a(String data, String key) {
        return null;
    }
}
