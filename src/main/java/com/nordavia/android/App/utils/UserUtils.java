/*
 * Static helpers that build request parameter maps, cut a list of user items down to five entries,
 * turn banner entities into display data, and read a list of user items stored as JSON in shared
 * preferences. Each call builds a new object, so no result is shared between callers.
 */
package com.nordavia.android.App.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavia.android.App.mvp.model.response.BannerData;
import com.nordavia.android.App.mvp.model.response.BannerEntity;
import com.nordavia.android.App.mvp.model.response.UserItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserUtils {
  /**
   * Returns a new mutable map on each call, so a caller may add more parameters without affecting
   * others.
   */
  public static Map<String, Object> map() {
    Map<String, Object> map = new HashMap<>();
    // 应用服务凭证
    map.put("appKey", "YOUR_APP_KEY");
    return map;
  }

  public static Map<String, Object> map2() {
    Map<String, Object> map = new HashMap<>();
    map.put("key", "text_adv_config:app_search");
    return map;
  }

  /**
   * With 8 items and isQb false, the result holds the first five items of the JSON copy, not the
   * caller's objects. With isQb true, or with five or fewer items, the caller's own list is
   * returned.
   */
  public static ArrayList<UserItemBean> list(ArrayList<UserItemBean> list, boolean isQb) {
    String json = new Gson().toJson(list);
    ArrayList<UserItemBean> copy = new Gson().fromJson(json, new TypeToken<ArrayList<UserItemBean>>() {
    }.getType());
    int row = 5;
    if (list.size() <= 5) {
      return list;
    }
    if (isQb) return list;
    ArrayList<UserItemBean> result = new ArrayList<>();
    for (int i = 0; i < copy.size(); i++) {
      if (i < row) {
        result.add(copy.get(i));
      }
    }
    return result;
  }

  /**
   * Null or empty input gives an empty list, never null.
   */
  public static ArrayList<BannerData> bannerList(List<BannerEntity> list) {
    ArrayList<BannerData> list2 = new ArrayList<>();
    if (list != null && list.size() > 0) {
      for (BannerEntity banner:list) {
        list2.add(new BannerData(banner.pic, banner.url));
      }
    }
    return list2;
  }

  public static ArrayList<UserItemBean> userList() {
    final String js = SPUtils.getInstance().getString("");
    ArrayList<UserItemBean> itemBeans = new ArrayList<>();
    // A blank stored string yields an empty list rather than null.
    if (JkxStringUtils.isNotBlank(js)) {
      itemBeans = new Gson().fromJson(js, new TypeToken<ArrayList<UserItemBean>>() {
      }.getType());
    }
    return itemBeans;
  }
}
