/*
 * Off-screen view that turns share content into one tall bitmap: a horizontal list of strings, a
 * vertical list of ShareAppraisBean rows, an image with title and content, and an optional top
 * title. Callers fill it through the setters, each list or top-title setter hiding its part when
 * given no data, then call createImage. createImage measures the layout at its natural height,
 * lays it out at screen width and that height, and draws the scroll view's content onto a white
 * bitmap.
 */
package com.nordavia.android.App.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.ShareAppraisBean;
import com.nordavia.android.App.network.okhttp.util.LogUtils;
import com.nordavia.android.App.ui.adapter.ShareAppraiseAdapter;
import com.nordavia.android.App.ui.adapter.ShareXxAdapter;
import com.nordavia.android.App.utils.JkxStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareAppraiseView extends FrameLayout {

    private View layoutView;
    private RecyclerView mRecycleView;
    private RecyclerView mRecyclewXx;
    private List<String> mItemList;
    private ShareAppraiseAdapter mShareItemAdapter;
    private ImageView headImg;
    private TextView mTvTitle;
    private TextView mTvContent;
    private ShareXxAdapter mShareXxAdapter;
    private List<ShareAppraisBean> mAppList;
    private RelativeLayout mRelBtm;

    /**
     * Starting values only; createImage overwrites both with the screen width and the measured
     * height.
     */
    private int IMAGE_WIDTH = 720;
    private int IMAGE_HEIGHT = 1280;

    private ScrollView scrollView;
    private LinearLayout mLlTop;
    private TextView mTvTopT;

    public ShareAppraiseView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout to this view and returns this, so
        // layoutView and this are the same view.
        layoutView = View.inflate(getContext(), R.layout.item_share_appraise_view, this);
        scrollView = layoutView.findViewById(R.id.scrollv);
        mTvTopT = layoutView.findViewById(R.id.share_appraise_tops);
        mLlTop = layoutView.findViewById(R.id.share_appraise_topll);
        mRecycleView = (RecyclerView) layoutView.findViewById(R.id.share_appraise_recycle);
        mRecyclewXx = (RecyclerView) layoutView.findViewById(R.id.share_xx_recycle);
        // Searching this instead of layoutView finds the same view, since both refer to one
        // object.
        mRelBtm = (RelativeLayout) findViewById(R.id.share_btm_rel);
        headImg = (ImageView) layoutView.findViewById(R.id.share_qrcode_img);
        mTvTitle = layoutView.findViewById(R.id.share_qrcode_title);
        mTvContent = layoutView.findViewById(R.id.share_qrcode_content);

        mRelBtm.setBackgroundColor(getResources().getColor(R.color.background_light_gary));

        mItemList = new ArrayList<>();
        mShareItemAdapter = new ShareAppraiseAdapter(getContext(), mItemList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(mShareItemAdapter);

        mAppList = new ArrayList<>();
        mShareXxAdapter = new ShareXxAdapter(getContext(), mAppList);
        mRecyclewXx.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclewXx.setAdapter(mShareXxAdapter);
    }

    public void setmItemList(List<String> mItemList) {
        // Null or empty hides the list; the adapter keeps whatever it showed before.
        if (mItemList != null && mItemList.size() > 0) {
            this.mItemList = mItemList;
            mRecycleView.setVisibility(VISIBLE);
            mShareItemAdapter.setNewData(this.mItemList);
        } else {
            mRecycleView.setVisibility(GONE);
        }
    }

    public void setmAppList(List<ShareAppraisBean> mAppList) {
        if (mAppList != null && mAppList.size() > 0) {
            this.mAppList = mAppList;
            mRecyclewXx.setVisibility(VISIBLE);
            mShareXxAdapter.setNewData(this.mAppList);
        } else {
            mRecyclewXx.setVisibility(GONE);
        }
    }

    public void setInfo(Bitmap mBitmap, String title, String content) {
        // Any exception from setting the views is printed and swallowed; setInfo2 does the same
        // work without the catch, so its failures reach the caller.
        try {
            headImg.setImageBitmap(mBitmap);
            mTvTitle.setText(title);
            mTvContent.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInfo2(Bitmap mBitmap, String title, String content) {
        headImg.setImageBitmap(mBitmap);
        mTvTitle.setText(title);
        mTvContent.setText(content);
    }

    public void setmTvTopT(String title) {
        // A blank title hides the whole top bar instead of showing empty text.
        if(JkxStringUtils.isNotBlank(title)){
            mLlTop.setVisibility(VISIBLE);
            mTvTopT.setText(title);
        }else {
            mLlTop.setVisibility(GONE);
        }
    }


    public Bitmap createImage() {
        // UNSPECIFIED with size 0 puts no limit on either side, so the measured height is the full
        // content height, not capped at the screen.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        layoutView.measure(w, h);

        IMAGE_WIDTH = ScreenUtils.getScreenWidth();
        IMAGE_HEIGHT = layoutView.getMeasuredHeight();
        LogUtils.e("-------------", "layoutView.getMeasuredHeight()==" + layoutView.getMeasuredHeight());
        int measureWidth = View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, View.MeasureSpec.EXACTLY);
        int measureHeight = View.MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, View.MeasureSpec.EXACTLY);
        // A view that is never attached gets no layout pass, so measure and layout are run here by
        // hand; without them the children keep zero size and draw nothing.
        this.measure(measureWidth, measureHeight);
        this.layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
        // Sums the heights of the scroll view's children, which gives the full content height even
        // where it exceeds the scroll view itself; a zero total makes createBitmap throw
        // IllegalArgumentException.
        int h1 = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h1 += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h1, Bitmap.Config.RGB_565);
        // 把竖排的长图画到bitmap中
        Canvas canvas = new Canvas(bitmap);
        // RGB_565 has no alpha and uses 2 bytes per pixel, so a 1080 by 3000 image takes 6,480,000
        // bytes; filling white first makes areas the view leaves unpainted come out white.
        canvas.drawColor(Color.WHITE);
        // Draws the scroll view rather than this, so only its content ends up in the image.
        scrollView.draw(canvas);
        return bitmap;
    }

}
