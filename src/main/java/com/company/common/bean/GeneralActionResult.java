/*
 * Action result that can also carry a Gson JSON object, built either directly or by parsing a JSON
 * string.
 */
package com.company.common.bean;

import com.company.common.utils.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

public class GeneralActionResult extends ActionResult {

    public JsonObject data;

    public GeneralActionResult(int code, String result) {
        super(code, result);
    }

    public GeneralActionResult(String s) {
        // The fields start as an error. A missing code or result key, or a non-numeric code,
        // throws before any field is assigned, so the error state stays.
        super(CODE_ERROR, "parse error");
        try {
            JSONObject jsonObj = new JSONObject(s);
            String c = jsonObj.getString("code");
            String r = jsonObj.getString("result");
            String d = jsonObj.optString("date");

            JSONObject datas = jsonObj.optJSONObject("data");

            code = Integer.valueOf(c);
            result = r;
            // This overwrites the timestamp set by the base constructor, even when the date key is
            // absent.
            date = d;

            if (datas != null) {
                data = new JsonParser().parse(datas.toString()).getAsJsonObject();
            }
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

}
