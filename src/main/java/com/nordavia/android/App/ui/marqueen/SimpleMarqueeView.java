/*
 * Shows the factory's TextViews as children of a ViewFlipper that flips every 3000 ms once
 * flipping starts. Each move forward reports the new child index to an OnItemAnimation, and each
 * tap reports the view, its data item and its index to an OnItemClickListener. setMarqueeFactory
 * rebuilds all children, so call it again after the factory's data changes.
 */
package com.nordavia.android.App.ui.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nordavia.android.App.ui.marqueen.util.OnItemAnimation;
import com.nordavia.android.App.ui.marqueen.util.OnItemClickListener;

import java.util.List;

/**
 * 竖向翻动的公告栏，每次翻页回调 OnItemAnimation，点击回调 OnItemClickListener。
 */
public class SimpleMarqueeView<E> extends ViewFlipper {

    private SimpleMF<E> mFactory;
    private OnItemClickListener<TextView, E> mClickListener;
    private OnItemAnimation mOnItemAnimation;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setMarqueeFactory(SimpleMF<E> factory) {
        mFactory = factory;
        removeAllViews();
        List<TextView> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            // The index is captured per view, so a click looks up the data item at the same index,
            // which relies on the factory's views and data staying in matching order.
            final int position = i;
            final TextView view = views.get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onItemClickListener(view, mFactory.getData().get(position), position);
                    }
                }
            });
            addView(view);
        }
    }

    public void setInAndOutAnim(Animation in, Animation out) {
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener<TextView, E> listener) {
        mClickListener = listener;
    }

    public void setOnItemAnimation(OnItemAnimation onItemAnimation) {
        mOnItemAnimation = onItemAnimation;
    }

    @Override
    public void showNext() {
        super.showNext();
        // The index is read after super.showNext, so the callback gets the child that just came
        // in, wrapping from the last child back to 0.
        if (mOnItemAnimation != null) {
            mOnItemAnimation.onAnimation(getDisplayedChild());
        }
    }

    @Override
    public void startFlipping() {
        // With zero or one child there is nothing to flip to, so flipping never starts.
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }
}
