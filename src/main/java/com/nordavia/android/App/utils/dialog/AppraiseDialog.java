/*
 * Bottom popup that shows one service review: the problem title with its first solution, the
 * review time, the content, a row of five stars, the user's name and the first word of the user's
 * city. The cancel-flag constructor inflates the layout and binds the views in initView, and
 * setDatax then fills them from an item bean. The style constructor does not bind the views, so
 * setDatax returns at its view check for dialogs built that way.
 */
package com.nordavia.android.App.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.company.common.ui.widget.window.BottomPopupDialog;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.TimeUtil;

/**
 * @函数功能描述 : 服务评价
 */
public class AppraiseDialog extends BottomPopupDialog {

  private ImageView mTvCancel;
  private TextView mTvUserName;
  private TextView mTvAddressCity;
  private TextView mTvContent;
  private TextView mTvProblem;
  private TextView mTvTime;
  private LinearLayout linearLayout;

  public AppraiseDialog(Context context, boolean cancel) {
    super(context, R.layout.dialog_appraise, cancel);
    initView();
  }

  public AppraiseDialog(Context context, int styleResId) {
    super(context, R.layout.dialog_appraise, styleResId);
  }

  @Override
  public AppraiseDialog setDialogCancelable(boolean b) {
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
    // Tapping this layout area closes the dialog, just as the close icon does.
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

    mTvUserName = (TextView) findViewById(R.id.tv_five_item_people_name);
    mTvAddressCity = (TextView) findViewById(R.id.item_home_five_list_new_adapter_address);
    mTvContent = (TextView) findViewById(R.id.item_home_five_list_new_adapter_content);
    mTvProblem = (TextView) findViewById(R.id.mAppraiseTv);
    mTvTime = (TextView) findViewById(R.id.item_home_five_list_new_adapter_time);
    linearLayout = (LinearLayout) findViewById(R.id.item_home_five_list_new_adapter_xx);
  }

  /**
   * Skips each section whose source is null. Views it does not set keep the text they already had
   * from an earlier call.
   */
  public void setDatax(HomePageResponse.DataBean.ListBean.ItemsBean bean) {
    if (bean == null) return;
    if (mTvProblem == null) return;

    String title = bean.title;
    // For example, title "Leak" with first solution "Reseal" shows "Leak/Reseal". Only the first
    // solution is ever used.
    if (bean.items != null && bean.items.size() > 0) {
      title += "/" + bean.items.get(0).solution;
    }
    mTvProblem.setText(title);

    if (bean.appraise != null) {
      // A time of zero or less leaves the time view untouched.
      if (bean.appraise.appraiseTime > 0) {
        String time = TimeUtil.stampToDateT2(bean.appraise.appraiseTime);
        mTvTime.setText(JkxStringUtils.valueOf(time));
      }
      String transferenceAss = JkxStringUtils.getTransferenceAss(bean.appraise.content);
      mTvContent.setText(transferenceAss);

      // Defaults to five stars. The loop always draws five icons and highlights the positions up
      // to num, so a rating of 3 gives three selected and two grey stars, 0 or less gives none,
      // and anything above 5 gives all five.
      int num = 5;
      try {
        num = (bean.appraise.appraise);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Cleared first, so that repeated calls do not stack up more than five stars.
      linearLayout.removeAllViews();
      for (int x = 1; x < 6; x++) {
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(SizeUtils.dp2px(2), 0, 0, 0);
        imageView.setLayoutParams(params);
        if (x <= num) {
          imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_home_appraise_adapter_xx_select));
        } else {
          imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_home_appraise_adapter_xx_g));
        }
        linearLayout.addView(imageView);
      }
    }

    if (bean.user != null) {
      // Any exception while formatting the name or city is logged and leaves the remaining views
      // as they are.
      try {
        mTvUserName.setText(JkxStringUtils.encodeName(bean.user.userName));
        if (JkxStringUtils.isNotBlank(bean.user.cityName)) {
          // Only the part of the city name before the first space is shown.
          String[] arr = bean.user.cityName.split(" ");
          if (arr.length > 0) {
            String c = JkxStringUtils.valueOf(arr[0]);
            mTvAddressCity.setText(c);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

}
