package com.company.common.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.company.common.R;

/**
 * The one "loading" dialog of the process. show() replaces a dialog still open on another
 * activity; close() may be called any number of times, also when nothing is showing;
 * close(activity) closes it only when it is open on that activity.
 */
public class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private Dialog mDialog;
    private Activity mActivity;

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    private LoadingDialog() {
    }

    public void show(Activity activity) {
        show(activity, new Option());
    }

    public void show(Activity activity, Option option) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mDialog == null || mActivity != activity) {
            close();
            mActivity = activity;
            mDialog = new Dialog(activity, R.style.CommonLoadingDialog);
            mDialog.setContentView(R.layout.common_loading_dialog);
            mDialog.setCancelable(false);
        }
        TextView message = mDialog.findViewById(R.id.tv_loading_message);
        message.setText(option == null ? Option.DEFAULT_MESSAGE : option.mMessage);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void close() {
        Dialog dialog = mDialog;
        mDialog = null;
        mActivity = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
            }
        }
    }

    public void close(Activity activity) {
        if (mActivity == activity) {
            close();
        }
    }

    public static class Option {
        static final String DEFAULT_MESSAGE = "加载中...";
        private String mMessage = DEFAULT_MESSAGE;

        public Option setMessage(String message) {
            mMessage = message;
            return this;
        }
    }
}
