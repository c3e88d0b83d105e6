/*
 * Bottom action sheet that shows CommonEntity rows in a list with an optional cancel button below.
 * Callers chain setSheetList, optionally setNegativeButton and setHeightxs, then show; the cancel
 * button is only made visible in show if setNegativeButton was called. Row and cancel clicks run
 * the caller's listener first and then dismiss unless isDismiss is false.
 */
package com.nordavia.android.App.ui.widget.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.widget.window.PopupDialog;
import com.nordavia.android.App.R;

import java.util.ArrayList;
import java.util.List;

public class IosSheetDialog extends PopupDialog {

    private Dialog mDialog;
    private Activity mActivity;
    private RecyclerView mRecycleView;
    private TextView mTvCancel;
    /**
     * Set by setNegativeButton and read by setLayout when the sheet is shown.
     */
    private boolean mIsShowCancel = false;
    private TxtAdapter mTxtAdapter;
    private List<CommonEntity> list;

    public IosSheetDialog(Context context) {
        super(context, R.layout.ios_popup_dialog_view_sheet_alertdialog, R.style.FullScreenDialog);
        initView();
    }

    private void initView() {
        mDialog = this;
        mActivity = (Activity) mContext;
        mWindow.setGravity(Gravity.BOTTOM);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the sheet spans the width and is only as
        // tall as its content.
        mWindow.setLayout(-1, -2);
        mRecycleView = mRootView.findViewById(R.id.mSheetDialogRecycle);
        mTvCancel = mRootView.findViewById(R.id.mSheetDialogCancle);

        list = new ArrayList<>();
        mTxtAdapter = new TxtAdapter(list);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecycleView.setAdapter(mTxtAdapter);
    }

    @Override
    public IosSheetDialog setDialogCancelable(boolean isCancelable) {
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);//dialog范围以外触碰屏幕是否关闭dialog
        return this;
    }

    /**
     * Fixes the list height in dp, converted to pixels: on a density-2 screen setHeightxs(200)
     * gives about 400 px; the width is reset to MATCH_PARENT.
     */
    public IosSheetDialog setHeightxs(int height){
        if(mRecycleView != null){
            ViewGroup.LayoutParams layoutParams = mRecycleView.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(height);
            layoutParams.width = -1;
            mRecycleView.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * Dismisses after each row click.
     */
    public IosSheetDialog setSheetList(List<CommonEntity> list, final BaseQuickAdapter.OnItemClickListener listener) {
        return setSheetList(list, true, listener);
    }

    public IosSheetDialog setSheetList(List<CommonEntity> list, final boolean isDismiss, final BaseQuickAdapter.OnItemClickListener listener) {
        // A null or empty list is ignored, keeping the previous rows and click listener.
        if (mTxtAdapter != null && list != null && list.size() > 0) {
            this.list = list;
            mTxtAdapter.setNewData(this.list);
            // Wraps the caller's listener so it always runs before the optional dismiss.
            mTxtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        listener.onItemClick(adapter, view, position);
                    }
                    if (isDismiss) {
                        dismiss();
                    }
                }
            });
        }
        return this;
    }

    public IosSheetDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return setNegativeButton(text, true, listener);
    }

    public IosSheetDialog setNegativeButton(String text, final boolean isDismiss, final View.OnClickListener listener) {
        // The text and click handler apply at once, but visibility waits for show.
        mIsShowCancel = true;
        mTvCancel.setText(text);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (isDismiss) {
                    dismiss();
                }
            }
        });
        return this;
    }

    @Override
    public void show() {
        // Runs before super.show so the cancel button is visible when the sheet appears.
        setLayout();
        super.show();

    }

    private void setLayout() {
        // Only ever makes the button visible; without setNegativeButton it keeps the visibility
        // the layout gives it.
        if (mIsShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
        }
    }
}
