// Stand-in for the telecom one-key-login SDK's result callback (not served here).
package com.ct.auth;

public interface GetAccessCodeListener {
    void onGetAccessCodeSucc(String accessCode, String number);

    void onGetAccessCodeFail();
}
