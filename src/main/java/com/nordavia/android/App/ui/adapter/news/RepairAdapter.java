/*
 * Renders a repair page list with two row kinds: typeId 1 shows an advert image, and typeId 2
 * shows a brand grid, a device model list and a self phone panel. Binding a type-2 row builds a
 * four-column RepairItemAdapter grid of BrandEntity entries and selects one. It then asks the
 * presenter for the series and models of that choice and attaches a fresh PhoneAdapter to the
 * row's list. setServiceBeans and setPList then fill that PhoneAdapter, and show the self phone
 * panel only when a listed device matches the phone saved in shared preferences under
 * SELF_PHONE_NEWS. The id setters take effect on the next bind.
 */
package com.nordavia.android.App.ui.adapter.news;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.BrandEntity;
import com.nordavia.android.App.mvp.model.response.DeviceBean;
import com.nordavia.android.App.mvp.model.response.PhCommonEntity;
import com.nordavia.android.App.mvp.model.response.RepairBean;
import com.nordavia.android.App.mvp.model.response.RepairMultBean;
import com.nordavia.android.App.mvp.model.response.SelfBean;
import com.nordavia.android.App.mvp.model.response.ServiceBean;
import com.nordavia.android.App.mvp.presenter.RepairPresenter;
import com.nordavia.android.App.network.okhttp.util.LogUtils;
import com.nordavia.android.App.ui.adapter.de.MaxRecyclerView;
import com.nordavia.android.App.ui.adapter.de.PhoneAdapter;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class RepairAdapter extends BaseMultiItemQuickAdapter<RepairMultBean, BaseViewHolder> {
    /**
     * Must be set before any type-2 row is bound or setServiceBeans is called, since both call
     * into it directly.
     */
    private RepairPresenter mPresenter;
    private List<ServiceBean> serviceBeans;
    private List<PhCommonEntity> mPList;
    /**
     * brandId and brandId2 choose the entry first selected on the next bind and are cleared once
     * consulted; the ...New ids are what initViewThere hands to the PhoneAdapter.
     */
    private Integer categoryId=null,brandId=null,brandId2=null,troubleId=null,categoryIdNew=null,brandIdNew=null,troubleIdNew=null;
    /**
     * realList holds every entry of the bound row, realList1 its first seven when there are more
     * than eight, and showList what the grid currently displays; all three share the same
     * BrandEntity objects, so an isSelect flag set through one list is seen through the others.
     */
    List<BrandEntity> realList = new ArrayList<>();
    List<BrandEntity> showList = new ArrayList<>();
    List<BrandEntity> realList1 = new ArrayList<>();
    /**
     * Last grid position tapped, or a selected realList index; the collapse branch checks it to
     * decide whether the expand tile carries the selected entry's name.
     */
    int mPoiMore =0;
    /**
     * PhoneAdapter of the most recently bound model list; replaced by each initViewThere and
     * refilled by setPList.
     */
    private PhoneAdapter mRgAdapter;
    /**
     * Self phone panel of the last bound type-2 row; setPList dereferences it, so such a row must
     * be bound first.
     */
    LinearLayout mLlSelf;
    private RecyclerView mTipsRecycle;
    /**
     * Self phone parsed from the SELF_PHONE_NEWS preference; keeps its previous value, possibly
     * null, when the preference is empty.
     */
    private SelfBean mItemBean;

    public RepairAdapter(List<RepairMultBean> data) {
        super(data);
        addItemType(1, R.layout.item_repair_banner_bav);
        addItemType(2, R.layout.item_repair_select);
    }

    /**
     * troubleIdNew is forwarded to the PhoneAdapter as is, while categoryIdNew is recomputed by
     * the next initViewThere.
     */
    public void RepairAdapter(Integer categoryIdNew,Integer troubleIdNew){
        this.categoryIdNew=categoryIdNew;
        this.troubleIdNew=troubleIdNew;
    }

    public void setBrandId2(Integer brandId2) {
        this.brandId2 = brandId2;
    }

    public void setCategoryIdNew(Integer categoryIdNew) {
        this.categoryIdNew = categoryIdNew;
    }

    public void setBrandIdNew(Integer brandIdNew) {
        this.brandIdNew = brandIdNew;
    }

    public void setTroubleIdNew(Integer troubleIdNew) {
        this.troubleIdNew = troubleIdNew;
    }

    public void setPresenter(RepairPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }
    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }
    /**
     * Also updates troubleIdNew, the value actually forwarded to the PhoneAdapter.
     */
    public void setTroubleId(Integer troubleId) {
        this.troubleId = troubleId;
        this.troubleIdNew = troubleId;
    }

    /**
     * Only typeId 1 (banner layout) and 2 (selection layout) are registered in the constructor.
     */
    @Override
    public int getItemType(RepairMultBean level1Beans, int i) {
        return level1Beans.typeId;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairMultBean item) {
        // Holders are not reused, because each bind creates nested adapters and click listeners
        // tied to this row's data.
        helper.setIsRecyclable(false);
        // Refreshes mItemBean from the saved JSON before binding so the self phone panel and
        // setPList compare against the current phone.
        String pho = SPUtils.getInstance().getString("SELF_PHONE_NEWS");
        if(!StringUtils.isEmpty(pho)){
            mItemBean = new Gson().fromJson(pho, new TypeToken<SelfBean>() {
            }.getType());
        }

        switch (item.typeId) {
            case 1:
                initViewOne(helper, item);
                break;
            case 2:
                initViewTwo(helper, item);
                initViewSelf(helper, item);//本机维修
                break;
            default:
                break;
        }
    }

    private void initViewOne(BaseViewHolder helper, RepairMultBean item) {
        RelativeLayout xbanners = helper.getView(R.id.repair_banner_rel);
        XBanner xbanner = helper.getView(R.id.repair_banner);
        ImageView bav = helper.getView(R.id.repair_bav);
        // Everything starts hidden; only the advert image is shown again, when the row's repair
        // has a non-empty adv_img, so the XBanner and its wrapper stay hidden.
        xbanner.setVisibility(View.GONE);
        bav.setVisibility(View.GONE);
        xbanners.setVisibility(View.GONE);
        if(item.repair!=null){
            RepairBean repa=item.repair;
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.ic_deft_phone)//图片加载出来前，显示的图片
                    .error(R.drawable.ic_deft_phone)//图片加载失败后，显示的图片
                    .dontAnimate();
            if(!StringUtils.isEmpty(repa.adv_img)){
                bav.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(repa.adv_img).apply(options).into(bav);
            }else{
                bav.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With no saved phone the panel keeps its layout defaults and gets no click listener; whether
     * the panel is visible is decided by setPList.
     */
    private void initViewSelf(BaseViewHolder helper, RepairMultBean item){
        mLlSelf = helper.getView(R.id.ll_self);
        ImageView self_pic = helper.getView(R.id.self_pic);
        TextView self_model = helper.getView(R.id.self_model);
        TextView self_bav = helper.getView(R.id.self_bav);
        String pho = SPUtils.getInstance().getString("SELF_PHONE_NEWS");
        if(!StringUtils.isEmpty(pho)){
            mItemBean = new Gson().fromJson(pho, new TypeToken<SelfBean>() {
            }.getType());
            // The model label is only overwritten when the saved model is not blank.
            if(JkxStringUtils.isNotBlank(mItemBean.model)){
                self_model.setText(mItemBean.model);
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.icon_home_self_phone_delfut)//图片加载出来前，显示的图片
                    .error(R.drawable.icon_home_self_phone_delfut)//图片加载失败后，显示的图片
                    .dontAnimate();
            Glide.with(mContext).load(mItemBean.pic).apply(options).into(self_pic);
            // Opens the screen routed at /app/web_js with a trouble page address built from the
            // phone's category, device and brand ids; any failure is only printed.
            self_bav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String uri = "https://m.fixsite.example/repair/trouble?categoryId=" + mItemBean.categoryId + "&deviceId=" + mItemBean.id + "&brandId=" + mItemBean.brandId;
                        ARouter.getInstance().build("/app/web_js").withString("url", uri).navigation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    private void initViewTwo(BaseViewHolder helper, RepairMultBean item) {

        // New lists on each bind, so entries from a previously bound row never carry over into
        // this one.
        realList = new ArrayList<>();
        showList = new ArrayList<>();
        realList1 = new ArrayList<>();
        int a = 0;

        RecyclerView recycle = helper.getView(R.id.repair_select);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4,GridLayoutManager.VERTICAL,false);
        final RepairItemAdapter itemAdapter =new RepairItemAdapter();
        recycle.setAdapter(itemAdapter);
        recycle.setLayoutManager(gridLayoutManager);

        MaxRecyclerView rl = helper.getView(R.id.repair_list);

        // Clears the grid and any previous model list first, so a row with no entries shows
        // nothing rather than stale data.
        itemAdapter.setNewData(null);
        itemAdapter.notifyDataSetChanged();
        //适配器
        if(this.mTipsRecycle!=null){
            // The tips RecyclerView, when set, gets this same RepairItemAdapter, so both grids
            // show the same entries and share one click listener.
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 4,GridLayoutManager.VERTICAL,false);
            mTipsRecycle.setAdapter(itemAdapter);
            mTipsRecycle.setLayoutManager(gridLayoutManager1);
        }
        if(mRgAdapter!=null){
            mRgAdapter.setNewData(null);
            mRgAdapter.notifyDataSetChanged();
        }
        if(item == null){
            return;
        }
        if(item.list==null||item.list.size()<=0){
            return;
        }
        List<BrandEntity> btb = item.list;
        realList.addAll(btb);
        int s = btb.size();
        // With more than eight entries the grid collapses to the first seven plus an expand tile,
        // filling two rows of four; e.g. 12 entries show indexes 0 to 6 and the tile.
        if(s>8){
            for(int j=0;j<realList.size();j++){
                if(j<7){
                    realList1.add(realList.get(j));
                }
            }
            showList.addAll(realList1);
            BrandEntity bt = new BrandEntity();
            bt.name = "更多";
            showList.add(bt);
        }else{
            showList.addAll(realList);
        }
        // brandId is checked before brandId2; the loop keeps the last entry whose id matches, and
        // with no match, or no id set, index 0 stays selected.
        if(showList!=null&&showList.size()>1&&brandId!=null){
            for(int j=0;j<realList.size();j++){
                if(realList.get(j).id == brandId.intValue()){
                    a = j;
                }
            }
            brandId= null;
        }else if(showList!=null&&showList.size()>1&&brandId2!=null){
            for(int j=0;j<realList.size();j++){
                if(realList.get(j).id == brandId2.intValue()){
                    a = j;
                }
            }
            brandId2= null;
        }
        int finalA = a;
        realList.get(finalA).isSelect = true;
        // When the chosen entry is hidden by the collapse, the expand tile at index 7 is marked
        // selected and shows that entry's name; e.g. 12 entries with a = 9 show realList[9].name
        // on the tile.
        if(s>8&&finalA>=7){
            mPoiMore = finalA;
            showList.get(7).isSelect = true;
            showList.get(7).showName = realList.get(finalA).name;
        }
        itemAdapter.setNewData(showList);
        itemAdapter.notifyDataSetChanged();
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Positions index showList, whose layout depends on whether the grid is currently
                // expanded.
                BrandEntity brb = showList.get(position);
                if(brb.name.equals("更多") || brb.name.equals("收起")){
                    showList =new ArrayList<>();
                    // Expanding shows every entry with the collapse tile inserted at index 7, so
                    // from there on a grid position is one past its realList index.
                    if(brb.name.equals("更多")){
                        showList.addAll(realList);
                        // Before the insert showList matches realList, so this records the
                        // realList index of a selected entry at index 8 or later.
                        for(int f=0;f<showList.size();f++){
                            if(showList.get(f).isSelect){
                                if(f<8){

                                }else{
                                    mPoiMore=f;
                                }
                            }
                        }
                        BrandEntity bt2 = new BrandEntity();
                        bt2.name = "收起";
                        bt2.isOpen = true;
                        showList.add(7,bt2);
                    }else{
                        // Collapsing rebuilds the first seven entries plus a new expand tile; when
                        // mPoiMore is 8 or more, the tile takes the selected state and name of the
                        // last selected entry in realList.
                        showList.addAll(realList1);
                        boolean isS = false;
                        String str="";
                        for(int j=0;j<realList.size();j++){
                            BrandEntity brb2 = realList.get(j);
                            if(mPoiMore<8){

                            }else{
                                if(brb2.isSelect){
                                    isS = true;
                                    str = brb2.name;
                                }
                            }
                        }
                        BrandEntity bt2 = new BrandEntity();
                        bt2.isOpen = false;
                        bt2.isSelect = isS;
                        bt2.name = "更多";
                        bt2.showName = str;
                        showList.add(bt2);
                    }
                    itemAdapter.setNewData(showList);
                    itemAdapter.notifyDataSetChanged();
                }else{
                    // Single selection: every shown entry is cleared, the tapped one is marked,
                    // and its models are requested.
                    mPoiMore=position;
                    for(BrandEntity i:showList){
                        i.isSelect = false;
                    }
                    showList.get(position).isSelect = true;
                itemAdapter.setNewData(showList);
                    itemAdapter.notifyDataSetChanged();
                    initViewThere(rl,item.repair,showList.get(position));
                }
            }
        });
        // Loads the models for the initial selection made above.
        initViewThere(rl,item.repair,realList.get(finalA));
    }

    /**
     * Requests series and models for the chosen entry, records the category and brand ids that
     * follow from it, and binds a new empty PhoneAdapter to rl carrying those ids plus
     * troubleIdNew.
     */
    private void initViewThere(RecyclerView rl,RepairBean obj,BrandEntity brb) {
        // fid == -1: the selected entity is the category itself; otherwise obj is the category and the entity its brand
        if(obj.fid==-1){
            mPresenter.getSeriesAndModelByBrand(brb.id, 0);
            categoryIdNew = brb.id;
            brandIdNew =null;
        }else{
            mPresenter.getSeriesAndModelByBrand(obj.id, brb.id);
            categoryIdNew = obj.id;
            brandIdNew = brb.id;
        }

        //适配器
        List<PhCommonEntity> data = new ArrayList<>();
        mRgAdapter = new PhoneAdapter(data);
        mPList = new ArrayList<>();
        rl.setAdapter(mRgAdapter);
        //设置数据
        mRgAdapter.setNewData(mPList);
        mRgAdapter.setCategoryBrandId(categoryIdNew,brandIdNew,troubleIdNew);

    }

    /**
     * Converts the services through the presenter and hands the result to setPList; mPresenter
     * must already be set.
     */
    public void  setServiceBeans(List<ServiceBean> serviceBeans){
        this.serviceBeans=serviceBeans;
        mPList=new ArrayList<>();
        setPList(mPresenter.serviceToCommon(serviceBeans));
    }

    /**
     * Replaces the list shown by the current PhoneAdapter, then hides the self phone panel and
     * shows it again only if a listed device has the same id as mItemBean; a null or empty list or
     * no saved phone leaves it hidden.
     */
    public void setPList(List<PhCommonEntity> pLists) {
        this.mPList = pLists;
       if(this.mRgAdapter!=null){
           mRgAdapter.setNewData(mPList);
           mRgAdapter.notifyDataSetChanged();
       }
        mLlSelf.setVisibility(View.GONE);
        if(pLists==null||pLists.size()<=0){
            return;
        }
        if(mItemBean==null){
            return;
        }
        for(PhCommonEntity txt:pLists){
            if(txt!=null&&txt.deviceBeans!=null&&txt.deviceBeans.size()>0){
                for(DeviceBean i:txt.deviceBeans){
                    LogUtils.e("----id","id=="+(i!=null?String.valueOf(i.id):"null")+"---------"+mItemBean.id);
                    if(i!=null&&i.id== mItemBean.id){
                        mLlSelf.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    /**
     * Registers an extra RecyclerView that initViewTwo fills with the brand grid on each bind.
     */
    public void  setTipsRecycle(RecyclerView tipsRecycle){
        this.mTipsRecycle=tipsRecycle;
    }
}
