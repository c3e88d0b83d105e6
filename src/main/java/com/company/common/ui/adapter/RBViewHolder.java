/*
 * RecyclerView holder built on BaseViewHolder whose setters return this holder, so calls can chain
 * while keeping the subclass type.
 */
package com.company.common.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public class RBViewHolder extends BaseViewHolder {

    public RBViewHolder(View view) {
        super(view);
    }

    public int getHolderPosition() {
        return getLayoutPosition();
    }

    /**
     * The cast is unchecked and goes to whatever view type the caller assigns the result to, so a
     * wrong type fails at the call site.
     */
    public <V extends View> V getViewById(int id) {
        return (V) getView(id);
    }

    public RBViewHolder setText(int viewId, String value) {
        // A null value leaves the previous text in place, which on a recycled holder may be
        // another item's text.
        if (null != value) {
            TextView view = getView(viewId);
            view.setText(value);
        }
        return this;
    }

    public RBViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    @Override
    public RBViewHolder setTextColor(int id, @ColorInt int color) {
        TextView view = getView(id);
        view.setTextColor(color);
        return this;
    }

    public RBViewHolder setBackgroundColor(@ColorInt int color) {
        // Colors the whole item view rather than a child view.
        itemView.setBackgroundColor(color);
        return this;
    }

    public RBViewHolder setBackgroundResource(@DrawableRes int resId) {
        itemView.setBackgroundResource(resId);
        return this;
    }

    public RBViewHolder setImageView(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * Takes a drawable resource id, while the overload above takes a Bitmap.
     */
    public RBViewHolder setImageView(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    @Override
    public RBViewHolder setAlpha(int viewId, float alpha) {
        getView(viewId).setAlpha(alpha);
        return this;
    }
}
