/*
 * Builds one single-line, end-ellipsized 13 sp TextView per data item and keeps the data and view
 * lists side by side, so index i in one belongs to index i in the other. setData must run before a
 * marquee view reads getMarqueeViews, because the view list starts empty.
 */
package com.nordavia.android.App.ui.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.nordavia.android.App.mvp.model.response.NotifyV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯的数据工厂：每条数据一个单行 TextView。
 */
public class SimpleMF<E> {

    private Context mContext;
    private List<E> mDatas = new ArrayList<>();
    private List<TextView> mViews = new ArrayList<>();

    public SimpleMF(Context context) {
        mContext = context;
    }

    public void setData(List<E> datas) {
        // A null list becomes an empty one, which leaves no views and so nothing to show.
        mDatas = datas == null ? new ArrayList<E>() : datas;
        mViews.clear();
        for (E data : mDatas) {
            TextView view = new TextView(mContext);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(13);
            // NotifyV2 items show their text field, and any other item shows String.valueOf, so a
            // null item displays "null".
            view.setText(data instanceof NotifyV2 ? ((NotifyV2) data).text : String.valueOf(data));
            mViews.add(view);
        }
    }

    public List<E> getData() {
        return mDatas;
    }

    public List<TextView> getMarqueeViews() {
        return mViews;
    }
}
