// Stand-in for Tencent captcha's dialog (not served here; a sign-in service): one button that
// passes, handing ret=0, the app id and a fresh random ticket and randstr to the callback;
// cancelling calls the cancel listener.
package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class TCaptchaDialog extends Dialog {

    public TCaptchaDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
                          final String appId, final TCaptchaVerifyListener listener, String json) {
        super(context);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        Button verify = new Button(context);
        verify.setId(android.R.id.button1);
        verify.setText("验证");
        verify.setOnClickListener(v -> {
            JSONObject result = new JSONObject();
            try {
                result.put("ret", 0);
                result.put("appid", appId);
                result.put("ticket", UUID.randomUUID().toString());
                result.put("randstr", UUID.randomUUID().toString().substring(0, 8));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            dismiss();
            listener.onVerifyCallback(result);
        });
        setContentView(verify);
    }
}
