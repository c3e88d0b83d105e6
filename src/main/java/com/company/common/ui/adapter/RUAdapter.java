/*
 * Binds a list of items to rows inflated from one layout, using RUViewHolder holders, and
 * subclasses fill each row in onInflateData. setData swaps the whole list and refreshes every row.
 * Each bind sets a click listener that reports the holder's current adapter position to the
 * registered OnItemClickListener.
 */
package com.company.common.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain RecyclerView adapter over one layout, with its own item click callback.
 */
public abstract class RUAdapter<T> extends RecyclerView.Adapter<RUViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected Context mContext;
    private List<T> mData;
    private final int mLayoutId;
    private OnItemClickListener mOnItemClickListener;

    public RUAdapter(Context context, List<T> data, @LayoutRes int layoutId) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount and binding never see null. A non-null
        // list is kept as given, not copied, so outside changes appear after a notify call.
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutId = layoutId;
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RUViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new RUViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RUViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows later moves; it can be
                // RecyclerView.NO_POSITION while the adapter is being updated.
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        onInflateData(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected abstract void onInflateData(RUViewHolder holder, T t, int position);
}
