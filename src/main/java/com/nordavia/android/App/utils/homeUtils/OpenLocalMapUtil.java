/*
 * Offers navigation to a destination through whichever of three map apps are installed. It builds
 * one entry per installed app and shows the entries in a bottom popup. A tap launches that app's
 * navigation to the end point as BD09 coordinates, closes the popup and notifies the callback.
 * MAP_NAMES and MAP_TYPES are parallel arrays, so the name on an entry is mapped back to its app
 * type.
 */
package com.nordavia.android.App.utils.homeUtils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.widget.window.PopupDialog;
import com.company.common.utils.CoordinateTransformUtil;
import com.company.common.utils.MapIntentUtil;
import com.company.common.utils.ToastUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.MapDhEntity;
import com.nordavia.android.App.ui.adapter.OpenMapAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本机已安装的地图进行导航
 */
public class OpenLocalMapUtil {

    /**
     * Index i of MAP_NAMES and MAP_TYPES describes the same app, so both arrays must keep the same
     * order and length.
     */
    private static final String[] MAP_NAMES = {"百度地图", "高德地图", "腾讯地图"};
    private static final int[] MAP_TYPES = {MapIntentUtil.MAP_BAIDU, MapIntentUtil.MAP_AUTONAVI, MapIntentUtil.MAP_TECENT};

    /**
     * Lists the installed map apps in a bottom sheet; the chosen one navigates to end (Baidu
     * coordinates). With none installed a toast says so.
     */
    public static void isOpenOthers(final Context context, LatLng start, final LatLng end, String address, final CallMapBack callBack) {
        final List<MapDhEntity> maps = new ArrayList<>();
        for (int i = 0; i < MAP_TYPES.length; i++) {
            if (MapIntentUtil.isInstallApp(MAP_TYPES[i])) {
                MapDhEntity entity = new MapDhEntity(MAP_NAMES[i], address, start, end);
                entity.setMapStatus(true);
                maps.add(entity);
            }
        }
        // With no app installed, the popup is never built and the callback is not called.
        if (maps.isEmpty()) {
            ToastUtils.showShortCenterToast("请先安装百度、高德或腾讯地图");
            return;
        }
        final PopupDialog dialog = new PopupDialog(context, R.layout.dialog_map_dh, true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.mMapRecycle);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        OpenMapAdapter adapter = new OpenMapAdapter();
        adapter.setNewData(maps);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry's name is looked up in MAP_NAMES to recover its type, because maps
                // skips apps that aren't installed and its positions don't match the arrays.
                int type = MAP_TYPES[indexOf(maps.get(position).getMapName())];
                MapIntentUtil.callClientMapNavigation(end.latitude, end.longitude, context, type, CoordinateTransformUtil.BD09);
                dialog.dismiss();
                if (callBack != null) {
                    callBack.onSucc();
                }
            }
        });
        dialog.findViewById(R.id.mMapCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private static int indexOf(String name) {
        for (int i = 0; i < MAP_NAMES.length; i++) {
            if (MAP_NAMES[i].equals(name)) {
                return i;
            }
        }
        // An unknown name falls back to index 0, the first app type.
        return 0;
    }
}
