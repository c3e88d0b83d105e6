/*
 * Bottom popup that lists coupons and lets the user take one. setData receives coupon keys, starts
 * a fresh backing list and calls updateCouppon(List), which joins the keys and fetches coupon
 * details through the token client or the plain client, depending on the stored login flag. It
 * then appends the results to the list the adapter shares. Tapping an item whose take status is
 * one of two codes either takes the coupon at once when the user is logged in, or opens the login
 * route carrying the key; a LoginEvent that carries the key later triggers the take. Every take
 * result, success or error, refreshes statuses through updateCouppon().
 */
package com.nordavia.android.App.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.widget.window.BottomPopupDialog;
import com.company.common.ui.widget.window.IosHomePhoneDialog;
import com.company.common.utils.LogUtils;
import com.google.gson.Gson;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.event.LoginEvent;
import com.nordavia.android.App.mvp.model.response.ApiCouponInfoResponse;
import com.nordavia.android.App.mvp.model.response.ApiCouponInfoResponse2;
import com.nordavia.android.App.mvp.model.response.ApiCouponTakeResponse;
import com.nordavia.android.App.mvp.model.response.CouponBean;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.network.retrofit.OpenPlatApi;
import com.nordavia.android.App.sp.JkxSP;
import com.nordavia.android.App.ui.adapter.HCpAdapter;
import com.nordavia.android.App.utils.JkxStringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @函数功能描述 : 优惠券弹窗
 */
public class CouponDialog extends BottomPopupDialog {

  private ImageView mTvCancel;
  private RecyclerView mRecycleView;
  private HCpAdapter cpAdapter;
  /**
   * The adapter receives this list at creation. setData swaps in a new empty list and hands it to
   * the adapter at once.
   */
  private List<HomePageResponse.DataBean.ListBean.ItemsBean> list;

  public CouponDialog(Context context, boolean cancel) {
    super(context, R.layout.dialog_coupon, cancel);
    initView();
  }

  public CouponDialog(Context context, int styleResId) {
    super(context, R.layout.dialog_coupon, styleResId);
  }

  @Override
  public CouponDialog setDialogCancelable(boolean b) {
    this.setCancelable(b);
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void initView() {
    // 取消
    mTvCancel = (ImageView) findViewById(R.id.mClose);
    // Tapping this layout area also closes the dialog.
    findViewById(R.id.mAppraiselL).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    mTvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

    mRecycleView = (RecyclerView) findViewById(R.id.mCouponRecycle);
    mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The click listener reads the list field at click time. Any code that replaces the field must
    // therefore hand the new list to the adapter with setNewData, so that positions still line up.
    list = new ArrayList<>();
    cpAdapter = new HCpAdapter(getContext(), list);
    mRecycleView.setAdapter(cpAdapter);

    cpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the field list, which matches the rows shown only while the adapter
        // holds that same list.
        HomePageResponse.DataBean.ListBean.ItemsBean items = list.get(position);
        String statusForTake = items.statusForTake;
        if (JkxStringUtils.isNotBlank(statusForTake)) {
          // Only these two status codes allow a take. Any other status, or a blank one, ignores
          // the tap.
          boolean x = statusForTake.equals("50108") || statusForTake.equals("50109");
          if (x) {
            boolean login = JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false);
            if (login) {
              // The item is flagged as received and redrawn before the request is sent, so the row
              // changes without waiting for the server.
              items.isReceive = true;
              cpAdapter.setNewData(list);
              cpAdapter.notifyDataSetChanged();
              getCouponTakeMoreNew2(items.tplKey);
            } else {
              // When not logged in, the key is passed to the login route. loginEventBuxs takes the
              // coupon when a LoginEvent carrying that key arrives.
              ARouter.getInstance().build("/app/login").withString("couponTakenId", items.tplKey).navigation();
            }
          }
        }
      }
    });
  }

  /**
   * Null or empty input is ignored and the current list is kept. Otherwise the list is replaced by
   * an empty one before fetching, so the adapter shows nothing until the detail request returns.
   */
  public void setData(List<CouponBean> list) {
    if (list != null && list.size() > 0) {
      this.list = new ArrayList<>();
      if (cpAdapter != null) {
        cpAdapter.setNewData(this.list);
      }
      updateCouppon(list);
    }
  }

  /**
   * The result dialog is built before the request is sent. On a response it shows the server
   * message with the error icon, switches to the other icon when the code is "200", then refreshes
   * statuses. An error skips the dialog but still refreshes.
   */
  public void getCouponTakeMoreNew2(String key) {
    final IosHomePhoneDialog iosHomePhoneDialog = new IosHomePhoneDialog(mContext);
    OpenPlatApi.getJkxTokenClientService().getCouponTake(key)
        .subscribeOn(Schedulers.io())//请求在新的线程中执行
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ApiCouponTakeResponse>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(ApiCouponTakeResponse response) {
            String code = JkxStringUtils.valueOf(response.code);
            iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_error, response.getMessage());
            if (code.equals("200")) {
              iosHomePhoneDialog.setImagTXT(R.drawable.icon_home_coupon_r, response.getMessage());
            }
            iosHomePhoneDialog.show();
            updateCouppon();
          }

          @Override
          public void onError(Throwable e) {
            updateCouppon();
          }

          @Override
          public void onComplete() {

          }
        });
  }


  /**
   * Keys are joined with commas and no trailing comma, so keys A, B, C become "A,B,C". The two
   * branches differ only in which client sends the request, and the stored login flag chooses it.
   */
  public void updateCouppon(List<CouponBean> couponList) {
    if (couponList != null && couponList.size() > 0) {
      //拼接优惠券id
      StringBuffer cKey = new StringBuffer();
      for (int k = 0; k < couponList.size(); k++) {
        CouponBean data = couponList.get(k);
        if (k == couponList.size() - 1) {
          cKey.append(data.tplKey);
        } else {
          cKey.append(data.tplKey + ",");
        }
      }

      //获取优惠券信息
      boolean login = JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN);
      if (login) {
        OpenPlatApi.getJkxTokenClientService().getCouponInfo2(cKey.toString())
            .subscribeOn(Schedulers.io())//请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ApiCouponInfoResponse2>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onNext(ApiCouponInfoResponse2 response) {
                // Results are appended rather than replacing the list, so the list grows by
                // whatever each response carries. A missing or empty list in the response changes
                // nothing.
                if (response != null && response.data != null && response.data.list != null && response.data.list.size() > 0) {
                  LogUtils.e(new Gson().toJson(response));
                  list.addAll(response.data.list);
                  cpAdapter.setNewData(list);
                  cpAdapter.notifyDataSetChanged();
                }
              }

              // Failures are only logged, and the list stays as it was.
              @Override
              public void onError(Throwable e) {
                LogUtils.e("a");
              }

              @Override
              public void onComplete() {

              }
            });
      } else {
        OpenPlatApi.getJkxClientService().getCouponInfo2(cKey.toString())
            .subscribeOn(Schedulers.io())//请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ApiCouponInfoResponse2>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onNext(ApiCouponInfoResponse2 response) {
                if (response != null && response.data != null && response.data.list != null && response.data.list.size() > 0) {
                  LogUtils.e(new Gson().toJson(response));
                  list.addAll(response.data.list);
                  cpAdapter.setNewData(list);
                  cpAdapter.notifyDataSetChanged();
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
   * Refreshes the existing items instead of adding new ones. It rebuilds the keys from the current
   * list and copies the returned details onto items with the same key. An empty list sends no
   * request. This method always uses the token client.
   */
  public void updateCouppon() {
    if (list != null && list.size() > 0) {
      //拼接优惠券id
      StringBuffer cKey = new StringBuffer();
      for (int k = 0; k < list.size(); k++) {
        HomePageResponse.DataBean.ListBean.ItemsBean data = list.get(k);
        if (k == list.size() - 1) {
          cKey.append(data.tplKey);
        } else {
          cKey.append(data.tplKey + ",");
        }
      }

      //获取优惠券信息
      OpenPlatApi.getJkxTokenClientService().getCouponInfo(cKey.toString())
          .subscribeOn(Schedulers.io())//请求在新的线程中执行
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<ApiCouponInfoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ApiCouponInfoResponse response) {
              if (response != null && response.data != null && response.data.list != null && response.data.list.size() > 0) {
                List<ApiCouponInfoResponse.DataBean.ListBean> list2 = response.data.list;
                for (int i = 0; i < list2.size(); i++) {
                  ApiCouponInfoResponse.DataBean.ListBean bean = list2.get(i);
                  // Each pass of the outer loop resets isReceive on every item. After any
                  // non-empty response, every item shows as not received, which clears the flag
                  // that was set on tap.
                  for (int j = 0; j < list.size(); j++) {
                    HomePageResponse.DataBean.ListBean.ItemsBean items = list.get(j);
                    items.isReceive = false;
                    // Items whose key is missing from the response keep their old values, apart
                    // from isReceive.
                    if (bean.tplKey.equals(items.tplKey)) {
                      items.discountType = bean.discountType;
                      items.startFee = bean.startFee;
                      items.discount = bean.discount;
                      items.statusForTake = bean.statusForTake;
                      items.takeStartTime = bean.takeStartTime;
                      items.takeEndTime = bean.takeEndTime;
                    }
                  }
                }
                cpAdapter.setNewData(list);
                cpAdapter.notifyDataSetChanged();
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

  /**
   * Runs on the main thread only while registered, between show and onStop. Items matching the
   * coupon key are marked checked and redrawn before the take request starts. It runs before the
   * home page's handler and clears the key, so the coupon is taken once.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
  public void loginEventBuxs(LoginEvent event) {
    if (JkxStringUtils.isNotBlank(event.couponTaken)) {
      if (list != null && list.size() > 0 && cpAdapter != null) {
        for (HomePageResponse.DataBean.ListBean.ItemsBean items : list) {
          // Every item with a matching key is marked, so a key that appears twice marks more than
          // one row.
          if (items.tplKey.equals(event.couponTaken)) {
            items.isCheck = true;
          }
        }
        cpAdapter.setNewData(list);
        cpAdapter.notifyDataSetChanged();
      }
      getCouponTakeMoreNew2(event.couponTaken);
      event.couponTaken = null;
    }
  }

  @Override
  public void show() {
    super.show();
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }
}
