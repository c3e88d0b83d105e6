/*
 * Renders a share card off screen and converts it to a bitmap. The constructor inflates the layout
 * into this view, and the setters fill in the top image, avatar, title and content. createImage
 * then measures, lays out and draws the view into a new bitmap, so the setters must be called
 * first.
 */
package com.nordavia.android.App.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.utils.ImageUtil;

public class ShareOrderView extends FrameLayout {


    /**
     * These are only starting values; createImage overwrites both before reading them.
     */
    private int IMAGE_WIDTH = 720;
    private int IMAGE_HEIGHT = 1280;
    private View layoutView;
    private ImageView topImg;
    private ImageView headImg;
    private TextView mTvTitle;
    private TextView mTvContent;
    private RelativeLayout mRelBtm;


    public ShareOrderView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        layoutView = inflate(getContext(), R.layout.item_share_orderview, this);
        topImg = (ImageView) layoutView.findViewById(R.id.share_top_img);
        headImg = (ImageView) layoutView.findViewById(R.id.share_qrcode_img);
        mTvTitle = (TextView) layoutView.findViewById(R.id.share_qrcode_title);
        mTvContent = (TextView) layoutView.findViewById(R.id.share_qrcode_content);
        mRelBtm = (RelativeLayout) layoutView.findViewById(R.id.share_btm_rel);
    }

    public void setInfo(Bitmap headbmp, String title, String content) {
        //头像
        headImg.setImageBitmap(headbmp);
        mTvTitle.setText(title);
        mTvContent.setText(content);
    }

    public void setTopImg(String url) {
        try {
            // Any exception while loading the local bitmap is printed and swallowed, leaving the
            // top image unchanged.
            Bitmap loacalBitmap = ImageUtil.getLoacalBitmap(url);
            topImg.setImageBitmap(loacalBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地固定一张图片，不需要在传
     */
    public void setTopImg() {
        // Unlike setTopImg(String), this overload sets the drawable as the background rather than
        // as the image content.
        topImg.setBackgroundResource(R.drawable.icon_orderdetail_top);
    }

    public void setmRelBtmGary() {
        mRelBtm.setBackgroundColor(getResources().getColor(R.color.background_light_gary));
    }

    /**
     * An unconstrained measure finds the content's natural height. The view is then measured and
     * laid out at exactly screen width by that height, since without a layout it has no size to
     * draw. Example: a 1080 px screen and 1600 px of content give a 1080 x 1600 ARGB_8888 bitmap
     * of 6,912,000 bytes.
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
