/*
 * Binds discover-feed items to one of three row layouts in a multi-type list adapter. getItemType
 * returns each item's typeId, onInflateItemType maps type ids to layouts, and onInflateData sends
 * each row to initPic, initTxt or initPicMiall by view type. Each of these hides the bottom
 * divider on the last row, renders the title with or without a tag icon through setTitleLeftImage
 * or setTvImageView, turns publishTime into relative text through getTitleTime, and makes the
 * title open data.url through the "/app/web_js" route. mHeightPixels, fixed at construction, goes
 * to HomeUtils.initSetParams for the picture rows.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.ui.widget.RoundImageView;
import com.company.common.utils.loader.LoaderFactory;
import com.nordavia.android.App.R;
import com.nordavia.android.App.constant.UserPreference;
import com.nordavia.android.App.mvp.model.response.FindResponse;
import com.nordavia.android.App.ui.html.HtmlImageLoader;
import com.nordavia.android.App.ui.html.HtmlText;
import com.nordavia.android.App.ui.html.OnTagClickListener;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.NullUtil;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 发现页适配器
 */

public class FindXAdapter extends RBMultiAdapter<FindResponse.DataBean.ListBean> {
    /**
     * Set once in the constructor and used by Glide and HtmlText to load the tag icon.
     */
    private Context mContext;
    /**
     * These values must equal the typeId carried by the items, since getItemType returns typeId
     * unchanged and onInflateData switches on it.
     */
    public static final int ITEM_TYPE_ONE = 1;//图文列表
    public static final int ITEM_TYPE_ONE_HALF = 2;//文字列表
    public static final int ITEM_TYPE_TWO = 3;//小图文
    /**
     * Read only when initPic and initPicMiall pass it to HomeUtils.initSetParams.
     */
    private int mHeightPixels = 0;


    public FindXAdapter(Context context, List<FindResponse.DataBean.ListBean> data, int mHeightPixels ) {
        super(context, data);
        mContext = context;
        this.mHeightPixels = mHeightPixels;
    }
    @Override
    protected void onInflateItemType() {
        // Type 0 gets the picture layout so such items still inflate, but onInflateData has no
        // case for 0, so none of their views are bound.
        addItemType(0, R.layout.item_find_pic);
        addItemType(ITEM_TYPE_ONE, R.layout.item_find_pic);
        addItemType(ITEM_TYPE_ONE_HALF, R.layout.item_find_txt);
        addItemType(ITEM_TYPE_TWO, R.layout.item_find_pic_smill);
    }

    @Override
    protected void onInflateData(RBViewHolder holder, FindResponse.DataBean.ListBean data, int position) {
        // The view type here is the item's typeId from getItemType; a type with no matching case,
        // such as 0, is left unbound.
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_ONE:
                initPic(holder,data,position);
                break;
            case ITEM_TYPE_ONE_HALF:
                initTxt(holder,data,position);
                break;
            case ITEM_TYPE_TWO:
                initPicMiall(holder,data,position);
                break;
        }
    }

    private void initPic(RBViewHolder holder, final FindResponse.DataBean.ListBean data,int i) {
        try {
            RoundImageView item_find_pic_image = holder.getViewById(R.id.item_find_pic_image);
            TextView item_find_view_top = holder.getViewById(R.id.item_find_view_top);
            TextView item_find_pic_content = holder.getViewById(R.id.item_find_pic_content);
            TextView item_find_pic_time = holder.getViewById(R.id.item_find_pic_time);
            LinearLayout item_find_pic_ll = holder.getViewById(R.id.item_find_pic_ll);
            View item_find_pic_btm_line = holder.getViewById(R.id.item_find_pic_btm_line);
            // With 5 items, only position 4 hides the divider; INVISIBLE keeps the line's space,
            // so the row height stays the same.
            if (i == getData().size()-1){//判断当前项是否为最后一项 是为true 否为false
                item_find_pic_btm_line.setVisibility(View.INVISIBLE);
            }else {
                item_find_pic_btm_line.setVisibility(View.VISIBLE);
            }
            // The picture rows size the image view with 150, while initPicMiall sizes its
            // container with 113.
            HomeUtils.initSetParams(item_find_pic_image, 150, item_find_pic_image.getLayoutParams(), mHeightPixels);
            String content = "<img src="+data.tagIcon +" /> "+data.title;
            // Tag icon with a title of two or more characters goes inline as HTML; an icon with a
            // blank or one-character title (for example "A") becomes a compound drawable; with no
            // icon the title is plain text.
            if (JkxStringUtils.isNotBlank(data.tagIcon)) {
                if ((JkxStringUtils.isNotBlank(data.title)) && (data.title.length() > 1)) {
                    setTitleLeftImage(item_find_pic_content, data);//TV加说前图
                } else {
                    setTvImageView(item_find_pic_content, data);
                }
            }else {
                item_find_pic_content.setText(JkxStringUtils.valueOf(data.title));
            }
            // When image1 is blank, no load is issued for the image view.
            if (JkxStringUtils.isNotBlank(data.image1)) {
                LoaderFactory.getLoader().loadNet(item_find_pic_image, String.valueOf(data.image1));
            }
            // Long.parseLong throws on a null or non-numeric publishTime; the outer catch then
            // swallows it, and the click listener below is never attached for this bind.
            item_find_pic_time.setText(getTitleTime(Long.parseLong(data.publishTime)));//赋值时间
            // Only the title view is clickable; a blank url makes the tap do nothing.
            item_find_pic_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (JkxStringUtils.isNotBlank(data.url)) {
                            ARouter.getInstance().build("/app/web_js").withString("url", data.url).navigation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the text-only layout; unlike the picture rows, it also shows a top view on the first
     * row and has no image or sizing step.
     */
    private void initTxt(RBViewHolder holder, final FindResponse.DataBean.ListBean data,int i) {
        try {
            TextView item_find_txt_content = holder.getViewById(R.id.item_find_txt_content);
            TextView item_find_txt_time = holder.getViewById(R.id.item_find_txt_time);
            LinearLayout item_find_txt_ll = holder.getViewById(R.id.item_find_txt_ll);
            TextView item_find_view_top = holder.getViewById(R.id.item_find_view_top);
            // GONE removes the top view's space on every row but position 0, so only the list's
            // first text row gets it.
            if (i == 0){//判断当前项是否为第一项 是为true 否为false
                item_find_view_top.setVisibility(View.VISIBLE);
            }else {
                item_find_view_top.setVisibility(View.GONE);
            }
            View item_find_txt_btm_line = holder.getViewById(R.id.item_find_txt_btm_line);
            if (i == getData().size()-1){//判断当前项是否为最后一项 是为true 否为false
                item_find_txt_btm_line.setVisibility(View.INVISIBLE);
            }else {
                item_find_txt_btm_line.setVisibility(View.VISIBLE);
            }
            String content = "<img src="+data.tagIcon +" /> "+data.title;
            if (JkxStringUtils.isNotBlank(data.tagIcon)){
                if ((JkxStringUtils.isNotBlank(data.title)) && (data.title.length() > 1)){
                    setTitleLeftImage(item_find_txt_content, data);//TV加说前图
                }else {
                    setTvImageView(item_find_txt_content, data);
                }
            }else {
                item_find_txt_content.setText(JkxStringUtils.valueOf(data.title));
            }
            // This runs before the click listener, so a bad publishTime also leaves the title
            // without a click handler.
            item_find_txt_time.setText(getTitleTime(Long.parseLong(data.publishTime)));//获取时间
            item_find_txt_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (JkxStringUtils.isNotBlank(data.url)) {
                            ARouter.getInstance().build("/app/web_js").withString("url", data.url).navigation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 根据图片资源加载图片
     * @param tv
     */
    private void setTitleLeftImage(TextView tv,final  FindResponse.DataBean.ListBean data) {
        // Holds the title, not a link; getMaxWidth reads it to size the icon.
        final String url = data.title;
        // LinkMovementMethod lets spans in the HTML text receive touch events.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // The img src is written into the markup, but the loader below ignores its url argument
        // and always loads data.tagIcon, then HtmlText renders into tv.
        HtmlText.from( "<img src="+data.tagIcon +"/>   "+data.title,mContext).
                setImageLoader(new HtmlImageLoader() {
                    @Override
                    public void loadImage(String url, final Callback callback) {
                        Glide.with(mContext).load(data.tagIcon).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // A non-bitmap drawable is drawn onto a new bitmap.
                                Bitmap bitmap;
                                if (resource instanceof BitmapDrawable) {
                                    bitmap = ((BitmapDrawable)resource).getBitmap();
                                } else {
                                    // getIntrinsicWidth and getIntrinsicHeight return -1 for
                                    // drawables without a natural size, and createBitmap rejects
                                    // non-positive sizes, so each side is clamped to at least 1
                                    // pixel.
                                    bitmap = Bitmap.createBitmap(Math.max(1, resource.getIntrinsicWidth()), Math.max(1, resource.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmap);
                                    // Bounds are set to the full canvas so the drawable fills the
                                    // bitmap instead of drawing at its old bounds.
                                    resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                    resource.draw(canvas);
                                }
                                // The bitmap is handed to HtmlText through the callback, which
                                // places it at the img tag.
                                callback.onLoadComplete(bitmap);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // Forwarding the failure lets HtmlText end the pending image
                                // instead of waiting for it.
                                callback.onLoadFailed();
                            }
                        });
                    }

                    @Override
                    public Drawable getDefaultDrawable() {
                        // This loader supplies no placeholder or error drawable.
                        return null;
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        return null;
                    }

                    @Override
                    public int getMaxWidth() {
                        // Width scales with the title length: a 10-character title allows 200, and
                        // because callers only come here for titles longer than one character, the
                        // cap is at least 40.
                        return 20 * url.length();//设置字符串的长直接决定图片的大小。
                    }

                    @Override
                    public boolean fitWidth() {
                        // Returning false keeps the image from being stretched to the view width.
                        return false;
                    }
                }).setOnTagClickListener(new OnTagClickListener() {
            // Both tag handlers are empty, so taps on the inline image or links start nothing
            // here; navigation is set only through the view's OnClickListener.
            @Override
            public void onImageClick(Context context, List<String> imageUrls, int position) {
            }

            @Override
            public void onLinkClick(Context context, String url) {
            }
        }).into(tv);
    }
    /**
     *TV加图片
     * @param mTvContent
     */
    private void setTvImageView(final TextView mTvContent, final FindResponse.DataBean.ListBean data) {
        // Used when a tag icon exists but the title is blank or one character long, so the icon is
        // set as a left compound drawable instead of inline HTML.
        Glide.with(mContext).load(data.tagIcon).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull final Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                // The drawable, padding and text are all applied together once the icon has
                // loaded. Until then the view keeps the text from its previous bind; a failed
                // load sets only the title.
                mTvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // With intrinsic bounds, the drawable keeps its own size and sits left of
                        // the text.
                        mTvContent.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        // The padding is 8 pixels between the icon and the text.
                        mTvContent.setCompoundDrawablePadding(8);
                        mTvContent.setText(JkxStringUtils.valueOf(data.title));
                    }
                });
            }
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // On failure only the title is set; any compound drawable already on the recycled
                // view stays.
                mTvContent.setText(JkxStringUtils.valueOf(data.title));
            }
        });
    }

    /**
     * Works like initPic for the small-picture layout; the difference is that the relative layout
     * around the image is sized, not the image itself.
     */
    private void initPicMiall(RBViewHolder holder, final FindResponse.DataBean.ListBean data,int i) {
        try {
            RoundImageView item_find_pic_smail_image = holder.getViewById(R.id.item_find_pic_smail_image);
            TextView item_find_pic_smail_content = holder.getViewById(R.id.item_find_pic_smail_content);
            TextView item_find_pic_smail_time = holder.getViewById(R.id.item_find_pic_smail_time);
            RelativeLayout item_find_pic_smail_rel = holder.getViewById(R.id.item_find_pic_smail_rel);
            View item_find_picsmali_btm_line = holder.getViewById(R.id.item_find_picsmali_btm_line);
            if (i == getData().size()-1){//判断当前项是否为最后一项 是为true 否为false
                item_find_picsmali_btm_line.setVisibility(View.INVISIBLE);
            }else {
                item_find_picsmali_btm_line.setVisibility(View.VISIBLE);
            }
            // The container is sized with 113, not 150, and mHeightPixels is passed the same way.
            HomeUtils.initSetParams(item_find_pic_smail_rel, 113, item_find_pic_smail_rel.getLayoutParams(), mHeightPixels);
            String content = "<img src="+data.tagIcon +" /> "+data.title;
            if (JkxStringUtils.isNotBlank(data.tagIcon)) {
                if ((JkxStringUtils.isNotBlank(data.title)) && (data.title.length() > 1)) {
                    setTitleLeftImage(item_find_pic_smail_content, data);//TV加说前图
                } else {
                    setTvImageView(item_find_pic_smail_content, data);
                }
            } else {
                item_find_pic_smail_content.setText(JkxStringUtils.valueOf(data.title));
            }
            if (JkxStringUtils.isNotBlank(data.image1)) {
                LoaderFactory.getLoader().loadNet(item_find_pic_smail_image, String.valueOf(data.image1));
            }
            // As in the other rows, a parse failure here skips the click listener below.
            item_find_pic_smail_time.setText(getTitleTime(Long.parseLong(data.publishTime)));
            item_find_pic_smail_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (JkxStringUtils.isNotBlank(data.url)) {
                            ARouter.getInstance().build("/app/web_js").withString("url", data.url).navigation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 加载图片
     * @param url
     * @return
     */
    private Drawable loadImageFromNetwork(String url)
    {
        // Opens the stream and decodes it on the calling thread; an IOException is logged and
        // leaves d null, so callers must handle a null return.
        Drawable d = null;
        try
        {
            d = Drawable.createFromStream(
                    new URL(url).openStream(), "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }

        if (d == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return d;
    }

    /**
     * 获取消息时间
     *
     * @param titleTime
     * @return
     */
    private String getTitleTime(long titleTime) {
        // The device clock plus the stored SYSTEM_TIME offset (0 when unset) is taken as the
        // current time for the comparison.
        long currentTimeMillis = System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0);//获取系统的时间
        Date date = new Date(titleTime);
        Calendar instance = Calendar.getInstance(Locale.getDefault());
        instance.setTime(date);
        String result;
        // Relative text is used only when both times are positive and the publish time is in the
        // past; future, zero or negative times fall back to the full date and time.
        if (titleTime > 0 && currentTimeMillis > 0 && currentTimeMillis > titleTime) {
            // Both values are truncated to whole seconds before subtracting, so the comparisons
            // below use whole seconds.
            long between = currentTimeMillis / 1000 - titleTime / 1000;
            // Traced values: 20 gives "刚刚", 45 gives "1分钟前", 3599 gives "59分钟前", and 7200 gives
            // "2小时前".
            if (between <= 30) { //半分钟内
                result = "刚刚";
            } else if (between <= 60) { //半分钟~1分钟
                result = "1分钟前";
            } else if (between <= 60 * 60) { //1分钟~1小时
                result = JkxStringUtils.valueOf(between / 60) + "分钟前";
            } else if (between <= 60 * 60 * 24) { //1小时~24小时
                result = JkxStringUtils.valueOf(between / 60 / 60) + "小时前";
            } else if (between <= 60 * 60 * 24 * 2) { //1天~2天
                result = "昨天";
            } else if (between <= 60 * 60 * 24 * 30) { //2天~30天
                result = format(date, "MM-dd");
            } else {
                result = format(date, "yyyy-MM-dd HH:mm");
            }
        } else {
            result = format(date, "yyyy-MM-dd HH:mm");
        }

        return result;
    }
    /**
     * Returns null if NullUtil.warningNonNull(formatString, ...) returns true; otherwise it
     * formats the date, or the current time when NullUtil.ifNull substitutes it, in the default
     * locale.
     */
    public static String format(Date date, String formatString) {
        if (NullUtil.warningNonNull(formatString, "argument formatString")) {
            return null;
        }
        Date safeDate = NullUtil.ifNull(date, new Date(System.currentTimeMillis()));
        // A new SimpleDateFormat is built per call because the class keeps mutable state and is
        // not safe to share across threads.
        SimpleDateFormat format = new SimpleDateFormat(formatString, Locale.getDefault());
        return format.format(safeDate);
    }
    @Override
    public int getItemType(FindResponse.DataBean.ListBean homeResponse, int position) {
        // The item's typeId alone decides its view type; position is ignored, so typeId must be
        // one of the registered type ids.
        return homeResponse.typeId;
    }
}
