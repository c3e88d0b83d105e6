// Stand-in for JVerification's pre-login callback (not served here).
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
