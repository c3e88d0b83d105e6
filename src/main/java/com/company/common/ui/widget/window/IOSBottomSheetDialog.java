/*
 * Shows a list of strings in a vertical RecyclerView inside a bottom-anchored dialog, plus an
 * optional cancel view that cancels the dialog. The list and the item-click listener can be set at
 * any time. Before the views exist they are only stored in fields, and onCreate hands them to the
 * adapter it builds. After that they are pushed straight into the existing adapter. The layout
 * manager, item decoration and adapter are created in onCreate, not in the constructor, so they
 * exist only once the dialog has been created.
 */
package com.company.common.ui.widget.window;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.company.common.R;
import com.company.common.ui.adapter.RUAdapter;
import com.company.common.ui.adapter.RUViewHolder;

import java.util.List;

public class IOSBottomSheetDialog extends BottomPopupDialog implements View.OnClickListener {

    private List<String> mDatas;
    private RUAdapter.OnItemClickListener mOnItemClickListener;
    private RUAdapter<String> mAdapter;

    private RecyclerView mRvDialogIosBottomSheet;
    private TextView mTvDialogIosBottomSheetCancel;


    public IOSBottomSheetDialog(Context context, boolean fullScreen) {
        super(context, R.layout.dialog_ios_bottom_sheet, fullScreen);
    }

    public IOSBottomSheetDialog(Context context, @StyleRes int themeResId) {
        super(context, R.layout.dialog_ios_bottom_sheet, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * This private initView is separate from BottomPopupDialog's private one, which already ran in
     * the constructor, so both sets of setup apply.
     */
    private void initView() {
        mRvDialogIosBottomSheet = (RecyclerView) findViewById(R.id.rv_dialog_ios_bottom_sheet);
        mTvDialogIosBottomSheetCancel = (TextView) findViewById(R.id.tv_dialog_ios_bottom_sheet_cancel);
        // The cancel view may be absent from the layout, but the RecyclerView is not checked and
        // must exist.
        if (mTvDialogIosBottomSheetCancel != null) {
            mTvDialogIosBottomSheetCancel.setOnClickListener(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvDialogIosBottomSheet.setLayoutManager(linearLayoutManager);
        mRvDialogIosBottomSheet.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Insets every row by one pixel on each side, leaving thin gaps between items.
                outRect.set(1, 1, 1, 1);
            }
        });

        // Built from whatever mDatas holds at creation time, which may still be null if setDatas
        // was never called.
        mAdapter = new RUAdapter<String>(getContext(), mDatas, R.layout.item_dialog_ios_bottom_sheet) {
            @Override
            protected void onInflateData(RUViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_item_dialog_ios_bottom_sheet, s);
            }
        };
        // Applies a listener set before creation; later changes go through setOnItemClickListener.
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRvDialogIosBottomSheet.setAdapter(mAdapter);
    }

    public void setDatas(List<String> mDatas) {
        this.mDatas = mDatas;
        // mAdapter stays null until onCreate, so an early call only stores the list for the
        // adapter constructor.
        if (mAdapter != null) {
            mAdapter.setData(this.mDatas);
        }
    }

    public void setOnItemClickListener(RUAdapter.OnItemClickListener l) {
        this.mOnItemClickListener = l;
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(this.mOnItemClickListener);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this listener, so any other view is ignored.
        if (v == mTvDialogIosBottomSheetCancel) {
            cancel();
        }
    }
}
