/*
 * Static helpers for the home screen. They turn server home-page entries into typed rows for a
 * multi-type list, and they cache those rows, banners, coupons and appraisal data as Gson JSON in
 * SPUtils preferences. openARouter reads the path query value of a link and sends it to an ARouter
 * route, a login gate, a customer-service chat request, a coupon claim or a generic POST. The
 * coupon-claim methods map returned status codes onto views and refresh coupon data through
 * updateCouppon, which writes back into the cached coupon list. RxJava interval countdowns tick
 * once per second and refresh adapters or post EventBus events at zero, while startDownAnimation
 * and mHandler share static fields to resize a layout step by step.
 */
package com.nordavia.android.App.utils.homeUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.company.common.base.PermissionListener;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.widget.window.IosHomePhoneDialog;
import com.company.common.ui.widget.window.PopupDialog;
import com.company.common.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.event.JkxRedRainEvent;
import com.nordavia.android.App.event.LoginEvent;
import com.nordavia.android.App.event.RefushEvent;
import com.nordavia.android.App.mvp.model.response.AdsBannerResponse;
import com.nordavia.android.App.mvp.model.response.ApiCouponInfoResponse;
import com.nordavia.android.App.mvp.model.response.ApiCouponTakeResponse;
import com.nordavia.android.App.mvp.model.response.AppraiseCountResponse;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.mvp.model.response.Hot3Entity;
import com.nordavia.android.App.network.okhttp.BaseOkHttp;
import com.nordavia.android.App.network.okhttp.response.JsonResponseHandler;
import com.nordavia.android.App.network.retrofit.OpenPlatApi;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.ui.adapter.HomeCouponAdapter;
import com.nordavia.android.App.ui.adapter.HomeMultiNewAdapter;
import com.nordavia.android.App.ui.fragment.MainHomeNewFragment;
import com.nordavia.android.App.ui.widget.RotateTextView;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeUtils {

    /**
     * Builds a one-row list holding a banner entry (typeId 1) and caches the banner items as JSON
     * under HOME_BANNER_LIST, or as an empty string when there are none, for getHomeItemsBaen to
     * read back. The built row is used only when no home list is cached: updateHomeList then turns
     * it into [200, 1, 2000, 96] for three banners and [200, 2000, 96] for none, because an empty
     * banner is dropped but its 2000 row is not. When a list is cached, that list is returned and
     * the new banner row is discarded.
     */
    public static List<HomePageResponse.DataBean.ListBean> getBannerHomeList(AdsBannerResponse dat) {
        List<HomePageResponse.DataBean.ListBean> listBeen = new ArrayList<>();
        //banner的条目
        HomePageResponse.DataBean.ListBean listBeann = new HomePageResponse.DataBean.ListBean();
        listBeann.typeId = 1;
        listBeann.type = "banner";

        //一个个条目添加进banner
        List<HomePageResponse.DataBean.ListBean.ItemsBean> itemsBeanList = new ArrayList<>();

        // A null response, null data, or a null or empty bannerList all take the else branch and
        // blank the cached banners.
        if (dat != null && dat.data != null && dat.data.bannerList != null && dat.data.bannerList.size() > 0) {
            for (AdsBannerResponse.DataBean.BannerListBean banner : dat.data.bannerList) {
                HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = new HomePageResponse.DataBean.ListBean.ItemsBean();
                itemsBean.url = banner.url;
                itemsBean.imageUrl = banner.pic;
                itemsBean.imageUrlX = banner.picx;
                itemsBeanList.add(itemsBean);
            }
            // Serialised with a fresh Gson; getHomeItemsBaen decodes it with a TypeToken for
            // List<ItemsBean>, so both sides must keep the same element type.
            String data = new Gson().toJson(itemsBeanList);
            SPUtils.getInstance().put(UserPreference.HOME_BANNER_LIST, data);
        } else {
            SPUtils.getInstance().put(UserPreference.HOME_BANNER_LIST, "");
        }

        listBeann.items = itemsBeanList;
        listBeen.add(listBeann);
        // getHomeList reads HOME_ITEM_LIST, written by saveHomeList or isUpdataHomeList, and
        // returns null for a blank value or a parse failure; both lead to the fallback below.
        List<HomePageResponse.DataBean.ListBean> homeList = getHomeList();
        if (homeList == null || homeList.size() <= 0) {
            // updateHomeList also blanks HOME_COUPON_LIST as a side effect, and a banner-only list
            // has no coupon entry to refill it.
            listBeen = updateHomeList(listBeen);
        } else {
            listBeen = homeList;
        }

        return listBeen;
    }

    /**
     * Returns the banner items cached by getBannerHomeList, or null when the cache is blank, was
     * never written or cannot be parsed, so callers must handle null and not only an empty list.
     */
    public static List<HomePageResponse.DataBean.ListBean.ItemsBean> getHomeItemsBaen() {
        try {
            String homeBanner = SPUtils.getInstance().getString(UserPreference.HOME_BANNER_LIST, "");
            if (JkxStringUtils.isNotBlank(homeBanner)) {
                List<HomePageResponse.DataBean.ListBean.ItemsBean> mList = new Gson().fromJson(homeBanner,
                        new TypeToken<List<HomePageResponse.DataBean.ListBean.ItemsBean>>() {
                        }.getType());
                return mList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Stores one appraisal detail as JSON under HOME_APPRAISE_LIST, replacing any earlier value;
     * if serialisation throws, the exception is printed and the old value stays.
     */
    public static void saveApprais(AppraiseCountResponse.DataBean.DetailBean approis) {
        try {
            String data = new Gson().toJson(approis);
            SPUtils.getInstance().put(UserPreference.HOME_APPRAISE_LIST, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back what saveApprais stored; returns null when nothing is stored or the JSON cannot
     * be parsed into a DetailBean.
     */
    public static AppraiseCountResponse.DataBean.DetailBean getApprais() {
        try {
            String approis = SPUtils.getInstance().getString(UserPreference.HOME_APPRAISE_LIST, "");
            if (JkxStringUtils.isNotBlank(approis)) {
                AppraiseCountResponse.DataBean.DetailBean mList = new Gson().fromJson(approis,
                        new TypeToken<AppraiseCountResponse.DataBean.DetailBean>() {
                        }.getType());
                return mList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Turns the server entry list into rows for the multi-type adapter. Each known type string
     * gets a numeric typeId, some types are kept only when they carry content, a few types produce
     * no row, and unknown types are skipped. A header row (typeId 200) is always inserted first
     * and a footer row (typeId 96) last, so a non-empty input yields at least two rows. Null or
     * empty input returns null, not an empty list. Entries are changed in place, so the caller's
     * objects end up with their typeId set.
     */
    public static List<HomePageResponse.DataBean.ListBean> updateHomeList(List<HomePageResponse.DataBean.ListBean> listBeanList) {
        if (listBeanList != null && listBeanList.size() > 0) {
            //自己拿出有用的数据
            List<HomePageResponse.DataBean.ListBean> LB = new ArrayList<>();

            //清空优惠券
            SPUtils.getInstance().put(UserPreference.HOME_COUPON_LIST, "");

            for (int i = 0; i < listBeanList.size(); i++) {
                HomePageResponse.DataBean.ListBean ListB = listBeanList.get(i);
                // Null entries and entries with a blank type are skipped and add no row.
                if (ListB != null && JkxStringUtils.isNotBlank(ListB.type)) {

                    switch (ListB.type) {
                        case "banner":
                            // items is read, set to null and put back, so the entry ends with the
                            // same items; only typeId changes here.
                            List<HomePageResponse.DataBean.ListBean.ItemsBean> items = ListB.items;
                            ListB.typeId = 1;
                            ListB.items = null;
                            ListB.items = items;
                            //有点的条目才添加
                            if (items != null && items.size() > 0) {
                                LB.add(ListB);
                            }

                            // Every banner entry, even an empty one that was not added, is
                            // followed by a data-less row with typeId 2000.
                            HomePageResponse.DataBean.ListBean listBeano = new HomePageResponse.DataBean.ListBean();
                            listBeano.typeId = 2000;
                            LB.add(listBeano);
                            break;
                        // pop entries never become rows; updateHomeList2 reads them only to pass
                        // the first pop item along with a red-packet event.
                        case "pop":
                            break;
                        case "redPacket":
                            // Runs only while the red-rain flag in JkxSP is on. The flag is turned
                            // off as soon as a redPacket entry with items is seen, whatever its
                            // status, so within one call the event below can fire at most once,
                            // and not again until something sets the flag back on. redPopShow
                            // tests the same condition without clearing the flag.
                            if (JkxSP.getInstance().getOpenRedRain()) {
                                try {
                                    if (ListB.items != null && ListB.items.size() > 0) {
                                        String statusForTake = ListB.items.get(0).statusForTake;
                                        JkxSP.getInstance().setOpenRedRain(false);
                                        if (!StringUtils.isEmpty(statusForTake)) {
                                            // Only statuses 50108 and 50109 post a
                                            // JkxRedRainEvent, carrying the red-packet items, the
                                            // first item of the last pop entry (or null) and
                                            // item.win. Any exception here is printed and the loop
                                            // goes on with the next entry.
                                            if (statusForTake.equals("50108") || statusForTake.equals("50109")) {
                                                JkxSP.getInstance().setOpenRedRain(false);
                                                HomePageResponse.DataBean.ListBean.ItemsBean ListB2 = updateHomeList2(listBeanList);
                                                EventBus.getDefault().post(new JkxRedRainEvent(ListB.items, ListB2, ListB.item.win));
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case "textNav":
                            ListB.typeId = 4000;
                            LB.add(ListB);
                            break;
                        case "categoryNav":
                            ListB.typeId = 500;
                            LB.add(ListB);
                            break;
                        case "multipleImage":
                            // An item.style of exactly h2 selects typeId 400; a blank or any other
                            // style selects 40.
                            if (JkxStringUtils.isNotBlank(ListB.item.style) && ListB.item.style.equals("h2")) {
                                ListB.typeId = 400;
                                LB.add(ListB);
                            } else {
                                ListB.typeId = 40;
                                LB.add(ListB);
                            }
                            break;
                        case "singleImage":
                            ListB.typeId = 5;
                            // typeId starts at 5 and becomes 69 only when item.text equals the
                            // literal 合作伙伴; either way the row is kept only when item.imageUrl is
                            // not empty.
                            if (ListB.item != null && JkxStringUtils.isNotBlank(ListB.item.text)) {
                                if (ListB.item.text.equals("合作伙伴")) {
                                    ListB.typeId = 69;
                                }
                            }
                            try {
                                if (ListB.item != null && !StringUtils.isEmpty(ListB.item.imageUrl)) {
                                    LB.add(ListB);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // selfPhone, hotrepair, hotrepairV3, hotrepairV2, storeInfo and appraise
                        // each map to a fixed typeId and are always added, whatever their content.
                        case "selfPhone":
                            ListB.typeId = 606;
                            LB.add(ListB);
                            break;
                        case "hotrepair":
                            ListB.typeId = 7;
                            LB.add(ListB);
                            break;
                        case "hotrepairV3":
                            ListB.typeId = 1204;
                            LB.add(ListB);
                            break;
                        case "hotrepairV2":
                            ListB.typeId = 120;
                            LB.add(ListB);
                            break;
                        case "storeInfo":
                            ListB.typeId = 900;
                            LB.add(ListB);
                            break;
                        case "coupon":
                            // A coupon entry becomes a typeId 8000 row, and its items are also
                            // cached for getHomeCouponList. Because saveHomeCouponList writes only
                            // non-empty lists, with several coupon entries the last non-empty one
                            // is what stays cached.
                            ListB.typeId = 8000;
                            LB.add(ListB);
                            //保存优惠券
                            saveHomeCouponList(ListB.items);
                            break;
                        case "appraise":
                            ListB.typeId = 100;
                            LB.add(ListB);
                            break;
                        case "notify":
                            ListB.typeId = 111;
                            // A notify entry becomes a row only when its item holds a non-empty
                            // nested items list.
                            if (ListB.item != null && ListB.item.items != null && ListB.item.items.size() > 0) {
                                LB.add(ListB);
                            }
                            break;
                        // links entries, like pop entries, produce no row.
                        case "links":
                            break;
                    }
                }
            }
            //尾部占位
            HomePageResponse.DataBean.ListBean listS = new HomePageResponse.DataBean.ListBean();
            // The footer is appended after the loop and the header is inserted at index 0, so an
            // input of one textNav entry gives [200, 4000, 96].
            listS.typeId = 96;
            LB.add(listS);

            //头部占位
            HomePageResponse.DataBean.ListBean listSss = new HomePageResponse.DataBean.ListBean();
            listSss.typeId = 200;
            LB.add(0, listSss);
            return LB;
        } else {
            return null;
        }
    }

    /**
     * 热修二
     */
    public static void hotrepairV2Sort(HomePageResponse.DataBean.ListBean hotrepairV2) {
        //3个集合
        List<HomePageResponse.DataBean.ListBean.ItemsBean> listH = new ArrayList<>();
        // Reorders items in place into three groups. Items with smPromotionInfoDTO come first,
        // sorted by its endTime ascending. Items with only smPromotionAdvanceInfoDTO come next,
        // sorted by beginTime ascending, and the rest follow in their input order.
        // Collections.sort is stable, so equal times keep their input order. Example: A(end 50),
        // B(advance, begin 10), C(neither), D(end 20) becomes D, A, B, C. A null or empty items
        // list leaves the entry as it is; each item must be non-null because its DTO fields are
        // read.
        if (hotrepairV2 != null && hotrepairV2.items != null && hotrepairV2.items.size() > 0) {
            List<HomePageResponse.DataBean.ListBean.ItemsBean> listS = new ArrayList<>();
            List<HomePageResponse.DataBean.ListBean.ItemsBean> listR = new ArrayList<>();
            List<HomePageResponse.DataBean.ListBean.ItemsBean> listV = new ArrayList<>();
            for (int i = 0; i < hotrepairV2.items.size(); i++) {
                HomePageResponse.DataBean.ListBean.ItemsBean items2 = hotrepairV2.items.get(i);
                if (items2.smPromotionInfoDTO != null) {
                    listS.add(items2);
                } else if (items2.smPromotionAdvanceInfoDTO != null) {
                    listR.add(items2);
                } else {
                    listV.add(items2);
                }
            }


            HotComparator c = new HotComparator();
            HotComparator2 c2 = new HotComparator2();

            if (listS.size() > 0) {
                Collections.sort(listS, c);
                listH.addAll(listS);
            }

            if (listR.size() > 0) {
                Collections.sort(listR, c2);
                listH.addAll(listR);
            }


            if (listV.size() > 0) {
                listH.addAll(listV);
            }
            // The sorted list replaces the field, so any reference to the old list still sees the
            // old order.
            hotrepairV2.items = listH;
        }

    }

    //排序1
    private static class HotComparator implements Comparator<HomePageResponse.DataBean.ListBean.ItemsBean> {
        @Override
        public int compare(HomePageResponse.DataBean.ListBean.ItemsBean lhs, HomePageResponse.DataBean.ListBean.ItemsBean rhs) {
            // Orders by smPromotionInfoDTO.endTime ascending. Both sides must carry that DTO,
            // which holds because hotrepairV2Sort uses this comparator only on the first group.
            if (lhs.smPromotionInfoDTO.endTime == rhs.smPromotionInfoDTO.endTime) {
                return 0;
            } else if (lhs.smPromotionInfoDTO.endTime > rhs.smPromotionInfoDTO.endTime) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    //排序2
    private static class HotComparator2 implements Comparator<HomePageResponse.DataBean.ListBean.ItemsBean> {
        @Override
        public int compare(HomePageResponse.DataBean.ListBean.ItemsBean lhs, HomePageResponse.DataBean.ListBean.ItemsBean rhs) {
            // Orders by smPromotionAdvanceInfoDTO.beginTime ascending and is applied only to the
            // group whose items have that DTO.
            if (lhs.smPromotionAdvanceInfoDTO.beginTime == rhs.smPromotionAdvanceInfoDTO.beginTime) {
                return 0;
            } else if (lhs.smPromotionAdvanceInfoDTO.beginTime > rhs.smPromotionAdvanceInfoDTO.beginTime) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Clears HOME_ITEM_LIST first and writes JSON only for a non-empty list, so saving null or an
     * empty list leaves the cache blank and getHomeList then returns null.
     */
    public static void saveHomeList(List<HomePageResponse.DataBean.ListBean> list) {
        SPUtils.getInstance().put(UserPreference.HOME_ITEM_LIST, "");
        if (list != null && list.size() > 0) {
            String l = new Gson().toJson(list);
            SPUtils.getInstance().put(UserPreference.HOME_ITEM_LIST, l);
        }
    }

    /**
     * Writes only a non-empty list. Null or empty input leaves the previous coupon cache
     * untouched, which is why updateHomeList blanks the cache before its loop.
     */
    public static void saveHomeCouponList(List<HomePageResponse.DataBean.ListBean.ItemsBean> couponList) {
        if (couponList != null && couponList.size() > 0) {
            String l = new Gson().toJson(couponList);
            SPUtils.getInstance().put(UserPreference.HOME_COUPON_LIST, l);
        }
    }


    /**
     * Returns the cached coupon items, or null when the cache is blank or cannot be parsed. The
     * claim callbacks pass this to updateCouppon, which sends nothing for null.
     */
    public static List<HomePageResponse.DataBean.ListBean.ItemsBean> getHomeCouponList() {
        try {
            String couponList = SPUtils.getInstance().getString(UserPreference.HOME_COUPON_LIST, "");
            if (JkxStringUtils.isNotBlank(couponList)) {
                List<HomePageResponse.DataBean.ListBean.ItemsBean> mList = new Gson().fromJson(couponList,
                        new TypeToken<List<HomePageResponse.DataBean.ListBean.ItemsBean>>() {
                        }.getType());
                return mList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Compares the Gson JSON of the new list with the stored string. The new list is saved, and
     * true returned, when nothing is stored or the strings differ. A null or empty list returns
     * false and leaves the cache as it is. Because the comparison is on serialised text, any
     * difference in any serialised field or in element order counts as an update.
     */
    public static boolean isUpdataHomeList(List<HomePageResponse.DataBean.ListBean> list) {
        boolean is = false;
        try {
            String isList = SPUtils.getInstance().getString(UserPreference.HOME_ITEM_LIST, "");
            if (list != null && list.size() > 0) {
                String l = new Gson().toJson(list);
                if (JkxStringUtils.isBlank(isList)) {
                    is = true;
                    saveHomeList(list);
                } else if (!l.equals(isList)) {
                    is = true;
                    saveHomeList(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return is;
    }


    /**
     * Decodes the cached rows with a TypeToken for List<ListBean>; returns null for a blank cache
     * or a parse error.
     */
    public static List<HomePageResponse.DataBean.ListBean> getHomeList() {
        try {
            String isList = SPUtils.getInstance().getString(UserPreference.HOME_ITEM_LIST, "");
            if (JkxStringUtils.isNotBlank(isList)) {
                List<HomePageResponse.DataBean.ListBean> mList = new Gson().fromJson(isList,
                        new TypeToken<List<HomePageResponse.DataBean.ListBean>>() {
                        }.getType());
                return mList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * True only when the cache is non-blank and parses as a List<ListBean>. The parsed list is
     * discarded, so this check costs a full decode.
     */
    public static boolean isHomeList() {
        try {
            String isList = SPUtils.getInstance().getString(UserPreference.HOME_ITEM_LIST, "");
            if (JkxStringUtils.isNotBlank(isList)) {
                List<HomePageResponse.DataBean.ListBean> mList = new Gson().fromJson(isList,
                        new TypeToken<List<HomePageResponse.DataBean.ListBean>>() {
                        }.getType());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns true when the red-rain flag is on and some redPacket entry's first item has status
     * 50108 or 50109. Unlike the redPacket case in updateHomeList, this only reads the flag and
     * never clears it, so calling it first does not stop updateHomeList from posting its event.
     * Null or empty input returns false.
     */
    public static boolean redPopShow(List<HomePageResponse.DataBean.ListBean> listBeanList) {
        boolean is = false;
        if (listBeanList != null && listBeanList.size() > 0) {
            for (int i = 0; i < listBeanList.size(); i++) {
                HomePageResponse.DataBean.ListBean ListB = listBeanList.get(i);
                if (ListB != null && JkxStringUtils.isNotBlank(ListB.type)) {

                    switch (ListB.type) {
                        case "redPacket":
                            try {
                                if (JkxSP.getInstance().getOpenRedRain()) {
                                    if (ListB.items != null && ListB.items.size() > 0) {
                                        String statusForTake = ListB.items.get(0).statusForTake;
                                        if (!StringUtils.isEmpty(statusForTake)) {
                                            if (statusForTake.equals("50108") || statusForTake.equals("50109")) {
                                                is = true;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return is;
    }

    /**
     * Returns the first item of the last pop entry that has items, because later matches overwrite
     * earlier ones; returns null when there is none. updateHomeList passes the result into
     * JkxRedRainEvent.
     */
    public static HomePageResponse.DataBean.ListBean.ItemsBean updateHomeList2(List<HomePageResponse.DataBean.ListBean> listBeanList) {
        HomePageResponse.DataBean.ListBean.ItemsBean ListB2 = null;
        if (listBeanList != null && listBeanList.size() > 0) {
            for (int i = 0; i < listBeanList.size(); i++) {
                HomePageResponse.DataBean.ListBean ListB = listBeanList.get(i);
                if (ListB != null && JkxStringUtils.isNotBlank(ListB.type)) {

                    switch (ListB.type) {
                        case "pop":
                            if (ListB.items != null && ListB.items.size() > 0) {
                                ListB2 = ListB.items.get(0);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return ListB2;
    }

    /**
     * startDownAnimation writes these three fields and mHandler reads them, both under the
     * HomeUtils class lock. Messages come only from the thread that startDownAnimation starts, so
     * the fields are set before mHandler first reads them.
     */
    private static LinearLayout mLL;
    private static RecyclerView mRey;
    private static int mHeightPixelsV;

    /**
     * 返回是否刘海屏或者水滴屏，true=刘海屏，false=非刘海屏
     */
    public static boolean hasNotchScreen(Activity activity) {
        // The checks run left to right and stop at the first true: the system property read
        // through getInt (0 unless isXiaomi holds), a reflective vendor check, a package-manager
        // feature check, a second reflective check, and finally the DisplayCutout, which is
        // non-null only on API 28 and above when the window reports a cutout.
        return (getInt("ro.miui.notch", activity) == 1 || HomeUtils.hasNotchAtHuawei(activity) || HomeUtils.hasNotchAtOPPO(activity) || HomeUtils.hasNotchAtVivo(activity)) || isAndroidP(activity) != null;
    }

    /**
     * 9.0开始的判断方式
     */
    public static DisplayCutout isAndroidP(Activity activity) {
        // Returns null below API 28 and whenever getRootWindowInsets returns null, which it does
        // while the decor view is not attached to a window, so a call made too early reports no
        // cutout.
        DisplayCutout displayCutout = null;
        View decorView = activity.getWindow().getDecorView();
        if (null != decorView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (null != windowInsets) {
                displayCutout = windowInsets.getDisplayCutout();
            }
        }
        return displayCutout;
    }

    /**
     * 通过反射，判断小米刘海屏是否开启显示
     * ro.miui.notch，1：开启；0：关闭。
     */
    public static int getInt(String key, Activity activity) {
        // Reads an integer system property through reflection on the hidden
        // android.os.SystemProperties.getInt(String, int), with default 0. The read is attempted
        // only when isXiaomi() is true. On other devices, or when any reflective step throws, the
        // result stays 0, which hasNotchScreen treats as off.
        int result = 0;
        if (HomeUtils.isXiaomi()) {
            try {
                @SuppressLint("PrivateApi")
                Class<?> systemProperties = activity.getClassLoader().loadClass("android.os.SystemProperties");
                //参数类型
                Class<?>[] paramTypes = {String.class, int.class};
                Method getInt = systemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = {new String(key), new Integer(0)};
                // getInt is static, so invoke ignores the Class object passed as the receiver; the
                // cast unboxes the returned Integer.
                result = (int) getInt.invoke(systemProperties, params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 华为劉海手机判断类
     */
    public static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            // Reflectively calls a static, no-argument hasNotchInScreen on a vendor class. If the
            // class or method is missing, or the call throws anything at all, the Throwable is
            // swallowed and false is returned.
            ClassLoader cl = context.getClassLoader();
            Class<?> HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * Vivo劉海手机判断类
     */
    public static final int VIVO_NOTCH = 0x00000020;//是否有刘海
    public static final int VIVO_FILLET = 0x00000008;//是否有圆角

    public static boolean hasNotchAtVivo(Context context) {
        boolean sVivoNotch = false;
        try {
            // Asks FtFeature.isFeatureSupport(int) about the VIVO_NOTCH bit. Any failure,
            // including the class being absent on other devices, yields false.
            Class<?> c = context.getClassLoader().loadClass("android.util.FtFeature");
            Method get = c.getMethod("isFeatureSupport", int.class);
            sVivoNotch = (boolean) (get.invoke(c, VIVO_NOTCH));
        } catch (Throwable e) {
        }
        return sVivoNotch;
    }

    /**
     * Oppo刘海手机判断类
     */
    public static boolean hasNotchAtOPPO(Context context) {
        // A plain package-manager feature lookup with no reflection; it is false on any device
        // that does not declare that feature string.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean isXiaomi() {
        // An exact, case-sensitive match on Build.MANUFACTURER, while isMIUI below compares the
        // same name ignoring case; getInt depends on this stricter check.
        return "Xiaomi".equals(android.os.Build.MANUFACTURER);
    }

    /**
     * 判断设备是否为MIUI
     */
    public static boolean isMIUI() {
        // This check and the three below decide by Build.MANUFACTURER alone, compared against a
        // fixed name with case ignored.
        String manufacturer = Build.MANUFACTURER;
        //这个字符串可以自己定义,例如判断华为就填写huawei,魅族就填写meizu
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * 判断设备是否为EMUI
     */
    public static boolean isEMUI() {
        String manufacturer = Build.MANUFACTURER;
        if ("HUAWEI".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为OPPO手机
     */
    public static boolean isOPPO() {
        String manufacturer = Build.MANUFACTURER;
        if ("OPPO".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为VIVO手机
     */
    public static boolean isVIVO() {
        String manufacturer = Build.MANUFACTURER;
        if ("vivo".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }


    /**
     * 由于Java的简单类型不能够精确的对浮点数进行运算，这个工具类提供精
     * 确的浮点数除法运算。
     */
    public static float divto(double v1, double v2, int scale) {
        // Divides v1 by v2 with BigDecimal, rounds HALF_UP to scale decimal places, then converts
        // to float. Passing through Double.toString gives BigDecimal the shortest decimal form of
        // each double, so 0.1 stays 0.1 and not its binary expansion. Example: divto(2.0, 3.0, 2)
        // is 0.67 and divto(1.0, 8.0, 2) is 0.13. A negative scale throws
        // IllegalArgumentException, and a zero v2 makes divide throw ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * int overload with the same rounding. Double.toString turns 7 into 7.0, so divto(7, 2, 0)
     * gives 4.0 under HALF_UP, and startDownAnimation gets 1.0 from divto(100, 100, 2).
     */
    public static float divto(int v1, int v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Same as the int divto but truncates toward zero with ROUND_DOWN: divtoxx(2, 3, 2) is 0.66
     * where divto gives 0.67, and divtoxx(-2, 3, 2) is -0.66.
     */
    public static float divtoxx(int v1, int v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).floatValue();
    }

    /**
     * Convenience form with no PopupDialog, so a takeCoupon claim started here has no dialog to
     * cancel.
     */
    public static void openARouter(Context context, String arouteUrl) {
        openARouter(context, arouteUrl, null);
    }

    /**
     * Dispatches an app link by its path query value. The branches test funtionName with contains
     * in a fixed order, and the first match wins. usecoupon is tested before coupon because any
     * name containing usecoupon also contains coupon, and a name such as homecoupon lands in the
     * tab branch, not the coupon branch. Any exception inside is printed and the link is logged,
     * so nothing propagates to the caller. Example: a link whose path value is mine stores tab 2
     * in SP_NOW_TAB and opens /app/main.
     */
    public static void openARouter(Context context, String arouteUrl, PopupDialog dialog) {
        try {
            String funtionName = "";
            Uri uri = null;
            try {
                // A non-hierarchical link makes getQueryParameter throw, and a null link makes
                // parsing throw. Both are caught here, leave funtionName empty and fall through to
                // opening /app/main.
                uri = Uri.parse(arouteUrl);
                String path = uri.getQueryParameter("path");
                funtionName = path;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (JkxStringUtils.isBlank(funtionName)) {
                ARouter.getInstance().build("/app/main").navigation();
                return;
            }

            String url = "jkx://app/app/" + funtionName;
            // usecoupon needs an orderId query value; without one nothing opens, yet the method
            // still returns here.
            if (funtionName.contains("usecoupon")) {
                String mOrderId = uri.getQueryParameter("orderId");
                if (JkxStringUtils.isNotBlank(mOrderId)) {
                    ARouter.getInstance().build("/app/usecoupon").withString("mOrderId", mOrderId).navigation(context);
                }
                return;
            }

            // The url query value is passed on as it is, possibly null, to the web page route.
            if (funtionName.contains("webview")) {
                String mOrderUrl = uri.getQueryParameter("url");
                ARouter.getInstance().build("/app/web_js").withString("url", mOrderUrl).navigation();
                return;
            }

            // home maps to tab 0, mine to 2 and findview to 1; the tab is stored in SP_NOW_TAB
            // before /app/main is opened.
            if (funtionName.contains("home") || funtionName.contains("mine") || funtionName.contains("findview")) {
                int tab = 0;
                if (funtionName.contains("home")) {
                    tab = 0;
                } else if (funtionName.contains("mine")) {
                    tab = 2;
                } else {
                    tab = 1;
                }
                JkxSP.getInstance().getSP().put(UserPreference.SP_NOW_TAB, tab);
                ARouter.getInstance().build("/app/main").navigation();
                return;
            }

            // Coupon links need a login: a logged-in user goes straight to the jkx URL, and anyone
            // else goes to /app/login with that URL as the arouteUrl extra.
            if (funtionName.contains("coupon")) {
                boolean isLogin = (boolean) JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false);
                if (isLogin) {
                    ARouter.getInstance().build(Uri.parse(url)).navigation(context);
                } else {
                    ARouter.getInstance().build("/app/login").withString("arouteUrl", url).navigation();
                }
            } else if (funtionName.contains("login")) {
                boolean isLogin = (boolean) JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false);
                if (isLogin) {
                    ARouter.getInstance().build("/app/main").navigation();
                } else {
                    ARouter.getInstance().build("/app/login").navigation();
                }
            } else if (funtionName.contains("wechatService")) {
                // Sends the customer-service chat request only when the installed app reports a
                // support level at or above the given constant; otherwise the link does nothing.
                IWXAPI api = WXAPIFactory.createWXAPI(context, UserPreference.WEIXIN_APPID);
                if (api.getWXAppSupportAPI() >= 0x2800073A) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = UserPreference.WEIXIN_COMPANY_APPID;
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID";
                    api.sendReq(req);
                }
            } else if (funtionName.contains("brands")) {
                // With a categoryId, the brand route gets categoryId, troubleId and brandId as
                // string extras, and the last two may be null; without one, it opens with no
                // extras.
                String categoryId = uri.getQueryParameter("categoryId");
                String brandId = uri.getQueryParameter("brandId");
                String categoryIdTrouble = uri.getQueryParameter("troubleId");
                if (!StringUtils.isEmpty(categoryId)) {
                    ARouter.getInstance().build("/app/brands").withString("categoryId", categoryId).withString("troubleId", categoryIdTrouble).withString("brandId", brandId).navigation();
                } else {
                    ARouter.getInstance().build("/app/brands").navigation();
                }
            } else if (funtionName.contains("execute")) {
                String function = uri.getQueryParameter("function");
                String params = uri.getQueryParameter("params");
                // takeCoupon reads tplKey from the JSON in params. When params is blank the map
                // stays empty, map.get returns null, and the toString call throws into the outer
                // catch, which only logs the link. When params is not valid JSON, getMap returns
                // null and path stays empty.
                if ("takeCoupon".equals(function)) {
// execute?function=takeCoupon&params=优惠券父键&login=false
                    Map<String, Object> map = new HashMap<>();
                    if (JkxStringUtils.isNotBlank(params)) {
                        map = getMap(params);
                    }

                    String path = "";
                    if (map != null) {
                        path = map.get("tplKey").toString();
                    }
                    boolean isLogin = (boolean) JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false);
                    if (isLogin) {
                        // A logged-in user claims right away; anyone else goes to the login screen
                        // with funtionName and funtionParams extras holding the function name and
                        // the tplKey.
                        getCouponTakeAll(context, path, dialog);
                    } else {
                        ARouter.getInstance().build("/app/login").withString("funtionName", function).withString("funtionParams", path).navigation();
                    }
                } else {
                    //需要登录则先去登录页，否则直接请求接口
                    boolean loginYES = uri.getBooleanQueryParameter("login", false);
                    // Here the raw params string, not a parsed map, goes to the login screen. A
                    // login value that is present counts as true unless it is false or 0, and an
                    // absent value counts as false.
                    if (loginYES) {
                        ARouter.getInstance().build("/app/login").withString("funtionName", function).withString("funtionParams", params).navigation();
                    } else {
                        postCommonHttp(context, function, params);
                    }
                }
            } else {
                // Any other name goes through ARouter's URI routing with the jkx URL built above.
                ARouter.getInstance().build(Uri.parse(url)).navigation(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("jkx:" + arouteUrl);
        }
    }

    /**
     * Removes every backslash, so escaped text such as {\"tplKey\":\"A1\"} becomes
     * {"tplKey":"A1"}. It then copies the top-level keys of the JSON object into a HashMap. Values
     * keep their org.json types, so nested objects stay JSONObject and numbers stay boxed numbers.
     * Backslashes inside values are removed too. Text that is not a JSON object returns null, and
     * a null argument throws from replace because only JSONException is caught.
     */
    public static Map<String, Object> getMap(String responses) {
        Map<String, Object> map = null;
        try {
            String orderId = responses.replace("\\", "");
            JSONObject jsonObject = new JSONObject(orderId);
            Iterator keys = jsonObject.keys();
            map = new HashMap<>();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = jsonObject.get(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * POSTs the params, turned into a map by getMap, to HOST_PATH with the function name appended
     * and no separator, so function takeGift gives HOST_PATH followed by takeGift. Blank params
     * send an empty map, and invalid JSON hands null to post. On success the response's msg field
     * is toasted, or nothing is shown when msg is missing; on failure the error message is
     * toasted.
     */
    public static void postCommonHttp(Context context, String function, String params) {
        try {
            String url = UserPreference.HOST_PATH + function;
            Map<String, Object> jsonMap = new HashMap<String, Object>();
            if (JkxStringUtils.isNotBlank(params)) {
                jsonMap = getMap(params);
            }
            BaseOkHttp.getInstance(context).post(context, url, jsonMap, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    try {
                        String msg = response.getString("msg");
                        ToastUtil.show(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    ToastUtil.show(error_msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void initSetParams(View view, double index, ViewGroup.LayoutParams layoutParams, int scale) {
        // Scales index from a 375-unit reference to scale: height = index × scale / 375, rounded
        // to two places and then truncated to int, so index 150 with scale 1080 gives 432. The
        // width is always MATCH_PARENT, and the same LayoutParams object is changed and set back
        // on the view.
        int bannerHeight = (int) HomeUtils.divto(index * ((double) scale), 375.0f, 2);
        layoutParams.height = bannerHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    public static void initSetParamsThere(View view, double index, ViewGroup.LayoutParams layoutParams, int scale) {
        // Takes index directly as the height in pixels, truncated to int, with no 375-based
        // scaling.
        layoutParams.height = (int) index;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    public static void initSetParamsTwo(View view, double index, ViewGroup.LayoutParams layoutParams, int scale) {
        // The width scales as in initSetParams while the height fills the parent: index 75 with
        // scale 750 gives a width of 150.
        float bannerHeight = HomeUtils.divto(index * ((double) scale), 375.0f, 2);
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = (int) bannerHeight;
        view.setLayoutParams(layoutParams);
    }


    public static void initSetParamsThere(View view, double indexW, double indexH, ViewGroup.LayoutParams layoutParams, int scale) {
        // Width and height scale independently, so 100 by 50 with scale 750 becomes 200 by 100.
        float bannerWidth = HomeUtils.divto(indexW * ((double) scale), 375.0f, 2);
        float bannerHeight = HomeUtils.divto(indexH * ((double) scale), 375.0f, 2);
        layoutParams.width = (int) bannerWidth;
        layoutParams.height = (int) bannerHeight;
        view.setLayoutParams(layoutParams);
    }

    public static void setStartFee(float startFee, TextView tvStartFee) {
        // #.## keeps at most two decimals and drops trailing zeros: 12.5 shows as 12.5, 20.0 as 20
        // and 3.456 as 3.46. This variant passes the text through JkxStringUtils.valueOf, while
        // the two below set it directly.
        DecimalFormat df = new DecimalFormat("#.##");
        tvStartFee.setText(JkxStringUtils.valueOf(df.format(startFee)));
    }

    public static void setStartFeeZKOnly(float startFee, TextView tvStartFee) {
        DecimalFormat df = new DecimalFormat("#.##");
        tvStartFee.setText(df.format(startFee));
    }

    public static void setStartFeeZKMore(float startFee, TextView tvStartFee) {
        DecimalFormat df = new DecimalFormat("#.##");
        tvStartFee.setText(df.format(startFee));
    }

    //每个视图只走一个倒计时: 视图重新绑定时停掉旧的
    private static final Map<View, Disposable> COUNT_DOWNS = new WeakHashMap<>();

    /**
     * Removes and disposes the countdown registered for the view, if there is one. Disposing stops
     * the interval upstream, so no later onNext or onComplete reaches the view, and the view keeps
     * whatever text and enabled state it last had. A view with no countdown is left alone.
     */
    public static void stopCountDown(View view) {
        Disposable old = COUNT_DOWNS.remove(view);
        if (old != null) {
            old.dispose();
        }
    }

    /**
     * 设置开始时间
     */
    public static void openCountDown(Context mContext, TextView tvStop, ImageView imageView, long times) {
        // interval(0, 1s) emits 0, 1, 2 and so on from a computation thread, take(times + 1) stops
        // after times + 1 values, and map turns each n into times − n. So times 3 shows 3, 2, 1, 0
        // over about three seconds and then completes. A times of −1 completes at once, and any
        // lower value makes take throw IllegalArgumentException.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(times + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long increaseTime) throws Exception {
                        return times - increaseTime;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs on the calling thread during subscribe, before the observer's
                    // onSubscribe, so the call must come from the main thread because views are
                    // changed here: the button is disabled and styled as not yet started.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //倒计时开始的时候，设置为false
                        tvStop.setEnabled(false);
                        tvStop.setTextSize(10.0f);
                        imageView.setImageResource(R.drawable.icon_home_coupon_nostart_time);
                        tvStop.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposes any countdown already tied to tvStop before registering this
                        // one, so a rebound view never has two timers writing to it.
                        stopCountDown(tvStop);
                        COUNT_DOWNS.put(tvStop, d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick, delivered on the main thread through observeOn, shows the
                        // remaining seconds formatted by JkxStringUtils.getTimes under the 距开始
                        // prefix.
                        StringBuffer s = new StringBuffer();
                        s.append("距开始\n" + JkxStringUtils.getTimes(aLong));
                        tvStop.setText(s.toString());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Removes the entry, re-enables tvStop and switches it to the claimable
                        // look; a countdown stopped through stopCountDown never reaches this
                        // point.
                        COUNT_DOWNS.remove(tvStop);
                        //倒计时结束的时候，设置为true
                        tvStop.setEnabled(true);
                        tvStop.setTextSize(12.0f);
                        imageView.setImageResource(R.drawable.icon_home_coupon_now_time);
                        tvStop.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvStop.setText("立即\n领取");
                        //倒计时完毕就可以点击了哦。
                    }
                });
    }

    /**
     * Same timing as openCountDown: remainTime + 1 ticks counting down to 0, shown with the 距开始还有
     * prefix. Nothing here keeps the Disposable, so only reaching zero ends the timer, and at that
     * point the adapter is notified so it binds again.
     */
    public static void openCountDownNew(Context context, long remainTime, TextView mTvTime, RBAdapter mAdapter) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(remainTime + 1)
                .map(new Function<Long, Long>() {

                    @Override
                    public Long apply(Long increaseTime) throws Exception {
                        return remainTime - increaseTime;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        StringBuffer s = new StringBuffer();
                        s.append("距开始还有" + JkxStringUtils.getTimes(aLong));
                        mTvTime.setText(s.toString());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Same as openCountDownNew except for the 距结束还有 prefix.
     */
    public static void openCountDownNew2(Context context, long remainTime, TextView mTvTime, RBAdapter mAdapter) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(remainTime + 1)
                .map(new Function<Long, Long>() {

                    @Override
                    public Long apply(Long increaseTime) throws Exception {
                        return remainTime - increaseTime;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        StringBuffer s = new StringBuffer();
                        s.append("距结束还有" + JkxStringUtils.getTimes(aLong));
                        mTvTime.setText(s.toString());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Counts down like openCountDownNew but spreads the time over three views. mTvTime1 first
     * receives the full prefixed text. When getTimes returns text with exactly two colons, such as
     * 01:02:03, the three parts go to mTvTime1, mTvTime2 and mTvTime3 in order, replacing that
     * text. Each tick is also logged.
     */
    public static void openCountDownNew3(Context context, long remainTime, TextView mTvTime1, TextView mTvTime2, TextView mTvTime3, RBAdapter mAdapter) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(remainTime + 1)
                .map(new Function<Long, Long>() {

                    @Override
                    public Long apply(Long increaseTime) throws Exception {
                        return remainTime - increaseTime;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        String times = JkxStringUtils.getTimes(aLong);
                        StringBuffer s = new StringBuffer();
                        s.append("距开始还有" + times);
                        LogUtils.e(times);
                        mTvTime1.setText(s.toString());
                        try {
                            String[] split = times.split(":");
                            if (split.length == 3) {
                                mTvTime1.setText(split[0]);
                                mTvTime2.setText(split[1]);
                                mTvTime3.setText(split[2]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Returns a new array holding the coarse and fine location permissions on every call.
     */
    public static String[] getManifestx() {

        String[] manifests = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        return manifests;
    }


    /**
     * Has the fragment request the location permissions with empty grant and denial callbacks, so
     * the result is not acted on here.
     */
    public static void getManifestx2(MainHomeNewFragment mainNewFragment) {
        mainNewFragment.requestRuntimePermission(HomeUtils.getManifestx(), new PermissionListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });
    }


    /**
     * 设置开始时间 更多模式
     */
    public static void openCountDownMore(TextView mTxtTips, RelativeLayout mRelTips, long times, HomePageResponse.DataBean.ListBean.ItemsBean couponBean, RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> multiNewAdapter) {
        // Shows mRelTips while counting down from times to 0 with the 距开始 prefix, following the
        // same take rules as openCountDown. At zero the tips are hidden, the coupon's
        // statusForTake is set to 50108 and the adapter is notified, so the next bind reads the
        // new status.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(times + 1)
                .map(new Function<Long, Long>() {

                    @Override
                    public Long apply(Long increaseTime) throws Exception {
                        return times - increaseTime;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Made visible on the calling thread as soon as subscribe runs, before the
                        // first tick arrives.
                        mRelTips.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        StringBuffer s = new StringBuffer();
                        s.append("距开始 " + JkxStringUtils.getTimes(aLong));
                        mTxtTips.setText(s.toString());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        mRelTips.setVisibility(View.GONE);
                        couponBean.statusForTake = "50108";
                        multiNewAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 领取优惠券
     */
    public static void getCouponTakeAll(Context context, String tplKey, PopupDialog dialog) {
        IosHomePhoneDialog iosHomePhoneDialog = new IosHomePhoneDialog(context instanceof Activity ? context : ActivityUtils.getTopActivity());//推送传入应用, 弹框要用页面
        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // dialogs are touched.
        OpenPlatApi.getJkxTokenClientService().getCouponTake(tplKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiCouponTakeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiCouponTakeResponse response) {
                        // The dialog is first set to the error icon with the server message, and
                        // only code 200 switches it to the success icon. Codes 200, 50102, 50103
                        // and 50107 also cancel the caller's PopupDialog when one was given, and
                        // other codes leave it open. The result dialog is shown for every code.
                        String responseCode = JkxStringUtils.valueOf(response.code);
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, response.getMessage());
                        if (responseCode.equals("200")) {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                            iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_r, response.getMessage());
                        } else if (responseCode.equals("50102") || responseCode.equals("50103") || responseCode.equals("50107")) {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                        }
                        iosHomePhoneDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure shows a fixed connection-failure text and
                        // leaves the caller's dialog open.
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, "服务器连接失败");
                        iosHomePhoneDialog.show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 优惠券旧
     */
    public static void getCouponTake(Context mContext, HomeMultiNewAdapter multiNewAdapter, TextView mTvStatus, ImageView mImageStatus, String tplKey, String mItemName) {
        // Claims a coupon, updates one coupon cell's icon and label from the returned code, and
        // then refreshes the cached coupon list.
        IosHomePhoneDialog iosHomePhoneDialog = new IosHomePhoneDialog(mContext);
        OpenPlatApi.getJkxTokenClientService().getCouponTake(tplKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiCouponTakeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiCouponTakeResponse response) {
                        // The status image is re-enabled on both the success and the error path,
                        // before any code is checked.
                        mImageStatus.setEnabled(true);
                        String responseCode = JkxStringUtils.valueOf(response.code);
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, response.getMessage());
                        // A blank code skips every update, including the dialog and the refresh.
                        // Otherwise 200 and 50102 both show 已领取, 50107 and 50103 show the finished
                        // icon with their own labels, and 50108, 50109 and 50100 get the claimable
                        // icon. 50004 posts LoginEvent(false) and leaves the cell as it is, and
                        // any other code changes nothing in the cell.
                        if (JkxStringUtils.isNotBlank(responseCode)) {
                            if (responseCode.equals("200")) {
                                iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_r, response.getMessage());
                                mImageStatus.setImageResource(R.drawable.icon_home_coupon_finish_time);
                                mTvStatus.setText("已领取");
                            } else {
                                switch (responseCode) {
                                    case "50107":
                                        mImageStatus.setImageResource(R.drawable.icon_home_coupon_finish_time);
                                        mTvStatus.setText("已抢光");
                                        break;
                                    case "50109":
                                        mImageStatus.setImageResource(R.drawable.icon_home_coupon_now_time);
                                        mTvStatus.setText("继续\n领取");
                                        break;
                                    case "50108":
                                        mImageStatus.setImageResource(R.drawable.icon_home_coupon_now_time);
                                        mTvStatus.setText("立即\n领取");
                                        break;
                                    case "50102":
                                        mImageStatus.setImageResource(R.drawable.icon_home_coupon_finish_time);
                                        mTvStatus.setText("已领取");
                                        break;
                                    case "50103":
                                        mImageStatus.setImageResource(R.drawable.icon_home_coupon_finish_time);
                                        mTvStatus.setText("已结束");
                                        break;
                                    case "50100":
                                        mImageStatus.setImageResource(R.drawable.icon_home_coupon_now_time);
                                        mTvStatus.setText("未开始");
                                        break;
                                    case "50004":
                                        EventBus.getDefault().post(new LoginEvent(false));
                                        break;
                                }
                            }
                            multiNewAdapter.notifyDataSetChanged();
                            iosHomePhoneDialog.show();
                            // getHomeCouponList decodes new objects from the cache, so the merge
                            // in updateCouppon updates and re-saves the cached copy rather than
                            // any item objects already in memory, and then notifies this adapter.
                            updateCouppon(getHomeCouponList(), multiNewAdapter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the cell goes back to the claimable icon. The label is 立即
                        // over 领取 on two lines when mItemName contains 立即, 继续 over 领取 for any
                        // other non-blank name, and 立即领取 on one line when the name is blank or
                        // null.
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                        mImageStatus.setEnabled(true);
                        String mTvStatusTitle = "立即领取";
                        if (JkxStringUtils.isNotBlank(mItemName)) {
                            if (mItemName.contains("立即")) {
                                mTvStatusTitle = "立即\n领取";
                            } else {
                                mTvStatusTitle = "继续\n领取";
                            }
                        }
                        mImageStatus.setImageResource(R.drawable.icon_home_coupon_now_time);
                        mTvStatus.setText(mTvStatusTitle);
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, "服务器连接失败");
                        iosHomePhoneDialog.show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 领取优惠券 更多模式
     */
    public static void getCouponTakeMore(Context context, TextView mTxtTips, RelativeLayout mRelTips, LinearLayout mLlOnClick, ImageView mImageMoreStatus, String tplKey, HomeMultiNewAdapter multiNewAdapter) {
        // Claim for the more-style cell. The tip bar is hidden first and shown again only for
        // 50100, with the 未开始 text. The badge mImageMoreStatus shows a sold-out, claimed or
        // finished image for 50107, 50102 and 50103, and is hidden for 50108 and 50109. The
        // success check and the switch are separate, so code 200 only sets the success icon and
        // leaves the badge as it was.
        IosHomePhoneDialog iosHomePhoneDialog = new IosHomePhoneDialog(context);
        OpenPlatApi.getJkxTokenClientService().getCouponTake(tplKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiCouponTakeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiCouponTakeResponse response) {
                        // mLlOnClick is re-enabled on both outcomes before anything else runs.
                        mLlOnClick.setEnabled(true);
                        mRelTips.setVisibility(View.GONE);
                        String responseCode = JkxStringUtils.valueOf(response.code);
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, response.getMessage());
                        if (responseCode.equals("200")) {
                            iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_r, response.getMessage());
                        }
                        if (JkxStringUtils.isNotBlank(responseCode)) {
                            switch (responseCode) {
                                case "50107":
                                    mImageMoreStatus.setVisibility(View.VISIBLE);
                                    mImageMoreStatus.setImageResource(R.drawable.icon_home_coupon_more_gone);
                                    break;
                                case "50109":
                                    mImageMoreStatus.setVisibility(View.GONE);
                                    break;
                                case "50108":
                                    mImageMoreStatus.setVisibility(View.GONE);
                                    break;
                                case "50102":
                                    mImageMoreStatus.setVisibility(View.VISIBLE);
                                    mImageMoreStatus.setImageResource(R.drawable.icon_home_coupon_more_get);
                                    break;
                                case "50103":
                                    mImageMoreStatus.setVisibility(View.VISIBLE);
                                    mImageMoreStatus.setImageResource(R.drawable.icon_home_coupon_more_finish);
                                    break;
                                case "50100":
                                    mRelTips.setVisibility(View.VISIBLE);
                                    mTxtTips.setText("未开始");
                                    break;
                                case "50004":
                                    EventBus.getDefault().post(new LoginEvent(false));
                                    break;
                                default:
                                    break;
                            }
                        }

                        iosHomePhoneDialog.show();
                        // Unlike getCouponTake, the dialog and the refresh run here even when the
                        // code is blank.
                        updateCouppon(getHomeCouponList(), multiNewAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLlOnClick.setEnabled(true);
                        mRelTips.setVisibility(View.GONE);
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, "服务器连接失败");
                        iosHomePhoneDialog.show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 领取优惠券，并按结果更新左右两侧背景与文字
     */
    public static void getCouponTakeMoreNew(Context mContext, RelativeLayout mLlOnClick, String tplKey, RelativeLayout leftImg, RotateTextView rightImg, RBAdapter multiNewAdapter) {
        // Same claim flow as getCouponTakeMore, but it restyles the two halves of a new-style
        // coupon. 50107, 50102, 50103 and 50100 set the plain white backgrounds, 50108 and 50109
        // set the selectable backgrounds, and the right-hand label text follows the code.
        IosHomePhoneDialog iosHomePhoneDialog = new IosHomePhoneDialog(mContext);
        OpenPlatApi.getJkxTokenClientService().getCouponTake(tplKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiCouponTakeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiCouponTakeResponse response) {
                        mLlOnClick.setEnabled(true);
                        String responseCode = JkxStringUtils.valueOf(response.code);
                        // As in the other claim methods, the error icon is set first and replaced
                        // only for code 200.
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, response.getMessage());
                        if (responseCode.equals("200")) {
                            iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_r, response.getMessage());
                        }
                        if (JkxStringUtils.isNotBlank(responseCode)) {
                            switch (responseCode) {
                                case "50107":
                                    leftImg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white));
                                    rightImg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white_right));
                                    rightImg.setText("已抢光");
                                    break;
                                case "50109":
                                    leftImg.setBackground(mContext.getResources().getDrawable(R.drawable.select_img_alpha1));
                                    rightImg.setBackground(mContext.getResources().getDrawable(R.drawable.select_img_alpha2));
                                    rightImg.setText("继续领取");
                                    break;
                                case "50108":
                                    leftImg.setBackground(mContext.getResources().getDrawable(R.drawable.select_img_alpha1));
                                    rightImg.setBackground(mContext.getResources().getDrawable(R.drawable.select_img_alpha2));
                                    rightImg.setText("立即领取");
                                    break;
                                case "50102":
                                    leftImg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white));
                                    rightImg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white_right));
                                    rightImg.setText("已领取");
                                    break;
                                case "50103":
                                    leftImg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white));
                                    rightImg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white_right));
                                    rightImg.setText("已结束");
                                    break;
                                case "50100":
                                    leftImg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white));
                                    rightImg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white_right));
                                    rightImg.setText("未开始");
                                    break;
                                case "50004":
                                    EventBus.getDefault().post(new LoginEvent(false));
                                    break;
                                default:
                                    break;
                            }
                        }

                        iosHomePhoneDialog.show();
                        // A RefushEvent is posted for every server answer whatever its code;
                        // nothing is posted from onError.
                        EventBus.getDefault().post(new RefushEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLlOnClick.setEnabled(true);
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, "服务器连接失败");
                        iosHomePhoneDialog.show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 领取优惠券，并按结果更新左侧与右侧容器背景、右侧文字
     */
    public static void getCouponTakeMoreNew(Context mContext, RelativeLayout mLlOnClick, String tplKey, RelativeLayout leftImg, RotateTextView rightImg, LinearLayout rl_start, RBAdapter multiNewAdapter) {
        // Differs from the overload above only in where the right-hand background goes: onto
        // rl_start instead of onto the RotateTextView, whose text still changes.
        IosHomePhoneDialog iosHomePhoneDialog = new IosHomePhoneDialog(mContext);
        OpenPlatApi.getJkxTokenClientService().getCouponTake(tplKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiCouponTakeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiCouponTakeResponse response) {
                        mLlOnClick.setEnabled(true);
                        String responseCode = JkxStringUtils.valueOf(response.code);
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, response.getMessage());
                        if (responseCode.equals("200")) {
                            iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_r, response.getMessage());
                        }
                        if (JkxStringUtils.isNotBlank(responseCode)) {
                            switch (responseCode) {
                                case "50107":
                                    leftImg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white));
                                    rl_start.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white_right));
                                    rightImg.setText("已抢光");
                                    break;
                                case "50109":
                                    leftImg.setBackground(mContext.getResources().getDrawable(R.drawable.select_img_alpha1));
                                    rl_start.setBackground(mContext.getResources().getDrawable(R.drawable.select_img_alpha2));
                                    rightImg.setText("继续领取");
                                    break;
                                case "50108":
                                    leftImg.setBackground(mContext.getResources().getDrawable(R.drawable.select_img_alpha1));
                                    rl_start.setBackground(mContext.getResources().getDrawable(R.drawable.select_img_alpha2));
                                    rightImg.setText("立即领取");
                                    break;
                                case "50102":
                                    leftImg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white));
                                    rl_start.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white_right));
                                    rightImg.setText("已领取");
                                    break;
                                case "50103":
                                    leftImg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white));
                                    rl_start.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white_right));
                                    rightImg.setText("已结束");
                                    break;
                                case "50100":
                                    leftImg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white));
                                    rl_start.setBackground(mContext.getResources().getDrawable(R.drawable.icon_couponnew_bg_white_right));
                                    rightImg.setText("未开始");
                                    break;
                                case "50004":
                                    EventBus.getDefault().post(new LoginEvent(false));
                                    break;
                                default:
                                    break;
                            }
                        }

                        iosHomePhoneDialog.show();
                        EventBus.getDefault().post(new RefushEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLlOnClick.setEnabled(true);
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, "服务器连接失败");
                        iosHomePhoneDialog.show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only the label changes here: each known code gets its text, and on a network failure the
     * label is set back to name, the text the caller passes in.
     */
    public static void getCouponTakeMoreNew2(Context context, RelativeLayout mLlOnClick, String tplKey, RotateTextView rightImg, String name) {
        IosHomePhoneDialog iosHomePhoneDialog = new IosHomePhoneDialog(context);
        OpenPlatApi.getJkxTokenClientService().getCouponTake(tplKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiCouponTakeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiCouponTakeResponse response) {
                        mLlOnClick.setEnabled(true);
                        String responseCode = JkxStringUtils.valueOf(response.code);
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, response.getMessage());
                        if (responseCode.equals("200")) {
                            iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_r, response.getMessage());
                        }
                        if (JkxStringUtils.isNotBlank(responseCode)) {
                            switch (responseCode) {
                                case "50107":
                                    rightImg.setText("已抢光");
                                    break;
                                case "50109":
                                    rightImg.setText("继续领取");
                                    break;
                                case "50108":
                                    rightImg.setText("立即领取");
                                    break;
                                case "50102":
                                    rightImg.setText("已领取");
                                    break;
                                case "50103":
                                    rightImg.setText("已结束");
                                    break;
                                case "50100":
                                    rightImg.setText("未开始");
                                    break;
                                case "50004":
                                    EventBus.getDefault().post(new LoginEvent(false));
                                    break;
                                default:
                                    break;
                            }
                        }

                        iosHomePhoneDialog.show();
                        EventBus.getDefault().post(new RefushEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLlOnClick.setEnabled(true);
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, "服务器连接失败");
                        iosHomePhoneDialog.show();
                        rightImg.setText(name);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 不需要更改状态的哦
     */
    public static void getCouponTakeMoreNew3(Context context, String tplKey) {
        // Only reports the claim result in the dialog; no view state changes and no event is
        // posted.
        IosHomePhoneDialog iosHomePhoneDialog = new IosHomePhoneDialog(context);
        OpenPlatApi.getJkxTokenClientService().getCouponTake(tplKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiCouponTakeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiCouponTakeResponse response) {
                        String responseCode = JkxStringUtils.valueOf(response.code);
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, response.getMessage());
                        if (responseCode.equals("200")) {
                            iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_r, response.getMessage());
                        }

                        iosHomePhoneDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, "服务器连接失败");
                        iosHomePhoneDialog.show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 更新优惠券
     */
    public static void updateCouppon(HomeCouponAdapter mHomeCouponAdapter, List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean) {
        // Joins the items' tplKey values with commas and no trailing comma, so keys A, B and C
        // give A,B,C, and fetches their current info in one request. discountType, startFee,
        // discount, statusForTake, takeStartTime and takeEndTime are then copied onto every item
        // with a matching key. Items the server does not return keep their old values. Null or
        // empty input sends no request, and a failed request is only logged.
        if (mListItemsBean != null) {
            if (mListItemsBean.size() > 0) {
                StringBuffer mTplKeys = new StringBuffer();
                for (int i = 0; i < mListItemsBean.size(); i++) {
                    HomePageResponse.DataBean.ListBean.ItemsBean mItems = mListItemsBean.get(i);
                    if (i == mListItemsBean.size() - 1) {
                        mTplKeys.append(mItems.tplKey);
                    } else {
                        mTplKeys.append(mItems.tplKey + ",");
                    }
                }

                // getCouponInfo runs on io and the merge runs on the main thread, so the adapter
                // is notified on the main thread.
                OpenPlatApi.getJkxTokenClientService().getCouponInfo(mTplKeys.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ApiCouponInfoResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ApiCouponInfoResponse response) {
                                if (response != null && response.data != null && response.data.list != null && response.data.list.size() > 0) {
                                    for (int i = 0; i < response.data.list.size(); i++) {
                                        ApiCouponInfoResponse.DataBean.ListBean responseList = response.data.list.get(i);
                                        for (int j = 0; j < mListItemsBean.size(); j++) {
                                            HomePageResponse.DataBean.ListBean.ItemsBean mItems = mListItemsBean.get(j);
                                            // Matching calls equals on the returned tplKey, so
                                            // each returned entry needs a non-null key; duplicate
                                            // keys in the local list all receive the same values.
                                            if (responseList.tplKey.equals(mItems.tplKey)) {
                                                mItems.discountType = responseList.discountType;
                                                mItems.startFee = responseList.startFee;
                                                mItems.discount = responseList.discount;
                                                mItems.statusForTake = responseList.statusForTake;
                                                mItems.takeStartTime = responseList.takeStartTime;
                                                mItems.takeEndTime = responseList.takeEndTime;
                                            }
                                        }
                                        // The save and the adapter notification sit inside the
                                        // loop over returned entries, so with three entries the
                                        // cache is written and the adapter notified three times,
                                        // and only the last pass has every merge done.
                                        SPUtils.getInstance().put(UserPreference.HOME_COUPON_LIST, "");
                                        saveHomeCouponList(mListItemsBean);
                                        mHomeCouponAdapter.notifyDataSetChanged();
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.e("a");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * 旧的获取优惠券列表
     */
    public static void updateCouppon(List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean, HomeMultiNewAdapter multiNewAdapter) {
        // Same request and merge as the overload above, without blanking the cache first; the list
        // is non-empty here, so saveHomeCouponList overwrites the cache anyway. Request errors are
        // ignored.
        if (mListItemsBean != null) {
            if (mListItemsBean.size() > 0) {
                StringBuffer mTplKeys = new StringBuffer();
                for (int i = 0; i < mListItemsBean.size(); i++) {
                    HomePageResponse.DataBean.ListBean.ItemsBean mItems = mListItemsBean.get(i);
                    if (i == mListItemsBean.size() - 1) {
                        mTplKeys.append(mItems.tplKey);
                    } else {
                        mTplKeys.append(mItems.tplKey + ",");
                    }
                }

                OpenPlatApi.getJkxTokenClientService().getCouponInfo(mTplKeys.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ApiCouponInfoResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ApiCouponInfoResponse response) {
                                if (response != null && response.data != null && response.data.list != null && response.data.list.size() > 0) {
                                    for (int i = 0; i < response.data.list.size(); i++) {
                                        ApiCouponInfoResponse.DataBean.ListBean responseList = response.data.list.get(i);
                                        for (int j = 0; j < mListItemsBean.size(); j++) {
                                            HomePageResponse.DataBean.ListBean.ItemsBean mItems = mListItemsBean.get(j);
                                            if (responseList.tplKey.equals(mItems.tplKey)) {
                                                mItems.discountType = responseList.discountType;
                                                mItems.startFee = responseList.startFee;
                                                mItems.discount = responseList.discount;
                                                mItems.statusForTake = responseList.statusForTake;
                                                mItems.takeStartTime = responseList.takeStartTime;
                                                mItems.takeEndTime = responseList.takeEndTime;
                                            }
                                        }
                                        saveHomeCouponList(mListItemsBean);
                                        multiNewAdapter.notifyDataSetChanged();
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }


    /**
     * State for one running collapse or expand animation: the current worker thread, the step
     * value allCount, the step counter and the direction. The worker and mHandler read and write
     * these only while holding the HomeUtils class lock.
     */
    private static Thread mStartThread;
    private static double allCount;
    private static int mForNumber;
    private static boolean ISDOWNUP;

    /**
     * 逐步改变布局高度的下拉/收起动画
     */
    public static synchronized void startDownAnimation(LinearLayout mLL, RecyclerView mRey, int mHeightPixelsV, boolean isDownUp) {
        try {
            // Starts a worker that takes 100 steps of 1.0 each, from divto(100, 100, 2), sending
            // message 0 and sleeping 1 ms after each step so that mHandler can resize mLL on the
            // main thread. When isDownUp is true the value climbs from 0 and reaches 85 after 85
            // steps. From then on the clamp resets it to 85 before each add, so it ends at 86.
            // Otherwise it falls from 85 to 0, and step 86 reaches −1, which mHandler resets to 0
            // while hiding mRey.
            ISDOWNUP = isDownUp;
            HomeUtils.mLL = mLL;
            HomeUtils.mRey = mRey;
            HomeUtils.mHeightPixelsV = mHeightPixelsV;
            mForNumber = 0;
            int mFreshTime = 100;
            //分割比例
            double count = HomeUtils.divto(1 * 100, mFreshTime, 2);
            if (isDownUp) {
                allCount = 0.0;
            } else {
                allCount = (100 - 15);
            }
            // A new call replaces mStartThread under the lock, so an older worker finds at its
            // next step that it is no longer current and returns; only the newest animation keeps
            // changing allCount.
            mStartThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // mForNumber counts the steps up to mFreshTime, so a worker stops after 100
                    // steps unless a newer call replaces it first.
                    while (mForNumber < mFreshTime) {
                        synchronized (HomeUtils.class) {
                            if (mStartThread != Thread.currentThread()) {
                                return;
                            }
                            mForNumber = mForNumber + 1;
                            if (isDownUp) {
                                if (allCount > (100 - 15)) {
                                    allCount = 100 - 15;
                                }
                                allCount += count;
                            } else {
                                if (allCount < 0.0) {
                                    allCount = 0.0;
                                }
                                allCount -= count;
                            }
                        }

                        // The message is sent outside the lock, and mHandler reads allCount only
                        // when the message runs, so several steps may pass between two handled
                        // messages and the layout jumps to the latest value.
                        mHandler.sendEmptyMessage(0);

                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            mStartThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first initialises HomeUtils,
     * so the class must first be used on the main thread; on a thread without a Looper the
     * constructor throws and class initialisation fails. Each message turns allCount into a height
     * index of 122 + allCount and passes it to initSetParams with mHeightPixelsV as the scale. For
     * example, allCount 86 with scale 750 gives 208 × 750 / 375 = 416 pixels.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                synchronized (HomeUtils.class) {
                    // A negative value from the collapsing run is reset to 0 here, and mRey is
                    // hidden only when collapsing; the layout still gets its minimum index of 122.
                    if (allCount < 0) {
                        if (!ISDOWNUP) {
                            mRey.setVisibility(View.GONE);
                        }
                        allCount = 0.0;
                    }
                    initSetParams(mLL, (100 + (allCount + 22)), mLL.getLayoutParams(), mHeightPixelsV);
                }
            }
        }
    };

    /**
     * 添加翻转动画
     */
    public static void startTransAnimation(ImageView mCip, HomeMultiNewAdapter multiNewAdapter) {
        // Turns mCip from −180° back to 0° in 300 ms. RotateAnimation.RESTART has the same value
        // as Animation.RELATIVE_TO_SELF, so the 0.5 pivots put the pivot at the view's centre. No
        // end state is kept, and the adapter's setmCateRotate runs when the animation ends, not
        // when it starts.
        AnimationSet as = new AnimationSet(true);
        RotateAnimation ra = new RotateAnimation(-180, 0, RotateAnimation.RESTART, 0.5f, RotateAnimation.RESTART, 0.5f);
        ra.setDuration(300);
        ra.setFillAfter(false);
        as.addAnimation(ra);
        as.setFillAfter(false);
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                multiNewAdapter.setmCateRotate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mCip.startAnimation(as);
    }


    /**
     * 热修开始的时候2
     */
    public static void openCountHoterpariStrart(long time, TextView mTxtTips, RBAdapter multiNewAdapter) {
        // A negative time starts nothing, which also keeps take from getting a negative count. The
        // count runs from time to 0 with the 距开始 prefix; at zero the text is hidden, the adapter
        // is notified and a RefushEvent is posted.
        if (time >= 0) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(time + 1)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long increaseTime) throws Exception {
                            return time - increaseTime;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            StringBuffer s = new StringBuffer();
                            s.append("距开始 " + JkxStringUtils.getTimes(aLong));
                            mTxtTips.setText(s.toString());
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            mTxtTips.setVisibility(View.GONE);
                            multiNewAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new RefushEvent());
                        }
                    });
        }
    }


    /**
     * 热修结束的时候
     */
    public static void openCountHoterpariEnd(long time, TextView mTxtTips, RBAdapter multiNewAdapter) {
        // Delegates to the four-argument form with a null HomeMultiNewAdapter.
        openCountHoterpariEnd(time, mTxtTips, multiNewAdapter, null);
    }

    public static void openCountHoterpariEnd2(long time, Hot3Entity hot3Entity, TextView mTxtTips, LinearLayout mTvTimeLl, RBAdapter multiNewAdapter) {
        // Reorders the arguments for the six-argument form and passes null for the
        // HomeMultiNewAdapter.
        openCountHoterpariEnd2(time, mTxtTips, mTvTimeLl, multiNewAdapter, null, hot3Entity);
    }


    public static void openCountHoterpariEnd2(long time, TextView mTxtTips, LinearLayout mTvTimeLl, RBAdapter multiNewAdapter, HomeMultiNewAdapter mHomeMultiNewAdapter, Hot3Entity hot3Entity) {
        // Counts down to 0 with the 距结束 prefix. mTvTimeLl becomes visible from the first tick
        // whose remaining seconds are at or below UserPreference.HomeCouponDownNum, and nothing
        // here hides it again. At zero the text is hidden, both promotion DTOs on hot3Entity are
        // cleared when one is given, the adapter is notified and a RefushEvent is posted. A
        // negative time starts nothing.
        if (time >= 0) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(time + 1)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long increaseTime) throws Exception {
                            return time - increaseTime;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            StringBuffer s = new StringBuffer();
                            s.append("距结束 " + JkxStringUtils.getTimes(aLong));
                            mTxtTips.setText(s.toString());
                            if (aLong <= UserPreference.HomeCouponDownNum) {
                                mTvTimeLl.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            mTxtTips.setVisibility(View.GONE);
                            if (hot3Entity != null) {
                                hot3Entity.smPromotionAdvanceInfoDTO = null;
                            }
                            if (hot3Entity != null) {
                                hot3Entity.smPromotionInfoDTO = null;
                            }
                            multiNewAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new RefushEvent());
                        }
                    });
        }
    }

    /**
     * 热修结束的时候
     */
    public static void openCountHoterpariEnd(long time, TextView mTxtTips, RBAdapter multiNewAdapter, HomeMultiNewAdapter mHomeMultiNewAdapter) {
        // Same flow as openCountHoterpariStrart but with the 距结束 prefix: a negative time starts
        // nothing, and at zero the text is hidden, the adapter is notified and a RefushEvent is
        // posted.
        if (time >= 0) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(time + 1)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long increaseTime) throws Exception {
                            return time - increaseTime;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            StringBuffer s = new StringBuffer();
                            s.append("距结束 " + JkxStringUtils.getTimes(aLong));
                            mTxtTips.setText(s.toString());
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            mTxtTips.setVisibility(View.GONE);
                            multiNewAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new RefushEvent());
                        }
                    });
        }
    }
}
