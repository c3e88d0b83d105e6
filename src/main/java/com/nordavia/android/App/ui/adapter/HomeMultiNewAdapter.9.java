package com.nordavia.android.App.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.loader.LoaderFactory;
import com.company.common.utils.loader.Options;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.AppraiseCountResponse;
import com.nordavia.android.App.mvp.model.response.HomePageResponse;
import com.nordavia.android.App.mvp.model.response.NotifyV2;
import com.nordavia.android.App.ui.marqueen.SimpleMF;
import com.nordavia.android.App.ui.marqueen.SimpleMarqueeView;
import com.nordavia.android.App.ui.marqueen.util.OnItemAnimation;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.HomeUtils;
import java.util.ArrayList;
import java.util.List;

public class HomeMultiNewAdapter extends RBMultiAdapter<HomePageResponse.DataBean.ListBean> {
    private int mHeightPixels = 0;
    // 跑马灯当前显示的公告下标
    public int mPositionNotify = 0;
    private Context mContext;

    @Override
    public int getItemType(HomePageResponse.DataBean.ListBean t, int position) {
        // The view type comes straight from the server's typeId, so each typeId needs a matching
        // layout.
        return t.typeId;
    }

    /**
     * 公告
     */
    private void initHomeNotice(RBViewHolder holder, HomePageResponse.DataBean.ListBean mListBean) {
        final HomePageResponse.DataBean.ListBean.Item mItemBean = mListBean.item;
        if(mItemBean != null) {
            try {
                RelativeLayout mRelativeLayout = (RelativeLayout) holder.getViewById(R.id.item_home_notice_ll);
                ViewGroup.LayoutParams mLayoutParams = mRelativeLayout.getLayoutParams();
                // The outer notice row gets 40.0 and the inner row 30.0, each scaled with
                // mHeightPixels by HomeUtils.initSetParams.
                HomeUtils.initSetParams(mRelativeLayout,40.0,mLayoutParams,mHeightPixels);

                RelativeLayout mRelativeLayout2 = (RelativeLayout) holder.getViewById(R.id.item_home_notice_ll2);
                ViewGroup.LayoutParams mLayoutParams2 = mRelativeLayout2.getLayoutParams();
                HomeUtils.initSetParams(mRelativeLayout2,30.0,mLayoutParams2,mHeightPixels);

                //小喇叭
                TextView mTvTxt = (TextView) holder.getViewById(R.id.item_home_notice_txt);
                mTvTxt.setText(JkxStringUtils.valueOf(mItemBean.text));

                //点击跳转
                mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JkxStringUtils.isNotBlank(mItemBean.url)) {
                            // urlType 1 opens the url in the web route. Any other type is handed
                            // to HomeUtils.openARouter. A blank url makes the tap do nothing.
                            if (mItemBean.urlType == 1) {
                                ARouter.getInstance().build("/app/web_js").withString("url", mItemBean.url).navigation();
                            } else {
                                HomeUtils.openARouter(mContext, mItemBean.url);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Any failure while binding is only logged, and the item keeps whatever state it
                // had reached.
                e.printStackTrace();
            }
        }
    }

    /**
     * 跑马灯公告
     */
    private void initHomeNotice2(RBViewHolder mHolder, HomePageResponse.DataBean.ListBean mListBean) {
        HomePageResponse.DataBean.ListBean.Item mItemBean = mListBean.item;
        if(mItemBean != null) {
            try {
                //公告数据
                final ArrayList<NotifyV2> notifyV2s = mItemBean.items;
                //大喇叭
                List<CharSequence> data = new ArrayList<>();
                // A null or empty notice list leaves the marquee views exactly as they were.
                if (notifyV2s != null && notifyV2s.size() > 0) {
                    for (NotifyV2 b : notifyV2s) {
                        data.add(b.text);
                    }
                    final ImageView mNoticeImg = (ImageView) mHolder.itemView.findViewById(R.id.mNoticeImg);
                    //跑马灯
                    final SimpleMarqueeView mNoticeView = (SimpleMarqueeView) mHolder.itemView.findViewById(R.id.mNoticeView);

                    //查看详情
                    final LinearLayout mNoticeMore = (LinearLayout) mHolder.itemView.findViewById(R.id.mNoticeMoreLl);
                    // mPositionNotify is shared by every bind and must be a valid index into the
                    // current notice list. It is read here before flipping starts so the more link
                    // matches the notice shown first.
                    if(JkxStringUtils.isNotBlank(notifyV2s.get(mPositionNotify).url)){
                        mNoticeMore.setVisibility(View.VISIBLE);
                    }else{
                        mNoticeMore.setVisibility(View.GONE);
                    }

                    // A new factory is built and flipping is restarted on every bind of this item.
                    SimpleMF marqueeFactory = new SimpleMF<>(mContext);
                    marqueeFactory.setData(notifyV2s);
                    mNoticeView.setMarqueeFactory(marqueeFactory);
                    mNoticeView.startFlipping();
                    mNoticeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (JkxStringUtils.isNotBlank(notifyV2s.get(mPositionNotify).url)) {
                                ARouter.getInstance().build("/app/web_js").withString("url", notifyV2s.get(mPositionNotify).url).navigation();
                            }
                        }
                    });

                    //切换动画
                    mNoticeView.setInAndOutAnim(AnimationUtils.loadAnimation(mContext, R.anim.in_bottom), AnimationUtils.loadAnimation(mContext, R.anim.out_top));
                    //点击监听
                    mNoticeView.setOnItemClickListener(new com.nordavia.android.App.ui.marqueen.util.OnItemClickListener<TextView, NotifyV2>() {
                        @Override
                        public void onItemClickListener(TextView target, NotifyV2 data, int position) {
                            // Uses the stored mPositionNotify, not the position passed to the
                            // callback, so both click paths resolve to the same notice.
                            if (JkxStringUtils.isNotBlank(notifyV2s.get(mPositionNotify).url)) {
                                ARouter.getInstance().build("/app/web_js").withString("url", notifyV2s.get(mPositionNotify).url).navigation();
                            }
                        }
                    });
                    /**************************跑马灯刷新回调*****************************/
                    mNoticeView.setOnItemAnimation(new OnItemAnimation() {
                        @Override
                        public void onAnimation(int position) {
                            // Records the index of the notice now on screen so that item clicks
                            // and the more link open that notice and not the first one.
                            mPositionNotify = position;
                            // Keeps the more link's visibility in step with each flip: it is shown
                            // only while the current notice has a non-blank url.
                            if(JkxStringUtils.isNotBlank(notifyV2s.get(mPositionNotify).url)){
                                mNoticeMore.setVisibility(View.VISIBLE);
                            }else{
                                mNoticeMore.setVisibility(View.GONE);
                            }
                        }
                    });

                    // This listener replaces the one set above. It does not check the url itself
                    // and relies on the more link being GONE whenever the current url is blank.
                    mNoticeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/app/web_js").withString("url", notifyV2s.get(mPositionNotify).url).navigation();
                        }
                    });
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initHomeService(RBViewHolder holder,HomePageResponse.DataBean.ListBean mListBean) {
    }

    /**
     * 评价统计，无数据时显示默认文案
     */
    private void initHomeLogo(RBViewHolder holder,HomePageResponse.DataBean.ListBean mListBean) {
        final TextView mTvLeft = (TextView) holder.getViewById(R.id.mTvLeft);
        final TextView mTvCenter = (TextView) holder.getViewById(R.id.mTvCenter);
        final TextView mTvRight = (TextView) holder.getViewById(R.id.mTvRight);

        // With no statistics, or if filling them throws, all three texts fall back to fixed
        // defaults. With statistics present, a blank left or center value keeps the current text,
        // while the right text always gets a value.
        final AppraiseCountResponse.DataBean.DetailBean mDetailBean = HomeUtils.getApprais();
        if(mDetailBean != null) {
            try {
                if (JkxStringUtils.isNotBlank(mDetailBean.ondoor_city_coverage)) {
                    mTvLeft.setText(mDetailBean.ondoor_city_coverage);
                }
                if (JkxStringUtils.isNotBlank(mDetailBean.engineer_number)) {
                    mTvCenter.setText(mDetailBean.engineer_number);
                }
                if (JkxStringUtils.isNotBlank(mDetailBean.good_appraise_rate)) {
                    // The server rate is shown with the suffix appended, e.g. "98%" becomes
                    // "98%全网好评率".
                    mTvRight.setText(mDetailBean.good_appraise_rate + "全网好评率");
                } else {
                    mTvRight.setText("99.99%全网好评率");
                }
            }catch (Exception e) {
                e.printStackTrace();
                mTvLeft.setText("140余城免费上门");
                mTvCenter.setText("近千名维修工程师");
                mTvRight.setText("99.99%全网好评率");
            }
        }else{
            mTvLeft.setText("140余城免费上门");
            mTvCenter.setText("近千名维修工程师");
            mTvRight.setText("99.99%全网好评率");
        }
    }

    private void initHomeHoop(RBViewHolder mHolder, HomePageResponse.DataBean.ListBean mListBean) {
        final ImageView mHomeHzT = (ImageView) mHolder.getView(R.id.mHomeHzT);
        // Without an item, the image view is not touched.
        if(mListBean.item != null) {
            Options mOptions = new Options(R.drawable.icon_btmx1, R.drawable.icon_btmx1);
            LoaderFactory.getLoader().loadNet(mHomeHzT, mListBean.item.imageUrl, mOptions);
        }
    }
}
