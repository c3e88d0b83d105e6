/*
 * Bottom sheet for picking a city in two steps: provinces load into the left list and the cities
 * of the selected province into the right list. setData starts the province request; the first
 * province returned is marked checked and its cities are requested at once. A province click moves
 * the check mark and requests that province's cities, and a city click hands the city to the
 * registered OnTxListener and dismisses. Both requests run on the io scheduler and deliver on the
 * main thread.
 */
package com.nordavia.android.App.ui.widget.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.widget.LoadingDialog;
import com.company.common.ui.widget.window.PopupDialog;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.CListBean;
import com.nordavia.android.App.mvp.model.response.PListBean;
import com.nordavia.android.App.mvp.model.response.ProvinceListBean;
import com.nordavia.android.App.network.okhttp.util.LogUtils;
import com.nordavia.android.App.network.retrofit.OpenPlatApi;
import com.nordavia.android.App.ui.adapter.KeepLeftAdapter;
import com.nordavia.android.App.ui.adapter.KeepRgAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IosKeepDialog extends PopupDialog {

    private Dialog mDialog;
    private Activity mActivity;
    private TextView mTvCancel;
    private RecyclerView mKeLeftRecycle;
    private RecyclerView mKeRightRecycle;

    private KeepLeftAdapter keepLeftAdapter;
    private KeepRgAdapter keepRgAdapter;
    /**
     * Backing list of the right adapter; each city response clears and refills this same instance.
     */
    private List<ProvinceListBean> cityList;
    /**
     * Backing list of the left adapter; the isCheck flag on its entries marks the selected
     * province.
     */
    private List<ProvinceListBean> provList;
    /**
     * Latest city request, stored in onSubscribe so the next cityList call can dispose it.
     */
    private Disposable mCityDisposable;

    public interface OnTxListener {
        void onViewTxt(ProvinceListBean provinceBean);
    }

    private OnTxListener onPopListener;

    public IosKeepDialog(Context context) {
        // initView reads the inherited mContext and mWindow, so it runs after the superclass
        // constructor.
        super(context, R.layout.dialog_sheet_dialog2, R.style.FullScreenDialog);
        initView();
    }

    private void initView() {
        mDialog = this;
        // The cast requires the dialog to be built with an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) mContext;
        mWindow.setGravity(Gravity.BOTTOM);
        // -1 is MATCH_PARENT for width and height, so the window covers the whole screen.
        mWindow.setLayout(-1, -1);
        mTvCancel = (TextView) findViewById(R.id.mSheetCancel);
        mKeLeftRecycle = (RecyclerView) findViewById(R.id.mKeLeftRecycle);
        mKeRightRecycle = (RecyclerView) findViewById(R.id.mKeRightRecycle);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        provList = new ArrayList<>();
        keepLeftAdapter = new KeepLeftAdapter(getContext(), provList);
        mKeLeftRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mKeLeftRecycle.setAdapter(keepLeftAdapter);

        cityList = new ArrayList<>();
        keepRgAdapter = new KeepRgAdapter(getContext(), cityList);
        mKeRightRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mKeRightRecycle.setAdapter(keepRgAdapter);


        keepLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProvinceListBean provinceBean = provList.get(position);
                // Clears every flag and sets only the clicked one, so exactly one province stays
                // checked: clicking position 2 of 5 leaves 0, 1, 3 and 4 false and 2 true.
                for (int i = 0; i < provList.size(); i++) {
                    ProvinceListBean temp = provList.get(i);
                    temp.isCheck = false;
                    if(i == position){
                        temp.isCheck = true;
                    }
                }
                // Passes the same list back and notifies so the left rows redraw with the new
                // check marks.
                keepLeftAdapter.setNewData(provList);
                keepLeftAdapter.notifyDataSetChanged();

                // Each click disposes the previous city request, so after quick clicks the
                // right list shows the cities of the last clicked province.
                cityList(provinceBean.id);
            }
        });

        keepRgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProvinceListBean provinceBean = cityList.get(position);
                if(onPopListener != null){
                    onPopListener.onViewTxt(provinceBean);
                }
                dismiss();
            }
        });
    }

    /**
     * The constructor only builds empty lists, so nothing loads until this is called; returns this
     * for chaining.
     */
    public IosKeepDialog setData(){
        provinceList();
        return this;
    }

    @Override
    public IosKeepDialog setDialogCancelable(boolean isCancelable) {
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);//dialog范围以外触碰屏幕是否关闭dialog
        return this;
    }

    /**
     * Registers the city listener, replacing any earlier one; with null a city pick only
     * dismisses.
     */
    public IosKeepDialog OnTxListener(OnTxListener onPopListener) {
        this.onPopListener = onPopListener;
        return this;
    }


    @Override
    public void show() {
        super.show();
    }

    private void provinceList() {
        // Closed again in onNext, onError and onStop.
        LoadingDialog.getInstance().show(mActivity);
        Observable<PListBean> listObservable = OpenPlatApi.getJkxClientService()
                .provinceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        listObservable.subscribe(new Observer<PListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(PListBean entity) {
                LoadingDialog.getInstance().close();
                // A null or empty response leaves the left list empty and starts no city request.
                if (entity != null && entity.data != null && entity.data.provinceList != null && entity.data.provinceList.size() > 0) {
                    provList.addAll(entity.data.provinceList);
                    // Preselects the first province and loads its cities so the right list is
                    // filled when the sheet opens.
                    provList.get(0).isCheck = true;
                    keepLeftAdapter.setNewData(provList);
                    keepLeftAdapter.notifyDataSetChanged();

                    cityList(provList.get(0).id);
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.getInstance().close();
                // On failure only a log line is written and both lists stay as they were.
                LogUtils.e("onError");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void cityList(int id) {
        if (mCityDisposable != null) {
            mCityDisposable.dispose();
        }
        Observable<CListBean> listObservable = OpenPlatApi.getJkxClientService()
                .cityList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        listObservable.subscribe(new Observer<CListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored as soon as the request subscribes, before any result, so a quick second
                // click can already cancel it.
                mCityDisposable = d;
            }

            @Override
            public void onNext(CListBean entity) {
                // Cleared first so an empty or null response empties the right list instead of
                // keeping the old cities.
                cityList.clear();
                if (entity != null && entity.data != null && entity.data.cityList != null && entity.data.cityList.size() > 0) {
                    cityList.addAll(entity.data.cityList);
                }
                keepRgAdapter.setNewData(cityList);
                keepRgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request also empties the right list rather than leaving the previous
                // province's cities.
                cityList.clear();
                keepRgAdapter.setNewData(cityList);
                keepRgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onStop() {
        // Closes the loading indicator when the dialog stops while the province request is still
        // pending.
        super.onStop();
        LoadingDialog.getInstance().close();
    }
}
