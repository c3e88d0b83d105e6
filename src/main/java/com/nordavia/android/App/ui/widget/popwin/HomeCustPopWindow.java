/*
 * Builds its content once in the constructor: a white vertical layout with two tappable text rows,
 * each closing the popup before it acts. The online row routes through ARouter to the web page
 * path with the customer-service URL, and the phone row opens the dialer. The window is sized to
 * the measured content, takes focus and closes on outside touches. showAtBottom places it under an
 * anchor.
 */
package com.nordavia.android.App.ui.widget.popwin;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.company.common.base.BaseActivity;
import com.nordavia.android.App.constant.UserPreference;

/**
 * 首页客服弹窗：在线客服（网页）和电话客服（拨号，号码取 HELP_PHONE_SP，没有时用 HELP_PHONE）。
 */
public class HomeCustPopWindow extends PopupWindow {

    private BaseActivity mActivity;

    public HomeCustPopWindow(BaseActivity activity) {
        super(activity);
        mActivity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(item("在线客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ARouter.getInstance().build("/app/web_js").withString("url", UserPreference.URL_HOME_ONLINE_CUSTOMER).navigation();
            }
        }));
        content.addView(item("电话客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the popup is not left over the screen the action opens.
                dismiss();
                // The stored number wins; HELP_PHONE is used only when the key is absent.
                String phone = SPUtils.getInstance().getString(UserPreference.HELP_PHONE_SP, UserPreference.HELP_PHONE);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        }));
        setContentView(content);
        // a measured width, so that showAsDropDown's Gravity.END can end the popup at the anchor's right edge
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(content.getMeasuredWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so outside touches can close the popup; being transparent,
        // it leaves the white content as the visible surface.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView view = new TextView(mActivity);
        // 12 dp in pixels; at density 3 that is 36 px vertically and 72 px horizontally.
        int pad = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(Color.parseColor("#333333"));
        view.setText(text);
        view.setOnClickListener(listener);
        return view;
    }

    public void showAtBottom(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
