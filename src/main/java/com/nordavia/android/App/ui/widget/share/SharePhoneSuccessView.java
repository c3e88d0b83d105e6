/*
 * Renders a share card with an avatar, a title, content text and a vertical list of PhoneSelfBean
 * rows, then captures it as a bitmap. init inflates the layout, greys the bottom section and
 * attaches a SharePhoneAdapter to the RecyclerView. setInfo and setList fill in the card, and
 * createImage measures, lays out and draws the whole view into a new bitmap at screen width.
 */
package com.nordavia.android.App.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.PhoneSelfBean;
import com.nordavia.android.App.ui.adapter.SharePhoneAdapter;

import java.util.ArrayList;
import java.util.List;

public class SharePhoneSuccessView extends FrameLayout {
    private int IMAGE_WIDTH = 720;
    private int IMAGE_HEIGHT = 1280;
    private View layoutView;
    private ImageView headImg;
    private TextView mTvTitle;
    private TextView mTvContent;
    private RelativeLayout mRelBtm;
    private RecyclerView mRecycleView;
    /**
     * Starts empty so the adapter has a list to bind before setList is called.
     */
    private List<PhoneSelfBean> list = new ArrayList<>();
    private SharePhoneAdapter mShareAdapter;

    public SharePhoneSuccessView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        layoutView = inflate(getContext(), R.layout.item_share_phonesuccess, this);

        mRelBtm = layoutView.findViewById(R.id.share_btm_rel);
        headImg = layoutView.findViewById(R.id.share_qrcode_img);
        mTvTitle = layoutView.findViewById(R.id.share_qrcode_title);
        mTvContent = layoutView.findViewById(R.id.share_qrcode_content);
        mRelBtm.setBackgroundColor(getResources().getColor(R.color.background_light_gary));
        //分享列表
        mRecycleView = findViewById(R.id.share_phone_recycle);
        // The adapter starts with the empty list; setList later replaces its data.
        mShareAdapter = new SharePhoneAdapter(getContext(), list);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(mShareAdapter);

    }

    public void setInfo(Bitmap headbmp, String title, String content) {
        //头像
        headImg.setImageBitmap(headbmp);
        mTvTitle.setText(title);
        mTvContent.setText(content);
    }

    /**
     * The field is replaced rather than filled, and setNewData hands the new list to the adapter.
     * Call this before createImage so the rows count toward the measured height.
     */
    public void setList(List<PhoneSelfBean> list) {
        this.list = list;
        if (mShareAdapter != null) {
            mShareAdapter.setNewData(list);
        }
    }

    /**
     * The bitmap height is whatever height the content reports under the unconstrained measure,
     * while the width is forced to the screen width. Example: a 720 px screen and 2000 px of
     * content give 720 x 2000 x 4 = 5,760,000 bytes.
     */
    public Bitmap createImage() {
        int sepc = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int specVertical = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        //执行这个view的layout布局过程
        layoutView.measure(sepc, specVertical);

        //重新计算宽高;
        IMAGE_WIDTH = ScreenUtils.getScreenWidth();
        IMAGE_HEIGHT = layoutView.getMeasuredHeight();
        //设置 ShareView 的宽高信息
        measure(MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, MeasureSpec.EXACTLY));

        layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);

        //生成bitmap
        Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);

        //生成bitmap画板
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }
}
