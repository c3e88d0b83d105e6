/*
 * Binds service centers into list rows showing name, address, phone, hours, and an optional bus
 * route and announcement. The first row is tagged "距离最近". The address row opens a map app through
 * OpenLocalMapUtil when coordinates exist, and the phone row opens the dialer. The mKWxLl row
 * opens a popup with a fixed image, which the user can save after granting storage permission.
 */
package com.nordavia.android.App.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.PermissionUtils;
import com.company.common.base.BaseActivity;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.ui.widget.window.PopupDialog;
import com.company.common.utils.loader.LoaderFactory;
import com.company.common.utils.loader.Options;
import com.nordavia.android.App.R;
import com.nordavia.android.App.mvp.model.response.KeepEntity;
import com.nordavia.android.App.mvp.model.response.ServiceCentersBean;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.homeUtils.CallMapBack;
import com.nordavia.android.App.utils.homeUtils.OpenLocalMapUtil;
import com.nordavia.android.App.utils.homeUtils.UserUtils;

import java.util.List;

public class KeepAdapter extends RBAdapter<ServiceCentersBean> {

    /**
     * An activity rather than a plain Context, because it is used to start the dialer, build the
     * PopupDialog and open the map chooser.
     */
    private BaseActivity mContext;

    public KeepAdapter(BaseActivity context, List<ServiceCentersBean> datas) {
        super(context, datas, R.layout.adapter_keep);
        mContext = context;
    }

    @Override
    protected void onInflateData(RBViewHolder holder, ServiceCentersBean data, int position) {
        // Declared final so the click listeners below can read the same entity when they fire
        // later.
        final KeepEntity entity = data.serviceCenter;
        TextView mKName = holder.getViewById(R.id.mKName);
        TextView mKTips = holder.getViewById(R.id.mKTips);
        TextView mKAddress = holder.getViewById(R.id.mKAddress);
        LinearLayout mKAddressLl = holder.getViewById(R.id.mKAddressLl);
        TextView mKMobile = holder.getViewById(R.id.mKMobile);
        LinearLayout mKMobileLl = holder.getViewById(R.id.mKMobileLl);
        LinearLayout mKWxLl = holder.getViewById(R.id.mKWxLl);
        TextView mKServiceTime = holder.getViewById(R.id.mKServiceTime);
        View mKBusViewLine = holder.getViewById(R.id.mKBusViewLine);
        TextView mKBusTv = holder.getViewById(R.id.mKBusTv);
        LinearLayout mKBusLl = holder.getViewById(R.id.mKBusLl);
        View mKGgViewLine = holder.getViewById(R.id.mKGgViewLine);
        TextView mKGgTv = holder.getViewById(R.id.mKGgTv);
        LinearLayout mKGgLl = holder.getViewById(R.id.mKGgLl);
        mKName.setText(entity.name);
        // Reset on every bind so a reused row does not keep the tip. Only position 0 gets the tip.
        mKTips.setVisibility(View.GONE);
        if (position == 0) {
            mKTips.setText("距离最近");
            mKTips.setVisibility(View.VISIBLE);
        }
        mKAddress.setText(entity.address);
        mKMobile.setText(entity.tel);
        // Service hours are set only when both ends are present. Otherwise the text view is
        // cleared.
        if (JkxStringUtils.isNotBlank(entity.officeStartHours) && JkxStringUtils.isNotBlank(entity.officeEndHours)) {
            mKServiceTime.setText(entity.officeStartHours + "-" + entity.officeEndHours);
        } else {
            mKServiceTime.setText("");
        }
        // The bus and announcement sections, each with its separator line, are hidden first and
        // shown only when their text is non-blank.
        mKBusLl.setVisibility(View.GONE);
        mKBusViewLine.setVisibility(View.GONE);
        mKGgLl.setVisibility(View.GONE);
        mKGgViewLine.setVisibility(View.GONE);
        if (JkxStringUtils.isNotBlank(entity.busRoute)) {
            mKBusLl.setVisibility(View.VISIBLE);
            mKBusViewLine.setVisibility(View.VISIBLE);
            mKBusTv.setText(entity.busRoute);
        }
        if (JkxStringUtils.isNotBlank(entity.announcement)) {
            mKGgLl.setVisibility(View.VISIBLE);
            mKGgViewLine.setVisibility(View.VISIBLE);
            mKGgTv.setText(entity.announcement);
        }
        mKAddressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both coordinates must be present, or the click does nothing. They must also be
                // numeric strings for parseDouble.
                if (JkxStringUtils.isBlank(entity.latitude) || JkxStringUtils.isBlank(entity.longtitude)) {
                    return;
                }
                LatLng point = new LatLng(Double.parseDouble(entity.latitude), Double.parseDouble(entity.longtitude));
                String address = entity.address;
                if (JkxStringUtils.isNotBlank(entity.latitude)) {
                    address = "";
                }
                // The success callback is empty, so nothing happens in this row after the map
                // opens.
                OpenLocalMapUtil.isOpenOthers(mContext, null, point, address, new CallMapBack() {
                    @Override
                    public void onSucc() {

                    }
                });
            }
        });

        mKMobileLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank phone number makes the click a no-op. The DIAL action only opens the
                // dialer with the number filled in, and any failure to start it is caught and
                // logged.
                if (JkxStringUtils.isNotBlank(entity.tel)) {
                    try {
                        Intent phoneIntent = new Intent("android.intent.action.DIAL",
                                Uri.parse("tel:" + entity.tel));
                        mContext.startActivity(phoneIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mKWxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog();
            }
        });

    }

    /**
     * Builds the popup, loads the image with icon_dialog_default for both placeholder and error,
     * and wires the images and close to dismiss. The save button requests storage permission and,
     * once granted, downloads the image on a new thread through UserUtils.url2bitmap, passing the
     * dialog along.
     */
    private void openDialog() {
        final PopupDialog popupBannerDialog = new PopupDialog(mContext, R.layout.dialog_banner2, true);
        ImageView img = popupBannerDialog.findViewById(R.id.qj_img);
        ImageView img2 = popupBannerDialog.findViewById(R.id.qj_img2);
        LoaderFactory.getLoader().loadNet(img, "http://images.example/appresources/images/kefu/wx-cservice.png", new Options(R.drawable.icon_dialog_default, R.drawable.icon_dialog_default, 2));
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupBannerDialog.dismiss();
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupBannerDialog.dismiss();
            }
        });
        popupBannerDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupBannerDialog.dismiss();
            }
        });
        popupBannerDialog.findViewById(R.id.s_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // The download runs off the main thread, because url2bitmap fetches over
                        // the network.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                UserUtils.url2bitmap("http://images.example/appresources/images/kefu/wx-cservice.png", mContext, popupBannerDialog);
                            }
                        }).start();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                    }
                }).request();
            }
        });
        // Shown only after every listener is attached.
        popupBannerDialog.show();
    }
}
