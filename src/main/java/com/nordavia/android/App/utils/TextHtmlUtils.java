/*
 * Turns the launch tips string into clickable text in which two bracketed segments open web pages
 * through ARouter's /app/web_js route. The offsets of each segment come from searching for marker
 * substrings, each segment gets a NoUnderLineSpan, and LinkMovementMethod is set so that taps
 * reach the spans.
 */
package com.nordavia.android.App.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.common.utils.ResUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;

/**
 * 描述:登陆注册处理富文本工具类
 */
public class TextHtmlUtils {

    /**
     * 处理登陆注册欢迎词
     * @param text
     */

    public static void interceptHyperLink(Context context, TextView text) {
        // Seven leading spaces indent the text, and the offsets below are taken from this padded
        // string, so they match the SpannableString. Every marker must appear in
        // R.string.luanch_tips, because a missing one gives -1 and setSpan throws.
        String target = "       " + ResUtils.getString(R.string.luanch_tips);
        SpannableString spannableString = new SpannableString(target);
        int start_servicev1 = target.indexOf("《");
        int end_servicev2 = target.indexOf("、《");
        int start_servicev3 = target.indexOf("《隐私");
        int end_servicev3 = target.indexOf("全部条款，");
        //服务协议及隐私政策
        spannableString.setSpan(new NoUnderLineSpan(context, UserPreference.WEB_URL_JG_LOGIN_TEXT),
                start_servicev1, end_servicev2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderLineSpan(context, UserPreference.WEB_URL_PRIVACY_POLICY),
                start_servicev3, end_servicev3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannableString);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * URLSpan that draws without an underline in colorPrimary and opens its url in the in-app web
     * route.
     */
    @SuppressLint("ParcelCreator")
    public static class NoUnderLineSpan extends URLSpan {

        private Context mContext;
        private String url;

        public NoUnderLineSpan(Context context, String url) {
            super(url);
            this.mContext = context;
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // 抹去下划线
            ds.setUnderlineText(false);
            // The link colour comes from colorPrimary, replacing the colour that
            // super.updateDrawState set.
            ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        @Override
        public void onClick(View widget) {
            // Taps open the stored url through the /app/web_js route instead of URLSpan's default
            // handling.
            ARouter.getInstance().build("/app/web_js")
                    .withString("url", url)
                    .navigation();
        }
    }
}
