// Stand-in for the telecom one-key-login SDK's small helpers (not served here).
package com.ct.auth.b;

import org.json.JSONObject;

public class i {
    public static String a(Exception e) {
        return e == null ? "" : e.getClass().getSimpleName() + ": " + e.getMessage();
    }

    public static String a(JSONObject json, String key) {
        return json == null ? null : json.optString(key, null);
    }

    public static boolean a(String value) {
        return value == null || value.isEmpty();
    }
}
