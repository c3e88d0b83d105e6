/*
 * Draws banner indicator dots. Each CommonEntity becomes one image whose background is the
 * selected drawable when isCheck is true and the other drawable otherwise. The highlight moves
 * when isCheck values change and the list is refreshed.
 */
package com.nordavia.android.App.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;
import com.nordavia.android.App.ui.widget.share.CommonEntity;

public class BannerIndicatorAadapter extends BaseQuickAdapter<CommonEntity,BaseViewHolder> {


    public BannerIndicatorAadapter() {
        super(R.layout.adapter_banner_indicator);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommonEntity commonEntity) {
        ImageView mBannerIndicatorImg = baseViewHolder.getView(R.id.mBannerIndicatorImg);
        if (commonEntity.isCheck){
            mBannerIndicatorImg.setBackgroundResource(R.drawable.bg_bannner_ind1);
        }else {

            mBannerIndicatorImg.setBackgroundResource(R.drawable.bg_bannner_ind2);

        }

    }


}
