/*
 * Runs a one-second countdown on a TextView, showing the seconds left and then restoring the
 * get-code label.
 */
package com.nordavia.android.App.utils

import android.widget.TextView
import com.company.common.base.BaseActivity
import com.company.common.utils.ResUtils
import com.nordavia.android.App.R
import com.nordavia.android.App.constant.UserPreference
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

object CountDownUtil {
    fun performCountDown(view: TextView, context: BaseActivity) {
        // The view stays disabled until the count reaches 0, so it cannot be tapped again during
        // the count.
        view.setEnabled(false)
        // interval emits 0 at once and then counts up each second. With a count of 60, map gives
        // 60, 59, … 0, and take(61) ends right after 0.
        Observable.interval(0, 1, TimeUnit.SECONDS)
             .subscribeOn(AndroidSchedulers.mainThread())
             .observeOn(AndroidSchedulers.mainThread())
             // counts down from LoginCodeCountDownNum to 0
             .map { aLong -> UserPreference.LoginCodeCountDownNum - aLong.toInt() }
             .take(UserPreference.LoginCodeCountDownNum + 1.toLong())
             .subscribe{ aInteger ->
                 if (aInteger > 0) {
                     view.setTextColor(ResUtils.getColor(R.color.font_999999));
                     view.setText(aInteger.toString() + "s");
                 } else {
                     // This branch runs only for the final value 0.
                     view.setTextColor(ResUtils.getColor(R.color.colorPrimary));
                     view.setEnabled(true);
                     view.setText(context.getString(R.string.logreg_get_verification_code));
                 }
             }
    }

}
