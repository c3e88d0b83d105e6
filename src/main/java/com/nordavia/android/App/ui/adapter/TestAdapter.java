/*
 * Shows a list of appraisal details with an optional single header in front. A header added
 * through `addHeaderView` becomes position 0 with its own view type. Item counts, view types and
 * binding all shift data positions by one while a header exists. `setData` swaps the whole list
 * and redraws it.
 */
package com.nordavia.android.App.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.AppraiseGoodResponse;
import com.nordavia.android.App.utils.JkxStringUtils;

import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestHolder> {

    /**
     * Both type codes are arbitrary but must stay distinct so that `onCreateViewHolder` can tell
     * the header from a normal row.
     */
    private int TYPE_NORMAL = 1000; // 普通布局
    private int TYPE_HEADER = 1001; // 头部布局
    /**
     * The one header view, or null when there is none. The same instance is wrapped directly in a
     * holder instead of being inflated.
     */
    private View VIEW_HEADER; // 头部View
    List<AppraiseGoodResponse.DataBean.DetailBean> data;

    public TestAdapter(List<AppraiseGoodResponse.DataBean.DetailBean> data) {
        this.data = data;
    }

    public void setData(List<AppraiseGoodResponse.DataBean.DetailBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<AppraiseGoodResponse.DataBean.DetailBean> getData() {
        return data;
    }


    @Override
    public TestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Only one header holder is ever needed, because the header occupies a single
            // position.
            return new TestHolder(VIEW_HEADER);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_five_list_new, parent, false);
        TestHolder holder = new TestHolder(view);
        // Each normal row is nine tenths of the screen width, for example 972 px on a 1080 px
        // screen. The layout params come from inflating with the parent and are then widened.
        int width = ScreenUtils.getScreenWidth() * 9 / 10;
        RecyclerView.LayoutParams lp = ((RecyclerView.LayoutParams) view.getLayoutParams());
        lp.width = width;
        view.setLayoutParams(lp);
        return holder;
    }

    @Override
    public void onBindViewHolder(TestHolder holder, int index) {
        if (isHeaderView(index)) {
            TextView head = holder.itemView.findViewById(R.id.tv_five_head);
            return;
        }
        // Converts the adapter position to a data index. With a header, adapter position 1 reads
        // data item 0.
        if (haveHeaderView()) {
            index--;
        }
        if (data != null && data.size() > 0) {
            AppraiseGoodResponse.DataBean.DetailBean detailBean1 = data.get(index);
            TextView item_people_name = holder.itemView.findViewById(R.id.tv_five_item_people_name);
            TextView item_people_num = holder.itemView.findViewById(R.id.tv_five_item_people_num);
            TextView item_people_address = holder.itemView.findViewById(R.id.tv_five_item_people_address);
            TextView item_people_speak = holder.itemView.findViewById(R.id.tv_five_item_people_speak);
            TextView item_people_phone = holder.itemView.findViewById(R.id.tv_five_item_people_phone);
            TextView item_people_problem = holder.itemView.findViewById(R.id.tv_five_item_people_problem);

            // The user name passes through `encodeName` before display, and the content passes
            // through `getTransferenceAss`. The problem label shows only the first entry of
            // `items`, and is skipped when that list is null or empty.
            item_people_name.setText(JkxStringUtils.encodeName(detailBean1.user.userName));
            item_people_num.setText(detailBean1.appraise.mobile);
            item_people_address.setText(detailBean1.user.cityName);
            item_people_speak.setText(JkxStringUtils.getTransferenceAss(detailBean1.appraise.content));
            item_people_phone.setText(detailBean1.title);
            if (detailBean1.items != null && detailBean1.items.size() > 0) {
                item_people_problem.setText(detailBean1.items.get(0).name);
            }
        }

    }

    public void addHeaderView(View headerView) {
        // Only one header is supported, so a second call throws instead of replacing the first.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {

            // The header gets wrap-content width and match-parent height before it is stored.
            // `notifyItemInserted(0)` then tells the list that everything moved down by one.
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            VIEW_HEADER = headerView;

            notifyItemInserted(0);
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero, so a lone header still yields one item.
        int begin = data == null ? 0 : data.size();
        if (VIEW_HEADER != null)
            begin++;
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

    class TestHolder extends RecyclerView.ViewHolder {
        private TestHolder(View v) {
            super(v);
        }
    }
}
