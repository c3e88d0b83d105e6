/*
 * Shows appraisal cards in a RecyclerView, with an optional single header view at position 0 that
 * shifts every data index down by one. The adapter keeps the list reference and the header view as
 * shared state. getItemCount adds one when a header is set, and getItemViewType marks position 0
 * as the header type. onCreateViewHolder wraps the stored header view for that type, and
 * onBindViewHolder subtracts one from the position before reading the list. Each card shows name,
 * city, date, stars, title and first solution; long content gets a toggle whose open flag is kept
 * on the item.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.TimeUtil;

import java.util.List;

public class AppraiseAdapter2 extends RecyclerView.Adapter<AppraiseAdapter2.AppraiseHolder> {

    /**
     * Holds the caller's list reference as is. setData swaps it, and getData returns this same
     * reference.
     */
    List<HomePageResponse.DataBean.ListBean.ItemsBean> data;

    /**
     * View type ids; they are only compared with each other, so any two distinct values work.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001; // 说明是带有Header的
    /**
     * The single header, or null when none was added. Whether it is null decides the item count,
     * the type of position 0 and the index shift in onBindViewHolder.
     */
    private View VIEW_HEADER;

    private Context mContext;

    public AppraiseAdapter2(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> list) {
        data = list;
        mContext = context;
    }

    /**
     * Replaces the list and rebinds every row; a null list counts as zero data rows.
     */
    public void setData(List<HomePageResponse.DataBean.ListBean.ItemsBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    public List<HomePageResponse.DataBean.ListBean.ItemsBean> getData() {
        return data;
    }

    @Override
    public AppraiseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The header type is only ever reported for position 0 when VIEW_HEADER is set, so the
        // stored view is wrapped instead of inflating a card.
        if (i == TYPE_HEADER) {
            return new AppraiseHolder(VIEW_HEADER);
        }

        // attachToRoot is false so RecyclerView attaches the card itself.
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_home_appraise_ll_adapter2
                , viewGroup, false);
        AppraiseHolder viewHolder = new AppraiseHolder(layoutView);

        int w = ScreenUtils.getScreenWidth();

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(AppraiseHolder parentHolder, int i) {
        // The holder is never recycled, so each bind starts from a freshly inflated card rather
        // than one still holding another item's text, stars or margins.
        parentHolder.setIsRecyclable(false);

        // The header has no item data, so binding ends here.
        if (isHeaderView(i)) {

            TextView head_txt = parentHolder.itemView.findViewById(R.id.tv_five_head);


            return;
        }

        // Converts adapter position to list index; with a header, position 1 maps to index 0.
        int current_position = i;
        if (haveHeaderView()) {
            current_position--;
        }

        if (data == null || data.size() <= 0) {
            return;
        }

        int _10dp = SizeUtils.dp2px(10f);
        int left = 0;
        int right = 0;

        // Only the first card gets a 10dp left margin and only the last a 12dp right margin. A
        // one-item list gets both, and middle cards get none.
        if (current_position == 0) {
            left = _10dp;
        }

        if (current_position == getData().size() - 1) {

            right = SizeUtils.dp2px(12f);
        }

        RelativeLayout relativeLayout = parentHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter);

        // New params replace the inflated ones on every bind, so only the margins computed above
        // apply.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        linearParams.setMargins(left, 0, right, 0);
        relativeLayout.setLayoutParams(linearParams);

        final HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = data.get(current_position);
        TextView username = parentHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_username);
        TextView time = parentHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_time);
        TextView address = parentHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_address);
        TextView conent = parentHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_content);
        TextView phone = parentHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_phone);
        TextView problem = parentHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_problem);
        final LinearLayout mLlOpenClose = parentHolder.itemView.findViewById(R.id.appraise_txt_status);
        final TextView mTvShrink = parentHolder.itemView.findViewById(R.id.appraise_shrink_txt);
        final ImageView mImgShrink = parentHolder.itemView.findViewById(R.id.appraise_shrink_img);

        // Content, date and stars are filled only when an appraisal exists; otherwise those views
        // keep their inflated defaults.
        if (itemsBean.appraise != null) {

            String content = JkxStringUtils.getTransferenceAss(itemsBean.appraise.content);

            // Content of 60 characters or more gets the toggle. For 59 characters the full text
            // shows, and the toggle is INVISIBLE, so it still takes its space.
            if (JkxStringUtils.isNotBlank(content) && content.length() >= 60) {
                mLlOpenClose.setVisibility(View.VISIBLE);
                // The open flag lives on the item, so the chosen state is restored whenever the
                // card is bound again.
                if (itemsBean.appraiseOpen) {
                    //展开
                    conent.setMaxLines(Integer.MAX_VALUE);
                    mTvShrink.setText("收起");
                    mImgShrink.setBackgroundResource(R.drawable.icon_shrink_up);
                } else {
                    //收缩
                    conent.setMaxLines(3);
                    mTvShrink.setText("展开");
                    mImgShrink.setBackgroundResource(R.drawable.icon_shrink_down);
                }
                mLlOpenClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the flag and rebinds the whole list; that rebind reapplies max
                        // lines, label and icon from the flag.
                        itemsBean.appraiseOpen = !itemsBean.appraiseOpen;
                        notifyDataSetChanged();
                    }
                });
            } else {
                mLlOpenClose.setVisibility(View.INVISIBLE);
            }

            conent.setText(content);



            // A zero or negative timestamp leaves the time view as inflated.
            if (itemsBean.appraise.appraiseTime > 0) {
                time.setText(JkxStringUtils.valueOf(TimeUtil.stampToDateT(itemsBean.appraise.appraiseTime)));
            }

            LinearLayout lin = parentHolder.itemView.findViewById(R.id.item_home_five_list_new_adapter_xx);
            lin.removeAllViews();

            // Draws five stars. Star x is lit when x is at most the score, so a score of 3 lights
            // stars 1 to 3 and greys 4 and 5, and a score of 0 greys all.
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

            username.setText(JkxStringUtils.encodeName(itemsBean.user.userName));

            if (JkxStringUtils.isNotBlank(itemsBean.user.cityName)) {

                // Only the first space-separated part of the city is shown; "A B" shows "A".
                String[] split = itemsBean.user.cityName.split(" ");

                if (split != null && split.length >0) {

                    address.setText( JkxStringUtils.valueOf(split[0]) );

                }



            }

        }

        phone.setText(itemsBean.title);

        // Cleared first, so an item with no solutions shows an empty problem line.
        problem.setText("");

        if (itemsBean.items != null && itemsBean.items.size () > 0) {
            problem.setText(itemsBean.items.get(0).solution);
        }

    }



    /**
     * Only one header is allowed, and a second call throws. Inserting at position 0 shifts every
     * data row down by one position.
     */
    public void addHeaderView(View headView) {
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            headView.setLayoutParams(params);
            VIEW_HEADER = headView;
            notifyItemInserted(0);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter with only a header reports one item.
        int begin = data == null ? 0 : data.size();

        // 如果有header  count + 1
        if (VIEW_HEADER != null) {
            begin++;
        }
        return begin;
    }

    @Override
    public int getItemViewType(int position) {

        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }

        return TYPE_NORMAL;
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }


    /**
     * Only wraps the view; child views are looked up again on each bind.
     */
    class AppraiseHolder extends RecyclerView.ViewHolder {
        private AppraiseHolder(View itemView) {
            super(itemView);
        }
    }


}
