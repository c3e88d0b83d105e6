// Stand-in for JVerification's login-page configuration (not served here): the Builder keeps
// what it is given; no login page is shown, since one-click login is never available.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    private final Map<String, List<Object>> mSettings;
    private final List<View> mCustomViews;

    JVerifyUIConfig(Builder builder) {
        mSettings = builder.mSettings;
        mCustomViews = builder.mCustomViews;
    }

    public List<Object> get(String setter) {
        return mSettings.get(setter);
    }

    public static class Builder {
        final Map<String, List<Object>> mSettings = new LinkedHashMap<>();
        final List<View> mCustomViews = new ArrayList<>();

        private Builder keep(String setter, Object... values) {
            mSettings.put(setter, Arrays.asList(values));
            return this;
        }

        public Builder setNavColor(int a0) {
            return keep("setNavColor", a0);
        }

        public Builder setNavText(String a0) {
            return keep("setNavText", a0);
        }

        public Builder setNavTextColor(int a0) {
            return keep("setNavTextColor", a0);
        }

        public Builder setNavReturnImgPath(String a0) {
            return keep("setNavReturnImgPath", a0);
        }

        public Builder setLogoWidth(int a0) {
            return keep("setLogoWidth", a0);
        }

        public Builder setLogoHeight(int a0) {
            return keep("setLogoHeight", a0);
        }

        public Builder setLogoHidden(boolean a0) {
            return keep("setLogoHidden", a0);
        }

        public Builder setLogoOffsetY(int a0) {
            return keep("setLogoOffsetY", a0);
        }

        public Builder setLogoImgPath(String a0) {
            return keep("setLogoImgPath", a0);
        }

        public Builder setNumberColor(int a0) {
            return keep("setNumberColor", a0);
        }

        public Builder setNumFieldOffsetY(int a0) {
            return keep("setNumFieldOffsetY", a0);
        }

        public Builder setSloganTextColor(int a0) {
            return keep("setSloganTextColor", a0);
        }

        public Builder setSloganOffsetY(int a0) {
            return keep("setSloganOffsetY", a0);
        }

        public Builder setLogBtnText(String a0) {
            return keep("setLogBtnText", a0);
        }

        public Builder setLogBtnTextColor(int a0) {
            return keep("setLogBtnTextColor", a0);
        }

        public Builder setLogBtnImgPath(String a0) {
            return keep("setLogBtnImgPath", a0);
        }

        public Builder setLogBtnOffsetY(int a0) {
            return keep("setLogBtnOffsetY", a0);
        }

        public Builder setLogBtnWidth(int a0) {
            return keep("setLogBtnWidth", a0);
        }

        public Builder setAppPrivacyOne(String a0, String a1) {
            return keep("setAppPrivacyOne", a0, a1);
        }

        public Builder setAppPrivacyTwo(String a0, String a1) {
            return keep("setAppPrivacyTwo", a0, a1);
        }

        public Builder setAppPrivacyColor(int a0, int a1) {
            return keep("setAppPrivacyColor", a0, a1);
        }

        public Builder setPrivacyOffsetY(int a0) {
            return keep("setPrivacyOffsetY", a0);
        }

        public Builder setPrivacyTopOffsetY(int a0) {
            return keep("setPrivacyTopOffsetY", a0);
        }

        public Builder setPrivacyTextWidth(int a0) {
            return keep("setPrivacyTextWidth", a0);
        }

        public Builder setPrivacyWithBookTitleMark(boolean a0) {
            return keep("setPrivacyWithBookTitleMark", a0);
        }

        public Builder enableHintToast(boolean a0, Toast a1) {
            return keep("enableHintToast", a0, a1);
        }

        public Builder setPrivacyText(String a0, String a1, String a2, String a3) {
            return keep("setPrivacyText", a0, a1, a2, a3);
        }

        public Builder setUncheckedImgPath(String a0) {
            return keep("setUncheckedImgPath", a0);
        }

        public Builder setCheckedImgPath(String a0) {
            return keep("setCheckedImgPath", a0);
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            mCustomViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
