/*
 * Caches the find list in SharedPreferences as Gson JSON. getFindList reads it back, and
 * updateFindList builds the list to show from a page of results, writing it to the cache only for
 * the first page.
 */
package com.nordavia.android.App.utils.homeUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavia.android.App.mvp.model.response.FindResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现列表缓存：读取缓存，第一页替换、其余页追加
 */
public class FindHtil {

    private static final String FIND_LIST = "find_list";

    public static List<FindResponse.DataBean.ListBean> getFindList() {
        try {
            String json = SPUtils.getInstance().getString(FIND_LIST, "");
            // A missing entry or unparsable JSON gives an empty list instead of null or an
            // exception.
            List<FindResponse.DataBean.ListBean> list = new Gson().fromJson(json, new TypeToken<List<FindResponse.DataBean.ListBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<FindResponse.DataBean.ListBean>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static List<FindResponse.DataBean.ListBean> updateFindList(List<FindResponse.DataBean.ListBean> fresh,
                                                                      List<FindResponse.DataBean.ListBean> current, int page) {
        List<FindResponse.DataBean.ListBean> list = new ArrayList<>();
        // From page 2 onward, fresh is appended after current. Page 1 or below drops current and
        // starts from fresh alone, and only that list is cached.
        if (page > 1 && current != null) {
            list.addAll(current);
        }
        if (fresh != null) {
            list.addAll(fresh);
        }
        if (page <= 1) {
            SPUtils.getInstance().put(FIND_LIST, new Gson().toJson(list));
        }
        return list;
    }
}
