/*
 * Lists user appraisals as fixed-width cards in a RecyclerView, with an optional single header
 * view placed at adapter position 0. When a header exists, getItemCount adds one and
 * onBindViewHolder shifts positions down by one, so data.get always uses an index into the list.
 * Each card shows a masked user name, a time, the first word of the city, a five-star row rebuilt
 * on every bind, the title and the first item's solution. Card width and margins are derived from
 * the pixel value passed to the constructor.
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
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.TimeUtil;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;

import java.util.List;

/**
 * Two view types, header and normal, are told apart only by whether a header is set and the
 * position is 0.
 */
public class AppraiseAdapter extends RecyclerView.Adapter<AppraiseAdapter.AppraiseHolder>{
    List<HomePageResponse.DataBean.ListBean.ItemsBean> data;
    private int mHeightPixels;
    private Context mContext;
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    public AppraiseAdapter(Context context,List<HomePageResponse.DataBean.ListBean.ItemsBean> data, int mHeightPixels) {
        this.data = data;
        this.mHeightPixels = mHeightPixels;
        mContext = context;
    }

    /**
     * Replaces the list reference and refreshes every row; the list is not copied.
     */
    public void setData(List<HomePageResponse.DataBean.ListBean.ItemsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    public List<HomePageResponse.DataBean.ListBean.ItemsBean> getData(){
        return data;
    }
    @Override
    public AppraiseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header row reuses the single stored header view instead of inflating a layout.
            return new AppraiseHolder(VIEW_HEADER);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_appraise_ll_adapter, parent, false);
            AppraiseHolder vh = new AppraiseHolder(itemView);
            int widthPixels = ScreenUtils.getScreenWidth();
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(AppraiseHolder holder, int position) {
        if (!isHeaderView(position)) {
            if (haveHeaderView()) {
                // Turns the adapter position into a data index; with a header, adapter position 1
                // reads data.get(0).
                position--;
            }
            if (data!=null&&data.size()>0){
                double v = mHeightPixels * 337.0;
                double v1 = mHeightPixels * 10.0;
                double v2 = mHeightPixels * 2.0;

                // Card width is mHeightPixels times 337 passed to HomeUtils.divto with 375; the 10
                // and 2 values give the first-card left margin and the gap between stars.
                int cardViewWidths = (int) HomeUtils.divto(v, 375, 1);
                double mMTops = HomeUtils.divto(v1, 375, 1);
                double mMLeft = HomeUtils.divto(v2, 375, 1);
                double containerWidth = 0;
                // Only the first data item gets a left margin, so the row starts inset while the
                // cards between sit flush.
                if (position == 0) {
                    containerWidth = mMTops;
                } else {
                    containerWidth = 0;
                }

                // Only the last data item gets a right margin; the comparison uses the shifted
                // index, so it holds with or without a header.
                double containerHeight = (position == (getData().size() - 1)) ? HomeUtils.divto(mHeightPixels * 12.0, 375, 1) : 0;
                LinearLayout home_adapter = (LinearLayout)holder.itemView.findViewById(R.id.item_home_five_list_new_adapter);
                RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(cardViewWidths, RelativeLayout.LayoutParams.MATCH_PARENT);
                layout_params.setMargins((int)containerWidth, 0, (int) containerHeight, 0);
                home_adapter.setLayoutParams(layout_params);

                HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = data.get(position);
                TextView username = (TextView) holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_username);
                TextView time = (TextView) holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_time);
                TextView address = (TextView) holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_address);
                TextView content = (TextView) holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_content);
                TextView phone = (TextView) holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_phone);
                TextView problem = (TextView) holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_problem);

                if (itemsBean.appraise != null) {
                    content.setText(JkxStringUtils.getTransferenceAss(itemsBean.appraise.content));
                    if (itemsBean.appraise.appraiseTime > 0) {
                        time.setText(JkxStringUtils.valueOf(TimeUtil.stampToDateT(itemsBean.appraise.appraiseTime)));
                    }

                    LinearLayout xx = (LinearLayout)holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_xx);
                    // Stars are cleared before being added again, otherwise a recycled holder
                    // would build up more than five images.
                    xx.removeAllViews();
                    for (int i = 1; i < 6; i++) {
                        ImageView image = new ImageView(mContext);
                        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rlp.setMargins((int)mMLeft, 0, 0, 0);
                        image.setLayoutParams(rlp);
                        // A star is filled when its 1-based index is at most the rating: a rating
                        // of 3 fills stars 1 to 3 and leaves 4 and 5 grey.
                        if (i <= itemsBean.appraise.appraise) {
                            image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_home_appraise_adapter_xx_select));
                        } else {
                            image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_home_appraise_adapter_xx_g));
                        }
                        xx.addView(image);
                    }
                }
                // Address and problem are cleared before their conditional fills so recycled rows
                // do not keep the previous entry's text.
                address.setText("");
                if (itemsBean.user != null) {
                    username.setText(JkxStringUtils.encodeName(itemsBean.user.userName));
                    if (JkxStringUtils.isNotBlank(itemsBean.user.cityName)) {
                        // Only the text before the first space in cityName is shown, so the
                        // address shows a single word.
                        String[] sva = itemsBean.user.cityName.split(" ");
                        if (sva != null && sva.length > 0) {
                            address.setText(JkxStringUtils.valueOf(sva[0]));
                        }
                    }
                }
                phone.setText(itemsBean.title);
                problem.setText("");
                if (itemsBean.items!=null&&itemsBean.items.size()>0){
                    problem.setText(itemsBean.items.get(0).solution);
                }
            }
        } else {
            TextView tv = holder.itemView.findViewById(R.id.tv_five_head);
        }
    }
    //      ------------------------头部---------------------
    private View VIEW_HEADER;
    /**
     * At most one header is allowed; a second call throws, and the insert notification moves every
     * data row down by one position.
     */
    public void addHeaderView(View headerview) {
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            // The header is given wrap-content width and match-parent height before it is stored.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            headerview.setLayoutParams(params);
            VIEW_HEADER = headerview;
            notifyItemInserted(0);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so with a header the count is 1 and only the header row is
        // shown.
        int count = (data == null ? 0 : data.size());
        if (VIEW_HEADER != null) {
            count++;
        }
        return count;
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

    //判断下是不是头布局
    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    class AppraiseHolder extends RecyclerView.ViewHolder {

        private AppraiseHolder(View itemView) {
            super(itemView);

        }
    }
}
