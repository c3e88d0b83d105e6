/*
 * Shows phone check items using two layouts chosen by each bean's item type. Type 1 gets the
 * progress layout, and every other type gets the detection layout. `getItemViewType` and
 * `onBindViewHolder` both read the same type, so the inflated layout and the view ids looked up
 * during binding stay matched.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.PhoneSelfBean;

import java.util.ArrayList;

public class XXXAdapter extends RecyclerView.Adapter<XXXAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<PhoneSelfBean> mData;

    public XXXAdapter(Context context, ArrayList<PhoneSelfBean> data) {
        mContext = context;
        mData = data;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 2 and any unknown type all inflate the detection layout. Only type 1
        // differs.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_detetion_adapter, parent, false);
            return new ViewHolder(itemView);
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_progress_adapter, parent, false);
            return new ViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_detetion_adapter, parent, false);
            return new ViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhoneSelfBean phoneSelfBean = mData.get(position);
        // Types 0 and 2 fill the same name and icon ids in the detection layout. Type 1 fills the
        // progress layout's ids. Any other type inflates the detection layout but binds nothing
        // into it.
        switch (phoneSelfBean.getItemType()) {
            case 0:
                TextView name = holder.itemView.findViewById(R.id.phone_adapter_name);
                name.setText(phoneSelfBean.name);
                ImageView image = holder.itemView.findViewById(R.id.phone_adapter_head);
                image.setImageResource(phoneSelfBean.image);
                break;
            case 1:
                TextView text = holder.itemView.findViewById(R.id.item_phone_progress_text);
                text.setText(phoneSelfBean.name);
                ImageView img = holder.itemView.findViewById(R.id.item_phone_progress_image);
                img.setImageResource(phoneSelfBean.image);

                break;
            case 2:
                TextView name1 = holder.itemView.findViewById(R.id.phone_adapter_name);
                name1.setText(phoneSelfBean.name);
                ImageView image1 = holder.itemView.findViewById(R.id.phone_adapter_head);
                image1.setImageResource(phoneSelfBean.image);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The list is read directly with no null check, so the constructor must receive a non-null
        // list.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
