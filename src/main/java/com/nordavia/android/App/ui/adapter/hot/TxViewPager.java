/*
 * A ViewPager whose height follows the page being shown. Callers record each page's height with
 * addHeight, then call resetHeight with the page index. onMeasure and the layout params both read
 * the height stored for currentPage.
 */
package com.nordavia.android.App.ui.adapter.hot;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager 有多个page 每个Page页面高度不一样
 */

public class TxViewPager extends ViewPager {

    /**
     * Maps page index to height; stays empty until addHeight is called.
     */
    private Map map = new HashMap<Integer,Integer>();

    private int currentPage = 0;

    public TxViewPager(Context context) {
        this(context,null);

        map.clear();
    }

    public TxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        map.clear();
    }

    /**
     * The height spec is replaced with an EXACTLY spec of the stored height, or 0 when the current
     * page has no entry. The width spec passes through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = 0;

        if(map.size() > 0 && map.containsKey(currentPage) ){
            height = Integer.parseInt(map.get(currentPage).toString());
        }

        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, childWidthSpec);
    }

    /**
     * Changes the layout params only when a height is recorded for current. It sets that height on
     * the existing params, or creates MATCH_PARENT params if there are none.
     */
    public void resetHeight(int current) {
        currentPage = current;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();

        if(map.size() > 0 && map.containsKey(currentPage) ){
            if (layoutParams == null) {
                Log.e("resetHeight: " ,  "22222222222");
                layoutParams = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, Integer.parseInt(map.get(current).toString()));
            } else {
                Log.e("resetHeight: " ,  "3333333333==="+map.get(current));
                layoutParams.height = Integer.parseInt(map.get(current).toString());
            }
            setLayoutParams(layoutParams);
        }


    }

    /**
     * Calling again with the same position overwrites the earlier height.
     */
    public void addHeight(int position, int height) {
        map.put(position, height);
    }
}
