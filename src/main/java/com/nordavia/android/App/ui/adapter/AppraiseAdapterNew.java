/*
 * Fills each row of the item_home_appraise_new layout in onInflateData. Each bind first resets
 * every text field, the star row and the more indicator, and then fills them from the item. This
 * way a row keeps nothing from a previous item when fields are missing. The more indicator's
 * visibility depends on content length, with a higher threshold for text that has no Chinese
 * characters. The title line joins the item title with its first solution.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.TimeUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppraiseAdapterNew extends RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {

    private Context mContext;

    public AppraiseAdapterNew(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> list) {
        super(context, list, R.layout.item_home_appraise_new);
        mContext=context;
    }

    @Override
    protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean customerServiceDataBean, int position) {
        TextView mUserName=holder.getViewById(R.id.tv_five_item_people_name);
        TextView mAddRess=holder.getViewById(R.id.item_home_five_list_new_adapter_address);
        TextView mContent=holder.getViewById(R.id.item_home_five_list_new_adapter_content);

        final LinearLayout  mAppraiseMore=holder.getViewById(R.id.mAppraiseMore);
        TextView            mAppraiseTv  =holder.getViewById(R.id.mAppraiseTv);
        TextView mTime   =holder.getViewById(R.id.item_home_five_list_new_adapter_time);
        LinearLayout lin = holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_xx);

        // Adds "/" and the first solution when present: title "T" with solution "S" shows "T/S",
        // and with no solutions the title shows alone.
        String title=customerServiceDataBean.title;
        if (customerServiceDataBean.items != null && customerServiceDataBean.items.size () > 0) {
            title += "/"+customerServiceDataBean.items.get(0).solution;
        }
        mAppraiseTv.setText(title);
        // Resets every field before filling, since the holder may still show an earlier item's
        // values.
        mAppraiseMore.setVisibility(View.INVISIBLE);
        mTime.setText("");
        mContent.setText("");
        lin.removeAllViews();
        mUserName.setText("");
        mAddRess.setText("");
        if (customerServiceDataBean.appraise != null) {
            if (customerServiceDataBean.appraise.appraiseTime > 0) {
                mTime.setText(JkxStringUtils.valueOf(TimeUtil.stampToDateT2(customerServiceDataBean.appraise.appraiseTime)));
            }
            String content = JkxStringUtils.getTransferenceAss(customerServiceDataBean.appraise.content);
            mContent.setText(content);
            // First rule: content of 40 characters or more shows the more indicator.
            if(content.length()>=40){
                mAppraiseMore.setVisibility(View.VISIBLE);
            }
            try {
                // Content with no character in the CJK ideograph range replaces the first rule
                // with an 80-character threshold. So 60 Latin characters hide the indicator, while
                // 60 characters including one Chinese character show it. Any exception is logged
                // and leaves the first rule's result.
                Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                Matcher m = p.matcher(content);
                if(!m.find()){
                    if(content.length()>=80){
                        mAppraiseMore.setVisibility(View.VISIBLE);
                    }else {
                        mAppraiseMore.setVisibility(View.INVISIBLE);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Falls back to five stars if reading the score throws.
            int temp=5;
            try {
                temp=customerServiceDataBean.appraise.appraise;
            }catch (Exception e){
                e.printStackTrace();
            }
            lin.removeAllViews();
            // Star x is lit when x is at most the score; a score of 4 lights four stars and greys
            // the fifth.
            for (int x = 1; x < 6; x++) {
                ImageView imageView = new ImageView(mContext);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                params.setMargins(SizeUtils.dp2px(2f), 0, 0, 0); //4个参数按顺序分别是左上右下
                imageView.setLayoutParams(params);

                if ( x <= temp ) {
                    //有星级
                    imageView.setImageDrawable( mContext.getResources().getDrawable(R.drawable.icon_home_appraise_adapter_xx_select) );
                } else {
                    //无星级
                    imageView.setImageDrawable( mContext.getResources().getDrawable(R.drawable.icon_home_appraise_adapter_xx_g) );
                }

                lin.addView( imageView );

            }
        }

        if (customerServiceDataBean.user != null) {
            // A failure while setting name or city is logged, and fields set before it keep their
            // values.
            try {
                mUserName.setText(JkxStringUtils.encodeName(customerServiceDataBean.user.userName));
                if (JkxStringUtils.isNotBlank(customerServiceDataBean.user.cityName)) {

                    String[] split = customerServiceDataBean.user.cityName.split(" ");
                   if (split.length >0) {

                        mAddRess.setText(JkxStringUtils.valueOf(split[0]));

                   }

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
