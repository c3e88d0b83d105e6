/*
 * Result object holding a status code, a message and its creation time, stamped as the current
 * time string.
 */
package com.company.common.bean;

import com.blankj.utilcode.util.TimeUtils;

public class ActionResult extends BaseActionResult {

    public int code;
    public String result;
    public String date;

    public ActionResult(int code, String result) {
        this.code = code;
        this.result = result;
        this.date = TimeUtils.getNowString();
    }

}
