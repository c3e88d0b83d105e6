package com.nordavia.android.App.utils.homeUtils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.utils.MapIntentUtil;
import com.nordavia.android.App.mvp.model.response.MapDhEntity;
import com.nordavia.android.App.ui.adapter.OpenMapAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本机已安装的地图应用（百度、高德、腾讯）导航到终点；坐标为百度坐标系。
 */
public class OpenLocalMapUtil {

    private static final String[] NAMES = {"百度地图", "高德地图", "腾讯地图"};
    private static final int[] TYPES = {MapIntentUtil.MAP_BAIDU, MapIntentUtil.MAP_AUTONAVI, MapIntentUtil.MAP_TECENT};
    private static final int BD09 = 3;

    public static void isOpenOthers(final Context context, LatLng start, final LatLng end, String address, final CallMapBack callMapBack) {
        final List<MapDhEntity> maps = new ArrayList<>();
        final List<Integer> types = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            if (MapIntentUtil.isInstallApp(TYPES[i])) {
                MapDhEntity entity = new MapDhEntity(NAMES[i], address, start, end);
                entity.setMapStatus(true);
                maps.add(entity);
                types.add(TYPES[i]);
            }
        }
        if (end == null || maps.isEmpty()) {
            ToastUtils.showShort("请先安装地图应用");
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(0xFFFFFFFF);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        OpenMapAdapter adapter = new OpenMapAdapter();
        adapter.setNewData(maps);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                MapIntentUtil.callClientMapNavigation(end.latitude, end.longitude, context, types.get(position), BD09);
                if (callMapBack != null) {
                    callMapBack.onSucc();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.setContentView(recyclerView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
