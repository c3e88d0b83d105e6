/*
 * Binds appraisal items in a two-type list where each item's itemTypeT picks the layout. Type 0 is
 * an appraisal card, and type 1 is a "more" row that navigates to the /app/web_js route with a url
 * extra. Cards get a 10dp left margin and a visible divider only at position 0. Content can be
 * expanded and collapsed, with the open flag stored on the item. Toggling goes through openClose,
 * which restyles only the clicked row's views instead of refreshing the list.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.network.okhttp.util.LogUtils;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.TimeUtil;

import java.util.List;

public class AppraiseAdapterT extends RBMultiAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {

    private Context mContext;

    public AppraiseAdapterT(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> list) {
        super(context, list);
        mContext=context;
    }

    @Override
    protected void onInflateItemType() {
        // Ids 0 and 1 must equal the itemTypeT values, because getItemType returns that field
        // directly; only these two are registered.
        addItemType( 0, R.layout.list_item_home_appraise_ll_adapter2 );
        addItemType( 1, R.layout.list_item_home_appraise_ll_adapter_more );
    }

    /**
     * Left margin for the card being bound, kept as a field and rewritten on every type-0 bind.
     */
    int mAllHeifht2 = SizeUtils.dp2px(10f);

    /**
     * Right margin for the card being bound, applied together with mAllHeifht2.
     */
    int mRightx;

    @Override
    protected void onInflateData( RBViewHolder rbViewHolder, HomePageResponse.DataBean.ListBean.ItemsBean itemsBean, int i ) {

        if (itemsBean.itemTypeT == 1) {
            LinearLayout mAppraiseMores = rbViewHolder.getViewById(R.id.appraise_mores);
            mAppraiseMores.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/app/web_js")
                            .withString("url", "https://m.repairapp.example/appraise/list/all")
                            .navigation();
                }
            });
        }else if(itemsBean.itemTypeT == 0) {
            // Only position 0 gets the 10dp left margin. The check against getData().size()-1
            // below means i is treated as a list index.
            if ( i == 0 ) {
                mAllHeifht2 = SizeUtils.dp2px( 10f );
            } else {
                mAllHeifht2 = 0;
            }
            if ( i == getData().size()-1 ) {

                mRightx = 0;

            } else {
                mRightx = 0;
            }

            // Fresh params replace the previous ones on each bind, so only the margins set here
            // apply.
            RelativeLayout relativeLayout = rbViewHolder.itemView.findViewById(R.id.txa);
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );

            linearParams.setMargins(mAllHeifht2, 0, mRightx, 0);
            relativeLayout.setLayoutParams(linearParams);

            View line = rbViewHolder.itemView.findViewById(R.id.line);
            // Hidden first and reshown only for position 0, so the divider's state never depends
            // on what the view showed before.
            line.setVisibility(View.GONE);
            if ( i == 0 ) {
                line.setVisibility(View.VISIBLE);
            }

            TextView mUserName=rbViewHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_username);
            TextView mTime   =rbViewHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_time);
            TextView mAddRess=rbViewHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_address);
            final TextView speak  =rbViewHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_content);

            TextView mTitle  =rbViewHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_phone);
            TextView problem =rbViewHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_problem);
            final LinearLayout  mLlOpenClose =rbViewHolder.itemView.findViewById(R.id.appraise_txt_status);
            final TextView      mTvShrink    =rbViewHolder.itemView.findViewById(R.id.appraise_shrink_txt);
            final ImageView mImgShrink = rbViewHolder.itemView.findViewById(R.id.appraise_shrink_img);

            if (itemsBean.appraise!=null){

                String content = JkxStringUtils.getTransferenceAss(itemsBean.appraise.content);
                speak.setText(content);
                // Sets the text to two lines before the length check; setMaxLines below then keeps
                // or lifts the cap.
                speak.setLines(2);
                // 40 or more characters gets the toggle. Shorter text hides it and removes the
                // text click listener, so tapping a row bound earlier with long text does nothing.
                if (JkxStringUtils.isNotBlank(content) && content.length() >= 40) {
                    mLlOpenClose.setVisibility(View.VISIBLE);
                    // hide the toggle once laid out if the text fits in fewer than two lines
                    speak.post(new Runnable() {
                        @Override
                        public void run() {
                            // Read inside the posted task because the line count is only known
                            // once the text is laid out. The task only hides the toggle, never
                            // shows it again.
                            int lineCount = speak.getLineCount();
                            LogUtils.e(""+lineCount);
                            if(lineCount<2){
                                mLlOpenClose.setVisibility(View.INVISIBLE);
                            }
                        }
                    });

                    // Applies the state stored on the item, so a bound row matches its last
                    // toggle.
                    if (itemsBean.appraiseOpen) {
                        //展开
                        speak.setMaxLines(Integer.MAX_VALUE);
                        mTvShrink.setText("收起");
                        mImgShrink.setBackgroundResource(R.drawable.icon_shrink_up);
                    } else {
                        //收缩
                        speak.setMaxLines(2);
                        mTvShrink.setText("展开");
                        mImgShrink.setBackgroundResource(R.drawable.icon_shrink_down);
                    }
                    // Both the text and the toggle call openClose, which changes these same views
                    // without a list refresh.
                    speak.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openClose(itemsBean,speak,mTvShrink,mImgShrink);
                        }
                    });
                    mLlOpenClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openClose(itemsBean,speak,mTvShrink,mImgShrink);
                        }
                    });
                } else {
                    mLlOpenClose.setVisibility(View.INVISIBLE);
                    speak.setOnClickListener(null);
                }
                // A zero or negative timestamp leaves the time view unchanged.
                if (itemsBean.appraise.appraiseTime > 0) {
                    mTime.setText(JkxStringUtils.valueOf(TimeUtil.stampToDateT(itemsBean.appraise.appraiseTime)));
                }
                LinearLayout lin = rbViewHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_xx);
                lin.removeAllViews();
                // Star x is lit when x is at most the score; a score of 2 lights two stars and
                // greys three.
                for (int x = 1; x < 6; x++) {
                    ImageView imageView = new ImageView(mContext);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    params.setMargins(SizeUtils.dp2px(2f), 0, 0, 0); //4个参数按顺序分别是左上右下
                    imageView.setLayoutParams(params);

                    if ( x <= itemsBean.appraise.appraise ) {
                        //有星级
                        imageView.setImageDrawable( mContext.getResources().getDrawable(R.drawable.icon_home_appraise_adapter_xx_select) );
                    } else {
                        //无星级
                        imageView.setImageDrawable( mContext.getResources().getDrawable(R.drawable.icon_home_appraise_adapter_xx_g) );
                    }

                    lin.addView( imageView );

                }

            }

            if (itemsBean.user != null) {

                mUserName.setText(JkxStringUtils.encodeName(itemsBean.user.userName));

                if (JkxStringUtils.isNotBlank(itemsBean.user.cityName)) {

                    // Shows only the first space-separated part of the city name.
                    String[] split = itemsBean.user.cityName.split(" ");

                    if (split.length >0) {

                        mAddRess.setText(JkxStringUtils.valueOf(split[0]));

                    }



                }

            }

            mTitle.setText(itemsBean.title);

            // Cleared first, so an item with no solutions shows an empty problem line.
            problem.setText("");

            if (itemsBean.items != null && itemsBean.items.size () > 0) {
                problem.setText(itemsBean.items.get(0).solution);
            }

        }

    }

    /**
     * Flips the stored flag, then picks the view state from it. An open flag expands; a closed
     * flag collapses.
     */
    private void openClose(final HomePageResponse.DataBean.ListBean.ItemsBean itemsBean, TextView speak, TextView mTvShrink, ImageView mImgShrink) {
        // Only the passed views change; because the flag is stored on the item, the next bind
        // restores the same state.
        itemsBean.appraiseOpen = !itemsBean.appraiseOpen;
        if (itemsBean.appraiseOpen) {
            //展开
            speak.setMaxLines(Integer.MAX_VALUE);
            mTvShrink.setText("收起");
            mImgShrink.setBackgroundResource(R.drawable.icon_shrink_up);
        } else {
            //收缩
            speak.setMaxLines(2);
            mTvShrink.setText("展开");
            mImgShrink.setBackgroundResource(R.drawable.icon_shrink_down);
        }
    }

    @Override
    public int getItemType( HomePageResponse.DataBean.ListBean.ItemsBean s, int position ) {
        // The layout id comes straight from itemTypeT and matches the ids registered in
        // onInflateItemType.
        return s.itemTypeT;
    }
}
