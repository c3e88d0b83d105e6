/*
 * Shows detection steps while they run. Type 0 rows show a name, an icon and a colored status
 * label, type 1 rows add a round progress bar, and type 2 rows show only a name and an icon
 * background. One AnimationSet, built in the constructor, slides views up 60 px and fades them to
 * half opacity over 300 ms. setAnimation decides whether binding starts or clears that animation,
 * and rebinds every row. setStatus turns item.status into label text and color for types 0 and 1.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.PhoneSelfBean;
import com.nordavia.android.App.ui.widget.progress.RxTextRoundProgressBar;
import com.nordavia.android.App.utils.JkxStringUtils;

import java.util.List;

/**
 * 手机检测过程
 */
public class PhoneDetectionAdapter extends BaseMultiItemQuickAdapter<PhoneSelfBean,BaseViewHolder> {
    /**
     * Off by default, so rows are bound without motion until setAnimation(true).
     */
    private boolean isAnimation=false;
    /**
     * A single instance is started on every animated view of every row, so cancelling or
     * restarting it affects all of them together.
     */
    private AnimationSet animationSet;

    public PhoneDetectionAdapter(Context mContext, List data) {
        super(data);
        this.mContext=mContext;
        addItemType(0, R.layout.item_phone_detetion_adapter);
        addItemType(1,R.layout.item_phone_progress_adapter);
        addItemType(2, R.layout.item_phone_detetion_adapter);
        initAnimation();
    }


    public void setAnimation(boolean animation) {
        isAnimation = animation;
        // A full refresh is needed so every visible row passes through startView with the new
        // flag.
        notifyDataSetChanged();
    }

    @Override
    public int getItemType(PhoneSelfBean list, int position) {
        return list.itemType;
    }
    @Override
    protected void convert(BaseViewHolder helper, PhoneSelfBean item) {
        switch (item.getItemType()){
            case 0:
                try{
                TextView mDetectionName= (TextView) helper.getView(R.id.phone_adapter_name);
                // String.valueOf prints "null" for a null name, whereas type 2 shows a blank name as empty.
                mDetectionName.setText(String.valueOf(item.name));
                ImageView mDetectionHead= (ImageView) helper.getView(R.id.phone_adapter_head);
                mDetectionHead.setImageDrawable(mContext.getResources().getDrawable(item.image));
                TextView mDetectionStatus= (TextView) helper.getView(R.id.phone_adapter_status);
                mDetectionStatus.setVisibility(View.VISIBLE);
                setStatus(item, mDetectionStatus);
                startView(mDetectionHead,mDetectionName,mDetectionStatus);
                // This layout's divider is always hidden for this row type.
                View view_d=helper.getView(R.id.phone_adapter_liness);
                view_d.setVisibility(View.GONE);}catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    TextView progressTitle = (TextView) helper.getView(R.id.item_phone_progress_text);
                    TextView progressStatus = (TextView) helper.getView(R.id.item_phone_progress_status);
                    RxTextRoundProgressBar progressRx = (RxTextRoundProgressBar) helper.getView(R.id.item_phone_progressrx);
                    progressTitle.setText(String.valueOf(item.name));
                    ImageView progressImage= (ImageView) helper.getView(R.id.item_phone_progress_image);
                    progressImage.setImageDrawable(mContext.getResources().getDrawable(item.image));
                    // item.progress goes to the round bar unchanged.
                    progressRx.setProgress(item.progress);
                    setStatus(item, progressStatus);
                    progressStatus.setVisibility(View.VISIBLE);
                    startView(progressImage,progressTitle,progressStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    TextView mDetectionName = (TextView) helper.getView(R.id.phone_adapter_name);
                    TextView mDetectionStatus = (TextView) helper.getView(R.id.phone_adapter_status);
                    ImageView mDetectionHead = (ImageView) helper.getView(R.id.phone_adapter_head);
                    if (JkxStringUtils.isNotBlank(item.name)) {
                        helper.setText(R.id.phone_adapter_name, item.name);
                    } else {
                        helper.setText(R.id.phone_adapter_name, "");
                    }
                    // Type 2 uses the icon as background and never fills or shows its status view,
                    // yet that view is still animated with the others.
                    helper.setBackgroundRes(R.id.phone_adapter_head, item.image);
                    startView(mDetectionHead,mDetectionName,mDetectionStatus);
                    helper.getView(R.id.phone_adapter_liness).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * When off, cancels the shared set and clears each view's animation. When on, fill-after keeps
     * the views at the final offset and opacity after 300 ms.
     */
    private void startView(View mDetectionHead, View mDetectionName, View mDetectionStatus) {
        if(!isAnimation){
            animationSet.cancel();
            mDetectionHead.clearAnimation();
            mDetectionName.clearAnimation();
            mDetectionStatus.clearAnimation();
            return;
        }
        animationSet.setFillAfter(true);
        mDetectionHead.startAnimation(animationSet);
        mDetectionName.startAnimation(animationSet);
        mDetectionStatus.startAnimation(animationSet);
    }

    private void initAnimation() {
        // AnimationSet(true) makes the translate and the fade share one interpolator.
        animationSet = new AnimationSet(true);
        // Moves from y 0 to y -60 pixels, that is upward, while x stays 0.
        TranslateAnimation mTranslate=new TranslateAnimation(0,0,0,-60);
        mTranslate.setDuration(300);
        mTranslate.setFillAfter(true);
        animationSet.addAnimation(mTranslate);
        // Fades from full opacity to half over the same 300 ms.
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(1,0.5f);
        mAlphaAnimation.setDuration(300);
        mAlphaAnimation.setFillAfter(true);
        animationSet.addAnimation(mAlphaAnimation);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationSet.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        }




    /**
     * Statuses 0, 1 and 3 map to fixed text and color resources. Any other value, such as 2, keeps
     * the empty text and divider_gray, so the label is blank.
     */
    private void setStatus(PhoneSelfBean item, TextView mDetectionStatus) {
        String detectionString="";
        int detectionColor=R.color.divider_gray;
        switch(item.status){
            case 0:
                detectionString="\u6b63\u5e38";
                detectionColor=R.color.detetion_normal;
                break;
            case 1:
                detectionString="\u5f02\u5e38";
                detectionColor=R.color.detetion_normal_no;
                break;
            case 3:
                detectionColor=R.color.detetion_no;
                detectionString="\u672a\u68c0\u6d4b";
                break;
        }
        mDetectionStatus.setText(detectionString);
        mDetectionStatus.setTextColor(mContext.getResources().getColor(detectionColor));
    }
}
